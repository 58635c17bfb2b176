/*
 * Forwards decoding to GuardedAccessor.xorCharsCopy and the guard value to GameUtils.guardKey,
 * arguments unchanged.
 */
package unnamed;

public class Strings {
    public static String decode(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static int guard() {return GameUtils.guardKey();}
}
