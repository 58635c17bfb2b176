package app.store;

/** A named cell in a grid: row, height, value and count. */
public class Cell {
    /**
     * Plain fields with no checks; all start at zero or null.
     */
    public int count;
    public int height;
    public String label;
    public String name;
    public int row;
    public int value;
}
