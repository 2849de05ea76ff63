// Stand-in for datatransport's persist-event step (a lambda in transport-runtime, not served), as the
// copied app/crop/EventDispatchTask (mode 1) builds it: stores the event in the runtime.
package runtime;

import event.EventPayload;
import event.TransportContext;

public final class PersistEventTask implements Runnable {
    private final TransportRuntime runtime;
    private final TransportContext context;
    private final EventPayload payload;

    public PersistEventTask(TransportRuntime runtime, TransportContext context, EventPayload payload) {
        this.runtime = runtime;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        runtime.persist(context, payload);
    }
}
