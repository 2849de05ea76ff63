// Stand-in for datatransport's LogEventDropped (transport-runtime, not served): why events were
// dropped, as the copied app/dispatch/MultiTaskCallback names it.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    public enum Reason {
        INVALID_PAYLOD
    }
}
