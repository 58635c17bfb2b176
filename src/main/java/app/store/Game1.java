package app.store;

/** An object on an object layer, tied to the player. */
public class Game1 extends Actor {
    public boolean flipped;

    /**
     * Touching only runs the actor's update; flipped is not read here.
     */
    public void touch() {
        update();
    }
}
