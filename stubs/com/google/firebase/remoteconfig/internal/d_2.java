// Stand-in for Remote Config's ConfigMetadataClient (firebase-config, not served), under the name the
// copied code in app/dispatch uses: its preferences (a) and their lock (b).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class d_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public d_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
