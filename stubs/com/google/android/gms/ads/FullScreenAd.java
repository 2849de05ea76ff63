// Part of the Mobile Ads SDK stand-in (not served here): what the stand-in's interstitial and
// rewarded ads share. An ad "loads" on the next main-looper turn and always fills; shown, it reports
// shown and then dismissed, as if the user watched it to the end and closed it. An ad shows once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class FullScreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs watched (the reward, for a rewarded ad) between the shown and dismissed reports. */
    public void show(Runnable watched) {
        FullScreenContentCallback cb = callback;
        if (shown) {
            post(() -> {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        post(() -> {
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
            }
            post(() -> {
                watched.run();
                if (cb != null) {
                    cb.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
