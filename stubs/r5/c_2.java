// Stand-in for a datatransport SQLite store step (transport-runtime, not served), under the name the
// copied code in app/dispatch/MultiCallback uses.
package r5;

public interface c_2 {
    Object a();
}
