package app.store;

/** A level a sprite can be bound to. */
public class Level {
    public boolean visible;
    /**
     * The centre starts at 0, 0, and visible starts false.
     */
    public int centerX;
    public int centerY;
}
