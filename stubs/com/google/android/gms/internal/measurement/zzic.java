// Stand-in for the measurement SDK's serializable memoizing supplier (play-services-measurement, not
// served), as app/locus/CommonUtils builds it.
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

import app.events.Provider;

public class zzic<T> extends zzie<T> implements Serializable {
    public zzic(Provider<T> source) {
        super(source);
    }
}
