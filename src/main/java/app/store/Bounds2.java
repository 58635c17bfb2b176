package app.store;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/** A one-line text field: a box with a caption, typed into with the phone keys (multi-tap). */
public class Bounds2 implements Changeable {
    static final int DELETE = 1;
    static final int ANY = 0;
    static final int NUMERIC = 1;
    static final int PASSWORD = 2;
    private static final int[] LETTERS = {0, 0, 3, 3, 3, 3, 3, 4, 3, 4};
    private static final long TAP_MILLIS = 800;

    public static MIDlet midlet;
    public static int style;

    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public boolean visible = true;
    public boolean enabled = true;
    public String caption;
    public String label;
    public String hint;
    public String text = "";
    public int offset;
    public int id;
    public int mode = ANY;
    public int maxLength = 40;
    public Callback callback;
    public Callback command;

    private int lastKey = -1;
    private int taps;
    private long lastTap;
    public static Canvas canvas;
    public static boolean flagged;
    public String initialValue;
    public int offsetY;
    public String value;
    public int level;

    public Callback createCallback() {
        command = new Callback(GameStrings.delete, this, DELETE, null);
        return command;
    }

    public void handleEvent(int id, Object data) {
        if (id == DELETE)
            deleteChar();
    }

    public void assign(int id) {
        this.id = id;
    }

    public void assign(String text) {
        setText(text);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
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
        lastKey = -1;
    }

    /** A typed key: a printable character as it is, a phone digit by multi-tap, clear deletes. */
    public void keyPressed(int keyCode) {
        if (!focused || !enabled)
            return;
        if (keyCode == -8 || keyCode == 8) {
            deleteChar();
            return;
        }
        long now = System.currentTimeMillis();
        if (keyCode >= '0' && keyCode <= '9' && mode != NUMERIC && LETTERS[keyCode - '0'] > 0) {
            int digit = keyCode - '0';
            boolean again = keyCode == lastKey && now - lastTap < TAP_MILLIS && text.length() > 0;
            taps = again ? (taps + 1) % (LETTERS[digit] + 1) : 0;
            char c = taps == LETTERS[digit] ? (char) keyCode : (char) ('a' + firstLetter(digit) + taps);
            if (again)
                text = text.substring(0, text.length() - 1);
            append(c);
        } else if (keyCode == '0' && mode != NUMERIC) {
            append(' ');
        } else if (keyCode >= 32 && keyCode < 0xFFFF && (mode != NUMERIC || keyCode >= '0' && keyCode <= '9')) {
            append((char) keyCode);
        }
        lastKey = keyCode;
        lastTap = now;
    }

    private static int firstLetter(int digit) {
        int n = 0;
        for (int i = 2; i < digit; i++)
            n += LETTERS[i];
        return n;
    }

    private void append(char c) {
        if (text.length() < maxLength)
            text = text + c;
    }

    public void paint(ScaledGraphics g) {
        if (!visible)
            return;
        g.setColor2(enabled ? 0xFFFFFF : 0xC0C0C0);
        g.fillRect2(x, y, width, height);
        g.setColor2(focused ? 0xF0A000 : 0x404040);
        g.drawRect2(x, y, width - 1, height - 1);
        if (g.g == null)
            return;
        int s = ScaledGraphics.scale > 0 ? ScaledGraphics.scale : 1;
        Font f = g.g.getFont();
        String shown = text;
        if (mode == PASSWORD) {
            char[] stars = new char[text.length()];
            for (int i = 0; i < stars.length; i++)
                stars[i] = '*';
            shown = new String(stars);
        }
        if (focused && (ScreenManager.ticks & 8) == 0)
            shown = shown + '_';
        if (caption != null) {
            g.g.setColor(0xFFFFFF);
            g.g.drawString(caption, x * s, y * s - f.getHeight(), Graphics.LEFT | Graphics.TOP);
        }
        g.g.setColor(0x000000);
        int tx = x * s + 3;
        int room = width * s - 6;
        int w = f.stringWidth(shown);
        offset = w > room ? (w - room) / s : 0;
        g.g.drawString(shown, tx - offset * s, y * s + (height * s - f.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
    }
}
