/*
 * Shows a text box tied to an owner actor, either alone or as a chain of labels shown one after
 * another. create splits the text into labels and starts a chain when the label count differs from
 * constants[2]. fromText builds one item, copies geometry from the owner, sets owner.menu and
 * registers the item in the menu list. Each update refreshes geometry, counts rowIndex and
 * marginBottom down, and removes the item once the owner no longer points back at it or rowIndex
 * is zero. An event equal to constants[4] advances the chain, and the static menuItem holds the
 * newest item in it. Every field read and comparison goes through a gate check: while the gate
 * state disallows it, the read gives null or 0 and the comparison gives false.
 */
package valvonix;

import app.store.Actor;
import app.store.Actor2;
import app.store.Callback;
import app.store.Changeable;
import app.store.ScaledGraphics;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class MenuItem extends Actor2 implements Changeable {
    public Callback action;

    /**
     * Built in create with constants[4], the same value handleEvent matches, and handed on
     * unchanged to each next item of the chain.
     */
    public Callback menuTree;
    /**
     * Newest item of the active chain, set by create and handleEvent and cleared to null when the
     * labels run out.
     */
    public static MenuItem menuItem;

    private int index;
    private int width;
    private int marginLeft;
    private int marginTop;
    private int marginBottom;
    /**
     * Defaults to constants[0] (100); fromText may replace it with 64 or 128.
     */
    private int padding = getConstants()[0];

    private String[] labels;

    private String[] lines;
    private boolean expanded = getConstants()[1] != 0;
    private int rowIndex;
    private Actor owner;

    public static void create(String text, int rowIndex, Actor owner) {
        // Splits text with a separator that GameUtils.decode reads from the widths table, passing
        // constants[1] as the third argument.
        String[] labels = Gate.split(text, GameUtils.decode(getWidths(), 0, 1, 1047), getConstants()[1]);
        // A label count equal to constants[2] gives a single item with no chain state, so neither
        // menuItem nor labels is set.
        if (checkedIsEqual(labels.length, getConstants()[2])) {
            FieldGate.createItem(labels[getConstants()[1]], getConstants()[3], owner);
            ValueGate.parseInt(Lookup.current());
            ValueGate.parseInt(Lookup.current());
        } else {
            // Chain start: the first label is shown and the chain data is stored on
            // ValueGate.getCurrent() for handleEvent to continue from.
            MenuItem item = FieldGate.createItem(labels[getConstants()[1]], getConstants()[3], owner);
            menuItem = item;
            item.index = getConstants()[1];
            ValueGate.getCurrent().labels = labels;
            ValueGate.getCurrent().menuTree = new Callback(GuardedAccessors.defaultRoot(), ValueGate.getCurrent(), getConstants()[4], null);
        }
    }

    public static MenuItem fromText(String text, int rowIndex, Actor owner) {
        MenuItem menuItem = new MenuItem();
        // A text that parses below 10 gets padding 64, but a default padding of 128 then overrides
        // it, e.g. text "5" gives 64 unless defaultPadding() is 128.
        if (checkedIsLess(ValueGate.parseInt(text), getConstants()[5])) {
            menuItem.padding = getConstants()[6];
        }
        if (checkedIsEqual(GuardedAccessors.defaultPadding(), getConstants()[7])) {
            menuItem.padding = getConstants()[7];
        }
        // Lines are wrapped to padding minus 10, so the default padding of 100 gives 90.
        menuItem.lines = Gate.splitWith(GameUtils.separators(), text, getPadding(menuItem) - getConstants()[5]);
        menuItem.rowIndex = rowIndex;
        menuItem.owner = owner;
        menuItem.width = GameUtils.widthOf(owner);
        menuItem.marginLeft = Lookup.marginLeftOf(owner);
        // update later compares FieldGate.getParent(owner) against this item to decide whether to
        // drop it.
        owner.menu = menuItem;
        // Starts at 7 and shrinks in update while greater than constants[2]; draw adds it to the
        // vertical offset, so the box shifts as it counts down.
        menuItem.marginBottom = getConstants()[8];
        // Registered here so that update can remove it from the same list.
        GuardedAccessor.addItem(GuardedAccessors.menuList(), menuItem);
        return menuItem;
    }

    @Override
    public final void update() {
        if (checkedIsNotNull(getOwner(this))) {
            this.width = GameUtils.widthOf(getOwner(this));
            this.marginLeft = Lookup.marginLeftOf(getOwner(this));
            // The top margin is the owner's spacing plus 10.
            this.marginTop = GuardedAccessor.getSpacing(getOwner(this)) + getConstants()[5];
        }

        if (checkedIsPositive(getRowIndex(this))) {
            // rowIndex counts down by constants[2] per update, and the removal test below fires
            // when it reaches zero.
            rowIndex = getRowIndex(this) - getConstants()[2];
        }

        if (checkedIsGreater(getMarginBottom(this), getConstants()[2])) {
            marginBottom = getMarginBottom(this) - getConstants()[2];
        }

        // Drop this item once its owner shows another menu, has none, or the row count ran out
        if (checkedIsNotNull(getOwner(this)) && checkedIsNotNull(FieldGate.getParent(getOwner(this))) && !checkedIsSame(FieldGate.getParent(getOwner(this)), this) || checkedIsNotNull(getOwner(this)) && !checkedIsNotNull(FieldGate.getParent(getOwner(this))) || checkedIsZero(getRowIndex(this))) {
            // Removed from both the general list and the menu list, so it is neither updated nor
            // kept as a menu afterwards.
            ValueGate.removeItem(Gate.getList(), this);
            ValueGate.parseInt(Lookup.current());
            ValueGate.removeItem(GuardedAccessors.menuList(), this);
            ValueGate.parseInt(Lookup.current());
        }
    }

    @Override
    public final void handleEvent(int event, Object data) {
        if (checkedIsEqual(event, getConstants()[4])) {
            // Example: with 3 labels and current index 2, nextIndex is 3, which is at least 3, so
            // the chain ends.
            int nextIndex = getIndex(ValueGate.getCurrent()) + 1;
            if (checkedIsAtLeast(nextIndex, getLabels(ValueGate.getCurrent()).length)) {
                // Clearing owner.menu and the static reference ends the chain without creating
                // another item.
                getOwner(ValueGate.getCurrent()).menu = null;
                menuItem = null;
                return;
            }

            // The next item keeps the current row index and owner and inherits the label array and
            // tree, so later events continue the same chain.
            MenuItem item = FieldGate.createItem(getLabels(ValueGate.getCurrent())[nextIndex], getRowIndex(ValueGate.getCurrent()), getOwner(ValueGate.getCurrent()));
            item.index = nextIndex;
            item.labels = getLabels(ValueGate.getCurrent());
            item.menuTree = GuardedAccessor.getTree(ValueGate.getCurrent());
            menuItem = item;
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {
        int w = getWidth(this);
        int ml = getMarginLeft(this);
        FieldGate.setColor(g, getConstants()[9]);
        // The outline box's top edge is marginLeft minus marginTop minus 15 plus marginBottom,
        // minus 12 per line, minus 10, so the box grows upward as lines are added; e.g. 2 lines
        // raise it by 24.
        GuardedAccessor.drawBox(g, (w - getPadding(this) / getConstants()[10] - getConstants()[2]), (ml - getMarginTop(this) - getConstants()[11] + getMarginBottom(this) - getLines(this).length * getConstants()[12] - getConstants()[5]), getConstants()[10] + getPadding(this), (getLines(this).length + getConstants()[2]) * getConstants()[12] + getConstants()[2], getConstants()[12], getConstants()[12]);
        FieldGate.setColor(g, getConstants()[1]);

        // The fill uses the same origin but is constants[2]+padding wide and has no extra
        // constants[2] on its height, unlike the outline.
        FieldGate.fillBox(g, (w - getPadding(this) / getConstants()[10] - getConstants()[2]), (ml - getMarginTop(this) - getConstants()[11] + getMarginBottom(this) - getLines(this).length * getConstants()[12] - getConstants()[5]), getConstants()[2] + getPadding(this), (getLines(this).length + getConstants()[2]) * getConstants()[12], getConstants()[12], getConstants()[12]);
        ValueGate.drawFrame(g, getConstants()[13], w - getConstants()[14], ml - getMarginTop(this) - getConstants()[11] + getMarginBottom(this) + getConstants()[10], getConstants()[1], getConstants()[15]);

        int i = getConstants()[1];
        ValueGate.parseInt(Lookup.current());
        // When the readBits value parses to 0, only the box and frame are drawn and the text is
        // skipped.
        if (ValueGate.parseInt(CompareUtil.readBits(getWidths(), 8, 3, 1745)) == 0) return;

        while (!checkedIsAtLeast(i, getLines(this).length)) {
            // Line i sits 12*i below the box's text top, which is lines*12+4 above the base
            // offset.
            FieldGate.drawLabel(GameUtils.labelFont(), g, getLines(this)[i], w, ml - getMarginTop(this) - getConstants()[11] + getMarginBottom(this) + getConstants()[12] * i - getLines(this).length * getConstants()[12] - getConstants()[16], getConstants()[10]);
            ++i;
        }
    }

    /**
     * Read only through getWidths by GameUtils.decode and CompareUtil.readBits.
     */
    private static final short[] widths = {0x41d, 0x67d, 0xa9c, 0x770, 0x770, 0x98d, 0x98d, 0x98d, 0x6f1, 0x6f1, 0x6f1};

    private static int[] constants;

    static {
        // initConstants runs only when FieldGate.guardState() is positive; otherwise constants
        // stays null.
        initStatic();
    }

    // Fills the table of layout and colour values used by this class
    private static void initConstants() {
        // All 17 entries, indexes 0 to 16, are read somewhere in this class.
        constants = new int[17];
        getConstants()[0] = 100;
        getConstants()[1] = (~(-ValueGate.parseInt(CompareUtil.readBits(getWidths(), 1, 1, 1629))) & 63);
        getConstants()[2] = ValueGate.parseInt(GameUtils.decode(getWidths(), 2, 1, 2748));
        getConstants()[3] = (-2068 & 3067);
        getConstants()[4] = 8000;
        getConstants()[5] = 10;
        getConstants()[6] = 64;
        getConstants()[7] = 128;
        getConstants()[8] = 7;
        getConstants()[9] = 16777215;
        getConstants()[10] = ValueGate.parseInt(CompareUtil.readBits(getWidths(), 3, 2, 1872));
        getConstants()[11] = 15;
        getConstants()[12] = 12;
        getConstants()[13] = 941;
        getConstants()[14] = ValueGate.parseInt(GameUtils.decode(getWidths(), 5, 3, 2477));
        getConstants()[15] = 17;
        getConstants()[16] = 4;
    }

    public static short[] getWidths() {
        // Returns the table only while CompareUtil.guardState() is negative, else null.
        return CompareUtil.guardState() < 0 ? widths : null;
    }

    public static void initStatic() {
        if (FieldGate.guardState() > 0) {
            initConstants();
        }
    }

    public static int[] getConstants() {
        return GameUtils.guardState() <= 0 ? constants : null;
    }

    // Guarded field accessors: each yields the field only while its gate state allows it
    public static String[] getLabels(Object obj) {
        // Each accessor casts its argument to MenuItem and falls back to null or 0 when its gate
        // check fails.
        return Gate.guardState() < 0 ? ((MenuItem) obj).labels : null;
    }

    public static int getWidth(Object obj) {
        return ValueGate.guardState() <= 0 ? ((MenuItem) obj).width : 0;
    }

    public static Actor getOwner(Object obj) {
        return ValueGate.guardState() < 0 ? ((MenuItem) obj).owner : null;
    }

    public static int getPadding(Object obj) {
        return FieldGate.guardState() >= 0 ? ((MenuItem) obj).padding : 0;
    }

    public static int getRowIndex(Object obj) {
        return GuardedAccessors.guardState() <= 0 ? ((MenuItem) obj).rowIndex : 0;
    }

    public static int getMarginLeft(Object obj) {
        return ValueGate.guardState() < 0 ? ((MenuItem) obj).marginLeft : 0;
    }

    public static int getMarginTop(Object obj) {
        return CompareUtil.guardState() <= 0 ? ((MenuItem) obj).marginTop : 0;
    }

    public static int getIndex(Object obj) {
        return CompareUtil.guardState() < 0 ? ((MenuItem) obj).index : 0;
    }

    public static String[] getLines(Object obj) {
        return GuardedAccessors.guardState() < 0 ? ((MenuItem) obj).lines : null;
    }

    public static int getMarginBottom(Object obj) {
        return Gate.guardState() <= 0 ? ((MenuItem) obj).marginBottom : 0;
    }
    /**
     * Plain comparisons; the checked versions below return false whenever their gate disallows the
     * test.
     */
    private static boolean isZero(int other) {
        return other == 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    public static boolean checkedIsZero(int a) {
        if (ValueGate.guardState() > 0) {
            return false;
        }
        return isZero(a);
    }

    public static boolean checkedIsEqual(int a, int b) {
        if (GuardedAccessor.guardState() > 0) {
            return false;
        }
        return isEqual(a, b);
    }

    public static boolean checkedIsLess(int a, int b) {
        if (GuardedAccessors.guardState() > 0) {
            return false;
        }
        return isLess(a, b);
    }

    public static boolean checkedIsAtLeast(int a, int b) {
        if (CompareUtil.guardState() > 0) {
            return false;
        }
        return isAtLeast(a, b);
    }

    public static boolean checkedIsGreater(int a, int b) {
        if (Gate.guardState() > 0) {
            return false;
        }
        return isGreater(a, b);
    }

    /**
     * Unlike most checked helpers, this one and checkedIsPositive compare only while the state is
     * negative, so a state of zero also gives false.
     */
    public static boolean checkedIsNotNull(Object o) {
        if (GuardedAccessor.guardState() < 0) {
            return isNotNull(o);
        }
        return false;
    }

    public static boolean checkedIsSame(Object a, Object b) {
        if (GuardedAccessors.guardState() > 0) {
            return false;
        }
        return isSame(a, b);
    }

    public static boolean checkedIsPositive(int a) {
        if (Gate.guardState() < 0) {
            return isPositive(a);
        }
        return false;
    }
}
