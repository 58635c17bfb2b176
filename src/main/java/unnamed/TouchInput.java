/*
 * Reads a BeatGrid's cell size and the ScreenManager pointer Y only while guard(), taken from
 * GuardedAccessor.ownSign(), is negative, returning 0 otherwise; decode forwards to
 * FieldGate.xorToString.
 */
package unnamed;

import app.store.BeatGrid;
import app.store.ScreenManager;

public class TouchInput {
    public static String decode(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static int getCellSize(Object grid) {return guard() < 0 ? ((BeatGrid) grid).cellSize : 0;}
    public static int getPointerY() {return guard() < 0 ? ScreenManager.pointerY : 0;}
    public static int guard() {return GuardedAccessor.ownSign();}
}
