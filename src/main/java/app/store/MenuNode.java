package app.store;

/** A menu node and the callback it runs. */
public class MenuNode {
    /**
     * Null until a callback is set.
     */
    public Callback callback;
}
