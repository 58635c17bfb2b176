/*
 * Reads a BeatGrid's position and size fields through Object parameters, and each read returns 0
 * unless guard() is negative. decode passes its arguments unchanged to GameUtils.decodeShorts.
 */
package data;

import app.store.BeatGrid;
import unnamed.GameUtils;

public class GridSize {
    public static String decode(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static int getGridY(Object grid) {return guard() < 0 ? ((BeatGrid) grid).gridY : 0;}
    /**
     * Height comes from the grid's gap field, and width, below, from gridX.
     */
    public static int getHeight(Object grid) {return guard() < 0 ? ((BeatGrid) grid).gap : 0;}
    public static int getScrollY(Object grid) {return guard() < 0 ? ((BeatGrid) grid).scrollY : 0;}
    public static int getWidth(Object grid) {return guard() < 0 ? ((BeatGrid) grid).gridX : 0;}
    public static int guard() {return GameUtils.guardKey();}
}
