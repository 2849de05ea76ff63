// Stand-in for datatransport's TransportScheduleCallback (transport-runtime, not served), under the
// name the copied code in app/dispatch/MultiTaskCallback uses.
package h5;

public interface f_2 {
    void c(Exception error);
}
