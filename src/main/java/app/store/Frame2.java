package app.store;

/** A frame of a scene: its source rectangle in the sheet image. */
public class Frame2 {
    public int count;
    public int index;
    /**
     * Short fields: coordinates and sizes above 32767 do not fit.
     */
    public short sourceX;
    public short sourceY;
    public short width;
    public short height;
    public int offset;
}
