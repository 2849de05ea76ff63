/*
 * Loads one interstitial ad at a time into a static slot and shows it before the user is moved to
 * another screen. loadInterstitial applies the test device list and stores the context. Unless the
 * consent helper reports the user ad-free, it then requests an ad from a randomly picked unit, and
 * the load callback fills or clears interstitialAd. showInterstitial stores the caller's activity
 * and intent. It then either shows the stored ad, leaving the intent to
 * InterstitialFullScreenCallback, or starts the intent at once. All state is static and shared by
 * every caller.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.prilavio.grid.forinstagram.post.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import helpers.ConsentHelper;
import logging.ErrorLogger;

import kotlin.random.Random;

public final class InterstitialAdManager {
    public static final InterstitialCompanion companion = new InterstitialCompanion(null);
    /**
     * The ready ad, or null when none has loaded, the last load failed or the last ad has shown;
     * only a non-null value lets showInterstitial show an ad.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Last context given to a load or show; showInterstitial and the full-screen callback start
     * pendingIntent from it.
     */
    public static Context context;
    /**
     * Screen to open once the ad is done; when null, nothing is started.
     */
    public static Intent pendingIntent;

    public static void loadInterstitial(Context context) {
        companion.loadInterstitial(context);
    }

    public static void showAd(Activity activity, Intent intent) {
        companion.showInterstitial(activity, intent);
    }

    /**
     * Same call as showAd under another name.
     */
    public static void show(Activity activity, Intent intent) {
        companion.showInterstitial(activity, intent);
    }

    public static final class InterstitialCompanion {
        public InterstitialCompanion() {
        }

        public void loadInterstitial(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The test device list is read from resources and applied before every request, so it
            // is in place when InterstitialAd.load runs.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(context.getResources().getStringArray(R.array.admob_test_devices))).build());
            InterstitialAdManager.context = context;
            Context applicationContext = InterstitialAdManager.context == null ? null : InterstitialAdManager.context.getApplicationContext();
            // A missing consent helper or a null ad-free flag makes checkNotNull throw a
            // NullPointerException; nothing in this method catches it, so the caller sees it.
            Intrinsics.checkNotNull(applicationContext);
            ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(applicationContext);
            Boolean isAdFree = consentHelper == null ? null : consentHelper.isAdFree();
            Intrinsics.checkNotNull(isAdFree);
            if (!isAdFree) {
                // One unit is picked at random per request: with three units, nextInt(3) yields
                // index 0, 1 or 2. The array must hold at least one entry, since nextInt(0)
                // throws.
                String[] adUnits = context.getResources().getStringArray(R.array.intertitial_ads_units);
                // The request is asynchronous; interstitialAd keeps its old value until one of the
                // callback methods runs.
                InterstitialAd.load(context, adUnits[Random.Default.nextInt(adUnits.length)], new AdRequest.Builder().build(), new InterstitialLoadCallback());
            }
        }

        private static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "pInterstitialAd");
                // The newest loaded ad replaces any earlier one in the shared slot.
                InterstitialAdManager.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                // Clearing the slot makes the next showInterstitial skip the ad and start the
                // intent directly.
                InterstitialAdManager.interstitialAd = null;
            }
        }

        public void showInterstitial(Activity activity, Intent intent) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            try {
                // The activity that asked starts the intent; the application context stored at
                // start-up cannot start an activity without a new task.
                InterstitialAdManager.context = activity;
                InterstitialAdManager.pendingIntent = intent;
                // An ad is shown only when one is loaded and the user is not ad-free; in every
                // other case control falls through to starting the intent.
                if (InterstitialAdManager.interstitialAd != null) {
                    Context context = InterstitialAdManager.context;
                    Intrinsics.checkNotNull(context);
                    ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(context.getApplicationContext());
                    Intrinsics.checkNotNull(consentHelper);
                    if (!consentHelper.isAdFree()) {
                        InterstitialAd interstitialAd = InterstitialAdManager.interstitialAd;
                        Intrinsics.checkNotNull(interstitialAd);
                        // The callback must be attached before show(). It keeps activity to
                        // reload the next ad once this one has shown.
                        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(activity));
                        // The slot is read again before show(); if it is null by now, the method
                        // returns without starting the intent.
                        InterstitialAd interstitialAd2 = InterstitialAdManager.interstitialAd;
                        if (interstitialAd2 == null) {
                            return;
                        }
                        // After show(), the intent is not started here;
                        // InterstitialFullScreenCallback starts it when the ad is dismissed or
                        // fails to show.
                        interstitialAd2.show(activity);
                        return;
                    }
                }
                if (InterstitialAdManager.pendingIntent != null) {
                    Context context = InterstitialAdManager.context;
                    if (context != null) {
                        // This uses the stored context, set to activity above. If that context is not an
                        // Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the intent.
                        context.startActivity(InterstitialAdManager.pendingIntent);
                    }
                }
            } catch (Exception e) {
                // Any exception in the show path, including a failed null check, is logged and
                // swallowed, so neither an ad nor the intent appears in that case.
                ErrorLogger.log(e);
            }
        }

        public InterstitialCompanion(DefaultConstructorMarker marker) {
        }
    }
}
