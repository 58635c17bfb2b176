/*
 * Places an image on a grid and draws it through a scaled graphics wrapper. The static initializer
 * builds intTable once at class load, and the constructor turns a row and column into pixel x and
 * y from it. draw looks up a cached image keyed by this sprite and draws it at that position with
 * a fixed anchor. Each static helper consults a guard call first and falls back to null, 0 or
 * false, or does nothing, when the guard fails.
 */
package app.store;

import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.Gate;
import unnamed.GuardedAccessor;

public final class ImageSprite {

    private static final short[] shortTable = { 446, 446, 2603, 2603, 2603 };
    private static int[] intTable = null;
    public int index;
    private int x, y;
    private Object fetchImage() {
        // The cache key comes from Gate and the index from Lookup's key for this sprite; a missing
        // entry yields null.
        final Object image = GuardedAccessor.lookupCached(Gate.cacheKey(), Lookup.toIndex(Lookup.keyOf(this)));
        if (isNotNullChecked(image)) {
            ValueGate.normalize(Lookup.sentinel());
            return image;
        }
        return null;
    }

    public final void draw(final ScaledGraphics g) {
        // isCacheLimitReached maps to 1 or 0, and only 0 passes isZeroChecked, so nothing is drawn
        // once the limit is reached.
        if (isZeroChecked(GuardedAccessors.isCacheLimitReached() ? 1 : 0)) {
            if (isNotNullChecked(fetchImageOf(this))) {
                        // Anchor comes from intTable[3], the same value for every sprite.
                        drawImage(g, (Image) fetchImageOf(this), getX(this), getY(this), getIntTable()[3]);
            }
        }

    }

 
    private static boolean isZero(final int i) {
        return i == 0;
    }

    private static boolean isNotNull(final Object v) {
        return v != null;
    }

    /**
     * True only when the access guard is not positive and i is 0; a failed guard reads as false.
     */
    public static boolean isZeroChecked(final int i) {
        final boolean b = GuardedAccessor.accessGuard() <= 0;
        return b ? isZero(i) : false;
    }

    /**
     * The argument must be an ImageSprite or the cast throws; a failed field guard yields null,
     * which draw treats as no image.
     */
    public static Object fetchImageOf(Object imageSprite) {
        final boolean b = FieldGate.fieldGuard() >= 0;
        return b ? ((ImageSprite) imageSprite).fetchImage() : null;

    }

    public static boolean isNotNullChecked(Object image) {
        final boolean b = GuardedAccessors.guardLevel() <= 0;
        return b ? isNotNull(image) : false;
    }

    // Cell size, x offset, y offset and draw anchor
    private static void initTables() {
        // The array has to exist before the writes below, which reach it through getIntTable.
        intTable = new int[4];
        getIntTable()[0] = 24;
        // The x offset is built from entries 0 to 2 of shortTable by external range and normalize
        // calls, then XORed with 14.
        getIntTable()[1] = (ValueGate.normalize(FieldGate.fieldRange(getShortTable(), 0, 2, 414)) ^ 14);
        // The y offset comes from a range of shortTable starting at entry 2.
        getIntTable()[2] = ValueGate.normalize(GuardedAccessors.rangeOf(getShortTable(), 2, 3, 2571));
        getIntTable()[3] = 33;

    }

    public static void ensureInitialized() {
         final boolean b = GuardedAccessors.guardLevel() <= 0;
         if (b) {
        	 initTables();
         }
    }

    public static int getY(Object imageSprite) {
    	return Gate.guardLevel() <= 0 ? ((ImageSprite) imageSprite).y : 0;
    }

    public static short[] getShortTable() {
    	return CompareUtil.compareGuard() < 0 ? ImageSprite.shortTable : null;
    }

    public static int[] getIntTable() {
        return CompareUtil.compareGuard() <= 0 ? ImageSprite.intTable : null;
    }

    public static int getX(final Object imageSprite) {
        return GuardedAccessor.accessGuard() <= 0 ? ((ImageSprite) imageSprite).x : 0;

    }

    public static void drawImage(Object g, Object image, int x, int y, int anchor) {
        final boolean b = ValueGate.guardLevel() <= 0;
        if (b) {
            ((ScaledGraphics) g).drawImage2((Image) image, x, y, anchor);
        }

    }

    public ImageSprite(final int row, final int col) {
        // Each cell is 24 pixels, so row 2 gives x = 48 plus the x offset.
        this.x = getIntTable()[0] * row + getIntTable()[1];
        // An extra cell is added, so column 0 gives y = 24 plus the y offset, one cell below the
        // grid origin.
        this.y = getIntTable()[0] * col + getIntTable()[0] + getIntTable()[2];
    }

    static {
        // The constructor reads intTable, so it must be filled when the class loads.
        ensureInitialized();
    }

}
