package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Iterator;
import java.util.List;

import y.t_2;

import yc.m_2;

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
        manager.setSkuDetailsList(skuDetails);

        vc.a_2 indices = new vc.c_2(0, skuDetails.size() - 1);
        t4.b_2.h(indices);
        for (int i = indices.p, last = indices.q; i <= last; i++) {
            SkuDetails skuDetail = skuDetails.get(i);
            String skuId = null;
            if (skuDetail != null) {
                skuId = skuDetail.b();
            }
            Boolean status = null;
            if (skuId != null) {
                String productId = manager.productId;
                t4.b_2.h(productId);
                status = skuId.contentEquals(productId);
            }
            t4.b_2.h(status);
            if (status) {
                manager.skuDetails = skuDetails.get(i);
            }
            if (i == last) break;
        }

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
        t4.b_2.h(status);
        if (status > 0) {
            Iterator<? extends Purchase> iterator = purchases.iterator();
            Purchase purchase;
            while (iterator.hasNext()) {
                purchase = iterator.next();
                if (!(purchase == null)) {
                    manager.purchased = purchase.c.optBoolean("acknowledged", true) ||
                            purchase.c.optBoolean("autoRenewing");
                    PurchaseCallback callback = manager.listener;
                    if (!(callback == null)) {
                        callback.onPurchaseStatus(manager.purchased, (String) purchase.a().get(0), null);
                    }
                }
            }
        } else {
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
            client.executeWhenReady(new androidx.emoji2.text.e_2(id, ids, client));
        }
        if (manager.ready) {
            BillingClientWrapper readyClient = manager.wrapper;
            if (readyClient != null) {
                readyClient.executeWhenReady(new t_2(readyClient, this.skuId));
            }
            manager.ready = false;
        }
    }

    @Override
    public void onPurchaseResult(int responseCode, List<? extends Purchase> purchases) {
        if (!(responseCode != 0 || purchases == null)) {
            Iterator<? extends Purchase> purchase = purchases.iterator();
            boolean result;
            while (purchase.hasNext()) {
                Purchase current = purchase.next();
                if (current != null) {
                    if (!TextUtils.isEmpty(current.c.optString("orderId"))) {
                        String sku = (String) current.a().get(0);
                        Boolean matches = null;
                        if (sku != null) {
                            String manager1 = manager.productId;
                            t4.b_2.h(manager1);
                            matches = sku.contentEquals(manager1);
                        }
                        t4.b_2.h(matches);
                        result = matches;
                        if (result) {
                            int state = current.c.optInt("purchaseState", 1) == 4 ? 2 : 1;
                            if (state == 1) {
                                for (SkuDetails listener2 : manager.skuDetailsList) {
                                    String listener = null;
                                    if (listener2 != null) {
                                        listener = listener2.b();
                                    }
                                    if (m_2.i(listener, manager.productId, false, 2)) {
                                        manager.matchedSku = listener2;
                                    }
                                }
                                PurchaseCallback listener1 = manager.listener;
                                if (listener1 != null) {
                                    String billingResult = manager.productId;
                                    t4.b_2.h(billingResult);
                                    SkuDetails matched = manager.matchedSku;
                                    t4.b_2.h(matched);
                                    listener1.onSkuSelected(billingResult, matched);
                                }
                                if (!current.c.optBoolean("acknowledged", true)) {
                                    final b1.g_2 ackListener = b1.g_2.r;
                                    String listener2 = current.c.optString("token", current.c.optString("purchaseToken"));
                                    if (listener2 == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    w3.a_2 manager1 = new w3.a_2();
                                    manager1.a = listener2;
                                    BillingClientWrapper wrapper;
                                    wrapper = manager.wrapper;
                                    if (wrapper != null) {
                                        com.android.billingclient.api.a_2 client;
                                        client = wrapper.billingClient;
                                        if (client != null) {
                                            client.a(manager1, ackListener);
                                        }
                                    }
                                }
                            } else {
                                current.c.optInt("purchaseState", 1);
                            }
                        }
                    }
                }
            }
            return;
        } else if (responseCode == 7) {
            manager.purchased = true;
            SkuDetails billingResult = null;
            for (SkuDetails skuDetail : manager.skuDetailsList) {
                String purchases1 = null;
                if (skuDetail != null) {
                    purchases1 = skuDetail.b();
                }
                if (m_2.i(purchases1, manager.productId, false, 2)) {
                    billingResult = skuDetail;
                }
            }
            String productId = manager.productId;
            Log.d("", "detailsku--->> " + billingResult + "  " + productId);
            PurchaseCallback callback = manager.listener;
            if (callback == null)
                return;
            String currentProductId = manager.productId;
            t4.b_2.h(currentProductId);
            callback.onPurchaseStatus(manager.purchased, currentProductId, billingResult);
            return;
        } else {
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
