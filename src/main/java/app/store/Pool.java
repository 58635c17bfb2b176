package app.store;

import java.util.Vector;

/** A shared pool of cells, and a list of entries per pool. */
public class Pool {
    private static final Vector cells = new Vector();
    public EntryList entries;

    public static int size() {
        return cells.size();
    }

    public static Cell get(int index) {
        // An index out of range gives null instead of throwing.
        return index >= 0 && index < cells.size() ? (Cell) cells.elementAt(index) : null;
    }

    public static void release(int index) {
        // Removing shifts later cells down one index; an index out of range is ignored.
        if (index >= 0 && index < cells.size()) {
            cells.removeElementAt(index);
        }
    }
}
