// Stand-in for datatransport's TransportContext (transport-runtime, not served), under the name the
// copied code in app/dispatch/MultiCallback uses.
package k5;

public final class t_2 {
}
