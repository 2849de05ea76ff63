// Stand-in for androidx.browser's AIDL interface android.support.customtabs.ICustomTabsService (its
// Stub.Proxy is private there), as the copied CustomTabs code in connection/tasks names it. Only the
// binder plumbing that code calls; it declares no service calls.
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICustomTabsService extends IInterface {
    abstract class Stub extends Binder implements ICustomTabsService {
        public static int initToken;

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICustomTabsService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
