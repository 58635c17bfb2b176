package app.store;

/** A view of one label by index. */
public class LabelView {
    /**
     * Starts at 0 until an index is set.
     */
    public int index;
}
