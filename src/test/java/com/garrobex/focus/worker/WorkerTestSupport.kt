/*
 * Helpers for Robolectric tests of the app's services and database. A test first empties the
 * tables, then makes suspend calls that block on the IO dispatcher. It then waits in one of two
 * ways: it pumps the main looper until a condition holds, or it joins the coroutines a component
 * launched through a private field. Last, it reads FocusService's posted notification and inflates
 * its custom view to check the status text and badges.
 */
package com.garrobex.focus.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrobex.focus.R
import com.garrobex.focus.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ui.data.getApp

/** Shared steps of the data and worker tests: clean tables, waits for the app's own threads. */
object WorkerTestSupport {

    // The database outlives a single test in the sandbox, so each test starts from empty tables.
    fun resetDatabase() = runIo { AppDatabase.getInstance(getApp()).clearAllTables() }

    /**
     * Blocks the calling test thread while block runs on an IO thread, so database work stays off
     * the main looper's thread.
     */
    fun <T> runIo(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    // Runs the main looper until condition holds, for work the services finish on other threads.
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Idles before each check, so the condition sees work already posted to the main
            // thread; even with a zero timeout the condition is tried once before check throws
            // IllegalStateException.
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    // Waits for every coroutine owner started in its private Job or CoroutineScope `field`.
    fun drain(owner: Any, field: String = "job") {
        val value = owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner)
        // Snapshots the direct children once, so a coroutine started after toList() is not waited
        // for; a field that is neither a CoroutineScope nor a Job fails the cast.
        runBlocking { ((value as? CoroutineScope)?.coroutineContext?.job ?: value as Job).children.toList().joinAll() }
    }

    // FocusService's status notification, as posted to the NotificationManager.
    fun statusNotification(): Notification? {
        val manager = getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(1202)
    }

    // The notification's custom view, inflated as the status bar would.
    fun Notification.view(): View = contentView.apply(getApp(), FrameLayout(getApp()))

    fun View.statusText(): String = findViewById<TextView>(R.id.status).text.toString()

    // The badges as shown: null when the badge is hidden.
    fun View.badge(container: Int, badge: Int): String? =
        if (findViewById<View>(container).visibility == View.VISIBLE) findViewById<TextView>(badge).text.toString() else null
}
