/*
 * Moves one game object each tick in one of two modes, chosen by direction. While direction is 1
 * to 3 the object drifts by dx and dy, with dy growing each tick, and turns and re-aims at its
 * stored target point when dy reaches 6. Otherwise it homes on the first entry of the actor list,
 * speeds up, advances an animation frame and removes itself from the active items when it overlaps
 * that actor. Every field and constant is read through static getters that test an external guard
 * first, and the static initializer fills the lookup table before anything else reads it.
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

public final class Actor3 {
    /**
     * top and left are the position, moved by dx and dy on each update; width and height hold the
     * target point the steps are aimed at, and x is the magnitude passed to projectX and projectY.
     */
    private int top;
    private int left;
    private int direction;
    private int x;
    private int height;
    private int dx;
    private int frame;
    private int dy;
    private int width;
    /**
     * Encoded source for lookup entries 0, 3, 5 and 8, read only through getShortTable and the
     * decode helpers.
     */
    private static final short[] shortTable = { 1262, 1262, 1262, 2614, 1065, 1065, 2479, 2479, 1871 };
    /**
     * Set by the static initializer; update compares frame with sizes[0].
     */
    private static int[] sizes;
    private static int[] lookup;
    static {
        // Must run first, because every following statement indexes the lookup table.
        Actor3.ensureLookup();
        final int[] initial = new int[Actor3.getLookup()[0]];
        initial[Actor3.getLookup()[1]] = Actor3.getLookup()[2];
        initial[Actor3.getLookup()[3]] = Actor3.getLookup()[4];
        initial[Actor3.getLookup()[5]] = Actor3.getLookup()[6];
        final int[] initialCopy = new int[Actor3.getLookup()[0]];
        initialCopy[Actor3.getLookup()[1]] = Actor3.getLookup()[2];
        initialCopy[Actor3.getLookup()[3]] = Actor3.getLookup()[4];
        initialCopy[Actor3.getLookup()[5]] = Actor3.getLookup()[6];
        final int[] values = new int[Actor3.getLookup()[0]];
        // Index lookup[1] is 0 and the value is lookup[7], so sizes[0] becomes 4.
        values[Actor3.getLookup()[1]] = Actor3.getLookup()[7];
        values[Actor3.getLookup()[3]] = Actor3.getLookup()[3];
        values[Actor3.getLookup()[5]] = Actor3.getLookup()[7];
        Actor3.sizes = values;
    }

    private static boolean isPositive(final int x) 
    	{ return x > 0; }

    // Fills the constant table, partly decoded from shortTable
    private static void initLookup() {
        Actor3.lookup =  new int[10];
        Actor3.getLookup()[0] = ValueGate.toInt(GuardedAccessor.decode(Actor3.getShortTable(), 0, 3, 1230));
        // Entries 1, 2, 4, 6, 7 and 9 are literals; update uses entry 1 as zero, entry 7 (4) as
        // the direction bound, entry 6 (11) as the re-aim speed and entry 9 (6) as the dy value
        // that triggers a turn.
        Actor3.getLookup()[1] = 0;
        Actor3.getLookup()[2] = 10;
        Actor3.getLookup()[3] = ValueGate.toInt(CompareUtil.decode(Actor3.getShortTable(), 3, 1, 2582));
        Actor3.getLookup()[4] = 5;
        Actor3.getLookup()[5] = ValueGate.toInt(GuardedAccessors.decode(Actor3.getShortTable(), 4, 2, 1033));
        Actor3.getLookup()[6] = 11;
        Actor3.getLookup()[7] = 4;
        // Stored negated, so it serves as the lower bound that dx is compared against in update.
        Actor3.getLookup()[8] = -ValueGate.toInt(GameUtils.decode(Actor3.getShortTable(), 6, 2, 2447));
        Actor3.getLookup()[9] = 6;
    }

    private static boolean greaterThan(final int x, final int y) 
    	{ return x > y; }

    private static boolean lessThan(final int x, final int y) 
    	{ return x < y; }

    private static boolean isEqual(final int x, final int y) 
    	{ return x == y; }

    /**
     * Each getter returns the field only when its own guard test passes and 0 otherwise, so
     * update's arithmetic sees 0 for any field whose guard fails.
     */
    public static int getDx(final Object actor) 
    	{ return Gate.guard() < 0 ? ((Actor3) actor).dx : 0; }

    public static int getWidth(final Object actor) 
    	{ return GuardedAccessor.guard() <= 0 ? ((Actor3) actor).width : 0; }

    public static int getDy(final Object actor) 
    	{ return GuardedAccessor.guard() < 0 ? ((Actor3) actor).dy : 0; }

    public static int getLeft(final Object actor) 
    	{ return CompareUtil.guard() <= 0 ? ((Actor3) actor).left : 0; }

    /**
     * checkGreater, checkLess and checkEqual return false when their guard fails, so the matching
     * branch in update is skipped.
     */
    public static boolean checkGreater(final int x, final int y) 
    	{ return FieldGate.guard() >= 0 ? Actor3.greaterThan(x, y) : false; }

    public static int getTop(final Object actor) 
    	{ return GameUtils.guard() <= 0 ? ((Actor3) actor).top : 0; }

    public static int getX(final Object actor) 
    	{ return GuardedAccessors.guard() <= 0 ? ((Actor3) actor).x : 0; }

    public static int getHeight(final Object actor) 
    	{ return FieldGate.guard() > 0 ? ((Actor3) actor).height : 0; }

    public static boolean checkLess(final int x, final int y) 
    	{ return ValueGate.guard() <= 0 ? Actor3.lessThan(x, y) : false; }

    public static int getDirection(final Object actor) 
    	{ return GuardedAccessors.guard() < 0 ? ((Actor3) actor).direction : 0; }

    public static int getFrame(final Object actor) 
    	{ return GuardedAccessor.guard() < 0 ? ((Actor3) actor).frame : 0; }

    public static short[] getShortTable() 
    	{ return GuardedAccessors.guard() <= 0 ? Actor3.shortTable : null; }

    public static int[] getSizes() 
    	{ return ValueGate.guard() < 0 ? Actor3.sizes : null; }

    public final void update() {
        // Takes the drift branch only for direction 1, 2 or 3: for example, 2 passes both tests,
        // while 0 fails checkPositive and 4 fails checkLess(4, 4).
        if (Actor3.checkPositive(Actor3.getDirection(this)) && Actor3.checkLess(Actor3.getDirection(this), Actor3.getLookup()[7])) {
            // Position moves by the current steps before they change, so the new steps take effect
            // on the next tick.
            this.top = Actor3.getTop(this) + Actor3.getDx(this);
            this.left = Actor3.getLeft(this) + Actor3.getDy(this);
            this.dy = Actor3.getDy(this) + Actor3.getLookup()[5];
            // dx is moved by lookup[3] toward the range between lookup[8] and lookup[5]. The
            // second test reads the value the first test may already have changed.
            if (Actor3.checkLess(Actor3.getDx(this), Actor3.getLookup()[8])) this.dx = Actor3.getDx(this) + Actor3.getLookup()[3];
            if (Actor3.checkGreater(Actor3.getDx(this), Actor3.getLookup()[5])) this.dx = Actor3.getDx(this) - Actor3.getLookup()[3];
            // On exact equality with 6 the object turns. Direction lookup[5] becomes 0 and any
            // other direction becomes 4, so with the guards passing the next update takes the
            // homing branch either way.
            if (Actor3.checkEqual(Actor3.getDy(this), Actor3.getLookup()[9])) {
                if (Actor3.checkEqual(Actor3.getDirection(this), Actor3.getLookup()[5])) {
                    this.direction = Actor3.getLookup()[1];
                    ValueGate.toInt(Lookup.value());
                } else this.direction = Actor3.getLookup()[7];
                // The speed is set to 11 before dx and dy are recomputed, because both projections
                // use x as their magnitude.
                this.x = Actor3.getLookup()[6];
                // angleTo receives the offset from the position (top, left) to the target (width,
                // height).
                this.dx = FieldGate.projectX(GameUtils.angleTo(Actor3.getWidth(this) - Actor3.getTop(this), Actor3.getHeight(this) - Actor3.getLeft(this)), Actor3.getX(this));
                this.dy = GuardedAccessor.projectY(GameUtils.angleTo(Actor3.getWidth(this) - Actor3.getTop(this), Actor3.getHeight(this) - Actor3.getLeft(this)), Actor3.getX(this));
                ValueGate.toInt(Lookup.value());
                if (ValueGate.toInt(GuardedAccessor.decode(Actor3.getShortTable(), 8, 1, 1903)) < 0) {
                }
            }
        } else {
            // The target is taken again from the first list entry on every tick: its x, and its y
            // minus its half height.
            final Actor actor = (Actor) GuardedAccessor.itemAt(GuardedAccessors.actorList(), Actor3.getLookup()[1]);
            this.width = GameUtils.actorX(actor);
            this.height = Lookup.actorY(actor) - GuardedAccessor.actorHalfHeight(actor);
            this.top = Actor3.getTop(this) + Actor3.getDx(this);
            this.left = Actor3.getLeft(this) + Actor3.getDy(this);
            // x grows by lookup[3] each tick, so the chase accelerates.
            this.x = Actor3.getX(this) + Actor3.getLookup()[3];
            this.dx = FieldGate.projectX(GameUtils.angleTo(Actor3.getWidth(this) - Actor3.getTop(this), Actor3.getHeight(this) - Actor3.getLeft(this)), Actor3.getX(this));
            this.dy = GuardedAccessor.projectY(GameUtils.angleTo(Actor3.getWidth(this) - Actor3.getTop(this), Actor3.getHeight(this) - Actor3.getLeft(this)), Actor3.getX(this));
            this.frame = Actor3.getFrame(this) + Actor3.getLookup()[3];
            // sizes[0] is 4, so frame returns to 0 when it reaches 4.
            if (Actor3.checkEqual(Actor3.getFrame(this), Actor3.getSizes()[Actor3.getLookup()[1]])) this.frame = Actor3.getLookup()[1];
            // Overlap test against the first actor's bounds
            if (Actor3.checkLess(Actor3.getTop(this), Actor3.getWidth(this) + GuardedAccessors.actorHalfWidth(actor)) && Actor3.checkGreater(Actor3.getTop(this), Actor3.getWidth(this) - GuardedAccessors.actorHalfWidth(actor)) && Actor3.checkLess(Actor3.getLeft(this), Actor3.getHeight(this) + GuardedAccessor.actorHalfHeight(actor)) && Actor3.checkGreater(Actor3.getLeft(this), Actor3.getHeight(this) - GuardedAccessor.actorHalfHeight(actor))) {
                // On overlap the object removes itself from the active items list.
                ValueGate.removeItem(FieldGate.activeItems(), this);
                ValueGate.toInt(Lookup.value());
            }
        }
    }

    /**
     * Fills the table only when Gate.guard() is not positive; otherwise lookup is left unset.
     */
    public static void ensureLookup() 
    	{ if (Gate.guard() <= 0) Actor3.initLookup(); }

    /**
     * Uses the same guard class as ensureLookup but a stricter test: the table is returned only
     * when the guard is negative.
     */
    public static int[] getLookup() 
    	{ return Gate.guard() < 0 ? Actor3.lookup : null; }

    public static boolean checkPositive(final int x) 
    	{ return CompareUtil.guard() <= 0 ? Actor3.isPositive(x) : false; }

    public static boolean checkEqual(final int x, final int y) 
    	{ return Gate.guard() < 0 ? Actor3.isEqual(x, y) : false; }
}
