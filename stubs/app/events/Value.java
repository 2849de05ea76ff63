// Stand-in for a value of the measurement SDK's expression evaluator (play-services-measurement, not
// served), as the copied app/events/LogicalFunctions uses it.
package app.events;

public interface Value {
    boolean toBoolean();
}
