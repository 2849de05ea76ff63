// Stand-in for the measurement SDK's phenotype flag source (play-services-measurement, not served):
// makes the flag set the copied app/events/SingletonProvider provides.
package app.events;

public final class ConfigSource implements Provider<Config> {
    @Override
    public Config get() {
        return new Config();
    }
}
