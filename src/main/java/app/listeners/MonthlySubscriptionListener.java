/*
 * Handles purchase status from the subscription billing client on the splash screen. The monthly
 * id sets the monthly premium flag, the yearly id sets the general premium flag, and any other sku
 * clears both. Afterwards it empties the client's details list and drops its listener.
 */
package app.listeners;

import android.util.Log;

import app.prilavio.grid.forinstagram.post.views.activities.ActSplash;

import app.billing.BillingManager;
import app.billing.PurchaseCallback;

import com.android.billingclient.api.SkuDetails;

import helpers.ConsentHelper;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MonthlySubscriptionListener implements PurchaseCallback {
    public final ActSplash splash;

    public MonthlySubscriptionListener(ActSplash splash) {
        this.splash = splash;
    }

    /**
     * No work is needed when a product is selected.
     */
    @Override
    public void onSkuSelected(String sku, SkuDetails skuDetails) {

    }

    @Override
    public void onPurchaseStatus(boolean owned, String sku, SkuDetails skuDetails) {
        CharSequence localClassName = splash.getLocalClassName();

        Log.d(String.valueOf(localClassName), "onItemOwnedUpdatePreview  " + owned + "  " + sku);
        boolean hasSku = false;
        if (sku.length() > 0) {
            hasSku = true;
        }
        // sku must be non-null; an empty string fails both checks and reaches the clearing branch.
        if (hasSku && Intrinsics.areEqual(sku, "monthly_subscription")) {
            ActSplash activity = splash;
            ConsentHelper consentHelper = activity.prefs;
            if (consentHelper != null) {

                consentHelper.setMonthlyPremium(owned, activity);
            }
        } else if (sku.length() > 0 && Intrinsics.areEqual(sku, "yearly_subscription")) {
            ActSplash activity2 = splash;
            ConsentHelper consentHelper2 = activity2.prefs;
            if (consentHelper2 != null) {

                consentHelper2.setPremium(owned, activity2);
            }
        } else {
            ActSplash activity3 = splash;
            ConsentHelper consentHelper3 = activity3.prefs;
            if (consentHelper3 != null) {
                consentHelper3.setMonthlyPremium(false, activity3);
            }
            ActSplash activity4 = splash;
            ConsentHelper consentHelper4 = activity4.prefs;
            if (consentHelper4 != null) {

                consentHelper4.setPremium(false, activity4);
            }
        }
        // Runs after every branch so the subscription client stops calling back into this splash.
        BillingManager billingManager = splash.subsClient;
        if (billingManager != null) {
            billingManager.setSkuDetailsList(EmptyList.INSTANCE);
        }
        BillingManager billingManager2 = splash.subsClient;
        if (billingManager2 != null) {
            billingManager2.listener = null;
        }
    }
}
