/*
 * Drives the main screen's calls and notifications rows into DisallowedNotificationsFragment, with
 * calls on tab 0 and notifications on tab 1. Tapping a notification row opens
 * DisallowedDetailsFragment. setUp stores one call and two Chat notifications relative to a fixed
 * now. Both lists are marked as last opened a minute earlier. The tests check bold unseen titles
 * and the intents started by taps. They also check how leaving updates the seen times and the
 * app's focus status.
 */
package com.garrobex.focus.screens

import android.content.Intent
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import app.databinding.DisallowedNotificationBinding
import app.databinding.FocusBinding
import com.garrobex.focus.R
import com.garrobex.focus.ui.dashboard.FocusFragment
import com.garrobex.focus.ui.dashboard.disallowed.DisallowedDetailsFragment
import com.garrobex.focus.ui.dashboard.disallowed.DisallowedNotificationsFragment
import entity.CallEntry
import entity.NotificationEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.FocusSettings
import ui.data.getApp
import util.TimeUtils
import ui.data.DaoProvider.instance as DaoProvider

/** The held-back calls and notifications, and one app's notifications. */
@RunWith(RobolectricTestRunner::class)
class HeldBackScreenTest {

    private val ui = ScreenDriver()
    /**
     * This timestamp is taken once per test; every stored entry and seen time is set relative to
     * it.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        ui.resetData()
        FocusSettings.setEnable(true)
        // Both lists were last opened a minute ago, so entries newer than that count as unseen.
        FocusSettings.timeOpenCalls = now - 60_000
        FocusSettings.timeOpenNotifications = now - 60_000
        ui.installApp("com.example.chat", "Chat")
        ui.db {
            // The call and Hello share row id 1, which the tab-switch test relies on.
            DaoProvider.taskDao.insert(CallEntry(0, "5550100", "Ann", now - 1000, id = 1))
            DaoProvider.tagDao.insert(NotificationEntry(1, "com.example.chat", "Hello", "How are you", now - 2000, id = 1))
            // Old news is two minutes old, older than the last open, so it counts as seen.
            DaoProvider.tagDao.insert(NotificationEntry(1, "com.example.chat", "Old news", "seen", now - 120_000, id = 2))
        }
    }

    /**
     * Launches, taps the chosen row on the main screen and returns the list's binding; both rows
     * lead to the same fragment.
     */
    private fun open(row: (FocusBinding) -> android.view.View): DisallowedNotificationBinding {
        ui.launch()
        ui.tap(row(ui.screenIs<FocusFragment>().viewBinding))
        return ui.screenIs<DisallowedNotificationsFragment>().binding
    }

    private fun title(row: android.view.View) = row.findViewById<TextView>(R.id.title)

    @Test
    fun heldBackCallsAndNotificationsAreListedAndLeavingMarksThemSeen() {
        val list = open { it.notificationLayout }
        val hello = ui.rowWithText(list.rvStatistic, "Hello")
        // Hello is newer than the last open, so its title is bold; a null typeface counts as
        // normal.
        assertEquals(Typeface.BOLD, title(hello).typeface?.style ?: Typeface.NORMAL)
        assertEquals(Typeface.NORMAL, title(ui.rowWithText(list.rvStatistic, "Old news")).typeface?.style ?: Typeface.NORMAL)

        ui.tap(list.groupButton.getChildAt(0)) // calls
        ui.tap(ui.rowWithText(list.rvStatistic, "Ann"))
        // Tapping a call opens the dialer with its number rather than placing the call.
        val dial = shadowOf(ui.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5550100", dial.dataString)

        ui.tap(list.groupButton.getChildAt(1)) // notifications
        ui.tap(ui.rowWithText(list.rvStatistic, "Hello"))
        // Leaving the list marks both shown tabs seen and tells FocusService to clear both badges.
        ui.screenIs<DisallowedDetailsFragment>()
        // Calls are marked seen at a time no earlier than this test's now.
        assertTrue(FocusSettings.timeOpenCalls >= now)
        // The status depends on which tabs were shown: 2 here for both tabs, 0 for calls only, 1
        // for notifications only.
        assertEquals(2, getApp().focusStatus().value)
    }

    @Test
    fun oneAppsNotificationsAreListedAndATapLaunchesTheApp() {
        val list = open { it.notificationLayout }
        ui.tap(ui.rowWithText(list.rvStatistic, "Hello"))

        val details = ui.screenIs<DisallowedDetailsFragment>().viewBinding
        // The details mark notifications seen up to the tapped one.
        assertEquals(now - 2000 + 1, FocusSettings.timeOpenNotifications)
        ui.rowWithText(details.recyclerView, "Old news")
        val hello = ui.rowWithText(details.recyclerView, "Hello")
        assertEquals(TimeUtils.formatTime(now - 2000), hello.findViewById<TextView>(R.id.time).text.toString())
        // The row's focus icon is the mode icon for the notification's first value, 1.
        assertEquals(FocusSettings.getModeIcon(1),
            shadowOf(hello.findViewById<ImageView>(R.id.focus).drawable).createdFromResId)
        ui.tap(hello)
        // Tapping the row launches Chat's package.
        assertEquals("com.example.chat", shadowOf(ui.activity).nextStartedActivity.component?.packageName)
    }

    @Test
    fun aCallAndANotificationWithTheSameRowIdAreNotMistakenOnATabSwitch() {
        // Opening from the calls row starts on the calls tab.
        val list = open { it.incomingCallsLayout }
        ui.rowWithText(list.rvStatistic, "Ann")

        ui.tap(list.groupButton.getChildAt(1))

        ui.rowWithText(list.rvStatistic, "Hello")
        // After the switch, the call with row id 1 must not remain in place of Hello, which has
        // the same id.
        assertFalse(ui.texts(list.rvStatistic).contains("Ann"))
    }

    @Test
    fun leavingAfterOnlyTheCallsTabMarksOnlyCallsSeen() {
        open { it.incomingCallsLayout }
        ui.back()
        assertTrue(FocusSettings.timeOpenCalls >= now)
        // Notifications keep their earlier seen time, because that tab was never shown.
        assertEquals(now - 60_000, FocusSettings.timeOpenNotifications)
        assertEquals(0, getApp().focusStatus().value)
    }

    @Test
    fun comingBackFromAnAppsNotificationsAndLeavingMarksOnlyNotificationsSeen() {
        val list = open { it.notificationLayout }
        ui.tap(ui.rowWithText(list.rvStatistic, "Hello"))
        ui.screenIs<DisallowedDetailsFragment>()
        // The first back returns from the details to the list, and the second returns from the
        // list to the main screen.
        ui.back()
        ui.screenIs<DisallowedNotificationsFragment>()
        ui.back()
        ui.screenIs<FocusFragment>()
        // Calls stay unseen, because the calls tab was never shown.
        assertEquals(now - 60_000, FocusSettings.timeOpenCalls)
        assertEquals(1, getApp().focusStatus().value)
    }
}
