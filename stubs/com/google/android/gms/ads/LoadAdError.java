// Stand-in for the Mobile Ads SDK's LoadAdError (not served here). The stand-in's ads fill, so it
// is only named by the app's failure callbacks.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
