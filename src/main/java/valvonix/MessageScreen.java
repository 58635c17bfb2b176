/*
 * Shows a text message in a box near the bottom of the screen, with up to three callbacks
 * positioned along its lower edge. setLabels wraps the text to the box width, places whichever
 * callbacks are given and sizes the box from the line count. attach binds the screen and makes it
 * ImageLoader.owner, and paint draws the box, an optional badge and the centred lines before the
 * base class paints. Layout numbers come from the static table built once in the static block, and
 * most field and table reads go through accessors that first check a state value held by another
 * class.
 */
package valvonix;

import app.store.Callback;
import app.store.ImageLoader;
import app.store.ScaledGraphics;
import app.store.Screen;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.FieldGate;
import unnamed.Gate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

public final class MessageScreen extends Screen {
    private static final short[] shortTable = {2972, 3144, 3144};
    /**
     * Sixteen layout numbers shared by all instances; stays null unless initTableIfNeeded finds a
     * negative status and runs initTable.
     */
    private static int[] table;
    /**
     * Created lazily by getInstance only; show builds a new screen on each call instead.
     */
    private static MessageScreen instance;
    public int offsetY;
    public boolean enabled;
    public boolean selected;
    public int position;
    /**
     * Horizontal margin of the box, used on both sides through the width expression in paint and
     * setLabels.
     */
    private int columnX;
    private String[] lines;
    /**
     * Box height rather than a horizontal offset: 80 by default, or lines times line height plus
     * 20 once there are five or more lines; 6 lines at a line height of 15 give 110.
     */
    private int offsetX;


    static {
        initTableIfNeeded();
    }

    /**
     * The margin is 30 unless the screen is at most 176 wide; a 176-wide screen gets 10, a
     * 240-wide one keeps 30, as does any screen when lessOrEqualChecked is gated to false.
     */
    public MessageScreen() {
        columnX = getTable()[0];
        if (lessOrEqualChecked(GuardedAccessors.getScreenWidth(), getTable()[1])) {
            columnX = getTable()[2];
        }
    }

    /** The message box that a screen fills and puts up itself, made on first use. */
    public static MessageScreen getInstance() {
        if (instance == null)
            instance = new MessageScreen();
        return instance;
    }

    /**
     * Passing no second callback sends setLabels down its two-slot layout, with the first and
     * third callbacks either side of the middle.
     */
    public static void show(String text, Callback left, Callback right) {
        MessageScreen screen = new MessageScreen();
        screen.setLabels(text, left, null, right);
        screen.attach();
    }

    /**
     * Does nothing unless the current owner is a MessageScreen.
     */
    public static void reset() {
        if (ImageLoader.owner instanceof MessageScreen) {
            ((MessageScreen) ImageLoader.owner).position = 0;
        }
    }

    /**
     * The owner is set only after binding, so a screen becomes the owner already bound to the
     * default font.
     */
    public final void attach() {
        GuardedAccessor.bind(this, GameUtils.getDefaultFont(), null, null, null);
        ImageLoader.owner = this;
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Puts the bottom of the box 38 above the screen bottom; a 320-high screen with an 80-high
        // box gives y = 202.
        int y = ValueGate.getHeight() - offsetXOf(this) - getTable()[14];
        Lookup.fillBox(columnXOf(this), y,
                GuardedAccessors.getScreenWidth() - (columnXOf(this) << getTable()[3]),
                offsetXOf(this), g);
        // Centres the block of lines in the box by halving the spare height with table[5], then
        // shifts it up by table[5].
        int ly = y + (offsetXOf(this) - (linesOf(this).length
                * ValueGate.lineHeight())) / getTable()[5] - getTable()[5];

        // When selected, the text moves down 8 and a badge is drawn 12 above the first line; its
        // flag argument is false because table[11] is 0.
        if (isNonZeroChecked(GameUtils.isSelected(this) ? 1 : 0)) {
            ly += 8;
            FieldGate.drawBadge(FieldGate.centerX(), ly - getTable()[15], g, getTable()[11] != 0);
        }
        ValueGate.resolve(Lookup.peek());
        // Starts at table[11], which is 0, so every wrapped line is drawn, each centred and one
        // line height below the last.
        for (int line = getTable()[11]; !greaterOrEqualChecked(line, linesOf(this).length); line++) {
            FieldGate.drawText(ValueGate.defaultFont(),
                    g,
                    linesOf(this)[line],
                    FieldGate.centerX(),
                    ly,
                    getTable()[5]);
            ly += ValueGate.lineHeight();
        }

        // Base painting runs last, over the box and text.
        super.paint(g);
    }

    @Override
    public final void update() {
        // While the position is positive, offsetY tracks it minus table[3]; when the position
        // reaches table[3], the position is reset and offsetY goes back to 0.
        if (isPositiveChecked(ValueGate.getPosition(this))) {
            offsetY = (ValueGate.getPosition(this) - getTable()[3]);
            if (isEqualChecked(ValueGate.getPosition(this), getTable()[3])) {
                ValueGate.reset();
                offsetY = getTable()[11];
            }
        }
        super.update();
    }

    public final void setLabels(String text,
                                Callback firstCallback,
                                Callback secondCallback,
                                Callback thirdCallback) {
        // Wraps to the box width less a further 40, so text keeps clear of the box edges.
        lines = Gate.wrapText(ValueGate.defaultFont(), 
                text,
                GuardedAccessors.getScreenWidth() - (columnXOf(this) << getTable()[3]) - getTable()[4]);
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        // With a second callback, all three slots are used: second at width / table[5] minus 35,
        // first minus 115, third plus 45, all 26 above the screen bottom.
        if (isNotNullChecked(secondCallback)) {
            secondCallbackOf(this).offsetY = GuardedAccessors.getScreenWidth() / getTable()[5] - getTable()[6];
            secondCallbackOf(this).offsetX = ValueGate.getHeight() - getTable()[7];
            if (isNotNullChecked(firstCallback)) {
                firstCallbackOf(this).offsetY = GuardedAccessors.getScreenWidth() / getTable()[5] - getTable()[8];
                firstCallbackOf(this).offsetX = ValueGate.getHeight() - getTable()[7];
            }
            if (isNotNullChecked(thirdCallback)) {
                thirdCallbackOf(this).offsetY = GuardedAccessors.getScreenWidth() / getTable()[5] + getTable()[9];
                thirdCallbackOf(this).offsetX = ValueGate.getHeight() - getTable()[7];
                ValueGate.resolve(Lookup.peek());
            }
        } else {
            // Without a second callback, first sits 80 before and third 10 after width / table[5].
            if (isNotNullChecked(firstCallback)) {
                firstCallbackOf(this).offsetY = GuardedAccessors.getScreenWidth() / getTable()[5] - getTable()[10];
                firstCallbackOf(this).offsetX = ValueGate.getHeight() - getTable()[7];
            }
            if (isNotNullChecked(thirdCallback)) {
                thirdCallbackOf(this).offsetY = GuardedAccessors.getScreenWidth() / getTable()[5] + getTable()[2];
                thirdCallbackOf(this).offsetX = ValueGate.getHeight() - getTable()[7];
            }
        }
        // table[11] is 0, so enabled always ends false here.
        enabled = !(getTable()[11] == 0);
        offsetX = getTable()[10];
        if (greaterOrEqualChecked(linesOf(this).length, getTable()[12])) {
            offsetX = (linesOf(this).length * ValueGate.lineHeight()) + getTable()[13];
        }
    }
    
    
    // Layout constants; entries 3 and 5 are decoded from shortTable.
    private static void initTable() {
        table = new int[16];
        getTable()[0] = 30;
        getTable()[1] = 176;
        getTable()[2] = 10;
        getTable()[3] = ValueGate.resolve(GuardedAccessors.fetch(getShortTable(), 0, 1, 3004));
        getTable()[4] = 40;
        getTable()[5] = ValueGate.resolve(Lookup.fetch(getShortTable(), 1, 2, 3176));
        getTable()[6] = 35;
        getTable()[7] = 26;
        getTable()[8] = 115;
        getTable()[9] = 45;
        getTable()[10] = 80;
        getTable()[11] = 0;
        getTable()[12] = 5;
        getTable()[13] = 20;
        getTable()[14] = 38;
        getTable()[15] = 12;
    }

    /**
     * Gives null when FieldGate.getState() is negative.
     */
    public static short[] getShortTable() {
        return (FieldGate.getState() >= 0) ? shortTable : null;
    }

    /**
     * Gives null when GuardedAccessor.getLevel() is positive, so table reads depend on that level.
     */
    public static int[] getTable() {
        return (GuardedAccessor.getLevel() <= 0) ? table : null;
    }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean notNull(Object a) {
        return a != null;
    }

    private static boolean positive(int a) {
        return a > 0;
    }

    private static boolean equal(int a, int b) {
        return a == b;
    }

    private static boolean nonZero(int a) {
        return a != 0;
    }

    private static boolean greaterOrEqual(int a, int b) {
        return a >= b;
    }

    /**
     * Yields 0 unless the status is negative; the cast means a non-MessageScreen argument throws
     * ClassCastException.
     */
    public static int columnXOf(Object a) {
        return (GuardedAccessors.getStatus() < 0) ? ((MessageScreen) a).columnX : 0;
    }

    public static Callback firstCallbackOf(Object a) {
        return (Gate.getLevel() <= 0) ? ((Screen) a).firstCallback : null;
    }

    public static int offsetXOf(Object a) {
        return (GuardedAccessors.getStatus() < 0) ? ((MessageScreen) a).offsetX : 0;
    }

    /**
     * Each checked predicate yields false whenever its gate check fails, whatever the arguments.
     */
    public static boolean lessOrEqualChecked(int a, int b) {
        return Gate.getLevel() <= 0 ? lessOrEqual(a, b) : false;
    }

    public static boolean isNotNullChecked(Object a) {
        return GuardedAccessors.getStatus() <= 0 ? notNull(a) : false;
    }

    public static Callback secondCallbackOf(Object a) {
        return GuardedAccessors.getStatus() <= 0 ? ((Screen) a).secondCallback : null;
    }

    public static Callback thirdCallbackOf(Object a) {
        return ValueGate.getMode() < 0 ? ((Screen) a).thirdCallback : null;
    }

    public static String[] linesOf(Object a) {
        return Gate.getLevel() <= 0 ? ((MessageScreen) a).lines : null;
    }

    /**
     * Only a negative status builds the table; otherwise it stays null.
     */
    public static void initTableIfNeeded() {
        if (GuardedAccessors.getStatus() < 0) {
            initTable();
        }
    }

    public static boolean greaterOrEqualChecked(int a, int b) {
        return ValueGate.getMode() < 0 ? greaterOrEqual(a, b) : false;
    }

    public static boolean isNonZeroChecked(int a) {
        return ValueGate.getMode() <= 0 ? nonZero(a) : false;
    }

    public static boolean isPositiveChecked(int a) {
        return FieldGate.getState() >= 0 ? positive(a) : false;
    }

    public static boolean isEqualChecked(int a, int b) {
        return Gate.getLevel() <= 0 ? equal(a, b) : false;
    }
}
