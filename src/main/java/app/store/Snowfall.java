/*
 * Animates either a single sprite or a small group of particles, depending on which constructor
 * built the object; the choice is recorded in timer. The sprite climbs from its start point to
 * baseY and then closes in on the board actor's position. The particles drift sideways inside a
 * band around baseX while their y values shrink. update() advances whichever mode timer selects
 * and draw() renders the same positions, so the two share every position field and array. All
 * tuning numbers come from the static config array, which loadConfig() fills from the static
 * initializer.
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

public final class Snowfall {
    /**
     * Target actor in sprite mode. It is left null in particle mode, and in sprite mode update()
     * calls ValueGate.apply instead of moving when it finds it null.
     */
    private Actor board;
    /**
     * Sprite position; draw() renders it and update() moves it.
     */
    private int currentX;
    private int currentY;
    /**
     * In particle mode, the center of the band from baseX - config[1] to baseX + config[1] that
     * the particles bounce inside.
     */
    private int baseX;
    /**
     * In sprite mode, the height the sprite climbs to before homing starts; in particle mode, the
     * groundY passed in.
     */
    private int baseY;
    /**
     * Mode selector: config[2] for the sprite and config[3] for particles; draw() and update()
     * both branch on it.
     */
    private int timer;

    /**
     * Sprite phase: config[2] while rising and config[3] once baseY is reached.
     */
    private int state;
    /**
     * Parallel per-particle arrays of length config[4]: x, the y value that draw() reads from
     * speeds, and a direction value.
     */
    private int[] xPositions;
    private int[] speeds;
    private int[] velocities;
    /**
     * Sprite countdown: update() resets it to config[10] on every rising step and lowers it by
     * config[2] on every homing step.
     */
    private int delay;


    private static final int BOARD_HEIGHT = 40;
    private static final int BOARD_WIDTH = 20;
    private static final int MAX_PARTICLES = 5;
    private static final int DELAY_INITIAL = 300;
    private static final int SPEED_OFFSET = 10;
    private static final int DELAY_FALLBACK = 100;
    private static final int APPROACH_RANGE = 50;
    private static final int REDUCTION_FACTOR = 4;
    private static final int SPAWN_THRESHOLD = -5;
    private static final int COLOR_SECONDARY = 0x59a;

    // Tuning values, filled once by initConfig().
    private static int[] config;
    /**
     * Read only through getLookupTable() by the readValue helpers, which receive it together with
     * an index and further arguments.
     */
    private static final short[] lookupTable = {1137, 2612, 1635, 3221, 3221, 2592, 2112, 2112, 2112, 2695, 2603,
            2603, 1989, 1298, 2856, 2856, 2388, 1555, 1555, 442, 442, 442, 361, 361, 361};

    static {
        // Runs once at class load, so config is in place before any constructor indexes into it.
        loadConfig();
    }

    // Single sprite that starts at (centerX, centerY), rises, then homes in on the board.
    public Snowfall(int centerX, int centerY, Actor board) {
        this.currentX = centerX;
        this.currentY = centerY;
        this.baseX = centerX;
        // Rise target, for example centerY 300 gives 300 - (GuardedAccessor.scaled(40) + 20).
        this.baseY = centerY - (GuardedAccessor.scaled(getConfig()[0]) + getConfig()[1]);
        // state and timer both set to config[2] select the rising phase and sprite mode; delay
        // stays 0 until the first rising update sets it.
        this.state = getConfig()[2];
        this.timer = getConfig()[2];
        this.board = board;
    }

    // Group of particles spread around centerX, starting just above groundY.
    public Snowfall(int centerX, int groundY) {
        this.state = getConfig()[2];
        // timer = config[3] selects particle mode in draw() and update().
        this.timer = getConfig()[3];
        this.baseX = centerX;
        this.baseY = groundY;
        this.xPositions = new int[getConfig()[4]];
        this.speeds = new int[getConfig()[4]];
        this.velocities = new int[getConfig()[4]];
        this.delay = getConfig()[5];

        int idx = getConfig()[6];
        ValueGate.toInt(Lookup.next());
        if (-4 > 0) {
            throw null;
        }
        // Walks idx from config[6] (0) up to the array length, filling one particle per pass.
        while (!checkNotLess(idx, getXPositions(this).length)) {
            // x is spread config[1] (20) either side of centerX; for centerX 100 the bounds passed
            // are 80 and 120.
            getXPositions(this)[idx] = GameUtils.randomBetween(centerX - getConfig()[1], getConfig()[1] + centerX);
            // Each particle starts at groundY minus config[7], so groundY 200 gives 190.
            getSpeeds(this)[idx] = groundY - getConfig()[7];

            int[] velocityArray = getVelocities(this);
            int vel;
            // Particles whose index is a multiple of config[3] get direction config[2], and the
            // rest get config[8].
            if (checkZero(idx % getConfig()[3])) {
                vel = getConfig()[2];
                ValueGate.toInt(Lookup.next());
                if (-ValueGate.toInt(GameUtils.readValue(getLookupTable(), 0, 1, 1105))
                        >= ValueGate.toInt(GameUtils.readValue(getLookupTable(), 1, 1, 2580))) {
                    throw null;
                }
            } else {
                vel = getConfig()[8];
            }
            velocityArray[idx] = vel;
            idx++;
        }
    }

    /**
     * Index layout: 0 and 1 set the rise height and band half-width; 2 and 3 are the mode, phase
     * and step values; 4 is the particle count and random modulus; 5 is the initial delay; 6 is
     * the zero loop start; 7 is the start offset, fine homing divisor and arrival distance; 8 is
     * the second direction; 9 is the jitter modulus and a drawFrame argument; 10 to 13 are the
     * rising delay, far threshold, near divisor and removal threshold; 14 and 15 are the two
     * alternatives passed to drawFrame.
     */
    private static void initConfig() {
        config = new int[16];
        getConfig()[0] = BOARD_HEIGHT;
        getConfig()[1] = BOARD_WIDTH;
        getConfig()[2] = ValueGate.toInt(GuardedAccessor.readValue(getLookupTable(), 2, 1, 1603));
        getConfig()[3] = ValueGate.toInt(Lookup.readValue(getLookupTable(), 3, 2, 3253));
        getConfig()[4] = MAX_PARTICLES;
        getConfig()[5] = DELAY_INITIAL;
        getConfig()[6] = 0;
        getConfig()[7] = SPEED_OFFSET;
        getConfig()[8] = -ValueGate.toInt(Gate.readValue(getLookupTable(), 5, 1, 2560));
        getConfig()[9] = ValueGate.toInt(GameUtils.readValue(getLookupTable(), 6, 3, 2144));
        getConfig()[10] = DELAY_FALLBACK;
        getConfig()[11] = APPROACH_RANGE;
        getConfig()[12] = REDUCTION_FACTOR;
        getConfig()[13] = SPAWN_THRESHOLD;
        getConfig()[14] = -24615 & 0x65bf;
        getConfig()[15] = COLOR_SECONDARY;
    }

    /**
     * For each item drawn, compares random() % config[4] with config[3] to pick config[14] or
     * config[15], so the output alternates randomly between the two from frame to frame.
     */
    public final void draw(ScaledGraphics screen) {
        int idx;

        if (checkEqual(getTimer(this), getConfig()[2])) {
            if (checkGreater(GameUtils.random() % getConfig()[4], getConfig()[3])) {
                ValueGate.drawFrame(
                    screen,
                    getConfig()[14],
                    getCurrentX(this),
                    getCurrentY(this),
                    getConfig()[6],
                    getConfig()[9]
                );
                ValueGate.toInt(Lookup.next());
                if (ValueGate.toInt(GuardedAccessors.readValue(getLookupTable(), 16, 1, 2420))
                        >= ValueGate.toInt(GuardedAccessor.readValue(getLookupTable(), 17, 2, 1587))) {}
            } else {
                ValueGate.drawFrame(
                    screen,
                    getConfig()[15],
                    getCurrentX(this),
                    getCurrentY(this),
                    getConfig()[6],
                    getConfig()[9]
                );
                ValueGate.toInt(Lookup.next());
            }
        } else {
            // Particle mode draws every particle at (xPositions[idx], speeds[idx]).
            idx = getConfig()[6];
            ValueGate.toInt(Lookup.next());
            while (!checkNotLess(idx, getXPositions(this).length)) {
                if (checkGreater(GameUtils.random() % getConfig()[4], getConfig()[3])) {
                    ValueGate.drawFrame(
                        screen,
                        getConfig()[14],
                        getXPositions(this)[idx],
                        getSpeeds(this)[idx],
                        getConfig()[6],
                        getConfig()[9]
                    );
                    ValueGate.toInt(Lookup.next());
                    if (ValueGate.toInt(Gate.readValue(getLookupTable(), 19, 3, 410))
                            != ValueGate.toInt(GuardedAccessor.readValue(getLookupTable(), 22, 3, 329))) {
                        return;
                    }
                } else {
                    ValueGate.drawFrame(
                        screen,
                        getConfig()[15],
                        getXPositions(this)[idx],
                        getSpeeds(this)[idx],
                        getConfig()[6],
                        getConfig()[9]
                    );
                }
                idx++;
            }
        }
    }

    /**
     * Advances one step per call, either the sprite (timer == config[2]) or the particles (timer
     * == config[3]); any other timer value does nothing.
     */
    public final void update() {
        if (checkEqual(getTimer(this), getConfig()[2])) {
            if (checkNull(getBoard(this))) {
                ValueGate.apply(Gate.pick(), this);
                ValueGate.toInt(Lookup.next());
            } else if (checkEqual(getState(this), getConfig()[2])) {
                // While still below baseY in value terms, y drops by config[3] and x shifts by
                // config[2] - random() % config[9]; once currentY <= baseY the phase switches to
                // config[3].
                if (checkGreater(getCurrentY(this), getBaseY(this))) {
                    currentY = getCurrentY(this) - getConfig()[3];
                    currentX = getCurrentX(this) + (getConfig()[2] - GameUtils.random() % getConfig()[9]);
                    ValueGate.toInt(Lookup.next());
                    if (((-ValueGate.toInt(GuardedAccessor.readValue(getLookupTable(), 9, 1, 2727)) ^ 0x2a) & 0x2a)
                            >= ValueGate.toInt(Lookup.readValue(getLookupTable(), 10, 2, 2571))) {
                        return;
                    }
                } else {
                    state = getConfig()[3];
                }
                // Resetting the delay on every rising step means homing always starts from the
                // full countdown of 100.
                delay = getConfig()[10];
            } else {
                delay = getDelay(this) - getConfig()[2];
                // Both axis gaps must be at least 50 for the slow step of one tenth of the gap;
                // otherwise the step is a quarter. For example, board x 160 and currentX 100 give
                // a gap of 60, so x moves by 6 when the y gap is also at least 50 and by 15 when
                // it is not.
                if (checkNotLess(Gate.abs(GameUtils.actorX(getBoard(this)) - getCurrentX(this)), getConfig()[11])
                        && checkNotLess(Gate.abs(Lookup.actorY(getBoard(this)) - getCurrentY(this)), getConfig()[11])) {
                    currentX = getCurrentX(this)
                            + (GameUtils.actorX(getBoard(this)) - getCurrentX(this)) / getConfig()[7];
                    currentY = getCurrentY(this)
                            + (Lookup.actorY(getBoard(this)) - getCurrentY(this)) / getConfig()[7];
                    ValueGate.toInt(Lookup.next());
                    if (-ValueGate.toInt(FieldGate.readValue(getLookupTable(), 12, 1, 2021))
                            < -ValueGate.toInt(GuardedAccessor.readValue(getLookupTable(), 13, 1, 1330))) {
                        return;
                    }
                } else {
                    currentX = getCurrentX(this)
                            + (GameUtils.actorX(getBoard(this)) - getCurrentX(this)) / getConfig()[12];
                    currentY = getCurrentY(this)
                            + (Lookup.actorY(getBoard(this)) - getCurrentY(this)) / getConfig()[12];
                }
                // Once the countdown is negative, the sprite is pinned to the board's x and to its
                // y minus half-height / config[3]; after delay falls below -5 it is handed to
                // ValueGate.apply.
                if (checkNegative(getDelay(this))) {
                    currentX = GameUtils.actorX(getBoard(this));
                    currentY = Lookup.actorY(getBoard(this))
                            - GuardedAccessor.actorHalfHeight(getBoard(this)) / getConfig()[3];
                    if (checkLess(getDelay(this), getConfig()[13])) {
                        ValueGate.apply(Gate.pick(), this);
                        ValueGate.toInt(Lookup.next());
                    }
                } else if (checkLess(Gate.abs(GameUtils.actorX(getBoard(this)) - getCurrentX(this)), getConfig()[7])
                        && checkLess(Gate.abs(Lookup.actorY(getBoard(this)) - getCurrentY(this)), getConfig()[7])) {
                    ValueGate.apply(Gate.pick(), this);
                    ValueGate.toInt(Lookup.next());
                }
            }
        } else if (checkEqual(getTimer(this), getConfig()[3])) {
            int i = getConfig()[6];
            ValueGate.toInt(Lookup.next());
            if (ValueGate.toInt(GuardedAccessor.readValue(getLookupTable(), 14, 2, 2824)) > 0) {
                while (!checkNotLess(i, getXPositions(this).length)) {
                    // Each particle's y value drops by random() % 5 per step.
                    getSpeeds(this)[i] -= GameUtils.random() % getConfig()[4];
                    if (checkEqual(getVelocities(this)[i], getConfig()[8])) {
                        getXPositions(this)[i] -= getConfig()[2];
                        ValueGate.toInt(Lookup.next());
                    } else {
                        getXPositions(this)[i] += getConfig()[2];
                    }
                    // At or beyond either band edge the stored direction is negated; the next
                    // step's movement depends on whether the new value equals config[8].
                    if (!checkGreater(getXPositions(this)[i], getBaseX(this) - getConfig()[1])
                            || checkNotLess(getXPositions(this)[i], getBaseX(this) + getConfig()[1])) {
                        getVelocities(this)[i] = -getVelocities(this)[i];
                    }
                    // A particle whose y value turns negative passes the whole object to apply,
                    // and the loop still continues over the remaining particles.
                    if (checkNegative(getSpeeds(this)[i])) {
                        ValueGate.apply(Gate.pick(), this);
                        ValueGate.toInt(Lookup.next());
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Each field accessor returns the field only when its flag() test passes and 0 or null
     * otherwise; the class reads all of its state through these accessors.
     */
    public static int getCurrentX(Object o) {
        if (GuardedAccessor.flag() <= 0) {
            return ((Snowfall) o).currentX;
        }
        return 0;
    }

    public static int getCurrentY(Object o) {
        if (ValueGate.flag() < 0) {
            return ((Snowfall) o).currentY;
        }
        return 0;
    }

    public static int getBaseX(Object o) {
        if (Gate.flag() <= 0) {
            return ((Snowfall) o).baseX;
        }
        return 0;
    }

    public static int getBaseY(Object o) {
        if (GuardedAccessor.flag() <= 0) {
            return ((Snowfall) o).baseY;
        }
        return 0;
    }

    public static int getState(Object o) {
        if (GameUtils.flag() <= 0) {
            return ((Snowfall) o).state;
        }
        return 0;
    }

    public static int getTimer(Object o) {
        if (FieldGate.flag() >= 0) {
            return ((Snowfall) o).timer;
        }
        return 0;
    }

    public static int getDelay(Object o) {
        if (CompareUtil.flag() <= 0) {
            return ((Snowfall) o).delay;
        }
        return 0;
    }

    public static int[] getXPositions(Object o) {
        if (GuardedAccessor.flag() <= 0) {
            return ((Snowfall) o).xPositions;
        }
        return null;
    }

    public static int[] getSpeeds(Object o) {
        if (CompareUtil.flag() <= 0) {
            return ((Snowfall) o).speeds;
        }
        return null;
    }

    public static int[] getVelocities(Object o) {
        if (GuardedAccessor.flag() <= 0) {
            return ((Snowfall) o).velocities;
        }
        return null;
    }

    public static Actor getBoard(Object o) {
        if (GameUtils.flag() <= 0) {
            return ((Snowfall) o).board;
        }
        return null;
    }

    /**
     * Same pattern as the other accessors; callers index the result directly, so a failed flag
     * test leaves them with null.
     */
    public static int[] getConfig() {
        if (CompareUtil.flag() <= 0) {
            return config;
        }
        return null;
    }

    public static short[] getLookupTable() {
        if (Gate.flag() < 0) {
            return lookupTable;
        }
        return null;
    }

    /**
     * initConfig runs only when GameUtils.flag() <= 0; otherwise config stays null.
     */
    public static void loadConfig() {
        if (GameUtils.flag() <= 0) {
            initConfig();
        }
    }

    /**
     * Each check helper forwards to its plain comparison only when its flag test passes and
     * returns false otherwise. checkNotLess alone requires a strictly negative flag.
     */
    public static boolean checkEqual(int value, int target) {
        if (GuardedAccessors.flag() <= 0) {
            return isEqual(value, target);
        }
        return false;
    }

    public static boolean checkGreater(int value, int limit) {
        if (GameUtils.flag() <= 0) {
            return isGreater(value, limit);
        }
        return false;
    }

    public static boolean checkLess(int value, int limit) {
        if (GameUtils.flag() <= 0) {
            return isLess(value, limit);
        }
        return false;
    }

    public static boolean checkZero(int value) {
        if (CompareUtil.flag() <= 0) {
            return isZero(value);
        }
        return false;
    }

    public static boolean checkNegative(int value) {
        if (GuardedAccessor.flag() <= 0) {
            return isNegative(value);
        }
        return false;
    }

    public static boolean checkNull(Object ref) {
        if (Gate.flag() <= 0) {
            return isNull(ref);
        }
        return false;
    }

    public static boolean checkNotLess(int value, int limit) {
        if (GuardedAccessors.flag() < 0) {
            return isNotLess(value, limit);
        }
        return false;
    }

    /**
     * Plain comparisons with no side effects, reached only through the check wrappers above.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotLess(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNull(Object ref) {
        return ref == null;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isEqual(int value, int target) {
        return value == target;
    }

    private static boolean isGreater(int value, int limit) {
        return value > limit;
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }

}
