/*
 * Drives the focus detail's schedule row into ScheduleFragment. It checks that the switch, the
 * start time from the time picker and the day toggles are stored on the focus row. Some tests seed
 * schedules through updateSchedule, with arguments for the focus, the switch, the start and end in
 * minutes, and a day mask. The tests cover a normal weekly schedule and one left with no day. They
 * also cover a switch-on that is refused because it overlaps another focus.
 */
package com.garrobex.focus.screens

import android.app.TimePickerDialog
import android.content.DialogInterface
import com.garrobex.focus.ui.dashboard.FocusDetailFragment
import com.garrobex.focus.ui.dashboard.schedule.ScheduleFragment
import app.databinding.FragmentScheduleBinding
import entity.Focus
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.data.FocusSettings
import ui.data.DaoProvider.instance as DaoProvider

/** The detail's schedule row opens ScheduleFragment, whose switch, times and days are stored. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenTest {

    private val ui = ScreenDriver()

    @Before
    fun setUp() {
        ui.resetData()
        FocusSettings.setEnable(true)
    }

    /**
     * Returns the stored focus row; the !! fails the test if that row is missing.
     */
    private fun focus(id: Int) = ui.db { DaoProvider.settingsDao.getFocus(id).first()!! }

    private fun openSchedule(focusId: Int): FragmentScheduleBinding {
        ui.tap(ui.openDetail(focusId).scheduleLayout)
        // Waits until the start time text is filled, so the taps that follow act on a loaded
        // schedule.
        return ui.screenIs<ScheduleFragment>().binding.also { b -> ui.waitUntil("times") { b.fromValue.text.isNotEmpty() } }
    }

    @Test
    fun schedulingFromTheDetailStoresSwitchTimesAndDays() {
        val schedule = openSchedule(0)

        ui.tap(schedule.scheduleLayout)
        // Tapping the row switches the schedule on, stored as enabled 1.
        ui.waitUntil("switch stored") { focus(0).enabled == 1 }
        ui.tap(schedule.fromLayout)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(22, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The start is stored in minutes from midnight: 22 * 60 + 30 = 1350.
        ui.waitUntil("start stored") { focus(0).startTime == 22 * 60 + 30 }
        ui.tap(schedule.mondayToggle) // every day but Monday
        // Days form a bitmask with Monday as 1, as the next test's 1L shows. Clearing Monday from
        // all seven days, 127, leaves 126.
        ui.waitUntil("days stored") { focus(0).repeatDays == 126L }

        ui.waitUntil("shown") {
            schedule.fromValue.text == "22:30" && schedule.scheduleSwitch.isChecked &&
                schedule.scheduleValue.text == "Every Tue, Wed, Thu, Fri, Sat, Sun"
        }
        ui.back()
        val detail = ui.screenIs<FocusDetailFragment>().viewBinding
        // The detail shows the stored start and end times.
        ui.waitUntil("detail") { detail.scheduleTitle.text == "22:30 - 00:00" }
    }

    @Test
    fun noDayChosenMakesAOneOffSchedule() {
        // Seeds focus 0 switched off, running from minute 0 to minute 60, on Monday only.
        ui.db { DaoProvider.settingsDao.updateSchedule(0, 0, 0, 60, 1L) } // Monday only
        val schedule = openSchedule(0)
        ui.waitUntil("monday shown") { schedule.mondayToggle.isChecked }

        ui.tap(schedule.mondayToggle)

        // With no day left, the stored value rises above 128, beyond the seven day bits, which
        // marks a one-off.
        ui.waitUntil("one-off stored") { focus(0).repeatDays > 128 }
        // The summary depends on the clock, so either Today or Tomorrow is accepted.
        ui.waitUntil("summary") { schedule.scheduleValue.text == "Tomorrow" || schedule.scheduleValue.text == "Today" }
        assertTrue((0..6).none { i -> listOf(schedule.mondayToggle, schedule.tuesdayToggle, schedule.wednesdayToggle,
            schedule.thursdayToggle, schedule.fridayToggle, schedule.saturdayToggle, schedule.sundayToggle)[i].isChecked })
    }

    @Test
    fun switchingOnAScheduleThatOverlapsAnotherIsRefused() {
        ui.db {
            // Focus 1 runs 09:00 to 12:00 every day, while focus 0 would run 11:00 to 13:00 on
            // Monday, so the two overlap by an hour.
            DaoProvider.settingsDao.updateSchedule(1, 1, 9 * 60, 12 * 60, 127L)
            DaoProvider.settingsDao.updateSchedule(0, 0, 11 * 60, 13 * 60, 1L)
        }
        val schedule = openSchedule(0)

        ui.tap(schedule.scheduleLayout)

        ui.waitUntil("toast") { ShadowToast.getLatestToast() != null }
        // The toast names the focus that the schedule clashes with.
        assertEquals("This schedule overlaps the schedule of Personal", ShadowToast.getTextOfLatestToast())
        ui.idle()
        assertEquals(0, focus(0).enabled)
        // The refused switch leaves the whole row exactly as it was stored.
        assertEquals(Focus(0, 0, 0, 11 * 60, 13 * 60, 1L), focus(0))
    }
}
