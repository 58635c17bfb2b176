/*
 * Returns control from a phone TextBox to the game canvas. When a command fires, the entered text
 * is copied into the owning Bounds2 only if the command's label matches the OK command id, and the
 * current key is then dismissed. Every command, confirming or not, puts the canvas back on the
 * display. It also sets the canvas's full-screen mode from flags[0], which is built once at class
 * load.
 */
package app.store;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

final class TextBoxListener implements CommandListener {
    private static final short[] codes = { 3045 };
    /**
     * Holds one flag, read in commandAction; nonzero means the canvas comes back in full-screen
     * mode.
     */
    private static int[] flags;

    static {
        ensureFlags();
    }

    private static void initFlags() {
        flags = new int[1];
        getFlags()[0] = ValueGate.verify(Gate.extract(getCodes(), 0, 1, 3013));
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private TextBox textBox;
    private Bounds2 owner;

    /**
     * Ties one text box to the field it edits; both stay fixed for the listener's life.
     */
    TextBoxListener(Bounds2 owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    public final void commandAction(Command cmd, Displayable disp) {
        // Copy the entered text into the owner only when the confirming command was chosen.
        if (isNonZeroGuarded(Lookup.matches(getCommandLabel(cmd), GuardedAccessors.getOkCommandId()) ? 1 : 0)) {
            // getString reads the whole contents of the box, so the owner receives the full text,
            // an empty string included.
            GameUtils.assign(getOwner(this), readText(getTextBox(this)));
            FieldGate.dismiss(Lookup.getCurrentKey());
        }
        // Runs for every command, so cancelling also closes the text box and leaves the owner
        // unchanged.
        setCurrentDisplayable(getDisplay(ValueGate.getMidlet()), GuardedAccessor.getCanvas());
        // Full-screen mode is set after the canvas is shown again; a zero flag leaves the canvas
        // in normal mode.
        setFullScreen(GuardedAccessor.getCanvas(), getFlags()[0] != 0);
    }

    public static void ensureFlags() {
        if (GameUtils.checkGuard() < 0) {
            initFlags();
        }
    }

    /**
     * Commands are matched by label text, so any command whose label equals the OK id counts as
     * confirming.
     */
    public static String getCommandLabel(Object obj) {
        return CompareUtil.checkGuard() <= 0 ? ((Command) obj).getLabel() : null;
    }

    public static Bounds2 getOwner(Object obj) {
        return GuardedAccessors.checkFlag() <= 0 ? ((TextBoxListener) obj).owner : null;
    }

    public static void setFullScreen(Object c, boolean v) {
        if (GuardedAccessors.checkFlag() <= 0) {
            ((Canvas) c).setFullScreenMode(v);
        }
    }

    public static TextBox getTextBox(Object obj) {
        return GuardedAccessors.checkFlag() < 0 ? ((TextBoxListener) obj).textBox : null;
    }

    public static boolean isNonZeroGuarded(int i) {
        return GameUtils.checkGuard() < 0 ? isNonZero(i) : false;
    }

    public static void setCurrentDisplayable(Object d, Object disp2) {
        if (GuardedAccessors.checkFlag() <= 0) {
            ((Display) d).setCurrent((Displayable) disp2);
        }
    }

    public static short[] getCodes() {
        return Gate.checkGuard() <= 0 ? codes : null;
    }

    public static int[] getFlags() {
        return GuardedAccessors.checkFlag() < 0 ? flags : null;
    }

    public static String readText(Object obj) {
        return ValueGate.checkGuard() <= 0 ? ((TextBox) obj).getString() : null;
    }

    public static Display getDisplay(Object m) {
        return GuardedAccessors.checkFlag() <= 0 ? Display.getDisplay((MIDlet) m) : null;
    }
}
