/*
 * Short-lived visual effects that step through an EffectTemplate's frames on each update and draw
 * the current frame, either at a fixed point or following a target Actor. The spawn methods build
 * an instance and add it to GuardedAccessors.spriteList(). Update then runs in one of two modes
 * chosen by startTime: a nonzero start time keeps the frames looping until that time has passed,
 * while zero counts full passes down through duration. The static accessors read an instance field
 * only when their guard check holds and otherwise return 0, null or false. Tuning values come from
 * the shared constants array, filled once during class initialization.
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

public final class Sprite extends Actor2 {
    public static EffectTemplate[] templates;
    /**
     * Seven tuning values filled by initConstants and read through constants().
     */
    private static int[] constants;
    /**
     * Encoded source table that initConstants, update and draw decode from by offset and length;
     * codeTable hands it out only when its guard check holds.
     */
    private static final short[] codes = new short[]{
            2556, 2199, 1423, 1423, 756, 756, 756, 3300, 3300, 3300, 1406, 3162, 3162
    };
    private int y;
    /**
     * Zero selects the counted mode in update; only spawnOn sets a nonzero value.
     */
    private long startTime;
    private EffectTemplate template;
    /**
     * When set, draw copies this actor's position into x and y on each call, and update checks it
     * against the player and the enemy list.
     */
    private Actor target;
    /**
     * Scales each frame's x offset in draw and, when it equals constants()[0], selects the
     * alternate alpha; only spawnLayered sets it per instance.
     */
    private int layer = constants()[0];
    /**
     * In counted mode, the remaining budget of full passes over the frames, reduced by
     * constants()[0] after each pass.
     */
    private short duration;
    private int x;
    /**
     * Index of the current frame within the template's frame array.
     */
    private int x1;

    static {
        // Runs after codes is assigned, because static initializers execute in textual order and
        // initConstants reads that table.
        start();
    }

    public Sprite() {
        // Default duration, kept by spawnOn, which does not set one.
        this.duration = (short) constants()[1];
        this.startTime = 0;
    }

    /**
     * Three-way comparison returning -1, 0 or 1, e.g. cmpLong(5, 9) is -1.
     */
    private static int cmpLong(long a, long b) {
        return (a < b) ? (-1) : ((a == b) ? 0 : 1);
    }

    /**
     * Fixed-position effect in counted mode, since startTime stays 0; duration is narrowed to
     * short, so values above 32767 wrap.
     */
    public static void spawn(int templateId, int x, int y, int duration) {
        Sprite e = new Sprite();
        e.template = GuardedAccessor.templates()[templateId];
        e.x = x;
        e.y = y;
        e.duration = (short) duration;
        GuardedAccessor.add(GuardedAccessors.spriteList(), e);
    }

    /**
     * Same as spawn but also overrides layer, which changes the x-offset scaling and the alpha
     * choice in draw.
     */
    public static void spawnLayered(int templateId, int x, int y, int duration, byte layer) {
        Sprite e = new Sprite();
        e.template = GuardedAccessor.templates()[templateId];
        e.x = x;
        e.y = y;
        e.duration = (short) duration;
        e.layer = layer;
        GuardedAccessor.add(GuardedAccessors.spriteList(), e);
    }

    /**
     * Attaches the effect to target in timed mode, with startTime set 1000 per delay unit ahead,
     * e.g. delay 2 gives currentTime() + 2000.
     */
    public static void spawnOn(int templateId, Actor target, int delay) {
        Sprite e = new Sprite();
        e.template = GuardedAccessor.templates()[templateId];
        e.target = target;
        e.startTime = Gate.currentTime() + constants()[2] * delay;
        GuardedAccessor.add(GuardedAccessors.spriteList(), e);
    }

    private static boolean eqZero(int a) {
        return a == 0;
    }

    private static boolean gteInt(int a, int b) {
        return a >= b;
    }

    private static boolean neNull(Object a) {
        return a != null;
    }

    private static boolean neRef(Object a, Object b) {
        return a != b;
    }

    /**
     * Slots 0, 1, 3 and 4 are decoded from codes at offsets 0, 1, 2 and 4 with lengths 1, 1, 2 and
     * 3; slots 2, 5 and 6 are literals used as the delay multiplier, the template y offset that
     * sets ImageLoader.abs, and the tick period of the target check.
     */
    private static void initConstants() {
        Sprite.constants = new int[7];
        int[] arrayOfInt = constants();
        arrayOfInt[0] = ValueGate.unwrap(Gate.decode(codeTable(), 0, 1, 2524));
        arrayOfInt = constants();
        // (-v ^ 29) & 29 keeps only bits present in 29, so this slot always ends between 0 and 29.
        arrayOfInt[1] = (-ValueGate.unwrap(CompareUtil.decode(codeTable(), 1, 1, 2231)) ^ 29) & 29;
        arrayOfInt = constants();
        arrayOfInt[2] = 1000;
        arrayOfInt = constants();
        arrayOfInt[3] = ValueGate.unwrap(FieldGate.decode(codeTable(), 2, 2, 1455));
        arrayOfInt = constants();
        arrayOfInt[4] = ValueGate.unwrap(GuardedAccessors.decode(codeTable(), 4, 3, 724));
        arrayOfInt = constants();
        arrayOfInt[5] = 120;
        arrayOfInt = constants();
        arrayOfInt[6] = 11;
    }

    /**
     * Follows source like spawnOn but in counted mode, because startTime stays 0, so passes rather
     * than a time govern its life.
     */
    public static void spawnFrom(int templateId, Actor source, int duration) {
        Sprite e = new Sprite();
        e.template = GuardedAccessor.templates()[templateId];
        e.target = source;
        e.duration = (short) duration;
        GuardedAccessor.add(GuardedAccessors.spriteList(), e);
    }

    private static boolean lteZero(int a) {
        return a <= 0;
    }

    private static boolean eq(int a, int b) {
        return a == b;
    }

    private static boolean gtZero(int a) {
        return a > 0;
    }

    private static boolean neZero(int a) {
        return a != 0;
    }

    public static short[] codeTable() {
        short[] arr = null;

        if (GameUtils.guard() < 0) {
            arr = Sprite.codes;
        }

        return arr;

    }

    /**
     * Update compares against 0 to test a sign, e.g. cmpTime(1500, 0) is 1; a failing guard yields
     * 0, which update treats like a zero start time.
     */
    public static int cmpTime(long a, long b) {
        if (CompareUtil.guard() <= 0) {

            return cmpLong(a, b);
        } else {
            return 0;
        }

    }

    /**
     * Like the other field accessors below, casts obj to Sprite and reads one field, so a
     * non-Sprite argument throws ClassCastException.
     */
    public static int getLayer(Object obj) {
        int layerResult = 0;

        if (ValueGate.guard() <= 0) {

            layerResult = ((Sprite) obj).layer;
        }

        return layerResult;
    }

    public static long getStartTime(Object obj) {
        if (GuardedAccessors.guard() <= 0) {

            return ((Sprite) obj).startTime;
        } else {
            return 0;
        }

    }

    public static int getX(Object obj) {
        if (GuardedAccessor.guard() < 0) {

            return ((Sprite) obj).x;
        } else {
            return 0;
        }

    }

    public static boolean gtZeroResult(int a) {
        if (FieldGate.guard() >= 0) {

            return gtZero(a);
        } else {
            return false;
        }

    }

    public static boolean neNullResult(Object a) {
        if (CompareUtil.guard() <= 0) {

            return neNull(a);
        } else {
            return false;
        }

    }

    public static Actor getTarget(Object obj) {
        if (ValueGate.guard() <= 0) {

            return ((Sprite) obj).target;
        } else {
            return null;
        }

    }

    public static boolean neZeroResult(int a) {
        if (FieldGate.guard() > 0) {

            return neZero(a);
        } else {
            return false;
        }

    }

    public static boolean lteZeroResult(int a) {
        if (GameUtils.guard() < 0) {

            return lteZero(a);
        } else {
            return false;
        }

    }

    public static boolean eqResult(int a, int b) {
        if (Gate.guard() < 0) {

            return eq(a, b);
        } else {
            return false;
        }

    }

    public static boolean neRefResult(Object a, Object b) {
        if (GuardedAccessor.guard() < 0) {

            return neRef(a, b);
        } else {
            return false;
        }

    }

    /**
     * Returns the duration field, the remaining pass budget in counted mode.
     */
    public static short getSpeed(Object obj) {
        if (ValueGate.guard() < 0) {

            return ((Sprite) obj).duration;
        } else {
            return 0;
        }

    }

    public static int[] constants() {
        return (FieldGate.guard() >= 0) ? Sprite.constants : null;

    }

    public static boolean gteIntResult(int a, int b) {
        if (FieldGate.guard() > 0) {

            return gteInt(a, b);
        } else {
            return false;
        }

    }

    /**
     * Returns the frame index field x1.
     */
    public static int getIndex(Object obj) {
        if (GuardedAccessor.guard() <= 0) {

            return ((Sprite) obj).x1;
        } else {
            return 0;
        }

    }

    public static boolean eqZeroResult(int a) {
        if (GameUtils.guard() <= 0) {

            return eqZero(a);
        } else {
            return false;
        }

    }

    public static int getY(Object obj) {
        if (ValueGate.guard() < 0) {

            return ((Sprite) obj).y;
        } else {
            return 0;
        }

    }

    public static EffectTemplate getTemplate(Object obj) {
        if (CompareUtil.guard() < 0) {

            return ((Sprite) obj).template;
        } else {
            return null;
        }

    }

    /**
     * Called once from the static initializer; fills constants only when GameUtils.guard() is
     * negative.
     */
    public static void start() {
        if (GameUtils.guard() < 0) {

            initConstants();
        }

    }

    @Override
    public final void update() {
        // timed effect: loops its frames until the start time has passed
        if (neZeroResult(Sprite.cmpTime(Sprite.getStartTime(this), 0l))) {

            // Advance the frame by constants()[0]; once the index reaches the frame count it
            // restarts at constants()[1], e.g. with four frames, index 4 wraps.
            x1 = this.getIndex(this) + constants()[0];
            if (gteIntResult(getIndex(this), GuardedAccessor.framesOf(getTemplate(this)).length)) {

                x1 = constants()[1];
            }
            // Currentime minus startTime compares positive only once the start time is behind,
            // which ends the looping.
            if (gtZeroResult(Sprite.cmpTime(Gate.currentTime() - getStartTime(this), 0l)) != false) {
                // A template whose guarded y offset equals constants()[5] (120) also sets
                // ImageLoader.abs from constants()[1].
                if (eqResult(Gate.yOffsetOfWithGuard(getTemplate(this)), constants()[5])) {
                    ImageLoader.abs = constants()[1] != 0;
                }

                // Hands the sprite list and this sprite to ValueGate.nextRng, then pulls two keys
                // from Lookup whose values are discarded.
                ValueGate.nextRng(GuardedAccessors.spriteList(), this);
                ValueGate.unwrap(Lookup.nextKey());
                ValueGate.unwrap(Lookup.nextKey());
            }
        } else {
            // counted effect: each full pass over the frames uses up one repetition
            x1 = this.getIndex(this) + constants()[0];
            if (gteIntResult(getIndex(this), GuardedAccessor.framesOf(getTemplate(this)).length)) {
                // A finished pass uses up constants()[0] of duration.
                duration = (short) ((short) this.getSpeed(this) - constants()[0]);
                // Out of passes, the sprite goes to ValueGate.nextRng as in the timed branch; with
                // passes left the frame wraps to constants()[1].
                if (lteZeroResult(this.getSpeed(this))) {
                    if (eqResult(Gate.yOffsetOfWithGuard(getTemplate(this)), constants()[5])) {
                        ImageLoader.abs = constants()[1] != 0;
                    }

                    ValueGate.nextRng(GuardedAccessors.spriteList(), this);
                    ValueGate.unwrap(Lookup.nextKey());
                    ValueGate.unwrap(Lookup.nextKey());

                    // A non-positive decoded value returns here, skipping the target check below.
                    if (ValueGate.unwrap(GameUtils.decode(codeTable(), 7, 3, 3268)) <= 0) {
                        return;
                    }

                } else {
                    x1 = constants()[1];
                }
            }
        }
        // Every constants()[6] ticks (11, e.g. ticks 0, 11, 22), an effect attached to an actor
        // other than the player that is not in the enemy list is handed to nextRng as well; any
        // guarded predicate that fails its guard yields false and skips this.
        if (eqZeroResult(GameUtils.tickCount() % constants()[6])
                && neNullResult(this.getTarget(this))
                && neRefResult(this.getTarget(this), GuardedAccessors.playerActor())
                && eqZeroResult(
                ValueGate.containsActor(
                        GuardedAccessors.enemyList(),
                        this.getTarget(this)) ? 1 : 0)) {
            ValueGate.nextRng(GuardedAccessors.spriteList(), this);
            ValueGate.unwrap(Lookup.nextKey());
        }
    }

    @Override
    public final void draw(ScaledGraphics g) {

        // Follow the target so attached effects move with it.
        if (neNullResult(this.getTarget(this))) {

            this.x = GameUtils.actorX(this.getTarget(this));
            this.y = Lookup.actorY(
                    this.getTarget(this));

        }
        // This local x1 is a screen position, distinct from the frame index field; the frame's x
        // offset is scaled by layer, e.g. offset 5 with layer 2 gives x + 10.
        int x1 = getX(this) + (GuardedAccessors.xOffsetOf(GuardedAccessor.framesOf(getTemplate(this))[getIndex(this)]) * getLayer(this));
        int y1 = getY(this) + ValueGate.yOffsetOf(
                GuardedAccessor.framesOf(getTemplate(this))[getIndex(this)]);
        // Only frames whose position passes GuardedAccessors.inBounds are drawn.
        if (neZeroResult(GuardedAccessors.inBounds(x1, y1) ? 1 : 0)) {

            int imageId = GuardedAccessor.imageIdOf(
                    GuardedAccessor.framesOf(getTemplate(this))[getIndex(this)]);
            int alpha;
            // Layer equal to constants()[0] draws with alpha constants()[1] and stops before
            // drawing when the first decoded value is greater; any other layer uses
            // constants()[3].
            if (eqResult(getLayer(this), constants()[0])) {
                alpha = constants()[1];
                ValueGate.unwrap(Lookup.nextKey());
                if (ValueGate.unwrap(CompareUtil.decode(codeTable(), 10, 1, 1374))
                        > ValueGate.unwrap(GuardedAccessors.decode(codeTable(), 11, 2, 3194))) {

                    return;
                }
            } else {
                alpha = constants()[3];
            }

            ValueGate.drawFrame(
                    g, imageId, x1, y1, alpha, constants()[4]);
        }
    }
}
