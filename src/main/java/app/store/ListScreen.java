package app.store;

import java.util.Vector;

/** A screen listing commands: up and down move the focus, fire or a tap runs one. */
public class ListScreen extends BaseScreen {
    /**
     * Pixels between rows; added to the command height to give each row's step.
     */
    private static final int GAP = 4;
    /** The list made last (the server list, a menu); a list exists from the start. */
    public static ListScreen instance = new ListScreen();
    public Vector items = new Vector();
    /** The focused row; a list whose command was picked is no longer active. */
    public int errorCode;
    public boolean active = true;

    public ListScreen() {
        // Each new list, menus included, replaces instance.
        instance = this;
    }

    public void addItem(Callback item) {
        items.addElement(item);
    }

    public void update() {
        int n = items.size();
        // An empty or inactive list ignores keys and ticks nothing.
        if (n == 0 || !active) {
            return;
        }
        boolean[] keys = ScreenManager.keyStates;
        if (keys[2]) {
            // The key is used up so the same press is not handled twice.
            keys[2] = false;
            // Wraps upward: from row 0 of 5 it goes to row 4. Adding n keeps the value from going
            // negative.
            errorCode = (errorCode + n - 1) % n;
        } else if (keys[8]) {
            keys[8] = false;
            errorCode = (errorCode + 1) % n;
        } else if (keys[5]) {
            keys[5] = false;
            ((Callback) items.elementAt(errorCode)).run();
        } else {
            // Commands tick only on frames with no list key.
            for (int i = 0; i < n; i++) {
                ((Callback) items.elementAt(i)).tick();
            }
        }
    }

    public void render(ScaledGraphics g) {
        drawBackground(g);
        int step = Callback.HEIGHT + GAP;
        int n = items.size();
        // The rows that fit, keeping one step free, and at least one: height 200 and step 40 give
        // 4.
        int visible = Math.max(1, (Config.screenHeight - step) / step);
        // Keeps the focus near the middle without going before row 0 or past the last page. With
        // 10 rows, 4 shown and focus 7, rows 5 to 8 show.
        int first = Math.max(0, Math.min(errorCode - visible / 2, n - visible));
        // Centres the shown rows vertically; y is the centre of the first row.
        int y = (Config.screenHeight - Math.min(n, visible) * step) / 2 + step / 2;
        for (int i = first; i < n && i < first + visible; i++, y += step) {
            Callback item = (Callback) items.elementAt(i);
            item.x = Config.screenWidth / 2;
            item.y = y;
            item.paint(g, item.x, item.y, i == errorCode);
        }
    }
}
