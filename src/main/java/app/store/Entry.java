/*
 * Holds one list entry's fields beside state shared by every entry. Each init gives the entry a
 * fresh item list and raises the shared count; isActive and isVisible combine the entry's own
 * fields with the static flags. A static table maps slot numbers to SlotArray values that findSlot
 * reads and releaseSlots removes.
 */
package app.store;

/** A list entry: its place, kind, text and state. */
public class Entry extends Actor {
    private static final java.util.Hashtable slots = new java.util.Hashtable();
    private static int count;

    public static Option defaultOption;
    public static boolean frozen;
    public static int lockedTier;
    public static boolean pending;
    public static boolean ready;
    public static boolean sorted;

    public long deadline;
    public EntryList items;
    public int key;
    public short kind;
    public short mask;
    public valvonix.MenuItem menu;
    public String note;
    public short offsetRow;
    public int pos;
    public int priority;
    public int rank;
    public int slot;
    public byte tag;
    public String text;
    public int tier;
    public long timestamp;
    public String title;
    public boolean unlocked;
    public int value;
    public short width;
    private short[] data;

    public static int getCount() {
        return count;
    }

    public static SlotArray findSlot(int symbol) {
        return (SlotArray) slots.get(new Integer(symbol));
    }

    public void init() {
        items = new EntryList();
        // The count follows init calls, not constructions, so calling init twice on one entry
        // counts it twice and replaces its list.
        count++;
    }

    public boolean isActive() {
        return unlocked && !frozen;
    }

    public boolean isVisible() {
        // An entry is visible up to and including lockedTier: with lockedTier 3, tier 3 shows and
        // tier 4 does not.
        return !hidden && tier <= lockedTier;
    }

    public void releaseSlots() {
        slots.remove(new Integer(slot));
    }

    public void setData(short[] values) {
        data = values;
        mask = 0;
        // The mask is the OR of all values: {1, 4} gives 5, and a null or empty array leaves it 0.
        for (int i = 0; values != null && i < values.length; i++) {
            mask |= values[i];
        }
    }
}
