/*
 * Shows a single shared screen with a wrapped title, a one-line input panel and up to three
 * soft-key callbacks along the bottom edge. The constructor sizes and places the panel from the
 * screen width and height. setupLayout fills the panel, wraps the title into labels, places the
 * callbacks and makes this the active canvas. Key presses, updates, painting and destruction go to
 * the panel first and then to Screen. Layout numbers live in the static settings array, built once
 * at class load, and the static accessors return a field only when their guard check passes,
 * otherwise null, zero or false.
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

public final class GameCanvas2 extends Screen {

    /**
     * Source for settings[4] and settings[5] and for the check at the end of setupLayout; always
     * read through getShortTable.
     */
    private static final short[] shortTable = { 1632, 1632, 1194, 1369, 1369, 1369 };

    /**
     * Layout values filled by initSettings from the static block; every size and offset in this
     * class is read from here.
     */
    private static int[] settings;

    static {
        ensureSettings();
    }

    // Layout constants; entries 4 and 5 are decoded from shortTable.
    private static void initSettings() {
        settings = new int[13];
        getSettings()[0] = 40;
        getSettings()[1] = 176;
        getSettings()[2] = 10;
        getSettings()[3] = 43;
        getSettings()[4] = ValueGate.verify(CompareUtil.readShort(getShortTable(), 0, 2, 1600));
        getSettings()[5] = ValueGate.verify(FieldGate.readValue(getShortTable(), 2, 1, 1162));
        getSettings()[6] = -20737 & 0x73b2;
        getSettings()[7] = 160;
        getSettings()[8] = 26;
        getSettings()[9] = 35;
        getSettings()[10] = 88;
        getSettings()[11] = 77;
        getSettings()[12] = 69;
    }

    /**
     * Kept by getInstance, so the same screen and panel are reused on every call after the first.
     */
    private static GameCanvas2 instance;

    public Bounds2 panel;
    public Bounds2 bounds;

    /**
     * Side margin in pixels; it also sets the panel inset and the text wrap width, so changing it
     * moves both.
     */
    private int topMargin = getSettings()[0];

    private String[] labels;

    public GameCanvas2() {
        // Narrow screens get the smaller margin: a width of 176 gives 10, while a width of 240
        // keeps the default 40.
        if (guardedIsAtMostValue(GuardedAccessors.getWidth(), getSettings()[1])) {
            topMargin = getSettings()[2];
        }
        panel = new Bounds2();
        // The field starts one margin plus settings[2] from the left edge and sits one line plus
        // settings[3] above the bottom, under the text.
        GuardedAccessor.getPanel(this).x = getTopMargin(this) + getSettings()[2];
        GuardedAccessor.getPanel(this).y = ValueGate.getScreenHeight() - ValueGate.lineHeight() - getSettings()[3];
        // The width takes settings[4] copies of the left inset off the screen width, so the right
        // gap follows the left one.
        GuardedAccessor.getPanel(this).width = GuardedAccessors.getWidth() - getSettings()[4] * (getTopMargin(this) + getSettings()[2]);
        GuardedAccessor.getPanel(this).height = ValueGate.lineHeight() + getSettings()[4];
        GuardedAccessor.getPanel(this).enabled = getSettings()[5] != 0;
        // The right soft-key callback is built from the panel, so the panel must be created and
        // placed before this line.
        rightCallback = GameUtils.createCallback(GuardedAccessor.getPanel(this));
    }

    /** The one-line input, made on first use once the screen size is known. */
    public static GameCanvas2 getInstance() {
        if (instance == null)
            instance = new GameCanvas2();
        return instance;
    }

    private static boolean isAtMostValue(int value, int limit) {
        return value <= limit;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    @Override
    public final void onKeyEvent(int keyCode) {
        // The panel sees the key before Screen handles it, so the field gets every key, including
        // ones Screen also acts on.
        GuardedAccessors.setPanelValue(GuardedAccessor.getPanel(this), keyCode);
        ValueGate.verify(Lookup.getCurrentId());
        super.onKeyEvent(keyCode);
    }

    @Override
    public final void update() {
        // The field keeps its typed letter past the multi-tap delay; a tap on it opens the phone's
        // text box.
        ValueGate.update(GuardedAccessor.getPanel(this));
        super.update();
    }

    @Override
    public final void paintContent(ScaledGraphics graphics) {
        // Labels start settings[11] plus one line above the bottom, e.g. height 208 and line
        // height 15 give 208 - 77 - 15 = 116. They wrap at the same width setupLayout used to
        // build them.
        drawTextLines(ValueGate.getRenderer(), graphics, getTopMargin(this),
                ValueGate.getScreenHeight() - getSettings()[11] - ValueGate.getLineHeight(),
                GuardedAccessors.getWidth() - (getTopMargin(this) << getSettings()[5]), getSettings()[12],
                getLabels(this), null);
        // The panel is painted after the text and before Screen's own content, so Screen's drawing
        // lands on top of both.
        FieldGate.renderPanel(GuardedAccessor.getPanel(this), graphics);
        super.paintContent(graphics);
    }

    public final void setupLayout(String title, Callback okCallback, int level) {
        try {
            // The panel gets the current id and the level on every call, since the one instance is
            // shared between uses.
            GameUtils.assign(GuardedAccessor.getPanel(this), Lookup.getCurrentId());
            GuardedAccessor.setLevel(GuardedAccessor.getPanel(this), level);
            // The title is split at the same width paintContent passes to drawTextLines, so every
            // line fits when drawn.
            labels = Gate.makeLabels(ValueGate.defaultFont(), title,
                    GuardedAccessors.getWidth() - (getTopMargin(this) << getSettings()[5]));
            leftCallback = new Callback(GameUtils.getDefaultLabel(),
                    FieldGate.getCallbackType(), getSettings()[6], null);
            this.okCallback = okCallback;
            // All three callbacks sit settings[8] (26) pixels above the bottom and are offset from
            // width / settings[4]: left by -160, ok by -35, right by +88. A null callback is
            // skipped.
            if (guardedIsNotNull(getLeftCallback(this))) {
                getLeftCallback(this).x = GuardedAccessors.getWidth() / getSettings()[4] - getSettings()[7];
                getLeftCallback(this).y = ValueGate.getScreenHeight() - getSettings()[8];
            }
            if (guardedIsNotNull(getOkCallback(this))) {
                getOkCallback(this).x = GuardedAccessors.getWidth() / getSettings()[4] - getSettings()[9];
                getOkCallback(this).y = ValueGate.getScreenHeight() - getSettings()[8];
            }
            if (guardedIsNotNull(getRightCallback(this))) {
                getRightCallback(this).x = GuardedAccessors.getWidth() / getSettings()[4] + getSettings()[10];
                getRightCallback(this).y = ValueGate.getScreenHeight() - getSettings()[8];
            }
            // Becoming the active canvas is the last step, so an exception above leaves the
            // previous canvas active.
            ScreenManager.activeCanvas = this;
        } catch (Exception exc) {
            // Errors go to the shared handler and the method returns early, skipping the checks
            // below.
            GuardedAccessors.handleError(exc);
            return;
        }
        ValueGate.verify(Lookup.getCurrentId());
        if (ValueGate.verify(GameUtils.readValue(getShortTable(), 3, 3, 1401)) == 0) {
        }
    }

    public final void applyMessage(String message, Callback ok, int mode) {
        setupLayout(message, ok, mode);
    }

    /**
     * The panel gets targetTo after the message is applied, so targetTo replaces anything assigned
     * to it during that step.
     */
    public void showMessage(String message, String targetTo, Callback ok, int mode) {
        FieldGate.applyMessage(this, message, ok, mode);
        GameUtils.assign(GuardedAccessor.getPanel(this), targetTo);
    }

    @Override
    public final void onDestroy() {
        // The panel is released before Screen tears itself down.
        ValueGate.releasePanel(GuardedAccessor.getPanel(this));
        super.onDestroy();
    }

    public static boolean guardedIsNotNull(Object value) {
        return FieldGate.checkGate() > 0 ? isNotNull(value) : false;
    }

    /**
     * Draws only when the guard is at most zero; otherwise nothing is painted.
     */
    public static void drawTextLines(Object r, Object graphics, int ox, int oy, int wrap, int viewW, Object keysSource, Object targetController) {
        if (GameUtils.checkGuard() <= 0) {
            ((PanelRenderer) r).drawTextLines((ScaledGraphics) graphics, ox, oy, wrap, viewW, (String[]) keysSource, (Image) targetController);
        }
    }

    public static String[] getLabels(Object obj) {
        return GameUtils.checkGuard() <= 0 ? ((GameCanvas2) obj).labels : null;
    }

    public static boolean guardedIsAtMostValue(int value, int limit) {
        return FieldGate.checkGate() > 0 ? isAtMostValue(value, limit) : false;
    }

    public static short[] getShortTable() {
        return CompareUtil.checkGuard() < 0 ? shortTable : null;
    }

    public static int getTopMargin(Object obj) {
        return GuardedAccessor.checkGuard() < 0 ? ((GameCanvas2) obj).topMargin : 0;
    }

    public static int[] getSettings() {
        return GuardedAccessors.checkFlag() <= 0 ? settings : null;
    }

    public static Callback getRightCallback(Object obj) {
        return GuardedAccessors.checkFlag() <= 0 ? ((Screen) obj).rightCallback : null;
    }

    /**
     * Called from the static block; if the guard is positive, settings stays null and the first
     * read of an entry throws NullPointerException.
     */
    public static void ensureSettings() {
        if (Gate.checkGuard() <= 0) {
            initSettings();
        }
    }

    public static Callback getLeftCallback(Object obj) {
        return GameUtils.checkGuard() < 0 ? ((Screen) obj).leftCallback : null;
    }

    public static Callback getOkCallback(Object obj) {
        return Gate.checkGuard() < 0 ? ((Screen) obj).okCallback : null;
    }
}
