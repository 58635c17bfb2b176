package app.store;

/** A frame: its code and whether it is open. */
public class Frame {
    public boolean active;
    public byte code;
    public String name;
    public String pattern;
    public int imageId;
    public int kind;
    public int offsetX;
    public int offsetY;

    public boolean isOpen() {
        return active;
    }

    /**
     * Being open is not enough: a frame with code 0 is never ready.
     */
    public boolean isReady() {
        return active && code != 0;
    }
}
