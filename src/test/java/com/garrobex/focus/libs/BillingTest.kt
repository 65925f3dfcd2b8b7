/*
 * Feeds BillManager one purchase update whose signature does not verify. It then checks that the
 * paid flag, set to true beforehand, is cleared and that the thanks callback never runs.
 */
package com.garrobex.focus.libs

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.garrobex.focus.billing.BillManager
import com.garrobex.focus.ui.UiTestSupport
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.data.FocusSettings

/** A purchase that fails signature verification leaves the app unpaid (with no store, DonateScreenTest shows nothing is bought). */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Test
    fun unverifiablePurchaseLeavesTheAppUnpaid() {
        // Starting as paid means the wait below can only pass if the manager actively clears the
        // flag.
        FocusSettings.purchased = true
        var thanked = false
        val manager = BillManager { thanked = true }
        val json = """{"orderId":"GPA.1","packageName":"com.garrobex.focus","productId":"2","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"token"}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // An OK result carrying a single purchase with purchaseState 0, whose signature string
        // does not verify against the JSON.
        manager.onPurchasesUpdated(ok, mutableListOf(Purchase(json, "c2lnbmF0dXJl")))
        // The flag may change after onPurchasesUpdated returns, so it is polled until cleared
        // rather than read once.
        UiTestSupport.waitFor { !FocusSettings.purchased }
        assertFalse(thanked)
    }
}
