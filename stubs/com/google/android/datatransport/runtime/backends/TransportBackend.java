// Stand-in for datatransport's TransportBackend (transport-runtime, not served), as the copied
// app/crop/EventDispatchTask (mode 1) names it.
package com.google.android.datatransport.runtime.backends;

import event.EventPayload;

public interface TransportBackend {
    EventPayload decorate(EventPayload payload);
}
