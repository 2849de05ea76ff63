/*
 * Reacts to purchase status from the in-app billing client during the splash screen. It logs the
 * status, records in ConsentHelper whether the lifetime product is owned, and then clears the
 * billing manager's details list, wrapper and listener.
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

public final class LifetimeSubscriptionListener implements PurchaseCallback {
    public final ActSplash splash;

    public LifetimeSubscriptionListener(ActSplash splash) {
        this.splash = splash;
    }

    /**
     * Selecting a product needs no action here.
     */
    @Override
    public void onSkuSelected(String sku, SkuDetails skuDetails) {

    }

    @Override
    public void onPurchaseStatus(boolean owned, String sku, SkuDetails skuDetails) {
        CharSequence localClassName = splash.getLocalClassName();

        Log.d(String.valueOf(localClassName), "onItemOwnedUpdatePreview  " + owned + "  " + sku);
        // Only the exact lifetime id passes owned through; an empty or any other sku takes the
        // else branch and clears lifetime premium. sku must be non-null, since length() is called
        // on it.
        if ((sku.length() > 0) && Intrinsics.areEqual(sku, "pt_lifetime_4999")) {
            ActSplash activity = splash;
            ConsentHelper consentHelper = activity.prefs;
            if (consentHelper != null) {

                consentHelper.setLifetimePremium(owned, activity);
            }
        } else {
            ActSplash activity2 = splash;
            ConsentHelper consentHelper2 = activity2.prefs;
            if (consentHelper2 != null) {

                consentHelper2.setLifetimePremium(false, activity2);
            }
        }
        // This runs after every status, whichever branch ran, so the manager keeps no stale
        // details and no longer calls back into this splash.
        BillingManager billingManager = splash.inAppClient;
        if (billingManager != null) {
            billingManager.setSkuDetailsList(EmptyList.INSTANCE);
        }

        BillingManager billingManager2 = splash.inAppClient;
        if (billingManager2 != null) {
            billingManager2.wrapper = null;
        }
        BillingManager billingManager3 = splash.inAppClient;
        if (billingManager3 != null) {
            billingManager3.listener = null;
        }
    }
}
