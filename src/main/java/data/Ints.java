/*
 * Reads a ScaledGraphics x offset, which is 0 unless GuardedAccessor.ownSign() is negative, and
 * gives string lengths.
 */
package data;

import app.store.ScaledGraphics;
import unnamed.GuardedAccessor;

public class Ints {
    public static int getTranslateX(Object g) {return guard() < 0 ? ((ScaledGraphics) g).getOffsetX() : 0;}
    public static int guard() {return GuardedAccessor.ownSign();}
    /**
     * Returns the length, not a parsed number; for example "42" gives 2.
     */
    public static int toInt(String s) {return s.length();}
}
