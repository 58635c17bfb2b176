/*
 * Builds and draws a branching line effect between an anchor cell and a list of target cells.
 * createAndStore drops targets too far from the anchor, calls rebuild, and adds the layer to the
 * shared active list. rebuild grows one jagged chain of nodes towards each target, then closes
 * each chain and adds short random sprouts. update resets the targets, sometimes moves the anchor
 * to the next target, rebuilds, and removes the layer after enough rebuilds; paint draws each
 * node-to-linked-node segment. Most comparisons and field reads go through wrappers that only act
 * when an outside guard value has the expected sign.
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
 * One effect instance: the target cells, the node chains built towards them, two drawing colors
 * and the counters that pace rebuilding and drawing.
 */
public final class SceneLayer extends Actor2 {
    /**
     * Tuning values shared by all instances, filled once by initConstants. Index 1 serves as start
     * value and reset value, and index 3 as the increment, in most loops and counters below.
     */
    private static int[] constants;
    /**
     * One chain per entry of items, with the same index. paint draws a segment from each node to
     * the node at its linked index when that index lies inside the chain.
     */
    private NamedVector[] layers;
    /**
     * Two colors used by paint: slot constants[1] for the main segment, slot constants[3] for the
     * offset outline lines, which createAndStore overwrites with the caller's color.
     */
    private int[] counts;
    /**
     * The vector rebuild was given, not a copy, so the removals and reordering done here also show
     * in the caller's vector.
     */
    private NamedVector items;
    /**
     * Set by rebuild: true picks targets at random among unreached ones, false sorts targets by x
     * and visits them in that order.
     */
    private boolean active;
    /**
     * Together with active, this gates anchor moves in update and the third line and paced reveal
     * in paint.
     */
    private boolean enabled;
    /**
     * Start point of the first chain; update moves it to the first remaining item, and a null
     * anchor makes update drop the layer.
     */
    private Cell2 anchor;
    /**
     * currentTime() divided by 10 at the last anchor move; update compares the elapsed amount with
     * 30.
     */
    private long timestamp;
    /**
     * Counts linked nodes visited in the current frame while drawing is paced; paint resets it
     * every frame.
     */
    private int position;
    /**
     * Frame counter that paint advances and wraps back to constants[1] once it reaches
     * constants[15] (12).
     */
    private int endPos;
    /**
     * Reveal limit for paced drawing; grows by constants[5] (7) each time paint hits it, and
     * update resets it.
     */
    private int state;
    /**
     * Number of rebuilds done by update; once it exceeds constants[14] the layer leaves the active
     * list.
     */
    private int cursor;
    /**
     * Read only through readKey calls at fixed offsets; the results fill some constants and decide
     * the early-exit checks in the methods.
     */
    private static final short[] shortTable = {719, 719, 2327, 3010, 3010,
        542, 1910, 2952, 2952, 2085, 2085, 2085, 2874, 2874, 2874, 2799, 1202,
        3096, 3096, 3096, 2016, 2016, 2016, 1015, 3259, 464, 464, 2910, 2508,
        479, 2443, 2443, 2443, 2191, 2964, 544, 2859};

    static {
        // Runs at class load, so constants is filled before any constructor indexes it, provided
        // the guard in initStatics passes.
        initStatics();
    }

    public SceneLayer() {
        // counts has constants[0] slots; only slots constants[1] and constants[3] are preset, and
        // paint reads just these two as colors.
        counts = new int[getConstants()[0]];
        counts[getConstants()[1]] = getConstants()[2];
        counts[getConstants()[3]] = getConstants()[4];
        items = new NamedVector();
        timestamp = 0;
        // Both flags come from constants, not literals; rebuild later overwrites active with its
        // argument, and nothing shown changes enabled.
        active = (getConstants()[1]) != 0;
        enabled = (getConstants()[3]) != 0;
        position = getConstants()[1];
        endPos = getConstants()[1];
        cursor = getConstants()[1];
        // The reveal limit starts at constants[5] (7) linked nodes per frame.
        state = getConstants()[5];
    }

    /**
     * Three-way compare of two longs: compareLong(40, 30) gives 1, compareLong(30, 30) gives 0,
     * compareLong(5, 30) gives -1.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Replaces the chains for a new set of targets. Inactive mode first sorts the cells by x. Each
     * pass of the cell loop finds a start point (the anchor, or the last reached target), picks
     * the next target, and appends nodes to that target's chain until one lies about as far out as
     * the target. After one chain per cell, every chain gets a closing node and random sprouts.
     */
    private void rebuild(NamedVector cells, Cell2 anchorCell,
            boolean isActive) {
        // An empty vector leaves every field, including the old chains, unchanged.
        if (isNonZeroSafe(GuardedAccessors.sizeOf(cells))) {
            active = isActive;
            // Only inactive mode sorts; this is an exchange sort, and each outer pass leaves the
            // smallest x of the rest of the vector at index i.
            if (isZeroSafe(isActive ? 1 : 0)) {
                // sort the cells by x, ascending
                final int total = GuardedAccessors.sizeOf(cells);
                int i = getConstants()[1];
                ValueGate.check(Lookup.tick());
                // A check on a value read from shortTable may end the method here before anything
                // is rebuilt.
                if (4 < ValueGate.check(CompareUtil.readKey(getShortTable(), 0, 2, 751))) {
                    return;
                }
                // The outer loop stops one element before the end because the last element has
                // nothing left to compare with.
                while (!isAtLeastSafe(i, total - getConstants()[3])) {
                    Cell2 current = (Cell2) GuardedAccessor.getCell(cells, i);
                    int j = getConstants()[3] + i;
                    ValueGate.check(Lookup.tick());
                    if (((-ValueGate.check(CompareUtil.readKey(getShortTable(), 2, 1, 2359)) ^ 0x57)
                            & 0x57)
                            > ValueGate.check(GuardedAccessors.readKey(getShortTable(), 3, 2, 3042))) {
                        return;
                    }
                    while (true) {
                        if (isAtLeastSafe(j, total)) {
                            i++;
                            break;
                        }
                        Cell2 next = (Cell2) GuardedAccessor.getCell(cells, j);
                        Cell2 tmp = current;
                        // On a swap, next is written at i and current at j, and current becomes
                        // next. Example: x of 7 at i and 3 at j swaps the two, and later j values
                        // are compared against 3.
                        if (isGreaterSafe(Lookup.getPosX(current),
                                Lookup.getPosX(next))) {
                            Lookup.setCellAt(cells, current, j);
                            Lookup.setCellAt(cells, next, i);
                            tmp = next;
                        }
                        j++;
                        current = tmp;
                    }
                }
            }
            // Chains are sized to the vector after filtering, so layers and items have the same
            // length, which paint relies on.
            this.items = cells;
            this.anchor = anchorCell;
            this.layers = new NamedVector[GuardedAccessors.sizeOf(cells)];
            int i = getConstants()[1];
            ValueGate.check(Lookup.tick());
            // The body at the bottom of this loop first puts an empty vector in every slot; the
            // chain-building code runs only once all slots exist.
            while (true) {
                if (isAtLeastSafe(i, getLayers(this).length)) {
                    anchorCell.stepParam = (byte) getConstants()[8];
                    // The anchor is the first node of chain constants[1] only; other chains start
                    // empty.
                    GuardedAccessor.putObject(getLayers(this)[getConstants()[1]],
                            anchorCell);
                    // prevColor holds the index of the last target reached; constants[8] means
                    // none yet, so the first chain starts at the anchor.
                    int prevColor = getConstants()[8];
                    int cellIndex = getConstants()[1];
                    ValueGate.check(Lookup.tick());
                    while (true) {
                        // Once every cell has a chain, each chain gets a closing node and side
                        // sprouts, and the method returns.
                        if (isAtLeastSafe(cellIndex, GuardedAccessors.sizeOf(cells))) {
                            // close every path and sprout short side branches from its nodes
                            int layerIndex = getConstants()[1];
                            ValueGate.check(Lookup.tick());
                            while (!isAtLeastSafe(layerIndex, getLayers(this).length)) {
                                // nodeCount is taken before the closing node and sprouts are
                                // added, so sprouts grow only from the path nodes.
                                int nodeCount = GuardedAccessors.sizeOf(getLayers(this)[layerIndex]);
                                Cell2 target = (Cell2) GuardedAccessor.getCell(cells, layerIndex);
                                // The target records its node count minus constants[3], counted
                                // before the closing node is appended.
                                target.stepParam = (byte) (GuardedAccessors.sizeOf(getLayers(this)[layerIndex])
                                        - getConstants()[3]);
                                target.size = (short) getConstants()[8];
                                // The closing node copies the target's position and linked index
                                // and gets size constants[8], which makes paint draw the outline
                                // lines for it.
                                Cell2 closing = new Cell2(Lookup.getPosX(target),
                                        Gate.getPosY(target), Gate.getLinkedIndex(target));
                                closing.size = (short) getConstants()[8];
                                GuardedAccessor.putObject(getLayers(this)[layerIndex], closing);
                                int node = getConstants()[3];
                                ValueGate.check(Lookup.tick());
                                // Another shortTable check that can end the method part way
                                // through the chains.
                                if (ValueGate.check(GuardedAccessors.readKey(getShortTable(), 5, 1, 574))
                                        < -ValueGate.check(Gate.readKey(getShortTable(), 6, 1, 1878))) {
                                    return;
                                }
                                while (true) {
                                    if (isAtLeastSafe(node, nodeCount)) {
                                        layerIndex++;
                                        break;
                                    }
                                    Cell2 base = (Cell2) GuardedAccessor.getCell(getLayers(this)[layerIndex], node);
                                    // Each path node gets randomInt(constants[0]) sprouts.
                                    int sprouts = GuardedAccessor.randomInt(getConstants()[0]);
                                    int s = getConstants()[1];
                                    ValueGate.check(Lookup.tick());
                                    while (true) {
                                        if (isAtLeastSafe(s, sprouts)) {
                                            node++;
                                            break;
                                        }
                                        // Sprout angle is 180 plus randomInt(180); length is 5
                                        // plus randomInt(10). Example: length 8 and a cosOf result
                                        // of 512 give an x offset of 8*512 >> 10 = 4.
                                        int sproutAngle = getConstants()[13] + GuardedAccessor.randomInt(getConstants()[13]);
                                        int length = getConstants()[11] + GuardedAccessor.randomInt(getConstants()[10]);
                                        int cos = GameUtils.cosOf(Lookup.normalizeAngle(sproutAngle));
                                        int shiftX = getConstants()[10];
                                        int sproutDy = -(ValueGate.sinOf(Lookup.normalizeAngle(sproutAngle)) * length);
                                        int shiftY = getConstants()[10];
                                        Cell2 sprout = new Cell2((length * cos >> shiftX) + Lookup.getPosX(base),
                                                (sproutDy >> shiftY) + Gate.getPosY(base), node);
                                        // Sprouts get size constants[1], closing nodes
                                        // constants[8]; paint draws the outline lines only for
                                        // size constants[8].
                                        sprout.size = (short) getConstants()[1];
                                        GuardedAccessor.putObject(getLayers(this)[layerIndex], sprout);
                                        s++;
                                    }
                                }
                            }
                            return;
                        }
                        // Start of this chain: the anchor, or in active mode the last target
                        // reached once one exists.
                        int prevX = Lookup.getPosX(anchorCell);
                        int prevY = Gate.getPosY(anchorCell);
                        if (isNonZeroSafe(isActive ? 1 : 0)
                                && isNotEqualSafe(prevColor, getConstants()[8])) {
                            Cell2 prevCell = (Cell2) GuardedAccessor.getCell(cells, prevColor);
                            prevX = Lookup.getPosX(prevCell);
                            prevY = Gate.getPosY(prevCell);
                        }
                        pick: {
                            // Active mode chooses the target at random; inactive mode skips to the
                            // increment below.
                            if (isNonZeroSafe(isActive ? 1 : 0)) {
                                // choose a random cell that has not been reached yet
                                int freeCount = getConstants()[1];
                                int k = getConstants()[1];
                                ValueGate.check(Lookup.tick());
                                // If this shortTable check fails, the method returns through the
                                // return after the pick block.
                                if (-ValueGate.check(Gate.readKey(getShortTable(), 7, 2, 2984)) < 0) {
                                    while (true) {
                                        if (isAtLeastSafe(k, GuardedAccessors.sizeOf(cells))) {
                                            // Free cells are those with size constants[8]; update
                                            // gives every item that size before each rebuild.
                                            if (isNonZeroSafe(freeCount)) {
                                                // chosen is a rank among the free cells; the second
                                                // scan counts free cells in index order until the
                                                // count equals chosen. If chosen exceeds the start
                                                // count by one, the second free cell is picked.
                                                int chosen = GuardedAccessor.randomInt(freeCount);
                                                int matchCount = getConstants()[1];
                                                prevColor = getConstants()[1];
                                                while (true) {
                                                    // If the scan runs past the end without a match,
                                                    // prevColor falls back to constants[8] and a
                                                    // shortTable check decides between leaving the scan
                                                    // and returning.
                                                    if (isAtLeastSafe(prevColor, GuardedAccessors.sizeOf(cells))) {
                                                        prevColor = getConstants()[8];
                                                        ValueGate.check(Lookup.tick());
                                                        if ((ValueGate.check(CompareUtil.readKey(getShortTable(),
                                                                9, 3, 2053))
                                                                & (ValueGate.check(Lookup.readKey(getShortTable(),
                                                                12, 3, 2842))
                                                                ^ -ValueGate.check(FieldGate.readKey(getShortTable(),
                                                                15, 1, 2767))))
                                                                != -ValueGate.check(FieldGate.readKey(getShortTable(),
                                                                16, 1, 1170))) {
                                                            break;
                                                        }
                                                        return;
                                                    }
                                                    Cell2 candidate = (Cell2) GuardedAccessor.getCell(cells, prevColor);
                                                    if (isEqualSafe(FieldGate.getSize(candidate),
                                                            getConstants()[8])) {
                                                        if (isEqualSafe(chosen, matchCount)) {
                                                            // The picked cell is marked reached with size
                                                            // constants[1], so later picks in this rebuild skip
                                                            // it.
                                                            candidate.size = (short) getConstants()[1];
                                                            ValueGate.check(Lookup.tick());
                                                            // shortTable check that can end the method just
                                                            // after a pick.
                                                            if (ValueGate.check(GameUtils.readKey(getShortTable(),
                                                                    17, 3, 3128)) >= 4) {
                                                                return;
                                                            }
                                                            break;
                                                        }
                                                        matchCount++;
                                                    }
                                                    ValueGate.check(Lookup.tick());
                                                    prevColor++;
                                                }
                                            } else {
                                                // With no free cell left, prevColor falls back to
                                                // the no-target value.
                                                prevColor = getConstants()[8];
                                            }
                                            ValueGate.check(Lookup.tick());
                                            // The literal comparison always holds, so control
                                            // leaves the pick block here and goes on to grow the
                                            // path.
                                            if (-4 <= 0) {
                                                break pick;
                                            }
                                            return;
                                        }
                                        int counted = freeCount;
                                        // counted adds one only for a free cell, so freeCount ends
                                        // as the number of free cells.
                                        if (isEqualSafe(FieldGate.getSize((Cell2) GuardedAccessor.getCell(cells,
                                                k)), getConstants()[8])) {
                                            counted = freeCount + 1;
                                        }
                                        k++;
                                        freeCount = counted;
                                    }
                                }
                                return;
                            }
                            // Inactive mode takes the targets in sorted order, one per chain,
                            // starting from the no-target value plus one.
                            prevColor++;
                        }
                        // grow a path of nodes from the start point towards the target cell
                        int c1 = GuardedAccessors.sizeOf(getLayers(this)[prevColor]) - getConstants()[3];
                        Cell2 stepCell = (Cell2) GuardedAccessor.getCell(cells, prevColor);
                        // The y difference is negated, so the angle treats upwards on screen as
                        // positive.
                        int baseAngle = GameUtils.angleOf(
                                Lookup.getPosX(stepCell) - prevX,
                                -(Gate.getPosY(stepCell) - prevY));
                        // steps, 10 plus randomInt(15), is how far the radius grows per node.
                        int steps = GuardedAccessor.randomInt(getConstants()[9]) + getConstants()[10];
                        int branches = getConstants()[1];
                        int startStep = getConstants()[1];
                        while (true) {
                            int angle = getConstants()[1];
                            // While branches is zero the angle stays constants[1]; after that it
                            // is baseAngle minus 5 plus randomInt(10), giving the jagged look.
                            if (isNonZeroSafe(branches)) {
                                angle = baseAngle - getConstants()[11] + GuardedAccessor.randomInt(getConstants()[10]);
                            }
                            int normalized = Lookup.normalizeAngle(angle);
                            // Radius is steps times branches, shifted right by 10 after
                            // multiplying by the trig value. Example: steps 20 and branches 3 give
                            // radius 60; a cosOf result of 512 gives 60*512 >> 10 = 30.
                            int dx = steps * branches * GameUtils.cosOf(normalized) >> getConstants()[10];
                            int dy = -(ValueGate.sinOf(normalized) * (steps * branches)) >> getConstants()[10];
                            Cell2 newCell = new Cell2(prevX + dx, prevY + dy, c1);
                            GuardedAccessor.putObject(getLayers(this)[prevColor], newCell);
                            // Stop once the new node's squared distance from the start reaches the
                            // target's squared distance minus 20. Example: target 50 away gives
                            // 2500 - 20 = 2480; a node at 49 (2401) continues, one at 50 (2500)
                            // ends the chain. Distances are measured from the start, not the
                            // previous node.
                            if (isAtLeastSafe(FieldGate.distSquared(prevX, prevY, dx + prevX, dy + prevY),
                                    FieldGate.distSquared(prevX, prevY, Lookup.getPosX(stepCell),
                                    Gate.getPosY(stepCell)) - getConstants()[12])) {
                                ValueGate.check(Lookup.tick());
                                // cellIndex counts finished chains; the loop ends after one per
                                // cell.
                                cellIndex++;
                                break;
                            }
                            branches++;
                            ValueGate.check(Lookup.tick());
                            // shortTable check that can stop a chain part way and end the method.
                            if (-ValueGate.check(GuardedAccessor.readKey(getShortTable(), 20, 3, 1984))
                                    > 0) {
                                return;
                            }
                            c1++;
                        }
                    }
                }
                getLayers(this)[i] = new NamedVector();
                i++;
            }
        }
    }

    /**
     * Builds a layer for the given targets, sets its outline color, filters and rebuilds, then
     * adds it to the shared active list. If the first shortTable check fails, nothing is filtered,
     * built or stored.
     */
    public static void createAndStore(NamedVector cells,
            Cell2 anchorCell, boolean isActive, int color) {
        SceneLayer layer = new SceneLayer();
        // color goes to the outline slot; the main slot keeps the constructor's value.
        getCounts(layer)[getConstants()[3]] = color;
        int i = getConstants()[1];
        ValueGate.check(Lookup.tick());
        if (ValueGate.check(CompareUtil.readKey(getShortTable(), 23, 1, 983))
                == ValueGate.check(GuardedAccessors.readKey(getShortTable(), 24, 1, 3227))) {
            // drop the cells that are too far from the anchor
            for (; !isAtLeastSafe(i, GuardedAccessors.sizeOf(cells)); i++) {
                Cell2 cell = (Cell2) GuardedAccessor.getCell(cells, i);
                if (isNotNullSafe(cell) && (!isLessSafe(Gate.absValue(Lookup.getPosX(cell)
                        - Lookup.getPosX(anchorCell)), getConstants()[6])
                        || isAtLeastSafe(Gate.absValue(Gate.getPosY(cell)
                        - Gate.getPosY(anchorCell)), getConstants()[7]))) {
                    FieldGate.removeCell(cells, i);
                    // After a removal the next element shifts into slot i, so i steps back to
                    // check it.
                    i--;
                }
            }
            rebuildGuarded(layer, cells, anchorCell, isActive);
            GuardedAccessor.putObject(GuardedAccessors.activeList(), layer);
            return;
        }
    }

    /**
     * The private predicates below return the plain comparison; the public wrappers further down
     * call them only when their guard passes.
     */
    private static boolean isNonZero(int val) {
        boolean result;
        if (val != 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isGreater(int a, int b) {
        boolean result;
        if (a > b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNotNull(Object o) {
        boolean result;
        if (o != null) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slots 0, 1, 3, 8 and 14 come from shortTable through readKey; 2 and 4 are preset colors. The
     * literals are the x and y filter limits (100, 50), step range (15), shift and random range
     * (10), angle jitter and base length (5), distance slack (20), sprout angle base (180), reveal
     * step (7) and frame wrap (12).
     */
    private static void initConstants() {
        constants = new int[16];
        getConstants()[0] = ValueGate.check(Lookup.readKey(getShortTable(), 25, 2, 496));
        getConstants()[1] = (-ValueGate.check(GuardedAccessors.readKey(getShortTable(), 27, 1, 2942)) ^ 0x47)
                & 0x47;
        getConstants()[2] = -769 & 0xfcfffd;
        getConstants()[3] = ValueGate.check(GameUtils.readKey(getShortTable(), 28, 1, 2540));
        getConstants()[4] = 11188220;
        getConstants()[5] = 7;
        getConstants()[6] = 100;
        getConstants()[7] = 50;
        getConstants()[8] = -ValueGate.check(FieldGate.readKey(getShortTable(), 29, 1, 511));
        getConstants()[9] = 15;
        getConstants()[10] = 10;
        getConstants()[11] = 5;
        getConstants()[12] = 20;
        getConstants()[13] = 180;
        getConstants()[14] = ValueGate.check(GuardedAccessors.readKey(getShortTable(), 30, 3, 2475));
        getConstants()[15] = 12;
    }

    private static boolean isNonNegative(int val) {
        boolean result;
        if (val >= 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNotEqual(int a, int b) {
        boolean result;
        if (a != b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNull(Object o) {
        boolean result;
        if (o == null) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isPositive(int val) {
        boolean result;
        if (val > 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isAtLeast(int a, int b) {
        boolean result;
        if (a >= b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isZero(int val) {
        boolean result;
        if (val == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isLess(int a, int b) {
        boolean result;
        if (a < b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isEqual(int a, int b) {
        boolean result;
        if (a == b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Screen bounds test with the upper edge excluded: with a screenWidth of 240, x 239 passes and
     * x 240 fails.
     */
    public static boolean isValidPos(int x, int y) {
        return x >= 0 && y >= 0 && x < Config.screenWidth && y < Config.screenHeight;
    }

    /**
     * Each public wrapper and getter from here on evaluates only when its guard call returns the
     * expected sign, and otherwise yields false, 0 or null. The guard method and whether zero
     * passes vary: here guardCode must be negative, while getPosition also accepts zero.
     */
    public static boolean isNotEqualSafe(int a, int b) {
        boolean result;
        if (GuardedAccessors.guardCode() < 0) {
            result = isNotEqual(a, b);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Getters take Object and cast to SceneLayer, so any other type throws ClassCastException when
     * the guard passes.
     */
    public static int getEndPos(Object node) {
        int result;
        if (CompareUtil.guardValue() < 0) {
            result = ((SceneLayer) node).endPos;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getPosition(Object node) {
        int result;
        if (GuardedAccessors.guardCode() <= 0) {
            result = ((SceneLayer) node).position;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Rebuilds only when guardFlag is positive; otherwise the layer keeps its old chains.
     */
    public static void rebuildGuarded(Object node, Object cells,
            Object anchorCell, boolean isActive) {
        if (FieldGate.guardFlag() > 0) {
            ((SceneLayer) node).rebuild((NamedVector) cells,
                    (Cell2) anchorCell, isActive);
        }
    }

    public static boolean isGreaterSafe(int a, int b) {
        boolean result;
        if (Gate.guardCount() <= 0) {
            result = isGreater(a, b);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the array itself, so createAndStore's write through it changes the layer's colors.
     */
    public static int[] getCounts(Object node) {
        int[] result;
        if (GuardedAccessors.guardCode() <= 0) {
            result = ((SceneLayer) node).counts;
        } else {
            result = null;
        }
        return result;
    }

    public static NamedVector[] getLayers(Object node) {
        NamedVector[] result;
        if (ValueGate.guardLevel() <= 0) {
            result = ((SceneLayer) node).layers;
        } else {
            result = null;
        }
        return result;
    }

    public static boolean isPositiveSafe(int val) {
        boolean result;
        if (GuardedAccessor.guardSign() <= 0) {
            result = isPositive(val);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Fills constants only when guardIndex is negative; otherwise constants stays null.
     */
    public static void initStatics() {
        if (GameUtils.guardIndex() < 0) {
            initConstants();
        }
    }

    public static boolean isNonNegativeSafe(int val) {
        boolean result;
        if (GameUtils.guardIndex() < 0) {
            result = isNonNegative(val);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns null when guardLevel is zero or positive; callers index the result directly.
     */
    public static int[] getConstants() {
        int[] result;
        if (ValueGate.guardLevel() < 0) {
            result = SceneLayer.constants;
        } else {
            result = null;
        }
        return result;
    }

    public static boolean isNonZeroSafe(int val) {
        boolean result;
        if (FieldGate.guardFlag() >= 0) {
            result = isNonZero(val);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean isZeroSafe(int val) {
        boolean result;
        if (Gate.guardCount() <= 0) {
            result = isZero(val);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean isNotNullSafe(Object o) {
        boolean result;
        if (CompareUtil.guardValue() < 0) {
            result = isNotNull(o);
        } else {
            result = false;
        }
        return result;
    }

    public static NamedVector getItems(Object node) {
        NamedVector result;
        if (GuardedAccessors.guardCode() < 0) {
            result = ((SceneLayer) node).items;
        } else {
            result = null;
        }
        return result;
    }

    public static boolean isActive(Object node) {
        boolean result;
        if (Gate.guardCount() < 0) {
            result = ((SceneLayer) node).active;
        } else {
            result = false;
        }
        return result;
    }

    public static Cell2 getAnchor(Object node) {
        Cell2 result;
        if (GuardedAccessor.guardSign() < 0) {
            result = ((SceneLayer) node).anchor;
        } else {
            result = null;
        }
        return result;
    }

    public static long getTimestamp(Object node) {
        long result;
        if (Gate.guardCount() < 0) {
            result = ((SceneLayer) node).timestamp;
        } else {
            result = 0L;
        }
        return result;
    }

    /**
     * Ends nearly every loop in this class.
     */
    public static boolean isAtLeastSafe(int a, int b) {
        boolean result;
        if (GameUtils.guardIndex() < 0) {
            result = isAtLeast(a, b);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean isEnabled(Object node) {
        boolean result;
        if (CompareUtil.guardValue() < 0) {
            result = ((SceneLayer) node).enabled;
        } else {
            result = false;
        }
        return result;
    }

    public static int getCursor(Object node) {
        int result;
        if (Gate.guardCount() <= 0) {
            result = ((SceneLayer) node).cursor;
        } else {
            result = 0;
        }
        return result;
    }

    public static boolean isNullSafe(Object o) {
        boolean result;
        if (Gate.guardCount() < 0) {
            result = isNull(o);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean isLessSafe(int a, int b) {
        boolean result;
        if (GameUtils.guardIndex() < 0) {
            result = isLess(a, b);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns 0 when the guard fails, which isPositiveSafe in update reads as not enough time
     * elapsed.
     */
    public static int compareLongSafe(long a, long b) {
        int cmp;
        if (Gate.guardCount() <= 0) {
            cmp = compareLong(a, b);
        } else {
            cmp = 0;
        }
        return cmp;
    }

    public static short[] getShortTable() {
        short[] result;
        if (GuardedAccessors.guardCode() <= 0) {
            result = SceneLayer.shortTable;
        } else {
            result = null;
        }
        return result;
    }

    public static int getState(Object node) {
        int result;
        if (CompareUtil.guardValue() < 0) {
            result = ((SceneLayer) node).state;
        } else {
            result = 0;
        }
        return result;
    }

    public static boolean isEqualSafe(int a, int b) {
        boolean result;
        if (GuardedAccessors.guardCode() <= 0) {
            result = isEqual(a, b);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Without an anchor the layer leaves the effects list. Otherwise it rebuilds on random
     * frames only: when nextRandom() % constants[0] equals constants[3], it resets each cell's
     * marker and redraws the paths.
     */
    @Override
    public final void update() {
        if (isNullSafe(getAnchor(this))) {
            // With no anchor the layer only removes itself and draws nothing new.
            ValueGate.removeItem(GuardedAccessors.activeList(), this);
            ValueGate.check(Lookup.tick());
            if (ValueGate.check(GameUtils.readKey(getShortTable(), 33, 1, 2223)) < 0) {
            }
        } else {
            // Any exception during the rebuild is passed to handleError instead of leaving update.
            try {
                if (isEqualSafe(GameUtils.nextRandom() % getConstants()[0], getConstants()[3])) {
                    // The anchor gets the same markers as the items so it never counts as a free
                    // target.
                    getAnchor(this).stepParam = (byte) getConstants()[8];
                    getAnchor(this).size = (short) getConstants()[8];
                    int k = getConstants()[1];
                    ValueGate.check(Lookup.tick());
                    // shortTable check; if it fails, this frame skips the reset and the rebuild.
                    if (4 >= -ValueGate.check(GuardedAccessor.readKey(getShortTable(), 34, 1, 2996))) {
                        while (true) {
                            if (isAtLeastSafe(k, GuardedAccessors.sizeOf(getItems(this)))) {
                                // periodically move the anchor to the next cell
                                if (isNonZeroSafe(isActive(this) ? 1 : 0) && isNonZeroSafe(isEnabled(this) ? 1 : 0)
                                        && isGreaterSafe(GuardedAccessors.sizeOf(getItems(this)), getConstants()[3])
                                        && isPositiveSafe(compareLongSafe(Gate.currentTime() / 10L
                                        - getTimestamp(this), 30L))) {
                                    timestamp = Gate.currentTime() / 10L;
                                    // The first item becomes the anchor and is removed from items,
                                    // so it is not also a target and chains stay in step with
                                    // items.
                                    anchor = (Cell2) GuardedAccessor.getCell(getItems(this), getConstants()[1]);
                                    FieldGate.removeCell(getItems(this), getConstants()[1]);
                                }
                                rebuildGuarded(this, getItems(this), getAnchor(this), isActive(this));
                                // After more than constants[14] rebuilds, the layer, its state reset, leaves
                                // the effects list.
                                if (isGreaterSafe(getCursor(this), getConstants()[14])) {
                                    state = getConstants()[5];
                                    ValueGate.removeItem(GuardedAccessors.activeList(), this);
                                    ValueGate.check(Lookup.tick());
                                }
                                // The count goes up even on the frame the layer removes itself.
                                cursor = getCursor(this) + getConstants()[3];
                                return;
                            }
                            Cell2 ca3 = (Cell2) GuardedAccessor.getCell(getItems(this), k);
                            // Resets every item to the free marker that rebuild's random pick
                            // counts.
                            ca3.size = (short) getConstants()[8];
                            ca3.stepParam = (byte) getConstants()[8];
                            k++;
                        }
                    }
                }
            } catch (Exception ex) {
                GuardedAccessors.handleError(ex);
            }
        }
    }

    /**
     * Draws every chain, then advances each target's flags counter. When active and enabled, a
     * frame stops after state linked nodes and raises state by 7, so the effect appears a little
     * more each frame.
     */
    @Override
    public final void paint(ScaledGraphics g) {
        // position restarts every frame; endPos cycles and wraps at 12.
        position = getConstants()[1];
        endPos = getEndPos(this) + getConstants()[3];
        if (isAtLeastSafe(getEndPos(this), getConstants()[15])) {
            endPos = getConstants()[1];
        }
        // Nothing is drawn before the first rebuild creates chains.
        if (isNotNullSafe(getLayers(this))) {
            int i = getConstants()[1];
            ValueGate.check(Lookup.tick());
            // shortTable checks here can skip or cut short the whole frame.
            if (ValueGate.check(Gate.readKey(getShortTable(), 35, 1, 512)) != 0) {
                while (!isAtLeastSafe(i, getLayers(this).length)) {
                    int j = getConstants()[1];
                    ValueGate.check(Lookup.tick());
                    if (4 == -ValueGate.check(GameUtils.readKey(getShortTable(), 36, 1, 2827))) {
                        return;
                    }
                    while (true) {
                        if (isAtLeastSafe(j, GuardedAccessors.sizeOf(getLayers(this)[i]))) {
                            // After a chain is drawn, its target's flags counter goes up and wraps
                            // to constants[1] at 12. This indexes items by chain index, so items
                            // must have at least as many entries as layers.
                            Cell2 c1 = (Cell2) GuardedAccessor.getCell(getItems(this), i);
                            c1.flags = (byte) (GuardedAccessor.getFlags(c1) + getConstants()[3]);
                            if (isAtLeastSafe(GuardedAccessor.getFlags(c1), getConstants()[15])) {
                                c1.flags = (byte) getConstants()[1];
                            }
                            i++;
                            break;
                        }
                        Cell2 c1 = (Cell2) GuardedAccessor.getCell(getLayers(this)[i], j);
                        // Only nodes whose linked index lies inside the chain are drawn or counted
                        // towards the reveal limit.
                        if (isNonNegativeSafe(Gate.getLinkedIndex(c1))
                                && isLessSafe(Gate.getLinkedIndex(c1),
                                GuardedAccessors.sizeOf(getLayers(this)[i]))) {
                            Cell2 c2 = (Cell2) GuardedAccessor.getCell(getLayers(this)[i],
                                    Gate.getLinkedIndex(c1));
                            // Both ends must lie on screen; a segment with either end off screen
                            // is skipped but still counts for pacing below.
                            if (isNonZeroSafe(GuardedAccessors.isValidPos(Lookup.getPosX(c1), Gate.getPosY(c1)) ? 1 : 0)
                                    && isNonZeroSafe(GuardedAccessors.isValidPos(Lookup.getPosX(c2), Gate.getPosY(c2)) ? 1 : 0)) {
                                // Main segment in the constructor's color.
                                FieldGate.setColorGuarded(g, getCounts(this)[getConstants()[1]]);
                                ValueGate.drawLineGuarded(g, Lookup.getPosX(c1), Gate.getPosY(c1), Lookup.getPosX(c2), Gate.getPosY(c2));
                                // Nodes with size constants[8], such as closing nodes, also get a
                                // line shifted left by constants[3] in the outline color.
                                if (isEqualSafe(FieldGate.getSize(c1), getConstants()[8])) {
                                    FieldGate.setColorGuarded(g, getCounts(this)[getConstants()[3]]);
                                    ValueGate.drawLineGuarded(g, Lookup.getPosX(c1) - getConstants()[3], Gate.getPosY(c1), Lookup.getPosX(c2) - getConstants()[3], Gate.getPosY(c2));
                                    // Active and enabled layers add a matching line shifted right,
                                    // making the outline thicker.
                                    if (isNonZeroSafe(isActive(this) ? 1 : 0) && isNonZeroSafe(isEnabled(this) ? 1 : 0)) {
                                        ValueGate.drawLineGuarded(g, Lookup.getPosX(c1) + getConstants()[3], Gate.getPosY(c1), Lookup.getPosX(c2) + getConstants()[3], Gate.getPosY(c2));
                                    }
                                }
                            }
                            // Pacing: position counts linked nodes; once it reaches state, state
                            // grows by constants[5] and the frame ends, so the next frame visits 7
                            // more before stopping.
                            if (isNonZeroSafe(isActive(this) ? 1 : 0) && isNonZeroSafe(isEnabled(this) ? 1 : 0)) {
                                position = getPosition(this) + getConstants()[3];
                                if (isAtLeastSafe(getPosition(this), getState(this))) {
                                    state = getState(this) + getConstants()[5];
                                    return;
                                }
                            }
                        }
                        j++;
                    }
                }
                return;
            }
        }
    }

}
