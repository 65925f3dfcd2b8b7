/*
 * Drives the app from the focus detail to the allowed-people page, the contact chooser and the
 * calls screen. Contacts come from FakeContacts, and results are read from the rule and settings
 * DAOs for focus 0. A separate test binds the detail's people adapter directly to check how a
 * recycled row handles an empty name. Permission and role are granted in setUp, before any screen
 * opens.
 */
package com.garrobex.focus.screens

import android.Manifest
import android.app.role.RoleManager
import app.databinding.ChoosePeopleBinding
import app.databinding.RowAllowedIconBinding
import com.garrobex.focus.ui.dashboard.FocusDetailFragment
import com.garrobex.focus.ui.dashboard.allowed.AllowedCallsFragment
import com.garrobex.focus.ui.dashboard.allowed.AllowedPeopleFragment
import com.garrobex.focus.ui.dashboard.choose.ChoosePeopleFragment
import android.view.View
import android.widget.CheckBox
import com.garrobex.focus.R
import entity.PersonRule
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.FocusSettings
import ui.data.getApp
import ui.data.DaoProvider.instance as DaoProvider

/** The detail's people row opens the allowed screen on its people page; contacts chosen there are allowed, and the calls rule is stored. */
@RunWith(RobolectricTestRunner::class)
class AllowedPeopleScreenTest {

    private val ui = ScreenDriver()

    @Before
    fun setUp() {
        ui.resetData()
        FocusSettings.setEnable(true)
        val app = getApp()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The call-screening role is marked as held on the shadowed RoleManager.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        // Three contacts with ids 1 to 3, given here in unsorted name order.
        FakeContacts.install("1" to "Ann", "2" to "Bob", "3" to "Bea")
    }

    /**
     * Returns the stored person rules for a focus as id-to-name pairs.
     */
    private fun rules(focusId: Int) = ui.db { DaoProvider.ruleDao.getPeopleByFocus(focusId).first().map { it.id to it.name } }

    /**
     * Returns focus 0's stored row; the !! fails the test if that row is missing.
     */
    private fun focus() = ui.db { DaoProvider.settingsDao.getFocus(0).first()!! }

    private fun peoplePage() = ui.page<AllowedPeopleFragment>().binding

    private fun openChooser(): ChoosePeopleBinding {
        ui.tap(ui.openDetail().peopleLayout)
        ui.tap(peoplePage().tvAddPerson)
        return ui.screenIs<ChoosePeopleFragment>().binding
    }

    @Test
    fun chosenContactsAreAllowedAndTheCallsRuleIsStored() {
        val chooser = openChooser()
        ui.tap(ui.rowWithText(chooser.rvChoosePeople, "Bob"))
        ui.tap(ui.activity.binding.menuDone)

        // Bob's contact id and name become the only stored rule.
        ui.waitUntil("saved") { rules(0) == listOf("2" to "Bob") }
        var people = peoplePage()
        ui.rowWithText(people.rvAllowedPeople, "Bob")
        // Before any calls rule is chosen, the row reads Everyone.
        ui.waitUntil("calls from") { people.callFromValue.text.toString() == "Everyone" }

        ui.tap(people.callsFromLayout)
        val calls = ui.screenIs<AllowedCallsFragment>().binding
        ui.tap(calls.favoriteLayout)
        ui.tap(calls.repeatLayout)
        // After both taps, focus 0 must hold mode 2 and type 1; each check reads the row afresh.
        ui.waitUntil("rule stored") { focus().mode == 2 && focus().type == 1 }
        ui.waitUntil("rule shown") { calls.favoriteCheck.visibility == View.VISIBLE && calls.repeatSwitch.isChecked }
        // Choosing favourites also moves the check off Everyone.
        assertTrue(calls.everyoneCheck.visibility != View.VISIBLE)

        ui.back()
        // The page is looked up again after going back, so the checks run on the view now shown.
        people = peoplePage()
        ui.waitUntil("calls from shown") { people.callFromValue.text.toString() == "Favourites" }
        ui.tap(people.removeAllAllow)
        ui.waitUntil("removed") { rules(0).isEmpty() }
    }

    @Test
    fun aDetailRowReboundToAPersonWithNoNameShowsNoEarlierAvatar() {
        // Two rules for focus 0: Ann, who has a name, and id 9, whose name is empty.
        ui.db { DaoProvider.ruleDao.insertAll(listOf(PersonRule("1", 0, "Ann"), PersonRule("9", 0, ""))) }
        val detail = ui.openDetail()
        val people = ui.screenIs<FocusDetailFragment>().allowedPeopleAdapter
        ui.waitUntil("people") { people.itemCount == 2 }
        // A single holder is bound first to Ann and then to the nameless row, as happens when a
        // row is recycled.
        val holder = people.createViewHolder(detail.rvPeople, 0)
        val icon = (holder.binding as RowAllowedIconBinding).icon
        people.bindViewHolder(holder, people.currentList.indexOfFirst { it.name == "Ann" })
        assertNotNull(icon.drawable)
        people.bindViewHolder(holder, people.currentList.indexOfFirst { it.name.isEmpty() })
        // The nameless row must clear Ann's avatar rather than keep it.
        assertNull(icon.drawable)
    }

    @Test
    fun theSearchShowsMatchingContactsNotYetAllowedAndKeepsChecks() {
        // Bea is already allowed, so the chooser lists only Ann and Bob.
        ui.db { DaoProvider.ruleDao.insertAll(listOf(PersonRule("3", 0, "Bea"))) }
        val chooser = openChooser()
        ui.rowWithText(chooser.rvChoosePeople, "Ann")
        assertFalse(ui.texts(chooser.rvChoosePeople).contains("Bea"))

        ui.tap(ui.rowWithText(chooser.rvChoosePeople, "Ann"))
        // A lower-case b matches only Bob, because Bea is left out of the chooser.
        chooser.search.setQuery("b", false)
        ui.waitUntil("filtered") { chooser.rvChoosePeople.adapter!!.itemCount == 1 }
        chooser.search.setQuery("", false)
        ui.waitUntil("all again") { chooser.rvChoosePeople.adapter!!.itemCount == 2 }
        assertTrue(ui.rowWithText(chooser.rvChoosePeople, "Ann").findViewById<CheckBox>(R.id.checkbox).isChecked)
        assertFalse(ui.rowWithText(chooser.rvChoosePeople, "Bob").findViewById<CheckBox>(R.id.checkbox).isChecked)
        ui.tap(ui.activity.binding.menuDone)

        // Saving adds Ann beside the existing Bea; sets are compared because order is not
        // guaranteed.
        ui.waitUntil("saved") { rules(0).toSet() == setOf("3" to "Bea", "1" to "Ann") }
    }
}
