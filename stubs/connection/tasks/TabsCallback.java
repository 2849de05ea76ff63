// Stand-in for androidx.browser's CustomTabsCallback, as the copied CustomTabs code in
// connection/tasks names it.
package connection.tasks;

public class TabsCallback {
}
