/*
 * Finds an effect's position in Settings.effects when GuardedAccessor.ownSign() is negative, and
 * otherwise gives 0.
 */
package support;

import app.store.Settings;
import unnamed.GuardedAccessor;

public class Codes {
    public static String decode(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    /**
     * An effect that is not in the list gives -1 from Vector.indexOf, while a non-negative guard
     * gives 0.
     */
    public static int indexOf(Object effect) {return GuardedAccessor.ownSign() < 0 ? Settings.effects.indexOf(effect) : 0;}
}
