// Stand-in for datatransport's TransportScheduleCallback (transport-runtime, not served), as the
// copied app/crop/EventDispatchTask (mode 1) names it: null on success, else the failure.
package result;

public interface ResultCallback {
    void onResult(Exception error);
}
