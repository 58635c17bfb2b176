package app.store;

/** A drawing layer at a depth. */
public class Layer {
    /**
     * Starts at 0 until a depth is set.
     */
    public int depth;
}
