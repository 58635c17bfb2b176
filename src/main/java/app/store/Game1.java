package app.store;

/** An object on an object layer, tied to the player. */
public class Game1 {
    public Actor player;
    private long touched;
    public boolean flipped;

    public void touch() {
        touched = System.currentTimeMillis();
    }
}
