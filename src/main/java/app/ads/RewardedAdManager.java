/*
 * Loads rewarded ads into a static slot and shows one when the user asks to unlock a screen.
 * loadRewarded applies the test devices and stores the activity. Unless the user is ad-free, it
 * then requests an ad from a random unit. RewardedLoadCallback stores that ad, or clears the slot
 * and retries a bounded number of times. showRewarded stores the intent and then chooses one of
 * three paths: show the ad with the caller's reward listener, request a new load and show a
 * snackbar, or start the intent at once. RewardedFullScreenCallback handles dismissal; it reloads
 * and may start the stored intent.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import app.prilavio.grid.forinstagram.post.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import helpers.ConsentHelper;
import logging.ErrorLogger;

import kotlin.random.Random;

public final class RewardedAdManager {
    /**
     * Screen to open after the reward flow; every showRewarded call sets it, to null as well.
     */
    public static Intent intent;
    /**
     * Activity from the latest loadRewarded; the first ad-free check, the snackbar text and the
     * intent start all use it.
     */
    public static Activity activity;
    public static final RewardedCompanion companion = new RewardedCompanion(null);
    /**
     * Read by RewardedFullScreenCallback: the intent starts after dismissal only when this is 1,
     * and it is reset to 0 there.
     */
    public static int intentPending = 0;
    public static final int MAX_RETRIES = 3;
    /**
     * Loaded ad, or null after a failed load or a dismissal.
     */
    public static RewardedAd rewardedAd;
    /** Failed loads retried in a row; the screen resets it to 0 before an unlock. */
    public static int retryCount = 0;

    public static void init(Activity activity) {
        companion.loadRewarded(activity);
    }

    public static void show(Activity activity, Intent intent, OnUserEarnedRewardListener callback) {
        companion.showRewarded(activity, intent, callback);
    }

    public static final class RewardedCompanion {
        public RewardedCompanion() {
        }

        public void loadRewarded(Activity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            RequestConfiguration requestConfigurationBuild = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(context.getResources().getStringArray(R.array.admob_test_devices))).build();
            MobileAds.setRequestConfiguration(requestConfigurationBuild);
            RewardedAdManager.activity = context;
            Context applicationContext = RewardedAdManager.activity == null ? null : RewardedAdManager.activity.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext);
            ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(applicationContext);
            Boolean isAdFree = consentHelper == null ? null : consentHelper.isAdFree();
            Intrinsics.checkNotNull(isAdFree);
            if (!isAdFree) {
                String[] adUnits = context.getResources().getStringArray(R.array.rewarded_ad_units);
                // With three units, nextInt(3) picks index 0, 1 or 2; the array must have at least
                // one entry or nextInt throws. The callback keeps context so a retry can reload
                // with it.
                RewardedAd.load(context, adUnits[Random.Default.nextInt(adUnits.length)], new AdRequest.Builder().build(), new RewardedLoadCallback(context));
            }
        }

        private static final class RewardedLoadCallback extends RewardedAdLoadCallback {
            private final Activity activity;

            public RewardedLoadCallback(Activity activity) {
                this.activity = activity;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                // A success stores the ad but leaves retryCount unchanged.
                RewardedAdManager.rewardedAd = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                RewardedAdManager.rewardedAd = null;
                // A failure triggers another request at once, with no delay, up to MAX_RETRIES. Each
                // retry repeats the ad-free check.
                if (RewardedAdManager.retryCount++ >= MAX_RETRIES) return;
                RewardedAdManager.companion.loadRewarded(this.activity);
            }
        }

        /**
         * There are three outcomes. If an ad is loaded and the user is not ad-free, it is shown.
         * If no ad is loaded, a load is requested and a failure snackbar is shown. If the user is
         * ad-free, the intent starts directly.
         */
        public void showRewarded(Activity activity, Intent pendingIntent, OnUserEarnedRewardListener callback) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(callback, "callback");
            try {
                // Stored even when null, which replaces the intent from an earlier call.
                RewardedAdManager.intent = pendingIntent;
                if (RewardedAdManager.rewardedAd != null) {
                    // This check uses the activity stored by loadRewarded, not the argument;
                    // checkNotNull throws if that is null, and the catch logs it.
                    Activity currentActivity = RewardedAdManager.activity;
                    Intrinsics.checkNotNull(currentActivity);
                    ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(currentActivity.getApplicationContext());
                    Intrinsics.checkNotNull(consentHelper);
                    if (!consentHelper.isAdFree()) {
                        RewardedAd rewardedAd = RewardedAdManager.rewardedAd;
                        if (rewardedAd != null) {
                            // The callback is set before show() so the dismissal reaches
                            // RewardedFullScreenCallback, which reloads with activity.
                            rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(activity));
                        }
                        RewardedAd rewardedAd2 = RewardedAdManager.rewardedAd;
                        if (rewardedAd2 == null) {
                            return;
                        }
                        // The reward listener is the caller's; the intent is not started here but
                        // left to the dismissal callback.
                        rewardedAd2.show(activity, callback);
                        return;
                    }
                }

                // With no ad, a load is requested and the snackbar appears; an ad-free user, for
                // whom no ad is ever loaded, moves on instead.
                if (RewardedAdManager.rewardedAd == null && !ConsentHelper.Companion.getInstance(activity.getApplicationContext()).isAdFree()) {
                    Activity activity2 = RewardedAdManager.activity;
                    if (activity2 != null) {
                        // Loads with the stored activity; when that is null, no new request is
                        // made, though the snackbar still appears.
                        companion.loadRewarded(activity2);
                    }
                    View rootView = activity.getWindow().getDecorView().getRootView();
                    Activity messageActivity = RewardedAdManager.activity;
                    Resources resources;
                    String message;
                    // The literal fallback text covers a missing stored activity, from which the
                    // string resource would otherwise be read.
                    if (messageActivity == null || (resources = messageActivity.getResources()) == null
                            || (message = resources.getString(R.string.failed_to_load_ad)) == null) {
                        message = "Failed to load Ad!";
                    }
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(rootView, message, 0).show();
                } else if (RewardedAdManager.intent != null && RewardedAdManager.activity != null) {
                    Activity activity3 = RewardedAdManager.activity;
                    Intrinsics.checkNotNull(activity3);
                    activity3.startActivity(RewardedAdManager.intent);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        public RewardedCompanion(DefaultConstructorMarker marker) {
        }

        /** The name the preview's runnables call showRewarded by. */
        public void showRewardedAd(Activity activity, Intent pendingIntent, OnUserEarnedRewardListener callback) {
            showRewarded(activity, pendingIntent, callback);
        }
    }
}
