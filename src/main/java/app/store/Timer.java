/*
 * Each new timer adds itself to a static list, so reset zeroes the ticks of every timer ever
 * created.
 */
package app.store;

import java.util.Vector;

/** A tick counter; reset clears every timer. */
public class Timer {
    private static final Vector all = new Vector();
    public short ticks;

    public Timer() {
        all.addElement(this);
    }

    public static void reset() {
        for (int i = 0; i < all.size(); i++) {
            ((Timer) all.elementAt(i)).ticks = 0;
        }
    }
}
