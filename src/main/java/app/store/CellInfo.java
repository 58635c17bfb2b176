package app.store;

/** The source rectangle of one sprite cell in its image. */
public class CellInfo {
    public short srcX;
    public short srcY;
    public short srcW;
    public short srcH;

    /**
     * id is not kept. Each value is cast to short, so values past 32767 wrap.
     */
    public CellInfo(int id, int srcX, int srcY, int srcW, int srcH) {
        this.srcX = (short) srcX;
        this.srcY = (short) srcY;
        this.srcW = (short) srcW;
        this.srcH = (short) srcH;
    }
}
