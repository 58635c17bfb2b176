/*
 * Draws and updates a positioned Actor whose slot code picks its sprites and whose state follows
 * the current selection. Static setup fills a 24-entry integer table that constants() returns, and
 * offsets() returns a short table that the readValue helpers read from. Nearly every index, sprite
 * id and bound below goes through these two accessors, so both tables must be in place before draw
 * or update runs. Each public check helper returns its comparison only when an outside guard test
 * passes, and false otherwise. draw picks one of several sprite layouts by slot code, and update
 * sets state and delay from the current selection before handing off to Actor.update.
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

/**
 * posX, posY, span, state and delay are not declared here, so they come from the Actor hierarchy.
 * This class adds block and the static tables.
 */
public final class Tile extends Actor {
    public static Object[] states;
    public int row;
    public static Block[] blockTable;
    public static SpriteSheet iconSheet;
    /**
     * Backing store for constants(). initTables allocates it with 24 entries and then fills it
     * through constants(), so both must see the same array.
     */
    private static int[] indexTable;
    private static final short[] offsetTable = new short[]{1817, 1817, 1817, 2336, 1015, 1640, 1318, 1318, 2453, 2453, 2453, 2570,
            3072, 3072, 1190, 2042, 2994, 2994, 1845, 1845, 1845, 1633, 1764, 1630, 2149};
    /**
     * The block that Lookup.blocks() holds at the constructor's last argument.
     */
    public Block block;

    static {
        // Runs initTables only when GameUtils.guard() is at most zero. Otherwise indexTable is
        // left null.
        initStatic();
    }

    /**
     * x and y go to posX and posY, slot2 goes to span, and index2 selects block. index2 must lie
     * within Lookup.blocks(), or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public Tile(final int index, final int x, final int y, final int slot2, final int index2) {
        this.posY = y;
        this.span = slot2;
        this.posX = x;
        this.block = Lookup.blocks()[index2];
    }

    /**
     * Clears state and sets delay to constants()[1] for the tiles in GameUtils.tiles(), starting
     * at constants()[0] (0). This happens only when the readValue comparison above the loop holds;
     * otherwise the method returns without touching any tile.
     */
    public static void resetTiles() {
        int i = constants()[0];
        ValueGate.mix(Lookup.tick());
        if (ValueGate.mix(Gate.readValue(offsets(), 0, 3, 1849))
                >= -ValueGate.mix(CompareUtil.readValue(offsets(), 3, 1, 2304))) {
            // The loop stops once checkGreaterOrEqual reports that i has reached the list size, so
            // with three tiles it visits indices 0, 1 and 2.
            for (; !checkGreaterOrEqual(i, GuardedAccessors.sizeOf(GameUtils.tiles())); i++) {
                // Each element is cast to Tile, so the list must hold only Tile instances.
                final Tile tile = (Tile) GuardedAccessor.elementAt(GameUtils.tiles(), i);
                tile.state = null;
                tile.delay = constants()[1];
            }
            return;
        }
    }

    /**
     * Plain comparisons. Each is called only from its public check wrapper below, which adds the
     * guard test.
     */
    private static boolean isPresent(final Object value) {
        return value != null;
    }

    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isNotEqual(final int a, final int b) {
        return a != b;
    }

    private static boolean isLessOrEqual(final int a, final int b) {
        return a <= b;
    }

    private static boolean isGreaterOrEqual(final int a, final int b) {
        return a >= b;
    }

    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    /**
     * Fills constants() in place. Entries 0, 2, 4 and 7 to 23 are fixed literals, for example 7 at
     * index 2, 62 at index 12 and 988 at index 16. Entries 1, 3, 5 and 6 are read from offsets()
     * with second arguments 4, 5, 6 and 8. constants() must return indexTable here, which needs
     * Gate.guard() at most zero.
     */
    private static void initTables() {
        // Twenty-four slots, matching the highest index written below (23).
        indexTable = new int[24];
        constants()[0] = 0;
        // Entry 1 is negated after reading. update stores it as a byte code, and resetTiles uses
        // it as the reset delay.
        constants()[1] = -ValueGate.mix(Lookup.readValue(offsets(), 4, 1, 983));
        constants()[2] = 7;
        constants()[3] = ValueGate.mix(Lookup.readValue(offsets(), 5, 1, 1608));
        constants()[4] = 9;
        constants()[5] = ValueGate.mix(Gate.readValue(offsets(), 6, 2, 1286));
        constants()[6] = ValueGate.mix(CompareUtil.readValue(offsets(), 8, 3, 2485));
        constants()[7] = 10;
        constants()[8] = 4;
        constants()[9] = 5;
        constants()[10] = 11;
        constants()[11] = 6;
        constants()[12] = 62;
        constants()[13] = 57;
        constants()[14] = 15;
        constants()[15] = 13;
        constants()[16] = 988;
        constants()[17] = 33;
        constants()[18] = 1060;
        constants()[19] = 31;
        constants()[20] = 1291;
        constants()[21] = 27;
        constants()[22] = -11029 & 0x2fdc;
        constants()[23] = 24;
    }

    /**
     * Returns a != b only while CompareUtil.guard() is negative. At zero or above it returns false
     * whatever a and b are, so callers that negate the result treat that case as equal.
     */
    public static boolean checkNotEqual(final int a, final int b) {
        boolean localBoolean = false;
        if (CompareUtil.guard() < 0) {
            localBoolean = isNotEqual(a, b);
        }
        return localBoolean;
    }

    /**
     * Uses a non-strict guard: a GuardedAccessor.guard() of zero still lets the comparison
     * through.
     */
    public static boolean checkLessOrEqual(final int a, final int b) {
        boolean localBoolean = false;
        if (GuardedAccessor.guard() <= 0) {
            localBoolean = isLessOrEqual(a, b);
        }
        return localBoolean;
    }

    /**
     * Strict guard: the comparison counts only while Gate.guard() is negative.
     */
    public static boolean checkGreaterOrEqual(final int a, final int b) {
        boolean localBoolean = false;
        if (Gate.guard() < 0) {
            localBoolean = isGreaterOrEqual(a, b);
        }
        return localBoolean;
    }

    /**
     * Guarded by Gate.guard() being at most zero. update uses it to reject a selected type index
     * of zero or below.
     */
    public static boolean checkPositive(final int value) {
        boolean localBoolean = false;
        if (Gate.guard() <= 0) {
            localBoolean = isPositive(value);
        }
        return localBoolean;
    }

    /**
     * Returns true only for a null value together with a GameUtils.guard() of at most zero. So
     * update's null test on the target fails whenever that guard is positive.
     */
    public static boolean checkNull(final Object value) {
        boolean localBoolean = false;
        if (GameUtils.guard() <= 0) {
            localBoolean = isNull(value);
        }
        return localBoolean;
    }

    // Shared integer constants, filled once by initTables().
    public static int[] constants() {
        // Returns null instead of the table when Gate.guard() is positive, so every caller that
        // indexes the result depends on that guard holding.
        int[] localArrayOfInt = null;
        if (Gate.guard() <= 0) {
            localArrayOfInt = indexTable;
        }
        return localArrayOfInt;
    }

    public static boolean checkPresent(final Object value) {
        boolean b = false;
        if (GuardedAccessor.guard() <= 0) {
            b = isPresent(value);
        }
        return b;
    }

    // Encoded values read back through the various readValue helpers.
    public static short[] offsets() {
        // Returns null unless CompareUtil.guard() is negative. Every readValue call in this class
        // receives this result.
        short[] localObject = null;
        if (CompareUtil.guard() < 0) {
            localObject = offsetTable;
        }
        return localObject;
    }

    /**
     * Often given a boolean converted to 1 or 0, so checkNonZero(b ? 1 : 0) is true only when b is
     * true and GuardedAccessor.guard() is negative.
     */
    public static boolean checkNonZero(final int value) {
        boolean localBoolean = false;
        if (GuardedAccessor.guard() < 0) {
            localBoolean = isNonZero(value);
        }
        return localBoolean;
    }

    /**
     * Entry point for table setup; the static block calls it once at class load.
     */
    public static void initStatic() {
        if (GameUtils.guard() <= 0) {
            initTables();
        }
    }

    /**
     * Guarded by ValueGate.guard() being negative. draw uses it to require a non-negative
     * animation index before indexing the frame list.
     */
    public static boolean checkNonNegative(final int value) {
        boolean localBoolean = false;
        if (ValueGate.guard() < 0) {
            localBoolean = isNonNegative(value);
        }
        return localBoolean;
    }

    /**
     * Guarded by GuardedAccessors.guard() being negative. draw and update compare slot codes
     * through it.
     */
    public static boolean checkEqual(final int a, final int b) {
        boolean localBoolean = false;
        if (GuardedAccessors.guard() < 0) {
            localBoolean = isEqual(a, b);
        }
        return localBoolean;
    }

    /**
     * Guarded by CompareUtil.guard() being negative.
     */
    public static boolean checkZero(final int value) {
        boolean localBoolean = false;
        if (CompareUtil.guard() < 0) {
            localBoolean = isZero(value);
        }
        return localBoolean;
    }

    /**
     * Casts its argument to Tile before calling isActive, so any other type throws
     * ClassCastException. draw passes this.
     */
    public static boolean checkActive(final Object e) {
        boolean b = false;
        if (GameUtils.guard() < 0) {
            b = ((Tile) e).isActive();
        }
        return b;
    }

    /**
     * Draws nothing for an inactive tile or for one whose state code equals constants()[14] (15).
     * Otherwise a nonzero Lookup.getFlags(this) hands off to Actor.draw. If the flags are zero,
     * the slot code picks the layout: codes 13, 31 and 27 each draw one fixed sprite (1060, 1291
     * and the constants()[22] sprite), and any other code draws a three-part composite, an
     * optional animation frame and a palette cell. A tile with no slot draws nothing.
     */
    @Override
    public final void draw(final ScaledGraphics g) {
        if (checkNonZero(checkActive(this) ? 1 : 0) && checkNotEqual(ValueGate.getState(this), constants()[14])) {
            if (checkNonZero(Lookup.getFlags(this))) {
                super.draw(g);
                ValueGate.mix(Lookup.tick());
            } else if (checkPresent(GameUtils.slotOf(this))) {
                // Code 13. The marker sprite 988 appears above the tile only when the resolved
                // current object is present and GameUtils.matchesAt places it at this tile.
                if (checkEqual(Lookup.codeOf(GameUtils.slotOf(this)), constants()[15])) {
                    if (checkPresent(Gate.resolve(GuardedAccessors.current()))
                            && checkNonZero(GameUtils.matchesAt(Gate.resolve(GuardedAccessors.current()), this) ? 1 : 0)) {
                        // Marker y is the tile y minus its height minus constants()[3], which puts
                        // it above the tile top. The last two arguments, constants()[0] (0) and
                        // constants()[17] (33), are shared by every fixed sprite in draw.
                        ValueGate.drawSprite(g, constants()[16], GameUtils.getX(this),
                                Lookup.getY(this) - GuardedAccessor.getHeight(this) - constants()[3],
                                constants()[0], constants()[17]);
                    }
                    ValueGate.drawSprite(g, constants()[18], GameUtils.getX(this), Lookup.getY(this),
                            constants()[0], constants()[17]);
                    // The icon is raised by constants()[7] (10), by constants()[5] and by the
                    // pending count, so each pending entry lifts it one more unit.
                    FieldGate.drawIcon(Gate.iconSheet(), g, Lookup.spriteOf(GameUtils.assets()), GameUtils.getX(this),
                            Lookup.getY(this) - constants()[7] - constants()[5]
                                    - GuardedAccessors.countOf(GameUtils.pending()),
                            constants()[5]);
                    ValueGate.mix(Lookup.tick());
                    if (((-ValueGate.mix(GameUtils.readValue(offsets(), 11, 1, 2602)) ^ 0x15) & 0x15)
                            >= ValueGate.mix(CompareUtil.readValue(offsets(), 12, 2, 3104))) {
                    }
                } else if (checkEqual(Lookup.codeOf(GameUtils.slotOf(this)), constants()[19])) {
                    // Code 31: the same marker test and marker as code 13, then sprite 1291, with
                    // no icon.
                    if (checkPresent(Gate.resolve(GuardedAccessors.current()))
                            && checkNonZero(GameUtils.matchesAt(Gate.resolve(GuardedAccessors.current()), this) ? 1 : 0)) {
                        ValueGate.drawSprite(g, constants()[16], GameUtils.getX(this),
                                Lookup.getY(this) - GuardedAccessor.getHeight(this) - constants()[3],
                                constants()[0], constants()[17]);
                    }
                    ValueGate.drawSprite(g, constants()[20], GameUtils.getX(this), Lookup.getY(this),
                            constants()[0], constants()[17]);
                    ValueGate.mix(Lookup.tick());
                    if (-ValueGate.mix(CompareUtil.readValue(offsets(), 14, 1, 1158)) >= 4) {
                    }
                } else if (checkEqual(Lookup.codeOf(GameUtils.slotOf(this)), constants()[21])) {
                    // Code 27: the same marker test, then the sprite id held in constants()[22].
                    if (checkPresent(Gate.resolve(GuardedAccessors.current()))
                            && checkNonZero(GameUtils.matchesAt(Gate.resolve(GuardedAccessors.current()), this) ? 1 : 0)) {
                        ValueGate.drawSprite(g, constants()[16], GameUtils.getX(this),
                                Lookup.getY(this) - GuardedAccessor.getHeight(this) - constants()[3],
                                constants()[0], constants()[17]);
                    }
                    ValueGate.drawSprite(g, constants()[22], GameUtils.getX(this), Lookup.getY(this),
                            constants()[0], constants()[17]);
                    ValueGate.mix(Lookup.tick());
                    if (ValueGate.mix(GuardedAccessors.readValue(offsets(), 15, 1, 2010)) == 0) {
                    }
                } else {
                    // Three parts of one composite sprite, each picked from partsTable by a
                    // different index derived from this tile's slot. All three indices must fall
                    // inside partsTable.
                    final SlotArray firstSlot = GameUtils.partsTable()[FieldGate.indexOf(GameUtils.slotOf(this))];
                    final SlotArray secondSlot = GameUtils.partsTable()[GameUtils.getIndex(GameUtils.slotOf(this))];
                    final SlotArray thirdSlot = GameUtils.partsTable()[GuardedAccessor.toSlot(GameUtils.slotOf(this))];
                    // A level equal to constants()[3] selects the layout that adds the frame x
                    // shift and the cell length to the tile x. Any other level uses the mirrored
                    // layout below, whose last two arguments are constants()[5] and 24.
                    if (checkEqual(ValueGate.getLevel(this), constants()[3])) {
                        // frameTable is indexed [row][part][field]. Parts 0, constants()[3] and
                        // constants()[5] pick the first, second and third piece; fields 0,
                        // constants()[3] and constants()[5] give the cell index, x shift and y
                        // shift. First piece: x = tileX + frameTable[row][0][c3] + lengthOf(cell)
                        // and y = tileY - frameTable[row][0][c5] + widthOf(cell).
                        ValueGate.drawSprite(g,
                                GuardedAccessors.toInt(GameUtils.cellsOf(firstSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[0]]]),
                                GameUtils.getX(this)
                                        + ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[3]]
                                        + GuardedAccessors.lengthOf(GameUtils.cellsOf(firstSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[0]]]),
                                Lookup.getY(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[5]]
                                        + Gate.widthOf(GameUtils.cellsOf(firstSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[0]]]),
                                constants()[0], constants()[0]);
                        // Second piece: the same formula with part constants()[3]. Its sprite, x
                        // and shift are pulled into locals, but the sum is unchanged.
                        final short secondSprite = GuardedAccessors.toInt(GameUtils.cellsOf(secondSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[0]]]);
                        final int secondX = GameUtils.getX(this);
                        final int secondShift = ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[3]];
                        ValueGate.drawSprite(g, secondSprite,
                                GuardedAccessors.lengthOf(GameUtils.cellsOf(secondSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[0]]])
                                        + (secondX + secondShift),
                                Lookup.getY(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[5]]
                                        + Gate.widthOf(GameUtils.cellsOf(secondSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[0]]]),
                                constants()[0], constants()[0]);
                        // Third piece: the same formula with part constants()[5].
                        final short thirdSprite = GuardedAccessors.toInt(GameUtils.cellsOf(thirdSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[0]]]);
                        final int thirdX = GameUtils.getX(this);
                        final int thirdShift = ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[3]];
                        ValueGate.drawSprite(g, thirdSprite,
                                GuardedAccessors.lengthOf(GameUtils.cellsOf(thirdSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[0]]])
                                        + (thirdX + thirdShift),
                                Lookup.getY(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[5]]
                                        + Gate.widthOf(GameUtils.cellsOf(thirdSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[0]]]),
                                constants()[0], constants()[0]);
                        ValueGate.mix(Lookup.tick());
                        // When this comparison holds, draw returns here and skips both the
                        // animation frame and the palette cell below.
                        if (ValueGate.mix(GuardedAccessors.readValue(offsets(), 16, 2, 2962))
                                >= ValueGate.mix(CompareUtil.readValue(offsets(), 18, 3, 1813))) {
                            return;
                        }
                    } else {
                        // Mirrored layout: offsets are subtracted instead of added.
                        ValueGate.drawSprite(g,
                                GuardedAccessors.toInt(GameUtils.cellsOf(firstSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[0]]]),
                                GameUtils.getX(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[3]]
                                        - GuardedAccessors.lengthOf(GameUtils.cellsOf(firstSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[0]]]),
                                Lookup.getY(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[5]]
                                        + Gate.widthOf(GameUtils.cellsOf(firstSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[0]][constants()[0]]]),
                                constants()[5], constants()[23]);
                        // Mirrored second piece: x = tileX - shift - length, with y the same as in
                        // the normal layout.
                        ValueGate.drawSprite(g,
                                GuardedAccessors.toInt(GameUtils.cellsOf(secondSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[0]]]),
                                GameUtils.getX(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[3]]
                                        - GuardedAccessors.lengthOf(GameUtils.cellsOf(secondSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[0]]]),
                                Lookup.getY(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[5]]
                                        + Gate.widthOf(GameUtils.cellsOf(secondSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[3]][constants()[0]]]),
                                constants()[5], constants()[23]);
                        // Mirrored third piece, using the same subtraction.
                        ValueGate.drawSprite(g,
                                GuardedAccessors.toInt(GameUtils.cellsOf(thirdSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[0]]]),
                                GameUtils.getX(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[3]]
                                        - GuardedAccessors.lengthOf(GameUtils.cellsOf(thirdSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[0]]]),
                                Lookup.getY(this)
                                        - ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[5]]
                                        + Gate.widthOf(GameUtils.cellsOf(thirdSlot)[ValueGate.frameTable()[GuardedAccessor.rowOf(this)][constants()[5]][constants()[0]]]),
                                constants()[5], constants()[23]);
                    }
                    // The animation frame is drawn only for a non-negative index, a present target
                    // and zero flags. The index must also be below the length of the target's
                    // list, or the array access throws.
                    if (checkNonNegative(Lookup.getIndex(this))
                            && checkPresent(Gate.targetOf(this))
                            && checkZero(Lookup.getFlags(this))) {
                        // The list entry supplies the sprite (indexOf), an x offset added to tileX
                        // and a y delta added to the tile y. The last arguments are 0 and
                        // constants()[6].
                        final int frameSprite = GuardedAccessor.indexOf(GuardedAccessor.listOf(Gate.targetOf(this))[Lookup.getIndex(this)]);
                        final int tileX = GameUtils.getX(this);
                        ValueGate.drawSprite(g, frameSprite,
                                GuardedAccessors.offsetOf(GuardedAccessor.listOf(Gate.targetOf(this))[Lookup.getIndex(this)])
                                        + tileX,
                                Lookup.getY(this)
                                        + ValueGate.deltaOf(GuardedAccessor.listOf(Gate.targetOf(this))[Lookup.getIndex(this)]),
                                constants()[0], constants()[6]);
                        // Advance the animation every second frame and wrap at the end of the list.
                        if (checkZero(GameUtils.frameCount() % constants()[5])) {
                            // delay becomes the current index plus constants()[3].
                            this.delay = Lookup.getIndex(this) + constants()[3];
                            // The test rereads getIndex(this). Once that reaches the list length,
                            // delay is set back to constants()[0] (0), so the sequence starts
                            // over.
                            if (checkGreaterOrEqual(Lookup.getIndex(this),
                                    GuardedAccessor.listOf(Gate.targetOf(this)).length)) {
                                this.delay = constants()[0];
                            }
                        }
                    }
                    // Same match test as in the fixed-sprite branches. On a match, the palette
                    // cell is raised by constants()[2] (7) plus the pending count, and the 988
                    // marker is drawn above the tile.
                    if (checkPresent(Gate.resolve(GuardedAccessors.current()))
                            && checkNonZero(GameUtils.matchesAt(Gate.resolve(GuardedAccessors.current()), this) ? 1 : 0)) {
                        Gate.drawCell(GameUtils.palette(), g,
                                GuardedAccessor.frameOf(GameUtils.slotOf(this)),
                                GameUtils.getX(this),
                                Lookup.getY(this) - GuardedAccessor.getHeight(this)
                                        - GuardedAccessors.countOf(GameUtils.pending()) - constants()[2],
                                constants()[5], FieldGate.flag());
                        ValueGate.drawSprite(g, constants()[16], GameUtils.getX(this),
                                Lookup.getY(this) - GuardedAccessor.getHeight(this) - constants()[5],
                                constants()[0], constants()[17]);
                        ValueGate.mix(Lookup.tick());
                        if (((-ValueGate.mix(GameUtils.readValue(offsets(), 21, 1, 1601)) ^ 0x47) & 0x47) != 0) {
                        }
                    } else {
                        // No match: the palette cell is raised by constants()[6] instead of 7, and
                        // no marker is drawn.
                        Gate.drawCell(GameUtils.palette(), g,
                                GuardedAccessor.frameOf(GameUtils.slotOf(this)),
                                GameUtils.getX(this),
                                Lookup.getY(this) - GuardedAccessor.getHeight(this)
                                        - constants()[6] - GuardedAccessors.countOf(GameUtils.pending()),
                                constants()[5], FieldGate.flag());
                    }
                }
            }
        }
    }

    /**
     * Runs the selection logic only when the tile has no target, then ends in Actor.update unless
     * an early return fires first. Suppose guard2 of the current object is 9 or 10 and the
     * selected type index is positive, with a code matching this slot's code. The tile then takes
     * states() entry 62 when the kind's size plus constants()[3] equals its byte length, and entry
     * 57 otherwise. Any other selection goes through Lookup.reset and the next byte.
     */
    @Override
    public final void update() {
        if (checkNull(Gate.targetOf(this))) {
            // Expected slot code for each selectable piece type.
            final byte[] codes = new byte[constants()[2]];
            // codes has constants()[2] (7) entries. Position 0 gets constants()[1] cast to byte,
            // positions constants()[3] and constants()[5] get 9, position constants()[6] and
            // position 4 get 10, and positions 5 and 6 get 11.
            codes[constants()[0]] = (byte) constants()[1];
            codes[constants()[3]] = (byte) constants()[4];
            codes[constants()[5]] = (byte) constants()[4];
            codes[constants()[6]] = (byte) constants()[7];
            codes[constants()[8]] = (byte) constants()[7];
            codes[constants()[9]] = (byte) constants()[10];
            codes[constants()[11]] = (byte) constants()[10];
            // guard2 must lie between constants()[4] and constants()[7], that is 9 to 10
            // inclusive. The type index is checked for being positive before codes is read, so
            // codes[0] is never compared here. The index must also stay below 7.
            if (checkGreaterOrEqual(GuardedAccessor.guard2(GuardedAccessors.current()), constants()[4])
                    && checkLessOrEqual(GuardedAccessor.guard2(GuardedAccessors.current()), constants()[7])
                    && checkPositive(FieldGate.typeIndexOf(GuardedAccessors.selectedOf(GuardedAccessors.current())))
                    && checkEqual(codes[FieldGate.typeIndexOf(GuardedAccessors.selectedOf(GuardedAccessors.current()))],
                    Lookup.codeOf(GameUtils.slotOf(this)))) {
                if (checkPresent(Gate.kindOf(GuardedAccessors.current()))) {
                    if (checkPresent(Gate.kindOf(GuardedAccessors.current()))) {
                        // Takes states() entry 62 when sizeOf(kind) plus constants()[3] equals the
                        // kind's byte array length, and entry 57 otherwise. In either case delay
                        // returns to 0.
                        if (!checkNotEqual(Lookup.sizeOf(Gate.kindOf(GuardedAccessors.current())) + constants()[3],
                                Gate.bytesOf(Gate.kindOf(GuardedAccessors.current())).length)) {
                            this.state = GuardedAccessor.states()[constants()[12]];
                            ValueGate.mix(Lookup.tick());
                            // When this comparison holds, update returns before resetting delay
                            // and before calling Actor.update.
                            if (4 <= ((-ValueGate.mix(Gate.readValue(offsets(), 22, 1, 1732)) ^ 0x4b) & 0x4b)) {
                                return;
                            }
                            this.delay = constants()[0];
                        } else {
                            ValueGate.mix(Lookup.tick());
                            this.state = GuardedAccessor.states()[constants()[13]];
                            this.delay = constants()[0];
                        }
                    }
                } else {
                    // No kind: states() entry 57, and delay 0.
                    this.state = GuardedAccessor.states()[constants()[13]];
                    this.delay = constants()[0];
                }
            } else {
                // The selection did not match: reset Lookup and read one byte from
                // GuardedAccessors to compare with this slot's code.
                Lookup.reset();
                ValueGate.mix(Lookup.tick());
                final byte nextByte = GuardedAccessors.nextByte();
                // Kind present and byte different may return early. Kind present and byte matching
                // repeats the size rule above. Kind absent and byte matching gives entry 57. Kind
                // absent and byte different leaves state and delay as they were.
                if (!checkNull(Gate.kindOf(GuardedAccessors.current()))
                        || checkNotEqual(nextByte, Lookup.codeOf(GameUtils.slotOf(this)))) {
                    if (checkPresent(Gate.kindOf(GuardedAccessors.current()))) {
                        if (checkNotEqual(nextByte, Lookup.codeOf(GameUtils.slotOf(this)))) {
                            ValueGate.mix(Lookup.tick());
                            // If these two values differ, update returns without calling
                            // Actor.update.
                            if (-ValueGate.mix(Gate.readValue(offsets(), 23, 1, 1662))
                                    != -ValueGate.mix(Gate.readValue(offsets(), 24, 1, 2117))) {
                                return;
                            }
                        } else {
                            // Same size rule as in the matching branch above.
                            if (checkEqual(Lookup.sizeOf(Gate.kindOf(GuardedAccessors.current())) + constants()[3],
                                    Gate.bytesOf(Gate.kindOf(GuardedAccessors.current())).length)) {
                                this.state = GuardedAccessor.states()[constants()[12]];
                                ValueGate.mix(Lookup.tick());
                            } else {
                                this.state = GuardedAccessor.states()[constants()[13]];
                            }
                            this.delay = constants()[0];
                        }
                    }
                } else {
                    this.state = GuardedAccessor.states()[constants()[13]];
                    this.delay = constants()[0];
                }
            }
        }
        // Reached on every path except the early returns above.
        super.update();
    }

}
