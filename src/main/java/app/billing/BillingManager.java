/*
 * Holds the billing state shared by the screens and BillingListener: the purchase flag, the SKU
 * ids and details, the product id to match, and the callbacks. startConnection builds a new
 * wrapper and listener on each call; selectSku looks up stored details by SKU and launches the
 * purchase flow for a match. BillingListener writes most fields as billing replies arrive.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BillingManager {
    @SuppressLint("StaticFieldLeak")
    public BillingClientWrapper wrapper;
    public boolean purchased;
    public List<? extends Purchase> purchases;
    public PurchaseCallback listener;
    public SkuDetailsCallback skuDetailsCallback;
    public SkuDetails skuDetails;
    public boolean ready;
    public List<String> skuIds = new ArrayList<>();

    /**
     * Starts empty; each SKU-detail result replaces it.
     */
    public List<? extends SkuDetails> skuDetailsList = EmptyList.INSTANCE;
    public String productId = "";
    public SkuDetails matchedSku;

    /**
     * The old list is cleared in place before the new one is stored, so any holder of the old
     * reference sees it empty; stored details are dropped until the next query.
     */
    public final void setSkuIds(List<String> ids) {
        this.skuIds.clear();
        skuDetailsList = EmptyList.INSTANCE;
        this.skuIds = ids;
    }

    public static final String LOG_TAG = "InAppPurchase";

    public final void startConnection(Context context, String skuId, PurchaseCallback listener, boolean isReadyRequired) {
        this.listener = listener;
        wrapper = new BillingClientWrapper(context, new BillingListener(this, skuId));

        // If the new wrapper is already connected purchases are queried now; otherwise ready is
        // set so BillingListener.onDisconnected queries them after setup.
        if (isReadyRequired) {
            Boolean isReady = wrapper.connected;
            Intrinsics.checkNotNull(isReady);
            if (isReady) {
                if (!(wrapper == null)) {
                    BillingClientWrapper client = wrapper;
                    client.executeWhenReady(() -> client.queryPurchases(skuId));
                }
            } else {
                ready = true;
            }
        }
    }

    /**
     * Every entry is visited: a match sets both fields and launches its flow, but each later
     * non-matching entry resets skuDetails to null, so it stays set only when the match is last,
     * while matchedSku keeps the match. Exceptions go to Crashlytics and do not propagate.
     */
    public final void selectSku(String sku) {
        try {
            for (SkuDetails details : skuDetailsList) {
                String id = null;
                boolean matches;
                if (details != null) {
                    id = details.getSku();
                }
                matches = StringsKt.equals(id, sku, false);
                if (matches) {
                    this.skuDetails = details;
                    this.matchedSku = this.skuDetails;
                    BillingClientWrapper client = wrapper;
                    if (!(client == null)) {
                        if (!(details == null)) {
                            client.executeWhenReady(() -> client.launchBillingFlow(details));
                        }
                    }
                } else {
                    this.skuDetails = null;
                }
            }
        } catch (Exception localizedMessage) {
            FirebaseCrashlytics.getInstance().recordException(localizedMessage);
        }
    }

    /** The preview screen's name for startConnection. */
    public final void selectSku(Context context, String skuType, PurchaseCallback listener, boolean isReadyRequired) {
        startConnection(context, skuType, listener, isReadyRequired);
    }

    /** The preview screen's name for selectSku(sku): launches the purchase flow of sku. */
    public final void launchPurchase(String sku) {
        selectSku(sku);
    }

    public final void setSkuDetailsList(List<? extends SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }
}
