// Stand-in for Crashlytics' DataTransport report sender (not served), under the name the copied code in
// app/dispatch/MultiCallback (mode 18) uses.
package m9;

public final class s_2 {
}
