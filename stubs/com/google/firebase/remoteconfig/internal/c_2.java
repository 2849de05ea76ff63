// Stand-in for Remote Config's ConfigFetchHandler (firebase-config, not served), under the name the
// copied code in app/dispatch uses: its metadata client (h), its backoff table (k) and its
// FetchResponse (a_2).
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};
    public final d_2 h;

    public c_2(d_2 metadata) {
        this.h = metadata;
    }

    public static final class a_2 {
    }
}
