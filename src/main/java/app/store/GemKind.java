package app.store;

/** A kind of gem. */
public class GemKind {
    /**
     * A byte, so ids from -128 to 127 fit.
     */
    public byte id;
}
