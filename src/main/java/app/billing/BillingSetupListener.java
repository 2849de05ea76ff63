/*
 * Tracks one connection attempt for the wrapper: success marks it connected, resets retryCount and
 * runs the pending action once; a disconnect clears connected so the next executeWhenReady
 * reconnects.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingClientWrapper wrapper;
    public final Runnable onReady;

    public BillingSetupListener(BillingClientWrapper wrapper, Runnable onReady) {
        this.wrapper = wrapper;
        this.onReady = onReady;
    }

    // billing service disconnected
    @Override
    public void onBillingServiceDisconnected() {
        wrapper.connected = false;
    }

    // billing setup finished
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();

        // A failed setup leaves connected unchanged and never runs onReady.
        if (responseCode != 0) {
            return;
        }

        wrapper.connected = true;
        wrapper.retryCount = 0;
        Runnable runnable = onReady;
        if (runnable != null) {
            runnable.run();
        }
        return;
    }
}
