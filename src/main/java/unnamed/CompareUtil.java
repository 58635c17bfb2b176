/*
 * Groups sign sources and string-table readers that keep no state. Each int method returns one of
 * three values unchanged: GameUtils.guardKey(), GuardedAccessor.ownSign() or
 * GuardedAccessors.guardKey(), in a repeating cycle down the list. Each String method passes an
 * array of shorts, an offset, a length and a key straight to one of five decoders, also in
 * rotation. The guarded accessors in the other classes here compare such sign values with zero.
 */
package unnamed;

import app.data.GuardedAccessors;

// Gates and string-table readers.
public class CompareUtil {
    /**
     * Names differ, but results depend only on the backing call. check, cmpState, compareSign,
     * flagState, getGuard, guardF, level and state all return GameUtils.guardKey().
     */
    public static int check() {return GameUtils.guardKey();}
    /**
     * checkCompare, compareGuard, compareState, gate, getMode, guardState and mode all return
     * GuardedAccessor.ownSign().
     */
    public static int checkCompare() {return GuardedAccessor.ownSign();}
    /**
     * checkGuard, compareLevel, flag, gateValue, guard, guardValue and platformLevel all return
     * GuardedAccessors.guardKey().
     */
    public static int checkGuard() {return GuardedAccessors.guardKey();}
    public static int cmpState() {return GameUtils.guardKey();}
    public static int compareGuard() {return GuardedAccessor.ownSign();}
    public static int compareLevel() {return GuardedAccessors.guardKey();}
    public static int compareSign() {return GameUtils.guardKey();}
    public static int compareState() {return GuardedAccessor.ownSign();}
    public static int flag() {return GuardedAccessors.guardKey();}
    public static int flagState() {return GameUtils.guardKey();}
    public static int gate() {return GuardedAccessor.ownSign();}
    public static int gateValue() {return GuardedAccessors.guardKey();}
    public static int getGuard() {return GameUtils.guardKey();}
    public static int getMode() {return GuardedAccessor.ownSign();}
    public static int guard() {return GuardedAccessors.guardKey();}
    public static int guardF() {return GameUtils.guardKey();}
    public static int guardState() {return GuardedAccessor.ownSign();}
    public static int guardValue() {return GuardedAccessors.guardKey();}
    public static int level() {return GameUtils.guardKey();}
    public static int mode() {return GuardedAccessor.ownSign();}
    public static int platformLevel() {return GuardedAccessors.guardKey();}
    public static int state() {return GameUtils.guardKey();}
    /**
     * Readers that share a decoder give the same string for the same arguments, and none of them
     * is gated. codeAt, decodeAt, decodeValue and readKey use GameUtils.decodeShorts. compare,
     * decodeDigitsB, read and readShort use GuardedAccessors.decodeShortsWith.
     */
    public static String codeAt(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String compare(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    /**
     * compareAt, decodeShorts, readBits and readValue use GuardedAccessor.joinChars. compareRange,
     * decodeString, readCode and textAt use xorCharsCopy. decode, decodeText and readConst use
     * FieldGate.xorToString.
     */
    public static String compareAt(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String compareRange(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String decode(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String decodeAt(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String decodeDigitsB(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String decodeShorts(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String decodeString(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String decodeText(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String decodeValue(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String read(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String readBits(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String readCode(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String readConst(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String readKey(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String readShort(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String readValue(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String textAt(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
}
