package com.garrobex.focus.data

import com.garrobex.focus.R
import com.garrobex.focus.data.DataJobsTest.Companion.wednesdayAt
import com.garrobex.focus.data.DataTestSupport.await
import com.garrobex.focus.data.DataTestSupport.idleMainFor
import com.garrobex.focus.data.DataTestSupport.resetDatabase
import com.garrobex.focus.data.DataTestSupport.runIo
import entity.Focus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.ScheduleItem
import schedule.ScheduleManager
import ui.data.DaoProvider
import ui.data.FocusSettings
import ui.data.ScheduleUtils
import ui.data.getApp
import java.util.Calendar

/** The rules schedules rest on: windows, conflicts, summaries and the timers' edges. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRulesTest {

    private val utils = ScheduleUtils.instance
    private val settings = DaoProvider.instance.settingsDao

    // Today's weekday index, Monday 0.
    private val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() {
        ScheduleManager.cancelAll()
        ScheduleManager.clock = System::currentTimeMillis
    }

    @Test
    fun conflictsNameTheFirstOverlappingItemAndLetTouchingWindowsPass() {
        val morning = ScheduleItem(1, 0, 60, 120, true, 0)
        val touching = ScheduleItem(2, 0, 120, 180, true, 0)
        val inside = ScheduleItem(3, 0, 90, 100, true, 0)

        assertEquals(Pair(false, 0), utils.findConflict(listOf(touching), listOf(morning)))
        assertEquals(Pair(true, 1), utils.findConflict(listOf(morning, touching), listOf(morning)))
        assertEquals(Pair(true, 3), utils.findConflict(listOf(touching, inside), listOf(morning)))
        assertEquals(Pair(false, 0), utils.findConflict(emptyList(), listOf(morning)))
    }

    @Test
    fun oneOffWindowsGoToTomorrowOnceTheirStartHasPassed() {
        // 00:01 has passed (unless the test runs in the day's first minute); 23:59 is still ahead.
        val passed = Focus(5, enabled = 1, startTime = 1, endTime = 60, repeatDays = 256)
        val passedOvernight = Focus(5, enabled = 1, startTime = 1, endTime = 0, repeatDays = 256)
        val ahead = Focus(5, enabled = 1, startTime = 1439, endTime = 1438, repeatDays = 256)
        val tomorrow = (today + 1) * 1440

        assertEquals(listOf(ScheduleItem(5, today + 1, tomorrow + 1, tomorrow + 60, false, 0)), utils.buildSchedule(passed))
        assertEquals(
            listOf(ScheduleItem(5, today + 1, tomorrow + 1, tomorrow + 1440, false, 0)),
            utils.buildSchedule(passedOvernight)
        )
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
        assertEquals((0..6).map { it * 1440 + 540 }, items.map { it.start })
        assertEquals(getApp().getString(R.string.everyday), utils.getScheduleSummary(getApp(), focus))
        assertEquals(getApp().getString(R.string.not_set), utils.getScheduleSummary(getApp(), null))
    }

    @Test
    fun timersActOnlyOnEdgesAndNeverSwitchOnASecondFocus() {
        runIo { (4..5).forEach { settings.insert(Focus(it)) } }
        var now = wednesdayAt(10, 30)
        ScheduleManager.clock = { now }
        ScheduleManager.setSchedules(
            listOf(
                ScheduleItem(4, 2, 2 * 1440 + 600, 2 * 1440 + 660, true, 0),
                ScheduleItem(5, 2, 2 * 1440 + 640, 2 * 1440 + 700, true, 0)
            )
        )

        // Armed inside focus 4's window: it is not switched on.
        now += 60_000
        idleMainFor(60_000)
        Thread.sleep(300)
        assertEquals(0, runBlocking { settings.getFocus(4).first() }?.state)

        // Switched on by hand, it is still switched off at its window's end; focus 5's start,
        // which falls while focus 4 is on, leaves focus 5 off.
        runIo { settings.updateType(1, 4) }
        FocusSettings.setEnableFocusId(4)
        now += 30 * 60_000
        idleMainFor(30 * 60_000)
        await(settings.getFocus(4)) { it?.state == 0 }
        assertEquals(0, runBlocking { settings.getFocus(5).first() }?.state)
    }

    @Test
    fun newSchedulesReplaceTheOldTimersAndWeeklyWindowsComeRoundAgain() {
        runIo { (4..5).forEach { settings.insert(Focus(it)) } }
        var now = wednesdayAt(9, 0)
        ScheduleManager.clock = { now }
        ScheduleManager.setSchedules(listOf(ScheduleItem(5, 2, 2 * 1440 + 570, 2 * 1440 + 580, true, 0)))
        ScheduleManager.setSchedules(listOf(ScheduleItem(4, 2, 2 * 1440 + 600, 2 * 1440 + 660, true, 0)))

        now += 31 * 60_000
        idleMainFor(31 * 60_000)
        Thread.sleep(300)
        assertEquals(0, runBlocking { settings.getFocus(5).first() }?.state)

        now += 30 * 60_000
        idleMainFor(30 * 60_000)
        await(settings.getFocus(4)) { it?.state == 1 }
        FocusSettings.setEnableFocusId(4)
        now += 60 * 60_000
        idleMainFor(60 * 60_000)
        await(settings.getFocus(4)) { it?.state == 0 }
        FocusSettings.setEnableFocusId(-1)

        // A week later the same window switches the focus on again.
        val week = 7 * 24 * 60 * 60_000L
        now += week - 60 * 60_000
        idleMainFor(week - 60 * 60_000)
        await(settings.getFocus(4)) { it?.state == 1 }
    }
}
