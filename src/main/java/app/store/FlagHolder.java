package app.store;

/** Holds an on/off flag. */
public class FlagHolder {
    /**
     * Starts false, as every boolean field does, until it is set.
     */
    public boolean enabled;
}
