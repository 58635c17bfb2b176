/*
 * Keeps text records in named groups; setCurrent picks or creates the group that find then
 * searches, and clear drops every group.
 */
package app.store;

import java.util.Hashtable;
import java.util.Vector;

/** Text records grouped by name; one group is current. */
public class Catalog {
    private final Hashtable groups = new Hashtable();
    public Vector entries;

    public void setCurrent(String name) {
        Vector group = (Vector) groups.get(name);
        if (group == null) {
            group = new Vector();
            groups.put(name, group);
        }
        entries = group;
    }

    /**
     * Returns the first record in the current group whose name equals key; null before any
     * setCurrent, after clear, or when none match.
     */
    public TextRecord find(String key) {
        for (int i = 0; entries != null && i < entries.size(); i++) {
            TextRecord record = (TextRecord) entries.elementAt(i);
            if (record.name != null && record.name.equals(key)) {
                return record;
            }
        }
        return null;
    }

    public void clear() {
        groups.clear();
        entries = null;
    }
}
