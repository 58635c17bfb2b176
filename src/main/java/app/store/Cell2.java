/*
 * Holds one grid cell's position, level and step parameter; flags and size start from a two-entry
 * constant table built once when the class loads. Every constructor reads that table through
 * getConstants(), so prepareConstants() must have filled it first.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;

public final class Cell2 {
    /**
     * Source values for initConstants, read through getSizes(); only entries 0 and 1 are passed to
     * the decoders.
     */
    private static final short[] V = new short[]{(short)1972, (short)867};    
	public byte flags;
    
    public int posX;
    public int posY;
    public short size;
    
    public byte level;
    public byte stepParam;
    /**
     * Filled by initConstants only when the load-time check in prepareConstants passes.
     */
    private static int[] C;
    
    static {
        Cell2.prepareConstants();
    }
    
    public Cell2() {
        this.flags = (byte)Cell2.getConstants()[0];
        this.size = (short)Cell2.getConstants()[1];
    }
    
    /**
     * Arguments come in y, x order, the reverse of the field order.
     */
    public Cell2(int y, int x) {
        this.flags = (byte)Cell2.getConstants()[0];
        this.size = (short)Cell2.getConstants()[1];
        this.posY = y;
        this.posX = x;
    }
    
    public Cell2(int y, int x, int lvl) {
        this.flags = (byte)Cell2.getConstants()[0];
        this.size = (short)Cell2.getConstants()[1];
        this.posY = y;
        this.posX = x;
        // The level is narrowed to a byte, so values above 127 wrap to negative.
        this.level = (byte)lvl;
    }
    
    public static void prepareConstants() {
        if(GuardedAccessors.checkState() <= 0) {
            Cell2.initConstants();
        }
    }
    
    private static void initConstants() {
        C = new int[2];
        
        // Masking with 0x24 after the xor leaves only bits of 0x24, so flags can only start as 0,
        // 0x04, 0x20 or 0x24.
        Cell2.getConstants()[0] = (-ValueGate.check(Lookup.lookupValue(Cell2.getSizes(), 0, 1, 1940)) ^ 0x24) & 0x24;
        
        Cell2.getConstants()[1] = -ValueGate.check(FieldGate.decodeField(Cell2.getSizes(), 1, 1, 835));
    }
    
    /**
     * Returns the shared table only when ValueGate's check reports zero or less; otherwise it
     * returns null.
     */
    public static int[] getConstants() {
        int[] arr = null;
        
        if(ValueGate.checkState() <= 0) {
            arr = C;
        }
        
        return arr;
    }
    
    public static short[] getSizes() {
        short[] v = null;
        if(Gate.checkState() <= 0) {
            v = Cell2.V;
        }
        return v;
    }
}
