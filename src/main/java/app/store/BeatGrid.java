/*
 * Turns pointer input into scrolling and cell selection for a grid that scrolls along one axis,
 * vertical when enabled is set and horizontal otherwise. configure sets the scroll bound, and
 * computeMove reads the pointer once per call through press, drag and release. It keeps recent
 * pointer positions in buffer, drags the target offset, picks a cell index on a tap or hold, and
 * starts a fling from the last few samples. update moves the target by the fling speed, decays
 * that speed, and eases the drawn offset toward the target with a fixed-point carry. draw and
 * drawAt clip and translate a ScaledGraphics by the drawn offsets.
 */
package app.store;

import data.GridSize;
import data.Ints;
import data.TextSource;

import unnamed.Drawing;
import unnamed.Geometry;
import unnamed.PointerState;
import unnamed.Strings;
import unnamed.TouchInput;

public final class BeatGrid {

    public static BeatGrid instance;

    /**
     * Constants read by every method through getTable; initTable fills all 15 slots. Slot 2 is the
     * floor for offsets, the reset value and the newest buffer index, and slot 3 marks "no cell
     * selected".
     */
    private static int[] table;

    /**
     * Read only by decode calls that pass an offset, a length and one more number into this array.
     */
    private static final short[] codeTable = new short[] { 2229, 2229, 2229, 1885, 2123, 2027, 3246, 3246, 2237, 2237, 1902, 3004, 3077, 2021, 2021, 2021, 753, 398, 398, 398, 1034, 803, 803, 803, 3127, 3127, 3057, 3057, 554, 554, 413, 2070, 1546, 648, 1789, 1175, 1175, 1175, 2371, 2371, 2371, 1469, 1469, 2456, 2456, 1411, 406, 406, 406, 1824, 3088, 923 };

    // last pointer positions, newest first
    private int[] buffer = new int[(getTable())[0]];
    /**
     * Selects the axis: true drives viewY, scrollY and limit from pointer Y, and false drives
     * scrollX, gridY and minScroll from pointer X.
     */
    private boolean enabled;
    private int viewX;
    private boolean aligned;
    /**
     * Selected cell index, or table[3] when nothing is selected; computeMove copies it into
     * MoveResult.state.
     */
    private int state;
    private int viewY;
    private boolean flag;
    /**
     * Upper bound for scrollX on the horizontal axis, set by configure and never below table[2].
     */
    private int minScroll;
    /**
     * Upper bound for viewY on the vertical axis, set by configure and never below table[2].
     */
    private int limit;
    /**
     * Drag calls counted since the press; more than table[4] (5) of them counts as a hold.
     */
    private int count;
    private int offsetX;
    private int viewWidth;
    /**
     * Fling velocity in hundredths: update adds speed / 100 to the target offset on each call,
     * then decays it.
     */
    private int speed;
    private int scrollX;
    /**
     * Fractional carry, in sixteenths, for easing gridY toward scrollX; the vertical axis uses
     * viewX for the same job.
     */
    private int remainder;
    /**
     * Holds the pointer coordinate at press, not a scroll bound. A hold selection or a tap
     * overwrites it with table[5].
     */
    private int maxScroll;
    public int gridY;
    /**
     * Drawn vertical offset that eases toward the target viewY; draw translates by the value
     * GridSize.getScrollY reports.
     */
    public int scrollY;
    private int bonus;
    /**
     * Viewport extent subtracted from the content length in configure to get minScroll.
     */
    public int gridX;
    /**
     * Viewport extent subtracted from the content length in configure to get limit.
     */
    public int gap;
    public int cellSize;
    public int left;
    public int top;
    public int size;
    public int offset;
    public int step;
    public int columns;
    public int cellHeight;

    static {
        // Runs before any instance exists, so table is ready when the buffer initializer reads
        // table[0] as its length.
        initStatic();
    }

    /**
     * The axis defaults from table[1] until configure sets it.
     */
    public BeatGrid() {
        this.enabled = (getTable())[1] != 0;
    }

    private static boolean isAtLeast(int number, int threshold) {
        return number >= threshold;
    }

    private static boolean isZero(int number) {
        return number == 0;
    }

    private static boolean isGreater(int number, int threshold) {
        return number > threshold;
    }

    private static boolean isNonZero(int number) {
        return number != 0;
    }

    private static boolean notEqual(int number, int threshold) {
        return number != threshold;
    }

    /**
     * Builds the constant table. Slots 0 to 3 and 6 come from decode calls, and the rest are plain
     * literals used as thresholds, shifts and masks.
     */
    private static void initTable() {
        table = new int[15];
        (getTable())[0] = Ints.toInt(GridSize.decode(getCodeTable(), 0, 3, 2197));
        (getTable())[1] = Ints.toInt(GridSize.decode(getCodeTable(), 3, 1, 1917));
        (getTable())[2] = (-Ints.toInt(Geometry.decode(getCodeTable(), 4, 1, 2155)) ^ 56) & 56;
        (getTable())[3] = -Ints.toInt(Strings.decode(getCodeTable(), 5, 1, 1995));
        (getTable())[4] = 5;
        (getTable())[5] = -(-9218 & 10217);
        (getTable())[6] = Ints.toInt(TextSource.decode(getCodeTable(), 6, 2, 3214));
        (getTable())[7] = 20;
        (getTable())[8] = 10;
        (getTable())[9] = -10;
        (getTable())[10] = 100;
        (getTable())[11] = 9;
        (getTable())[12] = -100;
        (getTable())[13] = 4;
        (getTable())[14] = 15;
    }

    private static boolean isNegative(int number) {
        return number < 0;
    }

    private static boolean isEqual(int number, int threshold) {
        return number == threshold;
    }

    private static boolean isNotPositive(int number) {
        return number <= 0;
    }

    private static boolean isLess(int number, int threshold) {
        return number < threshold;
    }

    private static boolean isNonNegative(int number) {
        return number >= 0;
    }

    /**
     * Each static getter below returns the field only when its guard call lands on one side, and
     * 0, false or null otherwise. The side that yields the value differs from getter to getter, so
     * no two can be assumed to behave alike.
     */
    public static int getBonus(Object instance) {
        if (GridSize.guard() > 0) return 0;
        return ((BeatGrid) instance).bonus;
    }

    public static int getSpeed(Object instance) {
        if (PointerState.guard() <= 0) return 0;
        return ((BeatGrid) instance).speed;
    }

    public static int getMaxScroll(Object instance) {
        if (Ints.guard() >= 0) return 0;
        return ((BeatGrid) instance).maxScroll;
    }

    /**
     * Fills table only when Drawing.guard() is negative; if it does not, getTable and the buffer
     * initializer have no table to read.
     */
    public static void initStatic() {
        if (!(Drawing.guard() < 0)) return;
        initTable();
    }

    public static int getOffsetX(Object instance) {
        if (GridSize.guard() > 0) return 0;
        return ((BeatGrid) instance).offsetX;
    }

    /**
     * Each guarded predicate gives the plain comparison only on one side of its guard call and a
     * fixed false on the other. Every branch in this class goes through these predicates.
     */
    public static boolean isZeroGuarded(int number) {
        if (GridSize.guard() > 0) return false;
        return isZero(number);
    }

    public static boolean isEqualGuarded(int number, int threshold) {
        if (GridSize.guard() > 0) return false;
        return isEqual(number, threshold);
    }

    public static boolean isNonZeroGuarded(int number) {
        if (Geometry.guard() > 0) return false;
        return isNonZero(number);
    }

    public static int getViewWidth(Object instance) {
        if (Geometry.guard() > 0) return 0;
        return ((BeatGrid) instance).viewWidth;
    }

    public static int getViewY(Object instance) {
        if (Ints.guard() > 0) return 0;
        return ((BeatGrid) instance).viewY;
    }

    public static int getMinScroll(Object instance) {
        if (GridSize.guard() >= 0) return 0;
        return ((BeatGrid) instance).minScroll;
    }

    /**
     * Returns table only when Strings.guard() is negative and null otherwise, so every index read
     * here depends on that guard.
     */
    public static int[] getTable() {
        if (Strings.guard() < 0) return table;
        return null;
    }

    public static boolean isEnabled(Object instance) {
        if (Drawing.guard() < 0) return ((BeatGrid) instance).enabled;
        return false;
    }

    public static short[] getCodeTable() {
        if (Drawing.guard() > 0) return null;
        return codeTable;
    }

    public static int getRemainder(Object instance) {
        if (GridSize.guard() > 0) return 0;
        return ((BeatGrid) instance).remainder;
    }

    public static int getScrollX(Object instance) {
        if (PointerState.guard() < 0) return 0;
        return ((BeatGrid) instance).scrollX;
    }

    public static int getCount(Object instance) {
        if (PointerState.guard() <= 0) return 0;
        return ((BeatGrid) instance).count;
    }

    public static boolean isFlag(Object instance) {
        if (Ints.guard() > 0) return false;
        return ((BeatGrid) instance).flag;
    }

    public static boolean notEqualGuarded(int number, int threshold) {
        if (GridSize.guard() < 0) return notEqual(number, threshold);
        return false;
    }

    public static int[] getBuffer(Object instance) {
        if (GridSize.guard() < 0) return ((BeatGrid) instance).buffer;
        return null;
    }

    public static int getLimit(Object instance) {
        if (TouchInput.guard() < 0) return ((BeatGrid) instance).limit;
        return 0;
    }

    public static int getViewX(Object instance) {
        if (GridSize.guard() < 0) return ((BeatGrid) instance).viewX;
        return 0;
    }

    public static boolean isGreaterGuarded(int number, int threshold) {
        if (Drawing.guard() > 0) return false;
        return isGreater(number, threshold);
    }

    public static boolean isNotPositiveGuarded(int number) {
        if (PointerState.guard() >= 0) return isNotPositive(number);
        return false;
    }

    public static boolean isNonNegativeGuarded(int number) {
        if (GridSize.guard() > 0) return false;
        return isNonNegative(number);
    }

    public static boolean isLessGuarded(int number, int threshold) {
        if (PointerState.guard() >= 0) return isLess(number, threshold);
        return false;
    }

    public static int getState(Object instance) {
        if (PointerState.guard() <= 0) return 0;
        return ((BeatGrid) instance).state;
    }

    public static boolean isAligned(Object instance) {
        if (TouchInput.guard() < 0) return ((BeatGrid) instance).aligned;
        return false;
    }

    public static boolean isAtLeastGuarded(int number, int threshold) {
        if (Drawing.guard() < 0) return isAtLeast(number, threshold);
        return false;
    }

    public static boolean isNegativeGuarded(int number) {
        if (Drawing.guard() > 0) return false;
        return isNegative(number);
    }

    // Handles pointer press, drag and release over the grid.
    public final MoveResult computeMove() {
        // The two halves mirror each other, one for the vertical axis and one for the horizontal.
        // Each can handle a press or a drag and then a release in the same call, and each builds a
        // MoveResult unless a decode check returns null first.
        MoveResult out;
        // The vertical path reads TouchInput.getPointerY against the grid's Y and keeps its
        // offsets in viewY and scrollY.
        if (isNonZeroGuarded(isEnabled(this) ? 1 : 0)) {
            int currentX = PointerState.getX(this);
            int currentY = TextSource.getY(this);
            int objW = GridSize.getWidth(this);
            int objH = GridSize.getHeight(this);
            // While the pointer is down, a fresh press is handled only when no press is captured
            // yet; later calls take the drag branch.
            if (isNonZeroGuarded(PointerState.isDown() ? 1 : 0)) {
                // A press is captured only if it starts inside the grid bounds, so a drag that
                // enters from outside is ignored.
                if (isZeroGuarded(isFlag(this) ? 1 : 0)
                        && isNonZeroGuarded(Geometry.isPointerInside(currentX, currentY, objW, objH) ? 1 : 0)) {
                    int j = (getTable())[2];
                    Ints.toInt(TextSource.marker());
                    if (Ints.toInt(Drawing.decode(getCodeTable(), 8, 2, 2205)) == 0) {
                        return null;
                    }
                    // Filling every slot with the press coordinate makes the first drag's moved
                    // and a quick release's fling distance start from zero, not from an older
                    // gesture.
                    for (; !isAtLeastGuarded(j, getBuffer(this).length); j++) {
                        // Each pass writes slot j, so every slot is seeded by this loop.
                        getBuffer(this)[j] = TouchInput.getPointerY();
                    }
                    // Saves the press coordinate so the hold test and the tap test can tell
                    // whether the pointer has wandered.
                    this.maxScroll = TouchInput.getPointerY();
                    this.flag = (getTable())[1] != 0;
                    this.state = (getTable())[3];
                    // A press made while a fling is still moving records a bit in aligned, which
                    // turns off tap and hold selection for this gesture. The fling itself stops
                    // through speed = table[2].
                    int scrolling;
                    if (isNonZeroGuarded(getSpeed(this))) {
                        scrolling = (getTable())[1];
                        Ints.toInt(TextSource.marker());
                    } else {
                        scrolling = (getTable())[2];
                    }
                    this.aligned = (scrolling & 1) != 0;
                    this.speed = (getTable())[2];
                    Ints.toInt(TextSource.marker());
                } else if (isNonZeroGuarded(isFlag(this) ? 1 : 0)) {
                    this.count = getCount(this) + (getTable())[1];
                    // Hold: after more than 5 drag calls with the pointer still exactly at the
                    // press coordinate, the cell under it is selected. maxScroll is then replaced,
                    // so this block and the tap test no longer compare against the press
                    // coordinate.
                    if (isGreaterGuarded(getCount(this), (getTable())[4])
                            && isEqualGuarded(getMaxScroll(this), TouchInput.getPointerY())
                            && isZeroGuarded(isAligned(this) ? 1 : 0)) {
                        this.maxScroll = (getTable())[5];
                        if (isGreaterGuarded(getViewWidth(this), (getTable())[1])) {
                            // Cell index = row * viewWidth + col, where row and col are content
                            // coordinates divided by cell size. Example: viewY 100, pointer Y 150,
                            // grid Y 50, cell 40 gives row 5; scrollX 0, pointer X 90, grid X 10
                            // gives col 2; viewWidth 4 gives state 22.
                            int row = (getViewY(this) + TouchInput.getPointerY() - currentY)
                                    / TouchInput.getCellSize(this);
                            int col = (getScrollX(this) + PointerState.getPointerX() - currentX)
                                    / TouchInput.getCellSize(this);
                            this.state = row * getViewWidth(this) + col;
                            Ints.toInt(TextSource.marker());
                        } else {
                            // With viewWidth no greater than table[1], the index is the row alone.
                            this.state = (getViewY(this) + TouchInput.getPointerY() - currentY)
                                    / TouchInput.getCellSize(this);
                        }
                    }
                    // Distance since the last sample, measured against the newest buffer slot
                    // before the shift overwrites it.
                    int moved = TouchInput.getPointerY() - getBuffer(this)[(getTable())[2]];
                    // Any movement drops a selection, so a hold that turns into a drag does not
                    // report a cell.
                    if (isNonZeroGuarded(moved) && notEqualGuarded(getState(this), (getTable())[3])) {
                        this.state = (getTable())[3];
                    }
                    // Shifts every sample one place toward the end, oldest dropped, walking down
                    // from the last slot so no value is overwritten before it is copied.
                    int j = getBuffer(this).length - (getTable())[1];
                    Ints.toInt(TextSource.marker());
                    while (true) {
                        if (isNotPositiveGuarded(j)) {
                            // The loop ends here: the current pointer becomes the newest sample
                            // and the target moves against the finger. Example: viewY 100, moved
                            // +30 gives 70.
                            getBuffer(this)[(getTable())[2]] = TouchInput.getPointerY();
                            this.viewY = getViewY(this) - moved;
                            // Clamps the target to the range from table[2] to limit.
                            if (isNegativeGuarded(getViewY(this))) {
                                this.viewY = (getTable())[2];
                            }
                            if (isGreaterGuarded(getViewY(this), getLimit(this))) {
                                this.viewY = getLimit(this);
                            }
                            int step;
                            // The drawn offset follows the finger one to one while inside the
                            // range. Outside it, the move is divided by table[6], which gives
                            // resistance past the edges.
                            if (isNonNegativeGuarded(GridSize.getScrollY(this))
                                    && !isGreaterGuarded(GridSize.getScrollY(this), getLimit(this))) {
                                step = moved;
                            } else {
                                step = moved / (getTable())[6];
                            }
                            this.scrollY = GridSize.getScrollY(this) - step;
                            break;
                        }
                        getBuffer(this)[j] = getBuffer(this)[j - (getTable())[1]];
                        j--;
                    }
                }
            }
            // clicked becomes table[1] only when a release ends in a tap or a hold; its low bit
            // becomes MoveResult.reverse.
            int notClicked = (getTable())[2];
            int clicked = notClicked;
            if (isNonZeroGuarded(Drawing.isReleased() ? 1 : 0)) {
                clicked = notClicked;
                // A release is acted on only for a captured press, so a release that started
                // outside the grid changes nothing.
                if (isNonZeroGuarded(isFlag(this) ? 1 : 0)) {
                    int pointerY = TouchInput.getPointerY();
                    int last = getBuffer(this)[(getTable())[2]];
                    Screen.locked = (getTable())[2] != 0;
                    // Tap: the pointer moved less than 20 since the last sample and ends less than
                    // 20 from where it was pressed, and no fling was interrupted.
                    if (isLessGuarded(Geometry.abs(pointerY - last), (getTable())[7])
                            && isLessGuarded(Geometry.abs(TouchInput.getPointerY() - getMaxScroll(this)), (getTable())[7])
                            && isZeroGuarded(isAligned(this) ? 1 : 0)) {
                        this.speed = (getTable())[2];
                        // Setting the target to the drawn offset stops any easing still in
                        // progress under the tapped cell.
                        this.viewY = GridSize.getScrollY(this);
                        this.maxScroll = (getTable())[5];
                        if (isGreaterGuarded(getViewWidth(this), (getTable())[1])) {
                            int row = (getViewY(this) + TouchInput.getPointerY() - currentY)
                                    / TouchInput.getCellSize(this);
                            int col = (getScrollX(this) + PointerState.getPointerX() - currentX)
                                    / TouchInput.getCellSize(this);
                            this.state = row * getViewWidth(this) + col;
                            Ints.toInt(TextSource.marker());
                            if (Ints.toInt(Strings.decode(getCodeTable(), 10, 1, 1870)) == 0) {
                                return null;
                            }
                        } else {
                            this.state = (getViewY(this) + TouchInput.getPointerY() - currentY)
                                    / TouchInput.getCellSize(this);
                        }
                        this.count = (getTable())[2];
                        clicked = (getTable())[1];
                        Ints.toInt(TextSource.marker());
                        if (Ints.toInt(PointerState.decode(getCodeTable(), 11, 1, 2972)) <= 0) {
                            return null;
                        }
                    } else if (notEqualGuarded(getState(this), (getTable())[3])
                            && isGreaterGuarded(getCount(this), (getTable())[4])) {
                        this.count = (getTable())[2];
                        clicked = (getTable())[1];
                        Ints.toInt(TextSource.marker());
                        if (((-Ints.toInt(Strings.decode(getCodeTable(), 12, 1, 3109)) ^ 0x5f) & 0x5f) != 0) {
                            return null;
                        }
                    } else {
                        // No selection: if the drawn offset is past either end, the target snaps
                        // to that end and update eases it back. Otherwise a fling starts.
                        if (isEqualGuarded(getState(this), (getTable())[3]) && isZeroGuarded(isAligned(this) ? 1 : 0)) {
                            if (isNegativeGuarded(GridSize.getScrollY(this))) {
                                this.viewY = (getTable())[2];
                                Ints.toInt(TextSource.marker());
                                if (Ints.toInt(PointerState.decode(getCodeTable(), 13, 3, 1989))
                                        <= -Ints.toInt(TextSource.decode(getCodeTable(), 16, 1, 721))) {
                                    return null;
                                }
                            } else if (isGreaterGuarded(GridSize.getScrollY(this), getLimit(this))) {
                                this.viewY = getLimit(this);
                                Ints.toInt(TextSource.marker());
                                if (Ints.toInt(TouchInput.decode(getCodeTable(), 17, 3, 430)) <= 0) {
                                    return null;
                                }
                            } else {
                                // The three differences add up to the current pointer minus
                                // buffer[table[6]], that is, the travel over the last few samples.
                                int distance = TouchInput.getPointerY() - getBuffer(this)[(getTable())[2]]
                                        + (getBuffer(this)[(getTable())[2]] - getBuffer(this)[(getTable())[1]])
                                        + (getBuffer(this)[(getTable())[1]] - getBuffer(this)[(getTable())[6]]);
                                int direction;
                                // Travel over 10 flings one way and travel under -10 the other;
                                // anything in between leaves the content still.
                                if (isGreaterGuarded(distance, (getTable())[8])) {
                                    direction = (getTable())[8];
                                    Ints.toInt(TextSource.marker());
                                    if (-Ints.toInt(Geometry.decode(getCodeTable(), 20, 1, 1066))
                                            >= Ints.toInt(GridSize.decode(getCodeTable(), 21, 3, 771))) {
                                        return null;
                                    }
                                } else if (isLessGuarded(distance, (getTable())[9])) {
                                    direction = (getTable())[9];
                                    Ints.toInt(TextSource.marker());
                                } else {
                                    direction = (getTable())[2];
                                }
                                // Example: travel 25 gives direction 10 and speed -1000, so the
                                // first update moves the target by -10, the same sign as dragging.
                                this.speed = -direction * (getTable())[10];
                            }
                        }
                        clicked = notClicked;
                    }
                    // Ends the gesture: releases the capture and clears the drag count whether or
                    // not anything was selected.
                    this.flag = (getTable())[2] != 0;
                    this.count = (getTable())[2];
                    Screen.locked = (getTable())[2] != 0;
                }
            }
            // Built on both press-and-drag and release calls; state and flag show the current
            // gesture state.
            out = new MoveResult();
            out.state = getState(this);
            out.reverse = (clicked & 1) != 0;
            out.flag = isFlag(this);
        } else {
            // The horizontal path follows the same steps with pointer X, scrollX as target, gridY
            // as drawn offset and minScroll as bound.
            int currentX = PointerState.getX(this);
            int currentY = TextSource.getY(this);
            int objW = GridSize.getWidth(this);
            int objH = GridSize.getHeight(this);
            // Leaving this block early skips the drag step in the same call that made the press.
            dragging:
            {
                if (isNonZeroGuarded(PointerState.isDown() ? 1 : 0)) {
                    if (isZeroGuarded(isFlag(this) ? 1 : 0)
                            && isNonZeroGuarded(Geometry.isPointerInside(currentX, currentY, objW, objH) ? 1 : 0)) {
                        int j = (getTable())[2];
                        Ints.toInt(TextSource.marker());
                        while (true) {
                            if (isAtLeastGuarded(j, getBuffer(this).length)) {
                                // Stores the press X for the hold and tap tests, as the vertical
                                // path does with Y.
                                this.maxScroll = PointerState.getPointerX();
                                this.flag = (getTable())[1] != 0;
                                this.state = (getTable())[3];
                                int scrolling;
                                if (isNonZeroGuarded(getSpeed(this))) {
                                    scrolling = (getTable())[1];
                                    Ints.toInt(TextSource.marker());
                                    if (Ints.toInt(Drawing.decode(getCodeTable(), 24, 2, 3095)) < 0) {
                                        return null;
                                    }
                                } else {
                                    scrolling = (getTable())[2];
                                }
                                this.aligned = (scrolling & 1) != 0;
                                this.speed = (getTable())[2];
                                Ints.toInt(TextSource.marker());
                                if (Ints.toInt(TextSource.decode(getCodeTable(), 26, 2, 3025))
                                        != Ints.toInt(Drawing.decode(getCodeTable(), 28, 2, 522))) {
                                    return null;
                                }
                                break dragging;
                            }
                            // As in the vertical path, the seeding writes every slot.
                            getBuffer(this)[j] = PointerState.getPointerX();
                            j++;
                        }
                    }
                    // Drag on the horizontal axis: same hold test, shift and clamping as the
                    // vertical path.
                    if (isNonZeroGuarded(isFlag(this) ? 1 : 0)) {
                        this.count = getCount(this) + (getTable())[1];
                        if (isGreaterGuarded(getCount(this), (getTable())[4])
                                && isEqualGuarded(getMaxScroll(this), PointerState.getPointerX())
                                && isZeroGuarded(isAligned(this) ? 1 : 0)) {
                            this.maxScroll = (getTable())[5];
                            // On this axis the selected index is the column alone, with no row
                            // term.
                            this.state = (getScrollX(this) + PointerState.getPointerX() - currentX)
                                    / TouchInput.getCellSize(this);
                        }
                        int moved = PointerState.getPointerX() - getBuffer(this)[(getTable())[2]];
                        if (isNonZeroGuarded(moved) && notEqualGuarded(getState(this), (getTable())[3])) {
                            this.state = (getTable())[3];
                        }
                        int j = getBuffer(this).length - (getTable())[1];
                        Ints.toInt(TextSource.marker());
                        if (4 == Ints.toInt(TextSource.decode(getCodeTable(), 30, 1, 445))) {
                            return null;
                        }
                        // Same one-place shift as the vertical loop, ending with the current X in
                        // the newest slot.
                        for (; !isNotPositiveGuarded(j); j--) {
                            getBuffer(this)[j] = getBuffer(this)[j - (getTable())[1]];
                        }
                        getBuffer(this)[(getTable())[2]] = PointerState.getPointerX();
                        // Target moves against the finger and is clamped to the range from
                        // table[2] to minScroll.
                        this.scrollX = getScrollX(this) - moved;
                        if (isNegativeGuarded(getScrollX(this))) {
                            this.scrollX = (getTable())[2];
                        }
                        if (isGreaterGuarded(getScrollX(this), getMinScroll(this))) {
                            this.scrollX = getMinScroll(this);
                        }
                        int step;
                        // Full step while the drawn offset is inside the range, and moved /
                        // table[6] outside it.
                        if (isNonNegativeGuarded(GridSize.getGridY(this))
                                && !isGreaterGuarded(GridSize.getGridY(this), getMinScroll(this))) {
                            step = moved;
                        } else {
                            step = moved / (getTable())[6];
                        }
                        this.gridY = GridSize.getGridY(this) - step;
                    }
                }
            }
            int notClicked = (getTable())[2];
            int clicked = notClicked;
            if (isNonZeroGuarded(Drawing.isReleased() ? 1 : 0)) {
                clicked = notClicked;
                if (isNonZeroGuarded(isFlag(this) ? 1 : 0)) {
                    int pointerX = PointerState.getPointerX();
                    int last = getBuffer(this)[(getTable())[2]];
                    Screen.locked = (getTable())[2] != 0;
                    // Same tap test as the vertical path: less than 20 from both the last sample
                    // and the press X.
                    if (isLessGuarded(Geometry.abs(pointerX - last), (getTable())[7])
                            && isLessGuarded(Geometry.abs(PointerState.getPointerX() - getMaxScroll(this)), (getTable())[7])
                            && isZeroGuarded(isAligned(this) ? 1 : 0)) {
                        this.speed = (getTable())[2];
                        // Copies the drawn horizontal offset into the target to stop easing.
                        this.scrollX = GridSize.getGridY(this);
                        this.maxScroll = (getTable())[5];
                        this.state = (getScrollX(this) + PointerState.getPointerX() - currentX)
                                / TouchInput.getCellSize(this);
                        this.count = (getTable())[2];
                        clicked = (getTable())[1];
                        Ints.toInt(TextSource.marker());
                        if (Ints.toInt(PointerState.decode(getCodeTable(), 31, 1, 2102))
                                > Ints.toInt(Drawing.decode(getCodeTable(), 32, 1, 1578))) {
                            return null;
                        }
                    } else if (notEqualGuarded(getState(this), (getTable())[3])
                            && isGreaterGuarded(getCount(this), (getTable())[4])) {
                        this.count = (getTable())[2];
                        clicked = (getTable())[1];
                        Ints.toInt(TextSource.marker());
                        if (((-Ints.toInt(GridSize.decode(getCodeTable(), 33, 1, 680)) ^ 0x63) & 0x63) > 0) {
                            return null;
                        }
                    } else {
                        if (isEqualGuarded(getState(this), (getTable())[3]) && isZeroGuarded(isAligned(this) ? 1 : 0)) {
                            if (isNegativeGuarded(GridSize.getGridY(this))) {
                                this.scrollX = (getTable())[2];
                                Ints.toInt(TextSource.marker());
                            } else if (isGreaterGuarded(GridSize.getGridY(this), getMinScroll(this))) {
                                this.scrollX = getMinScroll(this);
                                Ints.toInt(TextSource.marker());
                                if (Ints.toInt(TouchInput.decode(getCodeTable(), 34, 1, 1757))
                                        == Ints.toInt(Strings.decode(getCodeTable(), 35, 3, 1207))) {
                                    return null;
                                }
                            } else {
                                // Telescopes to the current X minus buffer[table[6]], as on the
                                // vertical axis.
                                int distance = PointerState.getPointerX() - getBuffer(this)[(getTable())[2]]
                                        + (getBuffer(this)[(getTable())[2]] - getBuffer(this)[(getTable())[1]])
                                        + (getBuffer(this)[(getTable())[1]] - getBuffer(this)[(getTable())[6]]);
                                int direction;
                                if (isGreaterGuarded(distance, (getTable())[8])) {
                                    direction = (getTable())[8];
                                    Ints.toInt(TextSource.marker());
                                    if (Ints.toInt(PointerState.decode(getCodeTable(), 38, 3, 2403)) > 4) {
                                        return null;
                                    }
                                } else if (isLessGuarded(distance, (getTable())[9])) {
                                    direction = (getTable())[9];
                                    Ints.toInt(TextSource.marker());
                                } else {
                                    direction = (getTable())[2];
                                }
                                // Same mapping as vertical: travel over 10 gives speed -1000, and
                                // travel under -10 gives +1000.
                                this.speed = -direction * (getTable())[10];
                            }
                        }
                        clicked = notClicked;
                    }
                    this.flag = (getTable())[2] != 0;
                    this.count = (getTable())[2];
                    Screen.locked = (getTable())[2] != 0;
                }
            }
            out = new MoveResult();
            out.state = getState(this);
            out.reverse = (clicked & 1) != 0;
            out.flag = isFlag(this);
        }
        return out;
    }

    /**
     * Sets the target offset so that position col sits inward from the leading edge by (viewport
     * extent - cell size) / table[6], then clamps it. Only the target changes; update eases the
     * drawn offset there.
     */
    public final void setScrollPosition(int col) {
        if (isNonZeroGuarded(isEnabled(this) ? 1 : 0)) {
            // Vertical axis: uses the height GridSize.getHeight reports and clamps to the range
            // from table[2] to limit.
            this.viewY = col - (GridSize.getHeight(this) - TouchInput.getCellSize(this)) / (getTable())[6];
            if (isNegativeGuarded(getViewY(this))) {
                this.viewY = (getTable()[2]);
            }
            if (isGreaterGuarded(getViewY(this), (getLimit(this)))) {
                this.viewY = (getLimit(this));
            }
        } else {
            // Horizontal axis: uses the width and clamps to the range from table[2] to minScroll.
            this.scrollX = col - (GridSize.getWidth(this) - TouchInput.getCellSize(this)) / (getTable())[6];
            if (isNegativeGuarded(getScrollX(this))) {
                this.scrollX = (getTable()[2]);
            }
            if (isGreaterGuarded(getScrollX(this), (getMinScroll(this)))) {
                this.scrollX = (getMinScroll(this));
            }
        }
    }

    /**
     * Call before computeMove or update: it sets the axis and the only upper scroll bound these
     * methods clamp to. Only the bound for the chosen axis is recomputed; the other keeps its old
     * value.
     */
    public final void configure(int totalColumns, int cellSize, int left, int top, int gridX, int gap, boolean enabled, int viewWidth) {
        this.left = left;
        this.top = top;
        this.cellSize = cellSize;
        this.gridX = gridX;
        this.gap = gap;
        this.enabled = enabled;
        this.viewWidth = viewWidth;
        if (isNonZeroGuarded(enabled ? 1 : 0)) {
            // Content length minus viewport. Example: 12 cells of 40 and gap 300 give limit 180.
            this.limit = totalColumns * cellSize - gap;
            Ints.toInt(TextSource.marker());
            if (Ints.toInt(Geometry.decode(getCodeTable(), 41, 2, 1437)) < 0) {
                return;
            }
        } else {
            // Same formula for the horizontal bound, with gridX as the viewport extent.
            this.minScroll = totalColumns * cellSize - gridX;
        }
        // Content shorter than the viewport, such as 5 * 40 - 300 = -100, leaves the bound at
        // table[2], so there is nothing to scroll.
        if (isNegativeGuarded(getLimit(this))) {
            this.limit = (getTable()[2]);
        }
        if (isNegativeGuarded(getMinScroll(this))) {
            this.minScroll = (getTable()[2]);
        }
    }

    /**
     * Sets up g for drawing grid content in content coordinates: clips to the grid bounds, whose
     * height is reduced by table[1], then moves the origin.
     */
    public final void draw(ScaledGraphics g) {
        PointerState.setClip(g, PointerState.getX(this), TextSource.getY(this), GridSize.getWidth(this),
                GridSize.getHeight(this) - ((getTable())[1]));
        // Undoes the translation that Ints.getTranslateX and PointerState.getTranslateY report, so
        // the next translate is absolute.
        Drawing.translate(g, -Ints.getTranslateX(g), -PointerState.getTranslateY(g));
        // Shifts by the negated drawn offsets on both axes, so content drawn at its own
        // coordinates appears scrolled.
        Drawing.translate(g, -GridSize.getGridY(this), -GridSize.getScrollY(this));
    }

    /**
     * Same setup as draw, but with explicit bounds in place of the grid's own.
     */
    public final void drawAt(ScaledGraphics g, int x, int y, int width, int height) {
        PointerState.setClip(g, x, y, width, height - ((getTable())[1]));
        Drawing.translate(g, -Ints.getTranslateX(g), -PointerState.getTranslateY(g));
        Drawing.translate(g, -GridSize.getGridY(this), -GridSize.getScrollY(this));
    }

    public final void draw(ScaledGraphics g, int x, int y, int width, int height) {
        drawAt(g, x, y, width, height);
    }

    // Applies the fling speed to the target offsets and eases the drawn offsets toward them.
    public final void update() {
        // Fling steps run only while there is speed and no press is captured, so a touch freezes
        // the fling in place.
        if (isNonZeroGuarded(getSpeed(this)) && isZeroGuarded(isFlag(this) ? 1 : 0)) {
            if (isNonZeroGuarded(isEnabled(this) ? 1 : 0)) {
                // Example: speed -1000 moves the target by -10 in this call.
                this.viewY = getViewY(this) + getSpeed(this) / (getTable()[10]);
                if (isNegativeGuarded(getViewY(this))) {
                    this.viewY = (getTable()[2]);
                    Ints.toInt(TextSource.marker());
                    if (Ints.toInt(Strings.decode(getCodeTable(), 43, 2, 2488))
                            <= -Ints.toInt(TouchInput.decode(getCodeTable(), 45, 1, 1443))) {
                        return;
                    }
                } else if (isGreaterGuarded(getViewY(this), getLimit(this))) {
                    this.viewY = (getLimit(this));
                    Ints.toInt(TextSource.marker());
                    if (-Ints.toInt(PointerState.decode(getCodeTable(), 46, 3, 438)) > 0) {
                        return;
                    }
                } else {
                    // Inside the range, the drawn offset jumps straight to the target, so a fling
                    // is shown without easing lag.
                    this.scrollY = getViewY(this);
                    Ints.toInt(TextSource.marker());
                    if (Ints.toInt(Drawing.decode(getCodeTable(), 49, 1, 1792))
                            > Ints.toInt(Drawing.decode(getCodeTable(), 50, 1, 3120))) {
                        return;
                    }
                }
            } else {
                // Horizontal fling: same step against scrollX, clamped to minScroll.
                this.scrollX = getScrollX(this) + getSpeed(this) / (getTable()[10]);
                if (isNegativeGuarded(getScrollX(this))) {
                    this.scrollX = (getTable()[2]);
                    Ints.toInt(TextSource.marker());
                    if (((-Ints.toInt(Geometry.decode(getCodeTable(), 51, 1, 955)) ^ 0x36) & 0x36) != 0) {
                        return;
                    }
                } else if (isGreaterGuarded(getScrollX(this), getMinScroll(this))) {
                    this.scrollX = (getMinScroll(this));
                    Ints.toInt(TextSource.marker());
                } else {
                    // Drawn horizontal offset follows the target directly during an in-range
                    // fling.
                    this.gridY = getScrollX(this);
                }
            }
            // Decays speed by 9/10 per call, for example -1000, -900, -810, -729.
            this.speed = getSpeed(this) * (getTable()[11]) / (getTable()[8]);
            // Once the magnitude falls below 100, speed resets to table[2] and the fling stops.
            if (isLessGuarded(getSpeed(this), getTable()[10]) && isGreaterGuarded(getSpeed(this), getTable()[12])) {
                this.speed = (getTable()[2]);
            }
        }

        // Eases the drawn offset toward the target while no press is captured. The gap is shifted
        // left by table[6] bits and added to a carry counted in sixteenths.
        if (notEqualGuarded(GridSize.getGridY(this), getScrollX(this)) && isZeroGuarded(isFlag(this) ? 1 : 0)) {
            this.bonus = (getScrollX(this) - GridSize.getGridY(this)) << (getTable()[6]);
            this.remainder = getRemainder(this) + getBonus(this);
            // Moves the drawn offset by the whole units in the carry (carry >> 4), and the mask
            // keeps the fractional sixteenths. Example: carry 37 moves it by 2 and leaves 5.
            this.gridY = GridSize.getGridY(this) + (getRemainder(this) >> getTable()[13]);
            this.remainder = getRemainder(this) & (getTable()[14]);
        }
        // Same fixed-point easing for the vertical axis, with offsetX as the scaled gap and viewX
        // as the carry.
        if (notEqualGuarded(GridSize.getScrollY(this), getViewY(this)) && isZeroGuarded(isFlag(this) ? 1 : 0)) {
            this.offsetX = (getViewY(this) - GridSize.getScrollY(this)) << (getTable()[6]);
            this.viewX = getViewX(this) + getOffsetX(this);
            this.scrollY = GridSize.getScrollY(this) + (getViewX(this) >> getTable()[13]);
            this.viewX = getViewX(this) & (getTable()[14]);
        }
    }

    /**
     * Sets bounds, targets, drawn offsets and easing carries to table[2]. Speed, capture,
     * selection, axis and cell size are left as they were.
     */
    public final void reset() {
        this.gap = (getTable()[2]);
        this.gridX = (getTable()[2]);
        this.limit = (getTable()[2]);
        this.minScroll = (getTable()[2]);
        this.offsetX = (getTable()[2]);
        this.viewX = (getTable()[2]);
        this.remainder = (getTable()[2]);
        this.bonus = (getTable()[2]);
        this.scrollY = (getTable()[2]);
        this.gridY = (getTable()[2]);
        this.viewY = (getTable()[2]);
        this.scrollX = (getTable()[2]);
    }
}
