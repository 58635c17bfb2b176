package app.store;

/** Provides a player and a title. */
public class Provider {
    public PlayerBase player;
    /**
     * Only read here; it starts null.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
