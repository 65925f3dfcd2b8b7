/*
 * Connects to Google Play Billing when its lifecycle owner is created. Once setup succeeds, it
 * loads the in-app products and the user's existing purchases into the schedule DAO, and keeps the
 * product details in memory so purchase can start a billing flow for a chosen item. Purchase
 * updates from Play are signature-checked, written back per sku, and copied to
 * FocusSettings.purchased, with purchaseDone called on the main thread when that flag ends true.
 * All billing and database work runs in an IO scope whose SupervisorJob is cancelled on destroy.
 * create must run before any other call, because billingClient is only assigned there.
 */
package com.garrobex.focus.billing

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import security.BillingSecurity
import model.SkuInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garrobex.focus.model.DonateItem as ProductItem
import ui.data.DaoProvider.instance as DaoProvider
import ui.data.FocusSettings
import ui.data.getApp

class BillManager(private val purchaseDone: () -> Unit) : LifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    val logTag = "BillManager"
    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and cancelling job in
     * destroy stops everything launched here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private lateinit var billingClient: BillingClient
    /**
     * Filled by querySkuDetails, so it stays empty until billing setup succeeds and purchase
     * launches nothing before then.
     */
    private var skuDetailsList: List<SkuDetails> = emptyList()

    private fun isSignatureValid(purchase: Purchase) =
        BillingSecurity.verifyPurchase(purchase.originalJson, purchase.signature)

    private suspend fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(listOf("0", "1", "2", "3", "4"))
            .setType(
                BillingClient.SkuType.INAPP
            )
        val skuList: List<SkuDetails>? =
            billingClient.querySkuDetails(params.build()).skuDetailsList
        // skuDetailsList may be null when the query fails, and orEmpty keeps the cached list
        // non-null.
        skuDetailsList = skuList.orEmpty()

        val purachseList: List<Purchase> =
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP).purchasesList

        // Pair every product with the purchase that contains its sku, if any
        val skusList = skuList?.map {
            // A purchase can list several skus, and the first purchase containing this sku is
            // used. With no match, purchaseTime is null and purchaseState is stored as -1.
            val purchase = purachseList.firstOrNull { p -> p.skus.contains(it.sku) }
            SkuInfo(
                sku = it.sku,
                description = it.description,
                price = it.price,
                type = it.type,
                title = it.title,
                purchaseTime = purchase?.purchaseTime,
                purchaseState = purchase?.purchaseState ?: -1
            )
        }
        Log.i(logTag, "querySkuDetails: ${skusList?.size ?: 0}")
        // When no details came back, nothing is written, so stored rows keep their earlier values.
        if (skusList.isNullOrEmpty()) {
            return
        }
        DaoProvider.scheduleDao.upsertSkus(skusList)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        billingClient = BillingClient.newBuilder(getApp())
            .setListener(this).enablePendingPurchases()
            .build()
        billingClient.startConnection(this)
    }

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Any other response code, such as a user cancellation, leaves the stored rows and the
        // purchased flag untouched.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch {
                var sucess = false
                purchases?.forEach { p ->
                    if (isSignatureValid(p)) {
                        p.skus.forEach {
                            Log.i(logTag, "onPurchasesUpdated: $it")
                            // The flag is reassigned for every sku, so after the loop it holds the
                            // state of the last validly signed purchase; for example, updates [P1
                            // PURCHASED, P2 PENDING] end with false.
                            sucess = p.purchaseState == Purchase.PurchaseState.PURCHASED
                            DaoProvider.scheduleDao.updatePurchase(
                                sku = it,
                                purchaseTime = p.purchaseTime,
                                purchaseState = p.purchaseState
                            )
                        }
                    } else {
                        // Purchases with an invalid signature are only logged, neither stored nor
                        // counted toward the flag.
                        Log.i(logTag, "onPurchasesUpdated: !isSignatureValid")
                    }
                }
                // The flag is written even when false, so an update with no purchased item clears
                // the setting.
                FocusSettings.purchased = sucess
                // Switches to the main thread before calling purchaseDone.
                withContext(Dispatchers.Main) {
                    if (sucess) {
                        purchaseDone()
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        job.cancel()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Products are loaded only after a successful connection, and a failed setup queries
        // nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch {
                querySkuDetails()
            }
        }
    }

    override fun onBillingServiceDisconnected() {

    }

    fun purchase(activity: Activity, it: ProductItem) {
        scope.launch {
            // Only a product that querySkuDetails returned can start the flow.
            val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.firstOrNull { d -> d.sku == it.type } ?: return@launch)
            billingClient.launchBillingFlow(activity, params.build())
        }
    }
}
