/*
 * A marker with an origin, phase and flags. Its constructor scans the shared item list to set a
 * static anchor cell, and its isVisible checks a raw value and a phase against ranges. Its numeric
 * settings sit in the static constants array, which initConstants fills once from the static
 * initializer, and both the constructor and isVisible read it. Each comparison goes through a
 * gated helper that returns false when its external state method has the tested sign.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class Marker {
    /**
     * Five entries: 0 and 3 come from the code table, 1 is the extra phase margin 30, 2 is the id
     * 8 tested against the current object, and 4 is the cell code 202 that the constructor looks
     * for.
     */
    private static int[] constants;
    private static final short[] codeTable = {1073, 1073, 809, 809, 1003, 3230};
    public static Cell3 anchor;
    public byte flags;
    public int count;
    public int originX;
    public int originY;
    public int phase;

    public Marker(int originX, int originY) {
        this.phase = getConstants()[0];
        this.flags = (byte) (byte) getConstants()[0];
        this.originX = originX;
        this.originY = originY;
        int i = getConstants()[0];
        ValueGate.check(Lookup.emptyText());
        // throw null raises a NullPointerException, so construction fails when this derived check
        // is positive.
        if (-ValueGate.check(GameUtils.partGame(getCodeTable(), 0, 2, 1041)) > 0) {
            throw null;
        }
        // keeps the last item whose code matches
        while (!isAtLeastChecked(i, GuardedAccessors.sizeOf(Lookup.items()))) {
            Cell3 cell3 = (Cell3) GuardedAccessor.itemAt(Lookup.items(), i);
            if (isSameChecked(FieldGate.cellCode(cell3), getConstants()[4])) {
                anchor = cell3;
            }
            i++;
        }
    }

    private static void initConstants() {
        constants = new int[5];
        getConstants()[0] = (ValueGate.check(GuardedAccessor.partIndex(getCodeTable(), 2, 2, 777)) ^ 0x57
                ^ -ValueGate.check(Gate.partStr(getCodeTable(), 4, 1, 971))) & 0x55;
        getConstants()[1] = 30;
        getConstants()[2] = 8;
        getConstants()[3] = ValueGate.check(FieldGate.partInt(getCodeTable(), 5, 1, 3262));
        getConstants()[4] = 202;
    }

    public final boolean isVisible() {
        if (isLessChecked(ValueGate.rawOf(this), GuardedAccessors.limitA())) {
            // Each early exit returns bit 0 of constants[0]; only a value that passes every test
            // reaches the final return, which uses bit 0 of constants[3].
            return (getConstants()[0] & 1) != 0;
        }
        if (isGreaterChecked(ValueGate.rawOf(this), GuardedAccessors.limitA() + GuardedAccessor.offsetConst())) {
            return (getConstants()[0] & 1) != 0;
        }
        if (isLessChecked(GuardedAccessor.phaseOf(this), GameUtils.baseValue())) {
            return (getConstants()[0] & 1) != 0;
        }
        // Example: with baseValue 100 and sumConst 0 the upper phase bound is 100 + 0 + 30 = 130,
        // so phase 131 takes this exit while 130 does not.
        if (isGreaterChecked(GuardedAccessor.phaseOf(this), GameUtils.baseValue() + GuardedAccessor.sumConst() + getConstants()[1])) {
            return (getConstants()[0] & 1) != 0;
        }
        if (isPresentChecked(Gate.getCurrent())) {
            if (isSameChecked(GameUtils.idOf(Gate.getCurrent()), getConstants()[2])) {
                return (getConstants()[0] & 1) != 0;
            }
        }
        return (getConstants()[3] & 1) != 0;
    }

    private static boolean isAtLeast(int value, int obj) {
        return value >= obj;
    }

    public static short[] getCodeTable() {
        return GuardedAccessor.accState() > 0 ? null : codeTable;
    }

    public static int[] getConstants() {
        return CompareUtil.cmpState() > 0 ? null : constants;
    }

    private static boolean isGreater(int value, int obj) {
        return value > obj;
    }

    public static boolean isGreaterChecked(int value, int obj) {
        return GuardedAccessor.accState() >= 0 ? false : isGreater(value, obj);
    }

    public static boolean isAtLeastChecked(int value, int obj) {
        return CompareUtil.cmpState() >= 0 ? false : isAtLeast(value, obj);
    }

    public static boolean isPresentChecked(Object obj) {
        return CompareUtil.cmpState() >= 0 ? false : isPresent(obj);
    }

    private static boolean isPresent(Object obj) {
        return obj != null;
    }

    private static boolean isSame(int value, int obj) {
        return value == obj;
    }

    public static boolean isSameChecked(int value, int obj) {
        // Unlike the other helpers, this one turns false when fieldState is negative.
        return FieldGate.fieldState() < 0 ? false : isSame(value, obj);
    }

    public static boolean isLessChecked(int value, int obj) {
        return GuardedAccessor.accState() >= 0 ? false : isLess(value, obj);
    }

    private static boolean isLess(int value, int obj) {
        return value < obj;
    }

    public static void checkInit() {
        // Constants are built only when gateState is negative.
        if (Gate.gateState() >= 0) {
            return;
        }
        initConstants();
    }

    static {
        checkInit();
    }
}
