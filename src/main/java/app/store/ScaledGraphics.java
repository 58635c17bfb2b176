/*
 * Wraps an MIDP Graphics so callers draw in logical units. Each instance drawing method multiplies
 * positions and sizes by GameUtils.scaleFactor() and hands them to a static raw backend. That
 * backend casts its Object arguments to Graphics or Image and makes the real call only when its
 * own state check passes, doing nothing otherwise. Offsets read back are divided by the same
 * factor. The entry points near the end forward to the scaled variants, and the static initializer
 * must fill scaleCache before scale is read.
 */
package app.store;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class ScaledGraphics implements GameGraphics, DrawContext {
    /**
     * The one-argument constructor stores the same Graphics in both g and graphics; the no-arg
     * constructor leaves both null.
     */
    public Graphics g;
    public Graphics graphics;
    /**
     * Copied once from scaleCache during class initialization; the drawing methods here scale with
     * GameUtils.scaleFactor() instead.
     */
    public static int scale;
    /**
     * Read only through getKeys() and passed to Lookup.decodeChars and FieldGate.lookupIndex.
     */
    private static final short keys[] = {
        3058, 1060, 1060
    };

    static {
        // Must precede the next line, which indexes scaleCache. That read needs initScale to have
        // created the array and getScaleCache to return it.
        initFields();
        scale = getScaleCache()[0];
    }

    public ScaledGraphics() {
    }

    public ScaledGraphics(Graphics graphics) {
        this.g = graphics;
        this.graphics = graphics;
    }

// --------------------------------
    // getters
// --------------------------------

    public static int getScaledWidth(Image img) {
        // Integer division truncates: a 101-pixel image at factor 2 reports 50 logical pixels.
        return rawWidth(img) / GameUtils.scaleFactor();
    }

    public static int getScaledHeight(Image img) {
        return rawHeight(img) / GameUtils.scaleFactor();
    }

    private static void initScale() {
        scaleCache = new int[1];
        // Writes through getScaleCache(), so the store needs CompareUtil.mode() to be negative at
        // this point.
        getScaleCache()[0] = ValueGate.check(Lookup.decodeChars(getKeys(), 0, 1, 3026));
    }

    public final int getOffsetY() {
        // Converts device translation back to logical units; for example, a translation of 40 at
        // factor 2 gives 20.
        return translateYOf(GuardedAccessors.graphicsOf(this)) / GameUtils.scaleFactor();
    }

    // --------------------------------
    // inline primitive backends
    // --------------------------------

    public static int rawWidth(Object img) {
        // The raw backends differ in their checks: some need a negative state, some zero or below,
        // and setColorRaw and translateYOf need FieldGate.state() above zero.
        return (ValueGate.level() < 0) ? ((Image) img).getWidth() : 0;
    }

    public static void setClipRaw(Object g, int x, int y, int w, int h) {
        if (CompareUtil.mode() < 0) {
            ((Graphics) g).setClip(x, y, w, h);
        }
    }

    public static void translateRaw(Object g, int x, int y) {
        if (Gate.flag() <= 0) {
            ((Graphics) g).translate(x, y);
        }
    }

    public static void drawLineRaw(Object g, int x1, int y1, int x2, int y2) {
        if (GuardedAccessors.accessState() < 0) {
            ((Graphics) g).drawLine(x1, y1, x2, y2);
        }
    }

    public static void fillRectRaw(Object g, int x, int y, int w, int h) {
        if (ValueGate.level() < 0) {
            ((Graphics) g).fillRect(x, y, w, h);
        }
    }

    // --------------------------------
    // init
    // --------------------------------

    public static void initFields() {
        // Runs initScale only when guardState() is negative; otherwise scaleCache stays unset.
        if (GuardedAccessor.guardState() < 0) {
            initScale();
        }
    }

    public static int[] getScaleCache() {
        return (CompareUtil.mode() < 0) ? scaleCache : null;
    }

    public static short[] getKeys() {
        return (GuardedAccessor.guardState() <= 0) ? keys : null;
    }

    public static int rawHeight(Object img) {
        return (GuardedAccessor.guardState() <= 0) ? ((Image) img).getHeight() : 0;
    }

    // --------------------------------
    // drawing methods
    // --------------------------------

    public static void drawArcRaw(Object g, int x, int y, int w, int h, int start, int len) {
        if (CompareUtil.mode() < 0) {
            ((Graphics) g).drawArc(x, y, w, h, start, len);
        }
    }

    public final void setColor2(int rgb) {
        setColorRaw(GuardedAccessors.graphicsOf(this), rgb);
    }

    public final void translate2(int x, int y) {
        int factor = GameUtils.scaleFactor();
        // Graphics.translate adds to the current origin, so with factor 2, translate2(5, 3) shifts
        // the device origin by a further 10 and 6.
        translateRaw(GuardedAccessors.graphicsOf(this), factor * x, factor * y);
    }

    public static void drawRegionRaw(Object g, Object src, int srcX, int srcY, int w, int h, int trans, int dstX, int dstY, int flags) {
        if (ValueGate.level() <= 0) {
            ((Graphics) g).drawRegion((Image) src, srcX, srcY, w, h, trans, dstX, dstY, flags);
        }
    }

    public final void drawLine2(int x1, int y1, int x2, int y2) {
        int factor = GameUtils.scaleFactor();
        drawLineRaw(GuardedAccessors.graphicsOf(this), factor * x1, factor * y1, factor * x2, factor * y2);
    }

    public static void fillRoundRectRaw(Object g, int x, int y, int w, int h, int arcW, int arcH) {
        if (CompareUtil.mode() < 0) {
            ((Graphics) g).fillRoundRect(x, y, w, h, arcW, arcH);
        }
    }

    public final void fillRoundRect2(int x, int y, int w, int h, int arcW, int arcH) {
        int factor = GameUtils.scaleFactor();

        fillRoundRectRaw(GuardedAccessors.graphicsOf(this), factor * x, factor * y, factor * w, factor * h, factor * arcW, factor * arcH);
    }

    public static void setColorRaw(Object g, int rgb) {
        if (FieldGate.state() > 0) {
            ((Graphics) g).setColor(rgb);
        }
    }

    public static void drawImageRaw(Object g, Object img, int x, int y, int anchor) {
        if (GuardedAccessor.guardState() < 0) {
            ((Graphics) g).drawImage((Image) img, x, y, anchor);
        }
    }

    public final void drawImage2(Image img, int x, int y, int anchor) {
        int factor = GameUtils.scaleFactor();
        drawImageRaw(GuardedAccessors.graphicsOf(this), img, factor * x, factor * y, anchor);
    }

    public final void drawRegion2(Image src, int srcX, int srcY, int w, int h, int trans, int dstX, int dstY, int flags) {
        try {
            int factor = GameUtils.scaleFactor();
            // Source coordinates are scaled along with the destination; for example, srcX 4 at
            // factor 2 reads from column 8 of src.
            drawRegionRaw(GuardedAccessors.graphicsOf(this), src, factor * srcX, factor * srcY, factor * w, factor * h, trans, factor * dstX, factor * dstY, flags);
        } catch (Exception e) {
            // Any exception from scaling or drawing is reported and ends the call, so the checks
            // below run only after a successful draw.
            GuardedAccessors.reportError(e);
            return;
        }
        ValueGate.check(Lookup.nextSeed());
        if (ValueGate.check(FieldGate.lookupIndex(getKeys(), 1, 2, 1028)) == 0) {
        }
    }

    public final int getOffsetX() {
        return translateXOf(GuardedAccessors.graphicsOf(this)) / GameUtils.scaleFactor();
    }

    public static int translateYOf(Object g) {
        return (FieldGate.state() > 0) ? ((Graphics) g).getTranslateY() : 0;
    }

    public static int translateXOf(Object g) {
        return (GuardedAccessors.accessState() < 0) ? ((Graphics) g).getTranslateX() : 0;
    }

    public final void fillRect2(int x, int y, int w, int h) {
        int factor = GameUtils.scaleFactor();
        fillRectRaw(GuardedAccessors.graphicsOf(this), factor * x, factor * y, factor * w, factor * h);
    }

    /** Start and length are angles in degrees, so they are not scaled. */
    public final void drawArc2(int x, int y, int w, int h, int start, int len) {
        int factor = GameUtils.scaleFactor();
        drawArcRaw(GuardedAccessors.graphicsOf(this), factor * x, factor * y, factor * w, factor * h, start, len);
    }

    public static void drawRoundRectRaw(Object g, int x, int y, int w, int h, int arcW, int arcH) {
        if (Gate.flag() < 0) {
            ((Graphics) g).drawRoundRect(x, y, w, h, arcW, arcH);
        }
    }

    public static void drawRectRaw(Object g, int x, int y, int w, int h) {
        if (GameUtils.drawFlag() <= 0) {
            ((Graphics) g).drawRect(x, y, w, h);
        }
    }

    public final void setClip2(int x, int y, int w, int h) {
        int factor = GameUtils.scaleFactor();
        // The clip is scaled like drawing, so setClip2(0, 0, 120, 80) at factor 2 clips to 240 by
        // 160 device pixels.
        setClipRaw(GuardedAccessors.graphicsOf(this), factor * x, factor * y, factor * w, factor * h);
    }

    public final void drawRoundRect2(int x, int y, int w, int h, int arcW, int arcH) {
        int factor = GameUtils.scaleFactor();

        drawRoundRectRaw(GuardedAccessors.graphicsOf(this), factor * x, factor * y, factor * w, factor * h, factor * arcW, factor * arcH);
    }

    public final void drawRect2(int x, int y, int w, int h) {
        int factor = GameUtils.scaleFactor();
        drawRectRaw(GuardedAccessors.graphicsOf(this), factor * x, factor * y, factor * w, factor * h);
    }

    public final void beginRender() {
        Object raw = GuardedAccessors.graphicsOf(this);
        // Shifting by the negative of the current translation puts the origin back at 0,0; for
        // example, a translation of (30, -10) is undone by (-30, 10). If a translate getter's
        // check fails, it returns 0 and that axis is left alone.
        translateRaw(raw, -translateXOf(raw), -translateYOf(raw));
    }

    /**
     * These public entry points take logical coordinates and only forward to the scaled variants.
     */
    public final void translate(int x, int y) {
        translate2(x, y);
    }

    public final void drawImage(Image img, int x, int y, int anchor) {
        drawImage2(img, x, y, anchor);
    }

    public final void drawRegion(Image src, int srcX, int srcY, int w, int h, int trans, int dstX, int dstY, int flags) {
        drawRegion2(src, srcX, srcY, w, h, trans, dstX, dstY, flags);
    }

    public final void drawRect(int x, int y, int w, int h) {
        drawRect2(x, y, w, h);
    }

    public final void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        drawRoundRect2(x, y, w, h, arcW, arcH);
    }

    /**
     * Has no initializer, so declaring it after the static block does not reset the array that
     * initScale assigns.
     */
    private static int scaleCache[];


}
