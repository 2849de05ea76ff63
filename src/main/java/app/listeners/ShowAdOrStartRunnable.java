/*
 * Runnable that finishes a wait on the template preview screen: it dismisses progressDialog when
 * present, then either shows a rewarded ad through RewardedAdManager, passing the intent and
 * reward listener along, or starts the intent straight away. All four inputs are fixed at
 * construction, so the same choice is made whenever it runs.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import app.ads.RewardedAdManager;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class ShowAdOrStartRunnable implements Runnable {
    public final ActTemplatePreview activity;
    public final boolean showAd;
    public final Intent intent;
    public final OnUserEarnedRewardListener listener;

    public ShowAdOrStartRunnable(ActTemplatePreview actTemplatePreview, boolean showAd, Intent intent, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        this.activity = actTemplatePreview;
        this.showAd = showAd;
        this.intent = intent;
        this.listener = onUserEarnedRewardListener;
    }

    @Override
    public final void run() {
        ActTemplatePreview actTemplatePreview = this.activity;
        boolean showAd = this.showAd;
        Intent intent = this.intent;
        OnUserEarnedRewardListener onUserEarnedRewardListener = this.listener;
        Dialog dialog = actTemplatePreview.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // showAd alone decides; the listener is not used when it is false.
        if (showAd) {
            RewardedAdManager.companion.showRewardedAd(actTemplatePreview, intent, onUserEarnedRewardListener);
        } else {
            actTemplatePreview.startActivity(intent);
        }
    }
}
