package app.billing;

import com.android.billingclient.api.SkuDetails;

public interface PurchaseCallback {
    void onSkuSelected(String sku, SkuDetails skuDetails);

    void onPurchaseStatus(boolean status, String productId, SkuDetails skuDetails);
}
