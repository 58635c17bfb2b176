package app.store;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A labelled command: running it hands its id and data to its listener. */
public class Callback {
    /**
     * Default button size, in logical units.
     */
    static final int WIDTH = 76;
    static final int HEIGHT = 22;

    public String label;
    public Changeable listener;
    public int id;
    public int code;
    public Object data;
    public int x;
    public int y;
    public int offsetX;
    public int offsetY;
    public int width = WIDTH;
    public int height = HEIGHT;
    public boolean enabled = true;
    public Image image;
    public String[] args;
    public String[] lines;
    public boolean tapped;

    public Callback(String label, int id) {
        this(label, null, id, null);
    }

    public Callback(String label, int id, Object data) {
        this(label, null, id, data);
    }

    public Callback(String label, int id, int x, int y) {
        this(label, null, id, null, x, y);
    }

    public Callback(String label, Changeable listener, int id, Object data) {
        this.label = label;
        this.listener = listener;
        this.id = id;
        // code starts equal to id, but only id is dispatched.
        this.code = id;
        this.data = data;
    }

    public Callback(String label, Changeable listener, int id, Object data, int x, int y) {
        this(label, listener, id, data);
        this.x = x;
        this.y = y;
    }

    public void run() {
        test();
    }

    /** Runs the command when it is enabled and has a listener; tells whether it ran. */
    public boolean test() {
        // The constructors without a listener leave it null, so test() does nothing until one is
        // set.
        if (!enabled || listener == null)
            return false;
        listener.dispatch(id, data);
        return true;
    }

    boolean contains(int px, int py, int cx, int cy) {
        // A half-open box centred on (cx, cy). With width 77 it spans cx - 38 to cx + 37.
        return px >= cx - width / 2 && px < cx + width / 2 && py >= cy - height / 2 && py < cy + height / 2;
    }

    /** Draws the command as a button centred on (cx, cy), in logical units. */
    public void paint(ScaledGraphics g, int cx, int cy, boolean focused) {
        g.setColor2(focused ? 0xF0C040 : 0x503018);
        g.fillRect2(cx - width / 2, cy - height / 2, width, height);
        g.setColor2(0xFFFFFF);
        g.drawRect2(cx - width / 2, cy - height / 2, width - 1, height - 1);
        if (image != null)
            g.drawImage2(image, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
        if (label != null && g.g != null) {
            int s = ScaledGraphics.scale > 0 ? ScaledGraphics.scale : 1;
            Font f = g.g.getFont();
            g.g.setColor(focused ? 0x000000 : 0xFFFFFF);
            // The label is positioned in device pixels and raised half a font height to centre it.
            g.g.drawString(label, cx * s, cy * s - f.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /** Per frame: a tap released on this command's button runs it. */
    public void tick() {
        // Recomputed every frame, so it holds only for the frame of the release. x and y are the
        // centre, and offsetX and offsetY are not used.
        tapped = ScreenManager.pointerReleased && contains(ScreenManager.pointerX, ScreenManager.pointerY, x, y);
        if (tapped)
            run();
    }

    public void activate() {
        run();
    }

    /** Picked by a tap: marked as tapped and run. */
    public void select() {
        tapped = true;
        run();
    }
}
