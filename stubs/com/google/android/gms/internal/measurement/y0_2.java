// Stand-in for the measurement SDK's non-serializable memoizing supplier (play-services-measurement,
// not served), under the name app/locus/CommonUtils uses.
package com.google.android.gms.internal.measurement;

import app.events.Provider;

public class y0_2<T> extends zzie<T> {
    public y0_2(Provider<T> source) {
        super(source);
    }
}
