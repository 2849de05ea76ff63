package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import y.t_2;

import yc.m_2;

public final class BillingManager {
    @SuppressLint("StaticFieldLeak")
    public BillingClientWrapper wrapper;
    public boolean purchased;
    public List<? extends Purchase> purchases;
    public PurchaseCallback listener;
    public SkuDetailsCallback skuDetailsCallback;
    public SkuDetails skuDetails;
    public boolean ready;
    public List<String> skuIds = new ArrayList<>();

    public List<? extends SkuDetails> skuDetailsList = EmptyList.p;
    public String productId = "";
    public SkuDetails matchedSku;

    public final void setSkuIds(List<String> ids) {
        this.skuIds.clear();
        skuDetailsList = EmptyList.p;
        this.skuIds = ids;
    }

    public static final String LOG_TAG = "InAppPurchase";

    public final void startConnection(Context context, String skuId, PurchaseCallback listener, boolean isReadyRequired) {
        this.listener = listener;
        wrapper = new BillingClientWrapper(context, new BillingListener(this, skuId));

        if (isReadyRequired) {
            Boolean isReady = wrapper.connected;
            t4.b_2.h(isReady);
            if (isReady) {
                if (!(wrapper == null)) {
                    wrapper.executeWhenReady(new t_2(wrapper, skuId));
                }
            } else {
                ready = true;
            }
        }
    }

    public final void selectSku(String sku) {
        try {
            for (SkuDetails details : skuDetailsList) {
                String id = null;
                boolean matches;
                if (details != null) {
                    id = details.b();
                }
                matches = m_2.i(id, sku, false, 2);
                if (matches) {
                    this.skuDetails = details;
                    this.matchedSku = this.skuDetails;
                    BillingClientWrapper client = wrapper;
                    if (!(client == null)) {
                        if (!(details == null)) {
                            client.executeWhenReady(new t_2(details, client));
                        }
                    }
                } else {
                    this.skuDetails = null;
                }
            }
        } catch (Exception localizedMessage) {
            i9.d_2.a().b(localizedMessage);
        }
    }

    public final void setSkuDetailsList(List<? extends SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }
}
