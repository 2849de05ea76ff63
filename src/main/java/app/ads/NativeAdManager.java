/*
 * Loads native ads for template views and binds a ready one when a screen asks. loadNative applies
 * the test device list and stores the context. When the user is not ad-free, it starts an AdLoader
 * on a random native unit, with NativeAdListeners.onNativeAdLoaded as the loaded handler and
 * NativeAdListener for failures. showNative binds the stored nativeAd to the given TemplateView
 * and starts the next load. If there is no ad, or the user is ad-free, it fades the template out
 * instead. The ad and context are static and shared.
 */
package app.ads;

import android.content.Context;

import app.dispatch.NativeAdListeners;
import app.locus.CommonUtils;
import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.ads.TemplateView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import helpers.ConsentHelper;
import logging.ErrorLogger;

import kotlin.random.Random;

/**
 * NativeAdManager for handling loading and showing native ads.
 */
public final class NativeAdManager {
    public static final NativeCompanion companion = new NativeCompanion(null);
    /**
     * Ad ready for binding; a failed load sets it to null.
     */
    public static NativeAd nativeAd;
    /**
     * Context from the latest loadNative; showNative reads the ad-free flag through it.
     */
    public static Context context;

    public static void loadNative(Context context) {
        companion.loadNative(context);
    }

    /**
     * Binds an already loaded ad rather than requesting one; a new request is only made inside
     * showNative after a successful bind.
     */
    public static void loadAd(Context context, TemplateView template) {
        companion.showNative(context, template);
    }

    public static final class NativeCompanion {
        public NativeCompanion() {
        }

        public void loadNative(Context context) {
            // Test devices are set on every load so they apply to this request.
            RequestConfiguration requestConfigurationBuild = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList(context.getResources()
                            .getStringArray(R.array.admob_test_devices)))
                    .build();

            MobileAds.setRequestConfiguration(requestConfigurationBuild);
            NativeAdManager.context = context;

            Context applicationContext = NativeAdManager.context == null ? null : NativeAdManager.context.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext);
            ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(applicationContext);
            // The value is the ad-free flag; a null helper makes checkNotNull throw, and
            // loadNative has no catch.
            Boolean isConsentGiven = consentHelper == null ? null : consentHelper.isAdFree();
            Intrinsics.checkNotNull(isConsentGiven);

            if (!isConsentGiven) {
                String[] nativeAdUnits = context.getResources()
                        .getStringArray(R.array.native_ads_units);

                // Random unit choice: with two units, nextInt(2) gives index 0 or 1; an empty
                // array makes nextInt throw.
                String adUnit = nativeAdUnits[Random.Default.nextInt(nativeAdUnits.length)];

                // Built on the stored context, which was just set to the argument. Success goes to
                // NativeAdListeners.onNativeAdLoaded and failure to NativeAdListener.
                new AdLoader.Builder(NativeAdManager.context, adUnit)
                        .forNativeAd(NativeAdListeners.onNativeAdLoaded)
                        .withAdListener(new NativeAdListener())
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build()
                        .loadAd(new AdManagerAdRequest.Builder().build());
            }
        }

        private static final class NativeAdListener extends AdListener {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                // A failed load empties the slot, so the next showNative fades its template out.
                NativeAdManager.nativeAd = null;
            }
        }

        public void showNative(Context activity, TemplateView template) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(template, "template");
        try {
            if (NativeAdManager.nativeAd != null) {

                // The ad-free check goes through the context stored by loadNative, not the
                // activity passed in; checkNotNull throws if that is null, and the catch logs it.
                Context context = NativeAdManager.context;
                Intrinsics.checkNotNull(context);
                ConsentHelper consentHelper = ConsentHelper.Companion.getInstance(context.getApplicationContext());
                Intrinsics.checkNotNull(consentHelper);

                if (!consentHelper.isAdFree()) {
                    // nativeAd is not cleared here, so it keeps its value after binding.
                    template.setNativeAd(NativeAdManager.nativeAd);
                    // This reload also makes activity the stored context.
                    loadNative(activity);
                    return;
                }
            }

            // Reached when no ad is ready or the user is ad-free; the template is faded out rather
            // than left empty.
            CommonUtils.fadeOut(template, false);

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

        public NativeCompanion(DefaultConstructorMarker marker) {
        }
    }

}
