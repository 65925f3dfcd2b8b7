/*
 * Starts FocusService with Robolectric and drives it only through the database and FocusSettings.
 * It then reads the foreground notification the service keeps reposting, the deep-link
 * PendingIntents behind its buttons, and the focus sessions it records in noteDao. The service
 * follows the focus table off the main thread, so each step writes a row and waitUntil polls until
 * the notification or the enabled-focus id catches up. Schedule tests swap ScheduleManager.clock
 * for a variable they advance together with the main looper. Usage tests add
 * ShadowUsageStatsManager events and toggle the usage-stats app op. tearDown destroys the service
 * and restores the real clock.
 */
package com.garrobex.focus.worker

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.os.Bundle
import android.os.Looper
import android.os.Process
import androidx.navigation.NavController
import com.garrobex.focus.R
import com.garrobex.focus.ui.FocusActivity
import com.garrobex.focus.worker.WorkerTestSupport.badge
import com.garrobex.focus.worker.WorkerTestSupport.resetDatabase
import com.garrobex.focus.worker.WorkerTestSupport.runIo
import com.garrobex.focus.worker.WorkerTestSupport.statusNotification
import com.garrobex.focus.worker.WorkerTestSupport.statusText
import com.garrobex.focus.worker.WorkerTestSupport.view
import com.garrobex.focus.worker.WorkerTestSupport.waitUntil
import com.garrobex.focus.worker.service.FocusService
import entity.CallEntry
import entity.Focus
import entity.NotificationEntry
import k7.SessionApp
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import schedule.ScheduleManager
import time.TimeUtils
import ui.data.DaoProvider
import ui.data.FocusSettings
import ui.data.getApp
import java.time.Duration
import java.util.Calendar

/** FocusService: its notification and how it follows the focus table. */
@RunWith(RobolectricTestRunner::class)
class FocusServiceTest {

    private val db = DaoProvider.instance
    /**
     * Kept so tearDown can destroy a service the test left running. A test that destroys the
     * service itself sets this to null, so it is not destroyed twice.
     */
    private var controller: ServiceController<FocusService>? = null

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() {
        controller?.destroy()
        ScheduleManager.clock = System::currentTimeMillis
    }

    private fun start(): FocusService =
        Robolectric.buildService(FocusService::class.java).create().also { controller = it }.get()

    /**
     * Compares the status line of the latest status notification. It is false while no such
     * notification is posted.
     */
    private fun statusIs(text: String) = statusNotification()?.view()?.statusText() == text

    private fun modeOn(id: Int) = FocusSettings.getModeName(getApp(), id) + " ON"

    private fun sessions() = runIo { db.noteDao.observeFocusTimes(0L to Long.MAX_VALUE).first() }

    @Test
    fun foregroundNotificationCountsWhatWasHeldBackSinceLastSeen() {
        // Only entries newer than these last-opened times count toward the badges. The call at 500
        // is older than 1 000, so the expected counts are two calls and one notification.
        FocusSettings.timeOpenCalls = 1_000
        FocusSettings.timeOpenNotifications = 1_000
        runIo {
            db.taskDao.insert(CallEntry(0, "5550001", "Ann", 500)) // seen already
            db.taskDao.insert(CallEntry(0, "5550001", "Ann", 2_000))
            db.taskDao.insert(CallEntry(0, "5550002", "Bob", 3_000))
            db.tagDao.insert(NotificationEntry(0, "com.example.chat", "Ann", "hi", 2_000))
        }

        val service = start()

        val foreground = shadowOf(service).lastForegroundNotification
        assertEquals(1202, shadowOf(service).lastForegroundNotificationId)
        assertEquals("10001", foreground.channelId)
        assertTrue(shadowOf(foreground.contentIntent).isImmutable)
        // Right after create, the notification reads "no focus on". The badge counts only show up
        // in a later update, which is why the test waits below.
        assertEquals(getApp().getString(R.string.no_focus_on), foreground.view().statusText())
        waitUntil {
            val view = statusNotification()?.view()
            view?.badge(R.id.callContainer, R.id.callBadge) == "2" && view.badge(R.id.noContainer, R.id.noBadge) == "1"
        }

        // Leaving the calls list (status 0) clears the call badge only; status 2 clears both.
        FocusSettings.timeOpenCalls = System.currentTimeMillis()
        // The new last-opened time is set before the status changes, so the recount triggered by
        // the status uses it. The view is read without waiting because that repost has already
        // happened.
        getApp().focusStatus().value = 0
        var view = statusNotification()!!.view()
        assertNull(view.badge(R.id.callContainer, R.id.callBadge))
        assertEquals("1", view.badge(R.id.noContainer, R.id.noBadge))
        FocusSettings.timeOpenNotifications = System.currentTimeMillis()
        getApp().focusStatus().value = 2
        view = statusNotification()!!.view()
        assertNull(view.badge(R.id.noContainer, R.id.noBadge))

        // A new held-back notification counts again.
        runIo { db.tagDao.insert(NotificationEntry(0, "com.example.chat", "Ann", "again", System.currentTimeMillis() + 1)) }
        waitUntil { statusNotification()?.view()?.badge(R.id.noContainer, R.id.noBadge) == "1" }

        controller!!.destroy()
        controller = null
        // Destroying the service also takes it out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun badgesAndCloseButtonDeepLinkIntoFocusActivity() {
        val service = start()

        // Reads the intent the PendingIntent would send. Returns the last destination id of its
        // deep link and the arguments bundle.
        fun target(intent: PendingIntent): Pair<Int, Bundle> {
            val last = shadowOf(intent).savedIntents.last()
            assertEquals(FocusActivity::class.java.name, last.component!!.className)
            val ids = last.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)!!
            return ids.last() to last.getBundleExtra(NavController.KEY_DEEP_LINK_EXTRAS)!!
        }

        val (calls, callArgs) = target(service.createCallIntent())
        assertEquals(R.id.disallowedNotificationsFragment, calls)
        assertEquals(0, callArgs.getInt("arg_frag_type", -1))
        val (notifications, noArgs) = target(service.createNoIntent())
        assertEquals(R.id.disallowedNotificationsFragment, notifications)
        assertEquals(1, noArgs.getInt("arg_frag_type", -1))

        // With no focus on, close opens the turn-on screen; with one on, that focus's detail.
        assertEquals(R.id.turnOnFragment, target(service.createCloseIntent()).first)
        runIo { db.settingsDao.insert(Focus(3, state = 1)) }
        // The enabled-focus id follows the table on another thread, so the close intent is built
        // only after the id has caught up.
        waitUntil { FocusSettings.getEnableFocusId() == 3 }
        val (detail, detailArgs) = target(service.createCloseIntent())
        assertEquals(R.id.focusDetailFragment, detail)
        assertEquals(3, detailArgs.getInt("arg_frag_focus_id"))
        assertEquals(FocusSettings.getModeName(getApp(), 3), detailArgs.getString("arg_frag_label"))
        assertTrue(detailArgs.getBoolean("is_deep_link"))
        assertFalse(detailArgs.getBoolean("arg_frag_avoid_remove"))
        // The detail of a mode that comes with the app hides its delete.
        runIo { db.settingsDao.updateType(0, 3) }
        waitUntil { FocusSettings.getEnableFocusId() == -1 }
        runIo { db.settingsDao.insert(Focus(1, state = 1)) }
        waitUntil { FocusSettings.getEnableFocusId() == 1 }
        assertTrue(target(service.createCloseIntent()).second.getBoolean("arg_frag_avoid_remove"))
    }

    @Test
    fun aFocusSwitchedOnReadsModeOnAndIsRecorded() {
        runIo { db.settingsDao.insert(Focus(2)) }
        start()

        // A newly inserted row is off, so the service starts with no focus on and must pick up
        // this switch from the table.
        runIo { db.settingsDao.updateType(1, 2) }
        waitUntil { statusIs(modeOn(2)) }
        assertEquals(2, FocusSettings.getEnableFocusId())
        assertEquals(FocusSettings.getModeIcon(2), statusNotification()!!.smallIcon.resId)
        val open = sessions().single()
        assertEquals(2, open.focus)
        // An open session keeps an end time of 0 until its focus goes off.
        assertEquals(0L, open.endTime)

        runIo { db.settingsDao.updateType(0, 2) }
        waitUntil { statusIs(getApp().getString(R.string.no_focus_on)) }
        assertEquals(-1, FocusSettings.getEnableFocusId())
        assertEquals(R.drawable.ic_nothing, statusNotification()!!.smallIcon.resId)
    }

    @Test
    fun aSessionIsKeptOnlyWhenItLastedFiveSecondsOrMore() {
        runIo { db.settingsDao.insert(Focus(3)) }
        start()

        // Closed within five seconds: the session is dropped.
        runIo { db.settingsDao.updateType(1, 3) }
        waitUntil { sessions().size == 1 }
        runIo { db.settingsDao.updateType(0, 3) }
        waitUntil { FocusSettings.getEnableFocusId() < 0 }
        assertTrue(sessions().isEmpty())

        runIo { db.settingsDao.updateType(1, 3) }
        waitUntil { sessions().size == 1 }
        val open = sessions().single()
        // Sleeping past five seconds of real time means the same open row gets an end time instead
        // of being dropped. The unchanged start time shows it is the same session.
        Thread.sleep(5_100)
        runIo { db.settingsDao.updateType(0, 3) }
        waitUntil { FocusSettings.getEnableFocusId() < 0 }
        val closed = sessions().single()
        assertEquals(open.startTime, closed.startTime)
        assertTrue(closed.endTime - closed.startTime >= 5_000)
    }

    @Test
    fun scheduledFocusIsSwitchedOnAtItsStartAndOffAtItsEnd() {
        // Wednesday 09:59; focus 4 is scheduled for Wednesdays 10:00 to 11:00.
        var now = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        ScheduleManager.clock = { now }
        // startTime and endTime are minutes of the day: 600 is 10:00 and 660 is 11:00.
        runIo { db.settingsDao.insert(Focus(4, enabled = 1, startTime = 600, endTime = 660, repeatDays = 0b100)) }
        start()
        // The service hands the schedule over on the table's first emission.
        waitUntil { shadowOf(Looper.getMainLooper()).nextScheduledTaskTime != Duration.ZERO }

        // The fake clock and the looper move together. The clock now reads 10:00, and idling one
        // minute runs the task the service scheduled for the start.
        now += 60_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        waitUntil { statusIs(modeOn(4)) }

        // Sixty more minutes brings both to 11:00, the end of the window.
        now += 60 * 60_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60))
        waitUntil { statusIs(getApp().getString(R.string.no_focus_on)) }
    }

    @Test
    fun aOneOffThatIsOnEndsAtItsEndTodayAndGoesOnAgainTomorrow() {
        // Its window is 00:00 to 23:59 today; the day's last minute, when the end has passed, is waited out.
        while (Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) == 23 && get(Calendar.MINUTE) == 59 }) Thread.sleep(1_000)
        var now = System.currentTimeMillis()
        ScheduleManager.clock = { now }
        // Moves the fake clock and the main looper by the same step, so delayed tasks that fall
        // due run and see the new time.
        fun advanceTo(time: Long) {
            val step = time - now
            now = time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        }
        val dayStart = TimeUtils.instance.dayStartMillis
        // A window from minute 0 to 1439 covers today, and state = 1 means it is already on when
        // the service starts.
        runIo { db.settingsDao.insert(Focus(4, state = 1, enabled = 1, startTime = 0, endTime = 1439, repeatDays = 256)) }
        start()
        waitUntil { statusIs(modeOn(4)) }

        // One second after 23:59 today, the end has passed.
        advanceTo(dayStart + 1439 * 60_000L + 1_000)
        waitUntil { statusIs(getApp().getString(R.string.no_focus_on)) }

        // Its start has passed, so it now reads "Tomorrow" and goes on at tomorrow's start.
        advanceTo(dayStart + 1440 * 60_000L + 1_000)
        waitUntil { statusIs(modeOn(4)) }
    }

    private fun setUsageAccess(mode: Int) = getApp().getSystemService(AppOpsManager::class.java)
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getApp().packageName, mode)

    /**
     * Adds an ACTIVITY_RESUMED event ago milliseconds in the past. The service reads these events
     * to tell which app is in the foreground.
     */
    private fun resumed(pkg: String, ago: Long = 0) = shadowOf(getApp().getSystemService(UsageStatsManager::class.java))
        .addEvent(pkg, System.currentTimeMillis() - ago, UsageEvents.Event.ACTIVITY_RESUMED)

    private fun isOn(id: Int) = runIo { db.settingsDao.getFocus(id).first() }!!.state == 1

    @Test
    fun anAutomatedAppKeepsItsFocusOnWhileInTheForeground() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        runIo {
            db.settingsDao.insert(Focus(5))
            // SessionApp ties this app to focus 5, which the service switches on while the app is
            // in the foreground.
            db.sessionDao.insert(SessionApp("com.example.game", 5, 1))
        }
        start()

        // Resumed 97 s ago: still in use once its resume has left the 100 s the service looks back.
        resumed("com.example.game", ago = 97_000)
        waitUntil { FocusSettings.getEnableFocusId() == 5 }
        Thread.sleep(5_000)
        assertTrue(isOn(5))

        // A later resume of another app makes that app the foreground one. The focus the service
        // switched on then goes off, in the table as well.
        resumed("com.example.home")
        waitUntil { FocusSettings.getEnableFocusId() == -1 }
        assertTrue(!isOn(5))
    }

    @Test
    fun pollingNeedsUsageAccessAndSwitchesOffOnlyAFocusItSwitchedOn() {
        runIo {
            db.settingsDao.insert(Focus(2))
            db.settingsDao.insert(Focus(5))
            db.sessionDao.insert(SessionApp("com.example.game", 5, 1))
        }
        start()

        // Without usage access the foreground app is unknown.
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        resumed("com.example.game")
        // Several polling rounds of real time pass, and focus 5 never goes on.
        Thread.sleep(4_500)
        assertEquals(-1, FocusSettings.getEnableFocusId())

        // A focus switched on by hand stays on while no automated app is in the foreground.
        resumed("com.example.home")
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        // Focus 2 is switched on through the table, not by the service. So the later polls, with
        // usage access but no automated app in front, leave it alone.
        runIo { db.settingsDao.updateType(1, 2) }
        waitUntil { FocusSettings.getEnableFocusId() == 2 }
        Thread.sleep(4_500)
        assertTrue(isOn(2))
        assertEquals(2, FocusSettings.getEnableFocusId())
    }
}
