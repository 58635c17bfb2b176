/*
 * Sizes a Slot array by a kind code, and loads a part from Settings.parts, asking ImageCache for
 * the image of each non-null slot. The constructor tests kind against zero and three table entries
 * in turn. Each matching test replaces slots, so the last match wins and a kind that matches
 * nothing leaves slots null. The six-entry table is built at class load from constants and decoded
 * slices of shortData. Each accessor and check returns null or false when its guard call is
 * positive.
 */
package app.store;

import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class SlotArray {

    private static final short[] shortData = new short[]{1728, 2100, 2100, 1098, 1098, 1098};
	public Slot[] slots;

    static {
        ensureInit();
    }

    /**
     * Kind 0 gives 8 slots (entry 0). A kind equal to entry 1, 3 or 5 gives 18, 10, or entry 3's
     * own value slots. Entry 3 therefore serves both as a kind code and as a size.
     */
    public SlotArray(int kind) {
        if (checkZero(kind)) {
            slots = new Slot[getIntTable()[0]];
        }
        if (checkEqual(kind, getIntTable()[1])) {
            slots = new Slot[getIntTable()[2]];
        }
        if (checkEqual(kind, getIntTable()[3])) {
            slots = new Slot[getIntTable()[4]];
        }
        if (checkEqual(kind, getIntTable()[5])) {
            slots = new Slot[getIntTable()[3]];
        }
    }

    private static int[] intTable;

    /** The part numbered id in Settings.parts, with the images of its frames asked of the image cache. */
    public static SlotArray load(int id) {
        // The null and bounds tests come before indexing, so a null Settings.parts or an id
        // outside 0..length-1 returns null rather than throwing.
        SlotArray part = Settings.parts != null && id >= 0 && id < Settings.parts.length ? Settings.parts[id] : null;
        if (part != null && part.slots != null) {
            for (int i = 0; i < part.slots.length; i++) {
                if (part.slots[i] != null) {
                    // Called once for each non-null slot, in index order; null slots are skipped.
                    ImageCache.getEntry(part.slots[i].imageId);
                }
            }
        }
        return part;
    }

    /**
     * Entries 0, 2 and 4 are fixed sizes. Entries 1, 3 and 5 are kind codes parsed from three
     * slices of shortData.
     */
    private static void initTable() {
        intTable = new int[6];
        getIntTable()[0] = 8;
        getIntTable()[1] = ValueGate.parseInt(CompareUtil.decode(getShortData(), 0, 1, 1760));
        getIntTable()[2] = 18;
        getIntTable()[3] = ValueGate.parseInt(GuardedAccessors.decode(getShortData(), 1, 2, 2068));
        getIntTable()[4] = 10;
        getIntTable()[5] = ValueGate.parseInt(GuardedAccessor.decode(getShortData(), 3, 3, 1130));
    }

    private static boolean isZero(int i) {
        return i == (0+0);
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    public static int[] getIntTable() {
        int[] table;
        if (Gate.guard()<=(0+0)) {
            table = intTable;
        } else {
            table = null;
        }
        return table;
    }

    public static short[] getShortData() {
        short[] data;
        if (GameUtils.guard()<=(0+0)) {
            data = shortData;
        } else {
            data = null;
        }
        return data;
    }

    public static boolean checkZero(int kind) {
        boolean result;
        if (GuardedAccessors.guard()<=(0+0)) {
            result = isZero(kind);
        } else {
            // (0+0) != 0 is false, so a withheld check reports no match and the constructor branch
            // is skipped.
            result = (0+0) != 0;
        }
        return result;
    }

    public static boolean checkEqual(int a, int b) {
        boolean result;
        if (GuardedAccessor.guard()<=(0+0)) {
            result = isEqual(a, b);
        } else {
            result = (0+0) != 0;
        }
        return result;
    }

    /**
     * The table is built only when GameUtils.guard() is strictly negative. getShortData, by
     * contrast, also allows a result of zero.
     */
    public static void ensureInit() {
        if (!(GameUtils.guard()>=(0+0))) {
            initTable();
        }
    }
}
