package app.store;

import java.util.Hashtable;

/** Values looked up by their labels. */
public class Labeled {
    private final Hashtable values = new Hashtable();

    public Object get(String key) {
        // A null key gives null instead of the NullPointerException Hashtable.get throws.
        return key == null ? null : values.get(key);
    }
}
