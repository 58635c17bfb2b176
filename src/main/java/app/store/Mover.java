package app.store;

/** Something with a position. */
public class Mover {
    /**
     * The position starts at 0, 0 until set.
     */
    public int posX;
    public int posY;
}
