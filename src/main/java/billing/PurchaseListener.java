package billing;

import app.billing.PurchaseCallback;

import com.android.billingclient.api.SkuDetails;

/** The purchase callback under the names the preview screen gives its two events. */
public interface PurchaseListener extends PurchaseCallback {
    void onItemOwnedUpdate(boolean isOwned, String sku, SkuDetails purchaseDetail);

    @Override
    default void onPurchaseStatus(boolean status, String productId, SkuDetails skuDetails) {
        onItemOwnedUpdate(status, productId, skuDetails);
    }
}
