/*
 * Tests ScheduleUtils' rules on minutes counted from Monday 00:00 (day × 1440 + minute of day),
 * and ScheduleManager's timers on a controlled clock. The manager reads the test's now, so timers
 * set for a later minute fire when advance passes it. Each check reads the stored focus state only
 * after the launched switches finish.
 */
package com.garrobex.focus.data

import android.os.Looper
import com.garrobex.focus.R
import com.garrobex.focus.worker.WorkerTestSupport.drain
import com.garrobex.focus.worker.WorkerTestSupport.resetDatabase
import com.garrobex.focus.worker.WorkerTestSupport.runIo
import entity.Focus
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.ScheduleItem
import schedule.ScheduleManager
import ui.data.DaoProvider
import ui.data.FocusSettings
import ui.data.ScheduleUtils
import ui.data.getApp
import java.time.Duration
import java.util.Calendar

/** The rules schedules rest on: windows, conflicts, summaries and the timers' edges. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRulesTest {

    private val utils = ScheduleUtils.instance
    private val settings = DaoProvider.instance.settingsDao

    // The timers' clock; advance moves the main looper's clock with it.
    private var now = 0L

    @Before
    fun setUp() {
        resetDatabase()
        ScheduleManager.clock = { now }
    }

    @After
    fun tearDown() {
        // Cancelling keeps armed timers from firing in the next test, and the real clock is
        // restored.
        ScheduleManager.cancelAll()
        ScheduleManager.clock = System::currentTimeMillis
    }

    /**
     * A fixed Wednesday, which is day 2 with Monday as 0, so the windows below read as 2 × 1440 +
     * minute of day.
     */
    private fun wednesdayAt(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(2026, Calendar.DECEMBER, 16, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun advance(millis: Long) {
        now += millis
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    // The focus's state once the switches the timers launched are done.
    private fun state(id: Int): Int? {
        drain(ScheduleManager, "scope")
        return runIo { settings.getFocus(id).first() }?.state
    }

    @Test
    fun conflictsNameTheFirstOverlappingItemAndLetTouchingWindowsPass() {
        // Windows are half-open. Morning [60, 120) and touching [120, 180) share only the edge
        // 120, and inside [90, 100) lies within morning.
        val morning = ScheduleItem(1, 0, 60, 120, true, 0)
        val touching = ScheduleItem(2, 0, 120, 180, true, 0)
        val inside = ScheduleItem(3, 0, 90, 100, true, 0)

        assertEquals(Pair(false, 0), utils.findConflict(listOf(touching), listOf(morning)))
        // The result carries the id of the first candidate that overlaps an existing item. Morning
        // overlaps itself and gives id 1; in the next call touching passes and inside gives id 3.
        assertEquals(Pair(true, 1), utils.findConflict(listOf(morning, touching), listOf(morning)))
        assertEquals(Pair(true, 3), utils.findConflict(listOf(touching, inside), listOf(morning)))
        assertEquals(Pair(false, 0), utils.findConflict(emptyList(), listOf(morning)))
    }

    @Test
    fun oneOffWindowsGoToTomorrowOnceTheirStartHasPassed() {
        // 00:00 has always passed; 23:59 is ahead but in the day's last minute, which is waited out.
        while (Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) == 23 && get(Calendar.MINUTE) == 59 }) Thread.sleep(1_000)
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and adding 5 mod 7 maps Monday 2 to 0 and
        // Sunday 1 to 6.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 // Monday 0
        // repeatDays 256 sets none of the weekday bits 0..6, which 127 sets all of. Times are
        // minutes of the day.
        val passed = Focus(5, enabled = 1, startTime = 0, endTime = 60, repeatDays = 256)
        val passedOvernight = Focus(5, enabled = 1, startTime = 0, endTime = 0, repeatDays = 256)
        val ahead = Focus(5, enabled = 1, startTime = 1439, endTime = 1438, repeatDays = 256)
        val tomorrow = (today + 1) * 1440

        assertEquals(listOf(ScheduleItem(5, today + 1, tomorrow, tomorrow + 60, false, 0)), utils.buildSchedule(passed))
        assertEquals(
            listOf(ScheduleItem(5, today + 1, tomorrow, tomorrow + 1440, false, 0)),
            utils.buildSchedule(passedOvernight)
        )
        // 23:59 to 23:58 ends before it starts, so the end moves into the next day: today × 1440 +
        // 1438 + 1440.
        assertEquals(
            listOf(ScheduleItem(5, today, today * 1440 + 1439, today * 1440 + 1438 + 1440, false, 0)),
            utils.buildSchedule(ahead)
        )
        val context = getApp()
        assertEquals(context.getString(R.string.tomorrow), utils.getScheduleSummary(context, passed))
        assertEquals(context.getString(R.string.today), utils.getScheduleSummary(context, ahead))
    }

    @Test
    fun everyDayIsOneSummaryAndSevenWindowsMondayFirst() {
        val focus = Focus(6, enabled = 1, startTime = 540, endTime = 1020, repeatDays = 127)

        val items = utils.buildSchedules(listOf(focus))

        assertEquals((0..6).toList(), items.map { it.day })
        // 127 yields one item per weekday, each starting at minute 540 (09:00) of its own day.
        assertEquals((0..6).map { it * 1440 + 540 }, items.map { it.start })
        assertEquals(getApp().getString(R.string.everyday), utils.getScheduleSummary(getApp(), focus))
        assertEquals(getApp().getString(R.string.not_set), utils.getScheduleSummary(getApp(), null))
    }

    @Test
    fun timersActOnlyOnEdgesAndNeverSwitchOnASecondFocus() {
        runIo { (4..5).forEach { settings.insert(Focus(it)) } }
        // At 10:30, focus 4's window 10:00–11:00 is already open and focus 5's 10:40–11:40 is
        // still ahead.
        now = wednesdayAt(10, 30)
        ScheduleManager.setSchedules(
            listOf(
                ScheduleItem(4, 2, 2 * 1440 + 600, 2 * 1440 + 660, true, 0),
                ScheduleItem(5, 2, 2 * 1440 + 640, 2 * 1440 + 700, true, 0)
            )
        )

        // Armed inside focus 4's window: it is not switched on.
        advance(60_000)
        assertEquals(0, state(4))

        // Switched on by hand, it is still switched off at its window's end; focus 5's start,
        // which falls while focus 4 is on, leaves focus 5 off.
        runIo { settings.updateType(1, 4) }
        FocusSettings.setEnableFocusId(4)
        // Thirty minutes take the clock from 10:31 to 11:01, past focus 5's start at 10:40 and
        // focus 4's end at 11:00.
        advance(30 * 60_000)
        assertEquals(0, state(4))
        assertEquals(0, state(5))
    }

    @Test
    fun newSchedulesReplaceTheOldTimersAndWeeklyWindowsComeRoundAgain() {
        runIo { (4..5).forEach { settings.insert(Focus(it)) } }
        now = wednesdayAt(9, 0)
        // This call replaces focus 5's 09:30–09:40 timers, so at 09:31 focus 5 is still off.
        ScheduleManager.setSchedules(listOf(ScheduleItem(5, 2, 2 * 1440 + 570, 2 * 1440 + 580, true, 0)))
        ScheduleManager.setSchedules(listOf(ScheduleItem(4, 2, 2 * 1440 + 600, 2 * 1440 + 660, true, 0)))

        advance(31 * 60_000)
        assertEquals(0, state(5))

        advance(30 * 60_000)
        // At 10:01 the 10:00 start has fired. With the enabled id set to 4, the 11:00 end has
        // switched the focus off by 11:01.
        assertEquals(1, state(4))
        FocusSettings.setEnableFocusId(4)
        advance(60 * 60_000)
        assertEquals(0, state(4))
        // With the id cleared, no focus is on when the window comes round again.
        FocusSettings.setEnableFocusId(-1)

        // A week later the same window switches the focus on again.
        advance(7 * 24 * 60 * 60_000L - 60 * 60_000)
        // Seven days less one hour after 11:01 is 10:01 on the next Wednesday, just after the same
        // 10:00 start.
        assertEquals(1, state(4))
    }
}
