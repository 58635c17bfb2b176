/*
 * SpriteMap holds one sprite's animation data: cell source rectangles, cell groups of positioned
 * parts, a tile sequence that drives playback, and up to three frame tables. A constructor looks
 * up bytes kept for the sprite's name in a shared holder, or registers an empty holder and asks
 * the loader for them. When bytes are present, parseFrames reads them into the fields. updateFrame
 * then steps frameIndex through tileIds according to state and picks currentCell, and the four
 * draw methods render the parts of a group from the cached image, clipped to the image bounds and
 * optionally mirrored. Every call goes through static bridges that forward only when their guard
 * allows, and the constants table built at class load must exist before any instance is made.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

/**
 * Instances are mutable; playback fields change on every updateFrame call, and the parsed arrays
 * are replaced whenever a parse reaches them.
 */
public final class SpriteMap {
    /**
     * Shared by all instances and created in the static initializer only after the constants table
     * has been filled.
     */
    public static PropertyMap cache;
    /**
     * Ten entries filled once by initConstants. Entries 0, 1 and 5 to 8 are the literals 4, 0, 5,
     * 6, 7 and 8, and the rest are parsed at class load. Entry 1 (zero) is the start index, zero
     * state and false value used throughout. Entry 0 (four) sizes frameData and bytesTable.
     * Entries 4 to 8 double as section numbers in parseFrames.
     */
    private static int[] constants;
    
    /**
     * Read only through getShortTable, and handed with an offset, a length and a number to the
     * decode helpers of the other classes; each call site passes its own offset.
     */
    private static final short[] shortTable = { 642, 2411, 2918, 2173, 1941, 1941, 1701, 1998, 1998, 592, 592, 2146, 3089, 3089, 3089, 2971, 2971, 2971, 384, 384, 646, 1814, 1814, 1814, 752, 2153, 1058, 1058, 1733, 1733, 1733, 1269, 604, 3182, 1805, 1805, 1805, 1482, 1271, 1826, 1813, 1813, 1863, 1827, 1798, 1811, 1798, 1844, 1804, 1806, 1803, 1803, 1826, 1793, 1793, 1863, 1863, 1815, 1798, 1806, 1801, 1811, 1829, 1800, 1811, 1811, 1800, 1802, 1826, 1793, 1793, 1885, 2318, 3188, 3188, 3188, 2723, 2723, 2723, 982, 1964, 1498, 1517, 1517, 1471, 1499, 1534, 1515, 1534, 1484, 1524, 1526, 1523, 1523, 1498, 1529, 1529, 1471, 1471, 1519, 1534, 1526, 1521, 1515, 1501, 1520, 1515, 1515, 1520, 1522, 1498, 1529, 1529, 1445, 422, 422, 1124, 1124, 580 };
    
    /**
     * Values of the tile section numbered 6, copied out of spriteE in parseFrames when
     * collectSections is set.
     */
    public byte[] tileExtras;
    
    /**
     * Values of the tile section whose number equals constants[4], copied out of spriteC when
     * collectSections is set.
     */
    public byte[] tileFlags;
    
    public NamedVector cellGroups = new NamedVector();
    
    /**
     * Values of the tile section whose number equals constants[2], copied out of spriteB when
     * collectSections is set.
     */
    public byte[] cellData;
    
    /**
     * First entry of tileIds, taken after the tile list is read and only when collectSections is
     * set.
     */
    public byte modeCode;
    
    /**
     * Values of tile section 7. When that section is missing or empty, parseFrames replaces it
     * with a zero-filled array of GameUtils.getBufferSize(this) bytes.
     */
    public byte[] cellSrc;
    
    /**
     * Set to constants[9] != 0 at the end of parseFrames, after all three frame tables have been
     * read, so it is set only by a parse that gets that far.
     */
    public boolean reverse;
    
    /**
     * The tile value at index constants[2] of tileIds, taken only when collectSections is set.
     */
    public byte flags;
    
    /**
     * Values of tile section 4, which is the number held in constants[0].
     */
    public byte[] cellIndex;
    
    /**
     * The whole tile sequence, separators included, with each entry read as a 16-bit value and
     * narrowed to a byte. updateFrame walks frameIndex through it, and each entry it lands on
     * becomes currentCell, the index of the cell group to draw.
     */
    public byte[] tileIds;
    
    /**
     * Values of tile section 5, copied out of spriteD.
     */
    public byte[] cellAux;
    
    /**
     * False from every constructor except the timed one, which stores its last argument here.
     */
    public boolean looping;
    
    /**
     * Set by updateFrame when the tile sequence wraps in some states, or when the end time has
     * passed in another. No method here resets it.
     */
    public boolean finished;
    
    /**
     * Zero unless the timed or the section-collecting constructor supplies a value.
     */
    public short width;
    
    /**
     * Values of tile section 8. Like cellSrc, it becomes a zero-filled array of
     * GameUtils.getBufferSize(this) bytes when that section is missing or empty.
     */
    public byte[] cellRef;
    
    /**
     * The tile value at index constants[4] of tileIds, taken only when collectSections is set.
     */
    public byte lengthCode;
    
    /**
     * Stored from the third argument of the timed constructor.
     */
    public int frameCount;
    
    /**
     * Holds the raw argument when that argument is exactly -1 or 0; for any other value it holds
     * the absolute start time computed in the timed constructor.
     */
    public long startTime;
    
    public long endTime;
    
    /**
     * spriteA to spriteG are staging lists, one per tile section, filled only while
     * collectSections is set. A takes section 7, B the section equal to constants[2], C the
     * section equal to constants[4], D section 5, E section 6, F section 8 and G section 4.
     * parseFrames copies each into its byte array and then releases it.
     */
    private NamedVector spriteA;
    
    private NamedVector spriteB;
    
    /**
     * Playback mode. The timed constructor or setState derives it from a start time; the other
     * constructors leave it at zero. updateFrame chooses its stepping rule by comparing it with 0
     * and with three parsed values.
     */
    private byte state;
    
    /**
     * When true, parseFrames splits tileIds into sections at each separator value and fills the
     * per-section arrays. Only the two-argument constructor sets it.
     */
    private boolean collectSections;
    
    private NamedVector spriteC;
    
    /**
     * Four entries. parseFrames first derives them from the frame table lengths minus 7, then
     * overwrites them with bytes read after the tables.
     */
    private byte[] bytesTable;
    
    private NamedVector spriteD;
    
    private NamedVector spriteE;
    
    /**
     * Four slots. parseFrames fills slots 0, constants[9] and constants[4], each with a
     * length-prefixed byte table read from the sprite data.
     */
    private byte[][] frameData;
    
    /**
     * Time at which the current active period ends: the current time plus the frame count at the
     * moment setActive switched the sprite on. updateFrame compares it with the clock.
     */
    private long timestamp;
    
    /**
     * Group index drawn by drawCells and drawCellsMirrored, copied from tileIds[frameIndex] on
     * each step of updateFrame.
     */
    private byte currentCell;
    
    private NamedVector spriteF;
    
    private NamedVector spriteG;
    
    /**
     * While true, updateFrame does not step the sequence, and drawCells and drawCellsMirrored draw
     * nothing; updateFrame clears it once timestamp has passed.
     */
    private boolean active;
    
    /**
     * Source rectangles, indexed by each part's cell index. parseFrames sets this to null before
     * reading, so it stays null or partly filled when a parse fails early.
     */
    public CellInfo[] cells;
    
    /**
     * Current position in tileIds. It starts at zero and goes back to zero each time updateFrame
     * passes the end of the list.
     */
    private byte frameIndex;
    public byte[] data;
    public byte count;
    public long stamp;
    public byte tileKind;
    public boolean mirrored;
    public byte[] pixels;
    public byte[] mask;
    public int bufferSize;
    
    static {
        // Constants must be ready before the cache and before any instance, because every
        // constructor and parse step indexes getConstants().
        callInitConstants();
        cache = new PropertyMap();
    }
    
    /**
     * Builds an empty sprite: section lists, a four-slot frameData and a four-entry bytesTable,
     * with width, state and looping at zero or false. Unlike the other two constructors, it does
     * no parsing.
     */
    public SpriteMap() {
        new NamedVector();
        this.frameData = new byte[getConstants()[0]][];
        new NamedVector();
        this.width = (short) getConstants()[1];
        this.state = (byte) getConstants()[1];
        this.bytesTable = new byte[getConstants()[0]];
        this.looping = getConstants()[1] != 0;
        this.spriteB = new NamedVector();
        this.spriteC = new NamedVector();
        this.spriteG = new NamedVector();
        this.spriteD = new NamedVector();
        this.spriteE = new NamedVector();
        this.spriteA = new NamedVector();
        this.spriteF = new NamedVector();
        new NamedVector();
    }
    
    /**
     * Timed sprite: it stores width, start time, frame count and looping, parses whatever bytes
     * are cached for it, then chooses state from the start time.
     */
    public SpriteMap(final short spriteWidth, final long spriteStartTime, final int spriteCurrentCell, final boolean spriteLooping) {
        new NamedVector();
        this.frameData = new byte[getConstants()[0]][];
        new NamedVector();
        this.width = (short) getConstants()[1];
        this.state = (byte) getConstants()[1];
        this.bytesTable = new byte[getConstants()[0]];
        this.looping = getConstants()[1] != 0;
        this.spriteB = new NamedVector();
        this.spriteC = new NamedVector();
        this.spriteG = new NamedVector();
        this.spriteD = new NamedVector();
        this.spriteE = new NamedVector();
        this.spriteA = new NamedVector();
        this.spriteF = new NamedVector();
        new NamedVector();
        this.width = spriteWidth;
        this.startTime = spriteStartTime;
        this.frameCount = spriteCurrentCell;
        this.looping = spriteLooping;
        // No byte array is passed, so cells appear at this point only when the holder for this
        // sprite's name already has bytes; otherwise parseCells registers the holder and requests
        // a load.
        callParseCells(this, null);
        // checkCompareAlt returns 0 only for equal values, so checkZero takes this branch for a
        // start time of exactly -1, which selects state constants[4] and leaves startTime at -1.
        if (checkZero(checkCompareAlt(spriteStartTime, -1L))) {
            this.state = (byte) getConstants()[4];
            ValueGate.parseInt(Lookup.numberText());
        } else if (checkZero(checkCompareAlt(spriteStartTime, 0L))) {
            // A start time of exactly 0 is also kept raw and selects state constants[9].
            this.state = (byte) getConstants()[9];
            ValueGate.parseInt(Lookup.numberText());
            if (((-ValueGate.parseInt(GameUtils.decode(getShortTable(), 0, 1, 674)) ^ 0x2b) & 0x2b)
                    != ((-ValueGate.parseInt(Lookup.decode(getShortTable(), 1, 1, 2379)) ^ 0x33) & 0x33)) {
                throw null;
            }
        } else {
            // The start time becomes absolute here. For example, a delay of 100, an end time of
            // 500 and a current time of 10000 give a start time of 10600.
            this.startTime = spriteStartTime + GameUtils.getEndTime(this) + Gate.currentTime();
            // Any other start time selects state constants[2], the same value setState picks for
            // it.
            this.state = (byte) getConstants()[2];
        }
    }
    
    public SpriteMap(final short spriteWidth, final boolean collectSections) {
        new NamedVector();
        this.frameData = new byte[getConstants()[0]][];
        new NamedVector();
        this.width = (short) getConstants()[1];
        this.state = (byte) getConstants()[1];
        this.bytesTable = new byte[getConstants()[0]];
        this.looping = getConstants()[1] != 0;
        this.spriteB = new NamedVector();
        this.spriteC = new NamedVector();
        this.spriteG = new NamedVector();
        this.spriteD = new NamedVector();
        this.spriteE = new NamedVector();
        this.spriteA = new NamedVector();
        this.spriteF = new NamedVector();
        new NamedVector();
        this.width = spriteWidth;
        // Assigned before parsing, because parseFrames reads it to decide whether to split the
        // tile list into sections.
        this.collectSections = collectSections;
        callParseCells(this, null);
    }
    
    /**
     * Three-way comparison of longs that returns -1, 0 or 1 instead of a difference, so large time
     * gaps cannot overflow an int; for example compare(5, 9) is -1 and compare(9, 9) is 0.
     */
    private static int compare(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    /**
     * Switching is allowed only when the frame count read through ValueGate.getFrameCount is
     * positive. Turning the sprite on also sets the deadline that updateFrame checks before it
     * switches the sprite off again.
     */
    private void setActive(final boolean active) {
        if (checkPositive(ValueGate.getFrameCount(this))) {
            this.active = active;
            if (checkNonZero(isActive(this) ? 1 : 0)) {
                // For example, a frame count of 300 at a current time of 10000 gives a timestamp
                // of 10300; updateFrame clears active once timestamp minus the current time is
                // negative.
                this.timestamp = Gate.currentTime() + ValueGate.getFrameCount(this);
            }
        } else {
            // With a frame count of zero or less, the sprite is forced inactive whatever was
            // requested, because constants[1] is zero.
            this.active = getConstants()[1] != 0;
        }
    }
    
    /** Keeps the bytes the server sent for a sprite in its holder; sprites made for it after this parse them. */
    public static void store(final short id, final byte[] data) {
        // Holders are keyed by the id as decimal text under the base key. The first store for an
        // id creates and registers the holder; later stores only overwrite its bytes.
        CacheEntryHolder holder = (CacheEntryHolder) Lookup.lookup(GuardedAccessor.getBaseKey(), String.valueOf(id));
        if (holder == null) {
            holder = new CacheEntryHolder();
            GuardedAccessors.storeValue(GuardedAccessor.getBaseKey(), String.valueOf(id), holder);
        }
        holder.bytes = data;
    }
    
    // Takes the cached bytes for this sprite when present; otherwise registers a new cache entry and requests loading.
    private void parseCells(final byte[] array) {
        byte[] source = array;
        try {
            // The key is built by appending FieldGate.getSpriteName(this) to a new StringBuilder
            // and passing it through GuardedAccessor.toKey.
            final CacheEntryHolder cacheEntryHolder = (CacheEntryHolder) Lookup.lookup(GuardedAccessor.getBaseKey(),
                    GuardedAccessor.toKey(GuardedAccessors.appendTo(new StringBuilder(), FieldGate.getSpriteName(this))));
            byte[] array2 = source;
            // Cached bytes replace the argument only when the holder exists and holds non-null
            // bytes. Otherwise the argument is used, and every caller shown here passes null.
            if (checkNotNull(cacheEntryHolder)) {
                array2 = source;
                if (checkNotNull(Gate.getBytes(cacheEntryHolder))) {
                    array2 = Gate.getBytes(cacheEntryHolder);
                }
            }
            // A missing holder is registered empty before the load request. A later parse of a
            // sprite still waiting for data then finds a holder and does not request the load
            // again.
            if (checkNull(cacheEntryHolder)) {
                final CacheEntryHolder created = new CacheEntryHolder();
                GuardedAccessors.storeValue(GuardedAccessor.getBaseKey(),
                        GuardedAccessor.toKey(GuardedAccessors.appendTo(new StringBuilder(), FieldGate.getSpriteName(this))), created);
                GameUtils.requestLoad(Lookup.getLoader(), FieldGate.getSpriteName(this));
                Gate.currentTime();
            }
            // Parsing needs at least one byte. With a null or empty array, the fields from any
            // earlier parse stay as they are.
            if (checkNotNull(array2) && checkPositive(array2.length)) {
                callParseFrames(this, array2);
            }
        }
        catch (Exception ex) {}
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Turns a staging list into a byte array of the same size by casting each item to String and
     * parsing it with ValueGate.parseByte. For an empty list the loop body never runs.
     */
    private static byte[] bytesOf(final NamedVector namedVector) {
        final byte[] array = new byte[GuardedAccessors.sizeOf(namedVector)];
        int index = getConstants()[1];
        ValueGate.parseInt(Lookup.numberText());
        if (-ValueGate.parseInt(FieldGate.decode(getShortTable(), 2, 1, 2886)) < 4) {
            for (; !checkGreaterOrEqual(index, array.length); index++) {
                array[index] = ValueGate.parseByte((String) GuardedAccessor.getItem(namedVector, index));
            }
            return array;
        }
        return null;
    }
    
    /**
     * Same three-way rule as compare; the timed constructor reaches it through checkCompareAlt.
     */
    private static int compareAlt(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    // Reads cell rectangles, cell groups, the tile sequence (split into sections by a separator value) and the frame tables.
    private void parseFrames(final byte[] array) {
        try {
            if (checkNotNull(array)) {
                DataInputStream stream;
                // The labelled blocks route errors. An ordinary Exception jumps out of failure,
                // which closes the stream and returns quietly. Any other Throwable jumps out of
                // fatal, which closes the stream and rethrows it to the caller.
                failure: {
                    Throwable error;
                    fatal: {
                        try {
                            // Old groups and cells are dropped before reading, so a stream that
                            // fails part way leaves the new, partial data rather than a mix with
                            // the previous parse.
                            GameUtils.release(GuardedAccessors.getCellGroups(this));
                            this.cells = null;
                            stream = new DataInputStream(new ByteArrayInputStream(array));
                        } catch (Exception ex) {
                            stream = null;
                            break failure;
                        } catch (Throwable ex) {
                            error = ex;
                            stream = null;
                            break fatal;
                        }
                        Exception exception;
                        computed: {
                            try {
                                try {
                                    // The data starts with a one-byte cell count, read signed. A
                                    // count byte above 127 reads as negative, so the array
                                    // allocation throws and the parse ends through the failure
                                    // path.
                                    final byte cellCount = GameUtils.readByte(stream);
                                    this.cells = new CellInfo[cellCount];
                                    int cell = getConstants()[1];
                                    ValueGate.parseInt(Lookup.numberText());
                                    if (ValueGate.parseInt(GameUtils.decode(getShortTable(), 3, 1, 2141)) <= 0) {
                                        return;
                                    }
                                    for (; !checkGreaterOrEqual(cell, cellCount); cell++) {
                                        // Java evaluates arguments left to right, so the five
                                        // unsigned reads fill the CellInfo parameters in stream
                                        // order.
                                        getCells(this)[cell] = new CellInfo(FieldGate.readUnsigned(stream),
                                                FieldGate.readUnsigned(stream),
                                                FieldGate.readUnsigned(stream),
                                                FieldGate.readUnsigned(stream),
                                                FieldGate.readUnsigned(stream));
                                    }
                                    // A 16-bit group count comes next. Each group is a one-byte
                                    // part count followed by that many part records, handled at
                                    // the bottom of the loop.
                                    final short groupCount = Lookup.readShort(stream);
                                    int group = getConstants()[1];
                                    ValueGate.parseInt(Lookup.numberText());
                                    if (4 < ValueGate.parseInt(GameUtils.decode(getShortTable(), 4, 2, 1973))) {
                                        return;
                                    }
                                    parsed: while (true) {
                                        if (checkGreaterOrEqual(group, groupCount)) {
                                            // The tile list starts once every group has been read;
                                            // its count comes from FieldGate.readUnsigned,
                                            // narrowed to short before sizing tileIds.
                                            final short tileCount = (short) FieldGate.readUnsigned(stream);
                                            this.tileIds = new byte[tileCount];
                                            // section counts the separators seen so far and starts
                                            // at zero; tile is the index being filled in tileIds.
                                            int section = getConstants()[1];
                                            int tile = getConstants()[1];
                                            ValueGate.parseInt(Lookup.numberText());
                                            if (((-ValueGate.parseInt(FieldGate.decode(getShortTable(), 6, 1, 1669)) ^ 0x4b) & 0x4b) >= 0) {
                                                while (true) {
                                                    if (checkGreaterOrEqual(tile, tileCount)) {
                                                        // When collecting sections, the tile values at
                                                        // indexes 0, constants[2] and constants[4] become
                                                        // modeCode, flags and lengthCode. A tile list too
                                                        // short for these indexes throws and ends the parse
                                                        // through the failure path.
                                                        if (checkNonZero(isCollectingSections(this) ? 1 : 0)) {
                                                            this.modeCode = GuardedAccessor.getTileIds(this)[getConstants()[1]];
                                                            this.flags = GuardedAccessor.getTileIds(this)[getConstants()[2]];
                                                            this.lengthCode = GuardedAccessor.getTileIds(this)[getConstants()[4]];
                                                            // Each staging list is copied into its byte array
                                                            // through callBytesOf, so the arrays follow the
                                                            // section order of the data and not the order of
                                                            // these lines.
                                                            this.cellData = callBytesOf(getSpriteB(this));
                                                            this.tileFlags = callBytesOf(getSpriteC(this));
                                                            this.cellIndex = callBytesOf(getSpriteG(this));
                                                            this.cellAux = callBytesOf(getSpriteD(this));
                                                            this.tileExtras = callBytesOf(getSpriteE(this));
                                                            this.cellSrc = callBytesOf(getSpriteA(this));
                                                            // When the section-7 array read back through
                                                            // Gate.getCellSrc is null or empty, a zero-filled
                                                            // array of GameUtils.getBufferSize(this) bytes takes
                                                            // its place.
                                                            if (!checkNotNull(Gate.getCellSrc(this))
                                                                    || checkZero(Gate.getCellSrc(this).length)) {
                                                                this.cellSrc = new byte[GameUtils.getBufferSize(this)];
                                                            }
                                                            // Section 8 gets the same zero-filled default
                                                            // through ValueGate.getCellRef and
                                                            // GameUtils.getBufferSize.
                                                            this.cellRef = callBytesOf(getSpriteF(this));
                                                            if (!checkNotNull(ValueGate.getCellRef(this))
                                                                    || checkZero(ValueGate.getCellRef(this).length)) {
                                                                this.cellRef = new byte[GameUtils.getBufferSize(this)];
                                                            }
                                                            // The staging lists serve only for the copy above;
                                                            // each one is handed to GameUtils.release once its
                                                            // byte array exists.
                                                            GameUtils.release(getSpriteB(this));
                                                            GameUtils.release(getSpriteC(this));
                                                            GameUtils.release(getSpriteG(this));
                                                            GameUtils.release(getSpriteD(this));
                                                            GameUtils.release(getSpriteE(this));
                                                            GameUtils.release(getSpriteA(this));
                                                            GameUtils.release(getSpriteF(this));
                                                        }
                                                        // One byte between the tile list and the frame
                                                        // tables is read and discarded to keep the stream
                                                        // position aligned.
                                                        GameUtils.readByte(stream);
                                                        ValueGate.parseInt(Lookup.numberText());
                                                        // Three frame tables follow, each a signed byte
                                                        // length and that many bytes, stored in frameData
                                                        // slots 0, constants[9] and constants[4] in that
                                                        // order. For example, the bytes 2, 10, 20 give slot
                                                        // 0 the table {10, 20}.
                                                        final byte firstCount = GameUtils.readByte(stream);
                                                        getFrameData(this)[getConstants()[1]] = new byte[firstCount];
                                                        int first = getConstants()[1];
                                                        ValueGate.parseInt(Lookup.numberText());
                                                        if (-ValueGate.parseInt(GuardedAccessors.decode(getShortTable(), 7, 2, 2030)) < 0) {
                                                            while (true) {
                                                                if (checkGreaterOrEqual(first, firstCount)) {
                                                                    final byte secondCount = GameUtils.readByte(stream);
                                                                    getFrameData(this)[getConstants()[9]] = new byte[secondCount];
                                                                    int second = getConstants()[1];
                                                                    ValueGate.parseInt(Lookup.numberText());
                                                                    while (true) {
                                                                        if (checkGreaterOrEqual(second, secondCount)) {
                                                                            final byte thirdCount = GameUtils.readByte(stream);
                                                                            getFrameData(this)[getConstants()[4]] = new byte[thirdCount];
                                                                            int third = getConstants()[1];
                                                                            ValueGate.parseInt(Lookup.numberText());
                                                                            while (true) {
                                                                                if (checkGreaterOrEqual(third, thirdCount)) {
                                                                                    // reverse is set only after the third table is
                                                                                    // complete, so a stream that ends inside any table
                                                                                    // never sets it.
                                                                                    this.reverse = getConstants()[9] != 0;
                                                                                    break parsed;
                                                                                }
                                                                                getFrameData(this)[getConstants()[4]][third] = GameUtils.readByte(stream);
                                                                                third++;
                                                                            }
                                                                        }
                                                                        getFrameData(this)[getConstants()[9]][second] = GameUtils.readByte(stream);
                                                                        second++;
                                                                    }
                                                                }
                                                                getFrameData(this)[getConstants()[1]][first] = GameUtils.readByte(stream);
                                                                first++;
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    // Each tile is read as 16 bits and narrowed to a
                                                    // byte, so a stored 300 becomes 44 and a stored 255
                                                    // becomes -1.
                                                    GuardedAccessor.getTileIds(this)[tile] = (byte) Lookup.readShort(stream);
                                                    int nextSection = section;
                                                    // Any value other than the separator constants[3]
                                                    // goes to the list of the current section, if one
                                                    // matches. For example, values read while section is
                                                    // 4 go to spriteG; the next separator makes section
                                                    // 5, so the values after it go to spriteD.
                                                    // Separators themselves join no list, and sections
                                                    // that match no test collect nothing.
                                                    if (checkNonZero(isCollectingSections(this) ? 1 : 0)) {
                                                        if (checkEqual(section, getConstants()[2])
                                                                && checkNotEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            GuardedAccessor.addTo(getSpriteB(this),
                                                                    Lookup.wrap(GuardedAccessor.getTileIds(this)[tile]));
                                                        }
                                                        if (checkEqual(section, getConstants()[4])
                                                                && checkNotEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            GuardedAccessor.addTo(getSpriteC(this),
                                                                    Lookup.wrap(GuardedAccessor.getTileIds(this)[tile]));
                                                        }
                                                        if (checkEqual(section, getConstants()[0])
                                                                && checkNotEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            GuardedAccessor.addTo(getSpriteG(this),
                                                                    Lookup.wrap(GuardedAccessor.getTileIds(this)[tile]));
                                                        }
                                                        if (checkEqual(section, getConstants()[5])
                                                                && checkNotEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            GuardedAccessor.addTo(getSpriteD(this),
                                                                    Lookup.wrap(GuardedAccessor.getTileIds(this)[tile]));
                                                        }
                                                        if (checkEqual(section, getConstants()[6])
                                                                && checkNotEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            GuardedAccessor.addTo(getSpriteE(this),
                                                                    Lookup.wrap(GuardedAccessor.getTileIds(this)[tile]));
                                                        }
                                                        if (checkEqual(section, getConstants()[7])
                                                                && checkNotEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            GuardedAccessor.addTo(getSpriteA(this),
                                                                    Lookup.wrap(GuardedAccessor.getTileIds(this)[tile]));
                                                        }
                                                        if (checkEqual(section, getConstants()[8])
                                                                && checkNotEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            GuardedAccessor.addTo(getSpriteF(this),
                                                                    Lookup.wrap(GuardedAccessor.getTileIds(this)[tile]));
                                                        }
                                                        // The new section applies from the next tile on,
                                                        // because the separator just read still belongs to
                                                        // the old section yet is skipped by every list.
                                                        nextSection = section;
                                                        if (checkEqual(GuardedAccessor.getTileIds(this)[tile], getConstants()[3])) {
                                                            nextSection = section + 1;
                                                        }
                                                    }
                                                    tile++;
                                                    section = nextSection;
                                                }
                                            }
                                            return;
                                        }
                                        // Each part record holds two 16-bit values and a byte for
                                        // Point3D, followed by a kind byte and a layer byte.
                                        final byte partCount = GameUtils.readByte(stream);
                                        final NamedVector front = new NamedVector();
                                        final NamedVector back = new NamedVector();
                                        int part = getConstants()[1];
                                        ValueGate.parseInt(Lookup.numberText());
                                        while (true) {
                                            if (checkGreaterOrEqual(part, partCount)) {
                                                // A group is added only after all its parts have
                                                // been read, so a stream that fails inside a group
                                                // leaves that group out entirely.
                                                GuardedAccessor.addTo(GuardedAccessors.getCellGroups(this), new CellGroup(front, back));
                                                group++;
                                                break;
                                            }
                                            final Point3D point = new Point3D(Lookup.readShort(stream),
                                                    Lookup.readShort(stream),
                                                    GameUtils.readByte(stream));
                                            point.kind = GameUtils.readByte(stream);
                                            point.layer = GameUtils.readByte(stream);
                                            // Layer 0 parts go to the first list of the CellGroup
                                            // and every other layer to the second. Within each
                                            // list, parts keep stream order, which is also the
                                            // order they are drawn in.
                                            if (checkZero(GameUtils.getLayer(point))) {
                                                GuardedAccessor.addTo(front, point);
                                                ValueGate.parseInt(Lookup.numberText());
                                                if (4 <= ValueGate.parseInt(GuardedAccessors.decode(getShortTable(), 12, 3, 3121))) {
                                                    return;
                                                }
                                            } else {
                                                GuardedAccessor.addTo(back, point);
                                            }
                                            part++;
                                        }
                                    }
                                } catch (Exception ex) {
                                    exception = ex;
                                    break failure;
                                }
                                try {
                                    // The derived entries are frame table lengths minus 7; for
                                    // example, a 12-byte table gives 5, and a table shorter than 7
                                    // gives a negative value. Entries constants[2] and
                                    // constants[4] both come from the table in slot constants[4].
                                    getBytesTable(this)[getConstants()[1]] = (byte) (getFrameData(this)[getConstants()[1]].length
                                            - getConstants()[7]);
                                    getBytesTable(this)[getConstants()[9]] = (byte) (getFrameData(this)[getConstants()[9]].length
                                            - getConstants()[7]);
                                    getBytesTable(this)[getConstants()[2]] = (byte) (getFrameData(this)[getConstants()[4]].length
                                            - getConstants()[7]);
                                    getBytesTable(this)[getConstants()[4]] = (byte) (getFrameData(this)[getConstants()[4]].length
                                            - getConstants()[7]);
                                } catch (Exception ex) {
                                    // A table slot that is still null makes the length lookup
                                    // throw; control then skips the derived values and goes
                                    // straight to reading the stored ones.
                                    break computed;
                                }
                                try {
                                    ValueGate.parseInt(Lookup.numberText());
                                    if (4 <= ValueGate.parseInt(GuardedAccessor.decode(getShortTable(), 9, 2, 624))) {
                                        return;
                                    }
                                } catch (Exception ex) {
                                    exception = ex;
                                    break failure;
                                }
                            } catch (Throwable ex) {
                                error = ex;
                                break fatal;
                            }
                        }
                        try {
                            try {
                                // Three more bytes from the stream overwrite the entries. The
                                // fourth copies the third, so after this step entries constants[2]
                                // and constants[4] are equal.
                                getBytesTable(this)[getConstants()[1]] = GameUtils.readByte(stream);
                                getBytesTable(this)[getConstants()[9]] = GameUtils.readByte(stream);
                                getBytesTable(this)[getConstants()[2]] = GameUtils.readByte(stream);
                                getBytesTable(this)[getConstants()[4]] = getBytesTable(this)[getConstants()[2]];
                            } catch (Exception ex) {
                                exception = ex;
                                break failure;
                            }
                            ValueGate.parseInt(Lookup.numberText());
                        } catch (Throwable ex) {
                            error = ex;
                            break fatal;
                        }
                        try {
                            // Normal path: the stream is closed, and a failure to close ends the
                            // method quietly with every field already set.
                            ValueGate.close(stream);
                        } catch (Exception ex) {
                            return;
                        }
                        ValueGate.parseInt(Lookup.numberText());
                        if (((-ValueGate.parseInt(GameUtils.decode(getShortTable(), 11, 1, 2114)) ^ 0x30) & 0x30) > 0) {
                            return;
                        }
                        return;
                    }
                    // Fatal path: the stream is closed first, then the original Throwable is
                    // rethrown even when closing fails.
                    try {
                        ValueGate.close(stream);
                    } catch (Exception ex) {
                        throw error;
                    }
                    ValueGate.parseInt(Lookup.numberText());
                    throw error;
                }
                // Failure path for ordinary exceptions: the stream is closed and every field
                // filled so far is kept, even when the data was read only part way.
                try {
                    ValueGate.close(stream);
                } catch (Exception ex) {
                    ValueGate.parseInt(Lookup.numberText());
                    return;
                }
                ValueGate.parseInt(Lookup.numberText());
                if (ValueGate.parseInt(Gate.decode(getShortTable(), 15, 3, 3003)) <= 0) {}
            }
        } catch (Throwable undeclared) {
            // Lets the rethrown Throwable leave a method that has no throws clause, without
            // wrapping it.
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Gate for all four draw methods. The result is the low bit of constants[9] when
     * Lookup.isReverse reports the sprite as set. Otherwise it retries the parse from cached bytes
     * and returns false for this frame.
     */
    private boolean isFrameOdd() {
        int result;
        if (checkNonZero(Lookup.isReverse(this) ? 1 : 0)) {
            result = getConstants()[9];
        } else {
            // Retrying here means a sprite whose bytes arrived after construction becomes drawable
            // on a later frame without any other call.
            callParseCells(this, null);
            result = getConstants()[1];
        }
        // The bit test maps the chosen constant to a boolean; constants[1] is zero, so the
        // unparsed case always returns false.
        return (result & 1) != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Same three-way rule as compare; updateFrame uses it to test whether a deadline minus the
     * current time is negative.
     */
    private static int compareTime(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    /**
     * Runs once, from the static initializer. Entries 2, 3, 4 and 9 are parsed from text, with
     * entry 3 negated, and the remaining six are literals.
     */
    private static void initConstants() {
        constants = new int[10];
        getConstants()[0] = 4;
        getConstants()[1] = 0;
        getConstants()[2] = ValueGate.parseInt(GuardedAccessor.decode(getShortTable(), 18, 2, 416));
        getConstants()[3] = -ValueGate.parseInt(Gate.decode(getShortTable(), 20, 1, 678));
        getConstants()[4] = ValueGate.parseInt(GameUtils.decode(getShortTable(), 21, 3, 1846));
        getConstants()[5] = 5;
        getConstants()[6] = 6;
        getConstants()[7] = 7;
        getConstants()[8] = 8;
        getConstants()[9] = ValueGate.parseInt(GuardedAccessors.decode(getShortTable(), 24, 1, 720));
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    // Static bridges below only forward when their guard value allows it; otherwise they return a neutral value.
    public static void callParseCells(final Object o, final Object data) {
        // Guarded by GuardedAccessors.guard(); while it is positive, neither the cache lookup nor
        // the load request happens.
        if (GuardedAccessors.guard() <= 0) {
            ((SpriteMap) o).parseCells((byte[]) data);
        }
    }
    
    /**
     * A false result makes the time checks in updateFrame and the timed logic read as not yet
     * passed.
     */
    public static boolean checkNegative(final int n) {
        boolean result;
        if (GuardedAccessor.guard() <= 0) {
            result = isNegative(n);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * A false result stops all four draw methods before they touch any group.
     */
    public static boolean checkFrameOdd(final Object o) {
        boolean result;
        if (CompareUtil.guard() <= 0) {
            result = ((SpriteMap) o).isFrameOdd();
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Returns null when GameUtils.guard() is positive, and parseFrames passes the result straight
     * to list calls.
     */
    public static NamedVector getSpriteB(final Object o) {
        NamedVector result;
        if (GameUtils.guard() <= 0) {
            result = ((SpriteMap) o).spriteB;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * Unlike most bridges here, this one forwards only when FieldGate.guard() is positive.
     */
    public static byte[][] getFrameData(final Object o) {
        byte[][] result;
        if (FieldGate.guard() > 0) {
            result = ((SpriteMap) o).frameData;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * Its neutral result 0 reads as equal to checkZero, so setState takes its first branch
     * whenever the guard blocks the comparison.
     */
    public static int checkCompare(final long n, final long n2) {
        int result;
        if (FieldGate.guard() >= 0) {
            result = compare(n, n2);
        } else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Reads timestamp for the deadline check in updateFrame; 0 is the neutral value.
     */
    public static long getTimestamp(final Object o) {
        long result;
        if (ValueGate.guard() <= 0) {
            result = ((SpriteMap) o).timestamp;
        } else {
            result = 0L;
        }
        return result;
    }
    
    /**
     * Forwards only when GuardedAccessors.guard() is negative; otherwise the sprite reads as
     * inactive.
     */
    public static boolean isActive(final Object o) {
        boolean result;
        if (GuardedAccessors.guard() < 0) {
            result = ((SpriteMap) o).active;
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Used only by the timed constructor; like checkCompare, its neutral 0 reads as equal.
     */
    public static int checkCompareAlt(final long n, final long n2) {
        int result;
        if (FieldGate.guard() >= 0) {
            result = compareAlt(n, n2);
        } else {
            result = 0;
        }
        return result;
    }
    
    /**
     * updateFrame reads frameIndex through this bridge before and after each step.
     */
    public static byte getFrameIndex(final Object o) {
        byte result;
        if (GameUtils.guard() < 0) {
            result = ((SpriteMap) o).frameIndex;
        } else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Supplies the group index for drawCells and drawCellsMirrored; the neutral 0 selects the
     * first group.
     */
    public static byte getCurrentCell(final Object o) {
        byte result;
        if (Gate.guard() <= 0) {
            result = ((SpriteMap) o).currentCell;
        } else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Guarded by GuardedAccessors.guard(); when blocked it gives null, which the cellSrc and
     * cellRef checks then replace with zero-filled arrays.
     */
    public static byte[] callBytesOf(final Object o) {
        byte[] result;
        if (GuardedAccessors.guard() <= 0) {
            result = bytesOf((NamedVector) o);
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * Every constructor and parse step indexes the array returned here, and null is its neutral
     * value.
     */
    public static int[] getConstants() {
        int[] result;
        if (GameUtils.guard() < 0) {
            result = SpriteMap.constants;
        } else {
            result = null;
        }
        return result;
    }
    
    public static boolean checkNull(final Object o) {
        boolean result;
        if (FieldGate.guard() >= 0) {
            result = isNull(o);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * The counted loops in parseFrames, bytesOf and the draw methods stop when this returns true.
     */
    public static boolean checkGreaterOrEqual(final int n, final int n2) {
        boolean result;
        if (ValueGate.guard() < 0) {
            result = isGreaterOrEqual(n, n2);
        } else {
            result = false;
        }
        return result;
    }
    
    public static NamedVector getSpriteF(final Object o) {
        NamedVector result;
        if (ValueGate.guard() < 0) {
            result = ((SpriteMap) o).spriteF;
        } else {
            result = null;
        }
        return result;
    }
    
    public static boolean isCollectingSections(final Object o) {
        boolean result;
        if (GuardedAccessor.guard() <= 0) {
            result = ((SpriteMap) o).collectSections;
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Image height from the MIDP Image, used to keep clip rectangles inside the image; 0 is the
     * neutral value.
     */
    public static int getImageHeight(final Object o) {
        int height;
        if (CompareUtil.guard() < 0) {
            height = ((Image) o).getHeight();
        } else {
            height = 0;
        }
        return height;
    }
    
    /**
     * Used for holder, byte array and image presence checks; false is its neutral value.
     */
    public static boolean checkNotNull(final Object o) {
        boolean result;
        if (FieldGate.guard() >= 0) {
            result = isNotNull(o);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * The draw methods index this result with each part's cell index to find its source rectangle.
     */
    public static CellInfo[] getCells(final Object o) {
        CellInfo[] result;
        if (Gate.guard() < 0) {
            result = ((SpriteMap) o).cells;
        } else {
            result = null;
        }
        return result;
    }
    
    public static boolean checkPositive(final int n) {
        boolean result;
        if (ValueGate.guard() < 0) {
            result = isPositive(n);
        } else {
            result = false;
        }
        return result;
    }
    
    public static NamedVector getSpriteA(final Object o) {
        NamedVector result;
        if (GuardedAccessors.guard() < 0) {
            result = ((SpriteMap) o).spriteA;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * Guarded by Gate.guard(); when blocked, the cached bytes are left unparsed.
     */
    public static void callParseFrames(final Object o, final Object data) {
        if (Gate.guard() <= 0) {
            ((SpriteMap) o).parseFrames((byte[]) data);
        }
    }
    
    /**
     * updateFrame uses this bridge to switch the sprite on at the end of the sequence in one state
     * and off once the deadline passes.
     */
    public static void callSetActive(final Object o, final boolean value) {
        if (GuardedAccessors.guard() <= 0) {
            ((SpriteMap) o).setActive(value);
        }
    }
    
    /**
     * Used for section matching, state selection and transform choice; false is its neutral value.
     */
    public static boolean checkEqual(final int n, final int n2) {
        boolean result;
        if (GameUtils.guard() <= 0) {
            result = isEqual(n, n2);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * A three-way comparison result of 0 means equal, so checkZero is the equality test for the
     * long comparisons.
     */
    public static boolean checkZero(final int n) {
        boolean result;
        if (ValueGate.guard() < 0) {
            result = isZero(n);
        } else {
            result = false;
        }
        return result;
    }
    
    public static boolean checkLess(final int n, final int n2) {
        boolean result;
        if (ValueGate.guard() <= 0) {
            result = isLess(n, n2);
        } else {
            result = false;
        }
        return result;
    }
    
    public static NamedVector getSpriteC(final Object o) {
        NamedVector result;
        if (GuardedAccessor.guard() <= 0) {
            result = ((SpriteMap) o).spriteC;
        } else {
            result = null;
        }
        return result;
    }
    
    public static NamedVector getSpriteE(final Object o) {
        NamedVector result;
        if (FieldGate.guard() >= 0) {
            result = ((SpriteMap) o).spriteE;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * Called from the static initializer; when CompareUtil.guard() is not negative, constants
     * stays unset.
     */
    public static void callInitConstants() {
        if (CompareUtil.guard() < 0) {
            initConstants();
        }
    }
    
    public static boolean checkGreater(final int n, final int n2) {
        boolean result;
        if (FieldGate.guard() >= 0) {
            result = isGreater(n, n2);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Image width from the MIDP Image, the bound for clipX and clipW in every draw method.
     */
    public static int getImageWidth(final Object o) {
        int width;
        if (GuardedAccessor.guard() <= 0) {
            width = ((Image) o).getWidth();
        } else {
            width = 0;
        }
        return width;
    }
    
    public static NamedVector getSpriteG(final Object o) {
        NamedVector result;
        if (GuardedAccessor.guard() < 0) {
            result = ((SpriteMap) o).spriteG;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * updateFrame reads state through this bridge before choosing its stepping rule.
     */
    public static byte getState(final Object o) {
        byte result;
        if (GuardedAccessor.guard() <= 0) {
            result = ((SpriteMap) o).state;
        } else {
            result = 0;
        }
        return result;
    }
    
    /**
     * Backs the deadline tests in updateFrame, which pass a time difference and 0.
     */
    public static int checkCompareTime(final long n, final long n2) {
        int result;
        if (CompareUtil.guard() < 0) {
            result = compareTime(n, n2);
        } else {
            result = 0;
        }
        return result;
    }
    
    public static boolean checkNotEqual(final int n, final int n2) {
        boolean result;
        if (GameUtils.guard() <= 0) {
            result = isNotEqual(n, n2);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Every call to the decode helpers takes its table from here.
     */
    public static short[] getShortTable() {
        short[] result;
        if (GuardedAccessors.guard() < 0) {
            result = SpriteMap.shortTable;
        } else {
            result = null;
        }
        return result;
    }
    
    public static NamedVector getSpriteD(final Object o) {
        NamedVector result;
        if (ValueGate.guard() <= 0) {
            result = ((SpriteMap) o).spriteD;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * parseFrames reads and writes bytesTable through this bridge.
     */
    public static byte[] getBytesTable(final Object o) {
        byte[] result;
        if (Gate.guard() < 0) {
            result = ((SpriteMap) o).bytesTable;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * Forwards all ten arguments unchanged to ScaledGraphics.drawRegion, which does the actual
     * drawing.
     */
    public static void drawRegionOf(final Object graphics, final Object image, final int srcX, final int srcY, final int srcW,
            final int srcH, final int transform, final int x, final int y, final int anchor) {
        if (Gate.guard() < 0) {
            ((ScaledGraphics) graphics).drawRegion((Image) image, srcX, srcY, srcW, srcH, transform, x, y, anchor);
        }
    }
    
    public static boolean checkNonZero(final int n) {
        boolean result;
        if (GuardedAccessor.guard() < 0) {
            result = isNonZero(n);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * Advances playback by one step. It does nothing until at least one cell group exists, and any
     * exception during the step is ignored.
     */
    public final void updateFrame() {
        // No groups means nothing has been parsed yet, so neither frameIndex nor the active flag
        // changes.
        if (checkPositive(GuardedAccessors.sizeOf(GuardedAccessors.getCellGroups(this)))) {
            try {
                // The tile sequence moves only while the sprite is inactive; while active, only
                // the deadline check below runs.
                if (checkZero(isActive(this) ? 1 : 0)) {
                    final byte mode = getState(this);
                    // State 0 steps through tileIds and marks finished with constants[9] != 0 on
                    // each wrap; the other states are tested in turn.
                    if (checkNotEqual(mode, 0)) {
                        if (checkNotEqual(mode,
                                ValueGate.parseInt(CompareUtil.decode(getShortTable(), 25, 1, 2121)))) {
                            if (checkNotEqual(mode,
                                    ValueGate.parseInt(GuardedAccessor.decode(getShortTable(), 26, 2, 1026)))) {
                                if (checkNotEqual(mode,
                                        ValueGate.parseInt(Gate.decode(getShortTable(), 28, 3, 1765)))) {
                                    ValueGate.parseInt(Lookup.numberText());
                                    if (ValueGate.parseInt(FieldGate.decode(getShortTable(), 31, 1, 1237)) < 0) {}
                                } else {
                                    // In this state, wrapping back to zero switches the sprite on
                                    // through callSetActive, starting a timed pause before the
                                    // sequence moves again.
                                    this.frameIndex = (byte) (getFrameIndex(this) + getConstants()[9]);
                                    // frameIndex goes back to zero once it reaches tileIds.length,
                                    // so it never indexes past the end of the list.
                                    if (!checkLess(getFrameIndex(this), GuardedAccessor.getTileIds(this).length)) {
                                        this.frameIndex = (byte) getConstants()[1];
                                        callSetActive(this, getConstants()[9] != 0);
                                    }
                                    this.currentCell = GuardedAccessor.getTileIds(this)[getFrameIndex(this)];
                                }
                            } else {
                                // In this state, wrapping does not mark the sprite finished;
                                // finished depends only on the end time.
                                this.frameIndex = (byte) (getFrameIndex(this) + getConstants()[9]);
                                // The end time minus the current time compares below zero once the
                                // end time has passed; for example, an end time of 500 at time 505
                                // gives -5, which compares as -1.
                                if (checkNegative(checkCompareTime(GameUtils.getEndTime(this) - Gate.currentTime(), 0L))) {
                                    this.finished = getConstants()[9] != 0;
                                }
                                if (!checkLess(getFrameIndex(this), GuardedAccessor.getTileIds(this).length)) {
                                    this.frameIndex = (byte) getConstants()[1];
                                }
                                this.currentCell = GuardedAccessor.getTileIds(this)[getFrameIndex(this)];
                            }
                        } else {
                            // Same stepping as state 0, but finished is set after the index has
                            // been reset.
                            this.frameIndex = (byte) (getFrameIndex(this) + getConstants()[9]);
                            if (!checkLess(getFrameIndex(this), GuardedAccessor.getTileIds(this).length)) {
                                this.frameIndex = (byte) getConstants()[1];
                                this.finished = getConstants()[9] != 0;
                            }
                            this.currentCell = GuardedAccessor.getTileIds(this)[getFrameIndex(this)];
                        }
                    } else {
                        // State 0: each wrap both marks finished and restarts from the first tile.
                        this.frameIndex = (byte) (getFrameIndex(this) + getConstants()[9]);
                        if (!checkLess(getFrameIndex(this), GuardedAccessor.getTileIds(this).length)) {
                            this.finished = getConstants()[9] != 0;
                            this.frameIndex = (byte) getConstants()[1];
                        }
                        this.currentCell = GuardedAccessor.getTileIds(this)[getFrameIndex(this)];
                    }
                } else if (checkNegative(checkCompareTime(getTimestamp(this) - Gate.currentTime(), 0L))) {
                    callSetActive(this, getConstants()[1] != 0);
                }
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Chooses state with the same rule as the timed constructor: -1 selects constants[4], 0
     * selects constants[9], and anything else selects constants[2]. startTime is not changed.
     */
    public final void setState(final long n) {
        // checkCompare returns 0 only on equality, so this branch is taken for exactly -1.
        if (checkZero(checkCompare(n, -1L))) {
            this.state = (byte) getConstants()[4];
            ValueGate.parseInt(Lookup.numberText());
            if (4 == -ValueGate.parseInt(CompareUtil.decode(getShortTable(), 32, 1, 636))) {}
        } else if (checkZero(checkCompare(n, 0L))) {
            this.state = (byte) getConstants()[9];
            ValueGate.parseInt(Lookup.numberText());
            if (((-ValueGate.parseInt(CompareUtil.decode(getShortTable(), 33, 1, 3150)) ^ 0x3f) & 0x3f)
                    >= ValueGate.parseInt(GameUtils.decode(getShortTable(), 34, 3, 1837))) {}
        } else {
            this.state = (byte) getConstants()[2];
        }
    }
    
    /**
     * Draws the parts of the group at currentCell at an offset of (n, n2). It draws only once the
     * sprite is parsed and inactive, and errors are logged with the sprite name instead of being
     * thrown.
     */
    public final void drawCells(final ScaledGraphics scaledGraphics, final int n, final int n2) {
        try {
            // currentCell must be below the group count, so a tile value outside the group range
            // draws nothing.
            if (checkNonZero(checkFrameOdd(this) ? 1 : 0) && !checkNonZero(isActive(this) ? 1 : 0)
                    && checkLess(getCurrentCell(this), GuardedAccessors.sizeOf(GuardedAccessors.getCellGroups(this)))) {
                // Parts come from the list returned by FieldGate.getFrames for the group;
                // drawCellsMirrored uses Gate.getFrameList instead.
                final NamedVector frames = FieldGate.getFrames((CellGroup) GuardedAccessor.getItem(
                        GuardedAccessors.getCellGroups(this), getCurrentCell(this)));
                int index = getConstants()[1];
                ValueGate.parseInt(Lookup.numberText());
                if (ValueGate.parseInt(CompareUtil.decode(getShortTable(), 37, 1, 1514)) > 0) {
                    for (; !checkGreaterOrEqual(index, GuardedAccessors.sizeOf(frames)); index++) {
                        final Point3D point3D = (Point3D) GuardedAccessor.getItem(frames, index);
                        // Each part names its source rectangle by cell index, so it must be below
                        // the number of cells read in parseFrames.
                        final CellInfo cellInfo = getCells(this)[ValueGate.getCellIndex(point3D)];
                        final CacheEntry cacheEntry = GuardedAccessors.getCacheEntry(FieldGate.getSpriteName(this));
                        // The image is taken from the cache entry for the sprite's name on every
                        // part, so parts are skipped until that image exists.
                        if (checkNotNull(cacheEntry) && checkNotNull(FieldGate.getImage(cacheEntry))) {
                            final short posX = Lookup.getPosX(point3D);
                            final short srcW = GuardedAccessor.getSrcW(cellInfo);
                            final short srcH = ValueGate.getSrcH(cellInfo);
                            final short srcX = FieldGate.getSrcX(cellInfo);
                            final short srcY = GameUtils.getSrcY(cellInfo);
                            // A source origin past the image edge falls back to 0. For example, on
                            // a 64-pixel-wide image, srcX 80 becomes 0, while srcX 64 is kept
                            // because the test is strictly greater.
                            int clipX = srcX;
                            if (checkGreater(srcX, getImageWidth(FieldGate.getImage(cacheEntry)))) {
                                clipX = getConstants()[1];
                            }
                            int clipY = srcY;
                            if (checkGreater(srcY, getImageHeight(FieldGate.getImage(cacheEntry)))) {
                                clipY = getConstants()[1];
                            }
                            // The width is trimmed to the image edge: with image width 64, srcX 50
                            // and srcW 20, the sum 70 is over 64, so clipW becomes 14. The height
                            // rule works the same way.
                            int clipW = srcW;
                            if (checkGreater(clipX + srcW, getImageWidth(FieldGate.getImage(cacheEntry)))) {
                                clipW = getImageWidth(FieldGate.getImage(cacheEntry)) - clipX;
                            }
                            int clipH = srcH;
                            if (checkGreater(clipY + srcH, getImageHeight(FieldGate.getImage(cacheEntry)))) {
                                clipH = getImageHeight(FieldGate.getImage(cacheEntry)) - clipY;
                            }
                            final Image image = FieldGate.getImage(cacheEntry);
                            int transform;
                            // A part whose kind equals constants[9] is drawn with transform
                            // constants[2]; any other kind uses constants[1], which is zero.
                            if (checkEqual(ValueGate.getKind(point3D), getConstants()[9])) {
                                transform = getConstants()[2];
                                ValueGate.parseInt(Lookup.numberText());
                                if (ValueGate.parseInt(GuardedAccessor.decode(getShortTable(), 38, 1, 1239)) <= 0) {
                                    return;
                                }
                            } else {
                                transform = getConstants()[1];
                            }
                            // The part is placed at its own position plus the caller's offset,
                            // with anchor constants[1], which is zero.
                            drawRegionOf(scaledGraphics, image, clipX, clipY, clipW, clipH, transform, posX + n,
                                    n2 + Gate.getPosY(point3D), getConstants()[1]);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // The exception is logged first, followed by a line that ends with the sprite name, so
            // failures can be traced to the sprite being drawn.
            GuardedAccessors.logError(ex);
            GuardedAccessor.logLine(GuardedAccessor.getLogTag(),
                    GuardedAccessor.toKey(GuardedAccessors.appendTo(new StringBuilder(Gate.decode(getShortTable(),
                    39, 33, 1895)), FieldGate.getSpriteName(this))));
        }
    }
    
    /**
     * Draws the group at index n3 given by the caller instead of currentCell, and it ignores the
     * active flag. When n4 matches a flip value, every part is mirrored around the offset n.
     */
    public final void drawCellsFlipped(final ScaledGraphics scaledGraphics, final int n, final int n2, final int n3, final int n4) {
        // The group index is checked against the group count before use, but negative values are
        // not rejected here.
        if (checkNonZero(checkFrameOdd(this) ? 1 : 0)
                && checkLess(n3, GuardedAccessors.sizeOf(GuardedAccessors.getCellGroups(this)))) {
            final CellGroup cellGroup = (CellGroup) GuardedAccessor.getItem(GuardedAccessors.getCellGroups(this), n3);
            try {
                final NamedVector frames = FieldGate.getFrames(cellGroup);
                int index = getConstants()[1];
                ValueGate.parseInt(Lookup.numberText());
                if (-ValueGate.parseInt(CompareUtil.decode(getShortTable(), 72, 1, 2350)) != 4) {
                    for (; !checkGreaterOrEqual(index, GuardedAccessors.sizeOf(frames)); index++) {
                        final Point3D point3D = (Point3D) GuardedAccessor.getItem(frames, index);
                        final CellInfo cellInfo = getCells(this)[ValueGate.getCellIndex(point3D)];
                        final CacheEntry cacheEntry = GuardedAccessors.getCacheEntry(FieldGate.getSpriteName(this));
                        if (checkNotNull(cacheEntry) && checkNotNull(FieldGate.getImage(cacheEntry))) {
                            int drawX = Lookup.getPosX(point3D);
                            final short srcW = GuardedAccessor.getSrcW(cellInfo);
                            final short srcH = ValueGate.getSrcH(cellInfo);
                            final short srcX = FieldGate.getSrcX(cellInfo);
                            final short srcY = GameUtils.getSrcY(cellInfo);
                            final int imageWidth = getImageWidth(FieldGate.getImage(cacheEntry));
                            final int imageHeight = getImageHeight(FieldGate.getImage(cacheEntry));
                            int clipX = srcX;
                            if (checkGreater(srcX, imageWidth)) {
                                clipX = getConstants()[1];
                            }
                            int clipY = srcY;
                            if (checkGreater(srcY, imageHeight)) {
                                clipY = getConstants()[1];
                            }
                            int clipW = srcW;
                            if (checkGreater(clipX + srcW, imageWidth)) {
                                clipW = imageWidth - clipX;
                            }
                            int clipH = srcH;
                            if (checkGreater(clipY + srcH, imageHeight)) {
                                clipH = imageHeight - clipY;
                            }
                            int transform;
                            if (checkEqual(ValueGate.getKind(point3D), getConstants()[9])) {
                                transform = getConstants()[2];
                                ValueGate.parseInt(Lookup.numberText());
                                if (-ValueGate.parseInt(FieldGate.decode(getShortTable(), 73, 3, 3156)) > 0) {
                                    return;
                                }
                            } else {
                                transform = getConstants()[1];
                            }
                            // The flip applies when n4 equals constants[2] or equals constants[6],
                            // which is 6.
                            if (!checkNotEqual(n4, getConstants()[2]) || checkEqual(n4, getConstants()[6])) {
                                if (checkEqual(transform, getConstants()[2])) {
                                    transform = getConstants()[1];
                                    ValueGate.parseInt(Lookup.numberText());
                                    if (-4 >= 0) {
                                        return;
                                    }
                                } else {
                                    transform = getConstants()[2];
                                }
                                // Mirroring reflects the part around x = n: with posX 10 and clipW
                                // 14, the part spans 10 to 24 unflipped and -24 to -10 flipped, so
                                // with n 100 it is drawn from 76. The transform is also switched
                                // between constants[1] and constants[2].
                                drawX = -(drawX + clipW);
                            }
                            drawRegionOf(scaledGraphics, FieldGate.getImage(cacheEntry), clipX, clipY, clipW, clipH, transform,
                                    drawX + n, n2 + Gate.getPosY(point3D), getConstants()[1]);
                        }
                    }
                    return;
                }
            }
            catch (Exception ex) {
                GuardedAccessors.logError(ex);
            }
        }
    }
    
    /**
     * Same as drawCells, except that parts come from Gate.getFrameList for the group at
     * currentCell; clipping, transform and logging follow the same rules.
     */
    public final void drawCellsMirrored(final ScaledGraphics scaledGraphics, final int n, final int n2) {
        try {
            if (checkNonZero(checkFrameOdd(this) ? 1 : 0) && !checkNonZero(isActive(this) ? 1 : 0)
                    && checkLess(getCurrentCell(this), GuardedAccessors.sizeOf(GuardedAccessors.getCellGroups(this)))) {
                // The list comes from the same group as in drawCells but through a different
                // accessor, so the two methods can draw different part sets of one group.
                final NamedVector frameList = Gate.getFrameList((CellGroup) GuardedAccessor.getItem(
                        GuardedAccessors.getCellGroups(this), getCurrentCell(this)));
                int index = getConstants()[1];
                ValueGate.parseInt(Lookup.numberText());
                if (ValueGate.parseInt(GuardedAccessors.decode(getShortTable(), 76, 3, 2691))
                        != ((-ValueGate.parseInt(CompareUtil.decode(getShortTable(), 79, 1, 1014)) ^ 0x28) & 0x28)) {
                    for (; !checkGreaterOrEqual(index, GuardedAccessors.sizeOf(frameList)); index++) {
                        final Point3D point3D = (Point3D) GuardedAccessor.getItem(frameList, index);
                        final CellInfo cellInfo = getCells(this)[ValueGate.getCellIndex(point3D)];
                        final CacheEntry cacheEntry = GuardedAccessors.getCacheEntry(FieldGate.getSpriteName(this));
                        if (checkNotNull(cacheEntry) && checkNotNull(FieldGate.getImage(cacheEntry))) {
                            final short posX = Lookup.getPosX(point3D);
                            final short srcW = GuardedAccessor.getSrcW(cellInfo);
                            final short srcH = ValueGate.getSrcH(cellInfo);
                            final short srcX = FieldGate.getSrcX(cellInfo);
                            final short srcY = GameUtils.getSrcY(cellInfo);
                            int clipX = srcX;
                            if (checkGreater(srcX, getImageWidth(FieldGate.getImage(cacheEntry)))) {
                                clipX = getConstants()[1];
                            }
                            int clipY = srcY;
                            if (checkGreater(srcY, getImageHeight(FieldGate.getImage(cacheEntry)))) {
                                clipY = getConstants()[1];
                            }
                            int clipW = srcW;
                            if (checkGreater(clipX + srcW, getImageWidth(FieldGate.getImage(cacheEntry)))) {
                                clipW = getImageWidth(FieldGate.getImage(cacheEntry)) - clipX;
                            }
                            int clipH = srcH;
                            if (checkGreater(clipY + srcH, getImageHeight(FieldGate.getImage(cacheEntry)))) {
                                clipH = getImageHeight(FieldGate.getImage(cacheEntry)) - clipY;
                            }
                            final Image image = FieldGate.getImage(cacheEntry);
                            int transform;
                            if (checkEqual(ValueGate.getKind(point3D), getConstants()[9])) {
                                transform = getConstants()[2];
                                ValueGate.parseInt(Lookup.numberText());
                                if (ValueGate.parseInt(CompareUtil.decode(getShortTable(), 80, 1, 1932)) < 0) {
                                    return;
                                }
                            } else {
                                transform = getConstants()[1];
                            }
                            drawRegionOf(scaledGraphics, image, clipX, clipY, clipW, clipH, transform, posX + n,
                                    n2 + Gate.getPosY(point3D), getConstants()[1]);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            GuardedAccessors.logError(ex);
            GuardedAccessor.logLine(GuardedAccessor.getLogTag(),
                    GuardedAccessor.toKey(GuardedAccessors.appendTo(new StringBuilder(Gate.decode(getShortTable(),
                    81, 33, 1439)), FieldGate.getSpriteName(this))));
        }
    }
    
    /**
     * Combines drawCellsFlipped and drawCellsMirrored: the caller picks group n3, parts come from
     * Gate.getFrameList, and an n4 of constants[2] or 6 mirrors them around n.
     */
    public final void drawCellsMirroredFlipped(final ScaledGraphics scaledGraphics, final int n, final int n2, final int n3, final int n4) {
        if (checkNonZero(checkFrameOdd(this) ? 1 : 0)
                && checkLess(n3, GuardedAccessors.sizeOf(GuardedAccessors.getCellGroups(this)))) {
            final CellGroup cellGroup = (CellGroup) GuardedAccessor.getItem(GuardedAccessors.getCellGroups(this), n3);
            try {
                final NamedVector frameList = Gate.getFrameList(cellGroup);
                int index = getConstants()[1];
                ValueGate.parseInt(Lookup.numberText());
                // The loop starts directly at index zero, and errors are only logged, not followed
                // by a line naming the sprite.
                for (; !checkGreaterOrEqual(index, GuardedAccessors.sizeOf(frameList)); index++) {
                    final Point3D point3D = (Point3D) GuardedAccessor.getItem(frameList, index);
                    final CellInfo cellInfo = getCells(this)[ValueGate.getCellIndex(point3D)];
                    final CacheEntry cacheEntry = GuardedAccessors.getCacheEntry(FieldGate.getSpriteName(this));
                    if (checkNotNull(cacheEntry) && checkNotNull(FieldGate.getImage(cacheEntry))) {
                        int drawX = Lookup.getPosX(point3D);
                        final short srcW = GuardedAccessor.getSrcW(cellInfo);
                        final short srcH = ValueGate.getSrcH(cellInfo);
                        final short srcX = FieldGate.getSrcX(cellInfo);
                        final short srcY = GameUtils.getSrcY(cellInfo);
                        final int imageWidth = getImageWidth(FieldGate.getImage(cacheEntry));
                        final int imageHeight = getImageHeight(FieldGate.getImage(cacheEntry));
                        int clipX = srcX;
                        if (checkGreater(srcX, imageWidth)) {
                            clipX = getConstants()[1];
                        }
                        int clipY = srcY;
                        if (checkGreater(srcY, imageHeight)) {
                            clipY = getConstants()[1];
                        }
                        int clipW = srcW;
                        if (checkGreater(clipX + srcW, imageWidth)) {
                            clipW = imageWidth - clipX;
                        }
                        int clipH = srcH;
                        if (checkGreater(clipY + srcH, imageHeight)) {
                            clipH = imageHeight - clipY;
                        }
                        int transform;
                        if (checkEqual(ValueGate.getKind(point3D), getConstants()[9])) {
                            transform = getConstants()[2];
                            ValueGate.parseInt(Lookup.numberText());
                            if (ValueGate.parseInt(FieldGate.decode(getShortTable(), 114, 2, 390)) < 0) {
                                return;
                            }
                        } else {
                            transform = getConstants()[1];
                        }
                        // Equal to the flip test in drawCellsFlipped, including the transform
                        // switch and the reflection -(drawX + clipW).
                        if (!checkNotEqual(n4, getConstants()[2]) || checkEqual(n4, getConstants()[6])) {
                            if (checkEqual(transform, getConstants()[2])) {
                                transform = getConstants()[1];
                                ValueGate.parseInt(Lookup.numberText());
                                if (ValueGate.parseInt(GuardedAccessors.decode(getShortTable(), 116, 2, 1092))
                                        < ValueGate.parseInt(Gate.decode(getShortTable(), 118, 1, 612))) {
                                    return;
                                }
                            } else {
                                transform = getConstants()[2];
                            }
                            drawX = -(drawX + clipW);
                        }
                        drawRegionOf(scaledGraphics, FieldGate.getImage(cacheEntry), clipX, clipY, clipW, clipH, transform,
                                drawX + n, n2 + Gate.getPosY(point3D), getConstants()[1]);
                    }
                }
                return;
            }
            catch (Exception ex) {
                GuardedAccessors.logError(ex);
            }
        }
    }
    
    /**
     * Type erasure makes the cast unchecked, so the original Throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type only lets callers write throw in front of the
     * call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
