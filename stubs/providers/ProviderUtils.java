// Stand-in for the measurement SDK's supplier adapter (play-services-measurement, not served), as the
// copied app/events/SingletonProvider calls it.
package providers;

import app.events.Provider;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    public static <T> Provider<T> asProvider(Provider<T> provider) {
        return provider::get;
    }
}
