// Stand-in for the measurement SDK's constructor tag (play-services-measurement, not served), as the
// copied app/events/EventBuilder takes it.
package access;

public final class AccessTag {
}
