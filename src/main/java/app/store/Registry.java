/*
 * Shared static collections: names answers membership tests, pending collects entries that flush
 * appends to list in order, and items holds per-index vectors that getList copies out. size holds
 * the list's length as of the last flush or reset, so isEmpty reads that snapshot.
 */
package app.store;

/** Shared lists of names and items. */
public class Registry {
    public static boolean flag;
    public static NamedVector[] items;
    public static NamedVector list = new NamedVector();
    public static NamedVector names = new NamedVector();
    public static NamedVector pending = new NamedVector();
    public static boolean ready;
    public static int size;

    public static boolean contains(String name) {
        return names.contains(name);
    }

    public static void flush() {
        for (int i = 0; i < pending.size(); i++) {
            list.addElement(pending.elementAt(i));
        }
        pending.removeAllElements();
        size = list.size();
    }

    public static EntryList getList(int index) {
        // A missing array, an index out of range or an empty slot gives null rather than an empty
        // list.
        if (items == null || index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        EntryList out = new EntryList();
        for (int i = 0; i < items[index].size(); i++) {
            out.addElement(items[index].elementAt(i));
        }
        return out;
    }

    public static boolean isEmpty() {
        return size == 0;
    }

    public static int lookup(int key) {
        return list.indexOf(new Integer(key));
    }

    public static void reset() {
        list.removeAllElements();
        names.removeAllElements();
        pending.removeAllElements();
        size = 0;
        ready = false;
    }
}
