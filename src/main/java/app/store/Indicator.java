/*
 * Task step that on each update either finishes, hands control on through proceed, or stores its
 * level as the result, and that builds a text label from that level. The static table is built
 * once in the static initializer from the codes array, and both update and describe read it. Every
 * accessor and comparison passes through a gated wrapper that yields false, zero or null when the
 * external state method it consults has the tested sign.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public class Indicator extends BaseTask {
    public static String[] names;
    /**
     * Entry 0 is the completion flag in update; entry 1 is the state set after a result and the
     * level that describe shows as empty text.
     */
    private static int[] table;
    private static final short[] codes = {932, 1482, 2220, 2200, 2201, 2178, 2253, 2201, 2061, 2179,
            2253, 2206, 2060, 2201, 2253};
    private int level;
    public boolean flag;

    static {
        checkInit();
    }

    public Indicator(int symbol, int env, int offset) {
        super.reset();
        this.level = symbol;
        this.kind = env;
        this.offset = offset;
        // code comes from env, not from symbol.
        code = GameUtils.codeFor(env);
    }

    private static void initTable() {
        table = new int[2];
        getTable()[0] = ValueGate.check(GuardedAccessors.partOf(getCodes(), 0, 1, 900));
        getTable()[1] = -ValueGate.check(FieldGate.partInt(getCodes(), 1, 1, 1514));
    }

    public static void checkInit() {
        // table is only built when fieldState is positive.
        if (FieldGate.fieldState() > 0) {
            initTable();
        }
    }

    public static short[] getCodes() {
        return FieldGate.fieldState() >= 0 ? codes : null;
    }

    public static boolean isActor(Object obj) {
        return GuardedAccessors.stateB() >= 0 ? false : isActive((Actor) obj);
    }

    public static int getLevel(Object obj) {
        return GuardedAccessor.accState() >= 0 ? 0 : ((Indicator) obj).level;
    }

    public static boolean isZeroChecked(int val) {
        return ValueGate.stateC() > 0 ? false : isZero(val);
    }

    private static boolean isZero(int val) {
        return val == 0;
    }

    public static boolean isNonZeroChecked(int val) {
        return GuardedAccessor.accState() >= 0 ? false : isNonZero(val);
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    public static boolean isEqualChecked(int val, int obj) {
        return GameUtils.zeroState() > 0 ? false : isEqual(val, obj);
    }

    private static boolean isEqual(int val, int obj) {
        return val == obj;
    }

    public static boolean differsChecked(int val, int obj) {
        return Gate.gateState() > 0 ? false : differs(val, obj);
    }

    private static boolean differs(int val, int obj) {
        return val != obj;
    }

    public static int getOffset(Object obj) {
        return Gate.gateState() > 0 ? 0 : ((Indicator) obj).offset;
    }

    public static int getKind(Object obj) {
        return Gate.gateState() >= 0 ? 0 : ((Indicator) obj).kind;
    }

    public static int[] getTable() {
        return Gate.gateState() > 0 ? null : table;
    }

    @Override
    public void update() {
        // The current actor's active check becomes 1 or 0 to pass through the non-zero gate; an
        // active actor completes the task at once.
        if (isNonZeroChecked(isActor(GuardedAccessors.currentActor()) ? 1 : 0)) {
            super.complete(getTable()[0] != 0);
            return;
        }
        if (!isEqualChecked(Lookup.lookupVal(), getKind(this))) {
            super.proceed(getKind(this), getOffset(this));
            return;
        }
        // Also moves on when flagOf is false and the default key differs from offset; the level
        // becomes the result only when no earlier branch returned.
        if (isZeroChecked(ValueGate.flagOf(this) ? 1 : 0) && differsChecked(GameUtils.defaultKey(), getOffset(this))) {
            super.proceed(getKind(this), getOffset(this));
            return;
        }
        super.setResult(getLevel(this));
        super.setState(getTable()[1]);
    }

    @Override
    public String describe() {
        String nameText;
        StringBuilder sb = new StringBuilder(Gate.partStr(getCodes(), 2, 13, 2285));
        if (isEqualChecked(getLevel(this), getTable()[1])) {
            nameText = Lookup.emptyText();
            ValueGate.check(Lookup.emptyText());
        } else {
            // Any level other than table entry 1 indexes getNames, so it must lie within that
            // array.
            nameText = ValueGate.textOf(GuardedAccessor.getNames()[getLevel(this)]);
        }
        return GuardedAccessor.finish(Gate.appendTo(sb, nameText));
    }
}
