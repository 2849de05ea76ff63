package state;

/**
 * The state a layer (app.model.AbstractLayer) applies its values to. No layer kind is defined yet,
 * so it holds nothing.
 */
public final class LayerState {
}
