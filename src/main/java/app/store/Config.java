/*
 * Holds static layout state: section tables of shorts, per-id offsets that pack an x and y into
 * one int, a colour list, a bit set of flags and one rectangle for hit tests. load fills offsets
 * and tables only where they are still null; configure calls it itself, while isValid and lookup
 * guard against null instead.
 */
package app.store;

import javax.microedition.lcdui.Image;

/** Layout and key configuration: tables of rows, per-id offsets and colours, a marked area. */
public class Config {
    public static char[] chars;
    public static byte difficulty;
    public static int fieldWidth;
    public static int fontHeight;
    public static int height;
    public static byte language;
    public static int lives;
    public static Image logo;
    public static int maxLevel;
    public static byte mode;
    public static int[] offsets;
    public static int retries;
    public static int screenHeight;
    public static int screenWidth;
    public static byte slot;
    public static short[][] tables;
    public static String title;
    public static int version;
    public static int width;
    private static int flags;
    private static int[] colors = new int[0];
    private static int[] area = new int[4];

    public static void load() {
        if (offsets == null)
            offsets = new int[16];
        if (tables == null)
            tables = new short[0][];
    }

    public static boolean isReady() {
        return tables != null && offsets != null;
    }

    public static boolean isValid(int section) {
        return tables != null && section >= 0 && section < tables.length && tables[section] != null;
    }

    /** Row of the given section spread over width cells (repeated when the row is shorter). */
    public static int[] buildRow(int section, int width) {
        int[] row = new int[width < 0 ? 0 : width];
        if (isValid(section) && tables[section].length > 0) {
            short[] src = tables[section];
            // The index wraps with modulo; e.g. a section {4,7} over width 5 gives 4,7,4,7,4. An
            // empty or invalid section leaves all zeros.
            for (int i = 0; i < row.length; i++)
                row[i] = src[i % src.length];
        }
        return row;
    }

    public static int widthOf(int section) {
        return isValid(section) ? tables[section].length * fieldWidth : 0;
    }

    /**
     * The first value goes to the high 16 bits and the second's low 16 bits below it; e.g.
     * combine(3, 5) is 0x00030005, which is 196613.
     */
    public static int combine(int high, int low) {
        return high << 16 | low & 0xFFFF;
    }

    public static void configure(int id, int x, int y) {
        load();
        // Grows the table to exactly id+1 slots, keeping old entries, so the id fits.
        if (id >= offsets.length) {
            int[] grown = new int[id + 1];
            System.arraycopy(offsets, 0, grown, 0, offsets.length);
            offsets = grown;
        }
        offsets[id] = combine(x, y);
    }

    public static int lookup(int id) {
        return offsets != null && id >= 0 && id < offsets.length ? offsets[id] : 0;
    }

    public static boolean keyed(int id, int value) {
        return lookup(id) == value;
    }

    public static boolean isKey(int code) {
        int[] map = Settings.keyMap;
        for (int i = 0; map != null && i < map.length; i++) {
            if (map[i] == code)
                return true;
        }
        return false;
    }

    /**
     * Flags are bit positions in one int; Java masks the shift count, so flag 32 reuses bit 0.
     */
    public static void set(int flag) {
        flags |= 1 << flag;
    }

    public static boolean isSet(int flag) {
        return (flags & 1 << flag) != 0;
    }

    public static boolean inRange(int value, int low, int high) {
        return value >= low && value <= high;
    }

    /**
     * Fills count slots from index with one colour, growing the array to index+count when needed;
     * e.g. (2, c, 3) on an empty list gives length 5 with slots 2 to 4 set.
     */
    public static void setColor(int index, int rgb, int count) {
        if (index + count > colors.length) {
            int[] grown = new int[index + count];
            System.arraycopy(colors, 0, grown, 0, colors.length);
            colors = grown;
        }
        for (int i = 0; i < count; i++)
            colors[index + i] = rgb;
    }

    /** Marks the area that matches() tests. */
    public static void fillRect(int x, int y, int w, int h) {
        area = new int[] {x, y, w, h};
    }

    public static boolean matches(int x, int y) {
        return contains(x, y);
    }

    /**
     * Half-open test against the area from fillRect; before any fillRect the area has zero size,
     * so nothing matches.
     */
    public static boolean contains(int x, int y) {
        return x >= area[0] && x < area[0] + area[2] && y >= area[1] && y < area[1] + area[3];
    }
}
