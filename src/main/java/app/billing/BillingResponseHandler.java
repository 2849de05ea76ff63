package app.billing;

import java.util.List;

import w3.e_2;
import w3.g_2;
import w3.i_2;

public final class BillingResponseHandler implements i_2, g_2 {
    public final BillingClientWrapper wrapper;

    public BillingResponseHandler(BillingClientWrapper wrapper, int id) {
        this.wrapper = wrapper;
    }

    // purchases updated
    public void a(e_2 billingResult, List result) {
        BillingClientWrapper owner = wrapper;
        BillingClientWrapper.Listener listener = owner.listener;
        if (listener != null) {
            listener.onPurchaseResult(billingResult.a, result);
        }
    }

    // owned purchases returned
    public void b(e_2 billingResult, List list) {
        BillingClientWrapper owner = wrapper;
        BillingClientWrapper.Listener listener = owner.listener;
        if (listener != null) {
            listener.onPurchasesResult(list);
        }
    }

    // sku details returned
    public void c(e_2 billingResult, List output) {
        BillingClientWrapper owner = wrapper;
        if (billingResult.a != 0 || output == null)
            return;
        BillingClientWrapper.Listener listener = owner.listener;
        if (listener == null) {
            return;
        }
        listener.onSkuDetailsResult(output);
    }
}
