/*
 * Builds and runs a list screen: a static table of ints, plus strings decoded from a short table,
 * feeds the constructor, which lays out seven Bounds2 cells under eight labels and registers a
 * callback. Every field read and comparison goes through a static accessor that returns the field,
 * or 0, null or false, depending on a helper's state() value. Input arrives through updateScroll,
 * which moves scrollIndex with two keys or a pointer hit, shows only the selected cell and scrolls
 * the grid to match. draw paints the frame, the grid, the labels and then the cells. onShow clamps
 * Settings.maxValue, resets the cells and may take scrollIndex from a computed move, and onCommand
 * saves seven cell values and launches a target.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.Gate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

/**
 * Implements the screen hooks declared by BaseScreen and Changeable: scroll change, per-frame
 * scroll update, command, draw, update and show.
 */
public final class ListView extends BaseScreen implements Changeable {

    /**
     * Set by each constructor call, so it refers to the most recently built ListView.
     */
    public static ListView instance;

    /**
     * Seventeen ints filled by initConstants; entries 3, 4, 5 and 14 come from decoded table
     * entries and the rest are literals. It stays null when the static initializer's gate does not
     * pass.
     */
    private static int[] constants;
    // encoded strings, read back through the helpers' decode methods
    private static final short[] codeTable = {2899, 5590, 2875, 2925, 3067, 2875, 2927, 3057, 2933, 495, 454, 321, 472,
            396, 469, 457, 320, 463, 454, 396, 463, 162, 460, 385, 466, 456, 463, 457, 2538, 5681, 2203, 2266, 2201,
            2194, 5683, 2266, 2190, 2194, 2378, 5671, 2196, 2205, 2266, 2190, 2184, 2048, 2458, 2452, 2455, 2461, 1645,
            1604, 1731, 1626, 1539, 1600, 6278, 1619, 1547, 1607, 1607, 1550, 1614, 1614, 1550, 1626, 1626, 1626, 1626,
            1546, 3036, 2611, 3067, 2994, 3057, 5431, 3042, 2483, 5937, 2496, 2289, 2441, 5927, 2446, 2496, 2452, 2440,
            2447, 5953, 2441, 2508, 2496, 2289, 5931, 2433, 2496, 2435, 2440, 5929, 2496, 2452, 2440, 2128, 2496, 2289,
            2441, 5927, 2446, 2496, 2452, 5901, 2496, 2504, 2446, 5983, 2453, 2496, 2435, 2323, 2505, 2510, 2633, 2627,
            2599, 3027, 5304, 2570, 2627, 2642, 2651, 2627, 2583, 2582, 5302, 2570, 2627, 2560, 2571, 5290, 2627, 2560,
            2704, 2627, 2583, 2571, 5280, 2627, 2560, 2571, 3010, 2570, 2627, 2642, 2651, 2643, 2579, 2627, 2642, 2627,
            2573, 2564, 2691, 2586, 1144, 2974, 2974, 1990, 1990, 1990, 2349, 1297, 1297, 2058, 2058, 1158, 568, 568,
            2259, 803, 822};

    public BeatGrid grid;
    public BeatGrid adapter;
    /**
     * Sized by constants[0], which is 7. Java runs the static block before any instance
     * initializer, so constants is already filled here when its gate passed.
     */
    private Bounds2[] cells = new Bounds2[getConstants()[0]];
    /**
     * Frame height: the value ValueGate.getScreenWidth returns, minus 40.
     */
    private int maxHeight;
    /**
     * Cell width: itemWidth minus 40, which is 160 when itemWidth is 200.
     */
    private int viewWidth;
    /**
     * Left edge of the frame: centre x minus 100, so a 200-wide frame is centred on the screen.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Eight labels, one more than there are cells, so the label at index 7 has no cell.
     */
    private String[] labels;
    /**
     * Eight hints, each fetched by its own Lookup.lookupHint() call; the constructor pairs the
     * first seven with cells.
     */
    private String[] hints;
    private int itemWidth;
    private int spacing;
    /**
     * Selected row. updateScroll moves it with keys or the pointer, and onShow may set it from a
     * move.
     */
    private int scrollIndex;

    static {
        // Calls initConstants only when ValueGate.state() is negative; otherwise constants stays
        // null.
        initConstantsIfNeeded();
    }

    public ListView() {
        // Labels go to the indexes held in constants, so constants must be filled first. The
        // literal entries put labels at indexes 0, 4, 5, 6 and 7.
        labels = new String[getConstants()[1]];
        labels[getConstants()[2]] = FieldGate.decode(getCodeTable(), 0, 9, 2843);
        labels[getConstants()[3]] = GameUtils.decode(getCodeTable(), 9, 19, 417);
        labels[getConstants()[4]] = GameUtils.decode(getCodeTable(), 28, 18, 2298);
        labels[getConstants()[5]] = GuardedAccessor.decode(getCodeTable(), 46, 4, 2521);
        labels[getConstants()[6]] = Gate.decode(getCodeTable(), 50, 20, 1571);
        labels[getConstants()[7]] = CompareUtil.decode(getCodeTable(), 70, 7, 2962);
        labels[getConstants()[8]] = Gate.decode(getCodeTable(), 77, 44, 2528);
        labels[getConstants()[0]] = Lookup.decode(getCodeTable(), 121, 42, 2659);
        hints = new String[getConstants()[1]];
        hints[getConstants()[2]] = Lookup.lookupHint();
        hints[getConstants()[3]] = Lookup.lookupHint();
        hints[getConstants()[4]] = Lookup.lookupHint();
        hints[getConstants()[5]] = Lookup.lookupHint();
        hints[getConstants()[6]] = Lookup.lookupHint();
        hints[getConstants()[7]] = Lookup.lookupHint();
        hints[getConstants()[8]] = Lookup.lookupHint();
        hints[getConstants()[0]] = Lookup.lookupHint();

        this.grid = new BeatGrid();
        instance = this;

        // Sets offsetX = centerX - 100, spacing = 10 and itemWidth = 200; with a centre of 240 the
        // frame runs from x 140 to x 340.
        offsetX = FieldGate.centerX() - getConstants()[9];
        spacing = getConstants()[10];
        itemWidth = getConstants()[11];
        // viewWidth reads itemWidth back through its gated getter, so it is 160 when the gate
        // passes and -40 when the getter returns 0.
        maxHeight = ValueGate.getScreenWidth() - getConstants()[12];
        viewWidth = getItemWidth(this) - getConstants()[12];
        // This centres the view: the screen's centre minus half the view width. It relies on
        // constants[4] being the divisor, and constants[4] must not be zero.
        offsetY = FieldGate.centerX() - (getViewWidth(this) / getConstants()[4]);

        int i = getConstants()[2];
        ValueGate.toInt(Lookup.lookupHint());
        if (-4 >= 0) {
            throw null;
        }
        // Builds one cell per slot, i from 0 to 6, pairing the label and hint at the same index
        // with each cell.
        for (; !checkAtLeast(i, getCells(this).length); i++) {
            getCells(this)[i] = new Bounds2();
            getCells(this)[i].label = getLabels(this)[i];
            getCells(this)[i].offsetY = getOffsetY(this);
            // Row i sits at (constants[3] + i) * 50, the same base that draw uses for the label
            // text.
            getCells(this)[i].y = (getConstants()[3] + i) * getConstants()[13];
            getCells(this)[i].width = getViewWidth(this);
            getCells(this)[i].height = ValueGate.rowHeight() + getConstants()[4];
            // Each cell starts hidden because constants[2] is 0. configureCell and setHint then
            // run on it.
            getCells(this)[i].visible = getConstants()[2] != 0;

            GuardedAccessor.configureCell(getCells(this)[i], getConstants()[5]);
            GameUtils.setHint(getCells(this)[i], getHints(this)[i]);

            // Only the first cell gets a second visibility assignment, taken from constants[3], so
            // it alone can start shown.
            if (checkZero(i)) {
                getCells(this)[i].visible = getConstants()[3] != 0;
            }
        }

        // The callback is built last, after every cell exists, with the title, this screen and
        // constants[3].
        this.callback = new Callback(ValueGate.getTitle(), this, getConstants()[3], null);
    }

    /**
     * Plain comparison. checkAtLeast wraps it, and every cell and label loop here stops when that
     * wrapper returns true.
     */
    private static boolean isAtLeast(int left, int right) {
        boolean result;
        if (left >= right) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isLess(int left, int right) {
        boolean result;
        if (left < right) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isGreater(int left, int right) {
        boolean result;
        if (left > right) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Must run before any instance is made. The literal entries fix the layout: 7 cells, 8 labels,
     * x offset 100, spacing 10, item width 200, margin 40, row pitch 50, grid inset 25 and label
     * lift 13.
     */
    private static void initConstants() {
        constants = new int[17];
        getConstants()[0] = 7;
        getConstants()[1] = 8;
        getConstants()[2] = 0;
        getConstants()[3] = ValueGate.toInt(Gate.decode(getCodeTable(), 163, 1, 1112));
        getConstants()[4] = ValueGate.toInt(CompareUtil.decode(getCodeTable(), 164, 2, 3006));
        getConstants()[5] = ValueGate.toInt(FieldGate.decode(getCodeTable(), 166, 3, 2022));
        getConstants()[6] = 4;
        getConstants()[7] = 5;
        getConstants()[8] = 6;
        getConstants()[9] = 100;
        getConstants()[10] = 10;
        getConstants()[11] = 200;
        getConstants()[12] = 40;
        getConstants()[13] = 50;
        // Holds the negated decoded value; onShow compares scrollIndex with it to decide whether
        // to hide every cell.
        getConstants()[14] = -ValueGate.toInt(Lookup.decode(getCodeTable(), 169, 1, 2317));
        getConstants()[15] = 25;
        getConstants()[16] = 13;
    }

    private static boolean isNegative(int value) {
        boolean result;
        if (value < 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNotEqual(int left, int right) {
        boolean result;
        if (left != right) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isEqual(int left, int right) {
        boolean result;
        if (left == right) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Every instance getter follows this pattern: it casts view to ListView and reads the field
     * when the named helper's state() passes, otherwise it returns 0 or null. When the gate
     * passes, an argument that is not a ListView throws ClassCastException.
     */
    public static int getScrollIndex(Object view) {
        int scrollIndex;
        if (GameUtils.state() <= 0) {
            scrollIndex = ((ListView) view).scrollIndex;
        } else {
            scrollIndex = 0;
        }
        return scrollIndex;
    }

    /**
     * When CompareUtil.state() is positive it returns false without comparing, so onShow then
     * leaves the cells as they are.
     */
    public static boolean checkEqual(int left, int right) {
        boolean result;
        if (CompareUtil.state() <= 0) {
            result = isEqual(left, right);
        } else {
            result = false;
        }
        return result;
    }

    public static String[] getHints(Object view) {
        String[] hints;
        if (GameUtils.state() <= 0) {
            hints = ((ListView) view).hints;
        } else {
            hints = null;
        }
        return hints;
    }

    public static int getMaxHeight(Object view) {
        int maxHeight;
        if (CompareUtil.state() <= 0) {
            maxHeight = ((ListView) view).maxHeight;
        } else {
            maxHeight = 0;
        }
        return maxHeight;
    }

    /**
     * The gate is strict here: ValueGate.state() must be negative, while getConstants also accepts
     * zero.
     */
    public static boolean checkLess(int left, int right) {
        boolean result;
        if (ValueGate.state() < 0) {
            result = isLess(left, right);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The gate is the reverse of most others: it compares only when FieldGate.state() is zero or
     * positive.
     */
    public static boolean checkNegative(int value) {
        boolean result;
        if (FieldGate.state() >= 0) {
            result = isNegative(value);
        } else {
            result = false;
        }
        return result;
    }

    public static int getItemWidth(Object view) {
        int itemWidth;
        if (GuardedAccessors.state() <= 0) {
            itemWidth = ((ListView) view).itemWidth;
        } else {
            itemWidth = 0;
        }
        return itemWidth;
    }

    public static String[] getLabels(Object view) {
        String[] labels;
        if (GuardedAccessor.state() < 0) {
            labels = ((ListView) view).labels;
        } else {
            labels = null;
        }
        return labels;
    }

    /**
     * Every caller indexes the returned array directly, so this gate must pass and initConstants
     * must already have run.
     */
    public static int[] getConstants() {
        int[] constants;
        if (ValueGate.state() <= 0) {
            constants = ListView.constants;
        } else {
            constants = null;
        }
        return constants;
    }

    /**
     * Fills only on a negative state, while getConstants also hands the array out on zero; at zero
     * that array is still null because nothing filled it.
     */
    public static void initConstantsIfNeeded() {
        if (ValueGate.state() < 0) {
            initConstants();
        }
    }

    /**
     * Source for every decode call; returns null when GameUtils.state() is positive.
     */
    public static short[] getCodeTable() {
        short[] codeTable;
        if (GameUtils.state() <= 0) {
            codeTable = ListView.codeTable;
        } else {
            codeTable = null;
        }
        return codeTable;
    }

    public static int getViewWidth(Object view) {
        int viewWidth;
        if (Gate.state() <= 0) {
            viewWidth = ((ListView) view).viewWidth;
        } else {
            viewWidth = 0;
        }
        return viewWidth;
    }

    public static int getSpacing(Object view) {
        int spacing;
        if (CompareUtil.state() <= 0) {
            spacing = ((ListView) view).spacing;
        } else {
            spacing = 0;
        }
        return spacing;
    }

    /**
     * Compares only when GuardedAccessors.state() is negative. Otherwise it returns false, which
     * in the constructor leaves cell 0 hidden.
     */
    public static boolean checkZero(int value) {
        boolean result;
        if (GuardedAccessors.state() < 0) {
            result = isZero(value);
        } else {
            result = false;
        }
        return result;
    }

    public static int getOffsetX(Object view) {
        int offsetX;
        if (GameUtils.state() <= 0) {
            offsetX = ((ListView) view).offsetX;
        } else {
            offsetX = 0;
        }
        return offsetX;
    }

    public static Bounds2[] getCells(Object view) {
        Bounds2[] cells;
        if (GameUtils.state() <= 0) {
            cells = ((ListView) view).cells;
        } else {
            cells = null;
        }
        return cells;
    }

    public static boolean checkAtLeast(int left, int right) {
        boolean result;
        if (Gate.state() <= 0) {
            result = isAtLeast(left, right);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean checkGreater(int left, int right) {
        boolean result;
        if (Gate.state() <= 0) {
            result = isGreater(left, right);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean checkNotEqual(int left, int right) {
        boolean result;
        if (GuardedAccessors.state() <= 0) {
            result = isNotEqual(left, right);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The gate is the opposite of most getters: the field is returned only when FieldGate.state()
     * is positive.
     */
    public static int getOffsetY(Object view) {
        int offsetY;
        if (FieldGate.state() > 0) {
            offsetY = ((ListView) view).offsetY;
        } else {
            offsetY = 0;
        }
        return offsetY;
    }

    /**
     * Every key, pointer and active-cell test arrives here as 1 or 0, so while FieldGate.state()
     * is zero or below all of them read as false.
     */
    public static boolean checkNonZero(int value) {
        boolean result;
        if (FieldGate.state() > 0) {
            result = isNonZero(value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Passes the direction to super first. It then passes it to each active cell, but only when
     * the decoded table entry converts to a non-zero int.
     */
    @Override
    public final void onScrollChanged(int direction) {
        super.onScrollChanged(direction);
        Bounds2[] items = getCells(this);
        int count = items.length;
        int index = getConstants()[2];
        ValueGate.toInt(Lookup.lookupHint());
        if (ValueGate.toInt(CompareUtil.decode(getCodeTable(), 170, 2, 1329)) != 0) {
            for (; !checkAtLeast(index, count); index++) {
                Bounds2 cell = items[index];
                // Cells that are not active keep their current state.
                if (checkNonZero(GuardedAccessors.isActive(cell) ? 1 : 0)) {
                    GuardedAccessors.setState(cell, direction);
                    ValueGate.toInt(Lookup.lookupHint());
                }
            }
            return;
        }
    }

    /**
     * Handles one frame of input in three stages: key stepping, redisplay of the selected cell,
     * then pointer selection. The pointer stage and the fall-through path both end with
     * super.updateScroll and then syncFrame.
     */
    @Override
    public final void updateScroll() {
        if (checkNonZero(Gate.keyStates()[getConstants()[4]] ? 1 : 0)) {
            // The key at constants[4] moves the selection back by one. Below zero it wraps to
            // labels.length - 1 (7), the last label, which has no cell of its own, so the bounds
            // check further down must stay.
            scrollIndex = getScrollIndex(this) - getConstants()[3];
            if (checkNegative(getScrollIndex(this))) {
                scrollIndex = getLabels(this).length - getConstants()[3];
            }
            // The grid scroll is the row index times the grid step; at index 3 with a step of 50
            // the grid scrolls to 150.
            FieldGate.setScroll(FieldGate.getGrid(this),
                    getScrollIndex(this) * GuardedAccessor.getStep(FieldGate.getGrid(this)));
            ValueGate.toInt(Lookup.lookupHint());
            if (-ValueGate.toInt(CompareUtil.decode(getCodeTable(), 172, 2, 2090)) >= 0) {
                return;
            }
        } else if (checkNonZero(Gate.keyStates()[getConstants()[1]] ? 1 : 0)) {
            scrollIndex = getScrollIndex(this) + getConstants()[3];
            // The key at constants[1] moves the selection forward by one. Values at or above
            // labels.length wrap to zero, so scrollIndex stays within the labels.
            if (checkAtLeast(getScrollIndex(this), getLabels(this).length)) {
                // The wrap target is constants[2], which is 0, so stepping past the last label
                // returns to the top row.
                scrollIndex = getConstants()[2];
            }
            FieldGate.setScroll(FieldGate.getGrid(this),
                    getScrollIndex(this) * GuardedAccessor.getStep(FieldGate.getGrid(this)));
        }

        // Runs when either step key is down, so the display matches the index set above in the
        // same frame.
        if (!checkZero(Gate.keyStates()[getConstants()[4]] ? 1 : 0)
                || checkNonZero(Gate.keyStates()[getConstants()[1]] ? 1 : 0)) {
            GameUtils.syncFrame();
            int i = getConstants()[2];
            ValueGate.toInt(Lookup.lookupHint());
            while (true) {
                if (checkAtLeast(i, getCells(this).length)) {
                    // This guard is needed because scrollIndex can equal labels.length - 1 (7),
                    // while only 7 cells exist.
                    if (checkLess(getScrollIndex(this), getCells(this).length)) {
                        getCells(this)[getScrollIndex(this)].visible = getConstants()[3] != 0;
                    }
                    // Applies the scroll again with the final index after the selected cell is
                    // shown.
                    FieldGate.setScroll(FieldGate.getGrid(this),
                            getScrollIndex(this) * GuardedAccessor.getStep(FieldGate.getGrid(this)));
                    break;
                }
                // Hides every cell first, so at most one is visible once the loop ends.
                getCells(this)[i].visible = getConstants()[2] != 0;
                i++;
            }
        }

        // Pointer selection runs only when the point lies in the frame rectangle (offsetX,
        // spacing, itemWidth, maxHeight) and GameUtils reports enabled.
        if (checkNonZero(ValueGate.isInView(getOffsetX(this), getSpacing(this), getItemWidth(this),
                getMaxHeight(this)) ? 1 : 0) && checkNonZero(GameUtils.isEnabled() ? 1 : 0)) {
            int i = getConstants()[2];
            ValueGate.toInt(Lookup.lookupHint());
            if (-4 <= 0) {
                while (true) {
                    if (checkAtLeast(i, getCells(this).length)) {
                        // super.updateScroll and syncFrame run after the whole scan, so the base
                        // class sees the final scrollIndex.
                        super.updateScroll();
                        GameUtils.syncFrame();
                        return;
                    }
                    // Each cell whose rectangle holds the point sets scrollIndex. Cells are
                    // checked in order, so the highest matching index wins.
                    if (checkNonZero(ValueGate.isInView(GameUtils.getCellX(getCells(this)[i]),
                            GameUtils.getCellY(getCells(this)[i]),
                            Gate.getCellWidth(getCells(this)[i]),
                            GuardedAccessors.getCellHeight(getCells(this)[i])) ? 1 : 0)) {
                        scrollIndex = i;
                    }
                    i++;
                }
            }
            return;
        }
        super.updateScroll();
        GameUtils.syncFrame();
    }

    /**
     * Acts only on the one command id decoded from the table and ignores every other cmd. On a
     * match it saves the seven cell values under Lookup's prefix, in the order of the indexes held
     * in constants[2] through constants[8], turns ImageLoader off and launches Lookup's target.
     */
    @Override
    public final void onCommand(int cmd, Object extra) {
        if (checkNotEqual(cmd, ValueGate.toInt(GameUtils.decode(getCodeTable(), 174, 1, 1190)))) {
            ValueGate.toInt(Lookup.lookupHint());
        } else {
            GameUtils.saveCells(Lookup.getPrefix(),
                    GameUtils.getCellValue(getCells(this)[getConstants()[2]]),
                    GameUtils.getCellValue(getCells(this)[getConstants()[3]]),
                    GameUtils.getCellValue(getCells(this)[getConstants()[4]]),
                    GameUtils.getCellValue(getCells(this)[getConstants()[5]]),
                    GameUtils.getCellValue(getCells(this)[getConstants()[6]]),
                    GameUtils.getCellValue(getCells(this)[getConstants()[7]]),
                    GameUtils.getCellValue(getCells(this)[getConstants()[8]]));
            // constants[2] is 0, so this sets enabled to false before the launch.
            ImageLoader.enabled = getConstants()[2] != 0;
            GameUtils.launch(Lookup.getTarget());
        }
    }

    /**
     * Paints back to front: clear, full fill, background, frame, title, grid, labels, then the
     * cells and super.draw last, so the cells sit on top.
     */
    @Override
    public final void draw(ScaledGraphics g) {
        FieldGate.clearScreen(g, getConstants()[2]);
        FieldGate.fillRect(g, getConstants()[2], getConstants()[2], GuardedAccessors.getBoardWidth(),
                ValueGate.getScreenWidth());
        Gate.drawBackground(g);
        Lookup.drawFrame(getOffsetX(this), getSpacing(this), getItemWidth(this), getMaxHeight(this), g);
        // The title y is spacing + 10, which is 20 with the constants above.
        FieldGate.drawText(GuardedAccessors.getFont(), g, ValueGate.getTitle(), FieldGate.centerX(),
                getSpacing(this) + getConstants()[10], getConstants()[4]);
        // The grid area is inset 25 from the top of the frame, at y = spacing + 25 = 35 with
        // height maxHeight - 25, and holds eight rows 50 apart.
        GameUtils.drawGridCells(FieldGate.getGrid(this), getLabels(this).length, getConstants()[13],
                getOffsetX(this), getSpacing(this) + getConstants()[15], getItemWidth(this),
                getMaxHeight(this) - getConstants()[15], getConstants()[3] != 0, getConstants()[2]);
        GuardedAccessor.drawGrid(FieldGate.getGrid(this), g, getOffsetX(this), getSpacing(this) + getConstants()[15],
                getItemWidth(this), getMaxHeight(this) - getConstants()[15]);
        int i = getConstants()[2];
        ValueGate.toInt(Lookup.lookupHint());
        if (ValueGate.toInt(Gate.decode(getCodeTable(), 175, 2, 536))
                >= -ValueGate.toInt(GameUtils.decode(getCodeTable(), 177, 1, 2291))) {
            while (true) {
                if (checkAtLeast(i, getLabels(this).length)) {
                    int j = getConstants()[2];
                    ValueGate.toInt(Lookup.lookupHint());
                    if (ValueGate.toInt(GuardedAccessor.decode(getCodeTable(), 178, 1, 771))
                            != -ValueGate.toInt(GuardedAccessor.decode(getCodeTable(), 179, 1, 790))) {
                        while (true) {
                            if (checkAtLeast(j, getCells(this).length)) {
                                super.draw(g);
                                return;
                            }
                            // Cells are drawn only after every label, so a cell can cover label
                            // text.
                            GuardedAccessors.drawCell(getCells(this)[j], g);
                            j++;
                        }
                    }
                    return;
                }
                // The label at index labels.length - constants[3] uses the cell font, and every
                // other label uses the label font.
                if (checkNotEqual(i, getLabels(this).length - getConstants()[3])) {
                    // The label y is (constants[3] + i) * 50 - 13, exactly 13 above the y the
                    // constructor gave cell i.
                    FieldGate.drawText(GameUtils.getLabelFont(), g, getLabels(this)[i], FieldGate.centerX(),
                            (getConstants()[3] + i) * getConstants()[13] - getConstants()[16], getConstants()[4]);
                    ValueGate.toInt(Lookup.lookupHint());
                    if (-4 >= 0) {
                        return;
                    }
                } else {
                    FieldGate.drawText(GameUtils.getCellFont(), g, getLabels(this)[i], FieldGate.centerX(),
                            (getConstants()[3] + i) * getConstants()[13] - getConstants()[16], getConstants()[4]);
                }
                i++;
            }
        }
    }

    @Override
    public final void update() {
        super.update();
        // Runs the base update first, then has FieldGate update the grid.
        FieldGate.updateGrid(FieldGate.getGrid(this));
    }

    /**
     * Clamps Settings.maxValue, resets every cell, then asks Gate for a move on the grid and may
     * take scrollIndex from it.
     */
    @Override
    public final void onShow() {
        super.onShow();
        int value = GuardedAccessors.getSettingsValue() + getConstants()[3];
        Settings.maxValue = value;
        // When the settings value plus constants[3] exceeds boardWidth * constants[5] + 100,
        // maxValue falls back to 100, not to that bound.
        if (checkGreater(value, GuardedAccessors.getBoardWidth() * getConstants()[5] + getConstants()[9])) {
            Settings.maxValue = getConstants()[9];
        }
        int i = getConstants()[2];
        ValueGate.toInt(Lookup.lookupHint());
        while (true) {
            if (checkAtLeast(i, getCells(this).length)) {
                MoveResult moveResult = new MoveResult();
                // computeMove's result replaces the MoveResult built on the line above.
                moveResult = Gate.computeMove(FieldGate.getGrid(this));
                if (!checkZero(GuardedAccessor.isFinished(moveResult) ? 1 : 0)
                        || checkNonZero(Lookup.isDone(moveResult) ? 1 : 0)) {
                    // The cast keeps only the low 8 bits, read as signed: a move value of 200
                    // becomes -56, and 300 becomes 44.
                    scrollIndex = (byte) Gate.getMoveValue(moveResult);
                }
                // The grid and the move are applied whether or not scrollIndex changed.
                GuardedAccessors.applyGrid(FieldGate.getGrid(this));
                ValueGate.applyMove(moveResult);
                ValueGate.toInt(Lookup.lookupHint());
                // When scrollIndex equals constants[14], every cell is hidden; both branches then
                // return.
                if (checkEqual(getScrollIndex(this), getConstants()[14])) {
                    int idx = getConstants()[2];
                    ValueGate.toInt(Lookup.lookupHint());
                    for (; !checkAtLeast(idx, getCells(this).length); idx++) {
                        getCells(this)[idx].visible = getConstants()[2] != 0;
                    }
                    return;
                }
                return;
            }
            ValueGate.resetCell(getCells(this)[i]);
            i++;
        }
    }
}
