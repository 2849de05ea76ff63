/*
 * Turns the wrapper's billing callbacks into updates of a shared BillingManager and into calls on
 * its PurchaseCallback and SkuDetailsCallback. Setup success arrives as onDisconnected, which
 * queues a SKU-detail query and, if the manager was marked ready, one owned-purchase query, both
 * using skuId as the SKU type. SKU-detail results pick out the entry for the manager's productId;
 * owned-purchase results set the purchased flag; purchase-flow results for productId report the
 * chosen SKU and acknowledge it if needed, while an already-owned reply reports ownership.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

public final class BillingListener implements BillingClientWrapper.Listener {
    public final BillingManager manager;
    public final String skuId;

    public BillingListener(BillingManager manager, String skuId) {
        this.manager = manager;
        this.skuId = skuId;
    }

    @Override
    public void onSkuDetailsResult(List<? extends SkuDetails> skuDetails) {
        Log.d(BillingManager.LOG_TAG, "onSkuQueryResponse: " + skuDetails);
        // Stored before scanning so selectSku and onPurchaseResult can find entries by SKU later.
        manager.setSkuDetailsList(skuDetails);

        // For an empty list the range is 0..-1, so the loop body never runs.
        IntProgression indices = new IntRange(0, skuDetails.size() - 1);
        Intrinsics.checkNotNull(indices);
        for (int i = indices.getFirst(), last = indices.getLast(); i <= last; i++) {
            SkuDetails skuDetail = skuDetails.get(i);
            String skuId = null;
            if (skuDetail != null) {
                skuId = skuDetail.getSku();
            }
            Boolean status = null;
            if (skuId != null) {
                String productId = manager.productId;
                Intrinsics.checkNotNull(productId);
                status = skuId.contentEquals(productId);
            }
            // A null entry or a null SKU leaves status null, and checkNotNull then throws, so
            // every entry must carry a SKU.
            Intrinsics.checkNotNull(status);
            // There is no break on a match, so if several entries share productId the last one is
            // kept.
            if (status) {
                manager.skuDetails = skuDetails.get(i);
            }
            if (i == last) break;
        }

        // The callback fires only for a non-empty list; an empty result still replaces the stored
        // list but tells the callback nothing.
        if (!(manager.skuDetailsCallback == null)) {
            if (!skuDetails.isEmpty()) {
                SkuDetailsCallback callback = manager.skuDetailsCallback;
                if (callback != null) {
                    callback.onSkuDetails(skuDetails);
                }
                return;
            }
        }
    }

    @Override
    public void onPurchasesResult(List<? extends Purchase> purchases) {
        manager.purchases = purchases;
        Integer status = purchases.size();
        Intrinsics.checkNotNull(status);
        // Each non-null purchase overwrites purchased, so the flag ends up reflecting the last one
        // in the list, while the callback is told about every one with its first SKU.
        if (status > 0) {
            Iterator<? extends Purchase> iterator = purchases.iterator();
            Purchase purchase;
            while (iterator.hasNext()) {
                purchase = iterator.next();
                if (!(purchase == null)) {
                    // Acknowledged or auto-renewing counts as purchased; an unacknowledged,
                    // non-renewing purchase reports false.
                    manager.purchased = purchase.isAcknowledged() ||
                            purchase.isAutoRenewing();
                    PurchaseCallback callback = manager.listener;
                    if (!(callback == null)) {
                        // get(0) requires every purchase to carry at least one SKU.
                        callback.onPurchaseStatus(manager.purchased, purchase.getSkus().get(0), null);
                    }
                }
            }
        } else {
            // No purchases: report not purchased with an empty product id and no details.
            manager.purchased = false;
            PurchaseCallback callback = manager.listener;
            if (callback != null) {
                callback.onPurchaseStatus(false, "", null);
            }
        }
    }

    @Override
    public void onDisconnected(int responseCode) {
        BillingClientWrapper client = manager.wrapper;
        if (client != null) {
            List<String> ids = manager.skuIds;
            String id = skuId;
            // executeWhenReady runs this at once when connected, otherwise after a fresh setup
            // succeeds.
            client.executeWhenReady(() -> client.querySkuDetails(id, ids));
        }
        // ready is a one-shot flag set by startConnection when it could not query purchases
        // itself; clearing it here keeps later setup callbacks from querying purchases again.
        if (manager.ready) {
            BillingClientWrapper readyClient = manager.wrapper;
            if (readyClient != null) {
                readyClient.executeWhenReady(() -> readyClient.queryPurchases(skuId));
            }
            manager.ready = false;
        }
    }

    @Override
    public void onPurchaseResult(int responseCode, List<? extends Purchase> purchases) {
        // Response code 0 (OK) with a list handles each new purchase; code 7 (ITEM_ALREADY_OWNED)
        // reports ownership; any other code reports not purchased only when the list is null.
        if (!(responseCode != 0 || purchases == null)) {
            Iterator<? extends Purchase> purchase = purchases.iterator();
            boolean result;
            while (purchase.hasNext()) {
                Purchase current = purchase.next();
                if (current != null) {
                    // TextUtils.isEmpty is true for null too, so purchases without an order id are
                    // skipped.
                    if (!TextUtils.isEmpty(current.getOrderId())) {
                        String sku = current.getSkus().get(0);
                        Boolean matches = null;
                        if (sku != null) {
                            String manager1 = manager.productId;
                            Intrinsics.checkNotNull(manager1);
                            matches = sku.contentEquals(manager1);
                        }
                        // As in onSkuDetailsResult, a null first SKU makes checkNotNull throw.
                        Intrinsics.checkNotNull(matches);
                        result = matches;
                        if (result) {
                            int state = current.getPurchaseState();
                            // State 1 is PurchaseState.PURCHASED; pending and other states reach
                            // the else branch, which does nothing with the state.
                            if (state == 1) {
                                // Case-sensitive, null-safe match on productId; the last match is
                                // kept, and with no match matchedSku keeps whatever it held
                                // before.
                                for (SkuDetails listener2 : manager.skuDetailsList) {
                                    String listener = null;
                                    if (listener2 != null) {
                                        listener = listener2.getSku();
                                    }
                                    if (StringsKt.equals(listener, manager.productId, false)) {
                                        manager.matchedSku = listener2;
                                    }
                                }
                                PurchaseCallback listener1 = manager.listener;
                                if (listener1 != null) {
                                    String billingResult = manager.productId;
                                    Intrinsics.checkNotNull(billingResult);
                                    SkuDetails matched = manager.matchedSku;
                                    // If no stored details ever matched productId, matchedSku is
                                    // null and this throws before onSkuSelected is called.
                                    Intrinsics.checkNotNull(matched);
                                    listener1.onSkuSelected(billingResult, matched);
                                }
                                // Only unacknowledged purchases are acknowledged, through the
                                // wrapper's client; the acknowledgement result is not inspected.
                                if (!current.isAcknowledged()) {
                                    final AcknowledgePurchaseResponseListener ackListener = ackResult -> {
                                    };
                                    String listener2 = current.getPurchaseToken();
                                    if (listener2 == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    AcknowledgePurchaseParams manager1 = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(listener2).build();
                                    BillingClientWrapper wrapper;
                                    wrapper = manager.wrapper;
                                    if (wrapper != null) {
                                        BillingClient client;
                                        client = wrapper.billingClient;
                                        if (client != null) {
                                            client.acknowledgePurchase(manager1, ackListener);
                                        }
                                    }
                                }
                            } else {
                                current.getPurchaseState();
                            }
                        }
                    }
                }
            }
            return;
        } else if (responseCode == 7) {
            // Already owned: mark purchased and report productId with its stored details, or null
            // details when none match.
            manager.purchased = true;
            SkuDetails billingResult = null;
            for (SkuDetails skuDetail : manager.skuDetailsList) {
                String purchases1 = null;
                if (skuDetail != null) {
                    purchases1 = skuDetail.getSku();
                }
                if (StringsKt.equals(purchases1, manager.productId, false)) {
                    billingResult = skuDetail;
                }
            }
            String productId = manager.productId;
            Log.d("", "detailsku--->> " + billingResult + "  " + productId);
            PurchaseCallback callback = manager.listener;
            if (callback == null)
                return;
            String currentProductId = manager.productId;
            Intrinsics.checkNotNull(currentProductId);
            callback.onPurchaseStatus(manager.purchased, currentProductId, billingResult);
            return;
        } else {
            // For other codes a null list is reported as not purchased; a non-null list ends here
            // without any callback.
            if (purchases == null) {
                manager.purchased = false;
                PurchaseCallback callback = manager.listener;
                if (callback == null) {
                    return;
                }
                callback.onPurchaseStatus(false, "", null);
                return;
            }
            return;
        }
    }
}
