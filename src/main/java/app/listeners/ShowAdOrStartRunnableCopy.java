/*
 * Same steps as ShowAdOrStartRunnable in a separate class: when run on the preview screen it
 * closes any progress dialog, then shows a rewarded ad with the given intent and reward listener
 * if showAd is true, or else opens the intent directly.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import app.ads.RewardedAdManager;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class ShowAdOrStartRunnableCopy implements Runnable {
    public final ActTemplatePreview activity;
    public final boolean showAd;
    public final Intent intent;
    public final OnUserEarnedRewardListener listener;

    public ShowAdOrStartRunnableCopy(ActTemplatePreview actTemplatePreview, boolean showAd, Intent intent, OnUserEarnedRewardListener onUserEarnedRewardListener) {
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
        // progressDialog may be null when no wait dialog was shown; dismiss is skipped then.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (showAd) {
            RewardedAdManager.companion.showRewardedAd(actTemplatePreview, intent, onUserEarnedRewardListener);
        } else {
            actTemplatePreview.startActivity(intent);
        }
    }
}
