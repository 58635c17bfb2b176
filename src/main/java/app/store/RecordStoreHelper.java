/*
 * Saves ints, strings and byte arrays as MIDP record store records and reads them back, with each
 * store named by a decoded prefix plus a caller-supplied name. The int and string writers
 * serialize a value and pass the bytes to Lookup.storeBytes. Readers get bytes from
 * GuardedAccessor.loadBytes. writeBytes and replaceBytes open a store, then either overwrite
 * record counters[0] when it already holds records or add a record, then close it. The static
 * initializer fills the shared counters array once, and most raw RecordStore calls go through
 * wrappers that return a default instead of calling unless a guard value meets their condition.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class RecordStoreHelper {
    /**
     * Read only through getEncodedTable. Each caller passes it to a decode helper with a start
     * position, a count and a key. The resulting strings become store-name prefixes, store names,
     * a charset name and numbers for parseInt.
     */
    private static final short[] encodedTable = new short[] { 1785, 1784, 1770, 1665, 1684, 1250, 1254, 1235, 1261, 1278, 1278, 1251, 1275,
            3042, 3046, 3027, 3049, 3050, 3050, 3049, 3055, 3064, 3004, 3000, 2957, 3003, 3007, 2995, 2997, 2999, 2178,
            2182, 2227, 2204, 2189, 2206, 2200, 1509, 1505, 1492, 1528, 1504, 1506, 1511, 1511, 1806, 1803, 1822, 1803,
            1034, 1039, 1050, 1039, 1080, 1035, 1052, 1053, 1031, 1025, 1024, 442, 438, 423, 2838, 2842, 2827, 2861,
            2846, 2825, 2824, 2834, 2836, 2837, 1630, 1606, 1604, 1601, 1601, 1893, 1895, 1890, 1890, 1880, 1899, 1916,
            1917, 1895, 1889, 1888, 2592, 2621, 2604, 2596, 2801, 2796, 2813, 2805, 2766, 2813, 2794, 2795, 2801, 2807,
            2806, 2673, 1733, 1732, 1750, 1725, 1704, 2100, 588, 592, 1712, 1712, 1712, 683, 683, 683, 1853, 1002, 2855,
            3066, 3046, 375, 1482, 1482, 2855, 2855, 2880, 968, 980, 2293, 2281 };

    // Each accessor below only does its work when its guard value allows it.
    public static boolean isNullChecked(Object value) {
        // Returns false unless GameUtils.guard() is negative. In that case decodeString treats
        // even null bytes as present.
        return !(GameUtils.guard() < 0) ? false : isNull(value);
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isPositiveChecked(int count) {
        return !(GameUtils.guard() < 0) ? false : isPositive(count);
    }

    private static boolean isPositive(int count) {
        return count > 0;
    }

    public static RecordStore openStore(Object name, boolean createIfNecessary) throws RecordStoreException {
        if (!(Gate.guard() < 0)) {
            return null;
        }
        // The cast means any non-String name fails with ClassCastException, which every caller
        // here catches.
        return RecordStore.openRecordStore((String) name, createIfNecessary);
    }

    public static void closeStore(Object store) throws RecordStoreException {
        // The condition differs from openStore's: this close runs when FieldGate.guard() is zero
        // or more.
        if (!(FieldGate.guard() >= 0)) {
            return;
        }
        ((RecordStore) store).closeRecordStore();
    }

    /** Closes every record store of the MIDlet, also those a write that returned early left open. */
    public static void closeAll() {
        String[] names = RecordStore.listRecordStores();
        // listRecordStores gives null when the MIDlet owns no stores, so the null test ends the
        // loop at once.
        for (int i = 0; names != null && i < names.length; i++) {
            try {
                RecordStore store = RecordStore.openRecordStore(names[i], false);
                // Each open raises the store's open count and each close lowers it. Closing a
                // store that is no longer open throws, which ends the loop for this name. A store
                // opened twice by earlier writers therefore needs three closes here.
                while (true)
                    store.closeRecordStore();
            } catch (RecordStoreException e) {
                // not open any more: the last close is done
            }
        }
    }

    public static int getNumRecords(Object store) throws RecordStoreException {
        if (!(CompareUtil.guard() < 0)) {
            return 0;
        }
        return ((RecordStore) store).getNumRecords();
    }

    public static void updateRecord(Object store, int recordId, Object newData, int offset, int length) throws RecordStoreException {
        // updateRecord also runs when the guard is zero, but addRecord needs it strictly negative.
        if (!(GuardedAccessor.guard() <= 0)) {
            return;
        }
        ((RecordStore) store).setRecord(recordId, (byte[]) newData, offset, length);
    }

    public static int addRecord(Object store, Object data, int offset, int length) throws RecordStoreException {
        if (!(GuardedAccessor.guard() < 0)) {
            return 0;
        }
        return ((RecordStore) store).addRecord((byte[]) data, offset, length);
    }

    public static byte[] getRecord(Object store, int recordId) throws RecordStoreException {
        if (!(ValueGate.guard() <= 0)) {
            return null;
        }
        return ((RecordStore) store).getRecord(recordId);
    }

    public static void deleteStoreChecked(Object name) {
        if (!(ValueGate.guard() < 0)) {
            return;
        }
        deleteStore((String) name);
    }

    public static void removeStore(Object name) throws RecordStoreException {
        if (!(FieldGate.guard() > 0)) {
            return;
        }
        RecordStore.deleteRecordStore((String) name);
    }

    // [0]: record id and create flag, [1]: data offset, [2]: value returned when reading fails
    private static int[] counters;

    public static short[] getEncodedTable() {
        return !(GuardedAccessors.guard() <= 0) ? null : encodedTable;
    }

    public static int[] getCounters() {
        return !(ValueGate.guard() <= 0) ? null : counters;
    }

    public static void initStatics() {
        if (!(ValueGate.guard() <= 0)) {
            return;
        }
        initCounters();
    }

    static {
        // Static initializers run in textual order, so encodedTable is already set when
        // initCounters decodes from it.
        initStatics();
    }

    private static void initCounters() {
        // The array is allocated before filling because getCounters hands back this same array.
        counters = new int[3];
        getCounters()[0] = ValueGate.parseInt(GameUtils.decode(getEncodedTable(), 119, 1, 1821));
        // The mask keeps only bits 0x40, 0x10 and 0x04. For example, a parsed 0 gives (0 ^ 0x54) &
        // 0x54 = 84, and a parsed 1 gives -1 ^ 0x54, whose 0x54 bits are clear, so the result is
        // 0.
        getCounters()[1] = (-ValueGate.parseInt(CompareUtil.decode(getEncodedTable(), 120, 1, 970)) ^ 0x54)
                & 0x54;
        // This negated number is what readInt returns when reading fails.
        getCounters()[2] = -ValueGate.parseInt(CompareUtil.decode(getEncodedTable(), 121, 1, 2823));
    }

    public static void writeInt(final String storeName, final int value) {
        try {
            // The byte array is built fully in memory and reaches storage only after both streams
            // are closed.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            GuardedAccessor.writeInt(dos, value);
            ValueGate.closeByteOutput(baos);
            ValueGate.closeDataOutput(dos);
            // Any exception here is swallowed, so the caller cannot tell whether the int was
            // saved.
            Lookup.storeBytes(storeName, ValueGate.toByteArray(baos));
        } catch (Exception e) {
            return;
        }
        ValueGate.parseInt(Lookup.getText());
        if (-ValueGate.parseInt(FieldGate.decode(getEncodedTable(), 104, 1, 2641)) > 4) {
        }
    }

    public static int readInt(final String storeName) {
        try {
            // A missing record leaves bytes null, and the stream constructor or readInt then
            // throws, so the catch returns the fallback.
            byte[] bytes = GuardedAccessor.loadBytes(storeName);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            int value = ValueGate.readInt(dis);
            ValueGate.closeDataInput(dis);
            ValueGate.closeByteInput(bais);
            return value;
        } catch (Exception e) {
            // The fallback is the same for a missing store, a short record or any other failure.
            return getCounters()[2];
        }
    }

    public static void writeString(final String storeName, String value) {
        try {
            // The charset name is decoded from the table. Unlike writeInt, failures are passed to
            // logError before returning.
            byte[] encoded = Lookup.getBytes(value, Gate.decode(getEncodedTable(), 105, 5, 1680));
            Lookup.storeBytes(storeName, encoded);
        } catch (Exception e) {
            GuardedAccessors.logError(e);
            return;
        }
        ValueGate.parseInt(Lookup.getText());
        if (((-ValueGate.parseInt(CompareUtil.decode(getEncodedTable(), 110, 1, 2068)) ^ 0x2e) & 0x2e) < 0) {
        }
    }

    public static String decodeString(final String storedData) {
        String result;
        // The parameter is used as the store name to load from, not as encoded text.
        byte[] bytes = GuardedAccessor.loadBytes(storedData);
        if (isNullChecked(bytes)) {
            result = null;
        } else {
            try {
                result = new String(bytes, GuardedAccessor.decode(getEncodedTable(), 0, 5, 1708));
            } catch (Exception e) {
                // If the named charset is not supported, this falls back to the platform default
                // encoding.
                result = new String(bytes);
            }
        }
        return result;
    }

    public static void writeBytes(final String storeName, byte[] data) {
        try {
            // The store is created when missing only if counters[0] is nonzero. The name is a
            // decoded prefix followed by storeName.
            RecordStore store = openStore(GuardedAccessor.asString(Gate.append(new StringBuilder(CompareUtil.decode(getEncodedTable(), 111, 2, 570)), storeName)), getCounters()[0] != 0);
            if (isPositiveChecked(getNumRecords(store))) {
                // Overwrites record counters[0] with data.length bytes starting at counters[1].
                // This stays within data only while counters[1] is 0.
                updateRecord(store, getCounters()[0], data, getCounters()[1], data.length);
                ValueGate.parseInt(Lookup.getText());
                if (ValueGate.parseInt(GuardedAccessors.decode(getEncodedTable(), 113, 3, 1680)) == 0) {
                    // This return skips closeStore and leaves the store open. closeAll can close
                    // such stores later.
                    return;
                }
            } else {
                // An empty store gets its first record added instead, with the same offset and
                // length as the update.
                addRecord(store, data, getCounters()[1], data.length);
                ValueGate.parseInt(Lookup.getText());
            }
            closeStore(store);
        } catch (Exception e) {
            GuardedAccessors.logError(e);
            return;
        }
        ValueGate.parseInt(Lookup.getText());
        if (ValueGate.parseInt(CompareUtil.decode(getEncodedTable(), 116, 3, 651)) <= 0) {
        }
    }

    public static byte[] readBytes(final String storeName) {
        try {
            // Here the create flag comes from counters[1], not counters[0] as in the writers. The
            // prefix is decoded from a different table range.
            RecordStore store = openStore(GuardedAccessor.asString(Gate.append(new StringBuilder(Gate.decode(getEncodedTable(), 130, 2, 958)), storeName)), getCounters()[1] != 0);
            byte[] data = getRecord(store, getCounters()[0]);
            closeStore(store);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void replaceBytes(final String storeName, byte[] data) {
        try {
            // Same open, update-or-add and close sequence as writeBytes, but with no early return
            // and no error logging.
            RecordStore store = openStore(GuardedAccessor.asString(Gate.append(new StringBuilder(Gate.decode(getEncodedTable(), 122, 2, 2956)), storeName)), getCounters()[0] != 0);
            if (isPositiveChecked(getNumRecords(store))) {
                updateRecord(store, getCounters()[0], data, getCounters()[1], data.length);
                ValueGate.parseInt(Lookup.getText());
            } else {
                addRecord(store, data, getCounters()[1], data.length);
                ValueGate.parseInt(Lookup.getText());
            }
            closeStore(store);
        } catch (Exception e) {
            // Failures are swallowed without logging.
            return;
        }
        ValueGate.parseInt(Lookup.getText());
        if (-ValueGate.parseInt(GuardedAccessors.decode(getEncodedTable(), 124, 1, 343))
                == (ValueGate.parseInt(GameUtils.decode(getEncodedTable(), 125, 2, 1514))
                & (ValueGate.parseInt(Gate.decode(getEncodedTable(), 127, 2, 2823))
                ^ -ValueGate.parseInt(CompareUtil.decode(getEncodedTable(), 129, 1, 2912))))) {
        }
    }

    public static void deleteAllStores() {
        // There are thirteen names, taken from back-to-back table ranges. The starts run 5, 13, 22
        // and onward, each start plus count giving the next start, up to 93 + 11 = 104, the start
        // used in writeInt. Each deletion is independent, so one failure does not stop the rest.
        deleteStoreChecked(Gate.decode(getEncodedTable(), 5, 8, 1164));
        deleteStoreChecked(GameUtils.decode(getEncodedTable(), 13, 9, 2956));
        deleteStoreChecked(Gate.decode(getEncodedTable(), 22, 8, 3026));
        deleteStoreChecked(Gate.decode(getEncodedTable(), 30, 7, 2284));
        deleteStoreChecked(GuardedAccessors.decode(getEncodedTable(), 37, 8, 1419));
        deleteStoreChecked(CompareUtil.decode(getEncodedTable(), 45, 4, 1898));
        deleteStoreChecked(GuardedAccessors.decode(getEncodedTable(), 49, 11, 1134));
        deleteStoreChecked(CompareUtil.decode(getEncodedTable(), 60, 3, 471));
        deleteStoreChecked(GameUtils.decode(getEncodedTable(), 63, 10, 2939));
        deleteStoreChecked(Gate.decode(getEncodedTable(), 73, 5, 1581));
        deleteStoreChecked(Gate.decode(getEncodedTable(), 78, 11, 1806));
        deleteStoreChecked(Gate.decode(getEncodedTable(), 89, 4, 2633));
        deleteStoreChecked(GuardedAccessors.decode(getEncodedTable(), 93, 11, 2712));
    }

    private static void deleteStore(final String storeName) {
        try {
            // A store that does not exist, or is still open, makes deleteRecordStore throw. That
            // exception is dropped here, so deleteAllStores goes on to the next name.
            removeStore(GuardedAccessor.asString(Gate.append(new StringBuilder(CompareUtil.decode(getEncodedTable(), 132, 2, 2179)), storeName)));
        } catch (Exception e) {
            return;
        }
        ValueGate.parseInt(Lookup.getText());
    }
}
