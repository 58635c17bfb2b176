package app.store;

/** An item and how many of it. */
public class Item {
    /**
     * Both fields start at 0 until set.
     */
    public int amount;
    public int typeIndex;
}
