package app.store;

/** A pointer and where it is. */
public class Pointer {
    /**
     * All three start at 0 until set.
     */
    public int id;
    public int x;
    public int y;
}
