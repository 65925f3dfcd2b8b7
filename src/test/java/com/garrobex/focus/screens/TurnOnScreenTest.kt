/*
 * Tests the turn-on screen reached from the dashboard. grantBoth writes the notification-listener
 * setting and a held call-screening role into Robolectric's shadows. openTurnOn taps through from
 * FocusFragment. nextService pops the next service start or stop recorded by the application
 * shadow. setUp forces FocusSettings off, so every test starts with the service disabled.
 */
package com.garrobex.focus.screens

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.content.ComponentName
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.databinding.TurnOnBinding
import com.garrobex.focus.ui.dashboard.FocusFragment
import com.garrobex.focus.ui.settings.TurnOnFragment
import com.garrobex.focus.worker.service.FocusService
import com.garrobex.focus.worker.service.NotificationService
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.FocusSettings
import ui.data.DaoProvider.instance as DaoProvider

/** The dashboard's turn-on row opens TurnOnFragment; with both grants its toggle starts or stops the service. */
@RunWith(RobolectricTestRunner::class)
class TurnOnScreenTest {

    private val ui = ScreenDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        ui.resetData()
        FocusSettings.setEnable(false)
    }

    private fun grantBoth() {
        // The secure setting holds NotificationService's flattened component name, the form the
        // platform uses to list enabled notification listeners.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationService::class.java).flattenToString())
        // The call-screening grant is a role, so the RoleManager shadow records it as held.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
    }

    private fun openTurnOn(): TurnOnBinding {
        ui.launch()
        ui.tap(ui.screenIs<FocusFragment>().viewBinding.turnOnLayout)
        return ui.screenIs<TurnOnFragment>().viewBinding
    }

    private fun nextService(stopped: Boolean) =
        (if (stopped) shadowOf(app).nextStoppedService else shadowOf(app).nextStartedService)?.component?.className

    @Test
    fun withBothGrantsTheToggleStartsAndStopsTheService() {
        grantBoth()
        val turnOn = openTurnOn()
        assertTrue(turnOn.turnOnLayout.isEnabled)
        // With both grants present, the rows that ask for them are hidden.
        assertEquals(View.GONE, turnOn.notificationAccessLayout.visibility)
        assertEquals(View.GONE, turnOn.callerIDLayout.visibility)

        ui.tap(turnOn.turnOnLayout)
        assertTrue(FocusSettings.isEnable() && turnOn.turnOnSwitch.isChecked)
        assertEquals(FocusService::class.java.name, nextService(stopped = false))

        ui.db { DaoProvider.settingsDao.updateType(1, 0) }
        ui.tap(turnOn.turnOnLayout)
        assertFalse(FocusSettings.isEnable() || turnOn.turnOnSwitch.isChecked)
        // The stop is awaited, whereas the start was already recorded when tap returned.
        ui.waitUntil("service stopped") { nextService(stopped = true) == FocusService::class.java.name }
        // After turning off, mode 0's stored state reads 0.
        assertEquals(0, ui.db { DaoProvider.settingsDao.getFocus(0).first()!!.state })
    }

    @Test
    fun withoutGrantsTheToggleIsOffAndEachMissingGrantShowsItsRow() {
        val turnOn = openTurnOn()
        // With grants missing, the toggle row is disabled and both request rows show.
        assertFalse(turnOn.turnOnLayout.isEnabled)
        assertEquals(View.VISIBLE, turnOn.notificationAccessLayout.visibility)
        assertEquals(View.VISIBLE, turnOn.callerIDLayout.visibility)

        // Without the contacts permission the caller-ID button asks for it first.
        ui.tap(turnOn.btnCallerID)
        // The activity shadow records the last permission request, and the check needs
        // READ_CONTACTS among its names.
        assertTrue(shadowOf(ui.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))
    }

    @Test
    fun openingTheScreenOrLeavingItDoesNotStopTheService() {
        grantBoth()
        FocusSettings.setEnable(true)
        openTurnOn()
        // Going back and tapping again creates a fresh TurnOnFragment. settle lets its view model
        // finish its start-up work before the test checks that no stop was queued.
        ui.back()
        ui.tap(ui.screenIs<FocusFragment>().viewBinding.turnOnLayout)
        ui.settle(ui.screenIs<TurnOnFragment>().viewModel)
        assertNull(nextService(stopped = true))
        assertTrue(FocusSettings.isEnable())
    }
}
