// Stand-in for the measurement SDK evaluator's boolean value (play-services-measurement, not served).
package app.events;

public final class BooleanValue implements Value {
    private final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean toBoolean() {
        return value;
    }
}
