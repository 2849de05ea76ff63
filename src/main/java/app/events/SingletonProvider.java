/*
 * Exposes one shared Config source. INSTANCE is built when the class initializes, wrapping a new
 * ConfigSource in zzie and adapting it with ProviderUtils.asProvider, and get() delegates to the
 * result.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzie;

import providers.ProviderUtils;

public final class SingletonProvider implements Provider<Config> {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final Provider<Config> provider;

    public SingletonProvider() {
        ConfigSource source = new ConfigSource();
        zzie wrapped = new zzie<>(source);
        this.provider = ProviderUtils.asProvider(wrapped);
    }

    @Override
    public final Config get() {
        return this.provider.get();
    }
}
