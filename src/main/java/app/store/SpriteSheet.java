/*
 * Holds one sprite sheet's data in public fields that callers fill, and draws one of its images
 * through ScaledGraphics. A two-entry parameter table is set up when the class loads. The
 * constructor then reads that table to size frameData and frameIndex and to set kind.
 */
package app.store;

import javax.microedition.lcdui.Image;

import app.data.ValueGate;

import unnamed.GuardedAccessor;

public final class SpriteSheet {
    public byte mode;
    public byte loops;
    public byte[] pixels;
    private static int[] params;
    public byte kind;
    public byte[][] frameData;
    public short duration;
    public int count;
    public Block2[] blocks;
    public Image[] images;
    public byte[][] tiles;
    public byte[] palette;
    public byte flags;
    public String label;
    public Frame2[] frames;
    public byte[] frameIndex;
    public Frame2[] layers;
    public byte[] alpha;
    public byte frameCount;
    public byte columns;

    static {
        SpriteSheet.ensureParams();
    }

    /**
     * Both arrays get params[1] = 4 slots, and the rows of frameData stay null until they are
     * assigned. kind starts at params[0] = 0.
     */
    public SpriteSheet() {
        this.frameData = new byte[SpriteSheet.getParams()[1]][];
        this.frameIndex = new byte[SpriteSheet.getParams()[1]];
        this.kind = (byte)SpriteSheet.getParams()[0];
    }

    private static void initParams() {
        SpriteSheet.params =  new int[2];
        SpriteSheet.getParams()[0] = 0;
        SpriteSheet.getParams()[1] = 4;
    }

    /**
     * images must already hold an Image at index; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void drawIcon(ScaledGraphics g, int index, int x, int y, int anchor) {
        g.drawImage2(images[index], x, y, anchor);
    }

    public static int[] getParams() 
    	{ return GuardedAccessor.guard() <= 0 ? SpriteSheet.params : null; }

    /**
     * Called from the static block, so params is set before any constructor runs, unless the guard
     * is positive.
     */
    public static void ensureParams() 
    	{ if (ValueGate.guard() <= 0) SpriteSheet.initParams(); }
}
