/*
 * Reads the main bitmap font, which is null unless stage() is negative, and gives string lengths.
 */
package data;

import app.store.BitmapFont;
import unnamed.GameUtils;

public class Common {
    public static BitmapFont currentFont() {return stage() < 0 ? BitmapFont.fontMain : null;}
    public static int stage() {return GameUtils.guardKey();}
    /**
     * Returns the character count, not a parsed value; a null string throws NullPointerException.
     */
    public static int toInt(String s) {return s.length();}
}
