// Stand-in for datatransport's TransportContext (transport-runtime, not served), as the copied
// app/crop/EventDispatchTask (mode 1) names it: which backend an event goes to.
package event;

public final class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
