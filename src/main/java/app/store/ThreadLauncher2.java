/*
 * Runnable that executes a numeric code through Lookup.runCode, falling back to the code stored in
 * intTable if the first attempt throws. If the fallback also throws, the registry's launcher
 * thread is cleared and run returns. After either successful attempt, the launcher thread is
 * cleared only when a normalized range lookup on shortTable is positive. intTable is built once,
 * at class load, from a range of shortTable.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

class ThreadLauncher2 implements Runnable {


    private final int code;
    private static final short[] shortTable = { 446, 905, 958, 958, 958 };
    private static int[] intTable;
    ThreadLauncher2(final int code) {
        this.code = code;
    }

    @Override
    public void run() {
        // Set only after the primary code runs without throwing, so the check after the catch
        // handles just that case.
        boolean b = false;
        try {
            Lookup.runCode(getCode(this));
            b = true;
        } catch (final Exception ex) {

            // Retry with the fallback code
            try {
                Lookup.runCode(getIntTable()[0]);
            } catch (final Exception ex2) {
                setLauncherThread(null);
                return;
            }
            ValueGate.normalize(Lookup.sentinel());
            // The negated value is below zero only when the lookup result is positive.
            if (-ValueGate.normalize(Lookup.lookupRange(getShortTable(), 2, 3, 926)) < 0) {
                setLauncherThread(null);
            }
        }
        if (b) {
            ValueGate.normalize(Lookup.sentinel());
            if (-ValueGate.normalize(CompareUtil.compareRange(getShortTable(), 1, 1, 937)) < 0) {
                setLauncherThread(null);
            }
        }
    }

    /**
     * Writes the shared static field on ThreadRegistry; passing null clears it.
     */
    public static void setLauncherThread(final Object o) {
        final boolean b = GameUtils.guardLevel() <= 0;
        if (b) {
            ThreadRegistry.launcherThread = (Thread) o;
        }
    }

    public static int[] getIntTable() {
        return ValueGate.guardLevel() < 0 ? ThreadLauncher2.intTable : null;
    }

    public static short[] getShortTable() {
    	return FieldGate.fieldGuard() >= 0 ? shortTable : null;
    }

    /**
     * Yields 0 instead of the stored code unless the guard level is negative.
     */
    public static int getCode(final Object o) {
        return GuardedAccessors.guardLevel() < 0 ? ((ThreadLauncher2) o).code : 0;
    }

    private static void initIntTable() {
        intTable = new int[1];
        // The final AND with 0x61 keeps only those bits, so the fallback code lies between 0 and
        // 97.
        getIntTable()[0] = ((-ValueGate.normalize(GuardedAccessor.rangeOfValues(getShortTable(), 0, 1, 414)) ^ 0x61) & 0x61);
    }

    public static void ensureInitialized() {
        final boolean b = GuardedAccessor.accessGuard() < 0;
        if (b) {
            initIntTable();
        }

    }

    static {
        ensureInitialized();
    }
}
