/*
 * Turns schedule windows into main-looper timers. Each item holds one pending timer for its next
 * start or end; when the timer fires, the focus row is written on an IO coroutine and the item is
 * re-armed for its following edge. A generation counter, bumped by cancelAll, marks older timers
 * stale, and the synchronized methods keep arming and firing from interleaving.
 */
package schedule

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ui.data.DaoProvider
import ui.data.FocusSettings
import java.util.Calendar

/**
 * Timers that switch a scheduled focus on at its window's start and off at its end, through the
 * focus table, as FocusService's polling loop does. Only the edges act: a focus is not switched
 * on because the present moment lies inside its window.
 */
object ScheduleManager {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope for later writes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Where "now" comes from; the timers themselves run on the main looper.
    internal var clock: () -> Long = System::currentTimeMillis

    /**
     * Created on the first arm and dropped by cancelAll, so a single handler holds every pending
     * timer.
     */
    private var handler: Handler? = null

    // Timers of an older setSchedules or cancelAll call find a newer generation and do nothing.
    private var generation = 0

    /**
     * Replaces every timer by those of items.
     */
    @Synchronized
    fun setSchedules(items: List<ScheduleItem>) {
        cancelAll()
        val now = clock()
        val weekStart = weekStartOf(now)
        items.forEach { arm(it, weekStart, now, generation) }
    }

    @Synchronized
    fun cancelAll() {
        // Bumped before clearing, so a timer that escaped removal finds a newer generation and
        // neither writes nor re-arms.
        generation++
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    @Synchronized
    private fun arm(item: ScheduleItem, weekStart: Long, after: Long, gen: Int) {
        if (gen != generation) return
        // A one-off window whose end has passed has no edge ahead and stays unarmed.
        val edge = nextEdge(item, weekStart, after) ?: return
        val target = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
        // The wait is measured with clock() but posted on the uptime clock, which postAtTime
        // expects; an edge already past fires at once.
        val delay = (edge.first - clock()).coerceAtLeast(0)
        target.postAtTime({
            if (fire(item, edge.second, gen)) {
                // A weekly window comes round again; a one-off keeps the week it was built in.
                arm(item, if (item.repeat) weekStartOf(edge.first) else weekStart, edge.first, gen)
            }
        }, SystemClock.uptimeMillis() + delay)
    }

    @Synchronized
    private fun fire(item: ScheduleItem, on: Boolean, gen: Int): Boolean {
        if (gen != generation) return false
        val enabledId = FocusSettings.getEnableFocusId()
        // On only when no focus is on; off only the focus that is on.
        if (on && enabledId < 0 || !on && enabledId == item.id) {
            scope.launch { DaoProvider.instance.settingsDao.updateType(if (on) 1 else 0, item.id) }
        }
        return true
    }

    /**
     * The first edge of item after the given time, as (epoch millis, true for its start).
     */
    private fun nextEdge(item: ScheduleItem, weekStart: Long, after: Long): Pair<Long, Boolean>? {
        // The week before catches a weekly window that began last week and runs past Monday; the
        // week after supplies the edge once this week's edges are gone. Example: start 540, end
        // 600, checked at Monday 09:30, yields (Monday 10:00, false).
        val weeks = if (item.repeat) -1..1 else 0..0
        return weeks.flatMap { week ->
            listOf(Pair(at(weekStart, week, item.start), true), Pair(at(weekStart, week, item.end), false))
        }.filter { it.first > after }.minByOrNull { it.first }
    }

    private fun at(weekStart: Long, week: Int, minutes: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = weekStart
        calendar.add(Calendar.DAY_OF_MONTH, 7 * week)
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.timeInMillis
    }

    // Monday 00:00 of the week that holds time.
    private fun weekStartOf(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d + 5) % 7 counts days since Monday:
        // Monday 2 gives 0 and Sunday 1 gives 6.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7))
        return calendar.timeInMillis
    }
}
