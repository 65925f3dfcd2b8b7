/*
 * Checks the rules the job tests rely on: which toolbar buttons each destination shows, that a
 * cancelled delete keeps both the mode and the screen, and that the dashboard rereads the service
 * switch when it resumes. shownButtons turns the four toolbar buttons into a list of names in a
 * fixed order, so one equality covers every visible and hidden button at once. open navigates
 * through the view model and waits for the destination, as openDetail does for the detail screen.
 */
package com.garrobex.focus.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.databinding.FocusBinding
import com.garrobex.focus.R
import com.garrobex.focus.ui.FocusActivityJobsTest.Companion.openDetail
import com.garrobex.focus.ui.FocusActivityJobsTest.Companion.waitForDialog
import com.garrobex.focus.ui.UiTestSupport.currentDestination
import com.garrobex.focus.ui.UiTestSupport.currentFragment
import com.garrobex.focus.ui.UiTestSupport.isVisible
import com.garrobex.focus.ui.UiTestSupport.launch
import com.garrobex.focus.ui.UiTestSupport.resetFocuses
import com.garrobex.focus.ui.UiTestSupport.storedFocuses
import com.garrobex.focus.ui.UiTestSupport.waitFor
import com.garrobex.focus.ui.dashboard.FocusFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.data.FocusSettings

/** The rules the UI jobs rest on: toolbar buttons, the delete dialog, refresh on return. */
@RunWith(RobolectricTestRunner::class)
class FocusActivityRulesTest {

    @Before
    fun setUp() = resetFocuses(0, 1)

    /**
     * The order is fixed as add, delete, done, donate. takeIf yields null for a hidden button, and
     * listOfNotNull drops it.
     */
    private fun FocusActivity.shownButtons(): List<String> = listOfNotNull(
        "add".takeIf { binding.menuAdd.isVisible() },
        "delete".takeIf { binding.menuDelete.isVisible() },
        "done".takeIf { binding.menuDone.isVisible() },
        "donate".takeIf { binding.menuDonate.isVisible() }
    )

    private fun FocusActivity.open(destination: Int, args: Bundle?) {
        viewModel.navigation.value = Pair(destination, args)
        waitFor { currentDestination() == destination }
    }

    @Test
    fun toolbarShowsEachButtonOnlyWhereItActs() {
        resetFocuses(0, 1, 4)
        val activity = launch()
        // The dashboard shows add and donate only.
        assertEquals(listOf("add", "donate"), activity.shownButtons())

        // Modes 0 and 1 cannot be deleted; the others can.
        openDetail(activity, 1, "Personal", avoidRemove = true)
        assertEquals(emptyList<String>(), activity.shownButtons())
        openDetail(activity, 4, "Driving", avoidRemove = false)
        assertEquals(listOf("delete"), activity.shownButtons())

        // Choosing people for mode 4 shows Done alone.
        activity.open(R.id.choosePeopleFragment, Bundle().apply { putInt("arg_frag_focus_id", 4) })
        assertEquals(listOf("done"), activity.shownButtons())
        // Choosing the one app of an automation saves on the tap, so Done is hidden there.
        activity.open(R.id.chooseAppsFragment, Bundle().apply { putInt("arg_frag_choose_app_type", 1) })
        assertEquals(emptyList<String>(), activity.shownButtons())
        // With app type 0, Done shows again.
        activity.open(R.id.chooseAppsFragment, Bundle().apply { putInt("arg_frag_choose_app_type", 0) })
        assertEquals(listOf("done"), activity.shownButtons())

        // Presses Up until the dashboard returns, however many screens were stacked.
        while (activity.currentDestination() != R.id.focusFragment) activity.onSupportNavigateUp()
        activity.binding.menuDonate.performClick()
        waitFor { activity.currentDestination() == R.id.donateFragment }
        // The donate screen hides all four buttons.
        assertEquals(emptyList<String>(), activity.shownButtons())
    }

    @Test
    fun deleteCancelledKeepsTheFocusAndTheScreen() {
        resetFocuses(0, 1, 4)
        val activity = launch()
        openDetail(activity, 4, "Driving", avoidRemove = false)

        activity.binding.menuDelete.performClick()
        val confirm = waitForDialog(activity)
        // Empty labels stand for the default texts.
        assertEquals("OK", confirm.getButton(AlertDialog.BUTTON_POSITIVE).text)
        assertEquals("Cancel", confirm.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Waits for the dialog to close before checking that neither the destination nor the
        // stored ids changed.
        waitFor { !confirm.isShowing }

        assertEquals(R.id.focusDetailFragment, activity.currentDestination())
        assertEquals(listOf(0, 1, 4), storedFocuses().map { it.id })
    }

    @Test
    fun dashboardRefreshesTheServiceStateOnReturn() {
        FocusSettings.setEnable(false)
        // Built directly rather than through launch, so the controller is kept for driving the
        // lifecycle below.
        val controller = Robolectric.buildActivity(FocusActivity::class.java).setup()
        val dashboard = (controller.get().currentFragment() as FocusFragment).viewBinding as FocusBinding
        waitFor { dashboard.turnOnStatus.text == "Off" }
        // With the service off, the dashboard hides the mode list and the statistics.
        assertFalse(dashboard.rvFocus.isVisible())
        assertFalse(dashboard.statisticLayout.isVisible())

        // Turned on elsewhere (the turn-on screen or the system), then the dashboard comes back.
        FocusSettings.setEnable(true)
        // Cycles the lifecycle without recreating the activity, so the same fragment resumes.
        controller.pause().stop().start().resume()
        // The binding captured before the cycle now shows On, so the dashboard updated its
        // existing views on return.
        waitFor { dashboard.turnOnStatus.text == "On" }
        assertTrue(dashboard.rvFocus.isVisible())
        assertTrue(dashboard.statisticLayout.isVisible())
    }
}
