/*
 * Reads the shared Settings.notes vector and a BeatNote's lane only while
 * GuardedAccessor.ownSign() is negative, returning null or 0 otherwise; decode forwards to
 * GameUtils.decodeShorts.
 */
package unnamed;

import app.store.BeatNote;
import app.store.NamedVector;
import app.store.Settings;

public class Notes {
    public static NamedVector all() {return GuardedAccessor.ownSign() < 0 ? Settings.notes : null;}
    public static String decode(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static int laneOf(Object note) {return GuardedAccessor.ownSign() < 0 ? ((BeatNote) note).lane : 0;}
}
