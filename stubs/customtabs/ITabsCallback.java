// Stand-in for androidx.browser's AIDL interface android.support.customtabs.ICustomTabsCallback, as
// the copied CustomTabs code in connection/tasks names it. It declares no callbacks.
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ITabsCallback extends IInterface {
    abstract class Stub extends Binder implements ITabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
