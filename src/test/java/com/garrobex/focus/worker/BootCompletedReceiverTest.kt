/*
 * Checks two things: the manifest registers BootCompletedReceiver as the only receiver for the
 * boot broadcast, and a boot starts no service until FocusSettings is enabled. Once it is enabled,
 * a boot starts FocusService.
 */
package com.garrobex.focus.worker

import android.content.Intent
import android.os.Looper
import com.garrobex.focus.worker.receiver.BootCompletedReceiver
import com.garrobex.focus.worker.service.FocusService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.FocusSettings
import ui.data.getApp

/** BootCompletedReceiver: FocusService after boot, only when turned on. */
@RunWith(RobolectricTestRunner::class)
class BootCompletedReceiverTest {

    private fun boot() {
        getApp().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The broadcast is delivered on the main looper, so the looper is idled before anyone
        // reads which services were started.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootStartsFocusServiceOnlyWhenTurnedOn() {
        val app = shadowOf(getApp())
        assertEquals(listOf(BootCompletedReceiver::class.java),
            app.getReceiversForIntent(Intent(Intent.ACTION_BOOT_COMPLETED)).map { it.javaClass })

        boot()
        assertNull(app.nextStartedService)

        FocusSettings.setEnable(true)
        boot()
        assertEquals(FocusService::class.java.name, app.nextStartedService.component!!.className)
    }
}
