// Stand-in for the builder of a measurement SDK protobuf message (play-services-measurement, not
// served), as the copied app/events/EventBuilder takes it.
package app.events;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.p0_2;

public final class ItemBuilder extends g1_2<p0_2, ItemBuilder> {
    public ItemBuilder() {
        super(new p0_2());
    }
}
