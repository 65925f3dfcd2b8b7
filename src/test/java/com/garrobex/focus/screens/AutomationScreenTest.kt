/*
 * Drives the focus detail's automation row into the app chooser. Here a single tap picks an app
 * and stores a SessionApp for focus 0 through the session DAO. Picking returns to the detail,
 * where the app's row opens its automation screen. On that screen the switch changes the stored
 * state and delete removes the stored row. Usage-stats access is granted first through the
 * shadowed AppOpsManager.
 */
package com.garrobex.focus.screens

import android.app.AppOpsManager
import android.app.Application
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import app.databinding.ChooseAppsBinding
import com.garrobex.focus.R
import com.garrobex.focus.ui.dashboard.FocusDetailFragment
import com.garrobex.focus.ui.dashboard.automation.UsingAppAutomationFragment
import com.garrobex.focus.ui.dashboard.choose.ChooseAppsFragment
import k7.SessionApp
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.FocusSettings
import ui.data.DaoProvider.instance as DaoProvider

/** The detail's automation row picks one app; its automation screen switches and deletes it. */
@RunWith(RobolectricTestRunner::class)
class AutomationScreenTest {

    private val ui = ScreenDriver()

    @Before
    fun setUp() {
        ui.resetData()
        FocusSettings.setEnable(true)
        ui.installApp("com.example.chat", "Chat")
        ui.installApp("com.example.game", "Game")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Usage-stats access is allowed for the app's own uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Returns the stored SessionApp for a package, or null when none is stored.
     */
    private fun usage(pkg: String) = ui.db { DaoProvider.sessionDao.findUsage(pkg).first() }

    private fun openChooser(): ChooseAppsBinding {
        // The automation row goes straight to the chooser, with no page in between.
        ui.tap(ui.openDetail().addAutomationLayout)
        return ui.screenIs<ChooseAppsFragment>().binding
    }

    @Test
    fun anAppPickedForAutomationIsListedSwitchedAndDeleted() {
        val chooser = openChooser()
        // One tap on Game picks it; no done tap is needed.
        ui.tap(ui.rowWithText(chooser.rvChooseApps, "Game"))

        // The picked app is stored for focus 0 with the values shown.
        ui.waitUntil("saved") { usage("com.example.game") == SessionApp("com.example.game", 0, 1) }
        val detail = ui.screenIs<FocusDetailFragment>().viewBinding
        ui.tap(ui.rowWithText(detail.rvUsingApps, "Game"))

        val automation = ui.screenIs<UsingAppAutomationFragment>().binding
        assertEquals("Game", automation.automationTitle.text.toString())
        // The switch reflects the stored state, which is on right after picking.
        ui.waitUntil("switch on") { automation.automationSwitch.isChecked }
        ui.tap(automation.automationLayout)
        // Tapping the row sets the stored state to 0 and turns the switch off.
        ui.waitUntil("switched off") { usage("com.example.game")?.state == 0 && !automation.automationSwitch.isChecked }

        ui.tap(automation.deleteAutomation)
        // Delete removes the stored row and returns to the detail.
        ui.waitUntil("deleted") { usage("com.example.game") == null }
        ui.screenIs<FocusDetailFragment>()
    }

    @Test
    fun theAutomationChooserLeavesOutAppsAutomatedByAnyFocusAndHasNoChecks() {
        // Chat is automated by focus 1, not focus 0, yet the chooser must still leave it out.
        ui.db { DaoProvider.sessionDao.insert(SessionApp("com.example.chat", 1, 1)) }
        val chooser = openChooser()
        ui.rowWithText(chooser.rvChooseApps, "Game")
        assertFalse(ui.texts(chooser.rvChooseApps).contains("Chat"))
        // Rows show no checkbox, since picking is a single tap.
        assertFalse(ui.rowWithText(chooser.rvChooseApps, "Game").findViewById<android.view.View>(R.id.checkbox).isShown)
    }
}
