package app.store;

import java.util.Vector;

/** Delays that can all be reset at once. */
public class Resetter {
    private static final Vector all = new Vector();
    public short delay;

    public Resetter() {
        // The list is private and nothing removes from it, so reset reaches every instance ever
        // made.
        all.addElement(this);
    }

    public static void reset() {
        for (int i = 0; i < all.size(); i++) {
            ((Resetter) all.elementAt(i)).delay = 0;
        }
    }
}
