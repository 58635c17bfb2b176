package app.store;

/** A cache slot for a sprite's bytes, stored before they arrive. */
public class CacheEntryHolder {
    /**
     * Null until filled; nothing here allocates it.
     */
    public byte[] bytes;
}
