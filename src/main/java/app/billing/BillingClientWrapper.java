/*
 * Wraps a Play Billing client and its connection state for one listener. The constructor builds
 * the client with one BillingResponseHandler for purchase-flow, owned-purchase and SKU-detail
 * replies, then starts connecting at once; on successful setup the listener's onDisconnected(0)
 * runs, and that is where its first queries are issued. Later work goes through executeWhenReady,
 * which runs it straight away when connected or reconnects first. The query and launch methods use
 * the client directly.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingClientWrapper {
    public Context context;
    public Listener listener;
    /**
     * Reset to zero by BillingSetupListener after each successful setup.
     */
    public int retryCount;
    public BillingClient billingClient;
    /**
     * Set and cleared only by BillingSetupListener; executeWhenReady reads it to decide whether to
     * reconnect.
     */
    public boolean connected;
    public BillingResponseHandler handler;

    public BillingClientWrapper(Context context, Listener out) {
        this.context = context;
        Context context1 = this.context;
        Intrinsics.checkNotNull(context1);
        BillingResponseHandler responseHandler = new BillingResponseHandler(this, 0);
        BillingClient client = BillingClient.newBuilder(context1).setListener(responseHandler)
                .enablePendingPurchases().build();
        this.handler = responseHandler;
        this.billingClient = client;
        this.listener = out;
        // Once connected, the listener starts its queries.
        Runnable onConnected = () -> this.listener.onDisconnected(0);
        BillingSetupListener setupListener = new BillingSetupListener(this, onConnected);
        client.startConnection(setupListener);
    }

    /**
     * When not connected, each call starts a new connection whose success runs onReady; a failed
     * setup never runs it, and a null client drops it silently.
     */
    public final void executeWhenReady(Runnable onReady) {
        if (connected) {
            onReady.run();
        } else {
            BillingClient client = billingClient;
            if (client == null)
                return;
            BillingSetupListener billingSetupListener = new BillingSetupListener(this, onReady);
            client.startConnection(billingSetupListener);
        }
    }

    public final void queryPurchases(String skuType) {
        billingClient.queryPurchasesAsync(skuType, handler);
    }

    public final void querySkuDetails(String skuType, List<String> skuIds) {
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuIds).setType(skuType).build(), handler);
    }

    public final void launchBillingFlow(SkuDetails skuDetails) {
        // The context is cast to Activity, so the wrapper must be built with an Activity for a
        // purchase flow to start.
        billingClient.launchBillingFlow((Activity) context, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    public interface Listener {
        void onPurchasesResult(List<? extends Purchase> purchases);

        void onSkuDetailsResult(List<? extends SkuDetails> skuDetails);

        void onPurchaseResult(int responseCode, List<? extends Purchase> purchases);

        void onDisconnected(int responseCode);
    }
}
