/*
 * Makes launchBillingFlow succeed at once with no store UI. It builds the purchase JSON for the
 * flow's SKU, saves it in a private preferences file under a key made from its token, and then
 * hands it to the client's own PurchasesUpdatedListener. The call returns OK straight away, but
 * the listener only runs when the test idles the main looper.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * Tests only: the billing stand-in's client where the buyer pays (`@Config(shadows = [PayingStore::class])`).
 * A launched flow ends with the purchase, kept where the stand-in's store reads its purchases.
 */
@Implements(BillingClientImpl::class)
class PayingStore {
    /**
     * Robolectric injects the client being shadowed here, so the method can reach its private
     * fields.
     */
    @RealObject
    private lateinit var client: BillingClientImpl

    @Implementation
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val details = params.skuDetails
        // A fresh random token per flow gives each purchase its own preferences key, so a second
        // purchase is stored beside the first instead of replacing it.
        val token = UUID.randomUUID().toString()
        // autoRenewing follows the SKU type: true for SUBS and false for INAPP. The signature
        // passed with the JSON is empty.
        val purchase = Purchase(JSONObject().put("orderId", "GPA." + token.take(18)).put("packageName", activity.packageName)
            .put("productId", details.sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
            .put("purchaseToken", token).put("acknowledged", false)
            .put("autoRenewing", details.type == BillingClient.SkuType.SUBS).toString(), "")
        // apply() puts the entry in the in-memory preferences at once and only queues the disk
        // write.
        activity.applicationContext.getSharedPreferences("billing_stand_in_store", Context.MODE_PRIVATE).edit()
            .putString("purchase:$token", purchase.originalJson).apply()
        val listener = ReflectionHelpers.getField<PurchasesUpdatedListener>(client, "purchasesUpdatedListener")
        val ok = BillingResult(BillingClient.BillingResponseCode.OK, "")
        // Posting instead of calling lets the method return before the purchase is delivered, so
        // the listener sees it only after the caller's own code has finished.
        Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(ok, listOf(purchase)) }
        return ok
    }
}
