/*
 * Builds a 39-entry int table when the class loads, then uses its entries as array sizes, indexes
 * and values. Most entries are fixed sums or masks. Entries 0 to 3 and entry 16 come from slices
 * of shortData, decoded by helpers in other classes. Each table read goes through an accessor that
 * returns the array only when a guard call allows it and returns null otherwise, so indexing a
 * null result throws NullPointerException. The static block calls ensureInit before any read, and
 * each instance's values array is sized from entry 3.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

/**
 * Holds an int array sized from the decoded constant table. The static
 * initializer also fills local tables that are not kept.
 */
public final class LookupTable {

    /**
     * This must be assigned before the static block below runs, because the block's initTable call
     * decodes slices of it and static initializers run in textual order.
     */
    private static final short[] shortData = new short[]{1397, 1397, 1397, 1293, 1388, 1388, 2846, 2846, 2846, 745, 745};
	/**
	 * Each instance gets its own zero-filled array whose length is table entry 3, read when the
	 * object is constructed.
	 */
	public int[] values = new int[getIntTable()[3]];

    static {
        ensureInit();
        // The length is entry 0, and every index written must be below it or the block throws
        // ArrayIndexOutOfBoundsException. The stored bytes alternate between entry 1 and entry 2.
        byte[] flags = new byte[getIntTable()[0]];
        flags[getIntTable()[1]] = (byte)getIntTable()[1];
        flags[getIntTable()[2]] = (byte)getIntTable()[2];
        flags[getIntTable()[3]] = (byte)getIntTable()[1];
        flags[getIntTable()[4]] = (byte)getIntTable()[1];
        flags[getIntTable()[5]] = (byte)getIntTable()[2];
        flags[getIntTable()[6]] = (byte)getIntTable()[1];
        flags[getIntTable()[7]] = (byte)getIntTable()[1];
        flags[getIntTable()[8]] = (byte)getIntTable()[2];
        flags[getIntTable()[9]] = (byte)getIntTable()[1];
        flags[getIntTable()[10]] = (byte)getIntTable()[1];
        flags[getIntTable()[11]] = (byte)getIntTable()[2];
        flags[getIntTable()[12]] = (byte)getIntTable()[1];
        flags[getIntTable()[13]] = (byte)getIntTable()[1];
        flags[getIntTable()[14]] = (byte)getIntTable()[2];
        flags[getIntTable()[15]] = (byte)getIntTable()[1];
        flags[getIntTable()[16]] = (byte)getIntTable()[1];
        flags[getIntTable()[17]] = (byte)getIntTable()[2];
        flags[getIntTable()[18]] = (byte)getIntTable()[1];
        // Entry 14 is 18, so this array has 18 slots. The fixed indexes written here run from 4
        // (entry 21) to 17 (entry 13), all inside the array. The values they receive rise in
        // steps: 15, 37, 52, 75, 105 and so on up to 370.
        int[] offsets = new int[getIntTable()[14]];
        offsets[getIntTable()[1]] = getIntTable()[12];
        offsets[getIntTable()[2]] = getIntTable()[19];
        offsets[getIntTable()[3]] = getIntTable()[20];
        offsets[getIntTable()[21]] = getIntTable()[22];
        offsets[getIntTable()[4]] = getIntTable()[23];
        offsets[getIntTable()[5]] = getIntTable()[24];
        offsets[getIntTable()[6]] = getIntTable()[25];
        offsets[getIntTable()[26]] = getIntTable()[27];
        offsets[getIntTable()[7]] = getIntTable()[28];
        offsets[getIntTable()[8]] = getIntTable()[29];
        offsets[getIntTable()[9]] = getIntTable()[30];
        offsets[getIntTable()[31]] = getIntTable()[32];
        offsets[getIntTable()[10]] = getIntTable()[33];
        offsets[getIntTable()[11]] = getIntTable()[34];
        offsets[getIntTable()[12]] = getIntTable()[35];
        offsets[getIntTable()[36]] = getIntTable()[37];
        offsets[getIntTable()[13]] = getIntTable()[38];
        // Entry 36 is 16, so the highest fixed index written, 15 (entry 12), fits. The stored
        // values are small entries such as 7 (entry 6) and 6 (entry 5).
        int[] sizes = new int[getIntTable()[36]];
        sizes[getIntTable()[3]] = getIntTable()[6];
        sizes[getIntTable()[21]] = getIntTable()[5];
        sizes[getIntTable()[4]] = getIntTable()[5];
        sizes[getIntTable()[5]] = getIntTable()[5];
        sizes[getIntTable()[6]] = getIntTable()[2];
        sizes[getIntTable()[26]] = getIntTable()[2];
        sizes[getIntTable()[7]] = getIntTable()[3];
        sizes[getIntTable()[8]] = getIntTable()[3];
        sizes[getIntTable()[9]] = getIntTable()[21];
        sizes[getIntTable()[31]] = getIntTable()[4];
        sizes[getIntTable()[10]] = getIntTable()[4];
        sizes[getIntTable()[11]] = getIntTable()[4];
        sizes[getIntTable()[12]] = getIntTable()[1];
    }

    /**
     * This has no initializer, so its declaration after the static block does not reset the table
     * that ensureInit already filled.
     */
    private static int[] intTable;

    /**
     * Allocates a fresh table, then writes each entry through getIntTable. If that accessor's
     * guard withholds the array, the first write throws NullPointerException.
     */
    private static void initTable() {
        intTable = new int[39];
        // The parsed number is XORed with 0x1a, so entry 0 is not the decoded value itself. Entry
        // 16 gets the same treatment with 0x17.
        getIntTable()[0] = ValueGate.parseInt(FieldGate.decode(getShortData(), 0, 3, 1365)) ^ 0x1a;
        getIntTable()[1] = ValueGate.parseInt(Lookup.decode(getShortData(), 3, 1, 1325));
        getIntTable()[2] = ValueGate.parseInt(CompareUtil.decode(getShortData(), 4, 2, 1356));
        getIntTable()[3] = ValueGate.parseInt(Gate.decode(getShortData(), 6, 3, 2878));
        // The constants are written as sums, for example entry 7 = 2 + 7 = 9.
        getIntTable()[4] = (0+5);
        getIntTable()[5] = (0+6);
        getIntTable()[6] = (0+7);
        getIntTable()[7] = (2+7);
        getIntTable()[8] = (0+10);
        getIntTable()[9] = (0+11);
        getIntTable()[10] = (0+13);
        getIntTable()[11] = (0+14);
        getIntTable()[12] = (0+15);
        getIntTable()[13] = (2+15);
        getIntTable()[14] = (0+18);
        getIntTable()[15] = (0+19);
        getIntTable()[16] = ValueGate.parseInt(GuardedAccessor.decode(getShortData(), 9, 2, 713)) ^ 0x17;
        getIntTable()[17] = (0+22);
        getIntTable()[18] = (0+23);
        getIntTable()[19] = (0+37);
        getIntTable()[20] = (0+52);
        getIntTable()[21] = (2+2);
        getIntTable()[22] = (0+75);
        getIntTable()[23] = (0+105);
        getIntTable()[24] = (0+127);
        getIntTable()[25] = (0+142);
        getIntTable()[26] = (2+6);
        getIntTable()[27] = (0+165);
        getIntTable()[28] = (0+195);
        getIntTable()[29] = (0+217);
        getIntTable()[30] = (0+232);
        getIntTable()[31] = (2+10);
        getIntTable()[32] = (0+255);
        getIntTable()[33] = (0+285);
        getIntTable()[34] = (0+307);
        // Masking a negative number keeps only the bits set in both operands. Here -17062 & 0x43e7
        // gives 322, and -9354 & 0x25fb below gives 370, continuing the rising run of offset
        // values.
        getIntTable()[35] = -17062 & 0x43e7;
        getIntTable()[36] = (2+14);
        getIntTable()[37] = (0+345);
        getIntTable()[38] = -9354 & 0x25fb;
    }

    /**
     * The table is built only when ValueGate.guard() returns zero or less. Otherwise intTable
     * stays null, and the class's static block then fails on its first indexed read.
     */
    public static void ensureInit() {
        if (ValueGate.guard() <= 0) {
            initTable();
        }
    }

    /**
     * The array is handed out only when GameUtils.guard() is strictly negative; a result of zero
     * already yields null.
     */
    public static short[] getShortData() {
        short[] data;
        if (GameUtils.guard() < 0) {
            data = shortData;
        } else {
            data = null;
        }
        return data;
    }

    /**
     * The array is returned when GuardedAccessor.guard() is zero or less, and null otherwise.
     */
    public static int[] getIntTable() {
        int[] table;
        if (GuardedAccessor.guard() <= 0) {
            table = intTable;
        } else {
            table = null;
        }
        return table;
    }
}
