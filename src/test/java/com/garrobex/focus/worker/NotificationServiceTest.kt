/*
 * Feeds StatusBarNotifications to NotificationService's onNotificationPosted as the system would,
 * then reads what stayed in the active list and what was stored in tagDao. setUp resets the
 * database and the shared listener shadow. It then puts focus 3 on, both in the table and in
 * FocusSettings, before creating the service, so every test starts with holding back active. Tests
 * vary the allowed apps, the notification flags or the settings, and tearDown destroys the
 * service.
 */
package com.garrobex.focus.worker

import android.app.Notification
import android.graphics.Typeface
import android.os.Process
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import android.text.style.StyleSpan
import com.garrobex.focus.R
import com.garrobex.focus.worker.WorkerTestSupport.drain
import com.garrobex.focus.worker.WorkerTestSupport.resetDatabase
import com.garrobex.focus.worker.WorkerTestSupport.runIo
import com.garrobex.focus.worker.service.NotificationService
import entity.Focus
import entity.NotificationEntry
import k7.FocusApp
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationListenerService
import ui.data.DaoProvider
import ui.data.FocusSettings
import ui.data.getApp

/** NotificationService: which posted notifications are held back and stored. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    private val db = DaoProvider.instance
    private lateinit var service: NotificationService
    /**
     * Gives each built notification its own id, and so its own key. It also shifts the post time,
     * so stored rows sort in posting order.
     */
    private var nextId = 1

    @Before
    fun setUp() {
        resetDatabase()
        ShadowNotificationListenerService.reset()
        runIo { db.settingsDao.insert(Focus(3, state = 1)) }
        FocusSettings.setEnable(true)
        FocusSettings.setEnableFocusId(3)
        service = Robolectric.buildService(NotificationService::class.java).create().get()
    }

    @After
    fun tearDown() = service.onDestroy()

    private fun sbn(pkg: String, title: CharSequence, text: String, flags: Int = 0): StatusBarNotification {
        val notification = Notification.Builder(getApp(), "10001")
            .setSmallIcon(R.drawable.ic_nothing)
            .setContentText(text)
            .build()
        // The title is written straight into extras so it reaches the service exactly as given,
        // spans included.
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title)
        notification.flags = notification.flags or flags
        // The post time is 1 000 plus the already incremented id, so a later notification always
        // has a later time.
        return StatusBarNotification(pkg, pkg, nextId++, null, 10_123, 0, notification, Process.myUserHandle(), null, 1_000L + nextId)
    }

    // Posts sbn as the system would and waits until the service has handled it.
    private fun post(sbn: StatusBarNotification) {
        // Adding it to the active list first gives the service something to cancel, and cancelling
        // removes it from that list.
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        drain(service)
    }

    private fun active() = service.activeNotifications.map { it.key }

    private fun stored() = runIo { db.tagDao.observeAll().first() }.sortedBy { it.time }

    @Test
    fun aNotificationOfAnAppNotAllowedIsCancelledAndStored() {
        val chat = sbn("com.example.chat", "Ann", "See you at six")

        post(chat)

        assertTrue(chat.key !in active())
        // The stored row takes its time from the post time. The id is zeroed before comparing
        // because the database assigns it.
        assertEquals(listOf(NotificationEntry(3, "com.example.chat", "Ann", "See you at six", chat.postTime)),
            stored().map { it.copy(id = 0) })
    }

    @Test
    fun allowedOngoingPinnedAndOwnNotificationsPass() {
        // FocusApp allows this package under focus 3. The ongoing and no-clear notifications and
        // the app's own one pass without any rule.
        runIo { db.focusDao.insertAll(listOf(FocusApp("com.example.bank", 3))) }
        val passing = listOf(
            sbn("com.example.bank", "Bank", "Code 1234"),
            sbn("com.example.music", "Song", "Playing", Notification.FLAG_ONGOING_EVENT),
            sbn("com.example.vpn", "VPN", "Connected", Notification.FLAG_NO_CLEAR),
            sbn(getApp().packageName, "Focus", "Status")
        )

        passing.forEach { post(it) }

        assertEquals(passing.map { it.key }, active())
        assertTrue(stored().isEmpty())
    }

    @Test
    fun nothingIsHeldBackWhenTurnedOffOrNoFocusIsOn() {
        FocusSettings.setEnable(false)
        val whileOff = sbn("com.example.chat", "Ann", "one")
        post(whileOff)

        FocusSettings.setEnable(true)
        FocusSettings.setEnableFocusId(-1)
        val noFocus = sbn("com.example.chat", "Ann", "two")
        post(noFocus)

        assertEquals(listOf(whileOff.key, noFocus.key), active())
        assertTrue(stored().isEmpty())
    }

    @Test
    fun aRepeatIsCancelledButStoredOnceAndStyledTitlesAreKept() {
        val first = sbn("com.example.chat", "Ann", "hi")
        val repeat = sbn("com.example.chat", "Ann", "hi")
        val styled = SpannableString("Bob").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 3, 0) }
        val other = sbn("com.example.chat", styled, "hi")

        listOf(first, repeat, other).forEach { post(it) }

        assertTrue(active().isEmpty())
        // The identical second post is cancelled but not stored again. The bold title is stored as
        // plain text equal to the string.
        assertEquals(listOf("Ann", "Bob"), stored().map { it.title })

        // Posted back to back, each repeat is still checked against the post before it.
        repeat(10) { round -> repeat(2) { service.onNotificationPosted(sbn("com.example.chat", "Ann", "Round $round")) } }
        drain(service)
        assertEquals(12, stored().size)
    }

    @Test
    fun rebindIsAskedForOnlyWhileTurnedOn() {
        service.onListenerDisconnected()
        // The shadow counts rebind requests since setUp reset it, so the count staying at one
        // below shows no request was made while turned off.
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount())

        FocusSettings.setEnable(false)
        service.onListenerDisconnected()
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount())
    }
}
