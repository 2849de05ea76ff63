// Stand-in for Google Play services Tasks' RuntimeExecutionException (not served here): thrown by
// getResult() of a failed Task.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
