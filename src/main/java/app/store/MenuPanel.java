/*
 * Lays out and paints a two-choice prompt: wrapped body text above two stacked regions, each drawn
 * with a caption, plus three callbacks placed along the bottom edge. selectItem sizes both regions
 * from the wider of two strings and sets the origin; configure then wraps the body text using that
 * origin and registers the panel with ImageLoader. Each updateState turns key presses or pointer
 * hits into originY, which picks the focused region and selectedCallback. Fields and the shared
 * configTable are read through static accessors that return the value only when a guard() check
 * passes, and 0, null or false otherwise.
 */
package app.store;

import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class MenuPanel extends BasePanel implements Changeable {

    /**
     * Twenty layout constants filled once by initConfig; every other method reads it through
     * getConfigTable.
     */
    private static int[] configTable;
    /**
     * Source data for the decode calls in initConfig, paintContent and selectItem; it must be
     * assigned before initConfig runs.
     */
    private static final short[] offsetTable;

    public Bounds2 topRegion;
    public Bounds2 bottomRegion;

    private int originX;
    private int originY;

    private String[] labels;

    /**
     * Holds a pixel width, the larger text width found in selectItem, not a list position; paint
     * and layout subtract or add it as an x offset.
     */
    private int selectedIndex;
    /**
     * Number of lines the body text wraps into, set by configure; paintContent multiplies it by
     * entry 12 to size the text block.
     */
    private int rowHeight;

    public MenuPanel() {
        new Callback(Lookup.defaultText(),
                getConfigTable()[0], null);
        topRegion = new Bounds2();
        bottomRegion = new Bounds2();
    }

    /**
     * Forwards the value to the top region's input handler when originY is zero and to the bottom
     * region's otherwise; if the guarded check fails, the bottom branch is taken.
     * BasePanel.setProgress always runs afterwards.
     */
    @Override
    public final void setProgress(int v) {
        if (guardedIsZero(getOriginY(this))) {
            GuardedAccessors.handleInput(Lookup.topRegionOf(this), v);
            ValueGate.parseNumber(Lookup.defaultText());
            ValueGate.parseNumber(Lookup.defaultText());
        } else {
            GuardedAccessors.handleInput(GuardedAccessors.bottomRegionOf(this), v);
            ValueGate.parseNumber(Lookup.defaultText());
        }
        super.setProgress(v);
    }

    @Override
    public final void handleEvent(int code, Object data) {
    }

    /**
     * Paints the body text block, then each region's caption text followed by a decoded suffix,
     * then the region itself, and finally BasePanel content on top.
     */
    @Override
    public final void paintContent(ScaledGraphics graphics) {
        PanelRenderer renderer = ValueGate.renderer();

        // The text block sits above both regions. For example, with screen height 320, bar height
        // 20 and rowHeight 3: 320 - 85 - 20 - 3 * 13 = 176.
        int yStart = ValueGate.screenHeight()
                - getConfigTable()[11]
                - ValueGate.barHeight()
                - getRowHeight(this) * getConfigTable()[12];

        int areaWidth = GuardedAccessors.screenWidth()
                - (getOriginX(this) << getConfigTable()[8]);

        // The block is rowHeight * 13 + 80 pixels tall and starts at originX; no image is passed.
        drawTextLinesGuarded(renderer, graphics, getOriginX(this), yStart, areaWidth, getRowHeight(this) * getConfigTable()[12] + getConfigTable()[13], getLabels(this), null);

        BitmapFont f1 = ValueGate.font();
        String s1 = GuardedAccessor.stringOf(Gate.append(new StringBuilder(GuardedAccessor.stringOf(FieldGate.textOf(Lookup.topRegionOf(this)))), GuardedAccessor.decode(getOffsetTable(), 7, 2, 2421)));
        // The caption is drawn left of the region by the stored text width plus 5 and 5 pixels
        // lower. With originX 40 and width 50 the region starts at 100, so the caption lands at
        // 100 - 50 - 5 = 45.
        FieldGate.drawString(f1, graphics, s1, GameUtils.xOf(Lookup.topRegionOf(this)) - getSelectedIndex(this) - getConfigTable()[14], GameUtils.yOf(Lookup.topRegionOf(this)) + getConfigTable()[14], getConfigTable()[2]);

        FieldGate.paint(Lookup.topRegionOf(this), graphics);

        // The clip is reset to the full screen before the bottom caption so the top region's paint
        // cannot limit it.
        FieldGate.setClip(graphics, getConfigTable()[2], getConfigTable()[2],
                GuardedAccessors.screenWidth(), ValueGate.screenHeight());

        BitmapFont f2 = ValueGate.font();
        String s2 = GuardedAccessor.stringOf(Gate.append(new StringBuilder(GuardedAccessor.stringOf(FieldGate.textOf(GuardedAccessors.bottomRegionOf(this)))), Gate.decode(getOffsetTable(), 9, 2, 1749)));
        FieldGate.drawString(f2, graphics, s2, GameUtils.xOf(GuardedAccessors.bottomRegionOf(this)) - getSelectedIndex(this) - getConfigTable()[14], GameUtils.yOf(GuardedAccessors.bottomRegionOf(this)) + getConfigTable()[14], getConfigTable()[2]);

        FieldGate.paint(GuardedAccessors.bottomRegionOf(this), graphics);

        super.paintContent(graphics);
    }

    /**
     * Must follow selectItem: the wrap width uses originX, which only selectItem assigns, so an
     * earlier call wraps with the default 0 and the full screen width.
     */
    public final void configure(String text, Callback leftCallback, Callback rightCallback, int itemA, int itemB) {

        GameUtils.setCaption(Lookup.topRegionOf(this),
                Lookup.defaultText());

        GuardedAccessor.setValue(Lookup.topRegionOf(this), itemA);

        GameUtils.setCaption(GuardedAccessors.bottomRegionOf(this),
                Lookup.defaultText());

        GuardedAccessor.setValue(GuardedAccessors.bottomRegionOf(this), itemB);

        // Multiplication binds first, so the wrap width is screenWidth - originX * entry 10.
        labels = Gate.wrapText(ValueGate.font(), text, GuardedAccessors.screenWidth() - getOriginX(this)
                * getConfigTable()[10]);

        // The line count is taken from a second split at the same width, so it matches the lines
        // stored in labels.
        rowHeight = GuardedAccessors.sizeOf(Gate.splitLines(ValueGate.font(), text, GuardedAccessors.screenWidth() - getOriginX(this)
                * getConfigTable()[10]));

        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;

        // Registers this instance as ImageLoader's active panel; a later configure on another
        // panel replaces it.
        ImageLoader.activePanel = this;
    }

    public final void setMenu(String text, Callback leftCallback, Callback rightCallback, int itemA, int itemB) {
        // Delegates unchanged to configure, so the same ordering rule after selectItem applies.
        configure(text, leftCallback, rightCallback, itemA, itemB);
    }

    /**
     * Picks the wider string's width; on a tie the second string's width is used. It then places
     * both regions to the right of that width and makes the top region the default selection.
     */
    public final void selectItem(String first, String second) {
        int target;
        if (guardedIsGreater(GuardedAccessors.textWidth(ValueGate.font(), first),
                GuardedAccessors.textWidth(ValueGate.font(), second))) {
            target = GuardedAccessors.textWidth(ValueGate.font(), first);
            ValueGate.parseNumber(Lookup.defaultText());
            // When the first string is wider and this decoded value parses negative, the method
            // returns before any layout, leaving earlier positions in place.
            if (ValueGate.parseNumber(Gate.decode(getOffsetTable(), 11, 1, 1607)) < 0) {
                return;
            }
        } else {
            target = GuardedAccessors.textWidth(ValueGate.font(), second);
        }

        selectedIndex = target;

        // originX defaults to 40, but screens no wider than 176 pixels use 10.
        originX = getConfigTable()[1];
        originY = getConfigTable()[2];

        if (guardedIsLessOrEqual(GuardedAccessors.screenWidth(), getConfigTable()[3])) {
            originX = getConfigTable()[4];
        }

        // Region x leaves room for the caption. With originX 40 and text width 50 it is 40 + 50 +
        // 10 = 100.
        Lookup.topRegionOf(this).x =
                getOriginX(this) + getSelectedIndex(this) + getConfigTable()[4];
        Lookup.topRegionOf(this).y =
                ValueGate.screenHeight() - getConfigTable()[5]
                        * ValueGate.fontHeight()
                        - getConfigTable()[6];
        // Width subtracts entry 5 times originX, the caption width and 20, so for a wide caption
        // on a narrow screen it can go to zero or below.
        Lookup.topRegionOf(this).width =
                GuardedAccessors.screenWidth() - getConfigTable()[5]
                        * getOriginX(this) - getSelectedIndex(this)
                        - getConfigTable()[7];
        Lookup.topRegionOf(this).height =
                ValueGate.fontHeight() + getConfigTable()[5];
        Lookup.topRegionOf(this).focused = getConfigTable()[8] != 0;
        Lookup.topRegionOf(this).label = first;

        GuardedAccessors.bottomRegionOf(this).x =
                getOriginX(this) + getSelectedIndex(this) + getConfigTable()[4];
        // The bottom region sits one font height plus 43 pixels above the screen bottom. The top
        // region's y instead subtracts entry 5 times the font height plus 50.
        GuardedAccessors.bottomRegionOf(this).y =
                ValueGate.screenHeight() - ValueGate.fontHeight()
                        - getConfigTable()[9];
        GuardedAccessors.bottomRegionOf(this).width =
                GuardedAccessors.screenWidth() - getConfigTable()[5]
                        * getOriginX(this) - getSelectedIndex(this)
                        - getConfigTable()[7];
        GuardedAccessors.bottomRegionOf(this).height =
                ValueGate.fontHeight() + getConfigTable()[5];
        GuardedAccessors.bottomRegionOf(this).label = second;

        // The top region starts as the selected choice until updateState sees input.
        selectedCallback =
                GameUtils.callbackOf(Lookup.topRegionOf(this));
    }

    @Override
    public final void updateState() {
        // Key index entry 5 selects the top choice and key index 8 selects the bottom one; if both
        // are down, the later check wins and the bottom is chosen.
        if (guardedIsNonZero(Gate.keyStates()[getConfigTable()[5]] ? 1 : 0)) {
            originY = getConfigTable()[2];
        }

        if (guardedIsNonZero(Gate.keyStates()[getConfigTable()[15]] ? 1 : 0)) {
            originY = getConfigTable()[8];
        }

        // Focus and selectedCallback are derived from originY before the pointer test below. A tap
        // therefore changes the focused region only on the next update.
        if (guardedIsZero(getOriginY(this))) {
            Lookup.topRegionOf(this).focused = getConfigTable()[8] != 0;
            GuardedAccessors.bottomRegionOf(this).focused = getConfigTable()[2] != 0;

            selectedCallback =
                    GameUtils.callbackOf(Lookup.topRegionOf(this));
            ValueGate.focus(Lookup.topRegionOf(this));

            ValueGate.parseNumber(Lookup.defaultText());
        } else {
            Lookup.topRegionOf(this).focused = getConfigTable()[2] != 0;
            GuardedAccessors.bottomRegionOf(this).focused = getConfigTable()[8] != 0;

            selectedCallback =
                    GameUtils.callbackOf(GuardedAccessors.bottomRegionOf(this));
            ValueGate.focus(GuardedAccessors.bottomRegionOf(this));
        }

        // A hit needs a pointer, a press and a ready state. If the regions overlap, the bottom
        // test runs last and wins.
        if (guardedIsNonZero(ValueGate.hasPointer() ? 1 : 0)
                && guardedIsNonZero(GameUtils.isPointerPressed() ? 1 : 0)
                && guardedIsNonZero(Gate.isPointerReady() ? 1 : 0)) {
            if (guardedIsNonZero(ValueGate.isPointerInside(GameUtils.xOf(Lookup.topRegionOf(this)),
                    GameUtils.yOf(Lookup.topRegionOf(this)),
                    Gate.widthOf(Lookup.topRegionOf(this)),
                    GuardedAccessors.heightOf(Lookup.topRegionOf(this))) ? 1 : 0)) {
                originY = getConfigTable()[2];
            }
            if (guardedIsNonZero(ValueGate.isPointerInside(GameUtils.xOf(GuardedAccessors.bottomRegionOf(this)),
                    GameUtils.yOf(GuardedAccessors.bottomRegionOf(this)),
                    Gate.widthOf(GuardedAccessors.bottomRegionOf(this)),
                    GuardedAccessors.heightOf(GuardedAccessors.bottomRegionOf(this))) ? 1 : 0)) {
                originY = getConfigTable()[8];
            }
        }

        // Each callback is placed relative to screenWidth / entry 5 and 26 pixels above the
        // bottom: the left one 160 pixels left of that point, the right one 35 left, and the
        // selected one 88 right.
        if (guardedIsNotNull(getLeftCallback(this))) {
            getLeftCallback(this).x = (GuardedAccessors.screenWidth() / getConfigTable()[5])
                    - getConfigTable()[16];
            getLeftCallback(this).y = ValueGate.screenHeight()
                    - getConfigTable()[17];
        }
        if (guardedIsNotNull(getRightCallback(this))) {
            getRightCallback(this).x = (GuardedAccessors.screenWidth() / getConfigTable()[5])
                    - getConfigTable()[18];
            getRightCallback(this).y = ValueGate.screenHeight()
                    - getConfigTable()[17];
        }
        if (guardedIsNotNull(getSelectedCallback(this))) {
            getSelectedCallback(this).x = (GuardedAccessors.screenWidth() / getConfigTable()[5])
                    + getConfigTable()[19];
            getSelectedCallback(this).y = ValueGate.screenHeight()
                    - getConfigTable()[17];
        }

        super.updateState();
    }

    /**
     * Like the other static getters, this returns the field only when its guard check holds, and
     * null or 0 otherwise.
     */
    public static Callback getRightCallback(Object panel) {
        return Gate.guard() < 0
                ? ((BasePanel) panel).rightCallback : null;
    }

    public static Callback getSelectedCallback(Object panel) {
        return FieldGate.guard() >= 0
                ? ((BasePanel) panel).selectedCallback : null;
    }

    public static int getSelectedIndex(Object obj) {
        return FieldGate.guard() >= 0
                ? ((MenuPanel) obj).selectedIndex : 0;
    }

    public static int getRowHeight(Object panel) {
        return ValueGate.guard() <= 0
                ? ((MenuPanel) panel).rowHeight : 0;
    }

    /**
     * The guarded comparisons return false whenever the guard check fails, whatever the operands.
     */
    public static boolean guardedIsLessOrEqual(int a, int b) {
        return GameUtils.guard() < 0 && isLessOrEqual(a, b);
    }

    public static Callback getLeftCallback(Object obj) {
        return Gate.guard() < 0
                ? ((BasePanel) obj).leftCallback : null;
    }

    public static int getOriginX(Object panel) {
        return CompareUtil.guard() < 0
                ? ((MenuPanel) panel).originX : 0;
    }

    public static int getOriginY(Object panel) {
        return GuardedAccessor.guard() <= 0
                ? ((MenuPanel) panel).originY : 0;
    }

    /**
     * initConfig writes its entries through this getter, so it needs the guard check to hold even
     * during initialisation.
     */
    public static int[] getConfigTable() {
        return GuardedAccessor.guard() < 0
                ? MenuPanel.configTable : null;
    }

    public static String[] getLabels(Object panel) {
        return GameUtils.guard() <= 0
                ? ((MenuPanel) panel).labels : null;
    }

    public static boolean guardedIsZero(int value) {
        return GuardedAccessor.guard() < 0 && isZero(value);
    }

    public static short[] getOffsetTable() {
        return FieldGate.guard() >= 0
                ? offsetTable : null;
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }

    /**
     * Casts each argument to its real type and draws only when CompareUtil.guard() is at most
     * zero; otherwise nothing is drawn.
     */
    public static void drawTextLinesGuarded(Object renderer, Object graphics, int x, int y, int width, int height, Object lines, Object image) {
        if (CompareUtil.guard() <= 0) {
            ((PanelRenderer) renderer).drawTextLines((ScaledGraphics) graphics, x, y, width, height, (String[]) lines, (Image) image);
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean guardedIsNonZero(int value) {
        return GuardedAccessor.guard() < 0 && isNonZero(value);
    }

    public static boolean guardedIsNotNull(Object value) {
        return GuardedAccessors.guard() < 0 && isNotNull(value);
    }

    public static boolean guardedIsGreater(int a, int b) {
        return GuardedAccessor.guard() <= 0 && isGreater(a, b);
    }

    // Layout constants; some entries are decoded from offsetTable.
    private static void initConfig() {
        // Allocated here rather than at its declaration, so configTable stays null until
        // ensureInit's guard lets this method run.
        configTable = new int[20];

        // Masking gives -26645 & 0x6bfc = 1000, which the constructor passes to Callback.
        getConfigTable()[0] = -26645 & 0x6bfc;
        getConfigTable()[1] = 40;
        // Entries 2, 5, 8 and 10 come from offsetTable, so offsetTable must already be set.
        getConfigTable()[2] = (-ValueGate.parseNumber(GuardedAccessor.decode(getOffsetTable(), 0, 1, 1841)) ^ 0x23) & 0x23;
        getConfigTable()[3] = 176;
        getConfigTable()[4] = 10;
        getConfigTable()[5] = ValueGate.parseNumber(Lookup.decode(getOffsetTable(), 1, 2, 2088));
        getConfigTable()[6] = 50;
        getConfigTable()[7] = 20;
        getConfigTable()[8] = ValueGate.parseNumber(Gate.decode(getOffsetTable(), 3, 1, 2136));
        getConfigTable()[9] = 43;
        getConfigTable()[10] = ValueGate.parseNumber(GameUtils.decode(getOffsetTable(), 4, 3, 662));
        getConfigTable()[11] = 85;
        getConfigTable()[12] = 13;
        getConfigTable()[13] = 80;
        getConfigTable()[14] = 5;
        getConfigTable()[15] = 8;
        getConfigTable()[16] = 160;
        getConfigTable()[17] = 26;
        getConfigTable()[18] = 35;
        getConfigTable()[19] = 88;
    }

    /**
     * Runs initConfig only when GuardedAccessors.guard() is negative; otherwise configTable
     * remains null for every reader.
     */
    public static void ensureInit() {
        if (GuardedAccessors.guard() < 0) {
            initConfig();
        }
    }

    static {

        // Twelve values consumed by decode calls at offsets 0 to 11 in different slice lengths.
        offsetTable = new short[]{
                1809,
                2056,
                2056,
                2168,
                694,
                694,
                694,
                2383,
                2389,
                1775,
                1781,
                1639
        };
        // Called after offsetTable is assigned, because initConfig decodes from it while filling
        // configTable.
        ensureInit();
    }
}
