/*
 * Reacts to a shown interstitial. Each shown or unshowable ad empties InterstitialAdManager's slot
 * and starts a new load with the saved context, and a dismissal starts the manager's pending
 * intent.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    /**
     * Context handed to the reload; showInterstitial passes the activity the ad is shown on.
     */
    public final Context context;

    public InterstitialFullScreenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the slot before the reload keeps the used ad from being shown twice while the
        // next one loads.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.companion.loadInterstitial(this.context);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // An ad that cannot show is used up as a shown one is, and the screen moves on as after a
        // dismissal.
        onAdShowedFullScreenContent();
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (InterstitialAdManager.pendingIntent != null) {
            Context context = InterstitialAdManager.context;
            Intrinsics.checkNotNull(context);
            // Starts from the manager's stored context rather than this.context; checkNotNull
            // throws if that context is null.
            context.startActivity(InterstitialAdManager.pendingIntent);
        }
    }
}
