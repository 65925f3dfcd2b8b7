package com.garrobex.focus.libs

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.garrobex.focus.billing.BillManager
import com.garrobex.focus.model.DonateItem
import com.garrobex.focus.ui.UiTestSupport
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.data.FocusSettings

/** J20: a purchase that fails signature verification leaves the app unpaid; with no store nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Test
    fun unverifiablePurchaseLeavesTheAppUnpaid() {
        FocusSettings.purchased = true
        var thanked = false
        val manager = BillManager { thanked = true }
        val json = """{"orderId":"GPA.1","packageName":"com.garrobex.focus","productId":"2","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"token"}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        manager.onPurchasesUpdated(ok, mutableListOf(Purchase(json, "c2lnbmF0dXJl")))
        UiTestSupport.waitFor { !FocusSettings.purchased }
        assertFalse(thanked)
    }

    @Test
    fun withoutAStoreNothingIsBought() {
        FocusSettings.purchased = false
        val activity = UiTestSupport.launch()
        activity.billManager.purchase(activity, DonateItem("2", "Coffee", "A coffee", -1))
        // The purchase runs on the IO dispatcher; a started billing flow would be posted to the main thread.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(FocusSettings.purchased)
    }
}
