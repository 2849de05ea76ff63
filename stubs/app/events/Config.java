// Stand-in for the measurement SDK's phenotype flag set (play-services-measurement, not served), as
// the copied app/events/SingletonProvider provides it.
package app.events;

public final class Config {
}
