// Stand-in for datatransport's Logging (transport-runtime, not served), under the name the copied code
// in app/dispatch/MultiCallback uses: d = debug with an argument, f = error, h = info.
package k0;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void d(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }

    public static void f(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    public static void h(String tag, String message) {
        Log.i("TRuntime." + tag, message);
    }
}
