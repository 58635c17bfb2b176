package app.store;

/** The player's level. */
public class PlayerInfo {
    /**
     * Shared by everyone; starts at 0 until set.
     */
    public static int level;
}
