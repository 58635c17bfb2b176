package app.store;

/** A group of layers. */
public class LayerGroup {
    /**
     * Null until set, so a group may hold no array at all.
     */
    public Layer[] layers;
}
