/*
 * Application object that publishes itself through the companion's instance on start and registers
 * the channel for the focus status notification. focusStatus() hands every caller the same
 * LiveData.
 */
package com.garrobex.focus

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.lifecycle.MutableLiveData

/**
 * The application object that getApp() returns.
 */
class FocusApplication : Application() {

    // What the user has just seen of the held-back lists: 0 calls, 1 notifications, 2 both.
    private val status = MutableLiveData<Int>()

    fun focusStatus(): MutableLiveData<Int> = status

    override fun onCreate() {
        super.onCreate()
        // Set first thing in onCreate; reading instance before this point throws, since it is
        // lateinit.
        instance = this
        // The channel FocusService posts its status notification to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.focus_channel), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    companion object {
        const val CHANNEL_ID = "10001"

        lateinit var instance: FocusApplication
            private set
    }
}
