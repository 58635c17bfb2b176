/*
 * Holds one world object's position, combat stats and timing as public fields, plus static lists
 * and flags shared by every actor. clearAll empties both scene lists and drops the player.
 * levelFor maps a value to a level through Settings.levels. move, reset and refresh stamp
 * lastUpdate with the wall clock, and draw paints a box anchored at the actor's feet.
 */
package app.store;

/** A character or object on the map: position, stats, state, and its speech-bubble menu. */
public class Actor {
    public static int ackCount;
    public Attachment[] attachments;
    public static boolean autoFight;
    public short[] bits;
    public short body;
    public Cell3 cell;
    public short classId;
    public int combo;
    public boolean dead;
    public static boolean debug;
    public byte direction;
    public static boolean dirty;
    public static boolean enabled;
    public int experience;
    public boolean flying;
    public short frame;
    public int gold;
    public int guard;
    public int halfHeight;
    public Handle handle;
    public short headPart;
    public int height;
    public static boolean hidden;
    public int hp;
    public int id;
    public boolean invisible;
    public NamedVector items;
    public byte kind;
    public long lastTime;
    public long lastUpdate;
    public Layout layout;
    public int level;
    public static int levelCap;
    public static boolean locked;
    public int mana;
    public static int maxLevel;
    public Actor2 menu;
    public Mover mover;
    public static boolean moving;
    public Cell3 nextCell;
    public Note note;
    public Actor[] party;
    public static boolean paused;
    public int posX;
    public int power;
    public short priority;
    public NamedVector records;
    public MoveResult result;
    public int score;
    public boolean selected;
    public Session session;
    public static boolean showEffects;
    public static boolean showHp;
    public static boolean showShadows;
    public int[] skills;
    public static boolean sleeping;
    public Cell3 slot;
    public ItemSlot[] slots;
    public int sortKey;
    public int spacing;
    public int speed;
    public static boolean started;
    public Actor target;
    public long timeStamp;
    public long timer;
    public static int total;
    public short weapon;
    public int width;
    public int posY;
    public int span;
    public int delay;
    public Object state;
    public int flags;
    private int handleIndex;
    public Attachment attachment;
    public static NamedVector enemies;
    /** The world's actors: the player first, then the NPCs. */
    public static NamedVector list = new NamedVector();
    public int halfWidth;

    /** The player's actor. */
    public static Actor current() {
        return Settings.player;
    }

    /**
     * Resets the player, this class's list, Actor2.list and total in one step, so none of them
     * still refers to the old world.
     */
    public static void clearAll() {
        Settings.player = null;
        list.removeAllElements();
        Actor2.list.removeAllElements();
        total = 0;
    }

    /** The level a value reaches against the thresholds in Settings.levels. */
    public static int levelFor(int value) {
        // Counts the leading thresholds the value meets, stopping at the first it misses, then
        // clamps to maxLevel when that is positive. With thresholds {0, 100, 300}, a value of 150
        // gives 2, or 1 if maxLevel is 1; a null table gives 0.
        int[] steps = Settings.levels;
        int level = 0;
        while (steps != null && level < steps.length && value >= steps[level])
            level++;
        return maxLevel > 0 && level > maxLevel ? maxLevel : level;
    }

    public void attach(Handle handle, int index) {
        setHandle(handle, index);
        dirty = true;
    }

    public void setHandle(Handle handle, int index) {
        this.handle = handle;
        handleIndex = index;
    }

    /**
     * Boxes style as the state so getState returns it, narrows kind to a byte, and stores the tick
     * as lastUpdate rather than the clock.
     */
    public void applyState(int tick, int kind, boolean active, int style) {
        state = new Integer(style);
        this.kind = (byte) kind;
        selected = active;
        lastUpdate = tick;
    }

    /**
     * Only with face set and a changed x does direction become -1 for a smaller x or 1 for a
     * larger one; otherwise the old direction stays.
     */
    public void move(int x, int y, boolean face, int speed) {
        if (face && x != posX)
            direction = (byte) (x < posX ? -1 : 1);
        posX = x;
        posY = y;
        this.speed = speed;
        lastUpdate = System.currentTimeMillis();
    }

    public boolean matches(Tile tile) {
        return tile != null && tile.posX == posX && tile.posY == posY;
    }

    public Note find(Sheet sheet) {
        return note != null && note.sheet == sheet ? note : null;
    }

    public Actor resolve() {
        return target != null ? target : this;
    }

    public int getHealth() {
        return hp;
    }

    public int getLevel() {
        return level;
    }

    /** The state as a number: 0 without one. */
    public int getState() {
        // Any non-Integer state counts as 1, so a String state gives 1 while new Integer(7) gives
        // 7.
        return state instanceof Integer ? ((Integer) state).intValue() : state == null ? 0 : 1;
    }

    public boolean isAlive() {
        return !dead && hp > 0;
    }

    public boolean isActive() {
        return !dead && !invisible && state != null;
    }

    public void refresh() {
        lastUpdate = System.currentTimeMillis();
    }

    /**
     * Clears state, death, target and selection but keeps hp, position and stats; isActive stays
     * false until a new state is set.
     */
    public void reset() {
        state = null;
        dead = false;
        target = null;
        selected = false;
        refresh();
    }

    public void update() {
        timer++;
    }

    /**
     * Fills a width by height box whose bottom centre sits at (posX, posY), in one colour when
     * selected and another otherwise.
     */
    public void draw(ScaledGraphics g) {
        if (invisible)
            return;
        g.setColor2(selected ? 0xF0C040 : 0x808080);
        g.fillRect2(posX - width / 2, posY - height, width, height);
    }

    public void draw(ScaledGraphics g, int x, int y) {
        g.translate2(x, y);
        draw(g);
        g.translate2(-x, -y);
    }

    /** The health bar over the actor, at (x, y). */
    public void drawLabel(ScaledGraphics g, int x, int y) {
        // Width falls back to 20 when not positive; the red fill is hp * full / (hp + power),
        // capped at full, so hp 30, power 10 and width 40 give 30 pixels.
        int full = width > 0 ? width : 20;
        g.setColor2(0x400000);
        g.fillRect2(x - full / 2, y, full, 3);
        g.setColor2(0xE02020);
        g.fillRect2(x - full / 2, y, hp <= 0 ? 0 : Math.min(full, hp * full / Math.max(1, hp + power)), 3);
    }
}
