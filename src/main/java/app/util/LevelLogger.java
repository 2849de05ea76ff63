/*
 * Gates android.util.Log calls behind one shared minimum level, logLevel, and each method logs
 * only when its own level is at or above that minimum. The default of WARN lets error and warn
 * through and drops info, debug and verbose.
 */
package app.util;

import android.util.Log;

public class LevelLogger {
    /**
     * Lower values allow more output: Log.VERBOSE enables every method here, and a value above
     * Log.ERROR silences them all.
     */
    public static int logLevel = Log.WARN;

    /**
     * True when level is at least logLevel; for example, Log.INFO (4) checked against the default
     * Log.WARN (5) gives false.
     */
    static public boolean isLoggable(int level) {
        return logLevel <= level;
    }

    static public void error(String tag, String msg) {
        if (isLoggable(Log.ERROR))
            Log.e(tag, msg);
    }

    static public void errorWithThrowable(String tag, String msg, Throwable e) {
        if (isLoggable(Log.ERROR))
            Log.e(tag, msg, e);
    }

    static public void warn(String tag, String msg) {
        if (isLoggable(Log.WARN))
            Log.w(tag, msg);
    }

    static public void warnWithThrowable(String tag, String msg, Throwable e) {
        if (isLoggable(Log.WARN))
            Log.w(tag, msg, e);
    }

    static public void info(String tag, String msg) {
        if (isLoggable(Log.INFO))
            Log.i(tag, msg);
    }

    static public void infoWithThrowable(String tag, String msg, Throwable e) {
        if (isLoggable(Log.INFO))
            Log.i(tag, msg, e);
    }

    @SuppressWarnings("unused")
    static public void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG))
            Log.d(tag, msg);
    }

    @SuppressWarnings("unused")
    static public void debugWithThrowable(String tag, String msg, Throwable e) {
        if (isLoggable(Log.DEBUG))
            Log.d(tag, msg, e);
    }

    @SuppressWarnings("unused")
    static public void verbose(String tag, String msg) {
        if (isLoggable(Log.VERBOSE))
            Log.v(tag, msg);
    }

    @SuppressWarnings("unused")
    static public void verboseWithThrowable(String tag, String msg, Throwable e) {
        if (isLoggable(Log.VERBOSE))
            Log.v(tag, msg, e);
    }
}
