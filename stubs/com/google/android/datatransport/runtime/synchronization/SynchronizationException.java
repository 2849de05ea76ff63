// Stand-in for datatransport's SynchronizationException (not served), as the copied
// app/dispatch/TokenLogHandler throws it.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
