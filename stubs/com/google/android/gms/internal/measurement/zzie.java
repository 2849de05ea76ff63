// Stand-in for the measurement SDK's memoizing supplier (play-services-measurement, not served):
// gets its source's value once and keeps it.
package com.google.android.gms.internal.measurement;

import app.events.Provider;

public class zzie<T> implements Provider<T> {
    private final Provider<T> source;
    private boolean done;
    private T value;

    public zzie(Provider<T> source) {
        this.source = source;
    }

    @Override
    public synchronized T get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
