/*
 * Parses a frame into a set of keyed node tables held by other classes, plus a local pending map.
 * load empties all eight targets, then reads sections in a fixed order. First come base, extra and
 * linked records sharing one leading count, then pending records under their own count. Next come
 * node, field and late records sharing a third count, and last a byte-counted set of integer
 * tables. Each child-bearing record holds an id, a level and a run of child entries whose x and y
 * offsets land on child SceneNodes in the parent's children map. Loop bounds and start indexes
 * come from a three-slot counters array that the static initializer builds through ensureInit, and
 * many steps return early depending on checks run against a table of shorts.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.GuardedAccessor;

/**
 * Each instance is one record: a level, a map of child nodes keyed by id, and an x and y offset
 * that only child entries take from the frame. The static side owns the parse, the counters and
 * the lookup table.
 */
public final class SceneNode {
    /**
     * Public maps that the static initializer creates empty; load neither clears nor fills any of
     * them.
     */
    public static PropertyMap bufferA;
    public static PropertyMap bufferI;
    public static PropertyMap bufferD;
    public static PropertyMap bufferC;

    public static PropertyMap bufferH;
    public static PropertyMap bufferJ;
    public static PropertyMap bufferG;

    /**
     * Set from the record's level short; child entries created during load keep the default 0.
     */
    public int level;
    /**
     * Each node gets its own map, filled by load with child entries keyed by child id; pending
     * records never add to it.
     */
    public PropertyMap children = new PropertyMap();
    /**
     * Both offsets start from counters[0] in the constructor and are replaced by the frame's x and
     * y only for child entries.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Copies counters[0] into both offsets, so a node starts at whatever base value initTables
     * computed rather than at the field default.
     */
    public SceneNode() {
        this.offsetX = getCounters()[0];
        this.offsetY = getCounters()[0];
    }

    // Reads the node tables from the frame, one section after another.
    public static void load(DataStream frame) {
        // Every early return and every exception leaves the tables partly filled, because all
        // eight are cleared before anything is read.
        try {
            ValueGate.clear(Gate.contents(GuardedAccessors.linkedRecords()));
            ValueGate.clear(Gate.contents(GuardedAccessor.baseRecords()));
            ValueGate.clear(Gate.contents(GuardedAccessors.extraRecords()));
            ValueGate.clear(Gate.contents(GuardedAccessors.lateRecords()));
            ValueGate.clear(Gate.contents(ValueGate.nodeRecords()));
            ValueGate.clear(Gate.contents(FieldGate.fieldRecords()));
            ValueGate.clear(Gate.contents(ValueGate.tableRecords()));
            // pending is named directly here rather than through getPending, so it is cleared even
            // when getPending would return null.
            ValueGate.clear(Gate.contents(pending));
            // This count bounds three sections in turn: base, extra and linked records. With a
            // count of 10 and a start index of 0, each of those sections reads 10 records.
            int count = FieldGate.readCount(Lookup.readStream(frame));
            // Each section index starts at counters[0] and is followed by an advance call whose
            // result only passes through ValueGate.check.
            int baseIndex = getCounters()[0];
            ValueGate.check(GuardedAccessors.advance());
            // Stops before reading any record when the scan of shortTable position 3 gives 0,
            // leaving the cleared tables empty.
            if (ValueGate.check(GameUtils.scan(getShortTable(), 3, 2, 2670)) == 0) {
                return;
            }
            // The labelled loop runs the base section. Each later section is nested in the branch
            // taken once the previous index reaches its limit, and its per-record body comes after
            // that nested block in the source. Only break sections, used when the integer tables
            // are done, finishes the parse; every other exit is a return.
            sections:
            while (true) {
                // While baseIndex is below count this branch is skipped and the base record body
                // after the nested block is read instead.
                if (checkAtLeast(baseIndex, count)) {
                    int extraIndex = getCounters()[0];
                    ValueGate.check(GuardedAccessors.advance());
                    while (true) {
                        // Extra records reuse the first count, so the frame must hold as many
                        // extra records as base records.
                        if (checkAtLeast(extraIndex, count)) {
                            int linkedIndex = getCounters()[0];
                            ValueGate.check(GuardedAccessors.advance());
                            // The linked section and everything after it run only when the scan of
                            // position 7 does not give 4.
                            if (ValueGate.check(GameUtils.scan(getShortTable(), 7, 3, 1908)) != 4) {
                                while (true) {
                                    if (checkAtLeast(linkedIndex, count)) {
                                        // A new count, read only after every linked record, bounds
                                        // the pending section alone.
                                        int pendingCount = FieldGate.readCount(Lookup.readStream(frame));
                                        int pendingIndex = getCounters()[0];
                                        ValueGate.check(GuardedAccessors.advance());
                                        // When the negated results of the checks on positions 10
                                        // and 11 differ, load returns with pending and all later
                                        // tables left empty.
                                        if (-ValueGate.check(GameUtils.scan(getShortTable(), 10, 1, 568))
                                                == -ValueGate.check(CompareUtil.compare(getShortTable(), 11, 1, 2275))) {
                                            while (true) {
                                                // The index grows by 1 per record, so a count of 5
                                                // from a start of 0 reads records at 0 to 4,
                                                // five in all.
                                                if (checkAtLeast(pendingIndex, pendingCount)) {
                                                    // A third count bounds the node, field and late
                                                    // sections alike.
                                                    int nodeCount = FieldGate.readCount(Lookup.readStream(frame));
                                                    int nodeIndex = getCounters()[0];
                                                    ValueGate.check(GuardedAccessors.advance());
                                                    // The condition is constant, so the node section is
                                                    // always entered.
                                                    if (-4 < 0) {
                                                        while (true) {
                                                            // Node records are read by the body after this
                                                            // block; once nodeIndex reaches nodeCount, the field
                                                            // section starts.
                                                            if (checkAtLeast(nodeIndex, nodeCount)) {
                                                                int fieldIndex = getCounters()[0];
                                                                ValueGate.check(GuardedAccessors.advance());
                                                                // The field and late sections run only when the
                                                                // negated compares of positions 12 and 13 agree.
                                                                if (-ValueGate.check(CompareUtil.compare(getShortTable(), 12, 1, 2416))
                                                                        == -ValueGate.check(CompareUtil.compare(getShortTable(), 13, 1, 1955))) {
                                                                    while (true) {
                                                                        if (checkAtLeast(fieldIndex, nodeCount)) {
                                                                            int lateIndex = getCounters()[0];
                                                                            ValueGate.check(GuardedAccessors.advance());
                                                                            while (true) {
                                                                                if (checkAtLeast(lateIndex, nodeCount)) {
                                                                                    // The table count is a signed byte, so a stored
                                                                                    // value above 127 reads as negative. Since
                                                                                    // tableIndex starts at counters[0], which is never
                                                                                    // negative, the first check then holds and no table
                                                                                    // is read.
                                                                                    byte tableCount = GameUtils.readByte(Lookup.readStream(frame));
                                                                                    int tableIndex = getCounters()[0];
                                                                                    ValueGate.check(GuardedAccessors.advance());
                                                                                    // The table section runs only when the negated
                                                                                    // sample of position 14 is zero or below.
                                                                                    if (-ValueGate.check(Gate.sample(getShortTable(), 14, 3, 469)) <= 0) {
                                                                                        while (true) {
                                                                                            if (checkAtLeast(tableIndex, tableCount)) {
                                                                                                // Reached once tableIndex reaches tableCount; this
                                                                                                // is the only way out that goes on to the closing
                                                                                                // check after the try.
                                                                                                break sections;
                                                                                            }
                                                                                            // Each table is an id followed by exactly
                                                                                            // counters[2] rows, which initTables sets to 6. The
                                                                                            // row array is sized before any row is read.
                                                                                            short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                                            int[][] rows = new int[getCounters()[2]][];
                                                                                            int row = getCounters()[0];
                                                                                            ValueGate.check(GuardedAccessors.advance());
                                                                                            // Returns before filling this table when the probe
                                                                                            // of position 23 is below the negated scan of
                                                                                            // position 24. Tables stored earlier stay, and this
                                                                                            // one is dropped.
                                                                                            if (ValueGate.check(GuardedAccessor.probe(getShortTable(), 23, 1, 700))
                                                                                                    < -ValueGate.check(FieldGate.scanField(getShortTable(), 24, 1, 2885))) {
                                                                                                return;
                                                                                            }
                                                                                            while (true) {
                                                                                                // The table is stored under its id only after every
                                                                                                // row is filled, so a read that fails midway leaves
                                                                                                // this id absent.
                                                                                                if (checkAtLeast(row, getCounters()[2])) {
                                                                                                    Lookup.put(ValueGate.tableRecords(),
                                                                                                            GuardedAccessors.toInt(id), rows);
                                                                                                    tableIndex++;
                                                                                                    break;
                                                                                                }
                                                                                                // A row length above 127 reads as negative and makes
                                                                                                // new int[rowLength] throw
                                                                                                // NegativeArraySizeException, which the catch below
                                                                                                // turns into a return.
                                                                                                byte rowLength = GameUtils.readByte(Lookup.readStream(frame));
                                                                                                rows[row] = new int[rowLength];
                                                                                                int column = getCounters()[0];
                                                                                                ValueGate.check(GuardedAccessors.advance());
                                                                                                // Returns when the peek of position 25 gives zero or
                                                                                                // below, abandoning this table before its first
                                                                                                // cell.
                                                                                                if (ValueGate.check(GuardedAccessors.peek(getShortTable(), 25, 1, 556)) <= 0) {
                                                                                                    return;
                                                                                                }
                                                                                                while (true) {
                                                                                                    if (checkAtLeast(column, rowLength)) {
                                                                                                        row++;
                                                                                                        break;
                                                                                                    }
                                                                                                    // Each cell is a short widened to int, so the sign
                                                                                                    // is kept and a negative short stays negative rather
                                                                                                    // than becoming a value above 32767.
                                                                                                    rows[row][column] = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                                                    column++;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Reached only when the guard on position 14 fails,
                                                                                    // since the table loop itself ends only by break
                                                                                    // sections or return.
                                                                                    return;
                                                                                }
                                                                                // Late record layout: a size byte, an id short and a
                                                                                // level short, then child entries read until offset
                                                                                // reaches size minus counters[1].
                                                                                byte size = GameUtils.readByte(Lookup.readStream(frame));
                                                                                short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                                short level = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                                SceneNode node = new SceneNode();
                                                                                node.level = level;
                                                                                int offset = getCounters()[0];
                                                                                ValueGate.check(GuardedAccessors.advance());
                                                                                while (true) {
                                                                                    // Offset climbs by 3 per child. Taking the start and
                                                                                    // counters[1] as 0, size 9 reads children at offsets
                                                                                    // 0, 3 and 6 and stops at 9. Size 7 also gives three
                                                                                    // children, because 6 is still below 7. A negative
                                                                                    // size byte gives none.
                                                                                    if (checkAtLeast(offset, size - getCounters()[1])) {
                                                                                        // The node is stored only after all its children, so
                                                                                        // this table never holds a node whose child list was
                                                                                        // cut short.
                                                                                        Lookup.put(GuardedAccessors.lateRecords(),
                                                                                                GuardedAccessors.toInt(id), node);
                                                                                        lateIndex++;
                                                                                        break;
                                                                                    }
                                                                                    // Each child entry is an id, x and y. The child's
                                                                                    // own level stays 0 and its children map stays
                                                                                    // empty, so every parsed tree is two levels deep.
                                                                                    short childId = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                                    short x = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                                    short y = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                                    SceneNode child = new SceneNode();
                                                                                    child.offsetX = x;
                                                                                    child.offsetY = y;
                                                                                    // Children are keyed by childId inside this node's
                                                                                    // map, reached through GuardedAccessors.childrenOf
                                                                                    // rather than the children field.
                                                                                    Lookup.put(GuardedAccessors.childrenOf(node),
                                                                                            GuardedAccessors.toInt(childId), child);
                                                                                    offset += 3;
                                                                                }
                                                                            }
                                                                        }
                                                                        // Field records share the late layout but are stored
                                                                        // in FieldGate.fieldRecords.
                                                                        byte size = GameUtils.readByte(Lookup.readStream(frame));
                                                                        short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                        short level = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                        SceneNode node = new SceneNode();
                                                                        node.level = level;
                                                                        int offset = getCounters()[0];
                                                                        ValueGate.check(GuardedAccessors.advance());
                                                                        // Returns before this field record's children are
                                                                        // read when the negated probe of position 22 is
                                                                        // positive.
                                                                        if (-ValueGate.check(GuardedAccessor.probe(getShortTable(), 22, 1, 535)) > 0) {
                                                                            return;
                                                                        }
                                                                        while (true) {
                                                                            if (checkAtLeast(offset, size - getCounters()[1])) {
                                                                                // Advancing fieldIndex only here means a record
                                                                                // counts toward nodeCount only once it is fully
                                                                                // stored.
                                                                                Lookup.put(FieldGate.fieldRecords(),
                                                                                        GuardedAccessors.toInt(id), node);
                                                                                fieldIndex++;
                                                                                break;
                                                                            }
                                                                            short childId = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                            short x = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                            short y = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                            SceneNode child = new SceneNode();
                                                                            child.offsetX = x;
                                                                            child.offsetY = y;
                                                                            Lookup.put(GuardedAccessors.childrenOf(node),
                                                                                    GuardedAccessors.toInt(childId), child);
                                                                            offset += 3;
                                                                        }
                                                                    }
                                                                }
                                                                // Reached only when the positions 12 and 13 guard
                                                                // fails, because the field loop otherwise never
                                                                // falls through.
                                                                return;
                                                            }
                                                            // Node records use the same size, id, level and
                                                            // child layout and are stored in
                                                            // ValueGate.nodeRecords.
                                                            byte size = GameUtils.readByte(Lookup.readStream(frame));
                                                            short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                            short level = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                            SceneNode node = new SceneNode();
                                                            node.level = level;
                                                            int offset = getCounters()[0];
                                                            ValueGate.check(GuardedAccessors.advance());
                                                            while (true) {
                                                                if (checkAtLeast(offset, size - getCounters()[1])) {
                                                                    Lookup.put(ValueGate.nodeRecords(),
                                                                            GuardedAccessors.toInt(id), node);
                                                                    nodeIndex++;
                                                                    break;
                                                                }
                                                                short childId = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                short x = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                short y = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                                SceneNode child = new SceneNode();
                                                                child.offsetX = x;
                                                                child.offsetY = y;
                                                                Lookup.put(GuardedAccessors.childrenOf(node),
                                                                        GuardedAccessors.toInt(childId), child);
                                                                offset += 3;
                                                            }
                                                        }
                                                    }
                                                    return;
                                                }
                                                // Pending records hold only an id and a level, with
                                                // no size byte and no child entries, so each pending
                                                // node's children map stays empty.
                                                short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                short level = GuardedAccessors.readShort(Lookup.readStream(frame));
                                                SceneNode node = new SceneNode();
                                                node.level = level;
                                                // Stores through getPending, unlike the clear at the
                                                // top of load, which names the field directly.
                                                Lookup.put(getPending(),
                                                        GuardedAccessors.toInt(id), node);
                                                pendingIndex++;
                                            }
                                        }
                                        // Reached only when the positions 10 and 11 guard fails.
                                        return;
                                    }
                                    // Linked records use the shared size, id, level and child
                                    // layout and go to GuardedAccessors.linkedRecords.
                                    byte size = GameUtils.readByte(Lookup.readStream(frame));
                                    short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                                    short level = GuardedAccessors.readShort(Lookup.readStream(frame));
                                    SceneNode node = new SceneNode();
                                    node.level = level;
                                    int offset = getCounters()[0];
                                    ValueGate.check(GuardedAccessors.advance());
                                    // (v ^ 0xa) & 0xa is zero only when v has both bits of 0xa
                                    // set, so load returns unless the negated probe of position 21
                                    // has both those bits.
                                    if (((-ValueGate.check(GuardedAccessor.probe(getShortTable(), 21,
                                            1, 2725)) ^ 0xa) & 0xa) != 0) {
                                        return;
                                    }
                                    while (true) {
                                        if (checkAtLeast(offset, size - getCounters()[1])) {
                                            Lookup.put(GuardedAccessors.linkedRecords(),
                                                    GuardedAccessors.toInt(id), node);
                                            linkedIndex++;
                                            break;
                                        }
                                        short childId = GuardedAccessors.readShort(Lookup.readStream(frame));
                                        short x = GuardedAccessors.readShort(Lookup.readStream(frame));
                                        short y = GuardedAccessors.readShort(Lookup.readStream(frame));
                                        SceneNode child = new SceneNode();
                                        child.offsetX = x;
                                        child.offsetY = y;
                                        Lookup.put(GuardedAccessors.childrenOf(node),
                                                GuardedAccessors.toInt(childId), child);
                                        offset += 3;
                                    }
                                }
                            }
                            // Reached only when the scan of position 7 gives 4, after every extra
                            // record has been stored.
                            return;
                        }
                        // Extra records follow the shared layout and are stored in
                        // GuardedAccessors.extraRecords.
                        byte size = GameUtils.readByte(Lookup.readStream(frame));
                        short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                        short level = GuardedAccessors.readShort(Lookup.readStream(frame));
                        SceneNode node = new SceneNode();
                        node.level = level;
                        int offset = getCounters()[0];
                        ValueGate.check(GuardedAccessors.advance());
                        // Returns when the negated compare of position 20 is 4 or more, before
                        // this extra record is stored.
                        if (4 <= -ValueGate.check(CompareUtil.compare(getShortTable(), 20, 1, 2049))) {
                            return;
                        }
                        while (true) {
                            if (checkAtLeast(offset, size - getCounters()[1])) {
                                Lookup.put(GuardedAccessors.extraRecords(),
                                        GuardedAccessors.toInt(id), node);
                                extraIndex++;
                                break;
                            }
                            short childId = GuardedAccessors.readShort(Lookup.readStream(frame));
                            short x = GuardedAccessors.readShort(Lookup.readStream(frame));
                            short y = GuardedAccessors.readShort(Lookup.readStream(frame));
                            SceneNode child = new SceneNode();
                            child.offsetX = x;
                            child.offsetY = y;
                            Lookup.put(GuardedAccessors.childrenOf(node),
                                    GuardedAccessors.toInt(childId), child);
                            offset += 3;
                        }
                    }
                }
                // Base record: a size byte, an id short and a level short, then child entries of
                // three shorts each until offset reaches size minus counters[1]. It runs first in
                // every load, while baseIndex is below count.
                byte size = GameUtils.readByte(Lookup.readStream(frame));
                short id = GuardedAccessors.readShort(Lookup.readStream(frame));
                short level = GuardedAccessors.readShort(Lookup.readStream(frame));
                SceneNode node = new SceneNode();
                node.level = level;
                int offset = getCounters()[0];
                ValueGate.check(GuardedAccessors.advance());
                // Returns when the negated checks on positions 5 and 6 differ, dropping this base
                // record and all later sections.
                if (-ValueGate.check(CompareUtil.compare(getShortTable(), 5, 1, 1202))
                        != -ValueGate.check(GuardedAccessor.probe(getShortTable(), 6, 1, 2102))) {
                    return;
                }
                while (true) {
                    if (checkAtLeast(offset, size - getCounters()[1])) {
                        // Stored under its id only once its child loop ends; baseIndex then moves
                        // to the next record.
                        Lookup.put(GuardedAccessor.baseRecords(), GuardedAccessors.toInt(id), node);
                        baseIndex++;
                        break;
                    }
                    short childId = GuardedAccessors.readShort(Lookup.readStream(frame));
                    short x = GuardedAccessors.readShort(Lookup.readStream(frame));
                    short y = GuardedAccessors.readShort(Lookup.readStream(frame));
                    SceneNode child = new SceneNode();
                    child.offsetX = x;
                    child.offsetY = y;
                    Lookup.put(GuardedAccessors.childrenOf(node), GuardedAccessors.toInt(childId), child);
                    offset += 3;
                }
            }
        } catch (Exception e) {
            // The exception is dropped without logging or rethrowing, so callers cannot tell a
            // short or corrupt frame from a complete one.
            return;
        }
        // Reached only through break sections after the table section; one more advance and a scan
        // of position 17 follow.
        ValueGate.check(GuardedAccessors.advance());
        if (ValueGate.check(FieldGate.scanField(getShortTable(), 17, 3, 2302)) == 0) {}
    }

    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    /**
     * Returns the pending map only while FieldGate.fieldState is zero or more, otherwise null;
     * until the static initializer assigns pending it is null either way.
     */
    public static PropertyMap getPending() {
        return FieldGate.fieldState() >= 0 ? pending : null;
    }

    /**
     * Gives counters only while GameUtils.depth is zero or below, otherwise null; initTables and
     * every section index read it through here.
     */
    public static int[] getCounters() {
        return GameUtils.depth() <= 0 ? counters : null;
    }

    /**
     * Builds counters only when Gate.checkState is negative; otherwise counters keeps its default
     * null and getCounters returns null as well.
     */
    public static void ensureInit() {
        if (Gate.checkState() < 0) {
            initTables();
        }
    }

    /**
     * Slot 0 is the start index for every section and the constructor's default offsets. Slot 1 is
     * subtracted from each record's size to end its child loop, and slot 2 is the row count of
     * each integer table.
     */
    private static void initTables() {
        // Must be assigned before the writes below, since they reach the array through
        // getCounters.
        counters = new int[3];
        // (v ^ 58) & 58 keeps only bits that are set in 58, so slot 0 always lies between 0 and 58
        // and is never negative.
        getCounters()[0] = (-ValueGate.check(CompareUtil.compare(getShortTable(), 0, 1, 3078)) ^ 58) & 58;
        getCounters()[1] = ValueGate.check(FieldGate.scanField(getShortTable(), 1, 2, 449));
        getCounters()[2] = 6;
    }

    /**
     * When FieldGate.fieldState is zero or below this reports false for any pair, so no section
     * loop in load can end by reaching its limit.
     */
    public static boolean checkAtLeast(int value, int limit) {
        return FieldGate.fieldState() > 0 ? isAtLeast(value, limit) : false;
    }

    private static PropertyMap pending;
    private static int[] counters;
    /**
     * Read through getShortTable by every check in load and initTables, each passing a position
     * from 0 to 25 and two further ints.
     */
    private static final short[] shortTable = {3110, 481, 481, 2638, 2638, 1170, 2070, 1876, 1876, 1876, 536, 2243, 2384,
            1923, 501, 501, 501, 2270, 2270, 2270, 2081, 2693, 567, 668, 2917, 524};

    // Runs after shortTable is set, since ensureInit reads it.
    static {
        // Runs before any map below exists, so initTables can rely only on shortTable and not on
        // pending or the buffers.
        ensureInit();
        bufferA = new PropertyMap();
        bufferI = new PropertyMap();
        bufferD = new PropertyMap();
        bufferC = new PropertyMap();
        bufferH = new PropertyMap();
        bufferJ = new PropertyMap();
        // pending gets its map here, after ensureInit, so the first load can clear and fill it.
        pending = new PropertyMap();
        bufferG = new PropertyMap();
    }

    /**
     * Hands out the table only while ValueGate.state is zero or below; every guard in load and
     * both computed counter slots read it through here.
     */
    public static short[] getShortTable() {
        return ValueGate.state() <= 0 ? shortTable : null;
    }
}
