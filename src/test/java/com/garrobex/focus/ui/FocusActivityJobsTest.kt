/*
 * Runs each user job on FocusActivity through the UiTestSupport helpers. launch starts the
 * activity, waitFor polls until asynchronous Room and view-model results reach the views, and
 * currentFragment and currentDestination read the nav host. Tests seed rows through DaoProvider
 * before launch, then drive toolbar buttons, list rows and dialogs, and check both the views and
 * the stored rows. Some screens are reached by assigning a destination and a Bundle to
 * activity.viewModel.navigation. openDetail and waitForDialog live in the companion so that
 * FocusActivityRulesTest can share them.
 */
package com.garrobex.focus.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.CustomizationBinding
import app.databinding.FocusBinding
import app.databinding.FragmentFocusDetailBinding
import app.databinding.FragmentSpecialAccessBinding
import app.focus.detail.ChooseFocusDialogFragment
import com.garrobex.focus.R
import com.garrobex.focus.ui.UiTestSupport.currentDestination
import com.garrobex.focus.ui.UiTestSupport.currentFragment
import com.garrobex.focus.ui.UiTestSupport.isVisible
import com.garrobex.focus.ui.UiTestSupport.launch
import com.garrobex.focus.ui.UiTestSupport.resetFocuses
import com.garrobex.focus.ui.UiTestSupport.rowWithText
import com.garrobex.focus.ui.UiTestSupport.storedFocuses
import com.garrobex.focus.ui.UiTestSupport.texts
import com.garrobex.focus.ui.UiTestSupport.waitFor
import com.garrobex.focus.ui.dashboard.FocusDetailFragment
import com.garrobex.focus.ui.dashboard.FocusFragment
import com.garrobex.focus.ui.notification.NotificationsFragment
import com.garrobex.focus.ui.settings.CustomizationFragment
import com.garrobex.focus.ui.special.SpecialAccessFragment
import entity.CallEntry
import entity.FocusTimeEntry
import entity.NotificationEntry
import entity.PersonRule
import k7.FocusApp
import k7.SessionApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.DaoProvider
import ui.data.FocusSettings
import util.TimeUtils

/** One test per UI job, each driving FocusActivity as a user would. */
@RunWith(RobolectricTestRunner::class)
class FocusActivityJobsTest {

    /**
     * The DAO holder, used to seed and read back rows directly without going through the screens.
     */
    private val db = DaoProvider.instance

    @Before
    fun setUp() = resetFocuses(0, 1)

    @Test
    fun startShowsTheDashboard() {
        // Enabled before launch, because the dashboard hides the mode list and statistics while
        // the service is off.
        FocusSettings.setEnable(true)
        // Times from the day's start count as today whenever the test runs.
        val (today, _) = TimeUtils.getTodayRange()
        // Blocks on IO so the rows are committed before launch reads them: one focus time for mode
        // 1, two notifications and one call, all after the day's start.
        runBlocking(Dispatchers.IO) {
            // The focus time spans 24 * 60_000 = 1,440,000 ms, which the dashboard shows as 24m.
            db.noteDao.insert(FocusTimeEntry(today, today + 24 * 60_000, 1))
            db.tagDao.insert(NotificationEntry(1, "com.chat", "Ann", "hi", today + 1_000))
            db.tagDao.insert(NotificationEntry(1, "com.chat", "Bob", "yo", today + 2_000))
            db.taskDao.insert(CallEntry(1, "555", "Ann", today + 3_000))
        }

        val activity = launch()
        val dashboard = (activity.currentFragment() as FocusFragment).viewBinding as FocusBinding
        // Waits for all three values together, since they reach the views asynchronously and in no
        // fixed order.
        waitFor { dashboard.rvFocus.childCount == 2 && dashboard.noValue.text == "2" && dashboard.totalTime.text == "24m" }

        assertEquals(R.id.focusFragment, activity.currentDestination())
        assertEquals("Focus", activity.binding.toolbar.title)
        // The one CallEntry inserted above shows as "1".
        assertEquals("1", dashboard.callsValue.text)
        // Today's time per mode: one slice, the Personal mode's 24 minutes.
        val slices = dashboard.pieChart.data.dataSet.entries
        assertEquals(1, slices.size)
        // The slice value is the duration in milliseconds as a Float: 24 * 60_000 = 1,440,000.
        assertEquals(24 * 60_000f, slices[0].value)
        assertEquals(listOf("Do Not Disturb", "Personal"), dashboard.rvFocus.texts(R.id.title))
        // Neither stored mode is on, even though the service status reads On.
        assertEquals(listOf("Off", "Off"), dashboard.rvFocus.texts(R.id.summary))
        assertEquals("On", dashboard.turnOnStatus.text)
        assertTrue(dashboard.settingsLayout.isVisible())
        assertEquals("Version 1.0.4", dashboard.aboutValue.text)

        dashboard.aboutLayout.performClick()
        // nextStartedActivity pops the intent the click started. The about row opens the app's
        // store page through a market URI.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.garrobex.focus", store.dataString)
    }

    @Test
    fun toolbarAddStoresTheChosenMode() {
        // The dashboard lists the modes while the service is turned on.
        FocusSettings.setEnable(true)
        val activity = launch()
        val dashboard = (activity.currentFragment() as FocusFragment).viewBinding as FocusBinding
        waitFor { dashboard.rvFocus.childCount == 2 }

        activity.binding.menuAdd.performClick()
        // The dialog is shown on the activity's own fragment manager, tagged with its class name.
        // The wait covers the show transaction.
        waitFor { activity.supportFragmentManager.findFragmentByTag("ChooseFocusDialogFragment") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ChooseFocusDialogFragment") as ChooseFocusDialogFragment
        // Waits on the child count so that every row is bound before its texts are read.
        waitFor { dialog.binding.recyclerView.childCount == 6 }
        // Modes 0 and 1 are on the dashboard already, so only the other six are offered.
        assertEquals(
            listOf("Sleep", "Work", "Driving", "Gaming", "Fitness", "Reading"),
            dialog.binding.recyclerView.texts(R.id.rowTitle)
        )

        // The click lands on the row's selection view, not on the row itself, and that view's
        // click is what stores the mode.
        dialog.binding.recyclerView.rowWithText(R.id.rowTitle, "Work")!!
            .findViewById<View>(R.id.rowModeSelection).performClick()
        // Storing Work adds a third dashboard row.
        waitFor { dashboard.rvFocus.childCount == 3 }

        // Work is stored under id 3, so the stored ids read 0, 1, 3.
        assertEquals(listOf(0, 1, 3), storedFocuses().map { it.id })
        assertEquals("Work", dashboard.rvFocus.texts(R.id.title)[2])
        // Choosing a mode also dismisses the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ChooseFocusDialogFragment"))

        // Work is no longer offered; cancel closes the dialog and stores nothing.
        activity.binding.menuAdd.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ChooseFocusDialogFragment") != null }
        val again = activity.supportFragmentManager.findFragmentByTag("ChooseFocusDialogFragment") as ChooseFocusDialogFragment
        // Five rows remain: the six offered before, minus Work.
        waitFor { again.binding.recyclerView.childCount == 5 }
        // rowWithText returns null when no row carries the text, which is what this checks.
        assertNull(again.binding.recyclerView.rowWithText(R.id.rowTitle, "Work"))
        again.binding.modeSelectionCancel.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ChooseFocusDialogFragment") == null }
        // Cancelling leaves the stored ids unchanged.
        assertEquals(listOf(0, 1, 3), storedFocuses().map { it.id })
    }

    @Test
    fun tappingTheSwitchRowTurnsTheFocusOnAndOff() {
        FocusSettings.setEnable(true)
        val activity = launch()
        val dashboard = (activity.currentFragment() as FocusFragment).viewBinding as FocusBinding
        waitFor { dashboard.rvFocus.childCount == 2 }

        // Tapping a mode row opens its detail, with the mode's label as the toolbar title.
        dashboard.rvFocus.rowWithText(R.id.title, "Personal")!!.performClick()
        waitFor { activity.currentDestination() == R.id.focusDetailFragment }
        assertEquals("Personal", activity.binding.toolbar.title)
        val detail = (activity.currentFragment() as FocusDetailFragment).viewBinding as FragmentFocusDetailBinding
        // Waits until the enable row is clickable, so the click below acts on a detail that has
        // loaded its focus.
        waitFor { detail.focusEnableLayout.isClickable }

        detail.focusEnableLayout.performClick()
        // The click stores state 1 for mode 1, and the switch follows the stored value.
        waitFor { storedFocuses().first { it.id == 1 }.state == 1 && detail.focusEnableSwitch.isChecked }

        // Up goes back to the dashboard, which shows the focus on; only that mode can be tapped now.
        assertTrue(activity.onSupportNavigateUp())
        waitFor {
            activity.currentDestination() == R.id.focusFragment &&
                ((activity.currentFragment() as FocusFragment).viewBinding as FocusBinding)
                    .rvFocus.texts(R.id.summary) == listOf("Off", "On")
        }
        val rows = ((activity.currentFragment() as FocusFragment).viewBinding as FocusBinding).rvFocus
        // While Personal is on, the Do Not Disturb row is disabled.
        assertFalse(rows.rowWithText(R.id.title, "Do Not Disturb")!!.isEnabled)

        rows.rowWithText(R.id.title, "Personal")!!.performClick()
        waitFor { activity.currentDestination() == R.id.focusDetailFragment }
        val again = (activity.currentFragment() as FocusDetailFragment).viewBinding as FragmentFocusDetailBinding
        // The reopened detail shows the stored on state, so the next click returns mode 1 to state
        // 0.
        waitFor { again.focusEnableLayout.isClickable && again.focusEnableSwitch.isChecked }
        again.focusEnableLayout.performClick()
        waitFor { storedFocuses().first { it.id == 1 }.state == 0 }
    }

    @Test
    fun toolbarDeleteRemovesTheFocusAfterConfirmation() {
        // Adds mode 4 beside the defaults so that a deletable mode exists.
        resetFocuses(0, 1, 4)
        runBlocking(Dispatchers.IO) {
            // Apps and person rules go to both mode 4 and mode 1, and the session app to mode 4
            // only. This lets the checks tell that deletion touches only mode 4's rows.
            db.focusDao.insertAll(listOf(FocusApp("com.chat", 4), FocusApp("com.mail", 1)))
            db.ruleDao.insertAll(listOf(PersonRule("7", 4, "Ann"), PersonRule("7", 1, "Ann")))
            db.sessionDao.insert(SessionApp("com.game", 4, 1))
        }
        val activity = launch()
        // With avoidRemove false the toolbar offers delete; FocusActivityRulesTest shows that true
        // hides it.
        openDetail(activity, 4, "Driving", avoidRemove = false)
        assertTrue(activity.binding.menuDelete.isVisible())

        activity.binding.menuDelete.performClick()
        // The confirmation is a child dialog of the detail fragment, found under the ConfirmDialog
        // tag.
        val confirm = waitForDialog(activity)
        assertEquals("Are you sure you want to delete this focus?", confirm.findViewById<TextView>(android.R.id.message)!!.text)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Confirming deletes the mode and returns to the dashboard.
        waitFor { activity.currentDestination() == R.id.focusFragment }
        assertEquals(listOf(0, 1), storedFocuses().map { it.id })
        runBlocking {
            assertTrue(db.focusDao.getAppsByFocus(4).first().isEmpty())
            assertNull(db.ruleDao.findRule("7", 4))
            // getUsingApps reads session apps by focus id, and an empty result means mode 4's
            // session app was removed too.
            assertTrue(db.sessionDao.getUsingApps(4).first().isEmpty())
            // Other focuses keep theirs.
            assertEquals(1, db.focusDao.getAppsByFocus(1).first().size)
            assertNotNull(db.ruleDao.findRule("7", 1))
        }
    }

    @Test
    fun eachSpecialAccessRowOpensItsSettingsPage() {
        val activity = launch()
        // Assigning navigation.value with a null Bundle reaches the screen directly, without any
        // dashboard taps.
        activity.viewModel.navigation.value = Pair(R.id.specialAccessFragment, null)
        waitFor { activity.currentFragment() is SpecialAccessFragment }
        val rows = (activity.currentFragment() as SpecialAccessFragment).binding as FragmentSpecialAccessBinding

        // Clicks each row in order and pops the intent it started, giving one action per row. A
        // row that starts nothing leaves nextStartedActivity null, and reading .action then
        // throws.
        val opened = listOf(
            rows.allFilesAccess, rows.notificationAccess, rows.usageDataAccess, rows.changeSystemSettings,
            rows.displayOnTop, rows.donotDisturb, rows.allowUseData, rows.optimizeBatterUsage,
            rows.installUnknownApps, rows.pictureInPicture
        ).map {
            it.performClick()
            shadowOf(activity).nextStartedActivity.action
        }

        // The expected platform Settings actions, in the same order as the rows above.
        assertEquals(
            listOf(
                "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION",
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                "android.settings.USAGE_ACCESS_SETTINGS",
                "android.settings.action.MANAGE_WRITE_SETTINGS",
                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS",
                "android.settings.IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS",
                "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS",
                "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                "android.settings.PICTURE_IN_PICTURE_SETTINGS"
            ),
            opened
        )
    }

    @Test
    fun notificationsAndCustomizationScreensOpen() {
        val activity = launch()
        activity.viewModel.navigation.value = Pair(R.id.notificationsFragment, null)
        waitFor { activity.currentFragment() is NotificationsFragment }
        assertNotNull(activity.currentFragment().view)

        activity.viewModel.navigation.value = Pair(R.id.customizationFragment, null)
        waitFor { activity.currentFragment() is CustomizationFragment }
        val customization = (activity.currentFragment() as CustomizationFragment).binding as CustomizationBinding
        // isShown is true only if the root and all of its ancestors are visible and attached to a
        // window.
        assertTrue(customization.root.isShown)
        listOf(R.id.sizeLayout, R.id.opacityLayout, R.id.positionLayout)
            .forEach { assertTrue(customization.root.findViewById<View>(it).isVisible()) }
        // Customization hides the toolbar's add button.
        assertFalse(activity.binding.menuAdd.isVisible())
    }

    companion object {
        /**
         * Navigates to a mode's detail through the view model, passing the id, the label and
         * whether removal is blocked under the arg_frag_ keys, then waits for the destination.
         */
        fun openDetail(activity: FocusActivity, id: Int, label: String, avoidRemove: Boolean) {
            activity.viewModel.navigation.value = Pair(R.id.focusDetailFragment, Bundle().apply {
                putInt("arg_frag_focus_id", id)
                putString("arg_frag_label", label)
                putBoolean("arg_frag_avoid_remove", avoidRemove)
            })
            waitFor { activity.currentDestination() == R.id.focusDetailFragment }
        }

        fun waitForDialog(activity: FocusActivity): AlertDialog {
            // Looks in the current fragment's child manager, so this finds only dialogs that
            // fragment shows. The polling covers the pending show transaction.
            waitFor {
                activity.currentFragment().childFragmentManager.findFragmentByTag("ConfirmDialog") != null
            }
            val fragment = activity.currentFragment().childFragmentManager.findFragmentByTag("ConfirmDialog") as DialogFragment
            // DialogFragment.dialog is the live AlertDialog, which the tests use for its buttons
            // and message view.
            return fragment.dialog as AlertDialog
        }
    }
}
