package app.store;

/** Base of a player: when it was last seen. */
public class PlayerBase {
    /**
     * Starts at 0 until a time is recorded.
     */
    public long lastTime;
}
