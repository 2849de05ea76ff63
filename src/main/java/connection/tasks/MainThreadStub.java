/*
 * A binder callback stub for custom tabs that keeps the given TabsCallback and creates a Handler
 * on the main looper when constructed.
 */
package connection.tasks;

import android.os.Handler;
import android.os.Looper;

import customtabs.ITabsCallback;

public class MainThreadStub extends ITabsCallback.Stub {
    public final TabsCallback callback;

    public Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadStub(TabsClient client, TabsCallback callback) {
        this.callback = callback;
    }
}
