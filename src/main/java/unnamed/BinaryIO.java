/*
 * Gives a CacheEntry's time, a StringBuilder's text and the bytes stored under a record name from
 * RecordStoreHelper.readBytes. Each gives 0 or null unless stage(), which passes on
 * GuardedAccessors.guardKey(), is negative.
 */
package unnamed;

import app.data.GuardedAccessors;
import app.store.CacheEntry;
import app.store.RecordStoreHelper;

public class BinaryIO {
    public static String decodeRange(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static int entryTime(Object entry) {return stage() < 0 ? ((CacheEntry) entry).time : 0;}
    public static String prepare(Object sb) {return stage() < 0 ? ((StringBuilder) sb).toString() : null;}
    public static int stage() {return GuardedAccessors.guardKey();}
    public static byte[] toBytes(String name) {return stage() < 0 ? RecordStoreHelper.readBytes(name) : null;}
}
