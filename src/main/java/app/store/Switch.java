/*
 * Two parallel vectors: append adds to both, so index i pairs key i with value i.
 */
package app.store;

import java.util.Vector;

/** A switch of keyed choices. */
public class Switch {
    private final Vector keys = new Vector();
    private final Vector values = new Vector();

    public void append(String key, String value) {
        keys.addElement(key);
        values.addElement(value);
    }
}
