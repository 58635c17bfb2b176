/*
 * Runs a lazily created singleton setup screen. It lays out a session field, two soft keys and two
 * selectable panels for one of two screen widths. Keys, touch panels and commands move a focus
 * column and cycle a page index and a row index. render draws three sprites chosen from the
 * selection, plus arrows or labelled panels. The static block fills colorTable before building the
 * lookup tables, and almost every constant is then read through colorTable(). The selection lives
 * in static fields that the constructor, update, onMessage, render and reset all share, and most
 * reads and comparisons only pass when another class's guard value has a set sign.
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

public final class GameScreen3 extends BaseScreen implements Changeable
{
    public static int color;
    public static int halfHeight;
    // Width of the creation panel (128 or 170), the box that render and the layout centre on.
    public static int halfWidth;
    public static int panelHeight;
    public static SpriteSheet spriteSheet;
    public static int baseX;
    /**
     * Focus index: 0 hands focus to the session field, colorTable()[4] to the left (page) panel
     * and colorTable()[0] to the right (row) panel; update wraps it over
     * Lookup.getFrameLength().length entries.
     */
    private static int selectedColumn;
    /**
     * Indexed by selectedPage to pick the slot array for the third sprite in render; entry 0 holds
     * 10 and entry colorTable()[4] holds colorTable()[4].
     */
    private static int[] sizeTable;
    /**
     * Indexed by selectedPage to pick the slot array for the first sprite in render; only entry 0
     * is set (to 9), so the other entries keep Java's default 0.
     */
    private static int[] frameCounts;
    /**
     * Page index into GuardedAccessors.getNames(), layoutGrid, frameCounts and sizeTable, so it
     * must stay below the length of each of these.
     */
    private static int selectedPage;
    /**
     * Slot index per [page][row], read both by render (sprite source) and by the start command in
     * onMessage; each page row has 4 entries, which matches the row modulus in reset.
     */
    private static int[][] layoutGrid;
    /**
     * Static, so a second construction replaces the field the earlier instance laid out; render
     * moves and redraws it every frame.
     */
    private static Bounds2 sessionState;
    private static GameScreen3 instance;
    /**
     * 47 constants filled by initTables; the class reads nearly all its sizes, offsets, key
     * indices and command ids from here, so reordering entries changes behaviour everywhere.
     */
    private static int[] colorTable;
    /**
     * Row index into Gate.getTexts()[page] and layoutGrid[page]; update and onMessage take its
     * wrap bound from the texts of entry 0, whatever the current page is.
     */
    private static int selectedRow;
    public static int baseY;
    // Encoded source for the decoded constants and texts.
    private static final short[] keyCodes = { 1130, 1130, 2934, 594, 594, 594, 1054, 1054, 1054, 2179, 2179, 2179, 2089, 2089, 2644, 2644, 611, 611, 1450, 1761, 1814, 1814, 1137, 1137, 1137, 988, 2096, 2049, 2070, 2066, 2055, 2070, 2096, 2075, 2066, 2049, 2080, 2064, 2049, 2141, 2051, 2066, 2074, 2077, 2055, 2139, 2138, 2121, 2131 };
    /**
     * Records which panel sent the last selection command (colorTable()[4] for 8002,
     * colorTable()[0] for 8003); onMessage compares it with selectedColumn before stepping.
     */
    private int lifeCount;
    /**
     * Touch-mode panel for cycling the page (command 8002); in touch mode render labels it with
     * the current name.
     */
    private Callback leftPanel;
    /**
     * Touch-mode panel for cycling the row (command 8003); in touch mode render labels it with the
     * current text.
     */
    private Callback rightPanel;

    public GameScreen3() {
        this.lifeCount = colorTable()[1];
        // Two layouts: a screen exactly 128 wide gets a 128x120 session with no vertical offset;
        // any other width gets 170x190, centred vertically against a height of 220.
        if (isEqualRawCheck(GuardedAccessors.getScreenWidth(), colorTable()[14]))
        {
            GameUtils.setupSession(colorTable()[14], colorTable()[15]);
            GameScreen3.halfWidth = colorTable()[14];
            // Horizontal centring: (screen width - 128) / colorTable()[0], so the offset shrinks
            // to zero when the panel fills the screen.
            Settings.offsetX = (GuardedAccessors.getScreenWidth() - colorTable()[14]) / colorTable()[0];
            Settings.offsetY = colorTable()[1];
            ValueGate.toInt(Lookup.getDefaultValue());
        }
        else
        {
            GameUtils.setupSession(colorTable()[16], colorTable()[17]);
            GameScreen3.halfWidth = colorTable()[16];
            Settings.offsetX = (GuardedAccessors.getScreenWidth() - colorTable()[16]) / colorTable()[0];
            Settings.offsetY = (ValueGate.getScreenHeight() - colorTable()[18]) / colorTable()[0];
        }
        GameScreen3.selectedPage = colorTable()[4];
        (GameScreen3.sessionState = new Bounds2()).initialValue = GameUtils.getSessionId();
        this.getSessionState().width = colorTable()[19];
        this.getSessionState().x = GuardedAccessor.getBaseX() + colorTable()[20];
        // Centres the field: baseX + halfWidth/colorTable()[0] - offset/colorTable()[0]. This
        // replaces the x from the previous line, and render repeats the same formula each frame.
        this.getSessionState().x = GuardedAccessor.getBaseX() + Lookup.getHalfWidth() / colorTable()[0] - Gate.getOffset(this.getSessionState()) / colorTable()[0];
        this.getSessionState().y = Gate.getBaseY() + colorTable()[21];
        // On the 128-wide screen the field shrinks from width 100 to 60 to fit the narrower panel.
        if (isEqualRawCheck(GuardedAccessors.getScreenWidth(), colorTable()[14]))
        {
            this.getSessionState().width = colorTable()[22];
        }
        this.getSessionState().height = colorTable()[5];
        // enabled is true whenever the decoded constant colorTable()[4] is nonzero.
        this.getSessionState().enabled = (colorTable()[4] != 0);
        GuardedAccessor.configure(this.getSessionState(), colorTable()[1]);
        GameScreen3.selectedPage = colorTable()[4];
        GameScreen3.selectedRow = colorTable()[1];
        // Soft-key ids come from bitwise constants: colorTable()[23] is -8224 & 0x3F5F = 8000 and
        // colorTable()[24] is -16441 & 0x5F79 = 8001, which match the branches of onMessage.
        this.leftSoftKey = new Callback(FieldGate.getLeftFrame(), this, colorTable()[23], null);
        this.rightSoftKey = new Callback(FieldGate.getRightFrame(), this, colorTable()[24], null);
        // Both panels share the same x, centred by half the GuardedAccessor.getHalfHeight() value;
        // the left one sits at baseY+70+30 and the right at baseY+70+70, so the row panel lies 40
        // below the page panel.
        this.leftPanel = new Callback(Lookup.getDefaultValue(), this, colorTable()[25], null, GuardedAccessor.getBaseX() + Lookup.getHalfWidth() / colorTable()[0] - GuardedAccessor.getHalfHeight() / colorTable()[0], Gate.getBaseY() + colorTable()[26] + colorTable()[27]);
        this.rightPanel = new Callback(Lookup.getDefaultValue(), this, colorTable()[28], null, GuardedAccessor.getBaseX() + Lookup.getHalfWidth() / colorTable()[0] - GuardedAccessor.getHalfHeight() / colorTable()[0], Gate.getBaseY() + colorTable()[26] + colorTable()[26]);
        // Focus starts on the session field, matching selectedColumn's starting value of 0 in
        // update.
        this.activeControl = GameUtils.toControl(this.getSessionState());
    }
    
    @Override
    public final void setMode(final int n) {
        // Forwards the mode number to the shared session field; nothing else in the screen
        // changes.
        GuardedAccessors.setModeValue(this.getSessionState(), n);
        ValueGate.toInt(Lookup.getDefaultValue());
    }
    
    @Override
    public final void update() {
        // Key index colorTable()[0] steps the focus column back; stepping below 0 wraps to the
        // last focus index.
        if (isNonZeroFrame(Gate.keyStates()[colorTable()[0]]? 1 : 0)) {
            GameScreen3.selectedColumn = this.getSelectedColumn() - colorTable()[4];
            if (isNegativeFrame(GameScreen3.selectedColumn)) {
                GameScreen3.selectedColumn = Lookup.getFrameLength().length - colorTable()[4];
            }
        }
        // Key index 8 steps the focus column forward; reaching Lookup.getFrameLength().length
        // wraps back to 0.
        if (isNonZeroFrame(Gate.keyStates()[colorTable()[33]]? 1 : 0)) {
            GameScreen3.selectedColumn = this.getSelectedColumn() + colorTable()[4];
            if (isGreaterOrEqualSafe(GameScreen3.selectedColumn, Lookup.getFrameLength().length)) {
                GameScreen3.selectedColumn = colorTable()[1];
            }
        }
        // While column 0 holds focus, input goes to the session field each frame and its frame is
        // cleared.
        if (isZeroCheck(this.getSelectedColumn())) {
            this.activeControl = GameUtils.toControl(this.getSessionState());
            ValueGate.clearFrame(this.getSessionState());
        }
        // Page column: key index 4 steps back and key index 6 steps forward, with wrap at both
        // ends of getNames(). Clearing activeControl keeps these keys away from the session field.
        if (isEqualRawCheck(this.getSelectedColumn(), colorTable()[4])) {
            if (isNonZeroFrame(Gate.keyStates()[colorTable()[2]]? 1 : 0)) {
                GameScreen3.selectedPage = this.getSelectedPage() - colorTable()[4];
                if (isNegativeFrame(GameScreen3.selectedPage)) {
                    GameScreen3.selectedPage = GuardedAccessors.getNames().length - colorTable()[4];
                }
            }
            if (isNonZeroFrame(Gate.keyStates()[colorTable()[34]]? 1 : 0)) {
                GameScreen3.selectedPage = this.getSelectedPage() + colorTable()[4];
                if (isGreaterPair(GameScreen3.selectedPage, GuardedAccessors.getNames().length - colorTable()[4])) {
                    GameScreen3.selectedPage = colorTable()[1];
                }
            }
            this.activeControl = null;
        }
        // Row column: the same keys (4 and 6) step the row, wrapping at the text count of entry 0.
        if (isEqualRawCheck(this.getSelectedColumn(), colorTable()[0])) {
            if (isNonZeroFrame(Gate.keyStates()[colorTable()[2]]? 1 : 0)) {
                GameScreen3.selectedRow = this.getSelectedRow() - colorTable()[4];
                if (isNegativeFrame(GameScreen3.selectedRow)) {
                    GameScreen3.selectedRow = Gate.getTexts()[colorTable()[1]].length - colorTable()[4];
                }
            }
            if (isNonZeroFrame(Gate.keyStates()[colorTable()[34]]? 1 : 0)) {
                GameScreen3.selectedRow = this.getSelectedRow() + colorTable()[4];
                if (isGreaterPair(GameScreen3.selectedRow, Gate.getTexts()[colorTable()[1]].length - colorTable()[4])) {
                    GameScreen3.selectedRow = colorTable()[1];
                }
            }
        }
        // A ready pointer inside the rectangle from (baseX+5, baseY+65), with width halfWidth-5
        // and height ValueGate.getHeight(), sends focus back to the session field.
        if (isNonZeroFrame(GameUtils.isReady()? 1 : 0) && isNonZeroFrame(ValueGate.checkBounds(GuardedAccessor.getBaseX() + colorTable()[35], Gate.getBaseY() + colorTable()[36], Lookup.getHalfWidth() - colorTable()[35], ValueGate.getHeight())? 1 : 0)) {
            GameScreen3.selectedColumn = colorTable()[1];
        }
        // Input is reset and state flushed only after this method's key checks and super.update
        // have run.
        super.update();
        Lookup.resetInput();
        GameUtils.flushState();
    }
    
    // Command ids 8000-8003 belong to the soft keys and panels created in the constructor.
    @Override
    public final void onMessage(final int n, final Object o) {
        // Each nested test only passes when the GuardedAccessors guard is zero or negative; any id
        // outside 8000-8003 does nothing beyond discarded lookups.
        if (isNotEqualCheck(n, 8000)) {
            if (isNotEqualCheck(n, 8001)) {
                if (isNotEqualCheck(n, 8002)) {
                    if (isNotEqualCheck(n, 8003)) {
                        ValueGate.toInt(Lookup.getDefaultValue());
                        if (4 <= ValueGate.toInt(Lookup.decode(getKeyCodes(), 6, 3, 1086))) {}
                    }
                    else {
                        // Row panel (8003): marks itself as the sender and takes focus, then steps
                        // the row forward with the same wrap rule as update.
                        this.lifeCount = colorTable()[0];
                        GameScreen3.selectedColumn = colorTable()[0];
                        // lifeCount and selectedColumn were just set equal, so this passes
                        // whenever the CompareUtil guard is negative and the GuardedAccessor guard
                        // is zero or negative.
                        if (isEqualRawCheck(getLifeCount(this), this.getSelectedColumn())) {
                            GameScreen3.selectedRow = this.getSelectedRow() + colorTable()[4];
                            if (isGreaterPair(GameScreen3.selectedRow, Gate.getTexts()[colorTable()[1]].length - colorTable()[4])) {
                                GameScreen3.selectedRow = colorTable()[1];
                            }
                        }
                    }
                }
                else {
                    // Page panel (8002): marks itself as the sender and takes focus, then steps
                    // the page back, wrapping to the last name.
                    this.lifeCount = colorTable()[4];
                    GameScreen3.selectedColumn = colorTable()[4];
                    if (isEqualRawCheck(getLifeCount(this), this.getSelectedColumn())) {
                        GameScreen3.selectedPage = this.getSelectedPage() - colorTable()[4];
                        if (isNegativeFrame(GameScreen3.selectedPage)) {
                            GameScreen3.selectedPage = GuardedAccessors.getNames().length - colorTable()[4];
                        }
                    }
                }
            }
            else if (isNonZeroFrame(ValueGate.hasPending(FieldGate.getPendingState())? 1 : 0)) {
                FieldGate.consumePending(GuardedAccessor.getPending());
            }
            else {
                GameUtils.dispatchEvent(FieldGate.getPendingState());
            }
        }
        else {
            // Start command (8000): passes the controller, the session field's value, the page and
            // layoutGrid[page][row] to startGame.
            GuardedAccessor.startGame(Lookup.getController(), GameUtils.readValue(this.getSessionState()), this.getSelectedPage(), layoutGrid()[this.getSelectedPage()][this.getSelectedRow()]);
        }
    }
    
    @Override
    public final void render(final ScaledGraphics dl) {
        // Used only in the error message built in the catch block.
        final int n = colorTable()[1];
        try {
            Gate.beginRender(dl);
            final int n1 = colorTable()[4];
            Lookup.drawBackground(GuardedAccessor.getBaseX(), Gate.getBaseY(), Lookup.getHalfWidth(), GuardedAccessor.getPanelHeight(), dl);
            // Vertical spacing between focus rows: 40 normally, 20 on the 128-wide screen.
            int n2 = colorTable()[37];
            if (isEqualRawCheck(GuardedAccessors.getScreenWidth(), colorTable()[14])) {
                n2 = colorTable()[38];
            }
            final int n3 = colorTable()[4];
            // Three sprite sources: bo from layoutGrid[page][row], bo2 from frameCounts[page] and
            // bo3 from sizeTable[page]; all three index GameUtils.slots().
            final int n4 = layoutGrid()[this.getSelectedPage()][this.getSelectedRow()];
            final int n5 = getFrameCounts()[this.getSelectedPage()];
            final int n6 = getSizeTable()[this.getSelectedPage()];
            final int n7 = colorTable()[4];
            final SlotArray bo = GameUtils.slots()[n4];
            final SlotArray bo2 = GameUtils.slots()[n5];
            final SlotArray bo3 = GameUtils.slots()[n6];
            // Sprites are anchored on the horizontal screen centre and on a baseline 50 below
            // baseY.
            final int n8 = GuardedAccessors.getScreenWidth() / colorTable()[0];
            final int n9 = Gate.getBaseY() + colorTable()[39];
            final int n10 = colorTable()[4];
            // ValueGate.frames()[0][k] is a triple: element 0 picks the entry of
            // GameUtils.read(slot) to draw, element colorTable()[4] is added to x, and element
            // colorTable()[0] is subtracted from y. The chosen entry also adds its own readSize to
            // x and its getOffsetPart to y. k is colorTable()[4] for bo2, colorTable()[0] for bo3
            // and 0 for bo.
            ValueGate.drawSprite(dl, GuardedAccessors.toShort(GameUtils.read(bo2)[ValueGate.frames()[colorTable()[1]][colorTable()[4]][colorTable()[1]]]), ValueGate.frames()[colorTable()[1]][colorTable()[4]][colorTable()[4]] + n8 + GuardedAccessors.readSize(GameUtils.read(bo2)[ValueGate.frames()[colorTable()[1]][colorTable()[4]][colorTable()[1]]]), n9 - ValueGate.frames()[colorTable()[1]][colorTable()[4]][colorTable()[0]] + Gate.getOffsetPart(GameUtils.read(bo2)[ValueGate.frames()[colorTable()[1]][colorTable()[4]][colorTable()[1]]]), colorTable()[1], colorTable()[1]);
            ValueGate.drawSprite(dl, GuardedAccessors.toShort(GameUtils.read(bo3)[ValueGate.frames()[colorTable()[1]][colorTable()[0]][colorTable()[1]]]), ValueGate.frames()[colorTable()[1]][colorTable()[0]][colorTable()[4]] + n8 + GuardedAccessors.readSize(GameUtils.read(bo3)[ValueGate.frames()[colorTable()[1]][colorTable()[0]][colorTable()[1]]]), n9 - ValueGate.frames()[colorTable()[1]][colorTable()[0]][colorTable()[0]] + Gate.getOffsetPart(GameUtils.read(bo3)[ValueGate.frames()[colorTable()[1]][colorTable()[0]][colorTable()[1]]]), colorTable()[1], colorTable()[1]);
            ValueGate.drawSprite(dl, GuardedAccessors.toShort(GameUtils.read(bo)[ValueGate.frames()[colorTable()[1]][colorTable()[1]][colorTable()[1]]]), ValueGate.frames()[colorTable()[1]][colorTable()[1]][colorTable()[4]] + n8 + GuardedAccessors.readSize(GameUtils.read(bo)[ValueGate.frames()[colorTable()[1]][colorTable()[1]][colorTable()[1]]]), n9 - ValueGate.frames()[colorTable()[1]][colorTable()[1]][colorTable()[0]] + Gate.getOffsetPart(GameUtils.read(bo)[ValueGate.frames()[colorTable()[1]][colorTable()[1]][colorTable()[1]]]), colorTable()[1], colorTable()[1]);
            final int n11 = colorTable()[4];
            // Key mode: arrows are drawn only beside the focused row.
            if (isZeroCheck(ValueGate.isTouchMode()? 1 : 0)) {
                int i = colorTable()[1];
                ValueGate.toInt(Lookup.getDefaultValue());
                if (ValueGate.toInt(GuardedAccessors.decode(getKeyCodes(), 9, 3, 2211)) <= ValueGate.toInt(GuardedAccessors.decode(getKeyCodes(), 12, 2, 2057))) {
                    return;
                }
                // Visits every focus index but draws only at i == selectedColumn; any i above 0 is
                // lifted by 5 pixels.
                for (; !isGreaterOrEqualSafe(i, Lookup.getFrameLength().length); i++) {
                    if (isEqualRawCheck(this.getSelectedColumn(), i)) {
                        int n12;
                        if (isPositiveFrame(i)) {
                            n12 = colorTable()[40];
                            ValueGate.toInt(Lookup.getDefaultValue());
                            if (ValueGate.toInt(GuardedAccessors.decode(getKeyCodes(), 14, 2, 2676)) != ValueGate.toInt(GameUtils.decode(getKeyCodes(), 16, 2, 579))) {
                                return;
                            }
                        }
                        else {
                            n12 = colorTable()[1];
                        }
                        final int n13 = colorTable()[41];
                        final int baseX = GuardedAccessor.getBaseX();
                        final int n14 = colorTable()[13];
                        int n15;
                        // Flicker: when nextRandom() % 7 exceeds colorTable()[7], the arrow shifts
                        // by colorTable()[4] pixels, and a separate roll is made for each side.
                        if (isGreaterPair(GameUtils.nextRandom() % colorTable()[42], colorTable()[7])) {
                            n15 = colorTable()[4];
                            ValueGate.toInt(Lookup.getDefaultValue());
                            if (4 <= ((-ValueGate.toInt(GameUtils.decode(getKeyCodes(), 18, 1, 1418)) ^ 0x40) & 0x40)) {
                                return;
                            }
                        }
                        else {
                            n15 = colorTable()[1];
                        }
                        // Left arrow at baseX+10+jitter. With i = 2 on the 128-wide screen, y =
                        // baseY + 76 + 2*20 - 5 = baseY + 111.
                        ValueGate.drawSprite(dl, n13, baseX + n14 + n15, Gate.getBaseY() + colorTable()[43] + i * n2 + n12, colorTable()[0], GuardedAccessor.getSpriteSheet());
                        final int n16 = colorTable()[41];
                        final int baseX2 = GuardedAccessor.getBaseX();
                        final int halfWidth = Lookup.getHalfWidth();
                        final int n17 = colorTable()[44];
                        int n18;
                        if (isGreaterPair(GameUtils.nextRandom() % colorTable()[42], colorTable()[7])) {
                            n18 = colorTable()[4];
                            ValueGate.toInt(Lookup.getDefaultValue());
                            if (ValueGate.toInt(GuardedAccessors.decode(getKeyCodes(), 19, 1, 1729)) >= 4) {
                                return;
                            }
                        }
                        else {
                            n18 = colorTable()[1];
                        }
                        // Mirrored right arrow at baseX+halfWidth-15-jitter, on the same y; the
                        // fifth argument differs from the left call (colorTable()[0] there, 0
                        // here).
                        ValueGate.drawSprite(dl, n16, baseX2 + halfWidth - n17 - n18, Gate.getBaseY() + colorTable()[43] + i * n2 + n12, colorTable()[1], GuardedAccessor.getSpriteSheet());
                    }
                }
            }
            final int n19 = colorTable()[4];
            // Touch mode: the panels carry the current name and text as labels and draw
            // themselves.
            if (isNonZeroFrame(ValueGate.isTouchMode()? 1 : 0)) {
                this.getPanelOf(this).label = GuardedAccessors.getNames()[this.getSelectedPage()];
                ValueGate.drawPanel(this.getPanelOf(this), dl);
                this.getRightPanelOf(this).label = Gate.getTexts()[this.getSelectedPage()][this.getSelectedRow()];
                ValueGate.drawPanel(this.getRightPanelOf(this), dl);
                ValueGate.toInt(Lookup.getDefaultValue());
                if (ValueGate.toInt(Gate.decode(getKeyCodes(), 20, 2, 1846)) >= ValueGate.toInt(Lookup.decode(getKeyCodes(), 22, 3, 1105))) {
                    return;
                }
            }
            else {
                // Key mode: each panel's box is framed, and the focused one is also outlined in
                // GuardedAccessors.getColor() and framed again over the outline.
                GuardedAccessors.drawFrame(GameUtils.getBounds(this.getPanelOf(this)), ValueGate.getY(this.getPanelOf(this)), GameUtils.getWidth(this.getPanelOf(this)), Lookup.getHeight(this.getPanelOf(this)), dl);
                if (isEqualRawCheck(this.getSelectedColumn(), colorTable()[4])) {
                    FieldGate.setColor(dl, GuardedAccessors.getColor());
                    FieldGate.drawRectOutline(dl, GameUtils.getBounds(this.getPanelOf(this)), ValueGate.getY(this.getPanelOf(this)), GameUtils.getWidth(this.getPanelOf(this)), Lookup.getHeight(this.getPanelOf(this)));
                    GuardedAccessors.drawFrame(GameUtils.getBounds(this.getPanelOf(this)), ValueGate.getY(this.getPanelOf(this)), GameUtils.getWidth(this.getPanelOf(this)), Lookup.getHeight(this.getPanelOf(this)), dl);
                }
                GuardedAccessors.drawFrame(GameUtils.getBounds(this.getRightPanelOf(this)), ValueGate.getY(this.getRightPanelOf(this)), GameUtils.getWidth(this.getRightPanelOf(this)), Lookup.getHeight(this.getRightPanelOf(this)), dl);
                if (isEqualRawCheck(this.getSelectedColumn(), colorTable()[0])) {
                    FieldGate.setColor(dl, GuardedAccessors.getColor());
                    FieldGate.drawRectOutline(dl, GameUtils.getBounds(this.getRightPanelOf(this)), ValueGate.getY(this.getRightPanelOf(this)), GameUtils.getWidth(this.getRightPanelOf(this)), Lookup.getHeight(this.getRightPanelOf(this)));
                    GuardedAccessors.drawFrame(GameUtils.getBounds(this.getRightPanelOf(this)), ValueGate.getY(this.getRightPanelOf(this)), GameUtils.getWidth(this.getRightPanelOf(this)), Lookup.getHeight(this.getRightPanelOf(this)), dl);
                }
                final GameFont font = GuardedAccessors.getFont();
                final String name = GuardedAccessors.getNames()[this.getSelectedPage()];
                final int nameX = GuardedAccessor.getBaseX();
                // The name is drawn at x baseX+85 and y baseY+66+colorTable()[4]*n2. The text
                // below it uses colorTable()[0]*n2, so the two lines are spaced by a multiple of
                // the row spacing.
                FieldGate.drawText(font, dl, name, colorTable()[45] + nameX, Gate.getBaseY() + colorTable()[46] + colorTable()[4] * n2, colorTable()[0]);
                final GameFont font2 = GuardedAccessors.getFont();
                final String text = Gate.getTexts()[this.getSelectedPage()][this.getSelectedRow()];
                final int textX = GuardedAccessor.getBaseX();
                FieldGate.drawText(font2, dl, text, colorTable()[45] + textX, Gate.getBaseY() + colorTable()[46] + colorTable()[0] * n2, colorTable()[0]);
            }
            // The session field is re-centred and its value refreshed from getSessionId() on every
            // frame before it is drawn.
            getSessionState().x = GuardedAccessor.getBaseX() + Lookup.getHalfWidth() / colorTable()[0] - Gate.getOffset(getSessionState()) / colorTable()[0];
            getSessionState().y = Gate.getBaseY() + colorTable()[21];
            getSessionState().value = GameUtils.getSessionId();
            FieldGate.drawField(getSessionState(), dl);
            super.render(dl);
            // Resets the colour to 0 after the base class has drawn.
            FieldGate.setColor(dl, colorTable()[1]);
        }
        catch (Exception ex) {
            // Any exception in drawing is logged with a decoded message followed by n (0),
            // reported, and the rest of the frame is skipped.
            GuardedAccessor.logError(Gate.getTag(), GuardedAccessor.format(GuardedAccessors.buildString(new StringBuilder(CompareUtil.decode(getKeyCodes(), 26, 23, 2163)), n)));
            GuardedAccessors.reportError(ex);
            return;
        }
        ValueGate.toInt(Lookup.getDefaultValue());
        if (((-ValueGate.toInt(FieldGate.decode(getKeyCodes(), 25, 1, 1020)) ^ 0x2E) & 0x2E) >= 4) {}
    }
    
    @Override
    public final void reset() {
        // Randomises the selection: the page is nextRandom() % colorTable()[0] and the row is
        // nextRandom() % 4, the same as the length of each layoutGrid row.
        GameScreen3.selectedPage = GameUtils.nextRandom() % colorTable()[0];
        GameScreen3.selectedRow = GameUtils.nextRandom() % colorTable()[2];
        super.reset();
    }
    
    @Override
    public final void tick() {
        // The scroll offset follows the timer and jumps back to 100 once it exceeds
        // screenWidth*colorTable()[7]+100.
        Settings.scrollOffset = GuardedAccessors.getTimer() + colorTable()[4];
        if (isGreaterPair(Settings.scrollOffset, GuardedAccessors.getScreenWidth() * colorTable()[7] + colorTable()[19])) {
            Settings.scrollOffset = colorTable()[19];
        }
        // Touch mode on screens at least 320 wide places three controls 26 above the bottom edge,
        // at centre-160, centre-35 and centre+88. For example, a centre of 160 gives x = 0, 125
        // and 248.
        if (isNonZeroFrame(ValueGate.isTouchMode()? 1 : 0) && isGreaterOrEqualSafe(GuardedAccessors.getScreenWidth(), colorTable()[29])) {
            if (isNotNullValue(FieldGate.getInstanceOf(this))) {
                FieldGate.getInstanceOf(this).x = GuardedAccessors.getScreenWidth() / colorTable()[0] - colorTable()[30];
                FieldGate.getInstanceOf(this).y = ValueGate.getScreenHeight() - colorTable()[5];
            }
            if (isNotNullValue(GuardedAccessors.getRightOf(this))) {
                GuardedAccessors.getRightOf(this).x = GuardedAccessors.getScreenWidth() / colorTable()[0] - colorTable()[31];
                GuardedAccessors.getRightOf(this).y = ValueGate.getScreenHeight() - colorTable()[5];
            }
            if (isNotNullValue(ValueGate.getLeftOf(this))) {
                ValueGate.getLeftOf(this).x = GuardedAccessors.getScreenWidth() / colorTable()[0] + colorTable()[32];
                ValueGate.getLeftOf(this).y = ValueGate.getScreenHeight() - colorTable()[5];
            }
        }
        // Each panel is ticked only if its guarded getter returns it; getPanelOf returns null
        // unless the FieldGate guard is positive.
        if (isNotNullValue(this.getRightPanelOf(this))) {
            GuardedAccessor.tickPanel(this.getRightPanelOf(this));
        }
        if (isNotNullValue(this.getPanelOf(this))) {
            GuardedAccessor.tickPanel(this.getPanelOf(this));
        }
    }
    
    /**
     * Plain comparisons; the public wrappers below each pair one of them with a sign test on some
     * class's guard value.
     */
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Creates the screen on the first call that finds no instance, but only while the Gate guard
     * is zero or negative; the result is read back through getInstanceRaw, which yields null
     * unless the GuardedAccessors guard is negative.
     */
    public static GameScreen3 getInstance() {
        if (isNullInstance(getInstanceRaw())) {
            GameScreen3.instance = new GameScreen3();
        }
        return getInstanceRaw();
    }
    
    /**
     * True only when the Gate guard is negative and n is nonzero; callers turn booleans into 1 or
     * 0 to use it.
     */
    public static boolean isNonZeroFrame(final int n) {
        return Gate.getGuard() < 0 && isNonZero(n);
    }
    
    public static boolean isPositiveFrame(final int n) {
        return ValueGate.getGuard() < 0 && isPositive(n);
    }
    
    /**
     * Needs the FieldGate guard to be zero or positive, so the wraps below 0 in update and
     * onMessage depend on that guard.
     */
    public static boolean isNegativeFrame(final int n) {
        return FieldGate.getGuard() >= 0 && isNegative(n);
    }
    
    /**
     * Needs the Gate guard to be zero or negative as well as a null instance.
     */
    public static boolean isNullInstance(final Object o) {
        return Gate.getGuard() <= 0 && isNull(o);
    }
    
    public static Callback getPanelOf(final Object o) {
        if (FieldGate.getGuard() > 0) {
            return ((GameScreen3)o).leftPanel;
        }
        return null;
    }
    
    public static boolean isNotNullValue(final Object o) {
        return GuardedAccessors.getGuard() < 0 && isNotNull(o);
    }
    
    /**
     * Yields 0 instead of lifeCount when the CompareUtil guard is not negative, so onMessage's
     * sender check then compares 0 with the column.
     */
    public static int getLifeCount(final Object o) {
        if (CompareUtil.getGuard() < 0) {
            return ((GameScreen3)o).lifeCount;
        }
        return 0;
    }
    
    /**
     * The static block calls this first; every later colorTable() read depends on initTables
     * having run here.
     */
    public static void initTablesIfNeeded() {
        if (CompareUtil.getGuard() <= 0) {
            initTables();
        }
    }
    
    public static int[] getFrameCounts() {
        if (GuardedAccessors.getGuard() < 0) {
            return GameScreen3.frameCounts;
        }
        return null;
    }
    
    public static boolean isNotEqualCheck(final int n, final int n2) {
        return GuardedAccessors.getGuard() <= 0 && isNotEqual(n, n2);
    }
    
    public static GameScreen3 getInstanceRaw() {
        if (GuardedAccessors.getGuard() < 0) {
            return GameScreen3.instance;
        }
        return null;
    }
    
    /**
     * Needs the FieldGate guard to be zero or positive; this is the upper-bound wrap test used for
     * page and row.
     */
    public static boolean isGreaterPair(final int n, final int n2) {
        return FieldGate.getGuard() >= 0 && isGreater(n, n2);
    }
    
    public static boolean isEqualRawCheck(final int n, final int n2) {
        return CompareUtil.getGuard() < 0 && isEqual(n, n2);
    }
    
    public static short[] getKeyCodes() {
        if (Gate.getGuard() <= 0) {
            return GameScreen3.keyCodes;
        }
        return null;
    }
    
    public static int getSelectedPage() {
        if (GuardedAccessor.getGuard() < 0) {
            return GameScreen3.selectedPage;
        }
        return 0;
    }
    
    public static int[] getSizeTable() {
        if (GuardedAccessors.getGuard() < 0) {
            return GameScreen3.sizeTable;
        }
        return null;
    }
    
    public static int getSelectedColumn() {
        if (GuardedAccessor.getGuard() <= 0) {
            return GameScreen3.selectedColumn;
        }
        return 0;
    }
    
    public static Callback getRightPanelOf(final Object o) {
        if (Gate.getGuard() < 0) {
            return ((GameScreen3)o).rightPanel;
        }
        return null;
    }
    
    /**
     * The single read path for all constants; it returns null unless the Gate guard is zero or
     * negative.
     */
    public static int[] colorTable() {
        if (Gate.getGuard() <= 0) {
            return GameScreen3.colorTable;
        }
        return null;
    }
    
    public static int[][] layoutGrid() {
        if (CompareUtil.getGuard() <= 0) {
            return GameScreen3.layoutGrid;
        }
        return null;
    }
    
    /**
     * Unlike the other selection getters, this one needs a strictly positive FieldGate guard;
     * otherwise it reports row 0.
     */
    public static int getSelectedRow() {
        if (FieldGate.getGuard() > 0) {
            return GameScreen3.selectedRow;
        }
        return 0;
    }
    
    public static boolean isZeroCheck(final int n) {
        return Gate.getGuard() < 0 && isZero(n);
    }
    
    public static boolean isGreaterOrEqualSafe(final int n, final int n2) {
        return GuardedAccessors.getGuard() <= 0 && isGreaterOrEqual(n, n2);
    }
    
    public static Bounds2 getSessionState() {
        if (GuardedAccessor.getGuard() <= 0) {
            return GameScreen3.sessionState;
        }
        return null;
    }
    
    /**
     * Entries 0, 4 and 7 are decoded from slices of keyCodes (positions 0-1, 2 and 3-5, each with
     * its own key); the rest are literals or bitwise constants. Entry 28 is -29 & 0x1F5F = 8003
     * and entry 30 is 8+41+111 = 160.
     */
    private static void initTables() {
        GameScreen3.colorTable = new int[47];
        colorTable()[0] = ValueGate.toInt(Gate.decode(getKeyCodes(), 0, 2, 1098));
        colorTable()[1] = 0;
        colorTable()[2] = 4;
        colorTable()[3] = 11;
        colorTable()[4] = ValueGate.toInt(FieldGate.decode(getKeyCodes(), 2, 1, 2902));
        colorTable()[5] = 26;
        colorTable()[6] = 27;
        colorTable()[7] = ValueGate.toInt(CompareUtil.decode(getKeyCodes(), 3, 3, 626));
        colorTable()[8] = 28;
        colorTable()[9] = 23;
        colorTable()[10] = 24;
        colorTable()[11] = 25;
        colorTable()[12] = 9;
        colorTable()[13] = 10;
        colorTable()[14] = 128;
        colorTable()[15] = 120;
        colorTable()[16] = 170;
        colorTable()[17] = 190;
        colorTable()[18] = 220;
        colorTable()[19] = 100;
        colorTable()[20] = 45;
        colorTable()[21] = 62;
        colorTable()[22] = 60;
        colorTable()[23] = -8224 & 0x3F5F;
        colorTable()[24] = -16441 & 0x5F79;
        colorTable()[25] = 8002;
        colorTable()[26] = 70;
        colorTable()[27] = 30;
        colorTable()[28] = -29 & 0x1F5F;
        colorTable()[29] = 320;
        colorTable()[30] = 8 - -41 + 111;
        colorTable()[31] = 35;
        colorTable()[32] = 88;
        colorTable()[33] = 8;
        colorTable()[34] = 6;
        colorTable()[35] = 5;
        colorTable()[36] = 65;
        colorTable()[37] = 40;
        colorTable()[38] = 20;
        colorTable()[39] = 50;
        colorTable()[40] = -5;
        colorTable()[41] = -1059 & 0x7FF;
        colorTable()[42] = 7;
        colorTable()[43] = 76;
        colorTable()[44] = 15;
        colorTable()[45] = 85;
        colorTable()[46] = 66;
    }
    
    static {
        // Builds the lookup tables from colorTable, so initTablesIfNeeded must run first.
        initTablesIfNeeded();
        // One row per page, colorTable()[0] pages in all, each row holding 4 slot indices.
        final int[][] layoutGrid = new int[colorTable()[0]][];
        final int n = colorTable()[1];
        final int[] array = new int[colorTable()[2]];
        // Page 0 rows hold slots 11, 26, 27 and 28 at row indices 0, colorTable()[4],
        // colorTable()[0] and colorTable()[7].
        array[colorTable()[1]] = colorTable()[3];
        array[colorTable()[4]] = colorTable()[5];
        array[colorTable()[0]] = colorTable()[6];
        array[colorTable()[7]] = colorTable()[8];
        layoutGrid[n] = array;
        final int n2 = colorTable()[4];
        final int[] array2 = new int[colorTable()[2]];
        // Page colorTable()[4] holds colorTable()[0], 23, 24 and 25 at the same row indices.
        array2[colorTable()[1]] = colorTable()[0];
        array2[colorTable()[4]] = colorTable()[9];
        array2[colorTable()[0]] = colorTable()[10];
        array2[colorTable()[7]] = colorTable()[11];
        layoutGrid[n2] = array2;
        GameScreen3.layoutGrid = layoutGrid;
        final int[] frameCounts = new int[colorTable()[0]];
        frameCounts[colorTable()[1]] = colorTable()[12];
        GameScreen3.frameCounts = frameCounts;
        final int[] sizeTable = new int[colorTable()[0]];
        sizeTable[colorTable()[1]] = colorTable()[13];
        sizeTable[colorTable()[4]] = colorTable()[4];
        GameScreen3.sizeTable = sizeTable;
    }
}
