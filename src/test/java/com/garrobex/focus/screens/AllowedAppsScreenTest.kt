/*
 * Drives the app through ScreenDriver from the focus detail to the allowed-apps page and its app
 * chooser. It checks which packages end up stored for focus 0 in the focus DAO. Each test opens
 * the chooser the same way: the detail's apps row, then the page's add button. The activity's done
 * menu then saves the choice and returns to the page. The two installed apps give the chooser two
 * rows to work with.
 */
package com.garrobex.focus.screens

import android.widget.CheckBox
import app.databinding.ChooseAppsBinding
import com.garrobex.focus.R
import com.garrobex.focus.ui.dashboard.allowed.AllowedAppsFragment
import com.garrobex.focus.ui.dashboard.choose.ChooseAppsFragment
import k7.FocusApp
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.data.FocusSettings
import ui.data.DaoProvider.instance as DaoProvider

/** The detail's apps row opens the allowed screen on its apps page; apps chosen there are allowed for the focus. */
@RunWith(RobolectricTestRunner::class)
class AllowedAppsScreenTest {

    private val ui = ScreenDriver()

    @Before
    fun setUp() {
        // Every test starts from cleared data with the feature switched on, then installs two
        // apps.
        ui.resetData()
        FocusSettings.setEnable(true)
        ui.installApp("com.example.chat", "Chat")
        ui.installApp("com.example.mail", "Mail")
    }

    /**
     * Returns the package names stored as allowed for a focus, taken from the flow's first
     * emission.
     */
    private fun allowed(focusId: Int) = ui.db { DaoProvider.focusDao.getAppsByFocus(focusId).first().map { it.id } }

    private fun appsPage() = ui.page<AllowedAppsFragment>().binding

    private fun openChooser(): ChooseAppsBinding {
        ui.tap(ui.openDetail().appsLayout)
        ui.tap(appsPage().tvAddApp)
        return ui.screenIs<ChooseAppsFragment>().binding
    }

    @Test
    fun chosenAppsAreAllowedAndRemoveAllEmptiesTheList() {
        val chooser = openChooser()
        ui.tap(ui.rowWithText(chooser.rvChooseApps, "Mail"))
        ui.tap(ui.activity.binding.menuDone)

        // Saving completes after the tap, so the stored list is polled; only the checked app,
        // Mail, is stored.
        ui.waitUntil("saved") { allowed(0) == listOf("com.example.mail") }
        val page = appsPage()
        ui.rowWithText(page.rvAllowedApps, "Mail")

        ui.tap(page.removeAllAllow)
        ui.waitUntil("removed") { allowed(0).isEmpty() }
        // The page's list is checked as well, since its rows must follow the stored ones down to
        // none.
        ui.waitUntil("list emptied") { page.rvAllowedApps.adapter!!.itemCount == 0 }
    }

    @Test
    fun theChooserLeavesOutAppsAlreadyAllowedAndSavesOnlyCheckedOnes() {
        // Chat is stored for focus 0 and Mail for focus 1, so only Chat is left out of focus 0's
        // chooser. Mail must still appear.
        ui.db { DaoProvider.focusDao.insertAll(listOf(FocusApp("com.example.chat", 0), FocusApp("com.example.mail", 1))) }
        val chooser = openChooser()
        ui.rowWithText(chooser.rvChooseApps, "Mail")
        assertFalse(ui.texts(chooser.rvChooseApps).contains("Chat"))

        // A tap checks, a second tap unchecks: nothing is saved.
        val mail = ui.rowWithText(chooser.rvChooseApps, "Mail")
        ui.tap(mail)
        ui.tap(mail)
        ui.tap(ui.activity.binding.menuDone)

        // Waiting for the page to be shown again makes the read below come after done was handled.
        appsPage()
        // Chat remains the only allowed app, because the unchecked Mail added nothing.
        assertEquals(listOf("com.example.chat"), allowed(0))
    }

    @Test
    fun theSearchTextNarrowsTheChooserAndKeepsItsChecks() {
        val chooser = openChooser()
        ui.tap(ui.rowWithText(chooser.rvChooseApps, "Mail"))

        // Upper-case CH still finds Chat, so the filter ignores case; Mail drops out, leaving one
        // row.
        chooser.search.setQuery("CH", false)
        ui.waitUntil("narrowed") { chooser.rvChooseApps.adapter!!.itemCount == 1 }
        ui.rowWithText(chooser.rvChooseApps, "Chat")

        chooser.search.setQuery("", false)
        val mail = ui.rowWithText(chooser.rvChooseApps, "Mail")
        ui.rowWithText(chooser.rvChooseApps, "Chat")
        // Clearing the query brings Mail back with its earlier check intact.
        assertTrue(mail.findViewById<CheckBox>(R.id.checkbox).isChecked)
    }
}
