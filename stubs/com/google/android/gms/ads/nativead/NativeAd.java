// Stand-in for the Mobile Ads SDK's NativeAd (not served here): the stand-in's native ad has only a
// headline.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
