// Stand-in for the Mobile Ads SDK's RewardedAd (not served here): loads asynchronously and always
// fills; show() reports shown, grants a reward of amount 1, then reports dismissed (see FullScreenAd).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * load ignores unit id and request, and rewards are fixed at type "reward"; the SDK can fail to
 * load and takes rewards from the ad unit.
 */
public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        FullScreenAd.post(() -> loadCallback.onAdLoaded(new Loaded()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Loaded extends RewardedAd {
        private final FullScreenAd ad = new FullScreenAd();

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            ad.setFullScreenContentCallback(callback);
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            ad.show(() -> listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            }));
        }
    }
}
