/*
 * Checks for a pointer release and translates a ScaledGraphics, each only when guard(), taken from
 * GuardedAccessor.ownSign(), is negative. decode forwards to GameUtils.decodeShorts.
 */
package unnamed;

import app.store.ScaledGraphics;
import app.store.ScreenManager;

public class Drawing {
    public static String decode(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static int guard() {return GuardedAccessor.ownSign();}
    public static boolean isReleased() {return guard() < 0 ? ScreenManager.pointerReleased : false;}
    /**
     * With a non-negative guard the translation is skipped, so drawing that follows keeps the old
     * origin.
     */
    public static void translate(Object g, int x, int y) {if (guard() < 0) ((ScaledGraphics) g).translate(x, y);}
}
