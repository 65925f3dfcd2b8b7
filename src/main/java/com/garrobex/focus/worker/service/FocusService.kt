/*
 * Runs as a foreground service that keeps one ongoing notification showing the enabled focus mode
 * and badges for recent calls and notifications, and turns a focus on while a listed app is in the
 * foreground. onCreate posts the notification, then starts IO coroutines that collect DAO flows:
 * schedules (sync the stored focus id and record sessions), auto apps (rebuild the package map and
 * start or stop polling), and tag and task entries (badge counts). A screen receiver pauses
 * polling when the screen goes off and resumes it on unlock. The counters, autoAppMap,
 * repeatingEnabled and FocusSettings' focus id are shared between these paths, and onDestroy tears
 * them all down.
 */
package com.garrobex.focus.worker.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkBuilder

import com.garrobex.focus.FocusApplication
import com.garrobex.focus.R
import com.garrobex.focus.ui.FocusActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ui.data.DaoProvider.instance as DaoProvider
import ui.data.FocusSettings
import ui.data.ScheduleUtils
import ui.data.getApp
import ui.data.hasUsageAccess

import entity.FocusTimeEntry

import schedule.ScheduleManager

class FocusService : Service() {

    /**
     * Count of tag DAO entries newer than FocusSettings.timeOpenNotifications, shown on the
     * notifications badge; volatile because IO coroutines and the main-thread observer both write
     * it.
     */
    @Volatile
    var noCount = 0
    /**
     * Same as noCount but for task DAO entries newer than FocusSettings.timeOpenCalls, shown on
     * the calls badge.
     */
    @Volatile var callCount = 0
    /**
     * Set when the polling loop turned a focus on for an auto app; the loop only turns a focus off
     * while this is true, and updateFocusState clears it when a focus ends.
     */
    @Volatile private var repeatingEnabled = false
    fun isRepeatingEnabled(): Boolean = repeatingEnabled
    

    fun setRepeatingEnabled(w: Boolean) { repeatingEnabled = w }
    /**
     * A supervisor keeps one failing collector from cancelling the others; cancelling it in
     * onDestroy stops every coroutine launched in scope, polling included.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    /**
     * The current polling loop, or null when none runs; only touched inside the synchronized
     * restart and cancel methods.
     */
    private var job: Job? = null
    /**
     * Maps a package name to the focus id to enable while that package is in the foreground.
     */
    @Volatile private var autoAppMap = HashMap<String, Int>()
    /**
     * Guards unregisterReceiver in onDestroy, which throws for a receiver that was never
     * registered.
     */
    private var receiverRegistered = false

    /**
     * Unlike the session collector, the unlock branch restarts polling without checking whether a
     * focus is already enabled.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    cancelRepeatingJob()
                }
                Intent.ACTION_USER_PRESENT -> {
                    if (autoAppMap.isNotEmpty()) {
                        restartRepeatingJob()
                    }
                }
            }
        }
    }

    /**
     * Status 1 clears the notification counter, 0 the call counter and 2 both; any other value,
     * null included, only refreshes the notification. observeForever delivers this on the main
     * thread.
     */
    private val focusObserver = Observer<Int?> { status ->
        when (status) {
            1 -> { noCount = 0 }
            0 -> { callCount = 0 }
            2 -> { callCount = 0; noCount = 0 }
        }
        updateNotification()
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()

        scope.launch {
            val taskDao = DaoProvider.getTaskDao()
            // Seeds the badge counts once before the flows below emit their first lists.
            callCount = taskDao.countAfter(FocusSettings.timeOpenCalls)
            noCount = DaoProvider.getTagDao().countAfter(FocusSettings.timeOpenNotifications)

            // Runs on every emission of the settings list, so the schedules and focus state follow
            // each database change.
            DaoProvider.getSettingsDao().observeAll().collect { schedules ->
                val focusSchedule = schedules.firstOrNull { it.state == 1 }

                // All enabled schedules are rebuilt into intervals and handed to ScheduleManager
                // each time, not only the one in state 1.
                val allActive = schedules.filter { it.enabled == 1 }
                val intervals = ScheduleUtils.instance.buildSchedules(allActive)
                ScheduleManager.setSchedules(intervals)


                // Acts only on a change: with a schedule in state 1 and no stored id, e.g.
                // schedule 3, it stores 3 and opens a session; with none in state 1 and an id
                // stored, it closes that session, then stores -1. A switch from one state-1
                // schedule to another while an id is stored does nothing here.
                val focusId = FocusSettings.getEnableFocusId()
                if (focusSchedule != null) {
                    if (focusId < 0) {
                        FocusSettings.setEnableFocusId(focusSchedule.id)
                        updateFocusState(focusSchedule.id, true)
                        updateNotification()
                    }
                } else {
                    if (focusId >= 0) {
                        updateFocusState(FocusSettings.getEnableFocusId(), false)
                        FocusSettings.setEnableFocusId(-1)
                        updateNotification()
                    }
                }
            }
        }
        scope.launch {
            DaoProvider.getSessionDao().observeAll().collect { all ->
                // A new map is swapped in whole, so the polling loop never reads one half filled.
                val map = HashMap<String, Int>()
                for (it in all) {
                    map[it.packageName] = it.focusId
                }
                autoAppMap = map
                // Polling runs only while no focus is enabled, so an auto app cannot override a
                // focus already on.
                if (autoAppMap.isNotEmpty() && FocusSettings.getEnableFocusId() < 0) {
                    restartRepeatingJob()
                } else {
                    cancelRepeatingJob()
                }
            }
        }
        scope.launch {
            // The threshold is read on each emission, so moving it takes effect at the next
            // database change.
            DaoProvider.getTagDao().observeAll()
                .map { list -> list.filter { it.time > FocusSettings.timeOpenNotifications } }
                .collect { filtered ->
                    noCount = filtered.size
                    updateNotification()
                }
        }

        scope.launch {
            DaoProvider.getTaskDao().observeAll()
                .map { list -> list.filter { it.time > FocusSettings.timeOpenCalls } }
                .collect { filtered ->
                    callCount = filtered.size
                    updateNotification()
                }
        }

        // Registered after the coroutines start; the flag lets onDestroy unregister only what was
        // registered.
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenReceiver, filter)
        receiverRegistered = true

        // observeForever has to be called on the main thread, which onCreate runs on; onDestroy
        // removes the observer.
        getApp().focusStatus().observeForever(focusObserver)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent itself
     * is ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    // Restarts and cancels come from the main thread and from IO coroutines, one at a time.
    @Synchronized
    private fun restartRepeatingJob() {
        // Cancelling first keeps at most one polling loop alive.
        cancelRepeatingJob()
        job = launchRepeatingJob()
    }

    // Polls the foreground app every 2 seconds and switches the auto-app focus on or off.
    private fun launchRepeatingJob(): Job {
        return scope.launch {
            while (isActive) {
                val pkg = queryForegroundPackage()

                // Example: map {p: 4}, p in front, no focus enabled: repeatingEnabled becomes true
                // and updateType(1, 4) runs. Later another app in front with focus 4 and the flag
                // set: updateType(0, 4). A focus turned on by hand leaves the flag false, so the
                // loop never turns it off.
                if (autoAppMap.containsKey(pkg)) {
                    val focusId = FocusSettings.getEnableFocusId()
                    if (focusId < 0) {
                        repeatingEnabled = true
                        DaoProvider.getSettingsDao().updateType(1, autoAppMap[pkg] ?: 0)
                    }
                } else {
                    val focusId = FocusSettings.getEnableFocusId()
                    if (focusId >= 0 && isRepeatingEnabled()) {
                        DaoProvider.getSettingsDao().updateType(0, focusId)
                    }
                }
                // delay is a cancellation point, so cancelRepeatingJob ends the loop here at the
                // latest.
                delay(2000)
            }
        }
    }

    @Synchronized
    private fun cancelRepeatingJob() {
        // Cancellation is cooperative: the loop stops at its next isActive check or delay.
        job?.cancel()
        job = null
    }

    // Kept between polls, so an app still in use after its resume has left the 100 seconds looked
    // back stays the foreground app.
    private var lastResumedPackage = ""

    // Returns the package of the most recently resumed activity, the one found before when none
    // resumed within the last 100 seconds.
    private fun queryForegroundPackage(): String {
        val context = getApplication()
        // Without usage access nothing is queried and lastResumedPackage is left unchanged.
        if (!hasUsageAccess(context)) return ""

        val usm = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val end = System.currentTimeMillis()
        // Looks back 100 seconds; an app resumed earlier than that is not found again.
        val events = usm.queryEvents(end - 100_000, end)
        // One Event object is reused; getNextEvent overwrites its fields on each call.
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            // Events come in time order, so the last ACTIVITY_RESUMED seen is the newest.
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                lastResumedPackage = event.packageName
            }
        }
        return lastResumedPackage
    }

    // Records a focus session; a session closed within 5 seconds of opening is discarded.
    private suspend fun updateFocusState(focusId: Int, enable: Boolean) {
        // The open time is stored even for a negative id, and the entry is inserted with an end of
        // 0 to mark the session as still open.
        if (enable) {
            val current = System.currentTimeMillis()
            FocusSettings.setTimeOpen(current)
            if (focusId >= 0) {
                DaoProvider.getNoteDao().insert(
                    FocusTimeEntry(current, 0, focusId)
                )
            }
        } else {

            // Clearing the flag keeps the polling loop from later turning off a focus it did not
            // turn on; polling restarts because no focus is on now.
            repeatingEnabled = false
            if (autoAppMap.isNotEmpty()) {
                restartRepeatingJob()
            }

            val current = System.currentTimeMillis()
            // Example: opened at 10_000 and closed at 13_000 gives 3000 < 5000, so the entry
            // starting at 10_000 is deleted. Closed at 16_000, an entry (10_000, 16_000, id) is
            // inserted instead.
            if (current - FocusSettings.getTimeOpen() < 5000) {
                DaoProvider.getNoteDao().deleteByStart(FocusSettings.getTimeOpen())
                return
            }

            if (focusId >= 0) {
                DaoProvider.getNoteDao().insert(
                    FocusTimeEntry(FocusSettings.getTimeOpen(), System.currentTimeMillis(), focusId)
                )
            }
        }
    }


    // Posts run one at a time, so the last post holds the counters' latest values.
    @Synchronized
    private fun updateNotification() {
        // The whole notification is rebuilt on each call; posting under id 1202, the same id
        // startForeground used, replaces the foreground notification.
        val intent = Intent(this, FocusActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(
            this,
            FocusApplication.CHANNEL_ID
        )

        val remoteViews = RemoteViews(packageName, R.layout.notification)
        val id = FocusSettings.getEnableFocusId()

        remoteViews.setTextViewText(
            R.id.status,
            if (id < 0) getString(R.string.no_focus_on)
            else "${FocusSettings.getModeName(this, id)} ON"
        )

        // Each badge container is hidden while its count is zero.
        remoteViews.setViewVisibility(R.id.callContainer, if (callCount > 0) View.VISIBLE else View.GONE)
        remoteViews.setViewVisibility(R.id.noContainer, if (noCount > 0) View.VISIBLE else View.GONE)

        remoteViews.setTextViewText(R.id.callBadge, callCount.toString())
        remoteViews.setTextViewText(R.id.noBadge, noCount.toString())
        // The pending intents are rebuilt each time, so the close link follows the focus currently
        // enabled.
        remoteViews.setOnClickPendingIntent(R.id.callContainer, createCallIntent())
        remoteViews.setOnClickPendingIntent(R.id.noContainer, createNoIntent())
        remoteViews.setOnClickPendingIntent(R.id.closeContainer, createCloseIntent())

        notificationBuilder
            .setContent(remoteViews)
            .setSmallIcon(
                if (id < 0) R.drawable.ic_nothing
                else FocusSettings.getModeIcon(id)
            )
            .setVisibility(Notification.VISIBILITY_SECRET)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setChannelId(FocusApplication.CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(1202, notificationBuilder.build())
    }

    /**
     * Posted first in onCreate, before any count is loaded, so it sets no badges or badge click
     * targets; updateNotification fills those in later.
     */
    private fun showForegroundNotification() {
        val intent = Intent(this, FocusActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder =
            NotificationCompat.Builder(this, FocusApplication.CHANNEL_ID)
        val id = FocusSettings.getEnableFocusId()


        val remoteViews = RemoteViews(packageName, R.layout.notification)
        remoteViews.setTextViewText(R.id.status,
            if (id >= 0) "${FocusSettings.getModeName(this, id)} ON" else getString(R.string.no_focus_on)
        )
        remoteViews.setOnClickPendingIntent(R.id.closeContainer, createCloseIntent())

        notificationBuilder
            .setContent(remoteViews)
            .setSmallIcon(
                if (id >= 0) FocusSettings.getModeIcon(id)
                else R.drawable.ic_nothing
            )
            .setVisibility(Notification.VISIBILITY_SECRET)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setChannelId(FocusApplication.CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(pendingIntent)

        startForeground(1202, notificationBuilder.build())
    }

    fun createCloseIntent(): PendingIntent {
        // With no focus enabled the link opens the turn-on screen; otherwise it opens the detail
        // of the enabled focus.
        var fragId = if (getFocusId() < 0) R.id.turnOnFragment else R.id.focusDetailFragment

        val deepLinkBuilder = NavDeepLinkBuilder(this).setGraph(R.navigation.nav_graph)

        val args = Bundle().apply {
            putBoolean("is_deep_link", true)
            // With no focus enabled, mode 0 stands in for the id, label and delete flag.
            val focusId = if (getFocusId() < 0) 0 else getFocusId()
            putInt("arg_frag_focus_id", focusId)
            putString("arg_frag_label", FocusSettings.getModeName(this@FocusService, focusId))
            // Modes 0 and 1 come with the app: their detail shows no delete.
            putBoolean("arg_frag_avoid_remove", focusId == 1 || focusId == 0)
        }

        return deepLinkBuilder
            .setDestination(fragId) // deep link destination
            .setArguments(args)
            .setComponentName(FocusActivity::class.java)
            .createPendingIntent()
    }

    /**
     * Returns the stored enabled focus id, -1 once a focus has been turned off here.
     */
    fun getFocusId() = FocusSettings.getEnableFocusId()

    /**
     * Opens the disallowed-items screen with type 0, the calls list; createNoIntent opens the same
     * screen with type 1.
     */
    fun createCallIntent(): PendingIntent {
        val deepLinkBuilder = NavDeepLinkBuilder(this).setGraph(R.navigation.nav_graph)

        val args = Bundle().apply {
            putBoolean("is_deep_link", true)
            putInt("arg_frag_type", 0) //FOCUS CALLS
        }

        return deepLinkBuilder
            .setDestination(R.id.disallowedNotificationsFragment) // deep link destination
            .setArguments(args)
            .setComponentName(FocusActivity::class.java)
            .createPendingIntent()
    }

    fun createNoIntent(): PendingIntent {
        val deepLinkBuilder = NavDeepLinkBuilder(this).setGraph(R.navigation.nav_graph)

        val args = Bundle().apply {
            putBoolean("is_deep_link", true)
            putInt("arg_frag_type", 1) // FOCUS NOTIFICATIONS
        }

        return deepLinkBuilder
            .setDestination(R.id.disallowedNotificationsFragment) // deep link destination
            .setArguments(args)
            .setComponentName(FocusActivity::class.java)
            .createPendingIntent()
    }

    /**
     * The coroutines are cancelled through supervisorJob; cancelRepeatingJob after it only clears
     * the job reference, since the polling loop was a child of that scope.
     */
    override fun onDestroy() {
        stopForeground(true)
        if (receiverRegistered) {
            unregisterReceiver(screenReceiver)
            receiverRegistered = false
        }
        ScheduleManager.cancelAll()
        supervisorJob.cancel()
        cancelRepeatingJob()

        getApp().focusStatus().removeObserver(focusObserver)
        super.onDestroy()
    }

    companion object
}
