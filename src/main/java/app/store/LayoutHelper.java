/*
 * Inserts the cell at index when asked and index lies in 0..size; otherwise appends it.
 */
package app.store;

/** Places cells into a list. */
public class LayoutHelper {
    public static void place(NamedVector list, Cell2 cell, boolean insert, int index) {
        if (insert && index >= 0 && index <= list.size()) {
            list.insertElementAt(cell, index);
        } else {
            list.addElement(cell);
        }
    }
}
