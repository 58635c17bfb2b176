package app.store;

/** Holds a code and a value. */
public class Holder {
    /**
     * A plain pair of ints; both start at 0 until set.
     */
    public int code;
    public int value;
}
