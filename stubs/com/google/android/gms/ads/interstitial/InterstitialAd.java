// Stand-in for the Mobile Ads SDK's InterstitialAd (not served here): loads asynchronously and always
// fills; show() reports shown, then dismissed (see FullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * load ignores context, unit id and request and never calls onAdFailedToLoad, while the SDK's
 * loads can fail.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        FullScreenAd.post(() -> loadCallback.onAdLoaded(new Loaded()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class Loaded extends InterstitialAd {
        private final FullScreenAd ad = new FullScreenAd();

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            ad.setFullScreenContentCallback(callback);
        }

        @Override
        public void show(Activity activity) {
            ad.show(() -> {
            });
        }
    }
}
