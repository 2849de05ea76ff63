/*
 * Turns the binder of a bound custom tabs service into an ICustomTabsService. It uses the local
 * object when queryLocalInterface returns one of that type, and a Binder Proxy otherwise. The
 * service is wrapped with the component name in an anonymous TabsClient and handed to the subclass
 * through onSessionConnected. Subclasses supply onSessionConnected and the remaining
 * ServiceConnection callbacks.
 */
package connection.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import customtabs.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public abstract void onSessionConnected(ComponentName componentName, TabsClient client);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ICustomTabsService customTabsService;
        int i = ICustomTabsService.Stub.initToken;
        // A null binder is passed on as a null service inside the TabsClient, not rejected.
        if (iBinder == null) {
            customTabsService = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // An in-process service returns its own interface object and is used directly; a
            // remote one gets a Proxy that marshals calls over the binder.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICustomTabsService)) {
                customTabsService = new ICustomTabsService.Stub.Proxy(iBinder);
            } else {
                customTabsService = (ICustomTabsService) queryLocalInterface;
            }
        }
        onSessionConnected(componentName, new TabsClient(
                customTabsService, componentName
        ) {
        });
    }
}
