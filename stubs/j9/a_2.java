// Stand-in for Crashlytics' native component (not served), under the name the copied code in
// app/dispatch/MultiCallback uses.
package j9;

public interface a_2 {
}
