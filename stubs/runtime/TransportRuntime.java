// Stand-in for datatransport's TransportRuntime (transport-runtime, not served), as the copied
// app/crop/EventDispatchTask (mode 1) uses it: registered backends by name, a guard that runs a task
// as one critical section, and the events it stored.
package runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.backends.TransportBackend;
import event.EventPayload;
import event.TransportContext;

public final class TransportRuntime {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");
    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Guard guard = new Guard();
    public final List<EventPayload> store = new ArrayList<>();

    void persist(TransportContext context, EventPayload payload) {
        store.add(payload);
    }

    public static final class Guard {
        public synchronized void runCriticalSection(Runnable section) {
            section.run();
        }
    }
}
