package app.store;

/** Whether the game state is ready or needs a refresh. */
public class GameFlags {
    public static boolean dirty;
    public static boolean ready;

    /**
     * Clears the refresh need and marks the state ready in one step.
     */
    public static void refresh() {
        dirty = false;
        ready = true;
    }
}
