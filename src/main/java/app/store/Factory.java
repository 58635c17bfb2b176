package app.store;

import java.util.Hashtable;

/** Frames by their codes: the ones the game's data has made known. */
public class Factory {
    /**
     * Nothing in this class adds frames, so create never builds one.
     */
    private static final Hashtable frames = new Hashtable();

    /** The frame known under the code; null for a code nobody has made yet. */
    public static Frame create(short code) {
        // Only a lookup: a code that is not known gives null, not a new frame.
        return find(code);
    }

    public static Frame find(short id) {
        return (Frame) frames.get(new Short(id));
    }
}
