package app.store;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * A one-line text field: a box with a caption, typed into with the phone keys (multi-tap) or, on a
 * tap, in the phone's own text box. The callers' input type 2 is a password (masked); any other
 * type takes any text.
 */
public class Bounds2 implements Changeable {
    /**
     * Id the delete command carries, so handleEvent can tell it apart.
     */
    static final int DELETE = 1;
    static final int PASSWORD = 2;
    /**
     * Letters on each phone key, indexed by digit; 0 and 1 have none. The counts add to 26.
     */
    private static final int[] LETTERS = {0, 0, 3, 3, 3, 3, 3, 4, 3, 4};
    private static final long TAP_MILLIS = 800;

    public static MIDlet midlet;
    public static int style;

    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public boolean visible;
    public boolean enabled = true;
    public String caption;
    public String label;
    public String hint;
    public String text = "";
    public int offset;
    public int mode = TextField.ANY;
    public int maxLength = 40;
    public Callback callback = new Callback(GameStrings.delete, this, DELETE, null);

    /**
     * -1 means no multi-tap run is open, so the next digit starts a new letter.
     */
    private int lastKey = -1;
    private int taps;
    private long lastTap;
    public static Canvas canvas;
    public static boolean flagged;
    public String initialValue;
    /** The x offset of a form's cell (ListView sets it); the field stands at left(). */
    public int offsetY;
    public String value;
    public int state;

    public Callback createCallback() {
        return callback;
    }

    /**
     * Only the delete command is handled; other ids are ignored.
     */
    public void handleEvent(int id, Object data) {
        if (id == DELETE)
            deleteChar();
    }

    public void assign(String text) {
        setText(text);
    }

    public void setText(String text) {
        // Null becomes empty, so setText never leaves text null.
        this.text = text == null ? "" : text;
        // Ends any multi-tap run, so the next key press cannot replace the last character of the
        // new text.
        lastKey = -1;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void reset() {
        setText(null);
        offset = 0;
    }

    void deleteChar() {
        if (text.length() > 0)
            text = text.substring(0, text.length() - 1);
        // A delete ends the run, so the next tap starts a new letter instead of overwriting one.
        lastKey = -1;
    }

    /** A typed key: a printable character as it is, a phone digit by multi-tap, clear deletes. */
    public void keyPressed(int keyCode) {
        if (!enabled)
            return;
        int kind = mode & TextField.CONSTRAINT_MASK;
        boolean digits = kind == TextField.NUMERIC || kind == TextField.PHONENUMBER || kind == TextField.DECIMAL;
        // Both codes delete the last character.
        if (keyCode == -8 || keyCode == 8) {
            deleteChar();
            return;
        }
        long now = System.currentTimeMillis();
        if (keyCode >= '0' && keyCode <= '9' && !digits && LETTERS[keyCode - '0'] > 0) {
            int digit = keyCode - '0';
            // Only the same key, pressed again within the delay with text to replace, counts as
            // another tap.
            boolean again = keyCode == lastKey && now - lastTap < TAP_MILLIS && text.length() > 0;
            // Taps run from 0 to the key's letter count and wrap. For key 2 the cycle is a, b, c,
            // '2', then a again.
            taps = again ? (taps + 1) % (LETTERS[digit] + 1) : 0;
            // The last step of the cycle gives the digit itself; the others give letters from
            // firstLetter on. For example, key 4 starts at 'a' + 6 = 'g'.
            char c = taps == LETTERS[digit] ? (char) keyCode : (char) ('a' + firstLetter(digit) + taps);
            if (again)
                text = text.substring(0, text.length() - 1);
            append(c);
        } else if (keyCode == '0' && !digits) {
            append(' ');
        } else if (keyCode >= 32 && keyCode < 0xFFFF && (!digits || keyCode >= '0' && keyCode <= '9')) {
            append((char) keyCode);
        }
        // a digit typed here is text, not also the arrow or fire of the same key
        if (keyCode >= '0' && keyCode <= '9')
            ScreenManager.keyStates[keyCode - '0'] = false;
        // This is set for every key, so any different key ends a multi-tap run.
        lastKey = keyCode;
        lastTap = now;
    }

    private static int firstLetter(int digit) {
        // Letters on the keys before this one. For digit 4 that is 3 + 3 = 6.
        int n = 0;
        for (int i = 2; i < digit; i++)
            n += LETTERS[i];
        return n;
    }

    private void append(char c) {
        // Characters past maxLength are dropped.
        if (text.length() < maxLength)
            text = text + c;
    }

    public void setInputMode(int mode) {
        // Only PASSWORD maps to a masked field; every other value takes any text.
        this.mode = mode == PASSWORD ? TextField.PASSWORD : TextField.ANY;
    }

    public void configure(int mode) {
        setInputMode(mode);
    }

    /** Per frame: a letter left alone past the multi-tap delay is kept; a tap on the field opens the text box. */
    public void update() {
        // Ends the run once the delay passes, so the same key starts a new letter.
        if (lastKey != -1 && System.currentTimeMillis() - lastTap > TAP_MILLIS)
            clearFrame();
        if (enabled && ScreenManager.pointerReleased && ScreenManager.isPointerInside(left(), y, width, height))
            openTextBox();
    }

    /** Shows the phone's own text box on this field; TextBoxListener brings OK's text back to the canvas. */
    public void openTextBox() {
        canvas = ScreenManager.canvas;
        // The text must be no longer than maxLength. append keeps it so, but setText does not.
        TextBox box = new TextBox(caption, text, maxLength, mode);
        box.addCommand(new Command(GameStrings.ok, Command.OK, 1));
        box.addCommand(new Command(GameStrings.cancel, Command.BACK, 1));
        box.setCommandListener(new TextBoxListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    public void clearFrame() {
        lastKey = -1;
    }

    public void focus() {
        focused = true;
    }

    public void release() {
        focused = false;
        clearFrame();
    }

    public void handleKey(int keyCode) {
        keyPressed(keyCode);
    }

    /** A key handed on by the screen. */
    public void setState(int keyCode) {
        state = keyCode;
        keyPressed(keyCode);
    }

    public boolean contains(int px) {
        // Tests only the horizontal span, from left() to left() + width.
        return px >= left() && px < left() + width;
    }

    /** Where the field stands across: its x, moved by a form cell's offset. */
    public int left() {
        return x + offsetY;
    }

    public String describe() {
        return text;
    }

    public void draw(ScaledGraphics g) {
        paint(g);
    }

    /** The box, outlined in the highlight colour while focused or shown as selected. */
    public void paint(ScaledGraphics g) {
        int x = left();
        g.setColor2(enabled ? 0xFFFFFF : 0xC0C0C0);
        g.fillRect2(x, y, width, height);
        // A field that is focused or visible gets the highlight colour.
        g.setColor2(focused || visible ? 0xF0A000 : 0x404040);
        g.drawRect2(x, y, width - 1, height - 1);
        drawContent(g);
    }

    /** The caption above the box and the text inside it, scrolled to keep its end in view. */
    public void drawContent(ScaledGraphics g) {
        // Without a device Graphics only the box from paint() appears.
        if (g.g == null)
            return;
        int x = left();
        // Coordinates are logical; s turns them into device pixels. A scale of 0 or less is taken
        // as 1.
        int s = ScaledGraphics.scale > 0 ? ScaledGraphics.scale : 1;
        Font f = g.g.getFont();
        String shown = text;
        if ((mode & TextField.PASSWORD) != 0) {
            char[] stars = new char[text.length()];
            for (int i = 0; i < stars.length; i++)
                stars[i] = '*';
            shown = new String(stars);
        }
        // The cursor blinks on bit 3 of the tick count: shown for 8 ticks, then hidden for 8.
        if ((focused || visible) && (ScreenManager.ticks & 8) == 0)
            shown = shown + '_';
        if (caption != null) {
            g.g.setColor(0xFFFFFF);
            // The caption sits one font height above the box.
            g.g.drawString(caption, x * s, y * s - f.getHeight(), Graphics.LEFT | Graphics.TOP);
        }
        g.g.setColor(0x000000);
        int tx = x * s + 3;
        // There is 3 pixels of padding on each side, so the text has room for width * s - 6.
        int room = width * s - 6;
        int w = f.stringWidth(shown);
        // offset is in logical units. With s = 2, width 60 and text 150 wide: room is 114, offset
        // is (150 - 114) / 2 = 18, and the text shifts 36 pixels left so its end stays in view.
        offset = w > room ? (w - room) / s : 0;
        // Centred vertically in the box.
        g.g.drawString(shown, tx - offset * s, y * s + (height * s - f.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
    }
}
