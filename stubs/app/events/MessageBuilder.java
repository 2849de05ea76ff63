// Stand-in for the builder of a measurement SDK protobuf message (play-services-measurement, not
// served), as the copied app/events/EventBuilder takes it.
package app.events;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.g1_2;

public final class MessageBuilder extends g1_2<g0_2, MessageBuilder> {
    public MessageBuilder() {
        super(new g0_2());
    }
}
