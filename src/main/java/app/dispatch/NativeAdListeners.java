package app.dispatch;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.NativeAdManager;

/**
 * Shared listener instances for native ad loads.
 */
public final class NativeAdListeners {
    /**
     * A loaded ad replaces the stored one, as the interstitial and rewarded load callbacks do.
     */
    public static final NativeAd.OnNativeAdLoadedListener onNativeAdLoaded = nativeAd -> NativeAdManager.nativeAd = nativeAd;

    private NativeAdListeners() {
    }
}
