// Stand-in for Crashlytics' internal Logger (not served), under the name the copied code in
// app/dispatch uses: c is the default logger, a its tag; b logs at debug, f at warning, a(level)
// tells whether a level is logged.
package j9;

import android.util.Log;

public final class d_2 {
    public static final d_2 c = new d_2("FirebaseCrashlytics");
    public final String a;

    public d_2(String tag) {
        this.a = tag;
    }

    public boolean a(int level) {
        return Log.isLoggable(a, level);
    }

    public void b(String message) {
        if (a(Log.DEBUG)) {
            Log.d(a, message);
        }
    }

    public void f(String message) {
        if (a(Log.WARN)) {
            Log.w(a, message);
        }
    }
}
