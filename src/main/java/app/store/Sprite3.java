/*
 * Animates and draws one effect sprite whose row chooses both its animation rule and its image
 * strip. When the class loads it builds an eleven-entry counter table and loads its strip images;
 * advance() moves the timer and frame index once per call, and draw() blits the current frame at
 * the stored layer and column. Most field reads, comparisons and the draw call go through small
 * wrappers that act only when a check in another class passes, and otherwise return 0, false or
 * null or do nothing.
 */
package app.store;

import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class Sprite3 {
    public static Image image;
    public static Image spinImage;
    /**
     * Source values for counters 0 to 4 and for the reads in draw whose results are discarded.
     */
    private static final short[] V = new short[]{(short)1521, (short)2643, (short)1534, (short)1534, (short)602, (short)602, (short)602, (short)763, (short)763, (short)1765, (short)1765, (short)1765, (short)1890, (short)1890, (short)1498};    private static int[] C;

    static {
        // Runs before the images load, so the counter table exists before any instance is made.
        Sprite3.prepareConstants();
        // The strips that draw the rows Sprite2 makes (2 to 5), one frame a cell from the top.
        sparkImage = ImageLoader.load("/e/spark.png");
        image = ImageLoader.load("/e/dot.png");
        spinImage = ImageLoader.load("/e/spin.png");
        ImageLoader.flashImage = ImageLoader.load("/e/flash.png");
    }

    public static void prepareConstants() {
        // Builds the table only when ValueGate's check is strictly below zero.
        if(ValueGate.checkState() < 0) {
            Sprite3.initConstants();
        }
    }

    private static void initConstants() {
        C = new int[11];
        // The mask leaves only bits of 0x57 set in counter 0.
        Sprite3.getCounters()[0] = (-ValueGate.check(GuardedAccessor.decodeAt(Sprite3.getFrameTable(), 0, 1, 1489)) ^ 0x57) & 0x57;
        Sprite3.getCounters()[1] = ValueGate.check(GuardedAccessor.decodeAt(Sprite3.getFrameTable(), 1, 1, 2675));
        Sprite3.getCounters()[2] = ValueGate.check(Gate.decodeShort(Sprite3.getFrameTable(), 2, 2, 1502));
        Sprite3.getCounters()[3] = ValueGate.check(FieldGate.decodeField(Sprite3.getFrameTable(), 4, 3, 634));
        Sprite3.getCounters()[4] = ValueGate.check(Gate.decodeShort(Sprite3.getFrameTable(), 7, 2, 731)) ^ 6;
        // Entries 5 to 10 are fixed. In draw, 20 is the timer strip's frame size and the layer
        // offset for the later rows, 33 is the timer's final draw argument, 15 and 14 size the
        // spark frames, 14 also sizes the flash frames, and 8 sizes the frames of the
        // shift-indexed rows.
        Sprite3.getCounters()[5] = 5;
        Sprite3.getCounters()[6] = 20;
        Sprite3.getCounters()[7] = 33;
        Sprite3.getCounters()[8] = 15;
        Sprite3.getCounters()[9] = 14;
        Sprite3.getCounters()[10] = 8;
    }

    public int frameIndex;
    private int layer;
    private int column;
    private int row;
    /**
     * Counts calls to advance() for the timed rows; frameIndex steps only when this count reaches
     * a multiple of counters[2].
     */
    private int timer;
    public int frame;
    public static Image blockImage;
    public static Image sparkImage;
    public static Image timerImage;

    /**
     * Both frameIndex and timer start at counters[0].
     */
    public Sprite3(int layer, int column, int row) {
        this.frameIndex = Sprite3.getCounters()[0];
        this.timer = Sprite3.getCounters()[0];
        this.layer = layer;
        this.column = column;
        this.row = row;
    }

    /**
     * Returns the shared table only when GuardedAccessor's check is strictly below zero, else
     * null.
     */
    public static int[] getCounters() {
        int[] arr = null;
        if(GuardedAccessor.checkState() < 0) {
            arr = C;
        }
        return arr;
    }

    /**
     * With step k = counters[1] and period m = counters[2], a row equal to k adds k to timer on
     * each call and adds k to frameIndex on calls where the new timer is a multiple of m.
     */
    public final void advance() {
        if(Sprite3.isSameChecked(this.getRow(this), Sprite3.getCounters()[1])) {
            this.timer = Sprite3.getTimer(this) + Sprite3.getCounters()[1];
            if(Sprite3.isZeroGated(this.getTimer(this) % Sprite3.getCounters()[2])) {
                this.frameIndex = GuardedAccessors.getFrameIndex(this) + Sprite3.getCounters()[1];
            }
        }
        else if(Sprite3.isZeroGated(this.getRow(this))) {
            this.frameIndex = GuardedAccessors.getFrameIndex(this) + Sprite3.getCounters()[1];
        }
        else if(!Sprite3.differsChecked(this.getRow(this), Sprite3.getCounters()[2]) || !Sprite3.differsChecked(this.getRow(this), Sprite3.getCounters()[3]) || !Sprite3.differsChecked(this.getRow(this), Sprite3.getCounters()[4]) || Sprite3.isSameChecked(this.getRow(this), Sprite3.getCounters()[5])) {
            this.timer = Sprite3.getTimer(this) + Sprite3.getCounters()[1];
            if(Sprite3.isZeroGated(this.getTimer(this) % Sprite3.getCounters()[2])) {
                this.frameIndex = GuardedAccessors.getFrameIndex(this) + Sprite3.getCounters()[1];
            }
        }
    }

    /**
     * The first row test that matches picks the strip; a row that matches none draws nothing. Each
     * branch passes an offset into the strip built from frameIndex, the frame size and the stored
     * layer and column.
     */
    public final void draw(ScaledGraphics g) {
        if(Sprite3.isZeroGated(this.getRow(this))) {
            // The block strip is offset by frameIndex times counters[3], with a square counters[3]
            // frame, and layer and column are used without an added offset.
            Sprite3.drawRegionGated(g, Gate.getBlockImage(), Sprite3.getCounters()[0], GuardedAccessors.getFrameIndex(this) * Sprite3.getCounters()[3], Sprite3.getCounters()[3], Sprite3.getCounters()[3], Sprite3.getCounters()[0], this.getLayer(this), this.getColumn(this), this.getCounters()[0]);
            ValueGate.check(Lookup.key());
        }
        else if(Sprite3.isSameChecked(this.getRow(this), Sprite3.getCounters()[1])) {
            ScaledGraphics scaledGraphics = g;
            Sprite3.drawRegionGated(scaledGraphics, Gate.getTimerImage(), Sprite3.getCounters()[0], GuardedAccessors.getFrameIndex(this) * Sprite3.getCounters()[6], Sprite3.getCounters()[6], Sprite3.getCounters()[6], Sprite3.getCounters()[0], this.getLayer(this), this.getColumn(this), Sprite3.getCounters()[7]);
            ValueGate.check(Lookup.key());
            // the decoded value is discarded
            if(-ValueGate.check(FieldGate.decodeField(Sprite3.getFrameTable(), 9, 3, 1733)) >= 0) {
            }
        }
        else if(Sprite3.isSameChecked(this.getRow(this), Sprite3.getCounters()[2])) {
            ScaledGraphics scaledGraphics1 = g;
            // Spark frames advance by counters[8] per index but use counters[9] as the second
            // size, and both position arguments are shifted by counters[6] and counters[4].
            Sprite3.drawRegionGated(scaledGraphics1, Gate.getSparkImage(), Sprite3.getCounters()[0], GuardedAccessors.getFrameIndex(this) * Sprite3.getCounters()[8], Sprite3.getCounters()[9], Sprite3.getCounters()[8], Sprite3.getCounters()[0], this.getLayer(this) + Sprite3.getCounters()[6], this.getColumn(this) + Sprite3.getCounters()[4], Sprite3.getCounters()[6]);
            ValueGate.check(Lookup.key());
            // the decoded value is discarded
            if(ValueGate.check(Gate.decodeShort(Sprite3.getFrameTable(), 12, 2, 1858)) < 0) {
            }
        }
        else if(Sprite3.isSameChecked(this.getRow(this), Sprite3.getCounters()[3])) {
            ScaledGraphics scaledGraphics2 = g;
            // Here the offset is a left shift, which multiplies frameIndex by 2 to the power
            // counters[3] rather than by the frame size.
            Sprite3.drawRegionGated(scaledGraphics2, GuardedAccessors.getSpriteImage(), Sprite3.getCounters()[0], GuardedAccessors.getFrameIndex(this) << Sprite3.getCounters()[3], Sprite3.getCounters()[10], Sprite3.getCounters()[10], Sprite3.getCounters()[0], this.getLayer(this) + Sprite3.getCounters()[6], this.getColumn(this) + Sprite3.getCounters()[4], Sprite3.getCounters()[6]);
            ValueGate.check(Lookup.key());
        }
        else if(Sprite3.isSameChecked(this.getRow(this), Sprite3.getCounters()[4])) {
            ScaledGraphics scaledGraphics3 = g;
            // Same placement and shift-based offset as the previous row, but with the spin strip.
            Sprite3.drawRegionGated(scaledGraphics3, GuardedAccessor.getSpinImage(), Sprite3.getCounters()[0], GuardedAccessors.getFrameIndex(this) << Sprite3.getCounters()[3], Sprite3.getCounters()[10], Sprite3.getCounters()[10], Sprite3.getCounters()[0], this.getLayer(this) + Sprite3.getCounters()[6], this.getColumn(this) + Sprite3.getCounters()[4], Sprite3.getCounters()[6]);
            ValueGate.check(Lookup.key());
            // the decoded value is discarded
            if(((-ValueGate.check(Lookup.lookupValue(Sprite3.getFrameTable(), 14, 1, 1530)) ^ 0x13) & 0x13) == 4) {
            }
        }
        else if(Sprite3.isSameChecked(this.getRow(this), Sprite3.getCounters()[5])) {
            ScaledGraphics scaledGraphics4 = g;
            // The flash strip uses counters[9] for both the step and the frame size.
            Sprite3.drawRegionGated(scaledGraphics4, GameUtils.getFlashImage(), Sprite3.getCounters()[0], GuardedAccessors.getFrameIndex(this) * Sprite3.getCounters()[9], Sprite3.getCounters()[9], Sprite3.getCounters()[9], Sprite3.getCounters()[0], this.getLayer(this) + Sprite3.getCounters()[6], this.getColumn(this) + Sprite3.getCounters()[4], Sprite3.getCounters()[6]);
        }
    }

    private static boolean isZero(int v) {
        boolean b = false;
        if(v == 0) {
            b = true;
        }
        return b;
    }

    private static boolean isSame(int a, int b) {
        boolean b1 = false;
        if(a == b) {
            b1 = true;
        }
        return b1;
    }

    private static boolean differs(int a, int b) {
        boolean b1 = false;
        if(a != b) {
            b1 = true;
        }
        return b1;
    }

    /**
     * Returns false when GuardedAccessors' check is above zero, so a zero test fails whenever that
     * check fails.
     */
    public static boolean isZeroGated(int v) {
        boolean b = false;
        if(GuardedAccessors.checkState() <= 0) {
            b = Sprite3.isZero(v);
        }
        return b;
    }

    /**
     * Compares only when ValueGate's check is strictly below zero; otherwise it reports no match.
     */
    public static boolean isSameChecked(int a, int b) {
        boolean b1 = false;
        if(ValueGate.checkState() < 0) {
            b1 = Sprite3.isSame(a, b);
        }
        return b1;
    }

    /**
     * Reports false whenever FieldGate's check is negative, whatever the two values are.
     */
    public static boolean differsChecked(int a, int b) {
        boolean b1 = false;
        if(FieldGate.checkField() >= 0) {
            b1 = Sprite3.differs(a, b);
        }
        return b1;
    }

    /**
     * Casts its argument to Sprite3, so any other object throws ClassCastException; it returns 0
     * when the check fails.
     */
    public static int getRow(Object o) {
        int v = 0;
        if(ValueGate.checkState() <= 0) {
            v = ((Sprite3)o).row;
        }
        return v;
    }

    public static int getLayer(Object o) {
        int v = 0;
        if(GuardedAccessors.checkState() <= 0) {
            v = ((Sprite3)o).layer;
        }
        return v;
    }

    /**
     * Unlike getLayer, this read needs Gate's check to be strictly below zero.
     */
    public static int getColumn(Object o) {
        int v = 0;
        if(Gate.checkState() < 0) {
            v = ((Sprite3)o).column;
        }
        return v;
    }

    public static int getTimer(Object o) {
        int v = 0;
        if(GuardedAccessors.checkState() < 0) {
            v = ((Sprite3)o).timer;
        }
        return v;
    }

    /**
     * Forwards the image and all eight ints, in order, to ScaledGraphics.drawRegion2, and skips
     * the call when ValueGate's check is above zero.
     */
    public static void drawRegionGated(Object o, Object o1, int a, int b, int c, int d, int e, int f, int g, int h) {
        if(ValueGate.checkState() <= 0) {
            ((ScaledGraphics)o).drawRegion2((Image)o1, a, b, c, d, e, f, g, h);
        }
    }

    /**
     * Returns the table only when FieldGate's check is zero or more, else null.
     */
    public static short[] getFrameTable() {
        short[] v = null;
        if(FieldGate.checkField() >= 0) {
            v = Sprite3.V;
        }
        return v;
    }
}
