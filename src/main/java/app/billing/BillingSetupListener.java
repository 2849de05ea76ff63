package app.billing;

import w3.c_2;
import w3.e_2;

public final class BillingSetupListener implements c_2 {
    public final BillingClientWrapper wrapper;
    public final Runnable onReady;

    public BillingSetupListener(BillingClientWrapper wrapper, Runnable onReady) {
        this.wrapper = wrapper;
        this.onReady = onReady;
    }

    // billing service disconnected
    @Override
    public void a() {
        wrapper.connected = false;
    }

    // billing setup finished
    @Override
    public void b(e_2 billingResult) {
        int responseCode = billingResult.a;

        if (responseCode != 0) {
            return;
        }

        BillingClientWrapper i = wrapper;
        boolean instance = true;
        i.connected = instance;
        i.retryCount = 0;
        Runnable runnable = onReady;
        if (runnable != null) {
            runnable.run();
        }
        return;
    }
}
