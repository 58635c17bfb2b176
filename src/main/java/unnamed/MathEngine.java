/*
 * Forwards string decoding and the phase value to GuardedAccessor's static methods, arguments
 * unchanged.
 */
package unnamed;

public class MathEngine {
    public static String decodeRange(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static int phase() {return GuardedAccessor.ownSign();}
}
