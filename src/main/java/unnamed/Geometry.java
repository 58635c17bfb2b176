/*
 * Static helpers that forward to GuardedAccessors and ScreenManager; abs and isPointerInside give
 * their real result only while guard() is negative, otherwise 0 or false.
 */
package unnamed;

import app.data.GuardedAccessors;
import app.store.ScreenManager;

public class Geometry {
    public static int abs(int value) {return guard() < 0 ? Math.abs(value) : 0;}
    public static String decode(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static int guard() {return GuardedAccessors.guardKey();}
    public static boolean isPointerInside(int x, int y, int w, int h) {return guard() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
}
