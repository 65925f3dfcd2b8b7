package com.garrobex.focus.data

import app.focus.detail.DashboardViewModel
import app.focus.detail.FocusDetailViewModel
import com.garrobex.focus.R
import com.garrobex.focus.data.DataTestSupport.await
import com.garrobex.focus.data.DataTestSupport.idleMainFor
import com.garrobex.focus.data.DataTestSupport.resetDatabase
import com.garrobex.focus.data.DataTestSupport.runIo
import com.garrobex.focus.data.DataTestSupport.waitUntil
import com.garrobex.focus.worker.service.FocusService
import entity.CallEntry
import entity.Focus
import entity.NotificationEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import schedule.ScheduleItem
import ui.activation.ActivationViewModel
import schedule.ScheduleManager
import ui.data.DaoProvider
import ui.data.FocusSettings
import ui.data.ScheduleUtils
import ui.data.getApp
import java.util.Calendar

/** One test per job the data layer carries. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {

    private val db = DaoProvider.instance

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() {
        ScheduleManager.cancelAll()
        ScheduleManager.clock = System::currentTimeMillis
    }

    @Test
    fun focusSwitchedOnAndOffIsStoredAndSeenByTheDashboard() {
        runIo { (0..2).forEach { db.settingsDao.insert(Focus(it)) } }
        val detail = FocusDetailViewModel()
        val dashboard = DashboardViewModel()

        detail.updateFocus(Focus(2, 1))
        val on = await(dashboard.sessions) { items -> items.any { it.id == 2 && it.status == 1 } }
        // While one focus is on, only that one can be tapped.
        assertEquals(listOf(false, false, true), on.map { it.enabled })
        assertEquals(FocusSettings.getModeIcon(2), on[2].icon)

        detail.updateFocus(Focus(2, 0))
        val off = await(dashboard.sessions) { items -> items.none { it.status == 1 } }
        assertTrue(off.all { it.enabled })
    }

    @Test
    fun focusServiceKeepsOnlySessionsOfFiveSecondsOrMore() {
        runIo { db.settingsDao.insert(Focus(3)) }
        val service = Robolectric.buildService(FocusService::class.java).create().get()
        try {
            val today = db.noteDao.observeFocusTimes(util.TimeUtils.getTodayRange())

            runIo { db.settingsDao.updateType(1, 3) }
            val open = await(today) { it.size == 1 }.single()
            assertEquals(0L, open.endTime)
            assertEquals(3, open.focus)

            // Closed within five seconds: the session is dropped.
            runIo { db.settingsDao.updateType(0, 3) }
            await(today) { it.isEmpty() }
            waitUntil { FocusSettings.getEnableFocusId() < 0 }

            runIo { db.settingsDao.updateType(1, 3) }
            val second = await(today) { it.size == 1 }.single()
            Thread.sleep(5_100)
            runIo { db.settingsDao.updateType(0, 3) }
            val closed = await(today) { it.singleOrNull()?.endTime ?: 0L > 0L }.single()
            assertEquals(second.startTime, closed.startTime)
            assertTrue(closed.endTime - closed.startTime >= 5_000)
            // Let the service finish redrawing its notification before it goes.
            waitUntil { FocusSettings.getEnableFocusId() < 0 }
            Thread.sleep(200)
        } finally {
            service.onDestroy()
        }
    }

    @Test
    fun dashboardCountsTodaysHeldBackNotificationsAndCalls() {
        val (start, end) = util.TimeUtils.getTodayRange()
        runIo {
            db.tagDao.insert(NotificationEntry(0, "com.example.chat", "Ann", "hi", start))
            db.tagDao.insert(NotificationEntry(1, "com.example.chat", "Bob", "hello", end - 1))
            db.tagDao.insert(NotificationEntry(1, "com.example.chat", "Old", "yesterday", start - 1))
            db.taskDao.insert(CallEntry(0, "555-0100", "Ann", start + 60_000))
            db.taskDao.insert(CallEntry(0, "555-0100", "Ann", end))
        }
        val dashboard = DashboardViewModel()

        assertEquals(2, runBlocking { dashboard.tags.first() }.size)
        assertEquals(1, runBlocking { dashboard.categories.first() }.size)
    }

    @Test
    fun weeklyScheduleGivesOneWindowPerChosenDayAndItsSummary() {
        val context = getApp()
        // 22:00 to 06:00 on Monday and Tuesday.
        val focus = Focus(3, enabled = 1, startTime = 22 * 60, endTime = 6 * 60, repeatDays = 0b11)

        val items = ScheduleUtils.instance.buildSchedules(listOf(focus))

        assertEquals(
            listOf(ScheduleItem(3, 0, 1320, 1800, true, 0), ScheduleItem(3, 1, 2760, 3240, true, 0)),
            items
        )
        val days = context.resources.getStringArray(R.array.dayOfWeek)
        assertEquals(
            context.getString(R.string.every) + " " + days[0] + ", " + days[1],
            ScheduleUtils.instance.getScheduleSummary(context, focus)
        )
    }

    @Test
    fun scheduleManagerSwitchesTheFocusOnAtTheStartAndOffAtTheEnd() {
        runIo { db.settingsDao.insert(Focus(4)) }
        // Wednesday 09:59; the window is Wednesday 10:00 to 11:00.
        var now = wednesdayAt(9, 59)
        ScheduleManager.clock = { now }
        ScheduleManager.setSchedules(listOf(ScheduleItem(4, 2, 2 * 1440 + 600, 2 * 1440 + 660, true, 0)))
        val focus = db.settingsDao.getFocus(4)

        now += 60_000
        idleMainFor(60_000)
        await(focus) { it?.state == 1 }

        // FocusService records the focus that went on.
        FocusSettings.setEnableFocusId(4)
        now += 60 * 60_000
        idleMainFor(60 * 60_000)
        await(focus) { it?.state == 0 }
    }

    @Test
    fun smartActivationFlagIsStoredAndFollowedByTheActivationScreen() {
        runIo { db.settingsDao.insert(Focus(3)) }
        val viewModel = ActivationViewModel()
        val seen = mutableListOf<Int?>()
        viewModel.loadFocusSettings(3).observeForever { seen.add(it?.smartActivation) }

        viewModel.saveFocusBySmart(true, 3)
        waitUntil { idleMainFor(0); seen.lastOrNull() == 1 }
        viewModel.saveFocusBySmart(false, 3)
        waitUntil { idleMainFor(0); seen.lastOrNull() == 0 }
    }

    companion object {
        fun wednesdayAt(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
            set(2026, Calendar.DECEMBER, 16, hour, minute, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
