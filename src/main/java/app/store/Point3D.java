/*
 * Holds a point as three short coordinates plus three byte tags. The constructor sets state from
 * entry 0 of a one-entry table built at class load, and that entry is 0. The table is built only
 * when Gate.guard() is negative, and it is handed out only when CompareUtil.guard() is negative.
 */
package app.store;

import unnamed.Gate;
import unnamed.CompareUtil;

public final class Point3D {

    private static int[] intTable;
	public short posZ;
	public short posY;
	public short posX;
    public byte state;
    public byte kind;
    public byte layer;

    static {
        ensureInit();
    }

    public Point3D(int i, int j, int k) {
        state = (byte)getIntTable()[(0+0)];
        // The ints are narrowed to short, so values outside -32768..32767 wrap. i goes to posX, j
        // to posY and k to posZ.
        posZ = (short)((short)k);
        posX = (short)((short)i);
        posY = (short)((short)j);
    }

    private static void initTable() {
        intTable = new int[1];
        getIntTable()[(0+0)] = (0+0);
    }

    public static int[] getIntTable() {
        int[] table;
        if (!(CompareUtil.guard()>=(0+0))) {
            table = intTable;
        } else {
            table = null;
        }
        return table;
    }

    public static void ensureInit() {
        if (!(Gate.guard()>=(0+0))) {
            initTable();
        }
    }
}
