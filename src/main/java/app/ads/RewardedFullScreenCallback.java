/*
 * Handles the end of a rewarded ad. On dismissal it may start RewardedAdManager's stored intent,
 * then empties the ad slot and loads the next ad with the activity the ad was shown on. Showing
 * and failing to show are not acted on.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    /**
     * Activity passed to the next loadRewarded, which also makes it RewardedAdManager.activity.
     */
    public final Activity activity;

    public RewardedFullScreenCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        RewardedAdManager.RewardedCompanion rewardedCompanion;
        if (RewardedAdManager.intent != null) {
            Objects.requireNonNull(RewardedAdManager.companion);
            // Only a value of 1 starts the intent; resetting it to 0 first means one pending
            // unlock opens the screen once.
            if (RewardedAdManager.intentPending == 1) {
                Objects.requireNonNull(RewardedAdManager.companion);
                RewardedAdManager.intentPending = 0;
                // Starts from the manager's stored activity, not this.activity; nothing starts if
                // that is null.
                Activity activity = RewardedAdManager.activity;
                if (activity != null) {
                    activity.startActivity(RewardedAdManager.intent);
                }
            }
        }
        // Cleared on every dismissal, whether or not a reward was earned, so the same ad is not
        // offered again.
        RewardedAdManager.rewardedAd = null;
        rewardedCompanion = RewardedAdManager.companion;
        rewardedCompanion.loadRewarded(this.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    /**
     * Empty: after a failed show, rewardedAd keeps its value and no intent starts.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
