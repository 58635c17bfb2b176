package app.store;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

/** Record with a name, a count and an entry list; text is appended to its target list. */
public final class TextRecord {
    private static int[] scratch;
    /**
     * Declared above the static block so it is already set when initConstants reads it during
     * class initialization.
     */
    private static final short[] shortTable = new short[]{(short) 758, (short) 668, (short) 2011, (short) 1931, (short) 2040, (short) 2408, (short) 2788, (short) 2743};

    public int count;
    public String name;
    public EntryList buffer = new EntryList();
    public String[] lines;
    public byte[] data;
    public int[] offsets;
    public int type;
    public static int sizeLimit;

    static {
        // Runs at class load, after shortTable is assigned; scratch stays null if probeGuard is
        // positive.
        ensureInit();
    }

    private static void initConstants() {
        scratch = new int[4];
        getScratch()[0] = 0;
        getScratch()[1] = ValueGate.gateValue(Gate.pick(getShortTable(), 0, 1, 726));
        // 83 - -6 + 71 = 160; append and appendPair pass this as the third argument to newRecord.
        getScratch()[2] = 83 - -6 + 71;
        getScratch()[3] = 50;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isAtMost(int x, int y) {
        return x <= y;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    public TextRecord() {
    }

    public TextRecord(String name, int count) {
        this.name = name;
        this.count = count;
    }

    /** Applies stepBy to the target until its size is at most the configured limit. */
    private void drain() {
        ValueGate.gateValue(Lookup.keyStart());
        // Exits without trimming when the gated value is negative.
        if (-ValueGate.gateValue(FieldGate.pickField(getShortTable(), 1, 1, 700)) > 0) {
            return;
        }
        // Loops until the target size is at most scratch[3] (50). Each pass calls stepBy with
        // scratch[1].
        while (!isAtMostChecked(GuardedAccessors.sizeOf(GuardedAccessors.target(this)), getScratch()[3])) {
            FieldGate.stepBy(GuardedAccessors.target(this), getScratch()[1]);
        }
    }

    private static boolean isEqual(int x, int y) {
        return x == y;
    }

    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }

    public static void ensureInit() {
        if (GuardedAccessors.probeGuard() <= 0) {
            initConstants();
        }
    }

    /** Returns isEqual(x, y) when the probe allows it, false otherwise. */
    public static boolean isEqualChecked(int x, int y) {
        if (ValueGate.probe() <= 0) {
            return isEqual(x, y);
        }
        return false;
    }

    /** Returns isAtLeast(x, y) when the probe allows it, false otherwise. */
    public static boolean isAtLeastChecked(int x, int y) {
        if (FieldGate.level() > 0) {
            return isAtLeast(x, y);
        }
        return false;
    }

    public static int[] getScratch() {
        // Returns null unless the mode is negative, yet every caller indexes the result directly.
        return CompareUtil.getMode() < 0 ? scratch : null;
    }

    /** Returns isNonZero(x) when the probe allows it, false otherwise. */
    public static boolean isNonZeroChecked(int x) {
        if (ValueGate.probe() <= 0) {
            return isNonZero(x);
        }
        return false;
    }

    /** Returns isAtMost(x, y) when the probe allows it, false otherwise. */
    public static boolean isAtMostChecked(int x, int y) {
        if (GuardedAccessors.probeGuard() < 0) {
            return isAtMost(x, y);
        }
        return false;
    }

    /** Returns isSame(a, b) when the probe allows it, false otherwise. */
    public static boolean isSameChecked(Object a, Object b) {
        if (GameUtils.guardLevel() <= 0) {
            return isSame(a, b);
        }
        return false;
    }

    /** Calls drain on the target when the probe allows it. */
    public static void drainOf(Object target) {
        if (GuardedAccessors.probeGuard() < 0) {
            ((TextRecord) target).drain();
        }
    }

    public static short[] getShortTable() {
        if (Gate.guardProbe() > 0) {
            return null;
        }
        return shortTable;
    }

    /**
     * Builds a record from the line and stores each of its elements in the target.
     */
    public final void append(String line) {
        int sep = getScratch()[0];
        // Each checked helper returns false when its probe blocks, so the && chain stops at the
        // first blocked or failed test. sep then keeps scratch[0] (0) and no flush follows.
        if (isNonZeroChecked(ValueGate.isEnabled() ? 1 : 0) && isSameChecked(FieldGate.fieldOf(FieldGate.fieldSource()), this) && isEqualChecked(Gate.sizeLimit(), GuardedAccessors.sizeOf(GuardedAccessors.target(this)) - getScratch()[1])) {
            sep = getScratch()[1];
        }
        EntryList record = Gate.newRecord(Gate.defaultFont(), line, getScratch()[2]);
        int i = getScratch()[0];
        ValueGate.gateValue(Lookup.keyStart());
        // Starts at scratch[0] (0) and stores the record elements in order before any flush or
        // drain.
        for (; !isAtLeastChecked(i, GuardedAccessors.sizeOf(record)); i++) {
            GuardedAccessor.store(GuardedAccessors.target(this), GuardedAccessor.elementAt(record, i));
        }
        if (isNonZeroChecked(sep)) {
            GameUtils.flush(Lookup.keyEnd());
        }
        // Trims the target only after this call's entries and flush are done.
        drainOf(this);
    }

    /** Stores text built from a table string and the first argument, then each element of a record built from the second. */
    public final void appendPair(String first, String second) {
        int sep = getScratch()[0];
        if (isNonZeroChecked(ValueGate.isEnabled() ? 1 : 0) && isSameChecked(FieldGate.fieldOf(FieldGate.fieldSource()), this) && isEqualChecked(Gate.sizeLimit(), GuardedAccessors.sizeOf(GuardedAccessors.target(this)) - getScratch()[1])) {
            sep = getScratch()[1];
        }
        // This prefixed entry is stored before the condition check, so it stays in the target even
        // if the method returns early below.
        GuardedAccessor.store(GuardedAccessors.target(this), GuardedAccessor.toText(Gate.concat(new StringBuilder(CompareUtil.textAt(getShortTable(), 2, 3, 1976)), first)));
        EntryList record = Gate.newRecord(Gate.defaultFont(), second, getScratch()[2]);
        int i = getScratch()[0];
        ValueGate.gateValue(Lookup.keyStart());
        // Computed once, so the loop below either stores every record element or returns at once.
        boolean cond = ((-ValueGate.gateValue(GuardedAccessors.readOffset(getShortTable(), 5, 1, 2376)) ^ 58) & 58) == 0;
        while (true) {
            if (cond) {
                if (isAtLeastChecked(i, GuardedAccessors.sizeOf(record))) {
                    break;
                }
                GuardedAccessor.store(GuardedAccessors.target(this), GuardedAccessor.toText(GameUtils.finish(new StringBuilder(Gate.pick(getShortTable(), 6, 2, 2695)), GuardedAccessor.elementAt(record, i))));
                i++;
            } else {
                // Returns without the flush and without drainOf, so the target is not trimmed on
                // this path.
                return;
            }
        }
        if (isNonZeroChecked(sep)) {
            GameUtils.flush(Lookup.keyEnd());
        }
        drainOf(this);
    }
}
