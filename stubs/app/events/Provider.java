// Stand-in for the measurement SDK's Supplier (play-services-measurement, not served), as the copied
// code in app/events and app/locus/CommonUtils names it.
package app.events;

public interface Provider<T> {
    T get();
}
