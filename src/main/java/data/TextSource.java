/*
 * Reads a BeatGrid's top edge and a StringBuffer's text, each only while
 * GuardedAccessors.guardKey() is negative, and forwards table decoding to
 * GuardedAccessor.joinChars.
 */
package data;

import app.data.GuardedAccessors;
import app.store.BeatGrid;
import unnamed.GuardedAccessor;

public class TextSource {
    public static String decode(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static int getY(Object grid) {return GuardedAccessors.guardKey() < 0 ? ((BeatGrid) grid).top : 0;}
    public static String initial() {return "";}
    public static String marker() {return "";}
    /**
     * The cast is to StringBuffer, so a StringBuilder passed here throws ClassCastException when
     * the guard is negative.
     */
    public static String toText(Object sb) {return GuardedAccessors.guardKey() < 0 ? ((StringBuffer) sb).toString() : null;}
}
