/*
 * Lets callers that hold plain Objects read pointer, grid and graphics state: each accessor casts
 * to ScreenManager, BeatGrid or ScaledGraphics and acts only while guard(), taken from
 * FieldGate.gateValue(), is positive, and otherwise returns 0 or false or skips the clip.
 */
package unnamed;

import app.store.BeatGrid;
import app.store.ScaledGraphics;
import app.store.ScreenManager;

public class PointerState {
    public static String decode(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static int getPointerX() {return guard() > 0 ? ScreenManager.pointerX : 0;}
    public static int getTranslateY(Object g) {return guard() > 0 ? ((ScaledGraphics) g).getOffsetY() : 0;}
    public static int getX(Object grid) {return guard() > 0 ? ((BeatGrid) grid).left : 0;}
    public static int guard() {return FieldGate.gateValue();}
    public static boolean isDown() {return guard() > 0 ? ScreenManager.pointerDown : false;}
    /**
     * With a zero or negative guard the clip is left as it was, not reset.
     */
    public static void setClip(Object g, int x, int y, int w, int h) {if (guard() > 0) ((ScaledGraphics) g).setClip2(x, y, w, h);}
}
