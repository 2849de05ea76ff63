// Stand-in for androidx.browser's CustomTabsClient (its constructor is package-private there), as the
// copied CustomTabs code in connection/tasks builds it: the connected service and its component.
package connection.tasks;

import android.content.ComponentName;

import customtabs.ICustomTabsService;

public abstract class TabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    protected TabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
