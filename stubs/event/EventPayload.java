// Stand-in for datatransport's EventInternal (transport-runtime, not served), as the copied
// app/crop/EventDispatchTask (mode 1) names it: an event's encoded payload.
package event;

public final class EventPayload {
    public final byte[] payload;

    public EventPayload(byte[] payload) {
        this.payload = payload;
    }
}
