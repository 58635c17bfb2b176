/*
 * Provides static helpers for a MIDlet: duration formatting, substring replacement, URL
 * percent-encoding, splitting, digit grouping, length-prefixed byte reads, random numbers, and
 * opening a URL before closing the MIDlet. Numeric constants come from the int table that
 * initTable fills once. Text fragments come from decode calls over the packed short table. Every
 * check* helper, and the getTable, getRng and getShortTable accessors, first tests state held by
 * another class. When that state does not allow it, they report false or null, and this decides
 * which branches run.
 */
package app.store;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Random;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

/**
 * string utility helpers.
 */
public final class StringCodec {
    /**
     * Shared generator for randomOffset and nextRandom, read through getRng, which hands it out
     * only when GuardedAccessors.state() is negative.
     */
    private static Random rng;
    /**
     * Filled by initTable with twelve entries. Every method reads its constants from here through
     * getTable.
     */
    private static int[] table;
    /**
     * Upper bound on the read buffer size, so a large declared length is read in pieces instead of
     * allocating it all at once.
     */
    private static final int READ_CHUNK = 4096;
    // packed string constants
    private static final short[] shortTable = {
        2782, 1984, 1532, 2299, 1830, 1138,
        528, 1461, 1461, 1162, 1162, 1381,
        2594, 914, 2957, 675, 3021, 2294,
        2294, 2294, 2581, 491, 491, 491,
        1265, 1263, 1265, 1208, 1197, 1197,
        1823, 1823, 3196, 2703, 861, 861
    };

    static {
        // Static initializers run in textual order, so shortTable is already filled when initTable
        // decodes from it; moving this block above the array would let those decode calls see an
        // uninitialized table.
        ensureInit();
        rng = new Random();
    }

    /**
     * random value offset by the first table entry; the arguments are not used.
     */
    public static int randomOffset(int min, int max) {
        // The result is table[0] (-7) plus whatever Gate.nextInt returns for the bound table[1]
        // (14). The rng comes from getRng, so it is null unless GuardedAccessors.state() is
        // negative.
        return getTable()[0] + Gate.nextInt(getRng(), getTable()[1]);
    }

    /**
     * formats a duration in seconds to a human readable string.
     */
    public static String formatDuration(int totalSeconds) {
        // table[2] is the zero-like start value. Minutes stay at it when the total is below
        // table[9] (60).
        int minutes = getTable()[2];
        int remainderSeconds = totalSeconds;

        // The test includes equality, so a total equal to 60 is carried into minutes.
        if (checkAtLeast(totalSeconds, getTable()[9])) {
            // Worked example: 3725 seconds gives 62 minutes with 5 seconds left; the next step
            // turns 62 minutes into 1 hour and 2 minutes, and days stay at the start value.
            minutes = totalSeconds / getTable()[9];
            remainderSeconds = totalSeconds % getTable()[9];
        }

        // Hours are derived only from the minute count, not from totalSeconds, so each level
        // carries only what the level below overflowed.
        int hours = getTable()[2];
        int remainderMinutes = minutes;
        if (checkAtLeast(minutes, getTable()[9])) {
            hours = minutes / getTable()[9];
            remainderMinutes = minutes % getTable()[9];
        }

        int days = getTable()[2];
        // table[10] is 24, so 50 hours become 2 days with hours reduced to 2 in place;
        // remainderMinutes is not shown in this case.
        if (checkAtLeast(hours, getTable()[10])) {
            days = hours / getTable()[10];
            hours %= getTable()[10];
        }

        String result;
        // Only the largest nonzero unit and the one below it are printed: days with hours, or
        // hours with minutes, or minutes with seconds.
        if (checkPositive(days)) {
            result = GuardedAccessor.valueOf(Gate.append(GuardedAccessors.append(new StringBuilder(GuardedAccessor.valueOf(GuardedAccessor.valueOf(Gate.append(new StringBuilder(GuardedAccessor.valueOf(GuardedAccessor.valueOf(GuardedAccessors.append(new StringBuilder(GuardedAccessor.valueOf(Lookup.emptyString())),
                    days)))), GameUtils.decode(getShortTable(), 0, 1, 2746))))), hours),
                    Gate.decode(getShortTable(), 1, 1, 1960)));
            ValueGate.length(Lookup.emptyString());
            // If the decoded fragment has no characters, the formatted days text is dropped and
            // null is returned.
            if (ValueGate.length(GuardedAccessors.decode(getShortTable(), 2, 1, 1500)) <= 0) {
                result = null;
            }
        } else if (checkPositive(hours)) {
            result = GuardedAccessor.valueOf(Gate.append(GuardedAccessors.append(new StringBuilder(GuardedAccessor.valueOf(GuardedAccessor.valueOf(Gate.append(new StringBuilder(GuardedAccessor.valueOf(GuardedAccessor.valueOf(GuardedAccessors.append(new StringBuilder(GuardedAccessor.valueOf(Lookup.emptyString())),
                    hours)))), FieldGate.decode(getShortTable(), 3, 1, 2195))))), remainderMinutes),
                    Gate.decode(getShortTable(), 4, 1, 1793)));
            ValueGate.length(Lookup.emptyString());
            if (ValueGate.length(GameUtils.decode(getShortTable(), 5, 1, 1106))
                    <= ((-ValueGate.length(GuardedAccessor.decode(getShortTable(), 6, 1, 560)) ^ 0x26)
                    & 0x26)) {
                result = null;
            }
        } else {
            String minutesText;
            // table[11] is 9, so only values of 10 or more are printed bare; 0 to 9 take a decoded
            // fragment in front, giving the minutes a fixed two-place width.
            if (checkGreater(remainderMinutes, getTable()[11])) {
                minutesText = GuardedAccessor.valueOf(GuardedAccessors.append(new StringBuilder(GuardedAccessor.valueOf(Lookup.emptyString())),
                        remainderMinutes));
                ValueGate.length(Lookup.emptyString());
                if (ValueGate.length(FieldGate.decode(getShortTable(), 7, 2, 1429))
                        > ValueGate.length(FieldGate.decode(getShortTable(), 9, 2, 1194))) {
                    return null;
                }
            } else {
                minutesText = GuardedAccessor.valueOf(GuardedAccessors.append(Gate.append(new StringBuilder(GuardedAccessor.valueOf(Lookup.emptyString())),
                        GuardedAccessor.decode(getShortTable(), 11, 1, 1365)), remainderMinutes));
            }
            // The separator fragment always follows the minutes text, whichever width branch built
            // it.
            String withSeparator = GuardedAccessor.valueOf(Gate.append(new StringBuilder(GuardedAccessor.valueOf(minutesText)),
                    Lookup.decode(getShortTable(), 12, 1, 2584)));
            // Seconds follow the same 9 threshold as minutes, so 125 seconds yields minute text
            // for 2 and second text for 5, each with the padding fragment.
            if (checkGreater(remainderSeconds, getTable()[11])) {
                result = GuardedAccessor.valueOf(GuardedAccessors.append(new StringBuilder(GuardedAccessor.valueOf(withSeparator)),
                        remainderSeconds));
                ValueGate.length(Lookup.emptyString());
            } else {
                result = GuardedAccessor.valueOf(GuardedAccessors.append(Gate.append(new StringBuilder(GuardedAccessor.valueOf(withSeparator)),
                        GuardedAccessors.decode(getShortTable(), 13, 1, 930)), remainderSeconds));
            }
        }
        return result;
    }

    /**
     * replaces occurrences of a substring within the string.
     */
    public static String replaceAll(String text, String search, String replacement) {
        StringBuffer result = new StringBuffer();
        int start = getTable()[2];
        ValueGate.length(Lookup.emptyString());
        while (true) {
            // Each search starts at the front of the remaining text, which already excludes any
            // replacement just written, so inserted replacements are never searched again.
            int pos = Gate.indexOf(text, search);
            // table[3] is the value that ends the loop; at that point whatever text is left goes
            // into the result unchanged and the buffer is returned as a string.
            if (checkEqual(pos, getTable()[3])) {
                FieldGate.append(result, text);
                ValueGate.length(Lookup.emptyString());
                return Lookup.asString(result);
            }
            // Appends the text before the match followed by the replacement, which drops the
            // matched part itself.
            FieldGate.append(result,
                    GuardedAccessor.valueOf(Gate.append(new StringBuilder(GuardedAccessor.valueOf(ValueGate.substring(text,
                    getTable()[2], pos))), replacement)));
            ValueGate.length(Lookup.emptyString());
            // Skipping by the search length moves past the match just replaced.
            text = Lookup.substring(text, pos + ValueGate.length(search));
        }
    }

    /**
     * percent-encodes the text as UTF-8 for use in a url.
     */
    public static String encode(String text) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // These unreserved characters pass through unchanged; every other character becomes
            // one to three %XX escapes.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                out.append(c);
            } else if (c < 0x80) {
                // ASCII outside the unreserved set is a single byte, so a space becomes %20.
                appendEscape(out, c);
            } else if (c < 0x800) {
                // Two-byte UTF-8 form: 'é' (0xE9) yields 0xC3 then 0xA9, written as %c3%a9.
                appendEscape(out, 0xC0 | (c >> 6));
                appendEscape(out, 0x80 | (c & 0x3F));
            } else {
                // Every char from 0x800 up, taken one char at a time, is written as three UTF-8
                // bytes: a lead byte carrying the top four bits and two continuation bytes of six
                // bits each.
                appendEscape(out, 0xE0 | (c >> 12));
                appendEscape(out, 0x80 | ((c >> 6) & 0x3F));
                appendEscape(out, 0x80 | (c & 0x3F));
            }
        }
        return out.toString();
    }

    /**
     * Writes one byte as '%' and two lowercase hex digits.
     */
    private static void appendEscape(StringBuffer out, int b) {
        // OR-ing with 0x100 forces three hex digits, and dropping the first keeps the leading
        // zero; 0x0A gives "10a" and then "0a".
        out.append('%').append(Integer.toHexString(0x100 | b).substring(1));
    }

    /**
     * initializes integer constants.
     */
    private static void initTable() {
        // Entries 0, 1, 4 and 7 to 11 are fixed values; entries 2, 3, 5 and 6 are derived from the
        // lengths of decoded fragments of the short table.
        table = new int[12];
        getTable()[0] = -7;
        getTable()[1] = 14;
        getTable()[2] = (-ValueGate.length(GuardedAccessors.decode(getShortTable(), 14, 1, 2989)) ^ 0x3c)
                & 0x3c;
        getTable()[3] = -ValueGate.length(FieldGate.decode(getShortTable(), 15, 1, 643));
        getTable()[4] = 45;
        getTable()[5] = ValueGate.length(GuardedAccessor.decode(getShortTable(), 16, 1, 3053));
        getTable()[6] = ValueGate.length(FieldGate.decode(getShortTable(), 17, 3, 2262));
        getTable()[7] = -9217 & 0x17efb;
        getTable()[8] = 88828;
        getTable()[9] = 60;
        getTable()[10] = 24;
        getTable()[11] = 9;
    }

    /**
     * opens an url using the midlet's platformRequest, then closes the midlet.
     */
    public static void handleLaunch(String url) {
        Exception failure = null;
        try {
            try {
                // requestPlatform calls platformRequest only when FieldGate.state() is positive;
                // any exception it throws is kept in failure instead of propagating.
                requestPlatform(ValueGate.midlet(), url);
                ValueGate.length(Lookup.emptyString());
            } catch (Exception e) {
                failure = e;
            }
            // On success the method may return here without closing the MIDlet, depending on a
            // decoded length; otherwise the failure is printed and flow continues to close it.
            if (failure == null) {
                ValueGate.length(Lookup.emptyString());
                if (-ValueGate.length(Gate.decode(getShortTable(), 20, 1, 2613)) >= 0) {
                    return;
                }
            } else {
                GuardedAccessors.printStackTrace(failure);
            }
        } catch (Throwable t) {
            // Even for an unexpected throwable, the MIDlet is told to close before the throwable
            // is passed on unchanged.
            destroyGame(ValueGate.midlet());
            throw rethrow(t);
        }
        // Reached after a failure or after a success that did not return early; closing happens
        // only when CompareUtil.state() allows it.
        destroyGame(ValueGate.midlet());
        if (failure != null) {
            ValueGate.length(Lookup.emptyString());
            if (ValueGate.length(Lookup.decode(getShortTable(), 21, 3, 459)) >= 4) {
                return;
            }
        }
    }

    /**
     * shows the text with a numbered message and two options.
     */
    public static void launchWithArgs(String payload, short expectedLengthShort) {
        // The message is a decoded prefix followed by the short number. The two callbacks differ
        // only in their table[7] and table[8] values, which separate the two options.
        GuardedAccessors.showChoice(payload,
                GuardedAccessor.valueOf(GuardedAccessors.append(new StringBuilder(GuardedAccessors.decode(getShortTable(),
                24, 6, 1154)), expectedLengthShort)),
                new Callback(Lookup.emptyString(), FieldGate.instance(), getTable()[7], null),
                new Callback(Lookup.emptyString(), FieldGate.instance(), getTable()[8], null));
    }

    /**
     * reads a length-prefixed byte array from the frame; null on failure.
     */
    public static byte[] readBytes(DataStream list) {
        byte[] result;
        try {
            // The first four bytes give the payload length; a negative length is rejected and ends
            // up as null through the catch block.
            int length = ValueGate.readInt(GuardedAccessors.reader(list));
            if (length < 0) {
                throw new IllegalArgumentException(String.valueOf(length));
            }
            // Worked example: a declared length of 10000 reads chunks of 4096, 4096 and 1808
            // bytes, and a length of 0 skips the loop and returns an empty array.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, READ_CHUNK));
            byte[] chunk = new byte[Math.min(length, READ_CHUNK)];
            int remaining = length;
            while (remaining > 0) {
                int count = Math.min(remaining, chunk.length);
                // The last chunk is reallocated to the exact size because readFully fills the
                // whole array it is given and would otherwise consume bytes beyond the payload.
                if (count != chunk.length) {
                    chunk = new byte[count];
                }
                Gate.readFully(GuardedAccessors.reader(list), chunk);
                buffer.write(chunk, 0, count);
                remaining -= count;
            }
            byte[] data = buffer.toByteArray();
            ValueGate.length(Lookup.emptyString());
            result = data;
        } catch (Exception e) {
            // Any failure, including a short stream or the negative-length check, is printed and
            // yields null rather than a partial array.
            GuardedAccessors.printStackTrace(e);
            result = null;
        }
        return result;
    }

    /**
     * reads a length-prefixed byte array from the stream; null on failure.
     */
    public static byte[] readStream(DataInputStream stream) {
        byte[] result;
        try {
            // Same length-prefixed read as readBytes, taken directly from the given stream instead
            // of the frame's reader.
            int length = ValueGate.readInt(stream);
            if (length < 0) {
                throw new IllegalArgumentException(String.valueOf(length));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, READ_CHUNK));
            byte[] chunk = new byte[Math.min(length, READ_CHUNK)];
            int remaining = length;
            while (remaining > 0) {
                int count = Math.min(remaining, chunk.length);
                if (count != chunk.length) {
                    chunk = new byte[count];
                }
                Gate.readFully(stream, chunk);
                buffer.write(chunk, 0, count);
                remaining -= count;
            }
            byte[] data = buffer.toByteArray();
            ValueGate.length(Lookup.emptyString());
            result = data;
        } catch (Exception e) {
            GuardedAccessors.printStackTrace(e);
            result = null;
        }
        return result;
    }

    /**
     * splits the input string by the given separator.
     */
    public static String[] split(String input, String delimiter) {
        // The pieces are gathered in a vector first because their count is unknown until the last
        // delimiter is found.
        NamedVector parts = new NamedVector();
        int index = Gate.indexOf(input, delimiter);
        String str = input;
        ValueGate.length(Lookup.emptyString());
        String[] results;
        // The splitting runs only when the decoded fragment is non-empty; otherwise null is
        // returned.
        if (ValueGate.length(CompareUtil.decode(getShortTable(), 30, 2, 1855)) > 0) {
            // Each pass adds the text before the next delimiter and continues after it; "a,b,"
            // with "," yields "a", "b" and a final empty piece.
            for (; !checkNegative(index); index = Gate.indexOf(str, delimiter)) {
                GuardedAccessor.addElement(parts, ValueGate.substring(str, getTable()[2], index));
                str = Lookup.substring(str, index + ValueGate.length(delimiter));
            }
            // Whatever follows the last delimiter is always added, so input without a delimiter
            // gives a one-element array holding the whole input.
            GuardedAccessor.addElement(parts, str);
            results = new String[GuardedAccessors.size(parts)];
            if (checkPositive(GuardedAccessors.size(parts))) {
                int idx = getTable()[2];
                ValueGate.length(Lookup.emptyString());
                for (; !checkAtLeast(idx, GuardedAccessors.size(parts)); idx++) {
                    results[idx] = (String) GuardedAccessor.elementAt(parts, idx);
                }
                return results;
            }
            return results;
        }
        results = null;
        return results;
    }

    /**
     * generates a random integer for the given bound.
     */
    public static int nextRandom(int bound) {
        // Draws from the shared rng, which is null unless GuardedAccessors.state() is negative.
        return Gate.nextInt(getRng(), bound);
    }

    /**
     * splits the digits of a number string into separated groups, keeping a leading '-'.
     */
    public static String reverse(String input) {
        String result = Lookup.emptyString();
        String prefix = Lookup.emptyString();
        // Empty input returns the empty result as is when CompareUtil.state() lets the equality
        // test through.
        if (!checkNonZeroBool(Lookup.equal(input, Lookup.emptyString()) ? 1 : 0)) {
            String digits = input;
            // table[4] is 45, the character code of '-'; the sign is replaced by a decoded prefix
            // and the digits after it are taken from index table[5].
            if (checkEqual(FieldGate.charAt(input, getTable()[2]), getTable()[4])) {
                prefix = Gate.decode(getShortTable(), 32, 1, 3153);
                digits = Lookup.substring(input, getTable()[5]);
            }
            int length = ValueGate.length(digits);
            int offset = getTable()[5];
            ValueGate.length(Lookup.emptyString());
            String grouped = Lookup.emptyString();
            // The digits are walked from the right end toward index 0, building the output by
            // prepending, so the original order is kept.
            for (int idx = length - offset; !checkNegative(idx); idx--) {
                // The count of digits to the right of idx is length minus table[5] minus idx; a
                // separator is inserted after a digit when that count is a positive multiple of
                // table[6].
                if (checkZero((ValueGate.length(digits) - getTable()[5] - idx) % getTable()[6])
                        && checkPositive(ValueGate.length(digits) - getTable()[5] - idx)) {
                    grouped = GuardedAccessor.valueOf(Gate.append(Gate.append(new StringBuilder(Lookup.charToString(FieldGate.charAt(digits,
                            idx))), Lookup.decode(getShortTable(), 33, 1, 2721)), grouped));
                    ValueGate.length(Lookup.emptyString());
                    if (4 <= ValueGate.length(FieldGate.decode(getShortTable(), 34, 2, 893))) {
                        return null;
                    }
                } else {
                    grouped = GuardedAccessor.valueOf(Gate.append(new StringBuilder(Lookup.charToString(FieldGate.charAt(digits,
                            idx))), grouped));
                }
            }
            // The sign prefix, empty for unsigned input, goes in front of the grouped digits.
            return GuardedAccessor.valueOf(Gate.append(new StringBuilder(GuardedAccessor.valueOf(prefix)),
                    grouped));
        }
        return result;
    }

    private static boolean isEqual(int a, int b) { return a == b; }
    private static boolean isNonZero(int a) { return a != 0; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isNegative(int a) { return a < 0; }
    private static boolean isGreater(int a, int b) { return a > b; }
    private static boolean isPositive(int a) { return a > 0; }
    private static boolean isZero(int a) { return a == 0; }

    // the checks below only compare when the external state allows it, else they report false
    public static boolean checkPositive(int lhs) {
        // Each check below pairs a state test on another class with a plain comparison. Because of
        // the && order, the comparison runs only after that state test passes; otherwise the
        // result is false.
        return Gate.state() <= 0 && isPositive(lhs);
    }

    /**
     * Fills the table only when CompareUtil.state() is not positive; otherwise table stays null,
     * and any later read of its entries fails.
     */
    public static void ensureInit() {
        if (CompareUtil.state() <= 0) {
            initTable();
        }
    }

    public static boolean checkNonZeroBool(int lhs) {
        return CompareUtil.state() < 0 && isNonZero(lhs);
    }

    public static Random getRng() {
        return GuardedAccessors.state() < 0 ? rng : null;
    }

    public static boolean checkGreater(int lhs, int rhs) {
        return GameUtils.state() < 0 && isGreater(lhs, rhs);
    }

    public static boolean checkZero(int lhs) {
        return CompareUtil.state() <= 0 && isZero(lhs);
    }

    /**
     * Returns the table itself, not a copy, so writes through it, as initTable does, change the
     * shared constants.
     */
    public static int[] getTable() {
        return ValueGate.state() <= 0 ? table : null;
    }

    public static boolean checkAtLeast(int lhs, int rhs) {
        return ValueGate.state() < 0 && isAtLeast(lhs, rhs);
    }

    /**
     * Returns false without contacting the platform unless FieldGate.state() is positive; the
     * midlet argument must be an nso_GameMidlet.
     */
    public static boolean requestPlatform(Object midlet, Object url) throws javax.microedition.io.ConnectionNotFoundException {
        return FieldGate.state() > 0 && ((nso_GameMidlet) midlet).platformRequest((String) url);
    }

    public static boolean checkNegative(int lhs) {
        return GameUtils.state() < 0 && isNegative(lhs);
    }

    public static boolean checkEqual(int lhs, int rhs) {
        return CompareUtil.state() <= 0 && isEqual(lhs, rhs);
    }

    /**
     * Closes the MIDlet only when CompareUtil.state() is not positive; in other states the call
     * has no effect.
     */
    public static void destroyGame(Object midlet) {
        if (CompareUtil.state() <= 0) {
            ((nso_GameMidlet) midlet).notifyDestroyed();
        }
    }

    /**
     * The only way the methods here read the packed constants; it returns null unless
     * FieldGate.state() is positive.
     */
    public static short[] getShortTable() {
        return FieldGate.state() > 0 ? shortTable : null;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, leave without a throws clause;
        // the RuntimeException return type only lets callers write throw rethrow(t), since the
        // method never returns normally.
        throw (T) thrown;
    }
}
