package com.garrobex.focus.worker.service

import android.app.Notification
import android.content.ComponentName
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.FocusSettings
import entity.NotificationEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NotificationService: NotificationListenerService() {

    val tag = NotificationService::class.java.name
    /**
     * Written from coroutines on IO threads, hence volatile.
     */
    @Volatile private var lastTitle = ""
    @Volatile private var lastText = ""

    private val job = SupervisorJob()
    // One coroutine starts at a time, in the order of posting, and the lock keeps each one whole, so
    // a repeat is checked against the notification posted before it.
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + job)
    private val posting = Mutex()

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onListenerDisconnected() {
        // Rebind is requested only while the feature is enabled; a null setting counts as off.
        if (FocusSettings.isEnable() == true)
            requestRebind(ComponentName(this, NotificationService::class.java))
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        scope.launch { posting.withLock {
            val db = DaoProvider
            val pkg = sbn.packageName.toString()

            // Ongoing, non-clearable and own notifications are left alone, as is everything while
            // disabled.
            if (!sbn.isClearable || sbn.isOngoing || FocusSettings.isEnable() != true || pkg == packageName)
                return@launch

            val focusId = FocusSettings.getEnableFocusId()
            // A negative ID means no focus is active.
            if (focusId < 0)
                return@launch

            // An app rule for this focus lets the notification through.
            if (db.getFocusDao().findAppRule(focusId, pkg) != null)
                return@launch

            // Cancelled before the duplicate check, so repeats are still removed but stored only
            // once.
            cancelNotification(sbn.key)

            val title = sbn.notification?.extras?.getCharSequence(Notification.EXTRA_TITLE, "")?.toString() ?: ""
            // the text may be a Spannable, so it is converted with toString()
            val text = sbn.notification?.extras?.getCharSequence(Notification.EXTRA_TEXT, "")?.toString() ?: ""

            if (text.isNotEmpty() && title.isNotEmpty() && (title != lastTitle || text != lastText)) {
                Log.i(tag, "onNotificationPosted")
                db.getTagDao().insert(NotificationEntry(focusId, pkg, title, text, sbn.postTime))
            }

            // remember the last title and text to skip repeated posts of the same notification
            lastTitle = title
            lastText = text
        } }
    } // onNotificationPosted
}
