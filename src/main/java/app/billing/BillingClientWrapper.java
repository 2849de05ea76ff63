package app.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class BillingClientWrapper {
    public Context context;
    public Listener listener;
    public int retryCount;
    public com.android.billingclient.api.a_2 billingClient;
    public boolean connected;

    public BillingClientWrapper(Context context, Listener out) {
        this.context = context;
        Context context1 = this.context;
        t4.b_2.h(context1);
        BillingResponseHandler instance = new BillingResponseHandler(this, 0);
        com.android.billingclient.api.b_2 client = new com.android.billingclient.api.b_2(null, true,
                context1, instance);
        this.billingClient = client;
        this.listener = out;
        androidx.appcompat.widget.d_2 Latest = new androidx.appcompat.widget.d_2(this);
        BillingSetupListener roomUsers = new BillingSetupListener(this, Latest);
        client.e(roomUsers);
    }

    public final void executeWhenReady(Runnable onReady) {
        if (connected) {
            onReady.run();
        } else {
            com.android.billingclient.api.a_2 client = billingClient;
            if (client == null)
                return;
            BillingSetupListener billingSetupListener = new BillingSetupListener(this, onReady);
            client.e(billingSetupListener);
        }
    }

    public interface Listener {
        void onPurchasesResult(List<? extends Purchase> purchases);

        void onSkuDetailsResult(List<? extends SkuDetails> skuDetails);

        void onPurchaseResult(int responseCode, List<? extends Purchase> purchases);

        void onDisconnected(int responseCode);
    }
}
