package app.store;

/** A row of cell texts. */
public class Row {
    public String[] cells;
    /**
     * count and cells.length are separate values; nothing here keeps them in step.
     */
    public int count;
}
