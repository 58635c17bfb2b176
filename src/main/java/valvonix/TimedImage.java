/*
 * Holds an image with a start time, an end time and a flags byte; a new one has no image, starts
 * at zero, ends at Gate.currentTime() and takes its flags from the single table entry.
 */
package valvonix;

import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.ValueGate;

import unnamed.FieldGate;
import unnamed.Gate;
import unnamed.GameUtils;

public final class TimedImage {
    private static final short[] shortTable = {1528};
    private static int[] table;

    public byte flags;
    public long startTime;
    public long endTime;
    public Image image;

    static {
        initTableIfNeeded();
    }

    public TimedImage() {
        this.image = null;
        this.startTime = 0x0000000000000000L;
        this.endTime = Gate.currentTime();
        // The byte cast keeps the value intact, since the entry lies in 0 to 15.
        this.flags = (byte) getTable()[0];
    }

    // The single entry is decoded from shortTable.
    private static void initTable() {
        table = new int[1];

        // Negating the fetched value, XORing with 0xf and masking with 0xf leaves only the low
        // four bits, so the entry is always 0 to 15.
        getTable()[0] = ((0xf ^ -ValueGate.resolve(FieldGate.fetch(getShortTable(), 0, 1, 1496))) & 0xf);
    }

    public static short[] getShortTable() {
        return (GameUtils.getState() < 0) ? shortTable : null;
    }

    public static int[] getTable() {
        return GuardedAccessors.getStatus() <= 0 ? table : null;
    }

    /**
     * The table is built only when ValueGate.getMode() is negative; otherwise it stays null.
     */
    public static void initTableIfNeeded() {
        if (ValueGate.getMode() < 0) {
            initTable();
        }
    }
}
