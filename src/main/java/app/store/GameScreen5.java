/*
 * Runs a form screen with two text panels, or four when the paused flag is set, and turns
 * soft-key, menu and dialog commands into settings writes, network sends, notices and screen
 * changes. Its numbers come from the static levelData table and its literal strings are decoded
 * from glyphCodes, so the static block must fill the table before any instance is built. The
 * constructor lays out the panels and soft keys. After that, handleKey feeds keys to the active
 * panel, updateTick moves focus, updateLayout animates values and picks the soft keys, paintScreen
 * draws and handleCommand dispatches command ids.
 */
package app.store;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.Gate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

/**
 * handleKey, updateTick, paintScreen, reset and destroy all call the base-screen version, and
 * handleCommand does not. leftCommand, rightCommand, centerCommand and rightSoftKey are inherited
 * fields that this class assigns to change what the soft keys do.
 */
public final class GameScreen5 extends BaseScreen implements Changeable {
    public static Image logoImage;
    /**
     * Loaded once in the static block from a decoded file name, after initLevelTables has had its
     * chance to fill levelData.
     */
    public static Image splashImage;
    public static boolean soundEnabled;
    public static Image background;
    // Constant table, filled by initLevelData().
    private static int[] levelData;
    /**
     * Holds the most recently constructed screen and is set at the end of the constructor's
     * opening block. getInstance and getInstanceOrNull read it, and both give null when
     * Gate.guard() is positive.
     */
    private static GameScreen5 instance;
    // Encoded string data, read through the decode helpers.
    private static final short[] glyphCodes = {1208, 1251, 1251, 1209, 1255, 1273, 1264, 883, 876, 836, 840, 832, 837,
            774, 890, 7672, 777, 845, 832, 777, 568, 7664, 839, 846, 1633, 1656, 1637, 1632, 1638, 1639, 2568, 2568,
            2568, 1214, 1090, 1014, 1014, 1014, 2393, 2371, 2423, 2400, 2402, 2403, 2527, 2713, 2713, 2417, 1446, 2250,
            2250, 2250, 943, 943, 1292, 1292, 1292, 1164, 1164, 1164, 1820, 674, 2726, 2726, 2726, 970, 810, 899, 1496,
            1476, 1476, 1472, 1418, 1439, 1439, 1502, 1497, 1502, 1498, 1489, 1475, 1491, 1496, 1503, 1503, 1500, 1438,
            1478, 1502, 2323, 2320, 2312, 2360, 2317, 2334, 2319, 2327, 2326, 2332, 2215, 658, 480, 404, 508, 388, 442,
            437, 442, 2076, 2059, 2057, 2056, 1559, 1847, 2201, 2671, 782, 1446, 1450, 581, 7334, 617, 551, 612, 623,
            951, 614, 551, 617, 623, 7338, 631, 551, 578, 618, 614, 622, 619, 552, 628, 7382, 551, 611, 622, 551, 790,
            7390, 617, 608, 555, 551, 578, 618, 614, 622, 619, 552, 628, 7382, 551, 611, 622, 551, 790, 7390, 617, 608,
            551, 608, 622, 765, 631, 551, 613, 7334, 617, 551, 619, 7330, 638, 551, 619, 7334, 622, 551, 618, 7338, 627,
            551, 620, 623, 7342, 626, 551, 620, 623, 622, 551, 618, 7330, 627, 551, 618, 7338, 627, 551, 620, 623, 7342,
            626, 2228, 3173, 1736, 1748, 1748, 1744, 1690, 1679, 1679, 1732, 1732, 1678, 1742, 1737, 1742, 1738, 1729,
            1747, 1731, 1736, 1743, 1743, 1740, 1678, 1750, 1742, 1679, 1729, 1744, 1744, 1679, 1737, 1742, 1732, 1733,
            1752, 1678, 1744, 1736, 1744, 1695, 1734, 1743, 1746, 1693, 1733, 1750, 1733, 1742, 1748, 1670, 1732, 1743,
            1693, 1746, 1733, 1747, 1733, 1748, 1744, 1729, 1747, 1747, 748, 7183, 704, 654, 717, 605, 654, 707, 731,
            7295, 704, 654, 732, 715, 733, 715, 730, 654, 707, 7171, 730, 654, 709, 710, 7175, 731, 654, 709, 710, 602,
            704, 713, 657, 2303, 3132, 3135, 3111, 3095, 3106, 3121, 3104, 3128, 3129, 3123, 1360, 1363, 1355, 1403,
            1358, 1373, 1356, 1364, 1365, 1375, 3087, 3091, 3091, 3095, 3165, 3144, 3144, 3075, 3075, 3145, 3081, 3086,
            3081, 3085, 3078, 3092, 3076, 3087, 3080, 3080, 3083, 3145, 3089, 3081, 3144, 3078, 3095, 3095, 3144, 3086,
            3081, 3075, 3074, 3103, 3145, 3095, 3087, 3095, 3160, 3073, 3080, 3093, 3162, 3074, 3089, 3074, 3081, 3091,
            3137, 3075, 3080, 3162, 3093, 3074, 3092, 3074, 3091, 3095, 3078, 3092, 3092, 1429, 1429, 2839, 2839, 2523,
            2924, 2232, 3124, 3100, 3088, 3096, 3101, 3166, 3074, 4768, 3153, 3093, 3096, 3153, 3424, 4776, 3103, 3094,
            1625, 1605, 1626, 1605, 1626, 1705, 1665, 1677, 1669, 1664, 1731, 1695, 6205, 1740, 1672, 1669, 1740, 2045,
            6197, 1666, 1675, 558, 558, 558, 3037, 3061, 3065, 3057, 3060, 2999, 3051, 5449, 3000, 3068, 3057, 3000,
            2697, 5441, 3062, 3071, 1281, 1281, 966, 2707, 2707, 2707, 468, 8059, 485, 3178, 3193, 3190, 3196, 3191,
            3189, 983, 964, 971, 961, 970, 968, 1471, 1795, 1795, 1795, 494, 494, 3069, 3069, 3037, 3037, 2988, 2988,
            372, 2021, 2781, 2781, 2781, 2420, 2420};
    /**
     * Selects the layout. When it is set, the third and fourth panels also take keys, get updated,
     * are painted and can gain focus. Command 1002 and resetState set it from levelData[4], while
     * command 10021, reset and the constructor set it from levelData[1].
     */
    private boolean paused;
    /**
     * Holds the current tip wrapped to the screen width, filled in updateLayout. paintScreen draws
     * these lines only while a dialog is active and only once the array is non-null.
     */
    private String[] labels;
    /**
     * This is the left soft-key command of the two-panel layout. The constructor, reset and
     * resetState rebuild it, and command 10021 puts it back on the left key after the four-panel
     * layout used another command there.
     */
    private Callback primaryMenu;
    /**
     * This is the first input panel. Its text is what showText sends first, what command 2002
     * checks character by character, and what command 2000 copies to GameScreen2.
     */
    private Bounds2 statusPanel;
    /**
     * Starts at levelData[0], which is -50. In updateLayout it moves toward scrollOffset by a
     * right-shifted share of the remaining gap on each call.
     */
    private int mode;
    /**
     * Together with cursorX, direction and stepSize it drives a bounce in updateLayout, which runs
     * only while this value is zero or more.
     */
    private int cursorY;
    /**
     * Holds command 2000, built from levelData[23]. It copies the first two panel texts to
     * GameScreen2 and shows the next screen, and it sits on the center or right key depending on
     * device and layout.
     */
    private Callback backMenu;
    /**
     * This is the second input panel. showText sends its text next to the first, and command 2002
     * requires it to be non-empty and equal to the third panel's text.
     */
    private Bounds2 headerPanel;
    /**
     * Holds the trimmed text taken from the input field by command 20041. Commands 200421 and
     * 200422 read it back through getText, and it starts as Lookup's empty text.
     */
    private String text;
    /**
     * Holds command 2002, the full form check. updateLayout puts it on the center key for pointer
     * devices, or on the right key for keypad devices, in the four-panel layout.
     */
    private Callback extraMenu;
    /**
     * Index into FieldGate.tips() of the tip now shown. updateLayout advances it only while it is
     * zero or more, so a negative start leaves the tips unchanged.
     */
    private int cursorIndex;
    /**
     * Sign multiplier for the bounce. updateLayout negates it when cursorY reaches zero or below,
     * or when cursorX turns positive.
     */
    private int direction;
    /**
     * The value that mode eases toward. It is fixed once in the constructor from centerY and the
     * screen height.
     */
    private int scrollOffset;
    /**
     * This field initializer reads levelData before the constructor body runs, which works only
     * because the static block filled the table first. Command 2001 and a tap beside the first
     * panel flip the flag, and updateLayout uses it to pick the right soft-key label.
     */
    private boolean flashing = getLevelData()[1] != 0;
    /**
     * Holds command 2001, which flips flashing. updateLayout puts it on the right key when the
     * keypad row reaches the third-row value.
     */
    private Callback secondaryMenu;
    /**
     * This is the third panel, active only in the four-panel layout. Command 2002 requires its
     * text to be non-empty and equal to the second panel's text.
     */
    private Bounds2 scorePanel;
    /**
     * This is the fourth panel. showText sends its text as the last value, and when it is
     * non-empty, command 2002 shows a confirm dialog instead of a plain one.
     */
    private Bounds2 timerPanel;
    /**
     * Row that keypad and taps select. levelData[1] means the first panel and levelData[4] the
     * second, while levelData[2] and levelData[21] mean the third and fourth in the four-panel
     * layout.
     */
    private int cursorRow;
    /**
     * Running y coordinate used to stack the panels. Each panel after the first adds
     * levelData[22], which is 35, so after construction it holds the fourth panel's y.
     */
    private int cursorColumn;
    /**
     * Horizontal bounce value. updateLayout adds direction * cursorY to it and reverses the
     * direction when it turns positive, starting from levelData[7], which is -40.
     */
    private int cursorX;
    /**
     * Per-step change of cursorY in the bounce, taken from levelData[2].
     */
    private int stepSize;
    /**
     * Common width of all four panels: the device width less 30, clamped to the range 135 to 155.
     */
    private int screenWidth;

    static {
        // glyphCodes is declared above this block, so it is already assigned when initLevelData
        // decodes from it. The decode below and every constructor read depend on the table, which
        // is filled only when ValueGate.guard() is negative.
        initLevelTables();
        splashImage = loadImage(GuardedAccessor.decode(getGlyphCodes(), 0, 7, 1175));
    }

    /**
     * Builds the form. It reads defaults from levelData, picks a variant byte, works out the
     * scroll target and panel sizes, stacks the four panels, restores saved texts and assigns the
     * soft keys. It relies on the static block having run, and it records itself as the shared
     * instance.
     */
    public GameScreen5() {
        paused = getLevelData()[1] != 0;
        cursorIndex = getLevelData()[6];
        stepSize = getLevelData()[2];
        cursorY = getLevelData()[1];
        cursorX = getLevelData()[7];
        direction = getLevelData()[4];
        text = Lookup.emptyText();
        instance = this;
        paused = getLevelData()[1] != 0;
        // Gate.currentTime() modulo 9 gives 0 to 8 for a non-negative time, and the byte cast
        // keeps that range.
        byte b = (byte) (Gate.currentTime() % 9L);
        nso_GameMidlet.variant = b;
        // Falls back to variant levelData[10], which is 4, in two cases. The first is when
        // testNotEqualGuard does not report the byte as different from 5, which includes a byte of
        // 5. The second is when the current index equals 6.
        if (!testNotEqualGuard(b, getLevelData()[8]) || testEqualGuard(GuardedAccessors.currentIndex(), getLevelData()[9])) {
            nso_GameMidlet.variant = (byte) getLevelData()[10];
        }
        GuardedAccessor.setFlag(getLevelData()[4] != 0);
        Settings.scrollX = getLevelData()[11];
        // Screens taller than 200 aim mode 80 pixels above centerY, and other screens 65. With
        // centerY at 160 that gives 80 or 95.
        if (testGreaterGuard(ValueGate.screenHeight(), getLevelData()[12])) {
            scrollOffset = FieldGate.centerY() - getLevelData()[13];
            ValueGate.lengthOf(Lookup.emptyText());
            if (((-ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(), 7, 1, 851)) ^ 0x38) & 0x38)
                    >= 4) {
                throw null;
            }
        } else {
            scrollOffset = FieldGate.centerY() - getLevelData()[14];
        }
        mode = getLevelData()[0];
        // Example: a 240-pixel-wide screen gives 210, which the 155 upper bound cuts down. A
        // 128-pixel screen gives 98, which the 135 lower bound raises.
        screenWidth = GuardedAccessors.screenWidth() - getLevelData()[15];
        if (testLessGuard(getScreenWidth(this), getLevelData()[16])) {
            screenWidth = getLevelData()[16];
        }
        if (testGreaterGuard(getScreenWidth(this), getLevelData()[17])) {
            screenWidth = getLevelData()[17];
        }
        // The first panel sits one line height plus 5 above centerY. On screens 160 pixels tall or
        // less it is pinned to y 20 instead.
        cursorColumn = FieldGate.centerY() - ValueGate.lineHeight() - getLevelData()[8];
        if (testLessOrEqualGuard(ValueGate.screenHeight(), getLevelData()[18])) {
            cursorColumn = getLevelData()[19];
        }
        // Each panel's left edge is centerX - 20 - 57, so with centerX at 120 it starts at 43.
        // Each panel is one text line plus levelData[2] pixels tall and starts with focus from
        // levelData[4] for the first panel and levelData[1] for the rest.
        statusPanel = new Bounds2();
        getStatusPanel(this).caption = ValueGate.firstCaption();
        getStatusPanel(this).x = FieldGate.centerX() - getLevelData()[19] - getLevelData()[20];
        getStatusPanel(this).y = getCursorColumn(this);
        getStatusPanel(this).width = getScreenWidth(this);
        getStatusPanel(this).height = ValueGate.lineHeight() + getLevelData()[2];
        getStatusPanel(this).focused = getLevelData()[4] != 0;
        // The first and fourth panels get input mode levelData[21], and the second and third get
        // levelData[2].
        GuardedAccessor.setInputMode(getStatusPanel(this), getLevelData()[21]);
        // midlet and style are static on Bounds2, so every panel shares these two values.
        Bounds2.midlet = ValueGate.midlet();
        Bounds2.style = FieldGate.defaultStyle();
        headerPanel = new Bounds2();
        getHeaderPanel(this).caption = Gate.secondCaption();
        getHeaderPanel(this).x = FieldGate.centerX() - getLevelData()[19] - getLevelData()[20];
        // The chained assignment moves cursorColumn as well, so each following panel reads the new
        // value. With the first panel at y 100, the others land at 135, 170 and 205.
        getHeaderPanel(this).y = cursorColumn = getCursorColumn(this) + getLevelData()[22];
        getHeaderPanel(this).width = getScreenWidth(this);
        getHeaderPanel(this).height = ValueGate.lineHeight() + getLevelData()[2];
        getHeaderPanel(this).focused = getLevelData()[1] != 0;
        GuardedAccessor.setInputMode(getHeaderPanel(this), getLevelData()[2]);
        scorePanel = new Bounds2();
        getScorePanel(this).caption = Gate.thirdCaption();
        getScorePanel(this).x = FieldGate.centerX() - getLevelData()[19] - getLevelData()[20];
        getScorePanel(this).y = cursorColumn = getCursorColumn(this) + getLevelData()[22];
        getScorePanel(this).width = getScreenWidth(this);
        getScorePanel(this).height = ValueGate.lineHeight() + getLevelData()[2];
        getScorePanel(this).focused = getLevelData()[1] != 0;
        GuardedAccessor.setInputMode(getScorePanel(this), getLevelData()[2]);
        timerPanel = new Bounds2();
        // Unlike the other three captions, this one is decoded from glyphCodes rather than read
        // from a lookup.
        getTimerPanel(this).caption = Lookup.decode(getGlyphCodes(), 8, 16, 809);
        getTimerPanel(this).x = FieldGate.centerX() - getLevelData()[19] - getLevelData()[20];
        getTimerPanel(this).y = cursorColumn = getCursorColumn(this) + getLevelData()[22];
        getTimerPanel(this).width = getScreenWidth(this);
        getTimerPanel(this).height = ValueGate.lineHeight() + getLevelData()[2];
        getTimerPanel(this).focused = getLevelData()[1] != 0;
        GuardedAccessor.setInputMode(getTimerPanel(this), getLevelData()[21]);
        flashing = getLevelData()[4] != 0;
        // When a saved first text exists, the first two panels are filled from the two saved
        // texts. The exception is when the saved first text matches a decoded string, in which
        // case both panels are cleared to the empty text.
        if (testNotNullGuard(Lookup.savedFirstText())) {
            if (testNonZeroGuard(Lookup.matchesText(Lookup.savedFirstText(),
                    GameUtils.decode(getGlyphCodes(), 24, 6, 1557)) ? 1 : 0)) {
                GameUtils.setText(getStatusPanel(this), Lookup.emptyText());
                GameUtils.setText(getHeaderPanel(this), Lookup.emptyText());
                ValueGate.lengthOf(Lookup.emptyText());
                if (ValueGate.lengthOf(FieldGate.decode(getGlyphCodes(), 30, 3, 2600)) <= 0) {
                    throw null;
                }
            } else {
                GameUtils.setText(getStatusPanel(this), Lookup.savedFirstText());
                GameUtils.setText(getHeaderPanel(this), ValueGate.savedSecondText());
            }
        }
        // Focus starts on the first-panel row, matching the focus flags set above.
        cursorRow = getLevelData()[1];
        // The command ids come from levelData: 2000 for back, 2001 for secondary and 2002 for
        // extra, while the callback built on the next line carries 2004.
        backMenu = new Callback(GuardedAccessors.selectLabel(), this, getLevelData()[23], null);
        secondaryMenu = new Callback(ValueGate.secondaryLabel(), this, getLevelData()[24], null);
        extraMenu = new Callback(ValueGate.extraLabel(), this, getLevelData()[25], null);
        new Callback(ValueGate.primaryLabel(), this, getLevelData()[26], null);
        // In the two-panel layout the left key gets the primary label with levelData[3], which is
        // 2005. Otherwise it gets the alternate label with levelData[5], which is 20051.
        if (testZeroGuard(getPaused(this) ? 1 : 0)) {
            primaryMenu = new Callback(ValueGate.primaryLabel(), this, getLevelData()[3], null);
            leftCommand = primaryMenu;
            ValueGate.lengthOf(Lookup.emptyText());
            if (ValueGate.lengthOf(GuardedAccessor.decode(getGlyphCodes(), 33, 1, 1182))
                    <= -ValueGate.lengthOf(Lookup.decode(getGlyphCodes(), 34, 1, 1122))) {
                throw null;
            }
        } else {
            primaryMenu = new Callback(ValueGate.alternateLabel(), this, getLevelData()[5], null);
            leftCommand = primaryMenu;
        }
        // Pointer devices at least 320 pixels wide (levelData[27]) put the back command on the
        // center key and leave the right key empty. Otherwise back goes on the right key, and the
        // center key takes the first panel's own command.
        if (testNonZeroGuard(ValueGate.hasPointer() ? 1 : 0)
                && testGreaterOrEqualGuard(GuardedAccessors.screenWidth(), getLevelData()[27])) {
            rightCommand = null;
            centerCommand = getBackMenu(this);
            ValueGate.lengthOf(Lookup.emptyText());
            if (ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 35, 3, 982)) == 0) {
                throw null;
            }
        } else {
            rightCommand = getBackMenu(this);
            centerCommand = GameUtils.commandOf(getStatusPanel(this));
        }
        // Where no command takes the right soft key, it opens the menu (8885), as on the region picker.
        rightSoftKey = new Callback(Gate.defaultTitle(), Lookup.commandHandler(), getLevelData()[54], null);
    }

    /**
     * Records the selected entry, shows the loading screen, clears state, shows the wait screen
     * and prepares the session. It then sends the given text together with the second and fourth
     * panel texts. showPrompt and commands 4000 and 4001 pass the first panel's text as the
     * argument.
     */
    private void showText(String text) {
        nso_GameMidlet.selectedEntry = Lookup.entries()[Gate.selectedIndex()];
        Lookup.show(FieldGate.loadingScreen());
        GuardedAccessor.clearState();
        Lookup.show(GuardedAccessor.waitScreen());
        GuardedAccessors.prepare(Lookup.session());
        Lookup.send(Lookup.session(), text, GameUtils.getText(getHeaderPanel(this)),
                GameUtils.getText(getTimerPanel(this)));
    }

    /**
     * Logs in from the title menu: the account name, password and extra text go into the form's
     * fields and are sent as the form would send them.
     */
    public final void showPrompt(String name, String password, String extra) {
        // The panels are filled before sending so that the values go out the same way commands
        // 4000 and 4001 send them. The third panel is left as it was.
        GameUtils.setText(getStatusPanel(this), name);
        GameUtils.setText(getHeaderPanel(this), password);
        GameUtils.setText(getTimerPanel(this), extra);
        showTextOn(this, GameUtils.getText(getStatusPanel(this)));
    }

    /** Command 1009 of the options menu: back to the region picker. */
    public static void handleOptions() {
        Gate.setScreen(new GameScreen4());
    }

    /**
     * The private test helpers below compare values with no extra condition. Each public wrapper
     * calls one of them only when its own guard check passes, and returns false when it does not.
     */
    private static boolean testLess(int below, int upper) {
        return below < upper;
    }

    private static boolean testNull(Object instance) {
        return instance == null;
    }

    private static boolean testSame(Object x, Object y) {
        return x == y;
    }

    /**
     * Sets ImageLoader.soundOn directly, then saves levelData[4] under a decoded key when enabled,
     * or levelData[2] when not. Commands 3000 and 3001 reach this through setSoundStateGuard.
     */
    private static void setSoundState(boolean enabled) {
        ImageLoader.soundOn = enabled;
        int state;
        if (testNonZeroGuard(enabled ? 1 : 0)) {
            state = getLevelData()[4];
            ValueGate.lengthOf(Lookup.emptyText());
        } else {
            state = getLevelData()[2];
        }
        FieldGate.saveSetting(Lookup.decode(getGlyphCodes(), 38, 6, 2352), state);
    }

    private static boolean testNonPositive(int value) {
        return value <= 0;
    }

    private static boolean testEqual(int value, int other) {
        return value == other;
    }

    private static boolean testNotNull(Object instance) {
        return instance != null;
    }

    private static boolean testPositive(int value) {
        return value > 0;
    }

    private static boolean testGreater(int value, int min) {
        return value > min;
    }

    /**
     * Same result as getInstanceOrNull, so it is null when Gate.guard() is positive or before any
     * screen has been built.
     */
    public static GameScreen5 getInstance() {
        return getInstanceOrNull();
    }

    private static boolean testZero(int value) {
        return value == 0;
    }

    private static boolean testNotEqual(int value, int other) {
        return value != other;
    }

    private static boolean testNonZero(int value) {
        return value != 0;
    }

    private static boolean testLessOrEqual(int value, int max) {
        return value <= max;
    }

    /**
     * Fills all 57 slots. Slots 1, 2, 4, 6 and 21 come from the lengths of decoded strings, so
     * their values are known only at run time. The masked expressions yield command ids: -259 &
     * 0x23b7 is 8885, and -4371 & 0x31ff7 is 200421.
     */
    private static void initLevelData() {
        levelData = new int[57];
        getLevelData()[0] = -50;
        getLevelData()[1] = (-ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 44, 1, 2559))
                ^ 0x4e) & 0x4e;
        getLevelData()[2] = ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 45, 2, 2745));
        // -12331 & 0x37ff is 2005, the command of the left key in the two-panel layout.
        getLevelData()[3] = -12331 & 0x37ff;
        getLevelData()[4] = ValueGate.lengthOf(GuardedAccessors.decode(getGlyphCodes(), 47, 1, 2385));
        // -33 & 0x4e73 is 20051, the command that resetState and the four-panel constructor path
        // put on the left key.
        getLevelData()[5] = -33 & 0x4e73;
        getLevelData()[6] = -ValueGate.lengthOf(FieldGate.decode(getGlyphCodes(), 48, 1, 1414));
        getLevelData()[7] = -40;
        getLevelData()[8] = 5;
        getLevelData()[9] = 6;
        getLevelData()[10] = 4;
        getLevelData()[11] = 100;
        getLevelData()[12] = 200;
        getLevelData()[13] = 80;
        getLevelData()[14] = 65;
        getLevelData()[15] = 30;
        getLevelData()[16] = 135;
        // 68 - -24 + 63 is 155, the upper bound on panel width.
        getLevelData()[17] = 68 - -24 + 63;
        getLevelData()[18] = 160;
        getLevelData()[19] = 20;
        getLevelData()[20] = 57;
        getLevelData()[21] = ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 49, 3, 2282));
        getLevelData()[22] = 35;
        // -6178 & 0x1ff1 is 2000, the back command. Slot 26 below evaluates to 2004.
        getLevelData()[23] = -6178 & 0x1ff1;
        getLevelData()[24] = 2001;
        getLevelData()[25] = 2002;
        getLevelData()[26] = -12290 & 0x37d5;
        // -11920 & 0x2fcf is 320, the minimum screen width at which pointer devices move back to
        // the center key.
        getLevelData()[27] = -11920 & 0x2fcf;
        getLevelData()[28] = 40;
        getLevelData()[29] = 45;
        getLevelData()[30] = 220;
        getLevelData()[31] = 85;
        getLevelData()[32] = 15;
        getLevelData()[33] = 170;
        getLevelData()[34] = 150;
        getLevelData()[35] = 90;
        getLevelData()[36] = 7;
        getLevelData()[37] = 50;
        getLevelData()[38] = 13;
        getLevelData()[39] = 10;
        getLevelData()[40] = 8;
        getLevelData()[41] = 10021;
        // Slots 42 to 47 evaluate to 10041, 10042, 1006, 1009, 3000 and 3001. These are the menu
        // item ids and the two choices of the 1005 dialog.
        getLevelData()[42] = -2119 & 0x2f7f;
        getLevelData()[43] = -16390 & 0x673f;
        getLevelData()[44] = -28689 & 0x73fe;
        getLevelData()[45] = -27651 & 0x6ff3;
        getLevelData()[46] = -16451 & 0x4bfa;
        getLevelData()[47] = -12357 & 0x3bfd;
        getLevelData()[48] = 10061;
        getLevelData()[49] = 8882;
        getLevelData()[50] = 4000;
        getLevelData()[51] = 4001;
        // Slots 52 and 53 evaluate to 20041 and 20052. 8882 in slot 49 is the cancel id these
        // dialogs send to other listeners.
        getLevelData()[52] = -8577 & 0x6fc9;
        getLevelData()[53] = -8482 & 0x6f75;
        // 8885 is the id the right soft key and commands 10041 and 10042 send to Lookup's command
        // handler.
        getLevelData()[54] = -259 & 0x23b7;
        getLevelData()[55] = -4371 & 0x31ff7;
        getLevelData()[56] = 200422;
    }

    private static boolean testNegative(int value) {
        return value < 0;
    }

    private static boolean testGreaterOrEqual(int value, int min) {
        return value >= min;
    }

    private static boolean testNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Returns the text field only when GuardedAccessors.guard() is zero or less, and null
     * otherwise. Commands 20041, 200421 and 200422 read it here.
     */
    public static String getText(Object instance) {
        String value;
        if (GuardedAccessors.guard() <= 0) {
            value = ((GameScreen5) instance).text;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Public null test that paintScreen and reset use. It gives false, meaning "not null",
     * whenever ValueGate.guard() is positive.
     */
    public static boolean testIsNull(Object instance) {
        boolean value;
        if (ValueGate.guard() <= 0) {
            value = testNull(instance);
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Every decode call in the class passes this array, so when CompareUtil.guard() is positive
     * the decoders receive null.
     */
    public static short[] getGlyphCodes() {
        short[] value;
        if (CompareUtil.guard() <= 0) {
            value = GameScreen5.glyphCodes;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Strict check: only a negative ValueGate.guard() returns the field, and zero returns 0. With
     * 0, updateLayout eases mode toward 0 instead of the real target.
     */
    public static int getScrollOffset(Object instance) {
        int value;
        if (ValueGate.guard() < 0) {
            value = ((GameScreen5) instance).scrollOffset;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the wrapped tip lines when ValueGate.guard() is zero or less. paintScreen calls it
     * on each loop pass, including for the length.
     */
    public static String[] getLabels(Object instance) {
        String[] value;
        if (ValueGate.guard() <= 0) {
            value = ((GameScreen5) instance).labels;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Gives false whenever Gate.guard() is not negative. In that case the constructor takes the
     * 65-pixel scroll offset and skips the 155 upper width clamp.
     */
    public static boolean testGreaterGuard(int value, int min) {
        boolean result;
        if (Gate.guard() < 0) {
            result = testGreater(value, min);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Gives false unless Gate.guard() is zero or less. updateLayout then skips the bounce, since
     * it checks cursorY with this.
     */
    public static boolean testNonNegativeGuard(int value) {
        boolean result;
        if (Gate.guard() <= 0) {
            result = testNonNegative(value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Strict: the field is returned only when GuardedAccessors.guard() is negative, and null
     * otherwise. updateLayout assigns that null straight to a soft key.
     */
    public static Callback getExtraMenu(Object instance) {
        Callback value;
        if (GuardedAccessors.guard() < 0) {
            value = ((GameScreen5) instance).extraMenu;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Every layout decision reads the flag through here. A positive GuardedAccessors.guard() makes
     * the screen behave as the two-panel layout.
     */
    public static boolean getPaused(Object instance) {
        boolean value;
        if (GuardedAccessors.guard() <= 0) {
            value = ((GameScreen5) instance).paused;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Gives the shared instance when Gate.guard() is zero or less, and null otherwise.
     */
    public static GameScreen5 getInstanceOrNull() {
        GameScreen5 value;
        if (Gate.guard() <= 0) {
            value = GameScreen5.instance;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Casts its first argument to GameScreen5 and its second to String, then calls showText.
     * Nothing is sent when CompareUtil.guard() is positive.
     */
    public static void showTextOn(Object instance, Object text) {
        if (CompareUtil.guard() <= 0) {
            ((GameScreen5) instance).showText((String) text);
        }
    }

    /**
     * Casts to ScaledGraphics and Image and draws. paintScreen uses it for the logo, and nothing
     * is drawn when Gate.guard() is positive.
     */
    public static void drawImageOn(Object instance, Object image, int x, int y, int anchor) {
        if (Gate.guard() <= 0) {
            ((ScaledGraphics) instance).drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Strict: false unless GuardedAccessors.guard() is negative. The 2002 loop treats true as the
     * end of the text, and the constructor uses it for the 320-pixel width test.
     */
    public static boolean testGreaterOrEqualGuard(int value, int min) {
        boolean result;
        if (GuardedAccessors.guard() < 0) {
            result = testGreaterOrEqual(value, min);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Calls notifyDestroyed on the cast MIDlet only when GuardedAccessor.guard() is negative.
     * Command 10061 reaches this after dismissing the dialog.
     */
    public static void exitMidlet(Object instance) {
        if (GuardedAccessor.guard() < 0) {
            ((nso_GameMidlet) instance).notifyDestroyed();
        }
    }

    /**
     * Strict: false unless GuardedAccessor.guard() is negative. updateLayout uses it to reverse
     * the bounce when cursorX turns positive.
     */
    public static boolean testPositiveGuard(int value) {
        boolean result;
        if (GuardedAccessor.guard() < 0) {
            result = testPositive(value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns command 2001 when GameUtils.guard() is zero or less, and null otherwise.
     */
    public static Callback getSecondaryMenu(Object instance) {
        Callback value;
        if (GameUtils.guard() <= 0) {
            value = ((GameScreen5) instance).secondaryMenu;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns the second panel when GameUtils.guard() is zero or less, and null otherwise. Key
     * routing, focus, painting and command 2002 all reach the panel here.
     */
    public static Bounds2 getHeaderPanel(Object instance) {
        Bounds2 value;
        if (GameUtils.guard() <= 0) {
            value = ((GameScreen5) instance).headerPanel;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Loads through ImageLoader with the argument cast to String. It gives null without loading
     * when Gate.guard() is positive.
     */
    public static Image loadImage(Object filename) {
        Image value;
        if (Gate.guard() <= 0) {
            value = ImageLoader.load((String) filename);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Strict: only a negative Gate.guard() returns the field, and otherwise 0. The bounce in
     * updateLayout reads it several times per step.
     */
    public static int getCursorY(Object instance) {
        int value;
        if (Gate.guard() < 0) {
            value = ((GameScreen5) instance).cursorY;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Strict: returns the left-key command only when CompareUtil.guard() is negative. Command
     * 10021 puts this result on the left key.
     */
    public static Callback getPrimaryMenu(Object instance) {
        Callback value;
        if (CompareUtil.guard() < 0) {
            value = ((GameScreen5) instance).primaryMenu;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Prints the stack of the cast exception only when ValueGate.guard() is negative. Command 1003
     * passes the caught exception here.
     */
    public static void printStack(Object instance) {
        if (ValueGate.guard() < 0) {
            ((ConnectionNotFoundException) instance).printStackTrace();
        }
    }

    /**
     * Strict: returns the third panel only when GuardedAccessor.guard() is negative, and null
     * otherwise.
     */
    public static Bounds2 getScorePanel(Object instance) {
        Bounds2 value;
        if (GuardedAccessor.guard() < 0) {
            value = ((GameScreen5) instance).scorePanel;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Returns the horizontal bounce value when ValueGate.guard() is zero or less, and 0 otherwise.
     */
    public static int getCursorX(Object instance) {
        int value;
        if (ValueGate.guard() <= 0) {
            value = ((GameScreen5) instance).cursorX;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Booleans are passed as 1 or 0. False is returned for both whenever GameUtils.guard() is
     * positive, so a zero test can never pass then.
     */
    public static boolean testZeroGuard(int value) {
        boolean result;
        if (GameUtils.guard() <= 0) {
            result = testZero(value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Most conditions in the class go through here as 1 or 0. A positive ValueGate.guard() reads
     * every one of them as false, so handleKey then routes no key to any panel.
     */
    public static boolean testNonZeroGuard(int value) {
        boolean result;
        if (ValueGate.guard() <= 0) {
            result = testNonZero(value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Fills levelData only when ValueGate.guard() is negative, and otherwise leaves the table
     * null.
     */
    public static void initLevelTables() {
        if (ValueGate.guard() < 0) {
            initLevelData();
        }
    }

    /**
     * Returns mode when GuardedAccessor.guard() is zero or less, and 0 otherwise. The easing step
     * in updateLayout reads it three times.
     */
    public static int getMode(Object instance) {
        int value;
        if (GuardedAccessor.guard() <= 0) {
            value = ((GameScreen5) instance).mode;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Unlike most accessors here, this reads the field when FieldGate.guard() is zero or positive,
     * and returns 0 only for a negative guard.
     */
    public static int getStepSize(Object instance) {
        int value;
        if (FieldGate.guard() >= 0) {
            value = ((GameScreen5) instance).stepSize;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Strict: false unless GuardedAccessor.guard() is negative. updateTick uses it to wrap a row
     * that stepped below zero.
     */
    public static boolean testNegativeGuard(int value) {
        boolean result;
        if (GuardedAccessor.guard() < 0) {
            result = testNegative(value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the focused row when GuardedAccessors.guard() is zero or less, and 0 otherwise. A 0
     * reads as the first panel's row.
     */
    public static int getCursorRow(Object instance) {
        int value;
        if (GuardedAccessors.guard() <= 0) {
            value = ((GameScreen5) instance).cursorRow;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the first panel when GameUtils.guard() is zero or less, and null otherwise. The
     * constructor assigns all of this panel's geometry through this call.
     */
    public static Bounds2 getStatusPanel(Object instance) {
        Bounds2 value;
        if (GameUtils.guard() <= 0) {
            value = ((GameScreen5) instance).statusPanel;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Strict: only a negative CompareUtil.guard() returns the field, and otherwise 0. With 0, the
     * constructor puts the first panel at y 0 and the other three all at y 35.
     */
    public static int getCursorColumn(Object instance) {
        int value;
        if (CompareUtil.guard() < 0) {
            value = ((GameScreen5) instance).cursorColumn;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns the fourth panel when Gate.guard() is zero or less, and null otherwise.
     */
    public static Bounds2 getTimerPanel(Object instance) {
        Bounds2 value;
        if (Gate.guard() <= 0) {
            value = ((GameScreen5) instance).timerPanel;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Gives false unless GuardedAccessor.guard() is zero or less. The bounce uses it to reverse
     * direction when cursorY falls to zero or below.
     */
    public static boolean testNonPositiveGuard(int value) {
        boolean result;
        if (GuardedAccessor.guard() <= 0) {
            result = testNonPositive(value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Gives false unless GuardedAccessors.guard() is zero or less. The lower width clamp and the
     * five-character minimum of command 2002 both rely on it.
     */
    public static boolean testLessGuard(int value, int upper) {
        boolean result;
        if (GuardedAccessors.guard() <= 0) {
            result = testLess(value, upper);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Reads the field only when FieldGate.guard() is positive. Zero or below returns 0, which
     * leaves the bounce values unchanged on each call.
     */
    public static int getDirection(Object instance) {
        int value;
        if (FieldGate.guard() > 0) {
            value = ((GameScreen5) instance).direction;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * handleCommand matches ids through a chain of these calls. When Gate.guard() is not negative
     * the result is false for every id, so any command then runs the 1002 branch.
     */
    public static boolean testNotEqualGuard(int value, int other) {
        boolean result;
        if (Gate.guard() < 0) {
            result = testNotEqual(value, other);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the flag when Gate.guard() is zero or less, and false otherwise. Command 2001 and
     * the tap toggle flip it from this value.
     */
    public static boolean getFlashing(Object instance) {
        boolean value;
        if (Gate.guard() <= 0) {
            value = ((GameScreen5) instance).flashing;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Casts to the MIDlet and calls platformRequest with the string, letting
     * ConnectionNotFoundException reach the caller. It returns false without a call when
     * GameUtils.guard() is not negative.
     */
    public static boolean platformRequestGuard(Object instance, Object url) throws ConnectionNotFoundException {
        boolean value;
        if (GameUtils.guard() < 0) {
            value = ((nso_GameMidlet) instance).platformRequest((String) url);
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Calls setSoundState only when ValueGate.guard() is negative, and otherwise neither sound nor
     * the saved setting changes.
     */
    public static void setSoundStateGuard(boolean enabled) {
        if (ValueGate.guard() < 0) {
            setSoundState(enabled);
        }
    }

    /**
     * Gives false unless ValueGate.guard() is zero or less. It picks the focus row in updateTick
     * and the stored-setting menu item in handleCommand.
     */
    public static boolean testEqualGuard(int value, int other) {
        boolean result;
        if (ValueGate.guard() <= 0) {
            result = testEqual(value, other);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the tip index when Gate.guard() is zero or less, and 0 otherwise.
     */
    public static int getCursorIndex(Object instance) {
        int value;
        if (Gate.guard() <= 0) {
            value = ((GameScreen5) instance).cursorIndex;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reference comparison, strict on a negative GuardedAccessor.guard(). Command 1004 uses it to
     * add item 1009 only while this screen is current.
     */
    public static boolean testSameGuard(Object value, Object other) {
        boolean result;
        if (GuardedAccessor.guard() < 0) {
            result = testSame(value, other);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Strict: false unless CompareUtil.guard() is negative. The small-screen tests on 160 and 220
     * pixels use it.
     */
    public static boolean testLessOrEqualGuard(int value, int max) {
        boolean result;
        if (CompareUtil.guard() < 0) {
            result = testLessOrEqual(value, max);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Every constant read in the class goes through here. Only a negative GuardedAccessors.guard()
     * returns the table, and anything else returns null.
     */
    public static int[] getLevelData() {
        int[] value;
        if (GuardedAccessors.guard() < 0) {
            value = GameScreen5.levelData;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Needs a positive FieldGate.guard(), the opposite sense of most wrappers here. At zero or
     * below every object reads as null, so saved texts, the logo, the popup and the canvas are all
     * skipped.
     */
    public static boolean testNotNullGuard(Object instance) {
        boolean value;
        if (FieldGate.guard() > 0) {
            value = testNotNull(instance);
        } else {
            value = false;
        }
        return value;
    }

    /**
     * Returns the clamped panel width when GuardedAccessors.guard() is zero or less, and 0
     * otherwise. The constructor's clamps read it before writing.
     */
    public static int getScreenWidth(Object instance) {
        int value;
        if (GuardedAccessors.guard() <= 0) {
            value = ((GameScreen5) instance).screenWidth;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Reads the field when FieldGate.guard() is zero or positive, and returns null for a negative
     * guard.
     */
    public static Callback getBackMenu(Object instance) {
        Callback value;
        if (FieldGate.guard() >= 0) {
            value = ((GameScreen5) instance).backMenu;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Hands the key to the first active panel, checking the first, then the second, then the third
     * and fourth only in the four-panel layout, so at most one panel takes each key. The base
     * handler is then called with the same key.
     */
    @Override
    public final void handleKey(int keyCode) {
        if (testNonZeroGuard(GuardedAccessors.isActive(getStatusPanel(this)) ? 1 : 0)) {
            GuardedAccessors.handleKey(getStatusPanel(this), keyCode);
            ValueGate.lengthOf(Lookup.emptyText());
            ValueGate.lengthOf(Lookup.emptyText());
            if (ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(), 52, 2, 911)) == 0) {
                return;
            }
        } else if (testNonZeroGuard(GuardedAccessors.isActive(getHeaderPanel(this)) ? 1 : 0)) {
            GuardedAccessors.handleKey(getHeaderPanel(this), keyCode);
            ValueGate.lengthOf(Lookup.emptyText());
            ValueGate.lengthOf(Lookup.emptyText());
            if (ValueGate.lengthOf(GuardedAccessors.decode(getGlyphCodes(), 54, 3, 1324))
                    != ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 57, 3, 1196))) {
                return;
            }
        } else if (testNonZeroGuard(getPaused(this) ? 1 : 0)
                && testNonZeroGuard(GuardedAccessors.isActive(getScorePanel(this)) ? 1 : 0)) {
            GuardedAccessors.handleKey(getScorePanel(this), keyCode);
            ValueGate.lengthOf(Lookup.emptyText());
            ValueGate.lengthOf(Lookup.emptyText());
        } else if (testNonZeroGuard(getPaused(this) ? 1 : 0)
                && testNonZeroGuard(GuardedAccessors.isActive(getTimerPanel(this)) ? 1 : 0)) {
            GuardedAccessors.handleKey(getTimerPanel(this), keyCode);
            ValueGate.lengthOf(Lookup.emptyText());
        }
        super.handleKey(keyCode);
    }

    /**
     * Handles the two navigation keys, the focus that follows them and taps, then updates the
     * shown panels and runs the base tick. Key states are cleared at the end.
     */
    @Override
    public final void updateTick() {
        // The key state at index levelData[2] moves the row back by levelData[4] and wraps a
        // negative row to levelData[21]. Index 8 (levelData[40]) moves it forward and wraps a row
        // past levelData[21] to levelData[1].
        if (testNonZeroGuard(Gate.keyStates()[getLevelData()[2]] ? 1 : 0)) {
            cursorRow = getCursorRow(this) - getLevelData()[4];
            if (testNegativeGuard(getCursorRow(this))) {
                cursorRow = getLevelData()[21];
                ValueGate.lengthOf(Lookup.emptyText());
            }
        } else if (testNonZeroGuard(Gate.keyStates()[getLevelData()[40]] ? 1 : 0)) {
            cursorRow = getCursorRow(this) + getLevelData()[4];
            if (testGreaterGuard(getCursorRow(this), getLevelData()[21])) {
                cursorRow = getLevelData()[1];
            }
        }
        // After either key, keys are cleared and focus follows cursorRow, with exactly one panel
        // focused and the center key taking that panel's command. Third and fourth rows count only
        // in the four-panel layout. Otherwise the first two panels just lose focus.
        if (!testZeroGuard(Gate.keyStates()[getLevelData()[2]] ? 1 : 0)
                || testNonZeroGuard(Gate.keyStates()[getLevelData()[40]] ? 1 : 0)) {
            GameUtils.clearKeys();
            if (testEqualGuard(getCursorRow(this), getLevelData()[4])) {
                getStatusPanel(this).focused = getLevelData()[1] != 0;
                getHeaderPanel(this).focused = getLevelData()[4] != 0;
                getScorePanel(this).focused = getLevelData()[1] != 0;
                getTimerPanel(this).focused = getLevelData()[1] != 0;
                centerCommand = GameUtils.commandOf(getHeaderPanel(this));
                ValueGate.lengthOf(Lookup.emptyText());
            } else if (testZeroGuard(getCursorRow(this))) {
                getStatusPanel(this).focused = getLevelData()[4] != 0;
                getHeaderPanel(this).focused = getLevelData()[1] != 0;
                getScorePanel(this).focused = getLevelData()[1] != 0;
                getTimerPanel(this).focused = getLevelData()[1] != 0;
                centerCommand = GameUtils.commandOf(getStatusPanel(this));
                ValueGate.lengthOf(Lookup.emptyText());
            } else {
                getStatusPanel(this).focused = getLevelData()[1] != 0;
                getHeaderPanel(this).focused = getLevelData()[1] != 0;
                if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
                    if (testEqualGuard(getCursorRow(this), getLevelData()[2])) {
                        getScorePanel(this).focused = getLevelData()[4] != 0;
                        getTimerPanel(this).focused = getLevelData()[1] != 0;
                        centerCommand = GameUtils.commandOf(getScorePanel(this));
                        ValueGate.lengthOf(Lookup.emptyText());
                        if (ValueGate.lengthOf(GuardedAccessors.decode(getGlyphCodes(), 60, 1, 1852)) > 4) {
                            return;
                        }
                    } else if (testEqualGuard(getCursorRow(this), getLevelData()[21])) {
                        getTimerPanel(this).focused = getLevelData()[4] != 0;
                        getScorePanel(this).focused = getLevelData()[1] != 0;
                        centerCommand = GameUtils.commandOf(getTimerPanel(this));
                    }
                }
            }
        }
        // Taps only change cursorRow here. Panel focus and the center key are reassigned by the
        // key block above on the next navigation press.
        if (testNonZeroGuard(GameUtils.pointerPressed() ? 1 : 0)) {
            if (testNonZeroGuard(ValueGate.isPointerIn(GameUtils.xOf(getStatusPanel(this)),
                    GameUtils.yOf(getStatusPanel(this)), Gate.widthOf(getStatusPanel(this)),
                    GuardedAccessors.heightOf(getStatusPanel(this))) ? 1 : 0)) {
                cursorRow = getLevelData()[1];
                ValueGate.lengthOf(Lookup.emptyText());
            } else if (testNonZeroGuard(ValueGate.isPointerIn(GameUtils.xOf(getHeaderPanel(this)),
                    GameUtils.yOf(getHeaderPanel(this)), Gate.widthOf(getHeaderPanel(this)),
                    GuardedAccessors.heightOf(getHeaderPanel(this))) ? 1 : 0)) {
                cursorRow = getLevelData()[4];
                ValueGate.lengthOf(Lookup.emptyText());
            } else {
                // A tap outside the first two panels sets the third row, which becomes the fourth
                // row if the tap lands on the fourth panel.
                cursorRow = getLevelData()[2];
                if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
                    if (testNonZeroGuard(ValueGate.isPointerIn(GameUtils.xOf(getScorePanel(this)),
                            GameUtils.yOf(getScorePanel(this)),
                            Gate.widthOf(getScorePanel(this)),
                            GuardedAccessors.heightOf(getScorePanel(this))) ? 1 : 0)) {
                        cursorRow = getLevelData()[2];
                        ValueGate.lengthOf(Lookup.emptyText());
                        if (4 < -ValueGate.lengthOf(FieldGate.decode(getGlyphCodes(), 61, 1, 642))) {
                            return;
                        }
                    } else if (testNonZeroGuard(ValueGate.isPointerIn(GameUtils.xOf(getTimerPanel(this)),
                            GameUtils.yOf(getTimerPanel(this)),
                            Gate.widthOf(getTimerPanel(this)),
                            GuardedAccessors.heightOf(getTimerPanel(this))) ? 1 : 0)) {
                        cursorRow = getLevelData()[21];
                        ValueGate.lengthOf(Lookup.emptyText());
                        if (ValueGate.lengthOf(Lookup.decode(getGlyphCodes(), 62, 3, 2694)) < 0) {
                            return;
                        }
                    }
                } else if (testNonZeroGuard(ValueGate.isPointerIn(GameUtils.xOf(getStatusPanel(this))
                        - getLevelData()[19], FieldGate.centerY() + getLevelData()[28], getLevelData()[13],
                        getLevelData()[19]) ? 1 : 0)) {
                    int toggle;
                    if (testNonZeroGuard(getFlashing(this) ? 1 : 0)) {
                        toggle = getLevelData()[1];
                        ValueGate.lengthOf(Lookup.emptyText());
                        if (((-ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 65, 1, 1002))
                                ^ 0x15) & 0x15)
                                == -ValueGate.lengthOf(FieldGate.decode(getGlyphCodes(), 66, 1,
                                778))) {
                            return;
                        }
                    } else {
                        toggle = getLevelData()[4];
                    }
                    // toggle holds levelData[1] or levelData[4], depending on the current flag,
                    // and only its lowest bit sets the new value.
                    flashing = (toggle & 1) != 0;
                }
            }
        }
        // Each shown field keeps its typed letter past the multi-tap delay; a tap on one opens the
        // phone's text box.
        ValueGate.update(getStatusPanel(this));
        ValueGate.update(getHeaderPanel(this));
        if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
            ValueGate.update(getScorePanel(this));
            ValueGate.update(getTimerPanel(this));
        }
        // Keys are cleared after the base tick, so the same press is not handled again on the next
        // tick.
        super.updateTick();
        GameUtils.clearKeys();
    }

    /**
     * Compares commandId against a fixed chain of ids using testNotEqualGuard. The code for each
     * id sits in the else of its own test, so the outermost else handles 1002 and the innermost
     * block handles ids outside the chain. The ids come from callbacks built in this class, such
     * as 2000, 2001, 2002, 2005 and 1004.
     */
    @Override
    public final void handleCommand(int commandId, Object parameter) {
        if (testNotEqualGuard(commandId, 1002)) {
            if (testNotEqualGuard(commandId, 1003)) {
                if (testNotEqualGuard(commandId, 1004)) {
                    if (testNotEqualGuard(commandId, 1005)) {
                        if (testNotEqualGuard(commandId, 1006)) {
                            if (testNotEqualGuard(commandId, 1009)) {
                                if (testNotEqualGuard(commandId, 2000)) {
                                    if (testNotEqualGuard(commandId, 2001)) {
                                        if (testNotEqualGuard(commandId, 2002)) {
                                            if (testNotEqualGuard(commandId, 2003)) {
                                                if (testNotEqualGuard(commandId, 2004)) {
                                                    if (testNotEqualGuard(commandId, 2005)) {
                                                        if (testNotEqualGuard(commandId, 3000)) {
                                                            if (testNotEqualGuard(commandId, 3001)) {
                                                                if (testNotEqualGuard(commandId, 4000)) {
                                                                    if (testNotEqualGuard(commandId, 4001)) {
                                                                        if (testNotEqualGuard(commandId, 10021)) {
                                                                            if (testNotEqualGuard(commandId, 10041)) {
                                                                                if (testNotEqualGuard(commandId, 10042)) {
                                                                                    if (testNotEqualGuard(commandId, 10061)) {
                                                                                        if (testNotEqualGuard(commandId, 20041)) {
                                                                                            if (testNotEqualGuard(commandId, 20051)) {
                                                                                                if (testNotEqualGuard(commandId, 20052)) {
                                                                                                if (testNotEqualGuard(commandId, 200421)) {
                                                                                                if (testNotEqualGuard(commandId, 200422)) {
                                                                                                ValueGate.lengthOf(Lookup.emptyText());
                                                                                                if (ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(),
                                                                                                        67, 1, 931)) == 0) {}
                                                                                                } else {
                                                                                                // 200422, the cancel choice after 20041: shows the
                                                                                                // stored text inside a message template.
                                                                                                Lookup.showMessage(ValueGate.format(FieldGate.messageTemplate(),
                                                                                                        getText(this)));
                                                                                                }
                                                                                                } else {
                                                                                                // 200421, the accept choice after 20041: dismisses
                                                                                                // the dialog, shows the loading and progress
                                                                                                // screens, and sends only the stored text through
                                                                                                // Gate.sendRequest.
                                                                                                ValueGate.dismiss();
                                                                                                String s = getText(this);
                                                                                                nso_GameMidlet.selectedEntry = Lookup.entries()[Gate.selectedIndex()];
                                                                                                Lookup.show(FieldGate.loadingScreen());
                                                                                                GuardedAccessor.clearState();
                                                                                                Lookup.show(GameUtils.progressScreen());
                                                                                                Gate.sendRequest(Lookup.session(),
                                                                                                        s);
                                                                                                }
                                                                                                } else {
                                                                                                // 20052, the select key of the 2005 dialog: shows a
                                                                                                // notice built from decoded text.
                                                                                                Lookup.showNotice(GameUtils.decode(getGlyphCodes(),
                                                                                                        327, 61, 3175));
                                                                                                }
                                                                                            } else {
                                                                                                // 20051, the left key that resetState sets: switches
                                                                                                // to Lookup's target screen.
                                                                                                GameUtils.switchTo(Lookup.targetScreen());
                                                                                            }
                                                                                        } else {
                                                                                            // 20041, the select key of the 2004 choice list:
                                                                                            // trims the input field text into text. An empty
                                                                                            // result shows an error. Otherwise a dialog offers
                                                                                            // accept 200421 and cancel 200422.
                                                                                            text = GameUtils.trim(GameUtils.getText(GuardedAccessor.inputField(ValueGate.context())));
                                                                                            ValueGate.dismiss();
                                                                                            if (testNonZeroGuard(Lookup.textEquals(getText(this),
                                                                                                    Lookup.emptyText()) ? 1 : 0)) {
                                                                                                Lookup.showMessage(GuardedAccessors.emptyInputText());
                                                                                            } else {
                                                                                                GameUtils.showDialog(GameUtils.promptText(),
                                                                                                        new Callback(ValueGate.acceptLabel(),
                                                                                                        this, getLevelData()[55], null),
                                                                                                        new Callback(FieldGate.cancelLabel(),
                                                                                                        this, getLevelData()[56], null));
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        // 10061, the confirm key of the 1006 dialog:
                                                                                        // dismisses it, stores state levelData[6] and ends
                                                                                        // the MIDlet.
                                                                                        ValueGate.dismiss();
                                                                                        Lookup.setState(getLevelData()[6]);
                                                                                        exitMidlet(ValueGate.midlet());
                                                                                    }
                                                                                } else {
                                                                                    // 10042 saves levelData[4] under one decoded key,
                                                                                    // and 10041 below saves levelData[1] under another.
                                                                                    // Both then send 8885 to Lookup's command handler,
                                                                                    // the same id the right soft key uses.
                                                                                    FieldGate.saveSetting(FieldGate.decode(getGlyphCodes(),
                                                                                            317, 10, 1340), getLevelData()[4]);
                                                                                    ValueGate.dispatch(Lookup.commandHandler(),
                                                                                            getLevelData()[54], null);
                                                                                }
                                                                            } else {
                                                                                FieldGate.saveSetting(CompareUtil.decode(getGlyphCodes(),
                                                                                        307, 10, 3152), getLevelData()[1]);
                                                                                ValueGate.dispatch(Lookup.commandHandler(),
                                                                                        getLevelData()[54], null);
                                                                            }
                                                                        } else {
                                                                            // 10021 returns to the two-panel layout, focuses the
                                                                            // first panel and puts primaryMenu back on the left
                                                                            // key. The fourth panel's focus flag is left
                                                                            // unchanged.
                                                                            paused = getLevelData()[1] != 0;
                                                                            getScorePanel(this).focused = getLevelData()[1] != 0;
                                                                            getHeaderPanel(this).focused = getLevelData()[1] != 0;
                                                                            getStatusPanel(this).focused = getLevelData()[4] != 0;
                                                                            centerCommand = GameUtils.commandOf(getStatusPanel(this));
                                                                            leftCommand = getPrimaryMenu(this);
                                                                        }
                                                                    } else {
                                                                        // 4001, the continue key after command 2002: sends
                                                                        // the first panel's text through showText, as 4000
                                                                        // does below.
                                                                        showTextOn(this,
                                                                                GameUtils.getText(getStatusPanel(this)));
                                                                        ValueGate.lengthOf(Lookup.emptyText());
                                                                        if (-ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(),
                                                                                306, 1, 2271)) >= 4) {}
                                                                    }
                                                                } else {
                                                                    // 4000, the confirm key of the 2002 confirmation:
                                                                    // sends the first panel's text through showText.
                                                                    showTextOn(this,
                                                                            GameUtils.getText(getStatusPanel(this)));
                                                                }
                                                            } else {
                                                                // 3001 and 3000 below are the two choices of the
                                                                // 1005 dialog. Each sets sound from a different
                                                                // levelData slot and then dismisses the dialog.
                                                                setSoundStateGuard(getLevelData()[4] != 0);
                                                                ValueGate.dismiss();
                                                            }
                                                        } else {
                                                            setSoundStateGuard(getLevelData()[1] != 0);
                                                            ValueGate.dismiss();
                                                        }
                                                    } else {
                                                        // 2005, the primary left key: opens a dialog whose
                                                        // select key sends 20052, while cancel sends 8882 to
                                                        // the default listener.
                                                        GameUtils.showDialog(CompareUtil.decode(getGlyphCodes(),
                                                                273, 33, 686),
                                                                new Callback(GuardedAccessors.selectLabel(), this,
                                                                getLevelData()[53], null),
                                                                new Callback(FieldGate.cancelLabel(),
                                                                GuardedAccessors.defaultListener(), getLevelData()[49], null));
                                                    }
                                                } else {
                                                    // 2004: shows a choice list of GuardedAccessors
                                                    // choices that starts at index levelData[1], with a
                                                    // select key sending 20041.
                                                    FieldGate.showChoice(ValueGate.context(),
                                                            GuardedAccessors.choices(),
                                                            new Callback(GuardedAccessors.selectLabel(), this, getLevelData()[52],
                                                            null), getLevelData()[1]);
                                                }
                                            } else {
                                                // 2003: shows a notice built from decoded text.
                                                Lookup.showNotice(Lookup.decode(getGlyphCodes(),
                                                        212, 61, 1696));
                                            }
                                        } else {
                                            // 2002 checks the form in this order: first panel
                                            // non-empty, each of its characters allowed, second
                                            // and third panels non-empty, first at least 5
                                            // characters long, second equal to third. Each failure
                                            // shows one message and returns. Example: a first text
                                            // "ab" with allowed characters fails at the length
                                            // check.
                                            if (!testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getStatusPanel(this)),
                                                    Lookup.emptyText()) ? 1 : 0)) {
                                                char[] chars = ValueGate.toChars(GameUtils.getText(getStatusPanel(this)));
                                                int index = getLevelData()[1];
                                                ValueGate.lengthOf(Lookup.emptyText());
                                                while (true) {
                                                    // The checks in this block run only after every
                                                    // character has passed Gate.isAllowedChar.
                                                    if (testGreaterOrEqualGuard(index, chars.length)) {
                                                        if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getHeaderPanel(this)),
                                                                Lookup.emptyText()) ? 1 : 0)) {
                                                            Lookup.showMessage(Lookup.headerEmptyText());
                                                            ValueGate.lengthOf(Lookup.emptyText());
                                                            return;
                                                        }
                                                        if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getScorePanel(this)),
                                                                Lookup.emptyText()) ? 1 : 0)) {
                                                            Lookup.showMessage(Lookup.scoreEmptyText());
                                                            ValueGate.lengthOf(Lookup.emptyText());
                                                            return;
                                                        }
                                                        Lookup.textEquals(GameUtils.getText(getScorePanel(this)),
                                                                Lookup.emptyText());
                                                        ValueGate.lengthOf(Lookup.emptyText());
                                                        if (testLessGuard(ValueGate.lengthOf(GameUtils.getText(getStatusPanel(this))),
                                                                getLevelData()[8])) {
                                                            Lookup.showMessage(GuardedAccessor.statusTooShortText());
                                                            ValueGate.lengthOf(Lookup.emptyText());
                                                            if (-ValueGate.lengthOf(Gate.decode(getGlyphCodes(),
                                                                    114, 1, 2233))
                                                                    > -ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(),
                                                                    115, 1, 2639))) {
                                                                return;
                                                            }
                                                            return;
                                                        }
                                                        if (testZeroGuard(Lookup.textEquals(GameUtils.getText(getHeaderPanel(this)),
                                                                GameUtils.getText(getScorePanel(this))) ? 1 : 0)) {
                                                            Lookup.showMessage(ValueGate.mismatchText());
                                                            ValueGate.lengthOf(Lookup.emptyText());
                                                            return;
                                                        }
                                                        // A non-empty fourth panel gets a confirm dialog
                                                        // built from the confirm parts, the first panel's
                                                        // text and decoded separators, with confirm 4000 and
                                                        // cancel 8882. The dialog is also kept in
                                                        // ImageLoader.dialog. An empty fourth panel gets a
                                                        // plain dialog with continue 4001 instead.
                                                        if (testZeroGuard(Lookup.textEquals(GameUtils.getText(getTimerPanel(this)),
                                                                Lookup.emptyText()) ? 1 : 0)) {
                                                            GuardedAccessor.showConfirm(FieldGate.dialog(),
                                                                    GuardedAccessor.stringOf(Gate.append(Gate.append(Gate.append(Gate.append(new StringBuilder(GuardedAccessor.stringOf(Lookup.confirmParts()[getLevelData()[1]])),
                                                                    Lookup.decode(getGlyphCodes(), 116, 1,
                                                                    814)), GameUtils.getText(getStatusPanel(this))),
                                                                    GuardedAccessors.decode(getGlyphCodes(), 117, 2,
                                                                    1418)),
                                                                    Lookup.confirmParts()[getLevelData()[4]])),
                                                                    new Callback(ValueGate.confirmLabel(), this,
                                                                    getLevelData()[50], null), null,
                                                                    new Callback(FieldGate.cancelLabel(),
                                                                    GuardedAccessors.defaultListener(), getLevelData()[49],
                                                                    null));
                                                            ImageLoader.dialog = FieldGate.dialog();
                                                            return;
                                                        }
                                                        GameUtils.showDialog(GameUtils.decode(getGlyphCodes(),
                                                                119, 91, 519),
                                                                new Callback(GuardedAccessor.continueLabel(), this,
                                                                getLevelData()[51], null),
                                                                new Callback(FieldGate.cancelLabel(),
                                                                GuardedAccessors.defaultListener(), getLevelData()[49], null));
                                                        ValueGate.lengthOf(Lookup.emptyText());
                                                        if (((-ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(),
                                                                210, 1, 2196)) ^ 0x36) & 0x36)
                                                                < ((-ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(),
                                                                211, 1, 3141)) ^ 7) & 7)) {
                                                            return;
                                                        }
                                                        return;
                                                    }
                                                    // The first disallowed character ends the check with
                                                    // a message, so later characters and the other
                                                    // panels are not examined.
                                                    if (testZeroGuard(Gate.isAllowedChar(chars[index]) ? 1 : 0)) {
                                                        Lookup.showMessage(ValueGate.invalidCharText());
                                                        return;
                                                    }
                                                    index++;
                                                }
                                            }
                                            // Reached when the first panel is empty.
                                            Lookup.showMessage(GuardedAccessors.emptyInputText());
                                            ValueGate.lengthOf(Lookup.emptyText());
                                            if (-ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(),
                                                    112, 1, 1591))
                                                    > -ValueGate.lengthOf(FieldGate.decode(getGlyphCodes(),
                                                    113, 1, 1815))) {}
                                        }
                                    } else if (testNonZeroGuard(getFlashing(this) ? 1 : 0)) {
                                        flashing = getLevelData()[1] != 0;
                                    } else {
                                        flashing = getLevelData()[4] != 0;
                                    }
                                } else {
                                    // 2000 copies the first two texts to GameScreen2 only when
                                    // both are non-empty, and shows the next screen either way.
                                    if (testZeroGuard(Lookup.textEquals(GameUtils.getText(getStatusPanel(this)),
                                            Lookup.emptyText()) ? 1 : 0)
                                            && testZeroGuard(Lookup.textEquals(GameUtils.getText(getHeaderPanel(this)),
                                            Lookup.emptyText()) ? 1 : 0)) {
                                        GameScreen2.hintText = GameUtils.getText(getStatusPanel(this));
                                        GameScreen2.footerText = GameUtils.getText(getHeaderPanel(this));
                                    }
                                    FieldGate.display(GuardedAccessor.nextScreen());
                                }
                            } else {
                                // 1009, from the options menu: runs Gate.handleOptions.
                                Gate.handleOptions();
                            }
                        } else {
                            // 1006: asks before exiting. Confirm sends 10061 here, and cancel
                            // sends 8882 to FieldGate's close listener.
                            GameUtils.showDialog(FieldGate.exitPromptText(),
                                    new Callback(ValueGate.confirmLabel(), this, getLevelData()[48], null),
                                    new Callback(FieldGate.cancelLabel(), FieldGate.closeListener(),
                                    getLevelData()[49], null));
                        }
                    } else {
                        // 1005: a question dialog whose two decoded labels send 3000 and 3001,
                        // which set sound through setSoundState.
                        GameUtils.showDialog(GameUtils.questionText(),
                                new Callback(CompareUtil.decode(getGlyphCodes(), 101, 7, 467), this, getLevelData()[46],
                                null),
                                new Callback(FieldGate.decode(getGlyphCodes(), 108, 4, 2139), this,
                                getLevelData()[47], null));
                    }
                } else {
                    // 1004 builds the options menu. On keypad-only devices one settings item comes
                    // first: 10041 when the stored setting equals levelData[4], and 10042
                    // otherwise. Item 1006 always follows, and item 1009 is added only while this
                    // screen is current.
                    MenuList menu = new MenuList();
                    int setting = GameUtils.readSetting(CompareUtil.decode(getGlyphCodes(), 89, 10, 2431));
                    if (testZeroGuard(ValueGate.hasPointer() ? 1 : 0)) {
                        if (testEqualGuard(setting, getLevelData()[4])) {
                            GuardedAccessor.addItem(menu,
                                    new Callback(FieldGate.menuOptionLabel(), this, getLevelData()[42], null));
                            ValueGate.lengthOf(Lookup.emptyText());
                            if (((-ValueGate.lengthOf(FieldGate.decode(getGlyphCodes(), 99, 1,
                                    2183)) ^ 0x36) & 0x36)
                                    >= ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(), 100, 1,
                                    690))) {
                                return;
                            }
                        } else {
                            GuardedAccessor.addItem(menu,
                                    new Callback(ValueGate.optionLabel(), this, getLevelData()[43], null));
                        }
                    }
                    GuardedAccessor.addItem(menu, new Callback(Lookup.menuLabel(), this, getLevelData()[44], null));
                    if (testSameGuard(FieldGate.currentScreen(), this)) {
                        GuardedAccessor.addItem(menu,
                                new Callback(Gate.extraOptionLabel(), this, getLevelData()[45], null));
                    }
                    Gate.showMenu(GameUtils.canvas(), menu);
                }
            } else {
                // 1003 opens a decoded address through the MIDlet's platformRequest. A
                // ConnectionNotFoundException is caught and its stack printed.
                try {
                    platformRequestGuard(ValueGate.midlet(), Lookup.decode(getGlyphCodes(), 68, 21, 1456));
                    ValueGate.lengthOf(Lookup.emptyText());
                } catch (ConnectionNotFoundException e) {
                    printStack(e);
                }
            }
        } else {
            // 1002 switches to the four-panel layout, focuses the first panel, gives the center
            // key that panel's command and puts command 10021 on the left key.
            paused = getLevelData()[4] != 0;
            getScorePanel(this).focused = getLevelData()[1] != 0;
            getTimerPanel(this).focused = getLevelData()[1] != 0;
            getHeaderPanel(this).focused = getLevelData()[1] != 0;
            getStatusPanel(this).focused = getLevelData()[4] != 0;
            centerCommand = GameUtils.commandOf(getStatusPanel(this));
            leftCommand = new Callback(ValueGate.alternateLabel(), this, getLevelData()[41], null);
        }
    }

    /**
     * Clears the screen and draws the background. It then draws either the form, when no dialog is
     * up, or the wrapped tip lines, when a dialog is up and labels exist. A corner string follows,
     * and the base screen paints last.
     */
    @Override
    public final void paintScreen(ScaledGraphics g) {
        FieldGate.setColor(g, getLevelData()[1]);
        FieldGate.fillRect(g, getLevelData()[1], getLevelData()[1], GuardedAccessors.screenWidth(),
                ValueGate.screenHeight());
        Gate.paintBackground(g);
        // Example: with the first panel at y 100, imageY is 55, or 60 on screens 220 pixels tall
        // or less.
        int baseY = GameUtils.yOf(getStatusPanel(this)) - getLevelData()[29];
        int imageY = baseY;
        if (testLessOrEqualGuard(ValueGate.screenHeight(), getLevelData()[30])) {
            imageY = baseY + 5;
        }
        // With no dialog up the form is drawn. With a dialog up, only the tip lines are drawn.
        if (testIsNull(ValueGate.activeDialog())) {
            if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
                // The frame is 170 wide, starting 85 left of centerX and 15 above the first panel.
                // Its height is 150 for four panels and 90 for two.
                Lookup.drawFrame(FieldGate.centerX() - getLevelData()[31],
                        GameUtils.yOf(getStatusPanel(this)) - getLevelData()[32], getLevelData()[33],
                        getLevelData()[34], g);
                ValueGate.lengthOf(Lookup.emptyText());
                if (ValueGate.lengthOf(GuardedAccessor.decode(getGlyphCodes(), 388, 2, 1461))
                        > ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(), 390, 2, 2871))) {
                    return;
                }
            } else {
                Lookup.drawFrame(FieldGate.centerX() - getLevelData()[31],
                        GameUtils.yOf(getStatusPanel(this)) - getLevelData()[32], getLevelData()[33],
                        getLevelData()[35], g);
            }
            // The logo is drawn only on screens taller than 160, centered on centerX, levelData[2]
            // pixels above imageY.
            if (testGreaterGuard(ValueGate.screenHeight(), getLevelData()[18]) && testNotNullGuard(GuardedAccessor.logoImage())) {
                drawImageOn(g, GuardedAccessor.logoImage(), FieldGate.centerX(), imageY - getLevelData()[2],
                        getLevelData()[21]);
            }
            FieldGate.paintField(getStatusPanel(this), g);
            FieldGate.paintField(getHeaderPanel(this), g);
            if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
                FieldGate.paintField(getScorePanel(this), g);
                FieldGate.paintField(getTimerPanel(this), g);
            }
            FieldGate.setClip(g, getLevelData()[1], getLevelData()[1], GuardedAccessors.screenWidth(),
                    ValueGate.screenHeight());
            int row = getLevelData()[1];
            // Screens wider than 200 draw captions inside empty panels at x + 5 and y + 7. The
            // focus font is used when the panel is active and the idle font otherwise. Narrower
            // screens draw short captions 35 pixels to the left of each empty panel.
            if (testGreaterGuard(GuardedAccessors.screenWidth(), getLevelData()[12])) {
                if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getStatusPanel(this)),
                        Lookup.emptyText()) ? 1 : 0)) {
                    if (testZeroGuard(GuardedAccessors.isActive(getStatusPanel(this)) ? 1 : 0)) {
                        GameFont font = GuardedAccessors.idleFont();
                        String s = ValueGate.firstCaption();
                        int x = GameUtils.xOf(getStatusPanel(this));
                        FieldGate.drawText(font, g, s, getLevelData()[8] + x,
                                GameUtils.yOf(getStatusPanel(this)) + getLevelData()[36], getLevelData()[1]);
                        ValueGate.lengthOf(Lookup.emptyText());
                    } else {
                        GameFont font = FieldGate.focusFont();
                        String s = ValueGate.firstCaption();
                        int x = GameUtils.xOf(getStatusPanel(this));
                        FieldGate.drawText(font, g, s, getLevelData()[8] + x,
                                GameUtils.yOf(getStatusPanel(this)) + getLevelData()[36], getLevelData()[1]);
                    }
                }
                if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getHeaderPanel(this)),
                        Lookup.emptyText()) ? 1 : 0)) {
                    if (testZeroGuard(GuardedAccessors.isActive(getHeaderPanel(this)) ? 1 : 0)) {
                        GameFont font = GuardedAccessors.idleFont();
                        String s = Gate.secondCaption();
                        int x = GameUtils.xOf(getHeaderPanel(this));
                        FieldGate.drawText(font, g, s, getLevelData()[8] + x,
                                GameUtils.yOf(getHeaderPanel(this)) + getLevelData()[36], getLevelData()[1]);
                        ValueGate.lengthOf(Lookup.emptyText());
                        if (-ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(), 392, 1, 2555))
                                >= 0) {
                            return;
                        }
                    } else {
                        GameFont font = FieldGate.focusFont();
                        String s = Gate.secondCaption();
                        int x = GameUtils.xOf(getHeaderPanel(this));
                        FieldGate.drawText(font, g, s, getLevelData()[8] + x,
                                GameUtils.yOf(getHeaderPanel(this)) + getLevelData()[36], getLevelData()[1]);
                    }
                }
                if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
                    if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getScorePanel(this)),
                            Lookup.emptyText()) ? 1 : 0)) {
                        if (testZeroGuard(GuardedAccessors.isActive(getScorePanel(this)) ? 1 : 0)) {
                            GameFont font = GuardedAccessors.idleFont();
                            String s = GuardedAccessors.thirdHint();
                            int x = GameUtils.xOf(getScorePanel(this));
                            // The third panel carries two captions, at x + 5 and x + 50, on the
                            // same row.
                            FieldGate.drawText(font, g, s, getLevelData()[8] + x,
                                    GameUtils.yOf(getScorePanel(this)) + getLevelData()[36], getLevelData()[1]);
                            GameFont secondFont = GuardedAccessors.idleFont();
                            String secondText = Gate.secondCaption();
                            int secondX = GameUtils.xOf(getScorePanel(this));
                            FieldGate.drawText(secondFont, g, secondText, getLevelData()[37] + secondX,
                                    GameUtils.yOf(getScorePanel(this)) + getLevelData()[36], getLevelData()[1]);
                            ValueGate.lengthOf(Lookup.emptyText());
                            if (ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 393, 1,
                                    2892)) > ValueGate.lengthOf(Gate.decode(getGlyphCodes(),
                                    394, 1, 2200))) {
                                return;
                            }
                        } else {
                            GameFont font = FieldGate.focusFont();
                            String s = GuardedAccessors.thirdHint();
                            int x = GameUtils.xOf(getScorePanel(this));
                            FieldGate.drawText(font, g, s, getLevelData()[8] + x,
                                    GameUtils.yOf(getScorePanel(this)) + getLevelData()[36], getLevelData()[1]);
                            GameFont secondFont = FieldGate.focusFont();
                            String secondText = Gate.secondCaption();
                            int secondX = GameUtils.xOf(getScorePanel(this));
                            FieldGate.drawText(secondFont, g, secondText, getLevelData()[37] + secondX,
                                    GameUtils.yOf(getScorePanel(this)) + getLevelData()[36], getLevelData()[1]);
                        }
                    }
                    if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getTimerPanel(this)),
                            Lookup.emptyText()) ? 1 : 0)) {
                        if (testZeroGuard(GuardedAccessors.isActive(getTimerPanel(this)) ? 1 : 0)) {
                            GameFont font = GuardedAccessors.idleFont();
                            int x = GameUtils.xOf(getTimerPanel(this));
                            int offset = getLevelData()[8];
                            int y = GameUtils.yOf(getTimerPanel(this));
                            // The fourth panel's hint is a decoded string drawn at x + 5 and y +
                            // 5, in the same font choice as the other captions.
                            FieldGate.drawText(font, g,
                                    Lookup.decode(getGlyphCodes(), 395, 16, 3185), offset + x,
                                    y + getLevelData()[8], getLevelData()[1]);
                            ValueGate.lengthOf(Lookup.emptyText());
                        } else {
                            GameFont font = FieldGate.focusFont();
                            int x = GameUtils.xOf(getTimerPanel(this));
                            int offset = getLevelData()[8];
                            int y = GameUtils.yOf(getTimerPanel(this));
                            FieldGate.drawText(font, g,
                                    FieldGate.decode(getGlyphCodes(), 416, 16, 1772), offset + x,
                                    y + getLevelData()[8], getLevelData()[1]);
                            ValueGate.lengthOf(Lookup.emptyText());
                            if (ValueGate.lengthOf(Gate.decode(getGlyphCodes(), 432, 3, 526))
                                    < 0) {
                                return;
                            }
                        }
                    }
                }
            } else {
                if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getStatusPanel(this)),
                        Lookup.emptyText()) ? 1 : 0)) {
                    FieldGate.drawText(GuardedAccessors.idleFont(), g, GuardedAccessors.firstShortCaption(),
                            GameUtils.xOf(getStatusPanel(this)) - getLevelData()[22],
                            GameUtils.yOf(getStatusPanel(this)) + getLevelData()[36], getLevelData()[1]);
                }
                if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getHeaderPanel(this)),
                        Lookup.emptyText()) ? 1 : 0)) {
                    FieldGate.drawText(GuardedAccessors.idleFont(), g,
                            Gate.shortCaption(),
                            GameUtils.xOf(getHeaderPanel(this)) - getLevelData()[22],
                            GameUtils.yOf(getHeaderPanel(this)) + getLevelData()[36], getLevelData()[1]);
                }
                // On narrow screens in the four-panel layout, the third and fourth labels are
                // drawn whether or not those panels are empty. The third panel gets one label
                // levelData[4] pixels above its top and another 13 pixels below it.
                if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
                    FieldGate.drawText(GuardedAccessors.idleFont(), g,
                            FieldGate.thirdShortCaption(),
                            GameUtils.xOf(getScorePanel(this)) - getLevelData()[22],
                            GameUtils.yOf(getScorePanel(this)) - getLevelData()[4], getLevelData()[1]);
                    FieldGate.drawText(GuardedAccessors.idleFont(), g,
                            Gate.shortCaption(),
                            GameUtils.xOf(getScorePanel(this)) - getLevelData()[22],
                            GameUtils.yOf(getScorePanel(this)) + getLevelData()[38], getLevelData()[1]);
                    GameFont font = GuardedAccessors.idleFont();
                    int x = GameUtils.xOf(getTimerPanel(this));
                    int offset = getLevelData()[22];
                    int y = GameUtils.yOf(getTimerPanel(this));
                    FieldGate.drawText(font, g, GuardedAccessors.decode(getGlyphCodes(), 435, 16, 2968),
                            x - offset, y + getLevelData()[8], getLevelData()[1]);
                    ValueGate.lengthOf(Lookup.emptyText());
                    if (ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(), 451, 2, 1313))
                            == -ValueGate.lengthOf(GuardedAccessors.decode(getGlyphCodes(), 453, 1, 998))) {
                        return;
                    }
                }
            }
        } else if (testNotNullGuard(getLabels(this))) {
            int index = getLevelData()[1];
            ValueGate.lengthOf(Lookup.emptyText());
            if (-ValueGate.lengthOf(Lookup.decode(getGlyphCodes(), 454, 3, 2739)) > 0) {
                return;
            }
            for (; !testGreaterOrEqualGuard(index, getLabels(this).length); index++) {
                GameFont font = Gate.messageFont();
                String s = getLabels(this)[index];
                int x = GuardedAccessors.screenWidth() / getLevelData()[2];
                int y = GameUtils.yOf(getStatusPanel(this));
                int margin = getLevelData()[32];
                Gate.drawOutlined(font, g, s, x, getLevelData()[39] * index + (y - margin), getLevelData()[2],
                        FieldGate.focusFont());
            }
        }
        // On every frame a five-character decoded string is drawn 5 pixels in from the top-right
        // corner, anchored by levelData[4].
        FieldGate.drawText(FieldGate.focusFont(), g,
                GuardedAccessors.decode(getGlyphCodes(), 411, 5, 1643),
                GuardedAccessors.screenWidth() - getLevelData()[8], getLevelData()[8], getLevelData()[4]);
        super.paintScreen(g);
    }

    /**
     * Does the same as reset but sets the four-panel value levelData[4] and skips the record and
     * saved-text steps. The left key is rebuilt with a decoded label and command levelData[5],
     * which is 20051.
     */
    public final void resetState(boolean b) {
        paused = getLevelData()[4] != 0;
        mode = getLevelData()[0];
        Settings.lastHeight = ValueGate.screenHeight();
        // A state code equal to levelData[2] is replaced by levelData[1], and any other code is
        // replaced by the current index.
        if (testEqualGuard(GuardedAccessor.stateCode(), getLevelData()[2])) {
            GuardedAccessor.setStateCode(getLevelData()[1]);
            ValueGate.lengthOf(Lookup.emptyText());
        } else {
            GuardedAccessor.setStateCode(GuardedAccessors.currentIndex());
        }
        super.reset();
        // A leftover popup is dropped before the screen is shown again.
        if (testNotNullGuard(GameUtils.popup())) {
            Settings.popup = null;
        }
        if (testNotNullGuard(GameUtils.canvas())) {
            // A fresh Playfield replaces the old one whenever a canvas exists.
            ImageLoader.playfield = new Playfield();
        }
        ImageLoader.soundOn = getLevelData()[1] != 0;
        primaryMenu = new Callback(Gate.decode(getGlyphCodes(), 457, 3, 412), this, getLevelData()[5], null);
        leftCommand = primaryMenu;
    }

    /**
     * Makes sure a default record exists under a decoded name and refills empty first and second
     * panels from the saved texts. It then returns to the two-panel value levelData[1], resets the
     * shared state as resetState does, and rebuilds the left key as command 2005.
     */
    @Override
    public final void reset() {
        if (testIsNull(ValueGate.findRecord(Gate.decode(getGlyphCodes(), 460, 6, 3096)))) {
            Gate.storeRecord(GameUtils.decode(getGlyphCodes(), 466, 6, 933),
                    GuardedAccessors.defaultRecord());
        }
        if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getStatusPanel(this)),
                Lookup.emptyText()) ? 1 : 0)) {
            GameUtils.setText(getStatusPanel(this), Lookup.savedFirstText());
        }
        if (testNonZeroGuard(Lookup.textEquals(GameUtils.getText(getHeaderPanel(this)),
                Lookup.emptyText()) ? 1 : 0)) {
            GameUtils.setText(getHeaderPanel(this), ValueGate.savedSecondText());
        }
        mode = getLevelData()[0];
        paused = getLevelData()[1] != 0;
        Settings.lastHeight = ValueGate.screenHeight();
        if (testEqualGuard(GuardedAccessor.stateCode(), getLevelData()[2])) {
            GuardedAccessor.setStateCode(getLevelData()[1]);
            ValueGate.lengthOf(Lookup.emptyText());
            if (((-ValueGate.lengthOf(GuardedAccessors.decode(getGlyphCodes(), 472, 1, 1439)) ^ 0x60)
                    & 0x60) >= ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(), 473, 3, 1827))) {
                return;
            }
        } else {
            GuardedAccessor.setStateCode(GuardedAccessors.currentIndex());
        }
        super.reset();
        if (testNotNullGuard(GameUtils.popup())) {
            Settings.popup = null;
        }
        if (testNotNullGuard(GameUtils.canvas())) {
            ImageLoader.playfield = new Playfield();
        }
        ImageLoader.soundOn = getLevelData()[1] != 0;
        primaryMenu = new Callback(ValueGate.primaryLabel(), this, getLevelData()[3], null);
        leftCommand = primaryMenu;
    }

    /**
     * Advances the scroll position, updates the shown panels, eases mode, picks the soft keys,
     * steps the bounce and rotates tips. It runs separately from updateTick and needs no
     * particular order with it.
     */
    @Override
    public final void updateLayout() {
        // The scroll position advances by levelData[4] and resets to 100 once it passes
        // screenWidth * levelData[21] + 100.
        int scroll = GuardedAccessors.scrollPosition() + getLevelData()[4];
        Settings.scrollX = scroll;
        if (testGreaterGuard(scroll, GuardedAccessors.screenWidth() * getLevelData()[21] + getLevelData()[11])) {
            Settings.scrollX = getLevelData()[11];
        }
        ValueGate.update(getStatusPanel(this));
        ValueGate.update(getHeaderPanel(this));
        if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
            ValueGate.update(getScorePanel(this));
            ValueGate.update(getTimerPanel(this));
        }
        // Each call closes a shifted share of the gap. With a shift of 1, mode -50 aiming at 80
        // goes to 15, then 47, then 63. A negative gap shifts toward negative infinity.
        if (testNotEqualGuard(getScrollOffset(this), getMode(this))) {
            mode = getMode(this) + (getScrollOffset(this) - getMode(this) >> getLevelData()[4]);
        }
        // Pointer devices leave the right key empty and put 2002 (four panels) or 2000 (two
        // panels) on the center key.
        if (testNonZeroGuard(ValueGate.hasPointer() ? 1 : 0)) {
            rightCommand = null;
            if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
                centerCommand = getExtraMenu(this);
                ValueGate.lengthOf(Lookup.emptyText());
                if (ValueGate.lengthOf(GameUtils.decode(getGlyphCodes(), 476, 2, 462))
                        != ValueGate.lengthOf(GuardedAccessor.decode(getGlyphCodes(), 478, 2, 3037))) {
                    return;
                }
            } else {
                centerCommand = getBackMenu(this);
                ValueGate.lengthOf(Lookup.emptyText());
                if (4 <= ValueGate.lengthOf(GuardedAccessors.decode(getGlyphCodes(), 480, 2, 3069))) {
                    return;
                }
            }
        } else if (testNonZeroGuard(getPaused(this) ? 1 : 0)) {
            rightCommand = getExtraMenu(this);
            ValueGate.lengthOf(Lookup.emptyText());
            if (ValueGate.lengthOf(GuardedAccessor.decode(getGlyphCodes(), 482, 2, 2956))
                    <= -ValueGate.lengthOf(GuardedAccessor.decode(getGlyphCodes(), 484, 1, 340))) {
                return;
            }
        } else if (testEqualGuard(getCursorRow(this), getLevelData()[2])) {
            rightCommand = getSecondaryMenu(this);
            if (testNonZeroGuard(getFlashing(this) ? 1 : 0)) {
                GuardedAccessors.rightCommandOf(this).label = Gate.toggledLabel();
                ValueGate.lengthOf(Lookup.emptyText());
                if (((-ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(), 485, 1, 1989)) ^ 0x1e)
                        & 0x1e)
                        >= ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(), 486, 3, 2813))) {
                    return;
                }
            } else {
                GuardedAccessors.rightCommandOf(this).label = ValueGate.secondaryLabel();
                ValueGate.lengthOf(Lookup.emptyText());
                if (-ValueGate.lengthOf(CompareUtil.decode(getGlyphCodes(), 489, 2, 2388)) > 0) {
                    return;
                }
            }
        } else {
            rightCommand = getBackMenu(this);
        }
        // The bounce runs while cursorY is zero or more. When cursorX turns positive, the
        // direction reverses and cursorY drops by levelData[2] steps.
        if (testNonNegativeGuard(getCursorY(this))) {
            cursorX = getCursorX(this) + getDirection(this) * getCursorY(this);
            cursorY = getCursorY(this) + getDirection(this) * getStepSize(this);
            if (testNonPositiveGuard(getCursorY(this))) {
                direction = -getDirection(this);
            }
            if (testPositiveGuard(getCursorX(this))) {
                direction = -getDirection(this);
                cursorY = getCursorY(this) - getLevelData()[2] * getStepSize(this);
            }
        }
        // Every 100th tick the tip index advances by levelData[4] and wraps to levelData[1] at the
        // end of FieldGate.tips(). The new tip is then wrapped to the screen width less 40.
        if (testNonNegativeGuard(getCursorIndex(this)) && testZeroGuard(GameUtils.tickCount() % getLevelData()[11])) {
            cursorIndex = getCursorIndex(this) + getLevelData()[4];
            if (testGreaterOrEqualGuard(getCursorIndex(this), FieldGate.tips().length)) {
                cursorIndex = getLevelData()[1];
            }
            labels = Gate.wrapText(Gate.messageFont(),
                    FieldGate.tips()[getCursorIndex(this)], GuardedAccessors.screenWidth() - getLevelData()[28]);
        }
    }

    /**
     * Adds nothing to the base screen's cleanup.
     */
    @Override
    public final void destroy() {
        super.destroy();
    }
}
