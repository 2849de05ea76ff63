// Stand-in for the measurement SDK's binder-call supplier (play-services-measurement, not served), as
// app/locus/CommonUtils.callWithClearedIdentity names it.
package app.events;

public interface ValueSupplier<V> {
    V zza();
}
