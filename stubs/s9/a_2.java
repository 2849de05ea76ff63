// Stand-in for Crashlytics' report transform holder (not served), under the name the copied code in
// app/dispatch/MultiTaskCallback uses.
package s9;

public final class a_2 {
    public static final p9.a_2 b = null;

    private a_2() {
    }
}
