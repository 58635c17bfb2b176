/*
 * Caches sprite-sheet layouts and images per slot, fetches what is missing, and animates and draws
 * sprite actors from them. The static Hashtables pending (parsed SceneData) and images
 * (TimedImage) are keyed by Lookup.keyFor(slot) and shared by every instance. spawn builds a
 * sprite and adds it to GuardedAccessors.actors(); store and storeImage fill the tables as data
 * arrives. update requests what is still missing through Lookup.sendRequest and advances the
 * frame, paint draws the current frame, and evictStale and evictStaleImages drop entries left
 * unused too long. Most reads go through static accessors that return a value only when another
 * class's state() check passes.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

import valvonix.TimedImage;

public final class SpriteCache extends Actor2 {
    /**
     * Entries are read only through the decodeString helpers of several classes, each call passing
     * this table with a start index, a length and one more number.
     */
    private static final short[] OFFSETS = {560, 560, 560, 3003, 611, 611, 761, 958, 958, 261, 262, 262, 257, 277, 276, 271, 320, 1715, 1715, 964, 1408, 1408, 1408, 3060, 3060, 3060, 2181, 2181, 2181, 2306, 2306, 2306, 323, 323, 374, 2390, 1360, 1360, 2034, 2380, 2383, 2383, 2376, 2396, 2397, 2374, 2313, 1447, 1049, 1070, 1070, 1148, 1065, 1068, 1080, 1085, 1064, 1081, 1148, 1081, 1082, 1082, 1085, 1065, 1064, 1075, 1126, 3146, 1130, 1962};
    private static final int NUM_CONSTANTS = 6;
    /**
     * Filled once by initConstants: index 0 sizes slots, index 1 is the default layer, loop start
     * and one request type, index 2 is the frame step and the other request type, and indexes 4
     * and 5 are used only by mirrored drawing in paint.
     */
    private static int[] constants;
    /**
     * Indexed by slot number; update overwrites the entry with the pending sheet each tick, so
     * sprites of the same slot share one SceneData, and a slot of 20 or more throws inside
     * update's try.
     */
    private static SceneData[] slots;
    /**
     * TimedImage per slot key; start and end times in each entry drive request retries and
     * eviction.
     */
    private static Hashtable images;
    /**
     * SceneData per slot key; an entry without codes is the placeholder update inserts while a
     * sheet is requested.
     */
    private static Hashtable pending;
    /**
     * Copied from spawn's frameCount; paint draws unmirrored when it is positive and mirrored
     * otherwise.
     */
    private int frame;
    /**
     * Read only when the sprite has no deadline: an invisible sprite loses one layer per animation
     * loop, and a visible one loops forever.
     */
    private boolean visible;
    private int baseX;
    private int baseY;
    /**
     * -1 means no time limit; otherwise the Gate.now() time after which the sprite is removed when
     * its animation wraps.
     */
    private long deadline;
    private short slot;
    /**
     * Also serves as a loop counter for invisible sprites without a deadline; see update.
     */
    private byte layer;
    private TimedImage entry;
    private int frameIndex;

    static {
        // Must run before slots is allocated, because getConstants()[0] gives the array length.
        ensureConstants();
        slots = new SceneData[getConstants()[0]];
        images = new Hashtable();
        pending = new Hashtable();
    }

    public SpriteCache() {
        // Default layer and a zero deadline; spawn overwrites both before registering the sprite.
        this.layer = (byte) getConstants()[1];
        this.deadline = 0L;
    }

    /**
     * Three-way comparison returning -1, 0 or 1, e.g. compareTimes(5000, 3000) is 1; the two
     * methods below are identical.
     */
    private static int compareTimes(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static int compareStamps(long x, long y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }

    private static int compareOffsets(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    // Creates a sprite for the given sheet slot and registers it in the actor list.
    public static void spawn(short slot, int baseX, int baseY, byte layer, short durationSec, int frameCount) {
        SpriteCache sprite = new SpriteCache();
        sprite.slot = slot;
        sprite.baseX = baseX;
        sprite.baseY = baseY;
        sprite.layer = layer;
        // A negative layer takes visibility from constants[2]; any other layer takes it from
        // constants[1]. The layer value itself is kept.
        if (checkNegative(getLayer(sprite))) {
            sprite.visible = getConstants()[2] != 0;
            ValueGate.intValue(Lookup.marker());
            if (ValueGate.intValue(GameUtils.decodeString(getOffsets(), 0, 3, 528)) <= 0) {
                return;
            }
        } else {
            sprite.visible = getConstants()[1] != 0;
        }
        // A positive duration in seconds becomes an absolute deadline, e.g. 5 seconds at now=20000
        // gives 25000. Zero or negative stores -1, meaning no expiry.
        if (checkPositive(durationSec)) {
            sprite.deadline = Gate.now() + getConstants()[3] * durationSec;
            ValueGate.intValue(Lookup.marker());
            if (((-ValueGate.intValue(GameUtils.decodeString(getOffsets(), 3, 1, 2971)) ^ 0x5d) & 0x5d)
                    == ValueGate.intValue(GuardedAccessor.decodeString(getOffsets(), 4, 2, 579))) {
                return;
            }
        } else {
            sprite.deadline = -1L;
        }
        sprite.frame = frameCount;
        // Registration comes last, so the early returns above leave the sprite out of the actor
        // list.
        GuardedAccessor.addTo(GuardedAccessors.actors(), sprite);
    }

    public static void store(short slot, byte[] data) {
        // Proceeds only when checkNull reports the pending entry's codes as null, as for the
        // placeholder update inserts; a sheet that already has codes is never replaced here.
        if (checkNull(GameUtils.codesOf((SceneData) GuardedAccessors.get(getPending(), Lookup.keyFor(slot))))) {
            new SceneData();
            SceneData sheet = loadSheet(slot, data);
            // The parsed result may be null on a read error. It is stored under the slot key
            // only when present.
            if (sheet != null) {
                GuardedAccessors.put(getPending(), Lookup.keyFor(slot), sheet);
            }
            ValueGate.intValue(Lookup.marker());
        }
    }

    private static boolean isNegative(int x) {
        return x < 0;
    }

    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }

    private static boolean isNull(Object x) {
        return x == null;
    }

    public static void evictStale() {
        try {
            // Walks every pending key and drops sheets whose timestamp is more than 600000 ms (ten
            // minutes) old; update sets that timestamp when it requests a sheet.
            Enumeration keys = FieldGate.keys(getPending());
            ValueGate.intValue(Lookup.marker());
            if (-ValueGate.intValue(GuardedAccessor.decodeString(getOffsets(), 6, 1, 729))
                    >= ValueGate.intValue(CompareUtil.decodeString(getOffsets(), 7, 2, 926))) {
                return;
            }
            while (!checkZero(Gate.hasMore(keys) ? 1 : 0)) {
                String key = (String) GameUtils.next(keys);
                SceneData sheet = (SceneData) GuardedAccessors.get(getPending(), key);
                // checkTimes returns 1 only for a strictly larger age, e.g. an age of 600001 ms
                // removes the entry and 600000 keeps it.
                if (checkPositive(checkTimes(Gate.now() - FieldGate.timestampOf(sheet), 600000L))) {
                    GameUtils.remove(getPending(), key);
                    ValueGate.intValue(Lookup.marker());
                }
            }
        } catch (Exception e) {
            return;
        }
        ValueGate.intValue(Lookup.marker());
    }

    public static void storeImage(short slot, byte[] data) {
        TimedImage found = (TimedImage) GuardedAccessors.get(getImages(), Lookup.keyFor(slot));
        TimedImage cached = found;
        // Creates the cache entry on first arrival so the image is stored even if no sprite has
        // asked for it yet.
        if (checkNull(found)) {
            cached = new TimedImage();
            GuardedAccessors.put(getImages(), Lookup.keyFor(slot), cached);
            ValueGate.intValue(Lookup.marker());
        }
        // Replaces any earlier image for the slot; decodeImage may yield null, which update treats
        // as still missing.
        cached.image = decodeImage(data);
        // When the settings flag is zero, the raw bytes are also saved as a record named from a
        // decoded prefix plus the slot number, which update can read back with readRecord.
        if (checkZero(GuardedAccessor.flagOf(Gate.settings()))) {
            Lookup.saveRecord(GuardedAccessor.asString(GuardedAccessors.append(new StringBuilder(Lookup.decodeString(getOffsets(),
                    9, 8, 352)), slot)), data);
        }
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    // Reads regions, blocks and frame codes of a sprite sheet; any read error yields null.
    private static SceneData parseSheet(short slot, byte[] data) {
        // Reads, in order: a byte count of layers, each with one skipped byte and four fields for
        // source x, y, width and height; a short count of blocks, each with a byte part count and
        // that many (short x, short y, byte frame id) triples; then a short count of frame codes
        // and the codes.
        SceneData sceneData;
        DataInputStream in;
        int i;
        int j;
        try {
            sceneData = new SceneData();
            in = new DataInputStream(new ByteArrayInputStream(data));
            // A negative count makes the allocation throw, which the catch turns into a null
            // result.
            sceneData.layers = new Frame2[GameUtils.readByte(in)];
            i = getConstants()[1];
            ValueGate.intValue(Lookup.marker());
            if (-ValueGate.intValue(GameUtils.decodeString(getOffsets(), 17, 2, 1683)) >= 0) {
                return null;
            }
            while (!checkAtLeast(i, GuardedAccessor.layersOf(sceneData).length)) {
                GuardedAccessor.layersOf(sceneData)[i] = new Frame2();
                // This byte is read and discarded to keep the stream aligned with the next field.
                GameUtils.readByte(in);
                ValueGate.intValue(Lookup.marker());
                GuardedAccessor.layersOf(sceneData)[i].sourceX = FieldGate.readField(in);
                GuardedAccessor.layersOf(sceneData)[i].sourceY = FieldGate.readField(in);
                GuardedAccessor.layersOf(sceneData)[i].width = FieldGate.readField(in);
                GuardedAccessor.layersOf(sceneData)[i].height = FieldGate.readField(in);
                i++;
            }
            sceneData.blocks = new Block2[Lookup.readShort(in)];
            i = getConstants()[1];
            ValueGate.intValue(Lookup.marker());
            if (((-ValueGate.intValue(GuardedAccessor.decodeString(getOffsets(), 19, 1, 996)) ^ 0x33) & 0x33)
                    >= ValueGate.intValue(GameUtils.decodeString(getOffsets(), 20, 3, 1440))) {
                return null;
            }
            while (!checkAtLeast(i, GameUtils.blocksOf(sceneData).length)) {
                GameUtils.blocksOf(sceneData)[i] = new Block2();
                // The three per-block arrays share length nc, so index j refers to the same part
                // in each.
                byte nc = GameUtils.readByte(in);
                GameUtils.blocksOf(sceneData)[i].offsetX = new short[nc];
                GameUtils.blocksOf(sceneData)[i].offsetY = new short[nc];
                GameUtils.blocksOf(sceneData)[i].frameIds = new byte[nc];
                j = getConstants()[1];
                ValueGate.intValue(Lookup.marker());
                if (ValueGate.intValue(CompareUtil.decodeString(getOffsets(), 23, 3, 3028)) <= 0) {
                    return null;
                }
                while (!checkAtLeast(j, nc)) {
                    Gate.offsetXOf(GameUtils.blocksOf(sceneData)[i])[j] = Lookup.readShort(in);
                    FieldGate.offsetYOf(GameUtils.blocksOf(sceneData)[i])[j] = Lookup.readShort(in);
                    FieldGate.frameIdsOf(GameUtils.blocksOf(sceneData)[i])[j] = GameUtils.readByte(in);
                    j++;
                }
                i++;
            }
            short fc = Lookup.readShort(in);
            sceneData.codes = new short[fc];
            j = getConstants()[1];
            ValueGate.intValue(Lookup.marker());
            while (!checkAtLeast(j, fc)) {
                // Each code is a block index into blocks; paint range-checks it before use.
                GameUtils.codesOf(sceneData)[j] = Lookup.readShort(in);
                j++;
            }
        } catch (Exception e) {
            // Any exception, including a negative array size, discards the partly built sheet
            // rather than returning it.
            return null;
        }
        return sceneData;
    }

    public static void evictStaleImages() {
        try {
            // Drops images whose endTime is more than 60000 ms old; update refreshes endTime on
            // every tick a sprite shows the image, so only images unused for over a minute go.
            Enumeration keys = FieldGate.keys(getImages());
            ValueGate.intValue(Lookup.marker());
            if (ValueGate.intValue(GuardedAccessors.decodeString(getOffsets(), 26, 3, 2213))
                    < ValueGate.intValue(CompareUtil.decodeString(getOffsets(), 29, 3, 2338))) {
                return;
            }
            while (!checkZero(Gate.hasMore(keys) ? 1 : 0)) {
                String key = (String) GameUtils.next(keys);
                TimedImage cached = (TimedImage) GuardedAccessors.get(getImages(), key);
                if (checkPositive(checkStamps(Gate.now() - ValueGate.endTimeOf(cached), 60000L))) {
                    GameUtils.remove(getImages(), key);
                    ValueGate.intValue(Lookup.marker());
                }
            }
        } catch (Exception e) {
            return;
        }
        ValueGate.intValue(Lookup.marker());
        if (ValueGate.intValue(GameUtils.decodeString(getOffsets(), 32, 2, 355)) < 0) {
        }
    }

    private static boolean isPositive(int x) {
        return x > 0;
    }

    private SceneData currentSlot() {
        // Valid only after update has stored this sprite's sheet in slots; before that it reads
        // whatever the last sprite of the same slot left there.
        return getSlots()[getSlot(this)];
    }

    private static boolean isNotPositive(int x) {
        return x <= 0;
    }

    private static void initConstants() {
        // Index 1 computes 0 or a bitmask of 0x2d from a decoded value; indexes 2 and 4 come
        // straight from decoded values.
        constants = new int[NUM_CONSTANTS];
        getConstants()[0] = 20;
        getConstants()[1] = (-ValueGate.intValue(GuardedAccessors.decodeString(getOffsets(), 34, 1, 342))
                ^ 0x2d) & 0x2d;
        getConstants()[2] = ValueGate.intValue(GuardedAccessors.decodeString(getOffsets(), 35, 1, 2422));
        // evaluates to 1000, the milliseconds per second of a sprite's lifetime
        getConstants()[3] = -21528 & 0x57ff;
        getConstants()[4] = ValueGate.intValue(GameUtils.decodeString(getOffsets(), 36, 2, 1392));
        getConstants()[5] = 24;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    public static int[] getConstants() {
        // Returns null when ValueGate.state() is positive; every caller indexes the result
        // directly and would then throw NullPointerException.
        return ValueGate.state() <= 0 ? constants : null;
    }

    public static void ensureConstants() {
        // The static initializer relies on this to fill constants before slots is sized.
        if (GuardedAccessors.state() < 0) {
            initConstants();
        }
    }

    /**
     * This and the following static accessors each return the field, result or comparison only
     * when the named class's state() passes its test (< 0, <= 0 or >= 0, differing per method) and
     * a neutral 0, false or null otherwise; drawRegion likewise draws only when its test passes.
     */
    public static int getFrame(Object object) {
        return ValueGate.state() < 0 ? ((SpriteCache) object).frame : 0;
    }

    public static boolean isVisible(Object object) {
        return FieldGate.state() >= 0 ? ((SpriteCache) object).visible : false;
    }

    public static boolean checkAtLeast(int i, int n) {
        return Gate.state() < 0 ? isAtLeast(i, n) : false;
    }

    public static byte getLayer(Object object) {
        return GuardedAccessors.state() < 0 ? ((SpriteCache) object).layer : (byte) 0;
    }

    public static int checkStamps(long a, long b) {
        return Gate.state() < 0 ? compareStamps(a, b) : 0;
    }

    public static long getDeadline(Object object) {
        return ValueGate.state() < 0 ? ((SpriteCache) object).deadline : 0L;
    }

    public static SceneData loadSheet(short slot, Object object) {
        // Casts the payload to byte[] and parses it; a non-byte[] object throws ClassCastException
        // here, outside parseSheet's catch.
        return GuardedAccessor.state() <= 0 ? parseSheet(slot, (byte[]) object) : null;
    }

    public static TimedImage getEntry(Object object) {
        return GameUtils.state() <= 0 ? ((SpriteCache) object).entry : null;
    }

    public static Hashtable getPending() {
        return CompareUtil.state() < 0 ? pending : null;
    }

    public static int getFrameIndex(Object object) {
        return GuardedAccessors.state() < 0 ? ((SpriteCache) object).frameIndex : 0;
    }

    public static short[] getOffsets() {
        return Gate.state() <= 0 ? OFFSETS : null;
    }

    public static void drawRegion(Object object, Object image, int sx, int sy, int w, int h, int transform, int dx, int dy, int anchor) {
        // Forwards every argument unchanged to ScaledGraphics.drawRegion2, casting the image to an
        // lcdui Image.
        if (ValueGate.state() <= 0) {
            ((ScaledGraphics) object).drawRegion2((Image) image, sx, sy, w, h, transform, dx, dy, anchor);
        }
    }

    public static SceneData getCurrentSlot(Object object) {
        return ValueGate.state() < 0 ? ((SpriteCache) object).currentSlot() : null;
    }

    public static boolean checkZero(int i) {
        return Gate.state() < 0 ? isZero(i) : false;
    }

    public static boolean checkNotPositive(int i) {
        return GuardedAccessor.state() < 0 ? isNotPositive(i) : false;
    }

    public static int checkTimes(long a, long b) {
        return GuardedAccessor.state() < 0 ? compareTimes(a, b) : 0;
    }

    public static short getSlot(Object object) {
        return CompareUtil.state() < 0 ? ((SpriteCache) object).slot : (short) 0;
    }

    public static int getBaseX(Object object) {
        return CompareUtil.state() <= 0 ? ((SpriteCache) object).baseX : 0;
    }

    public static Image decodeImage(Object object) {
        // Delegates to ImageDecoder.decode on the raw bytes; store and update both use this path.
        return GameUtils.state() <= 0 ? ImageDecoder.decode((byte[]) object) : null;
    }

    public static int getBaseY(Object object) {
        return GameUtils.state() <= 0 ? ((SpriteCache) object).baseY : 0;
    }

    public static Hashtable getImages() {
        return Gate.state() <= 0 ? images : null;
    }

    public static boolean checkNull(Object o) {
        return Gate.state() < 0 ? isNull(o) : false;
    }

    public static int checkOffsets(long a, long b) {
        return GuardedAccessor.state() < 0 ? compareOffsets(a, b) : 0;
    }

    public static boolean checkNotNull(Object o) {
        return FieldGate.state() >= 0 ? isNotNull(o) : false;
    }

    public static SceneData[] getSlots() {
        return Gate.state() < 0 ? slots : null;
    }

    public static boolean checkNonZero(int i) {
        return GameUtils.state() < 0 ? isNonZero(i) : false;
    }

    public static boolean checkPositive(int i) {
        return GameUtils.state() <= 0 ? isPositive(i) : false;
    }

    public static boolean checkNegative(int i) {
        return CompareUtil.state() <= 0 ? isNegative(i) : false;
    }

    @Override
    public final void update() {
        try {
            // Re-reads the pending sheet each tick, so a sheet parsed by store replaces the
            // placeholder on the next update.
            getSlots()[getSlot(this)] = (SceneData) GuardedAccessors.get(getPending(), Lookup.keyFor(getSlot(this)));
            // No entry at all: insert an empty placeholder so store will accept data, stamp it,
            // and request the sheet with type constants[2].
            if (checkNull(getSlots()[getSlot(this)])) {
                getSlots()[getSlot(this)] = new SceneData();
                GuardedAccessors.put(getPending(), Lookup.keyFor(getSlot(this)), getSlots()[getSlot(this)]);
                ValueGate.intValue(Lookup.marker());
                getCurrentSlot(this).timestamp = Gate.now();
                Lookup.sendRequest(Lookup.client(), (byte) getConstants()[2], getSlot(this));
                ValueGate.intValue(Lookup.marker());
                if (((-ValueGate.intValue(CompareUtil.decodeString(getOffsets(), 38, 1, 2002)) ^ 0x27) & 0x27) != 0) {
                    return;
                }
            } else if (checkNull(GameUtils.codesOf(getCurrentSlot(this)))
                    && checkPositive(checkOffsets(Gate.now() - GameUtils.timestampOf(getCurrentSlot(this)), 3000L))) {
                // Reached when the placeholder still lacks codes and more than 3000 ms passed
                // since the last request, e.g. requested at 10000 and retried on the first tick
                // after 13000.
                getCurrentSlot(this).timestamp = Gate.now();
                Lookup.sendRequest(Lookup.client(), (byte) getConstants()[2], getSlot(this));
            }
            // The image is looked up only once the sheet has codes, so sheet and image are
            // requested in that order.
            if (checkNotNull(GameUtils.codesOf(getCurrentSlot(this)))) {
                this.entry = (TimedImage) GuardedAccessors.get(getImages(), Lookup.keyFor(getSlot(this)));
                if (checkNull(getEntry(this))) {
                    this.entry = new TimedImage();
                    GuardedAccessors.put(getImages(), Lookup.keyFor(getSlot(this)), getEntry(this));
                    ValueGate.intValue(Lookup.marker());
                    // Tries the locally saved record first; only if decoding yields no image is a
                    // network request made.
                    getEntry(this).image = decodeImage(GuardedAccessor.readRecord(GuardedAccessor.asString(GuardedAccessors.append(new StringBuilder(GuardedAccessor.decodeString(getOffsets(), 39, 8, 2345)), getSlot(this)))));
                    if (checkNull(GameUtils.imageOf(getEntry(this)))) {
                        getEntry(this).startTime = Gate.now();
                        // Image requests use type constants[1], distinguishing them from sheet
                        // requests, which use constants[2].
                        Lookup.sendRequest(Lookup.client(), (byte) getConstants()[1], getSlot(this));
                        ValueGate.intValue(Lookup.marker());
                    }
                } else if (checkNull(GameUtils.imageOf(getEntry(this)))
                        && checkPositive(checkOffsets(Gate.now() - FieldGate.startTimeOf(getEntry(this)), 6000L))) {
                    // Retries the image request after more than 6000 ms without an image, using
                    // the entry's startTime.
                    getEntry(this).startTime = Gate.now();
                    Lookup.sendRequest(Lookup.client(), (byte) getConstants()[1], getSlot(this));
                }
            }
            if (checkNotNull(getEntry(this))) {
                if (checkNotNull(GameUtils.imageOf(getEntry(this)))) {
                    if (checkNotNull(GameUtils.codesOf(getCurrentSlot(this)))) {
                        // Advances by constants[2] each tick; reaching codes.length means one loop
                        // of the animation has finished.
                        this.frameIndex = getFrameIndex(this) + getConstants()[2];
                        if (checkAtLeast(getFrameIndex(this), GameUtils.codesOf(getCurrentSlot(this)).length)) {
                            if (checkNonZero(checkOffsets(getDeadline(this), -1L))) {
                                // With a deadline, the wrap either removes an expired sprite
                                // (deadline - now <= 0) or restarts at frame constants[1].
                                if (checkNotPositive(checkOffsets(getDeadline(this) - Gate.now(), 0L))) {
                                    ValueGate.removeFrom(GuardedAccessors.actors(), this);
                                    ValueGate.intValue(Lookup.marker());
                                    ValueGate.intValue(Lookup.marker());
                                    if (-ValueGate.intValue(Lookup.decodeString(getOffsets(), 47, 1, 1415)) >= 0) {
                                        return;
                                    }
                                } else {
                                    this.frameIndex = getConstants()[1];
                                    ValueGate.intValue(Lookup.marker());
                                    if (ValueGate.intValue(GuardedAccessor.decodeString(getOffsets(), 67, 1, 3178)) == 4) {
                                        return;
                                    }
                                }
                            } else if (checkZero(isVisible(this) ? 1 : 0)) {
                                // Without a deadline an invisible sprite loses one layer per loop
                                // and is removed once the layer reaches zero or less, e.g. layer 3
                                // with a step of 1 plays three loops.
                                this.layer = (byte) (getLayer(this) - getConstants()[2]);
                                if (checkNotPositive(getLayer(this))) {
                                    ValueGate.removeFrom(GuardedAccessors.actors(), this);
                                    ValueGate.intValue(Lookup.marker());
                                    ValueGate.intValue(Lookup.marker());
                                    if (((-ValueGate.intValue(FieldGate.decodeString(getOffsets(), 68, 1, 1098)) ^ 0x10) & 0x10)
                                            != ((-ValueGate.intValue(GameUtils.decodeString(getOffsets(), 69, 1, 1930)) ^ 5) & 5)) {
                                        return;
                                    }
                                } else {
                                    this.frameIndex = getConstants()[1];
                                }
                            } else {
                                // Visible sprites without a deadline loop indefinitely.
                                this.frameIndex = getConstants()[1];
                            }
                        }
                        // Refreshed on every tick that has both image and codes, keeping
                        // evictStaleImages from dropping an image in use.
                        getEntry(this).endTime = Gate.now();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a slot outside slots, is logged with a decoded prefix and
            // the exception text, and update then returns; the next tick tries again.
            GuardedAccessor.log(Gate.logger(), GuardedAccessor.asString(Gate.append(new StringBuilder(GuardedAccessor.decodeString(getOffsets(), 48, 19, 1116)), GuardedAccessor.describe(e))));
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Draws nothing until update has both an image and a parsed sheet with codes.
        if (checkNotNull(getEntry(this))) {
            if (checkNotNull(GameUtils.imageOf(getEntry(this)))) {
                if (checkNotNull(GameUtils.codesOf(getCurrentSlot(this)))) {
                    short[] codes = GameUtils.codesOf(getCurrentSlot(this));
                    Block2[] blocks = GameUtils.blocksOf(getCurrentSlot(this));
                    int index = getFrameIndex(this);
                    // frameIndex can sit past the end after update removes the sprite or when a
                    // newer sheet has fewer codes, so out-of-range values skip the frame instead
                    // of throwing.
                    if (index < 0 || index >= codes.length || blocks == null) {
                        return;
                    }
                    // The frame code selects a block; a code outside blocks skips the frame.
                    short code = codes[index];
                    if (code < 0 || code >= blocks.length || blocks[code] == null) {
                        return;
                    }
                    Block2 block = blocks[code];
                    Frame2[] layers = GuardedAccessor.layersOf(getCurrentSlot(this));
                    if (layers == null) {
                        return;
                    }
                    int i = getConstants()[1];
                    ValueGate.intValue(Lookup.marker());
                    // Draws each part of the block, taking the frame id, x offset and y offset at
                    // the same index.
                    for (; !checkAtLeast(i, Gate.offsetXOf(block).length); i++) {
                        byte frameId = FieldGate.frameIdsOf(block)[i];
                        // Parts whose frame id has no layer are skipped individually, so the rest
                        // of the block still draws.
                        if (frameId < 0 || frameId >= layers.length || layers[frameId] == null) {
                            continue;
                        }
                        Frame2 frame = layers[frameId];
                        // A positive frame adds the x offset with transform constants[1] and
                        // anchor constants[0]; otherwise it subtracts the offset with transform
                        // constants[4] and anchor constants[5], mirroring around baseX, e.g. baseX
                        // 100 and offset 12 give 112 or 88. Both subtract constants[2] from y.
                        if (checkPositive(getFrame(this))) {
                            drawRegion(g, GameUtils.imageOf(getEntry(this)), FieldGate.sourceXOf(frame), GameUtils.sourceYOf(frame), Gate.widthOf(frame), GuardedAccessors.heightOf(frame), getConstants()[1], getBaseX(this) + Gate.offsetXOf(block)[i], (getBaseY(this) + FieldGate.offsetYOf(block)[i]) - getConstants()[2], getConstants()[0]);
                            ValueGate.intValue(Lookup.marker());
                        } else {
                            drawRegion(g, GameUtils.imageOf(getEntry(this)), FieldGate.sourceXOf(frame), GameUtils.sourceYOf(frame), Gate.widthOf(frame), GuardedAccessors.heightOf(frame), getConstants()[4], getBaseX(this) - Gate.offsetXOf(block)[i], (getBaseY(this) + FieldGate.offsetYOf(block)[i]) - getConstants()[2], getConstants()[5]);
                        }
                    }
                }
            }
        }
    }
}
