/*
 * Guarded helpers over a StringBuilder, a BitmapFont, a PropertyMap and HudOverlay.level. Each one
 * acts only when GuardedAccessors.guardKey() is negative and otherwise returns null, false or 0,
 * or does nothing.
 */
package data;

import app.data.GuardedAccessors;
import app.store.BitmapFont;
import app.store.HudOverlay;
import app.store.PropertyMap;

public class Helper {
    public static StringBuilder appendKey(Object sb, short key) {return guardState() < 0 ? ((StringBuilder) sb).append(key) : null;}
    /**
     * Gives true for any slot of 0 or more, but only while the guard is negative; slot -1 gives
     * false either way.
     */
    public static boolean checkSlot(int slot) {return guardState() < 0 ? slot >= 0 : false;}
    public static String decodeRange(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static int getHandle() {return guardState() < 0 ? HudOverlay.level : 0;}
    public static int guardState() {return GuardedAccessors.guardKey();}
    public static int measureWidth(Object font, String text) {return guardState() < 0 ? ((BitmapFont) font).measureWidth(text) : 0;}
    public static void putEntry(Object store, Object key, Object entry) {if (guardState() < 0) ((PropertyMap) store).put(key, entry);}
}
