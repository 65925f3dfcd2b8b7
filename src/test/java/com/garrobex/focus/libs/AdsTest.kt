/*
 * Each check launches a fresh activity after changing the two stored flags, so each launch reads
 * the values set just before it.
 */
package com.garrobex.focus.libs

import com.garrobex.focus.ui.UiTestSupport
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.data.FocusSettings

/** BaseActivity adds an ad box to bnContainer only when the service is turned on and nothing was purchased. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun adBoxOnlyWhenTurnedOnAndNotPurchased() {
        FocusSettings.setEnable(true)
        FocusSettings.purchased = false
        val shown = UiTestSupport.launch().binding.bnContainer
        assertEquals(1, shown.childCount)
        assertTrue(shown.getChildAt(0) is AdView)

        FocusSettings.purchased = true
        assertEquals(0, UiTestSupport.launch().binding.bnContainer.childCount)

        // With purchased back at false, turning the service off is enough to leave the container
        // empty.
        FocusSettings.purchased = false
        FocusSettings.setEnable(false)
        assertEquals(0, UiTestSupport.launch().binding.bnContainer.childCount)
    }
}
