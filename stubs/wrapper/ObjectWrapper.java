// Stand-in for Google Play services' dynamic ObjectWrapper (play-services-basement, not served): an
// object handed across the measurement SDK's interface.
package wrapper;

public final class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
