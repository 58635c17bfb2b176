package app.store;

/** Holds a bounds box. */
public class BoundsHolder {
    /**
     * Null until a caller sets it; nothing here creates it.
     */
    public Bounds2 bounds;
}
