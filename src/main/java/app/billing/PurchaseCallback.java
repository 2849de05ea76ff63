package app.billing;

import com.android.billingclient.api.SkuDetails;

public interface PurchaseCallback {
    default void onSkuSelected(String sku, SkuDetails skuDetails) { onPurchaseCompleteEvent(sku, skuDetails); }

    /** The screens' name for a completed purchase of sku (onSkuSelected hands it on). */
    default void onPurchaseCompleteEvent(String sku, SkuDetails skuDetails) {
    }

    void onPurchaseStatus(boolean status, String productId, SkuDetails skuDetails);
}
