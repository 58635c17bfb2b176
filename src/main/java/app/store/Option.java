package app.store;

/** An option with its label. */
public class Option {
    /**
     * Null until a label is set.
     */
    public String label;
}
