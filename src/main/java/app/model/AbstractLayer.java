/*
 * Base for layers that hold two fixed int values; each subclass defines how apply changes a
 * LayerState.
 */
package app.model;

import state.LayerState;

public abstract class AbstractLayer {
    public final int firstValue;
    public final int secondValue;

    public AbstractLayer(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public abstract void apply(LayerState state);
}
