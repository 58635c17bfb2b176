/*
 * Plain record of an attachment's counters, flags and timestamps, with boolean checks over them;
 * isReady compares stamp with the wall clock.
 */
package app.store;

/** A gem or item attached to an equipment slot. */
public class Attachment {
    public int amount;
    public byte[] bytes;
    public int count;
    public boolean enabled;
    public EntryList items;
    public int kind;
    public int size;
    public int slot;
    public long stamp;
    public long timestamp;
    public int type;
    public boolean visible;

    public boolean isAttached() {
        return slot >= 0 && items != null && !items.isEmpty();
    }

    /**
     * Done once count reaches size, so a size of 0 or less is done from the start.
     */
    public boolean isDone() {
        return count >= size;
    }

    public boolean isLocked() {
        return !enabled;
    }

    public boolean isReady() {
        return System.currentTimeMillis() >= stamp;
    }

    public boolean isUsable() {
        return enabled && visible && amount > 0;
    }

    public boolean isValid() {
        return kind > 0 && type >= 0;
    }
}
