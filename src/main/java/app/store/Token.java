package app.store;

/** A token and its width. */
public class Token {
    public int width;
}
