/*
 * Receives each non-empty SKU-detail list after BillingListener stores it.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsCallback {
    void onSkuDetails(List<? extends SkuDetails> list);
}
