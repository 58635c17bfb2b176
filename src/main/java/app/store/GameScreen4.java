/*
 * Runs a menu screen that lists labels as stacked boxes and tracks the highlighted row in the
 * instance field state. onEnter must run before update and render, because it sizes the list box
 * from the screen base size, builds the left and right Callback commands and resets the selection.
 * update moves the selection on key presses or on a tap inside the list, and a tap then pushes the
 * left command id. handleMessage acts on that id by resetting shared state and passing the
 * selection to setStatus. Every field and table read goes through static accessors that return the
 * value only when a guard call passes, and 0, false or null otherwise.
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

// =================================================================
// LIST SELECTION SCREEN
// =================================================================

public final class GameScreen4 extends BaseScreen implements Changeable {
    public static int counter;

    // index of the highlighted row
    private int       state;
    /**
     * Horizontal extent of the list box: originX is derived from it, and each row box is originY -
     * table[27] wide.
     */
    private int       originY;
    /**
     * Vertical extent of the list box, passed as the fourth argument to Lookup.drawBox and used to
     * place slotHeight.
     */
    private int       slotWidth;
    /**
     * Top y of the list box; the title, the rows and the tap area are placed relative to it.
     */
    private int       slotHeight;
    private int       originX;

    /**
     * Layout, key and command constants, 35 entries filled once by initTable; index 2 serves as
     * zero throughout and index 19 as the row pitch.
     */
    private static int[]   table;
    /**
     * Encoded data read by the decode helpers in slices, each call giving a start index and a
     * count, for example 0 to 10 for the status text and 11 to 21 for the seed.
     */
    private static final short[] shortData = {
        /* 0  */ 2062, /* 1  */ 2057, /* 2  */ 2051,
        /* 3  */ 2091, /* 4  */ 2054, /* 5  */ 2057,
        /* 6  */ 2048, /* 7  */ 2066, /* 8  */ 2054,
        /* 9  */ 2048, /* 10 */ 2050, /* 11 */ 1844,
        /* 12 */ 1843, /* 13 */ 1849, /* 14 */ 1809,
        /* 15 */ 1852, /* 16 */ 1843, /* 17 */ 1850,
        /* 18 */ 1832, /* 19 */ 1852, /* 20 */ 1850,
        /* 21 */ 1848, /* 22 */ 1000, /* 23 */ 976,
        /* 24 */ 976,  /* 25 */ 667,  /* 26 */ 3023,
        /* 27 */ 3023, /* 28 */ 3023, /* 29 */ 2264,
        /* 30 */ 2264, /* 31 */ 2264, /* 32 */ 3299,
        /* 33 */ 3299, /* 34 */ 3299, /* 35 */ 1580,
        /* 36 */ 2831, /* 37 */ 2831, /* 38 */ 3006,
        /* 39 */ 3179,
    };

    public GameScreen4() {
        // Reads table, so the static initialiser must already have filled it; onEnter sets state
        // again anyway.
        state = getTable()[0];
    }

    public static void setStatus(int v) {
        // Pairs the text decoded from slice 0 to 10 with v; handleMessage passes the highlighted
        // row here.
        FieldGate.setStatusText(
            Lookup.decodeString(getShortData(), 0, 11, 2151), v);
    }

    public static int computeSeed() {
        int zero = getTable()[2];
        // Parses an int from the text decoded from slice 11 to 21.
        return GameUtils.readInt(
            GameUtils.decodeSeedText(getShortData(), 11, 11, 1885));
    }

    private static void initTable() {
        // Index 2 holds 0 and is used as the zero value everywhere, and index 19 (35) is the pixel
        // distance between rows.
        table = new int[35];
        getTable()[0]  = -ValueGate.parseInt(GuardedAccessor.decodeDigitsC(getShortData(),22,1,968));
        getTable()[1]  =  ValueGate.parseInt(GuardedAccessor.decodeDigitsC(getShortData(),23,2,1008));
        getTable()[2]  =  0;
        // Index 3 is the difficulty value onEnter replaces; indexes 4 and 5 serve both as
        // key-state indexes in update and in that difficulty rule.
        getTable()[3]  =  5;
        getTable()[4]  =  6;
        getTable()[5]  =  4;

        getTable()[6]  =  ValueGate.parseInt(Lookup.decodeString(getShortData(),25,1,699));
        // Volume set by onEnter and used as the fallback when onExit caps the volume.
        getTable()[7]  =  100;

        getTable()[8]  =  170;   // originY
        getTable()[9]  =  175;   // slotWidth
        // A width of exactly 128 (index 10) or a height of at most 208 (index 11) selects the
        // smaller box extents in 12 and 13.
        getTable()[10] =  128;
        getTable()[11] =  208;
        getTable()[12] =  126;
        getTable()[13] =  160;

        // Threshold for compact layout
        getTable()[14] =  (ValueGate.parseInt(CompareUtil.decodeDigitsB(getShortData(),26,3,3055)) + 201) - -40 + 6 ;  

        getTable()[15] =  10;    // inset

        // Command ids
        getTable()[16] =  1000;  // left command id
        getTable()[17] =  8885;  // right command id
 
        // Touch buttons are moved only when the width reaches this value; index 19 doubles as the
        // left button's offset from centre, 20 as the right one's, and 21 as their distance from
        // the bottom.
        getTable()[18] =  320;
        getTable()[19] =  35;    // row height
        getTable()[20] =  88;
        getTable()[21] =  26;
        getTable()[22] =  12;    // title x offset
        getTable()[23] =  7;     // title y offset
        getTable()[24] =  22;    // title panel width extra
        getTable()[25] =  24;    // title panel height
        getTable()[26] =  50;    // list start y offset from slotHeight
        getTable()[27] =  20;    // box width reduction
        getTable()[28] =  28;    // box height (fixed)
        getTable()[29] =  5720393;  // outline colour
        getTable()[30] =  11053224; // selected outline colour (grey)
        getTable()[31] =  8;     // text y offset within box
        // Multiplier in the onExit volume cap.
        getTable()[32] =  ValueGate.parseInt(Gate.decodeDigits(getShortData(),29,3,2296));
        // Indexes 33 and 34 give the tap area's offset below slotHeight and its height.
        getTable()[33] =  45;
        getTable()[34] =  70;
    }

    static {
        // Fills table at class load, before the constructor reads it.
        initStatics();
    }

    public static void initStatics() {
        // If this guard fails, table is left null.
        if (FieldGate.guardC() >= 0) {
            initTable();
        }
    }

    @Override
    public final void update() {
        // Any of the keys at table[1], table[5]=4, table[4]=6 or table[31]=8 toggles the
        // selection: row 0 goes to table[6], and any other row goes back to 0.
        if (!guardedIsZero(Gate.keyStates()[getTable()[1]] ? 1 : 0) ||
            !guardedIsZero(Gate.keyStates()[getTable()[5]] ? 1 : 0) ||
            !guardedIsZero(Gate.keyStates()[getTable()[4]] ? 1 : 0) ||
            guardedIsNonZero(Gate.keyStates()[getTable()[31]] ? 1 : 0)) {
            int next;
            if (guardedIsZero(getState(this))) {
                next = getTable()[6];
                ValueGate.parseInt(Lookup.getPrefixText());
                // When this check holds, update returns at once and skips the tap handling,
                // super.update and finishUpdate.
                if (-ValueGate.parseInt(FieldGate.decodeDigitsE(getShortData(),32,3,3267)) >= 0) {
                    return;
                }
            } else {
                next = getTable()[2];
            }
            state = next;
        }

        // The tap test passes inBounds originX+10, slotHeight+45, originY-10 and table[34]=70.
        if (guardedIsNonZero(GameUtils.checkFlag() ? 1 : 0) &&
            guardedIsNonZero(ValueGate.inBounds(getOriginX(this) + getTable()[15],
                getSlotHeight(this) + getTable()[33],
                getOriginY(this) - getTable()[15],
                getTable()[34])
                ? 1 : 0)) {
            if (guardedIsNonZero(FieldGate.isPointerDown() ? 1 : 0)) {
                // Maps the value to a row by subtracting the list top slotHeight+45 and dividing
                // by the 35 pixel pitch; with slotHeight 100 and a value of 250, (250-145)/35 = 3.
                state = (GuardedAccessor.getViewHeight() - (getSlotHeight(this) + getTable()[33])) / getTable()[19];
            }
            // Sends the left command id 1000, the same id that handleMessage's reset branch
            // matches.
            ValueGate.pushScreen(this, getTable()[16], null);
        }

        super.update();
        GameUtils.finishUpdate();
    }

    @Override
    public final void handleMessage(int i, Object obj) {
        // Only id 1000 reaches the reset branch when the guard passes; if guardedIsNotEqual's
        // guard fails it returns false, which also sends control there.
        if (guardedIsNotEqual(i, 1000)) {
            ValueGate.parseInt(Lookup.getPrefixText());
            if (ValueGate.parseInt(GuardedAccessor.decodeDigitsC(getShortData(),35,1,1548)) > 4) {
            }
        } else {
            // Clears the pending image and the caches before passing the highlighted row to
            // setStatus and switching to the menu state.
            ImageLoader.pendingImage   = null;
            Gate.resetState();
            GuardedAccessor.clearCache();
            // table[2] is 0, so this stores false.
            nso_GameMidlet.enabled = (getTable()[2] != 0);
            setStatus(getState(this));
            Lookup.setIndex(Gate.getDefaultIndex());
            FieldGate.setNextState(GuardedAccessor.getMenuState());
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        // Clears the whole base area in colour 0 before the background and the box are drawn.
        FieldGate.applyColor(g, getTable()[2]);
        FieldGate.fillBox(g, getTable()[2], getTable()[2],
            GuardedAccessors.getWidthBase(),
            ValueGate.getHeightBase());
        Gate.drawBackground(g);

        Lookup.drawBox(getOriginX(this), getSlotHeight(this),
            getOriginY(this), getSlotWidth(this), g);

        // ---- title ----
        FieldGate.applyColor(g, Lookup.getColor());
        // The title panel starts textWidth/table[1] plus 12 left of centerX and is textWidth+22
        // wide; drawSprite repeats the same geometry in the highlight colour.
        GuardedAccessor.drawPanel(g,
            FieldGate.centerX() - GuardedAccessors.measureTextWidth(ValueGate.getFont(), Lookup.getTitleText()) / getTable()[1] - getTable()[22],
            getSlotHeight(this) + getTable()[23],
            GuardedAccessors.measureTextWidth(ValueGate.getFont(), Lookup.getTitleText()) + getTable()[24],
            getTable()[25], getTable()[4], getTable()[4]);
        FieldGate.applyColor(g, GuardedAccessors.getHighlightColor());
        FieldGate.drawSprite(g,
            FieldGate.centerX() - GuardedAccessors.measureTextWidth(ValueGate.getFont(), Lookup.getTitleText()) / getTable()[1] - getTable()[22],
            getSlotHeight(this) + getTable()[23],
            GuardedAccessors.measureTextWidth(ValueGate.getFont(), Lookup.getTitleText()) + getTable()[24],
            getTable()[25], getTable()[4], getTable()[4]);
        // Text y uses table[22]=12 below slotHeight, while the panel starts at table[23]=7.
        FieldGate.drawText(ValueGate.getFont(), g,
            Lookup.getTitleText(),
            FieldGate.centerX(),
            getSlotHeight(this) + getTable()[22], getTable()[1]);

        // ---- rows ----
        // row box at (originX+table[15], initY+i*table[19], originY-table[27], table[28])
        String[] labels = GuardedAccessor.getLabels();
        // Rows start 50 below slotHeight and sit 35 apart: with slotHeight 100, row 2's box top is
        // 35*2+150 = 220 and its text y is 228.
        int      initY  = getSlotHeight(this) + getTable()[26];

        int i = getTable()[2];
        ValueGate.parseInt(Lookup.getPrefixText());
        // The rows, super.render and the command buttons are drawn only when this check holds.
        if (-ValueGate.parseInt(GuardedAccessors.decodeDigitsD(getShortData(),36,2,2863)) < 0) {
            // Every label gets a fill and an outline, and the row matching state is then painted
            // over in the highlight colours.
            while (!guardedIsAtLeast(i, labels.length)) {
                // filled row
                FieldGate.applyColor(g, Lookup.getColor());
                FieldGate.fillBox(g,getOriginX(this)+getTable()[15],getTable()[19]*i+initY,getOriginY(this)-getTable()[27], getTable()[28]);
                // outline
                FieldGate.applyColor(g, getTable()[29]);
                GuardedAccessor.drawOutline(g, getOriginX(this)+getTable()[15],getTable()[19]*i+initY,getOriginY(this)-getTable()[27], getTable()[28]);
                // selected row is drawn again in highlight colours
                if (guardedIsEqual(i, getState(this))) {
                    // fill
                    FieldGate.applyColor(g,GuardedAccessors.getHighlightColor());
                    FieldGate.fillBox(g,getOriginX(this)+getTable()[15],getTable()[19]*i+initY,getOriginY(this)-getTable()[27], getTable()[28]);
                    // outline
                    FieldGate.applyColor(g, getTable()[30]);
                    GuardedAccessor.drawOutline(g, getOriginX(this)+getTable()[15],getTable()[19]*i+initY,getOriginY(this)-getTable()[27], getTable()[28]);
                }

                // text: centred horizontally within the box
                FieldGate.drawText(GuardedAccessors.getRowFont(), g,
                    labels[i],
                    getOriginX(this) + getOriginY(this) / getTable()[1],
                    getTable()[19] * i + initY + getTable()[31], getTable()[1]);

                i++;
            }

            // Runs after the rows, so its output lies on top of them.
            super.render(g);
            GuardedAccessors.drawButtons(g, FieldGate.getSelectedIndex(this),
                GuardedAccessors.getLeftCommand(this), ValueGate.getRightCommand(this));
            return;
        }
    }

    @Override
    public final void onEnter() {
        Settings.screenHeight = ValueGate.getHeightBase();

        // When the counter equals table[1], mode is reset to 0, and a data check can end onEnter
        // before super.onEnter and all layout setup; otherwise the mode comes from the current
        // key.
        if (guardedIsEqual(GuardedAccessor.getCounter(), getTable()[1])) {
            GuardedAccessor.setMode(getTable()[2]);
            ValueGate.parseInt(Lookup.getPrefixText());
            if (ValueGate.parseInt(CompareUtil.decodeDigitsB(getShortData(),38,1,2974)) !=
                ValueGate.parseInt(FieldGate.decodeDigitsE(getShortData(),39,1,3147))) {
                return;
            }
        } else {
            GuardedAccessor.setMode(GuardedAccessors.getCurrentKey());
        }
        super.onEnter();

        if (guardedIsNotNull(GameUtils.getRef())) {
            Settings.pendingScreen = null;
        }

        // Java's remainder keeps the sign of randomLong, so the draw ranges from -8 to 8 before
        // the byte cast; a draw of 5 or a current key of 6 is replaced by 4.
        Config.difficulty = (byte)(int)(Gate.randomLong() % 9L);
        if (!guardedIsNotEqual(Config.difficulty, getTable()[3]) ||
            guardedIsEqual(GuardedAccessors.getCurrentKey(), getTable()[4])) {
            Config.difficulty = (byte)getTable()[5];
        }
        GuardedAccessor.setEnabled(getTable()[6] != 0);
        Settings.volume = getTable()[7];

        // The default box extents are 170 and 175; a width of exactly 128 or a height of 208 or
        // less switches them to 126 and 160.
        originY  = getTable()[8];
        slotWidth  = getTable()[9];
        if (!guardedIsNotEqual(GuardedAccessors.getWidthBase(), getTable()[10]) ||
            guardedIsNotGreater(ValueGate.getHeightBase(), getTable()[11])) {
            originY  = getTable()[12];
            slotWidth = getTable()[13];
        }

        // Each axis takes the base size divided by table[1] minus the extent divided by table[1];
        // the title and row text use the same divisor.
        originX = GuardedAccessors.getWidthBase()  / getTable()[1] - getOriginY(this) / getTable()[1];
        slotHeight = ValueGate.getHeightBase() / getTable()[1] - getSlotWidth(this)  / getTable()[1];
        // Screens no taller than table[14] move the box up by 10.
        if (guardedIsNotGreater(ValueGate.getHeightBase(), getTable()[14])) {
            slotHeight = getSlotHeight(this) - getTable()[15];
        }

        String leftText;
        if (guardedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
            leftText = Lookup.getPrefixText();
            ValueGate.parseInt(Lookup.getPrefixText());
        } else {
            leftText = GuardedAccessors.getDefaultText();
        }
        // leftCommand carries id 1000 and targets this screen; rightCommand carries 8885 and
        // targets the screen from getScreen.
        leftCommand = new Callback(leftText, this, getTable()[16], null);
        rightCommand = new Callback(Gate.getTitle(),
            GuardedAccessors.getScreen(), getTable()[17], null);

        // Touch mode starts with table[0] as the selection, while key mode starts at row 0.
        state = getTable()[0];
        if (guardedIsZero(ValueGate.isTouchMode() ? 1 : 0)) {
            state = getTable()[2];
        }

        // On touch screens at least 320 wide, the buttons sit table[19] left and 88 right of
        // width/table[1], and 26 above the bottom.
        if (guardedIsNonZero(ValueGate.isTouchMode() ? 1 : 0) &&
            guardedIsAtLeast(GuardedAccessors.getWidthBase(), getTable()[18])) {
            GuardedAccessors.getLeftCommand(this).x = GuardedAccessors.getWidthBase()  / getTable()[1] - getTable()[19];
            ValueGate.getRightCommand(this).x  = GuardedAccessors.getWidthBase()  / getTable()[1] + getTable()[20];
            GuardedAccessors.getLeftCommand(this).y = ValueGate.getRightCommand(this).y = ValueGate.getHeightBase() - getTable()[21];
        }
    }

    @Override
    public final void onExit() {
        // Volume becomes elapsed plus table[6], and is set back to 100 when it exceeds widthBase *
        // table[32] + 100.
        int v = GuardedAccessors.getElapsed() + getTable()[6];
        Settings.volume = v;
        if (guardedIsGreater(v,
                GuardedAccessors.getWidthBase()  * getTable()[32] + getTable()[7])) {
            Settings.volume = getTable()[7];
        }
        super.onExit();
    }

    /**
     * Plain comparisons wrapped by the guarded methods below.
     */
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isZero(int a)        { return a == 0; }
    private static boolean isGreater(int a, int b) { return a > b; }
    private static boolean isNonZero(int a)      { return a != 0; }
    private static boolean isNotEqual(int a, int b) { return a != b; }
    private static boolean isEqual(int a, int b)  { return a == b; }
    private static boolean isNotGreater(int a, int b) { return a <= b; }
    private static boolean isNotNull(Object o)    { return o != null; }
    /**
     * Each field accessor returns the field only when its own guard call is negative (non-positive
     * for getOriginX), else 0; the argument must be a GameScreen4.
     */
    public static int getState(Object s)   {if(CompareUtil.guardF()<0)return ((GameScreen4)s).state; return 0;}
    public static int getOriginY(Object s)  {if(GuardedAccessor.guardG()<0)return ((GameScreen4)s).originY; return 0;}
    public static int getSlotWidth(Object s)   {if(ValueGate.guardA()<0)return ((GameScreen4)s).slotWidth; return 0;}
    public static int getSlotHeight(Object s)  {if(GuardedAccessors.guardD()<0)return ((GameScreen4)s).slotHeight; return 0;}
    public static int getOriginX(Object s)   {if(GuardedAccessors.guardD()<=0)return ((GameScreen4)s).originX; return 0;}
    /**
     * getTable needs guardB() <= 0 and getShortData needs guardA() < 0; otherwise they return
     * null.
     */
    public static int[]   getTable()     {if(Gate.guardB()<=0)return table; return null;}
    public static short[] getShortData() {if(ValueGate.guardA()<0)return shortData; return null;}
     /**
      * Guarded comparisons return the plain result when their guard holds and false otherwise, so
      * a failing guard makes equality and inequality tests both false.
      */
     public static boolean guardedIsAtLeast(int i, int length) {if(Gate.guardB()<0)return isAtLeast(i, length);return false;}
     public static boolean guardedIsZero   (int v) {if(FieldGate.guardC()>=0)return isZero(v); return false;}
	 public static boolean guardedIsGreater(int x, int i) {if(ValueGate.guardA() < 0)return isGreater(x, i); return false;}
	 public static boolean guardedIsNonZero(int x) {if(FieldGate.guardC()>= 0)return isNonZero(x); return false;}
	 public static boolean guardedIsNotEqual(int i, int j) {if(GuardedAccessors.guardD() < 0)return isNotEqual(i, j); return false;}
	 public static boolean guardedIsNotGreater(int x, int y) {if(GameUtils.guardE() <= 0)return isNotGreater(x, y); return false;}
	 public static boolean guardedIsNotNull   (Object o) {if(GuardedAccessors.guardD()<= 0)return isNotNull(o);return false;}
	 public static boolean guardedIsEqual     (int a, int b) {if(FieldGate.guardC()>= 0)return isEqual(a, b); return false;}
}
