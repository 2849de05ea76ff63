// Part of the Play Billing stand-in (not served here): the client and the store it talks to. The
// store sells monthly_subscription and yearly_subscription (subs, with a free trial),
// pt_lifetime_4999 and any other SKU as a template (inapp), each with a price. It keeps purchases in
// this app's private preferences under "purchase:" + token, as JSON, and reports them; this stand-in
// makes none: every purchase flow it runs ends unpaid (USER_CANCELED). Every answer comes on a later
// main-looper turn, as the real service's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BillingClientImpl extends BillingClient {
    private static final String STORE = "billing_stand_in_store";
    private static final String PURCHASE = "purchase:";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "");
    }

    /** The store's product for sku, or null when it sells no such SKU of that type. */
    private static JSONObject product(String sku, String type) throws JSONException {
        if (sku == null || sku.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject().put("productId", sku).put("price_currency_code", "USD");
        switch (sku) {
            case "monthly_subscription":
                json.put("type", SkuType.SUBS).put("price", "$4.99").put("price_amount_micros", 4990000L)
                        .put("title", "Monthly premium").put("subscriptionPeriod", "P1M").put("freeTrialPeriod", "P3D");
                break;
            case "yearly_subscription":
                json.put("type", SkuType.SUBS).put("price", "$29.99").put("price_amount_micros", 29990000L)
                        .put("title", "Yearly premium").put("subscriptionPeriod", "P1Y").put("freeTrialPeriod", "P7D");
                break;
            case "pt_lifetime_4999":
                json.put("type", SkuType.INAPP).put("price", "$49.99").put("price_amount_micros", 49990000L)
                        .put("title", "Lifetime premium");
                break;
            // Any other non-empty SKU is sold here as a $1.99 inapp product, while the real store
            // returns details only for products set up for the app and leaves unknown SKUs out.
            default:
                json.put("type", SkuType.INAPP).put("price", "$1.99").put("price_amount_micros", 1990000L)
                        .put("title", "Template " + sku);
                break;
        }
        return json.getString("type").equals(type) ? json : null;
    }

    private List<Purchase> purchases(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(PURCHASE)) {
                try {
                    Purchase purchase = new Purchase((String) entry.getValue(), "");
                    if (product(purchase.getSkus().get(0), type) != null) {
                        list.add(purchase);
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return list;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Setup always reports OK on the next main-looper turn and onBillingServiceDisconnected is
        // never called; the library's client binds to the Play Store service, whose setup can fail
        // and whose connection can drop.
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                JSONObject json = product(sku, params.getSkuType());
                if (json != null) {
                    details.add(new SkuDetails(json.toString()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned = purchases(skuType);
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails details = params.getSkuDetails();
        String sku = details.getSku();
        for (Purchase purchase : purchases(details.getType())) {
            if (purchase.getSkus().contains(sku)) {
                main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null));
                return result(BillingResponseCode.ITEM_ALREADY_OWNED);
            }
        }
        // No purchase screen opens here: the listener gets USER_CANCELED with null purchases,
        // while the library shows Play's purchase dialog and reports what the user chose.
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        SharedPreferences store = store(context);
        String key = PURCHASE + params.getPurchaseToken();
        String json = store.getString(key, null);
        int code = BillingResponseCode.OK;
        if (json == null) {
            code = BillingResponseCode.ITEM_NOT_OWNED;
        } else {
            try {
                store.edit().putString(key, new JSONObject(json).put("acknowledged", true).toString()).apply();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        int responseCode = code;
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(responseCode)));
    }
}
