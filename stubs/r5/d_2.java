// Stand-in for a datatransport SQLite store step (transport-runtime, not served), under the name the
// copied code in app/dispatch/MultiCallback uses.
package r5;

public interface d_2 {
    Object q();
}
