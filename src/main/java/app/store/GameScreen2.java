/*
 * Draws a vertical menu of option rows, moves a cursor over them with keys or touch, and turns the
 * chosen row into a command callback that comes back through handleMessage. start() sizes the
 * panel from the screen, builds the label list and, on first use, a two-row grid of callbacks laid
 * out in parallel with the labels; update() and stop() read the cursor and pick from that grid,
 * and render() paints the rows from the same offsets. Nearly every read of a field and every
 * comparison goes through a guarded accessor that answers only when another class's guardValue()
 * has a given sign, and gives null, 0 or false otherwise. The static table stateValues, filled at
 * class load, supplies the numbers and indices used everywhere, and shown text comes from
 * glyphCodes through decodeText calls. The static fields level and currentScreen hold the chosen
 * connection entry; setLevel, loadLevel and command 20000 set them, and finish() passes it on.
 */
package app.store;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.GuardedAccessor;

// Main menu screen: option list, command handling and drawing.
public final class GameScreen2 extends BaseScreen implements Changeable {
    public static int pageCount;

    /**
     * Connection entry picked from Gate.list() by setLevel, loadLevel or command 20000; finish()
     * copies it into nso_GameMidlet.selectedEntry before connecting.
     */
    public static ConnectionInfo currentScreen;
    /**
     * Set by the constructor, so it refers to the most recently built screen.
     */
    public static GameScreen2 instance;

    /**
     * Reset to Lookup.emptyString() at class load and again by commands 1002 and 10001 when they
     * copy the slot values into helpText and statusText.
     */
    public static String hintText;

    public static String helpText;

    /**
     * Created empty at class load.
     */
    public static Vector pendingEvents;

    /**
     * Taken from Gate.currentTime() each time a screen is built.
     */
    public static long startTime;

    public static String footerText;

    /**
     * Replaced by FieldGate.currentStatus() in commands 1002 and 10001, and cleared in start()
     * when ValueGate.savedText() is null.
     */
    public static String statusText;

    /**
     * The four sprite callbacks stay null until the first start(), which builds them once, only
     * while titleSprite() returns null. They carry command ids stateValues[19..22] back to this
     * screen.
     */
    private static Callback titleSprite;

    /**
     * Two rows of callbacks that match the label lists: row 0 holds stateValues[23] entries
     * (title, button, icon) and row 1 holds stateValues[5] = 4 entries (cursor, title, button,
     * icon). The cursor index picks the column.
     */
    private static Callback[][] tileGrid;

    private static Callback iconSprite;

    // Constant table filled once at class load
    private static int[] stateValues;

    /**
     * Labels drawn by render(), in the same order as a tileGrid row; start() fills it with four or
     * three entries.
     */
    private static String[] optionLabels;

    /**
     * setLevel matches it against FieldGate.lookupValue of each entry, and loadLevel treats it as
     * an index into Gate.list(). It is also copied into the connection's errorCode.
     */
    private static int level;

    private static Callback cursorSprite;

    private static Callback buttonSprite;

    // Encoded string data, read through the decodeText helpers
    private static final short[] glyphCodes = { 466, 464, 464, 2822, 2839,
            2821, 2821, 298, 296, 296, 1438, 1423, 1437, 1437, 912, 919, 925,
            938, 924, 907, 911, 924, 907, 2791, 1629, 2468, 1459, 1092, 1091,
            1097, 1150, 1096, 1119, 1115, 1096, 1119, 2900, 2900, 866, 869,
            879, 856, 878, 889, 893, 878, 889, 2395, 2370, 2399, 2394, 2396,
            2397, 490, 1854, 1854, 1911, 2600, 2600, 1839, 1839, 1839, 1253,
            1253, 1253, 1912, 2257, 2257, 2009, 2034, 1578, 2043, 1978, 2041,
            2034, 6487, 2036, 1978, 2025, 2047, 2024, 2028, 2047, 2024, 1979,
            2481, 2477, 2815, 2812, 2813, 2810, 2811, 1721, 1701, 1722, 1701,
            1722, 1899, 1899, 1437, 1434, 1424, 1447, 1425, 1414, 1410, 1425,
            1414, 1733, 1730, 1736, 1791, 1737, 1758, 1754, 1737, 1758, 474,
            491, 509, 509, 491, 480, 2499, 2536, 2096, 2529, 2464, 2531, 2536,
            5965, 2542, 2464, 2547, 2533, 2546, 2550, 2533, 2546, 2465, 795,
            793, 793, 2538, 2555, 2537, 2537, 1369, 1349, 1370, 1349, 1370,
            1312, 1340, 813, 814, 815, 808, 809, 2579, 2575, 2576, 2575, 2576,
            843, 841, 841, 2803, 2786, 2800, 2800, 1094, 1089, 1099, 1148,
            1098, 1117, 1113, 1098, 1117, 814, 814, 814, 2783, 1556, 499, 2671,
            1516, 597, 612, 626, 626, 612, 623, 2808, 785, 779, 1438, 1438,
            1438, 2687, 724, 724, 724, 581, 263, 286, 259, 262, 256, 257, 3133,
            3111, 851, 1612, 1392, 1345, 1367, 1367, 1345, 1354, 332, 332, 3260,
            2245, 3257, 2339, 2339, 2585, 2570, 2565, 2575, 2564, 2566, 3003,
            2984, 2983, 2989, 2982, 2980, 1720, 1720, 1720 };

    /**
     * Panel width: start() sets it to 170 (stateValues[11]) or stateValues[15]. Row frames are
     * offsetX - 20 wide, and the touch hit area is offsetX - 10 wide.
     */
    private int offsetX;

    /**
     * Panel height, 175 or 160. It is used only in start() to centre offsetY vertically.
     */
    private int scrollY;

    /**
     * The read works because static initialisation fills stateValues before any instance exists.
     * start() overwrites it with stateValues[0] or 0.
     */
    private int cursorIndex = stateValues()[0];

    /**
     * Top edge of the panel. Rows start at offsetY + 50 when drawn and at offsetY + 45 when
     * hit-tested.
     */
    private int offsetY;

    /**
     * Left edge of the panel. Row frames begin at columnIndex + 10, and labels are drawn from
     * offsetX / stateValues[2] + columnIndex.
     */
    private int columnIndex;

    static {
        // Must come first: every later stateValues()[k] read needs the table. initValues in turn
        // reads glyphCodes, which is already set because its initializer appears earlier in the
        // text. If CompareUtil.guardValue() is not negative, initValues is skipped and stateValues
        // stays null.
        guardedInitValues();
        hintText = Lookup.emptyString();
        footerText = Lookup.emptyString();
        titleSprite = null;
        buttonSprite = null;
        cursorSprite = null;
        iconSprite = null;
        tileGrid = null;
        pendingEvents = new Vector<>();
    }

    /**
     * Each new screen registers itself in instance, stamps startTime and fills helpText,
     * statusText and one FieldGate pair from four back-to-back glyphCodes ranges: (0,3), (3,4),
     * (7,3), (10,4), where 0+3 = 3, 3+4 = 7 and 7+3 = 10.
     */
    public GameScreen2() {
        instance = this;
        startTime = Gate.currentTime();
        helpText = ValueGate.internText(Gate.decodeText(glyphCodes(), 0, 3, 435));
        statusText = ValueGate.internText(CompareUtil.decodeText(glyphCodes(), 3, 4, 2934));
        // The two decoded texts are interned and handed to FieldGate.putPair as one key and value
        // pair.
        FieldGate.putPair(
                ValueGate.internText(GuardedAccessor.decodeText(glyphCodes(), 7, 3, 331)),
                ValueGate.internText(GuardedAccessors.decodeText(glyphCodes(), 10, 4, 1518)));
    }

    /**
     * Three-way comparison of longs, giving -1, 0 or 1. updateSound uses it through
     * guardedCompareLong, so that an elapsed time of 3001 ms against 3000 gives 1.
     */
    private static int compareLong(long x, long y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    /**
     * Selects the connection entry whose lookup value equals value. If no gate mode is set and the
     * list has entries, it falls back to entry 0 with level 0. It then shows a message, resets
     * Lookup state to 0 and copies the final level into the connection's errorCode.
     */
    public static void setLevel(int value) {
        // An empty active gate is released before the new level is applied.
        if (guardedIsNonZero(GuardedAccessors.isEmptyGate(FieldGate.activeGate()) ? 1 : 0)) {
            Gate.release(FieldGate.activeGate());
        }
        level = value;
        currentScreen = guardedFindScreen(level());
        // This runs after the search, so with no current mode the search result is replaced by
        // list entry 0 even when a match was found.
        if (guardedIsNull(Gate.currentMode())
                && guardedIsPositive(GuardedAccessor.sizeOf(Gate.list()))) {
            currentScreen = (ConnectionInfo) FieldGate.listGet(Gate.list(), stateValues()[1]);
            level = stateValues()[1];
        }
        FieldGate.showMessage(FieldGate.decodeText(glyphCodes(), 14, 9, 1017), level());
        Lookup.resetState(stateValues()[1]);
        // errorCode always ends up equal to the final level, including the fallback value 0.
        GameUtils.connection().errorCode = level();
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNull(Object x) {
        return x == null;
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Linear search of Gate.list() from index 0. It returns the first entry whose
     * FieldGate.lookupValue equals levelId, or null when none matches.
     */
    private static ConnectionInfo findScreen(int levelId) {
        int i = stateValues()[1];
        ValueGate.parseInt(Lookup.emptyString());
        ConnectionInfo found;
        if (-ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 23, 1, 2759))
                == -ValueGate.parseInt(GameUtils.decodeText(glyphCodes(), 24, 1, 1661))) {
            // The loop only stops through guardedIsAtLeast, which returns false whenever
            // FieldGate.guardValue() is not positive.
            for (; !guardedIsAtLeast(i, GuardedAccessor.sizeOf(Gate.list())); i++) {
                ConnectionInfo candidate = (ConnectionInfo) FieldGate.listGet(Gate.list(), i);
                found = candidate;
                // Duplicate ids resolve to the earliest entry, because the method returns on the
                // first match.
                if (guardedIsEqual(FieldGate.lookupValue(candidate), levelId)) {
                    return found;
                }
            }
            return null;
        }
        found = null;
        return found;
    }

    // Builds a string of twelve random digits
    public static String buildText() {
        // Starts from Lookup.emptyString() and appends one piece per pass.
        String text = Lookup.emptyString();
        int i = stateValues()[1];
        ValueGate.parseInt(Lookup.emptyString());
        if (-ValueGate.parseInt(Lookup.decodeText(glyphCodes(), 25, 1, 2436))
                == -ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 26, 1, 1427))) {
            // Runs for i = 0 up to stateValues[31] = 12, so it makes 12 passes.
            for (; !guardedIsAtLeast(i, stateValues()[31]); i++) {
                // Every pass asks Lookup.lookupText for the text of GameUtils.keyFor(0, 9);
                // stateValues[1] = 0 and stateValues[30] = 9.
                String part = Lookup.lookupText(GameUtils.keyFor(stateValues()[1], stateValues()[30]));
                text = GuardedAccessor.toText(Gate.appendText(
                        new StringBuilder(GuardedAccessor.toText(text)), part));
            }
            return text;
        }
        text = null;
        return text;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    /**
     * Restores the saved level with GameUtils.readInt. An index from 0 up to one less than the
     * list size is passed to Lookup.saveLevel. Any other value resets level to 0, clears
     * currentScreen, shows a message and zeroes the connection's errorCode.
     */
    public static void loadLevel() {
        int stored = GameUtils.readInt(FieldGate.decodeText(glyphCodes(), 27, 9, 1069));
        level = stored;
        // Example: with 3 entries, a stored value of 2 is kept, while 3 or -1 takes the reset
        // branch.
        if (guardedIsNonNegative(stored)
                && guardedIsLess(level(), GuardedAccessor.sizeOf(Gate.list()))) {
            Lookup.saveLevel(level());
            ValueGate.parseInt(Lookup.emptyString());
            if (ValueGate.parseInt(Gate.decodeText(glyphCodes(), 36, 2, 2932)) == 4) {}
        } else {
            currentScreen = null;
            level = stateValues()[1];
            FieldGate.showMessage(GuardedAccessor.decodeText(glyphCodes(), 38, 9, 779), level());
            GameUtils.connection().errorCode = stateValues()[1];
        }
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    /**
     * The result is the low bit of the chosen flag. The else branch uses stateValues[1] = 0, so it
     * always gives false, and true is possible only when the first slot exists and one of the two
     * slot checks passes.
     */
    public static boolean shouldDraw() {
        int flag;
        if (guardedIsNotNull(Lookup.firstSlot())
                && (!guardedIsZero(Lookup.readSlot(Lookup.firstSlot(),
                        FieldGate.decodeText(glyphCodes(), 47, 6, 2351)) ? 1 : 0)
                        || guardedIsNonZero(Lookup.checkSlot(Lookup.firstSlot(),
                                Lookup.emptyString()) ? 1 : 0))) {
            flag = stateValues()[9];
        } else {
            flag = stateValues()[1];
        }
        return (flag & 1) != 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isNegative(int a) {
        return a < 0;
    }

    /**
     * Fills the 36-entry constant table. Some entries are literals, some are built with bit
     * operations, and some are parsed from glyphCodes ranges.
     */
    private static void initValues() {
        stateValues = new int[36];
        stateValues()[0] = -ValueGate.parseInt(Gate.decodeText(glyphCodes(), 53, 1, 458));
        stateValues()[1] = 0;
        stateValues()[2] = ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 54, 2, 1822));
        stateValues()[3] = 5;
        stateValues()[4] = 6;
        stateValues()[5] = 4;
        stateValues()[6] = -17473 & 0x66f5;
        stateValues()[7] = 320;
        stateValues()[8] = 88;
        stateValues()[9] = ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 56, 1, 1879));
        stateValues()[10] = ValueGate.parseInt(FieldGate.decodeText(glyphCodes(), 57, 2, 2568))
                ^ 0x66;
        // 129 - -24 + 17 = 170. This becomes the default panel width and the hit-test height used
        // in update().
        stateValues()[11] = 129 - -24 + 17;
        stateValues()[12] = 175;
        stateValues()[13] = 128;
        stateValues()[14] = 208;
        stateValues()[15] = ValueGate.parseInt(Gate.decodeText(glyphCodes(), 59, 3, 1807))
                ^ 0x7d;
        stateValues()[16] = 160;
        stateValues()[17] = 250;
        stateValues()[18] = 10;
        stateValues()[19] = 1000;
        stateValues()[20] = 1001;
        stateValues()[21] = -23574 & 0x5fff;
        stateValues()[22] = 1003;
        stateValues()[23] = ValueGate.parseInt(FieldGate.decodeText(glyphCodes(), 62, 3, 1221));
        stateValues()[24] = 50;
        stateValues()[25] = 35;
        stateValues()[26] = 20;
        stateValues()[27] = 28;
        stateValues()[28] = 8;
        stateValues()[29] = 45;
        stateValues()[30] = 9;
        stateValues()[31] = 12;
        stateValues()[32] = 8882;
        stateValues()[33] = 10001;
        stateValues()[34] = -22603 & 0x7f5e;
        stateValues()[35] = -131 & 0x4ea2;
    }

    /**
     * Calls ValueGate.refresh() and sets ImageLoader.ready only when the holder is not ready,
     * Lookup has keys, the extra flag is off and more than 3000 ms have passed since
     * Lookup.startMillis(). stop() runs it through guardedUpdateSound.
     */
    private static void updateSound() {
        if (guardedIsZero(FieldGate.isHolderReady() ? 1 : 0)
                && guardedIsNonZero(Lookup.hasKeys() ? 1 : 0)
                && guardedIsZero(Gate.extraFlag() ? 1 : 0)
                && guardedIsPositive(guardedCompareLong(
                        Gate.currentTime() - Lookup.startMillis(), 3000L))) {
            ValueGate.refresh();
            ImageLoader.ready = stateValues()[9] != 0;
        }
    }

    /** Before the account is sent: the socket client gets the listener that keeps the server's answers. */
    public static void prepare() {
        SocketClient.getInstance().setListener(new ImageDecoder());
    }

    /** The chosen server becomes the midlet's entry and the connection to it is opened. */
    public static void finish() {
        // selectedEntry must be set before connect(), which comes next; currentScreen is whatever
        // setLevel, loadLevel or command 20000 last chose, and may be null.
        nso_GameMidlet.selectedEntry = currentScreen;
        Session.getInstance().connect();
    }

    /** A command that needs the title menu idle came while it is busy: the player is told to wait. */
    public static void onNotReady() {
        ValueGate.showAlert(GameStrings.waitText, stateValues()[32], null);
    }

    /**
     * Prepares the active gate only when it is not yet prepared, then always calls Gate.finish().
     * Commands 1000, 1002 and 10001 reach it through updateInstanceOf.
     */
    private void updateInstance() {
        if (guardedIsZero(FieldGate.isPrepared(FieldGate.activeGate()) ? 1 : 0)) {
            GuardedAccessor.prepare();
        }
        Gate.finish();
    }

    /**
     * The accessors from here on share one pattern. Each returns the field, or the result of the
     * plain helper, only when some class's guardValue() meets a sign test (< 0, <= 0, > 0 or >= 0,
     * which differs per method), and returns 0, null or false otherwise. Keep each test as it is
     * when editing a caller.
     */
    public static int getScrollY(Object screen) {
        return FieldGate.guardValue() > 0 ? ((GameScreen2) screen).scrollY : 0;
    }

    public static void updateInstanceOf(Object screen) {
        if (ValueGate.guardValue() <= 0) {
            ((GameScreen2) screen).updateInstance();
        }
    }

    public static int getCursorIndex(Object screen) {
        return Gate.guardValue() <= 0 ? ((GameScreen2) screen).cursorIndex : 0;
    }

    /**
     * A false result also comes when GameUtils.guardValue() is positive. handleMessage then treats
     * the id as a match for 1000 and takes that branch.
     */
    public static boolean guardedIsNotEqual(int a, int b) {
        return GameUtils.guardValue() <= 0 ? isNotEqual(a, b) : false;
    }

    public static boolean guardedIsLess(int a, int b) {
        return GuardedAccessors.guardValue() < 0 ? isLess(a, b) : false;
    }

    /**
     * Returns null unless GuardedAccessor.guardValue() is negative. Callers read .length on the
     * result directly.
     */
    public static String[] guardedOptionLabels() {
        return GuardedAccessor.guardValue() < 0 ? optionLabels : null;
    }

    public static boolean guardedIsGreater(int a, int b) {
        return GuardedAccessors.guardValue() < 0 ? isGreater(a, b) : false;
    }

    public static boolean guardedIsZero(int a) {
        return Gate.guardValue() <= 0 ? isZero(a) : false;
    }

    public static boolean guardedIsNonNegative(int a) {
        return GuardedAccessor.guardValue() < 0 ? isNonNegative(a) : false;
    }

    /**
     * Unlike most accessors, this one requires FieldGate.guardValue() to be zero or positive
     * before it searches.
     */
    public static ConnectionInfo guardedFindScreen(int levelId) {
        return FieldGate.guardValue() >= 0 ? findScreen(levelId) : null;
    }

    /**
     * Every decodeText call in the class reads its codes through this accessor.
     */
    public static short[] glyphCodes() {
        return GameUtils.guardValue() < 0 ? glyphCodes : null;
    }

    public static Callback buttonSprite() {
        return Gate.guardValue() < 0 ? buttonSprite : null;
    }

    public static boolean guardedIsNonZero(int a) {
        return GuardedAccessor.guardValue() < 0 ? isNonZero(a) : false;
    }

    public static boolean guardedIsEqual(int a, int b) {
        return ValueGate.guardValue() < 0 ? isEqual(a, b) : false;
    }

    public static void guardedUpdateSound() {
        if (CompareUtil.guardValue() < 0) {
            updateSound();
        }
    }

    public static int imageHeight(Object image) {
        return FieldGate.guardValue() > 0 ? ((Image) image).getHeight() : 0;
    }

    /**
     * Every constant read in the class comes through here, with a null result unless
     * Gate.guardValue() is at most 0.
     */
    public static int[] stateValues() {
        return Gate.guardValue() <= 0 ? stateValues : null;
    }

    /**
     * Draws only when GuardedAccessors.guardValue() is negative; otherwise the call draws nothing.
     */
    public static void drawImageSafe(Object graphics, Object image, int x, int y, int anchor) {
        if (GuardedAccessors.guardValue() < 0) {
            ((ScaledGraphics) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int getOffsetX(Object screen) {
        return FieldGate.guardValue() >= 0 ? ((GameScreen2) screen).offsetX : 0;
    }

    public static void guardedInitValues() {
        if (CompareUtil.guardValue() < 0) {
            initValues();
        }
    }

    public static int getOffsetY(Object screen) {
        return CompareUtil.guardValue() <= 0 ? ((GameScreen2) screen).offsetY : 0;
    }

    /**
     * Returns true only when FieldGate.guardValue() is positive. Loops in findScreen, buildText,
     * handleMessage and render rely on it to end.
     */
    public static boolean guardedIsAtLeast(int a, int b) {
        return FieldGate.guardValue() > 0 ? isAtLeast(a, b) : false;
    }

    public static boolean guardedIsNotNull(Object x) {
        return GuardedAccessor.guardValue() <= 0 ? isNotNull(x) : false;
    }

    public static int level() {
        return GuardedAccessor.guardValue() <= 0 ? level : 0;
    }

    public static int getColumnIndex(Object screen) {
        return GameUtils.guardValue() < 0 ? ((GameScreen2) screen).columnIndex : 0;
    }

    public static Callback iconSprite() {
        return Gate.guardValue() <= 0 ? iconSprite : null;
    }

    public static boolean guardedIsNegative(int a) {
        return ValueGate.guardValue() <= 0 ? isNegative(a) : false;
    }

    public static Callback[][] tileGrid() {
        return CompareUtil.guardValue() < 0 ? tileGrid : null;
    }

    /**
     * Unguarded, unlike titleSprite(): it gives null before the first start() builds the sprite.
     */
    public static String getTitle() {
        return titleSprite == null ? null : titleSprite.label;
    }

    public static Callback titleSprite() {
        return GuardedAccessor.guardValue() < 0 ? titleSprite : null;
    }

    public static boolean guardedIsPositive(int a) {
        return GameUtils.guardValue() < 0 ? isPositive(a) : false;
    }

    public static int guardedCompareLong(long x, long y) {
        return Gate.guardValue() < 0 ? compareLong(x, y) : 0;
    }

    public static boolean guardedIsNull(Object x) {
        return FieldGate.guardValue() > 0 ? isNull(x) : false;
    }

    public static Callback cursorSprite() {
        return GuardedAccessor.guardValue() <= 0 ? cursorSprite : null;
    }

    public static int imageWidth(Object image) {
        return GuardedAccessor.guardValue() <= 0 ? ((Image) image).getWidth() : 0;
    }

    public static boolean guardedIsAtMost(int a, int b) {
        return GuardedAccessor.guardValue() < 0 ? isAtMost(a, b) : false;
    }

    /**
     * Moves the cursor by key state, then handles a touch inside the panel. A touch over a valid
     * row selects the matching tileGrid callback at once. The base update and a frame tick always
     * follow.
     */
    @Override
    public final void update() {
        // Key indices come from the table: stateValues[2] and [5] move the cursor back, while [28]
        // = 8 and [4] = 6 move it forward.
        if (guardedIsZero(Gate.keyStates()[stateValues()[2]] ? 1 : 0)
                && guardedIsZero(Gate.keyStates()[stateValues()[5]] ? 1 : 0)) {
            if (!guardedIsZero(Gate.keyStates()[stateValues()[28]] ? 1 : 0)
                    || guardedIsNonZero(Gate.keyStates()[stateValues()[4]] ? 1 : 0)) {
                // Forward movement wraps: once the index passes labels.length - stateValues[9] it
                // returns to 0.
                cursorIndex = getCursorIndex(this) + stateValues()[9];
                if (guardedIsGreater(getCursorIndex(this),
                        guardedOptionLabels().length - stateValues()[9])) {
                    cursorIndex = stateValues()[1];
                    ValueGate.parseInt(Lookup.emptyString());
                    if (4 < ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 65, 1, 1880))) {
                        return;
                    }
                }
            }
        } else {
            // Backward movement wraps the other way: a negative index jumps to the last row,
            // labels.length - stateValues[9].
            cursorIndex = getCursorIndex(this) - stateValues()[9];
            if (guardedIsNegative(getCursorIndex(this))) {
                cursorIndex = guardedOptionLabels().length - stateValues()[9];
            }
        }
        // The hit box starts at (columnIndex + 10, offsetY + 45) and is offsetX - 10 wide and 170
        // high. It is only tested while GameUtils reports something pending.
        if (guardedIsNonZero(GameUtils.isPending() ? 1 : 0)
                && guardedIsNonZero(ValueGate.hitTest(getColumnIndex(this) + stateValues()[18],
                        getOffsetY(this) + stateValues()[29],
                        getOffsetX(this) - stateValues()[18], stateValues()[11]) ? 1 : 0)) {
            if (guardedIsNonZero(FieldGate.isPointerDown() ? 1 : 0)) {
                // Converts the pointer value to a row by dividing by the 35-pixel row pitch,
                // stateValues[25]. Example: a value of offsetY + 45 + 80 gives 80 / 35 = 2, the
                // third row.
                cursorIndex = (GuardedAccessor.currentTime2()
                        - (getOffsetY(this) + stateValues()[29])) / stateValues()[25];
            }
            // Picks the tileGrid row that matches the label list: row 0 when both slot checks
            // pass, row 1 otherwise.
            if (guardedIsNonZero(Lookup.checkSlot(Lookup.firstSlot(), Lookup.emptyString()) ? 1 : 0)
                    && guardedIsNonZero(Lookup.checkSlot(Lookup.secondSlot(),
                            Lookup.emptyString()) ? 1 : 0)) {
                // The index must lie strictly between stateValues[0] and the row length. The start
                // value stateValues[0] therefore never selects anything.
                if (guardedIsGreater(getCursorIndex(this), stateValues()[0])
                        && guardedIsLess(getCursorIndex(this), tileGrid()[stateValues()[1]].length)) {
                    GuardedAccessors.selectItem(tileGrid()[stateValues()[1]][getCursorIndex(this)]);
                    ValueGate.parseInt(Lookup.emptyString());
                }
            } else if (guardedIsGreater(getCursorIndex(this), stateValues()[0])
                    && guardedIsLess(getCursorIndex(this), tileGrid()[stateValues()[9]].length)) {
                GuardedAccessors.selectItem(tileGrid()[stateValues()[9]][getCursorIndex(this)]);
            }
        }
        // The base class update and GameUtils.tickFrame() run on every path that reaches this
        // point.
        super.update();
        GameUtils.tickFrame();
    }

    // Dispatches command ids; most commands only run while nothing else is busy
    @Override
    public final void handleMessage(int id, Object data) {
        if (guardedIsNotEqual(id, 1000)) {
            if (guardedIsNotEqual(id, 1001)) {
                if (guardedIsNotEqual(id, 1002)) {
                    if (guardedIsNotEqual(id, 1003)) {
                        if (guardedIsNotEqual(id, 10001)) {
                            if (guardedIsNotEqual(id, 10004)) {
                                if (guardedIsNotEqual(id, 20000)) {
                                    if (guardedIsNotEqual(id, 20100)) {
                                        if (guardedIsNotEqual(id, 100041)) {
                                            // the SMS top-up's answer (StringCodec.launchWithArgs): sent or failed
                                            if (id == 88827 || id == 88828)
                                                ValueGate.showAlert(id == 88827 ? GameStrings.smsSent : GameStrings.smsFailed,
                                                        stateValues()[32], null);
                                            ValueGate.parseInt(Lookup.emptyString());
                                            if (-ValueGate.parseInt(Gate.decodeText(glyphCodes(),
                                                    66, 2, 2289)) > 0) {}
                                        }
                                    } else {
                                        // Id 20100 only refreshes ValueGate, without the busy
                                        // check.
                                        ValueGate.refresh();
                                    }
                                } else {
                                    // Id 20000 carries a ConnectionInfo in data, from the list
                                    // built by id 1002. It releases an empty gate, marks the
                                    // connection inactive, records the entry and its mode's lookup
                                    // value, then calls run().
                                    if (guardedIsNonZero(GuardedAccessors.isEmptyGate(
                                            FieldGate.activeGate()) ? 1 : 0)) {
                                        Gate.release(FieldGate.activeGate());
                                    }
                                    // stateValues[1] is 0, so this always stores false.
                                    GameUtils.connection().active = stateValues()[1] != 0;
                                    currentScreen = (ConnectionInfo) data;
                                    FieldGate.showMessage(GameUtils.decodeText(glyphCodes(), 171, 9,
                                            1071), FieldGate.lookupValue(Gate.currentMode()));
                                    GameUtils.connection().errorCode = FieldGate.lookupValue(Gate.currentMode());
                                    run();
                                }
                            } else if (guardedIsZero(GuardedAccessor.isEnabled() ? 1 : 0)
                                    && guardedIsZero(GameUtils.isBusy() ? 1 : 0)
                                    && !guardedIsNonZero(Lookup.isLocked() ? 1 : 0)) {
                                // Id 10004 clears the pending image request and returns to the
                                // default screen, but only when nothing is enabled, busy or
                                // locked.
                                ImageLoader.pendingRequest = null;
                                Gate.setScreen(ValueGate.defaultScreen());
                            } else {
                                Lookup.onNotReady();
                            }
                        } else if (guardedIsZero(GuardedAccessor.isEnabled() ? 1 : 0)
                                && guardedIsZero(GameUtils.isBusy() ? 1 : 0)
                                && !guardedIsNonZero(Lookup.isLocked() ? 1 : 0)) {
                            // Id 10001 prompts with three decoded texts. When the second slot
                            // check fails, it also copies the slot values into helpText and
                            // statusText, clears hintText and footerText, and stores both values
                            // under decoded keys.
                            updateInstanceOf(this);
                            Lookup.showPrompt(Lookup.promptKind(),
                                    GuardedAccessor.decodeText(glyphCodes(), 152, 2, 1293),
                                    FieldGate.decodeText(glyphCodes(), 154, 5, 796),
                                    GuardedAccessors.decodeText(glyphCodes(), 159, 5, 2593));
                            if (guardedIsZero(Lookup.checkSlot(Lookup.secondSlot(),
                                    Lookup.emptyString()) ? 1 : 0)) {
                                helpText = Lookup.secondSlot();
                                statusText = FieldGate.currentStatus();
                                hintText = Lookup.emptyString();
                                footerText = Lookup.emptyString();
                                Gate.storeValue(GuardedAccessor.decodeText(glyphCodes(), 164, 3,
                                        810), Lookup.firstSlot());
                                Gate.storeValue(CompareUtil.decodeText(glyphCodes(), 167, 4, 2691),
                                        ValueGate.savedText());
                            }
                        } else {
                            Lookup.onNotReady();
                        }
                    } else if (guardedIsZero(GuardedAccessor.isEnabled() ? 1 : 0)
                            && guardedIsZero(GameUtils.isBusy() ? 1 : 0)
                            && !guardedIsNonZero(Lookup.isLocked() ? 1 : 0)) {
                        // Id 1003 with no current mode only shows an alert. Otherwise it first
                        // saves the slot values as id 10001 does, then prompts with the first slot
                        // and the saved text.
                        if (guardedIsNull(Gate.currentMode())) {
                            ValueGate.showAlert(GuardedAccessors.decodeText(glyphCodes(), 123, 17, 2432),
                                    stateValues()[32], null);
                        } else {
                            updateInstanceOf(this);
                            if (guardedIsZero(Lookup.checkSlot(Lookup.secondSlot(),
                                    Lookup.emptyString()) ? 1 : 0)) {
                                helpText = Lookup.secondSlot();
                                statusText = FieldGate.currentStatus();
                                hintText = Lookup.emptyString();
                                footerText = Lookup.emptyString();
                                Gate.storeValue(Lookup.decodeText(glyphCodes(), 140, 3,
                                        890), Lookup.firstSlot());
                                Gate.storeValue(GuardedAccessor.decodeText(glyphCodes(), 143, 4,
                                        2458), ValueGate.savedText());
                            }
                            Lookup.showPrompt(Lookup.promptKind(),
                                    Lookup.firstSlot(), ValueGate.savedText(),
                                    GuardedAccessors.decodeText(glyphCodes(), 147, 5, 1387));
                        }
                    } else {
                        Lookup.onNotReady();
                    }
                } else if (guardedIsZero(GuardedAccessor.isEnabled() ? 1 : 0)
                        && guardedIsZero(GameUtils.isBusy() ? 1 : 0)
                        && !guardedIsNonZero(Lookup.isLocked() ? 1 : 0)) {
                    // Id 1002 fills a ListScreen with one callback per entry in Gate.list(); each
                    // callback's data is the entry itself. The list is then shown, and the stored
                    // errorCode is updated when the saved value differs from stateValues[0].
                    ListScreen list = new ListScreen();
                    int i = stateValues()[1];
                    ValueGate.parseInt(Lookup.emptyString());
                    if (ValueGate.parseInt(Lookup.decodeText(glyphCodes(), 97, 2, 1867)) >= 0) {
                        while (true) {
                            if (guardedIsAtLeast(i, GuardedAccessor.sizeOf(Gate.list()))) {
                                Gate.display(GameUtils.connection(), list);
                                // GameUtils.readInt is called a second time with a different
                                // decoded key when the first value differs from stateValues[0].
                                if (guardedIsNotEqual(GameUtils.readInt(GuardedAccessor.decodeText(glyphCodes(),
                                        99, 9, 1524)), stateValues()[0])) {
                                    GameUtils.connection().errorCode = GameUtils.readInt(
                                            GuardedAccessors.decodeText(glyphCodes(), 108, 9, 1708));
                                }
                                return;
                            }
                            ConnectionInfo entry = (ConnectionInfo) FieldGate.listGet(Gate.list(), i);
                            GuardedAccessor.addItem(list,
                                    new Callback(FieldGate.decodeText(glyphCodes(), 117, 6, 398), this,
                                            stateValues()[35], entry));
                            i++;
                        }
                    }
                } else {
                    Lookup.onNotReady();
                }
            } else if (guardedIsZero(GuardedAccessor.isEnabled() ? 1 : 0)
                    && guardedIsZero(GameUtils.isBusy() ? 1 : 0)
                    && !guardedIsNonZero(Lookup.isLocked() ? 1 : 0)) {
                // Id 1001 offers an OK command (id stateValues[34]) and a main-listener command
                // when linked with the first check failing and the second passing; in every other
                // case it goes to the default screen.
                if (guardedIsNonZero(Gate.isLinked() ? 1 : 0)
                        && guardedIsZero(Lookup.checkSlot(Lookup.firstSlot(),
                                Lookup.emptyString()) ? 1 : 0)
                        && guardedIsNonZero(Lookup.checkSlot(Lookup.secondSlot(),
                                Lookup.emptyString()) ? 1 : 0)) {
                    GameUtils.setCommands(FieldGate.commandTarget(),
                            new Callback(GuardedAccessors.okLabel(), this, stateValues()[34], null),
                            new Callback(FieldGate.commandLabel(), GuardedAccessors.mainListener(),
                                    stateValues()[32], null));
                } else {
                    Gate.setScreen(ValueGate.defaultScreen());
                }
            } else {
                Lookup.onNotReady();
            }
        } else if (guardedIsZero(GuardedAccessor.isEnabled() ? 1 : 0)
                && guardedIsZero(GameUtils.isBusy() ? 1 : 0)
                && !guardedIsNonZero(Lookup.isLocked() ? 1 : 0)) {
            // Id 1000 needs a current mode; without one it shows an alert with alert id
            // stateValues[32] = 8882.
            if (guardedIsNull(Gate.currentMode())) {
                ValueGate.showAlert(CompareUtil.decodeText(glyphCodes(), 68, 17, 1946), stateValues()[32],
                        null);
            } else if (guardedIsNonZero(Gate.isLinked() ? 1 : 0)
                    && guardedIsZero(Lookup.checkSlot(Lookup.firstSlot(),
                            Lookup.emptyString()) ? 1 : 0)) {
                // The first command carries id 10001, so choosing it comes back here as the prompt
                // branch above.
                GameUtils.setCommands(FieldGate.commandTarget(),
                        new Callback(Lookup.optionText1(), this, stateValues()[33], null),
                        new Callback(FieldGate.commandLabel(), GuardedAccessors.mainListener(),
                                stateValues()[32], null));
            } else {
                updateInstanceOf(this);
                Lookup.showPrompt(Lookup.promptKind(),
                        CompareUtil.decodeText(glyphCodes(), 85, 2, 2460),
                        GuardedAccessor.decodeText(glyphCodes(), 87, 5, 2766),
                        GuardedAccessors.decodeText(glyphCodes(), 92, 5, 1675));
            }
        } else {
            Lookup.onNotReady();
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        // Clears the full screen in colour stateValues[1] = 0 before drawing the background and
        // the centred image.
        FieldGate.setColor(g, stateValues()[1]);
        FieldGate.drawFrame(g, stateValues()[1], stateValues()[1], GuardedAccessors.screenWidth(),
                ValueGate.screenHeight());
        Gate.drawBackground(g);
        // The image's x is viewWidth minus half its width, and its y is offsetY + 10 minus half
        // its height, both with anchor 0.
        drawImageSafe(g, GuardedAccessor.currentImage(),
                FieldGate.viewWidth() - imageWidth(GuardedAccessor.currentImage()) / stateValues()[2],
                getOffsetY(this) + stateValues()[18]
                        - imageHeight(GuardedAccessor.currentImage()) / stateValues()[2],
                stateValues()[1]);
        // Outside touch mode, an errorCode equal to stateValues[0] is reset to 0 on every frame.
        if (guardedIsZero(ValueGate.isTouchMode() ? 1 : 0)
                && guardedIsEqual(GuardedAccessor.errorCodeOf(GameUtils.connection()), stateValues()[0])) {
            GameUtils.connection().errorCode = stateValues()[1];
        }
        // Rows start 50 pixels below offsetY. Row i sits at y = 35·i + top and is 28 high, so a
        // 7-pixel gap lies between rows.
        int top = getOffsetY(this) + stateValues()[24];
        int i = stateValues()[1];
        ValueGate.parseInt(Lookup.emptyString());
        if (ValueGate.parseInt(Lookup.decodeText(glyphCodes(), 180, 3, 782))
                > ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 183, 1, 2815))) {
            while (true) {
                if (guardedIsAtLeast(i, guardedOptionLabels().length)) {
                    if (guardedIsNull(ValueGate.activePopup())) {
                        GuardedAccessors.drawCommandBar(g, FieldGate.commandOf(this),
                                GuardedAccessors.secondCommandOf(this), ValueGate.levelOf(this));
                    }
                    super.render(g);
                    return;
                }
                FieldGate.setColor(g, Lookup.viewColor());
                // Each row frame starts at x = columnIndex + 10 and is offsetX - 20 wide. Example:
                // with offsetX 170 it is 150 wide.
                FieldGate.drawFrame(g, getColumnIndex(this) + stateValues()[18], stateValues()[25] * i + top,
                        getOffsetX(this) - stateValues()[26], stateValues()[27]);
                GuardedAccessors.drawCell(getColumnIndex(this) + stateValues()[18], stateValues()[25] * i + top,
                        getOffsetX(this) - stateValues()[26], stateValues()[27], g);
                // The row under the cursor is drawn a second time in the highlight colour, over
                // the normal frame.
                if (guardedIsEqual(i, getCursorIndex(this))) {
                    FieldGate.setColor(g, GuardedAccessors.highlightSprite());
                    FieldGate.drawFrame(g, getColumnIndex(this) + stateValues()[18],
                            stateValues()[25] * i + top, getOffsetX(this) - stateValues()[26], stateValues()[27]);
                    GuardedAccessors.drawCell(getColumnIndex(this) + stateValues()[18], stateValues()[25] * i + top,
                            getOffsetX(this) - stateValues()[26], stateValues()[27], g);
                }
                if (guardedIsLess(i, guardedOptionLabels().length)) {
                    // When both slot checks pass, only row stateValues[2] gets a suffix, and that
                    // suffix depends on whether a mode is set.
                    if (guardedIsNonZero(Lookup.checkSlot(Lookup.firstSlot(),
                            Lookup.emptyString()) ? 1 : 0)
                            && guardedIsNonZero(Lookup.checkSlot(Lookup.secondSlot(),
                                    Lookup.emptyString()) ? 1 : 0)) {
                        if (guardedIsEqual(i, stateValues()[2])) {
                            String suffix;
                            if (guardedIsNull(Gate.currentMode())) {
                                ValueGate.parseInt(Lookup.emptyString());
                                if (((-ValueGate.parseInt(GuardedAccessors.decodeText(glyphCodes(), 184, 1,
                                        1588)) ^ 0x2b) & 0x2b)
                                        >= ValueGate.parseInt(Lookup.decodeText(glyphCodes(),
                                                185, 1, 467))) {
                                    return;
                                }
                                suffix = Lookup.emptyString();
                            } else {
                                suffix = GameUtils.decodeText(glyphCodes(), 188, 6, 513);
                            }
                            TextFont font = GuardedAccessors.newFont();
                            String label = GuardedAccessor.toText(Gate.appendText(
                                    new StringBuilder(GuardedAccessor.toText(guardedOptionLabels()[i])), suffix));
                            int x = getColumnIndex(this);
                            // Label x is half the panel width plus its left edge, and y is 8
                            // pixels below the row top. stateValues[2] is passed as the anchor.
                            FieldGate.drawText(font, g, label, getOffsetX(this) / stateValues()[2] + x,
                                    stateValues()[25] * i + top + stateValues()[28], stateValues()[2]);
                            ValueGate.parseInt(Lookup.emptyString());
                            if (-ValueGate.parseInt(GameUtils.decodeText(glyphCodes(), 186, 1, 2639))
                                    >= ((-ValueGate.parseInt(Lookup.decodeText(glyphCodes(), 187,
                                            1, 1484)) ^ 0x27) & 0x27)) {
                                return;
                            }
                        } else {
                            TextFont font = GuardedAccessors.newFont();
                            String label = guardedOptionLabels()[i];
                            int x = getColumnIndex(this);
                            FieldGate.drawText(font, g, label, getOffsetX(this) / stateValues()[2] + x,
                                    stateValues()[25] * i + top + stateValues()[28], stateValues()[2]);
                            ValueGate.parseInt(Lookup.emptyString());
                            if (ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 194, 1, 2776))
                                    <= 0) {
                                return;
                            }
                        }
                    } else if (guardedIsZero(i)) {
                        TextFont font = GuardedAccessors.newFont();
                        StringBuilder builder = new StringBuilder(GuardedAccessor.toText(guardedOptionLabels()[i]));
                        String suffix;
                        if (guardedIsZero(Lookup.checkSlot(Lookup.secondSlot(),
                                Lookup.emptyString()) ? 1 : 0)) {
                            suffix = GuardedAccessor.toText(Gate.appendText(new StringBuilder(
                                    Lookup.decodeText(glyphCodes(), 195, 2, 811)), Lookup.secondSlot()));
                            ValueGate.parseInt(Lookup.emptyString());
                            if (ValueGate.parseInt(FieldGate.decodeText(glyphCodes(), 197, 3,
                                    1470)) < -ValueGate.parseInt(GameUtils.decodeText(glyphCodes(),
                                            200, 1, 2655))) {
                                return;
                            }
                        } else if (guardedIsNonZero(Lookup.readSlot(Lookup.firstSlot(),
                                GuardedAccessor.decodeText(glyphCodes(), 205, 6, 371)) ? 1 : 0)) {
                            suffix = Lookup.emptyString();
                            ValueGate.parseInt(Lookup.emptyString());
                        } else {
                            suffix = GuardedAccessor.toText(Gate.appendText(new StringBuilder(
                                    GameUtils.decodeText(glyphCodes(), 211, 2, 3079)), Lookup.firstSlot()));
                        }
                        String label = GuardedAccessor.toText(Gate.appendText(builder, suffix));
                        int x = getColumnIndex(this);
                        FieldGate.drawText(font, g, label, getOffsetX(this) / stateValues()[2] + x,
                                stateValues()[25] * i + top + stateValues()[28], stateValues()[2]);
                        ValueGate.parseInt(Lookup.emptyString());
                        if (ValueGate.parseInt(FieldGate.decodeText(glyphCodes(), 201, 3, 756))
                                < ValueGate.parseInt(GameUtils.decodeText(glyphCodes(), 204, 1, 613))) {
                            return;
                        }
                    } else if (guardedIsEqual(i, stateValues()[23])) {
                        String suffix;
                        if (guardedIsNull(Gate.currentMode())) {
                            ValueGate.parseInt(Lookup.emptyString());
                            suffix = Lookup.emptyString();
                        } else {
                            suffix = CompareUtil.decodeText(glyphCodes(), 215, 6, 1316);
                        }
                        TextFont font = GuardedAccessors.newFont();
                        String label = GuardedAccessor.toText(Gate.appendText(
                                new StringBuilder(GuardedAccessor.toText(guardedOptionLabels()[i])), suffix));
                        int x = getColumnIndex(this);
                        FieldGate.drawText(font, g, label, getOffsetX(this) / stateValues()[2] + x,
                                stateValues()[25] * i + top + stateValues()[28], stateValues()[2]);
                        ValueGate.parseInt(Lookup.emptyString());
                        if (ValueGate.parseInt(GameUtils.decodeText(glyphCodes(), 213, 1, 883))
                                < ((-ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 214, 1,
                                        1644)) ^ 0x29) & 0x29)) {
                            return;
                        }
                    } else {
                        // Any other row draws its bare label.
                        TextFont font = GuardedAccessors.newFont();
                        String label = guardedOptionLabels()[i];
                        int x = getColumnIndex(this);
                        FieldGate.drawText(font, g, label, getOffsetX(this) / stateValues()[2] + x,
                                stateValues()[25] * i + top + stateValues()[28], stateValues()[2]);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void start() {
        // stateValues[1] is 0, so this stores false.
        Settings.enabled = stateValues()[1] != 0;
        Settings.height = ValueGate.screenHeight();
        // When the page count equals stateValues[2], the enabled count becomes 0; otherwise it
        // copies the current item count.
        if (guardedIsEqual(GuardedAccessor.pageCount(), stateValues()[2])) {
            GuardedAccessor.setEnabled(stateValues()[1]);
            ValueGate.parseInt(Lookup.emptyString());
            if (-ValueGate.parseInt(Gate.decodeText(glyphCodes(), 221, 2, 364)) >= 0) {
                return;
            }
        } else {
            GuardedAccessor.setEnabled(GuardedAccessors.itemCount());
        }
        super.start();
        // An existing dialog makes start() clear ImageLoader.dialog.
        if (guardedIsNotNull(GameUtils.currentDialog())) {
            ImageLoader.dialog = null;
        }
        // The slot comes from the current time modulo 9, which gives 0 to 8 for non-negative
        // times. A value of 5, or an item count of 6, forces slot 4.
        byte slot = (byte) (int) (Gate.currentTime() % 9L);
        Config.slot = slot;
        if (!guardedIsNotEqual(slot, stateValues()[3])
                || guardedIsEqual(GuardedAccessors.itemCount(), stateValues()[4])) {
            Config.slot = (byte) stateValues()[5];
        }
        // The default OK command goes to the main listener with id stateValues[6].
        okCallback = new Callback(Gate.defaultTitle(), GuardedAccessors.mainListener(), stateValues()[6], null);
        // On touch screens at least 320 wide, the level is set to half the width plus 88. Example:
        // 480 wide gives 240 + 88 = 328 when stateValues[2] halves.
        if (guardedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)
                && guardedIsAtLeast(GuardedAccessors.screenWidth(), stateValues()[7])) {
            ValueGate.levelOf(this).level = GuardedAccessors.screenWidth() / stateValues()[2] + stateValues()[8];
        }
        GuardedAccessor.setCounter(stateValues()[9] != 0);
        Settings.speed = stateValues()[10];
        // Default panel is 170 by 175. A 128-wide screen or one at most 208 high switches to
        // stateValues[15] by 160.
        offsetX = stateValues()[11];
        scrollY = stateValues()[12];
        if (!guardedIsNotEqual(GuardedAccessors.screenWidth(), stateValues()[13])
                || guardedIsAtMost(ValueGate.screenHeight(), stateValues()[14])) {
            offsetX = stateValues()[15];
            scrollY = stateValues()[16];
        }
        // Centres the panel: the left edge is half the screen width minus half the panel width,
        // and the top is half the screen height minus half scrollY.
        columnIndex = GuardedAccessors.screenWidth() / stateValues()[2] - getOffsetX(this) / stateValues()[2];
        offsetY = ValueGate.screenHeight() / stateValues()[2] - getScrollY(this) / stateValues()[2];
        // Screens at most 250 high move the panel 10 pixels further up.
        if (guardedIsAtMost(ValueGate.screenHeight(), stateValues()[17])) {
            offsetY = getOffsetY(this) - stateValues()[18];
        }
        // Touch mode keeps the cursor at stateValues[0], which update and stop never treat as a
        // row. Key mode starts on row 0.
        cursorIndex = stateValues()[0];
        if (guardedIsZero(ValueGate.isTouchMode() ? 1 : 0)) {
            cursorIndex = stateValues()[1];
        }
        // The sprites and grid are built only once, while titleSprite() is still null. Their
        // labels are empty in touch mode and default text otherwise.
        if (guardedIsNull(titleSprite())) {
            String label;
            if (guardedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
                label = Lookup.emptyString();
                ValueGate.parseInt(Lookup.emptyString());
                if (ValueGate.parseInt(GuardedAccessor.decodeText(glyphCodes(), 223, 1, 3228)) < 0) {
                    return;
                }
            } else {
                label = GuardedAccessors.defaultText();
            }
            titleSprite = new Callback(label, this, stateValues()[19], null);
            String label1;
            if (guardedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
                label1 = Lookup.emptyString();
                ValueGate.parseInt(Lookup.emptyString());
                if (-4 > 0) {
                    return;
                }
            } else {
                label1 = GuardedAccessors.defaultText();
            }
            buttonSprite = new Callback(label1, this, stateValues()[20], null);
            String label2;
            if (guardedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
                label2 = Lookup.emptyString();
                ValueGate.parseInt(Lookup.emptyString());
                if (ValueGate.parseInt(FieldGate.decodeText(glyphCodes(), 224, 1, 2277))
                        > ValueGate.parseInt(FieldGate.decodeText(glyphCodes(), 225, 1, 3225))) {
                    return;
                }
            } else {
                label2 = GuardedAccessors.defaultText();
            }
            iconSprite = new Callback(label2, this, stateValues()[21], null);
            String label3;
            if (guardedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
                label3 = Lookup.emptyString();
                ValueGate.parseInt(Lookup.emptyString());
                if (-4 > 0) {
                    return;
                }
            } else {
                label3 = GuardedAccessors.defaultText();
            }
            cursorSprite = new Callback(label3, this, stateValues()[22], null);
            // The grid has stateValues[2] rows. Row 0 holds title, button and icon; row 1 prefixes
            // the cursor sprite, so its order matches the four-label list built below.
            Callback[][] grid = new Callback[stateValues()[2]][];
            int firstRow = stateValues()[1];
            Callback[] shortRow = new Callback[stateValues()[23]];
            shortRow[stateValues()[1]] = titleSprite();
            shortRow[stateValues()[9]] = buttonSprite();
            shortRow[stateValues()[2]] = iconSprite();
            grid[firstRow] = shortRow;
            int secondRow = stateValues()[9];
            Callback[] longRow = new Callback[stateValues()[5]];
            longRow[stateValues()[1]] = cursorSprite();
            longRow[stateValues()[9]] = titleSprite();
            longRow[stateValues()[2]] = buttonSprite();
            longRow[stateValues()[23]] = iconSprite();
            grid[secondRow] = longRow;
            tileGrid = grid;
        }
        if (guardedIsNull(Lookup.firstSlot())) {
            helpText = Lookup.emptyString();
        }
        if (guardedIsNull(ValueGate.savedText())) {
            statusText = Lookup.emptyString();
        }
        // Four labels (optionText1 to 4) are used when the first slot exists and fails its check,
        // or when the second slot fails its check. Otherwise the first label is dropped and three
        // remain, matching row 0 of the grid.
        if (guardedIsNotNull(Lookup.firstSlot())
                && !guardedIsNonZero(Lookup.checkSlot(Lookup.firstSlot(), Lookup.emptyString()) ? 1 : 0)
                || !guardedIsNonZero(Lookup.checkSlot(Lookup.secondSlot(), Lookup.emptyString()) ? 1 : 0)) {
            String[] labels = new String[stateValues()[5]];
            labels[stateValues()[1]] = Lookup.optionText1();
            labels[stateValues()[9]] = Gate.optionText2();
            labels[stateValues()[2]] = Lookup.optionText3();
            labels[stateValues()[23]] = GameUtils.optionText4();
            optionLabels = labels;
        } else {
            String[] labels = new String[stateValues()[23]];
            labels[stateValues()[1]] = Gate.optionText2();
            labels[stateValues()[9]] = Lookup.optionText3();
            labels[stateValues()[2]] = GameUtils.optionText4();
            optionLabels = labels;
            ValueGate.parseInt(Lookup.emptyString());
            if (ValueGate.parseInt(CompareUtil.decodeText(glyphCodes(), 226, 2, 2307)) < 0) {
                return;
            }
        }
        // The connection's errorCode is refreshed from level on every start.
        GameUtils.connection().errorCode = level();
        // A default value is stored under a decoded key whenever the interned text for the other
        // decoded key is null.
        if (guardedIsNull(ValueGate.internText(Gate.decodeText(glyphCodes(), 228, 6, 2667)))) {
            Gate.storeValue(GuardedAccessors.decodeText(glyphCodes(), 234, 6, 3017),
                    GuardedAccessors.defaultValue());
        }
    }

    @Override
    public final void stop() {
        // Runs the sound timer check first, then records the callback under the cursor in
        // selectedCallback, using the same row choice and bounds as update().
        guardedUpdateSound();
        if (guardedIsNonZero(Lookup.checkSlot(Lookup.firstSlot(), Lookup.emptyString()) ? 1 : 0)
                && guardedIsNonZero(Lookup.checkSlot(Lookup.secondSlot(), Lookup.emptyString()) ? 1 : 0)) {
            if (guardedIsGreater(getCursorIndex(this), stateValues()[0])
                    && guardedIsLess(getCursorIndex(this), tileGrid()[stateValues()[1]].length)) {
                selectedCallback = tileGrid()[stateValues()[1]][getCursorIndex(this)];
                ValueGate.parseInt(Lookup.emptyString());
                if (ValueGate.parseInt(CompareUtil.decodeText(glyphCodes(), 240, 3, 1688)) < 0) {
                    return;
                }
            }
        } else if (guardedIsGreater(getCursorIndex(this), stateValues()[0])
                && guardedIsLess(getCursorIndex(this), tileGrid()[stateValues()[9]].length)) {
            selectedCallback = tileGrid()[stateValues()[9]][getCursorIndex(this)];
        }
        // Advance the scrolling position and wrap it past three screen widths
        int position = GuardedAccessors.currentSpeed() + stateValues()[9];
        // The speed grows by stateValues[9] on each stop. Once it exceeds
        // screenWidth·stateValues[23] + stateValues[10], it goes back to stateValues[10], the
        // value start() set.
        Settings.speed = position;
        if (guardedIsGreater(position, GuardedAccessors.screenWidth() * stateValues()[23] + stateValues()[10])) {
            Settings.speed = stateValues()[10];
        }
        // The base stop runs last, after selectedCallback and the speed are set.
        super.stop();
    }
}
