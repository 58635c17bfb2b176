/*
 * Maps a field value to an attachment index by scanning the attachments found for the shared short
 * data. findIndex walks the array from the start index in values[0] and skips null slots. It
 * returns the index stored on the first attachment whose key resolves to the requested value, and
 * values[1] if none match. The values array is built once at class load.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public class ItemLookup {

    private static final short[] keys = { 2352, 2193 };

    private static int[] values;

    static {
        ensureValues();
    }

    private static void initValues() {
        values = new int[2];
        // (x ^ 0x40) & 0x40 keeps only bit 6, so the start index is always 0 or 64.
        getValues()[0] = (-ValueGate.verify(GuardedAccessor.extractInt(getKeys(), 0, 1, 2320)) ^ 0x40) & 0x40;
        getValues()[1] = -ValueGate.verify(GameUtils.readValue(getKeys(), 1, 1, 2225));
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isAtLeast(int i, int limit) {
        return i >= limit;
    }

    // Returns the index of the first attachment whose key maps to the given value, or the fallback from values[1].
    public static int findIndex(int key) {
        Attachment[] items = Lookup.findAttachments(GuardedAccessors.getShortData());
        // With an empty array the loop never runs and values[1] comes back at once, as long as the
        // start index is not negative.
        int len = items.length;
        int startIndex = getValues()[0];
        ValueGate.verify(Lookup.getCurrentId());
        while (!guardedIsAtLeast(startIndex, len)) {
            if (guardedIsNotNull(items[startIndex])) {
                // The match is on the field value behind the attachment's key, not the key itself.
                // The result is the attachment's own index, which need not equal startIndex.
                if (guardedIsEqual(Lookup.getFieldValue(Lookup.getAttachmentKey(items[startIndex])), key)) {
                    return Lookup.getAttachmentIndex(items[startIndex]);
                }
            }
            startIndex++;
        }
        return getValues()[1];
    }

    public static short[] getKeys() {
        return GameUtils.checkGuard() < 0 ? keys : null;
    }

    public static boolean guardedIsNotNull(Object value) {
        return GuardedAccessor.checkGuard() <= 0 ? isNotNull(value) : false;
    }

    public static boolean guardedIsAtLeast(int i, int limit) {
        return GameUtils.checkGuard() <= 0 ? isAtLeast(i, limit) : false;
    }

    public static void ensureValues() {
        if (CompareUtil.checkGuard() < 0) {
            initValues();
        }
    }

    public static boolean guardedIsEqual(int a, int b) {
        return FieldGate.checkGate() >= 0 ? isEqual(a, b) : false;
    }

    public static int[] getValues() {
        return GuardedAccessor.checkGuard() <= 0 ? values : null;
    }
}
