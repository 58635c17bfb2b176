/*
 * Forwards decode calls to GuardedAccessors.decodeShortsWith with the same array, offset, length
 * and key.
 */
package unnamed;

import app.data.GuardedAccessors;

public class Texts {
    public static String decode(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
}
