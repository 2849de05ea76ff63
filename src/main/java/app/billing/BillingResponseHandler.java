/*
 * Forwards the client's asynchronous replies to the wrapper's listener: purchase-flow updates with
 * their response code, owned-purchase lists without any check, and SKU details only when the reply
 * succeeded with a list. Any reply is dropped while the listener is null.
 */
package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

public final class BillingResponseHandler implements PurchasesUpdatedListener, SkuDetailsResponseListener, PurchasesResponseListener {
    public final BillingClientWrapper wrapper;

    public BillingResponseHandler(BillingClientWrapper wrapper, int id) {
        this.wrapper = wrapper;
    }

    // purchases updated
    public void onPurchasesUpdated(BillingResult billingResult, List result) {
        BillingClientWrapper owner = wrapper;
        BillingClientWrapper.Listener listener = owner.listener;
        if (listener != null) {
            listener.onPurchaseResult(billingResult.getResponseCode(), result);
        }
    }

    // owned purchases returned
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingClientWrapper owner = wrapper;
        BillingClientWrapper.Listener listener = owner.listener;
        if (listener != null) {
            listener.onPurchasesResult(list);
        }
    }

    // sku details returned
    public void onSkuDetailsResponse(BillingResult billingResult, List output) {
        BillingClientWrapper owner = wrapper;
        // A non-zero code or a null list ends here, so the listener never hears of a failed detail
        // query.
        if (billingResult.getResponseCode() != 0 || output == null)
            return;
        BillingClientWrapper.Listener listener = owner.listener;
        if (listener == null) {
            return;
        }
        listener.onSkuDetailsResult(output);
    }
}
