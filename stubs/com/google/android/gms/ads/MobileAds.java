// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served here; see InterstitialAd
// for how the stand-in's ads behave. Nothing here reaches a network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
