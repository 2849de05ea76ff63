// Stand-in for the measurement SDK client whose lifecycle callbacks the copied
// app/events/ActivityCallbackTask forwards to (play-services-measurement, not served): sdk.g is the
// callbacks interface once the service is bound.
package app.events;

import com.google.android.gms.internal.measurement.k_2;

public final class ServiceContext {
    public final Sdk sdk = new Sdk();

    public static final class Sdk {
        public k_2 g;
    }
}
