/*
 * Checks the settings screen end to end through ScreenDriver. setUp seeds mode 3, a changed
 * schedule for mode 0, and an app, a person rule, a session app, a focus time, a call and a
 * notification. open reaches SettingsFragment from the dashboard. Each test taps rows and answers
 * the resulting dialogs, which it finds by fragment tag. Results are read back through the DAOs
 * and Robolectric's toast shadow, and the tests wait on the database rather than on views, because
 * the view models write in the background.
 */
package com.garrobex.focus.screens

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.databinding.FragmentSettingsBinding
import com.garrobex.focus.ui.dashboard.FocusFragment
import com.garrobex.focus.ui.settings.SettingsFragment
import entity.CallEntry
import entity.Focus
import entity.FocusTimeEntry
import entity.NotificationEntry
import entity.PersonRule
import k7.FocusApp
import k7.SessionApp
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.data.FocusSettings
import ui.data.DaoProvider.instance as DaoProvider

/** The dashboard's settings row opens SettingsFragment: theme, reset, clear statistics, the other rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    /**
     * JUnit creates one instance per test, so each test gets a fresh driver. Only the database
     * carries over, and setUp resets it.
     */
    private val ui = ScreenDriver()
    /**
     * Set by open. dialog and settle read it, so they work only after open.
     */
    private lateinit var settings: SettingsFragment

    @Before
    fun setUp() {
        ui.resetData()
        val now = System.currentTimeMillis()
        ui.db {
            DaoProvider.settingsDao.insert(Focus(3))
            // Writes a non-default schedule for mode 0, so the reset test can show that the row
            // returns to its seeded form.
            DaoProvider.settingsDao.updateSchedule(0, 1, 60, 120, 127L)
            DaoProvider.focusDao.insertAll(listOf(FocusApp("com.example.chat", 0)))
            DaoProvider.ruleDao.insertAll(listOf(PersonRule("1", 0, "Ann")))
            DaoProvider.sessionDao.insert(SessionApp("com.example.game", 3, 1))
            DaoProvider.noteDao.insert(FocusTimeEntry(now - 60_000, now - 1000, 0))
            DaoProvider.taskDao.insert(CallEntry(0, "5550100", "Ann", now))
            DaoProvider.tagDao.insert(NotificationEntry(0, "com.example.chat", "Hi", "there", now))
        }
    }

    private fun open(): FragmentSettingsBinding {
        ui.launch()
        ui.tap(ui.screenIs<FocusFragment>().viewBinding.settingsLayout)
        settings = ui.screenIs<SettingsFragment>()
        return settings.binding
    }

    private fun dialog(tag: String): AlertDialog {
        // The dialogs are child fragments of SettingsFragment, so the lookup uses its
        // childFragmentManager and polls until the show transaction commits.
        ui.waitUntil(tag) { settings.childFragmentManager.findFragmentByTag(tag) != null }
        return (settings.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    private fun answer(tag: String, button: Int) {
        dialog(tag).getButton(button).performClick()
        ui.idle()
    }

    /**
     * first() takes the Flow's first emission and cancels collection, which gives a one-off
     * snapshot of the stored ids.
     */
    private fun focusIds() = ui.db { DaoProvider.settingsDao.observeAll().first().map { it.id } }

    @Test
    fun resetAndClearStatisticsAskThenDoItAndSaySo() {
        val screen = open()

        ui.tap(screen.resetLayout)
        answer("ConfirmDialog", AlertDialog.BUTTON_POSITIVE)
        // After a reset only the two seeded modes remain, and mode 3 is gone.
        ui.waitUntil("reset") { focusIds() == listOf(0, 1) }
        ui.waitUntil("told") { ShadowToast.getTextOfLatestToast() == "Deleted successfully" }
        // Mode 0 as a whole equals a freshly seeded row, so the schedule written in setUp was
        // undone.
        assertEquals(Focus(0, repeatDays = 127), ui.db { DaoProvider.settingsDao.getFocus(0).first() })
        ui.db {
            assertTrue(DaoProvider.focusDao.getAppsByFocus(0).first().isEmpty())
            assertTrue(DaoProvider.ruleDao.getPeopleByFocus(0).first().isEmpty())
            assertTrue(DaoProvider.sessionDao.getSessionApps().first().isEmpty())
        }

        ui.tap(screen.clearStatisticLayout)
        answer("ConfirmDialog", AlertDialog.BUTTON_POSITIVE)
        ui.waitUntil("cleared") {
            ui.db {
                // The range 0 to Long.MAX_VALUE covers every stored focus time, so an empty result
                // means the table holds none.
                DaoProvider.noteDao.observeFocusTimes(0L to Long.MAX_VALUE).first().isEmpty() &&
                    DaoProvider.taskDao.observeAll().first().isEmpty() && DaoProvider.tagDao.observeAll().first().isEmpty()
            }
        }
        // Across both actions exactly one toast has been shown: the reset's message.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun theChosenThemeIsStoredAndApplied() {
        val screen = open()
        // The label shown before any choice is the system default.
        assertEquals("System default", screen.themeValue.text.toString())

        ui.tap(screen.themeLayout)
        // Clicks list position 1. The waits below show that this stores theme value 1 and applies
        // MODE_NIGHT_NO to the activity.
        dialog("GroupRadioDialog").listView.performItemClick(null, 1, 1)

        ui.waitUntil("theme") { FocusSettings.themeValue == 1 }
        // Night mode is set on the activity's AppCompat delegate, so the wait reads it there.
        ui.waitUntil("applied") { ui.activity.delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_NO }
    }

    @Test
    fun cancellingAskingDialogsChangesNothing() {
        val screen = open()
        ui.tap(screen.resetLayout)
        answer("ConfirmDialog", AlertDialog.BUTTON_NEGATIVE)
        ui.tap(screen.clearStatisticLayout)
        answer("ConfirmDialog", AlertDialog.BUTTON_NEGATIVE)
        // Negative answers should start nothing, so settle joins whatever the view model did start
        // before the database is read.
        ui.settle(settings.viewModel)
        // Mode 3 from setUp survives beside the seeded 0 and 1, and the single call entry is still
        // there.
        assertEquals(listOf(0, 1, 3), focusIds())
        assertEquals(1, ui.db { DaoProvider.taskDao.observeAll().first().size })
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun theOtherRowsOpenTheirPagesOrSaySo() {
        val screen = open()
        ui.tap(screen.languageLayout)
        // The language row opens no page; its only effect is this toast.
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())

        ui.tap(screen.shareLayout)
        // Share starts a chooser intent, popped from the activity shadow.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(ui.activity).nextStartedActivity.action)
        ui.tap(screen.problemLayout)
        // An info dialog: no negative label, one button.
        val problem = dialog("ConfirmDialog")
        assertTrue(problem.isShowing)
        assertEquals(View.GONE, problem.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
    }
}
