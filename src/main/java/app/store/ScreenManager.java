/*
 * Runs the game's frame loop on its own thread and routes the canvas's key, pointer and paint
 * callbacks, with one lock serialising both sides. Callbacks record keys in keyStates and
 * heldFrames and set the pointer flags. Each frame repeats held direction keys and gives input to
 * the top overlay, or else the current screen. It then ticks the current screen, the bubbles, the
 * ticker, the tasks and the socket messages, and clears the one-frame key and pointer state.
 * Painting draws the current screen, the bubbles, then the overlays from panel up to activeCanvas.
 */
package app.store;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The Renderer GameCanvas hands its events to: keeps the current screen and the overlays, maps
 * keys into keyStates (2 up, 4 left, 6 right, 8 down, 5 fire, 12/13 soft keys) and runs the frame
 * loop that drives the current screen and the speech bubbles (Settings.menus) and repaints the
 * canvas.
 */
public final class ScreenManager extends Renderer implements Runnable, Changeable {
    static final int CLOSE_DIALOG = 8882;
    static final int OPEN_MENU = 8885;
    /**
     * Target frame length: run sleeps whatever is left of it after a frame, but never less than 5
     * ms.
     */
    private static final int FRAME_MILLIS = 40;
    /**
     * The press sets a key's count to 1 and each frame adds one; the key repeats once the count
     * passes this, so the first repeat comes 8 frames after the press (count 9), then at 12, 15
     * and so on.
     */
    private static final int REPEAT_DELAY = 8;
    private static final int REPEAT_EVERY = 3;
    /** Messages read off the socket that one frame hands on (ValueRunner, MessageQueue.process). */
    private static final int MESSAGES_PER_FRAME = 8;
    /**
     * Serialises the frame thread with the canvas's key, pointer and paint callbacks, which all
     * touch the same static state.
     */
    private static final Object LOCK = new Object();

    public static ScreenManager instance;
    public static Screen activeCanvas;
    public static BaseScreen current;
    public static GameCanvas canvas;
    /**
     * Slots 0 to 9 are digits, 10 star, 11 pound, 12 and 13 the soft keys; the arrow and fire game
     * actions reuse digit slots 2, 4, 6, 8 and 5, so pressing 2 and pressing up look the same.
     */
    public static boolean[] keyStates = new boolean[14];
    public static int pointerX;
    public static int pointerY;
    public static boolean pointerDown;
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static int ticks;
    public static boolean linked;

    /**
     * 0 while a key is up; otherwise one more than the frames passed since its press.
     */
    private static final int[] heldFrames = new int[14];
    private final ScaledGraphics graphics = new ScaledGraphics();

    public static void setup(GameCanvas canvas, BaseScreen first) {
        ScreenManager.canvas = canvas;
        instance = new ScreenManager();
        Settings.closeListener = instance;
        canvas.setHandler(instance);
        measure();
        show(first);
        // Started last, so the first frame already finds the canvas handler and a current screen.
        new Thread(instance).start();
    }

    /** Makes the screen current and calls its 'shown' hooks; the one it replaces is destroyed. */
    public static void show(BaseScreen screen) {
        synchronized (LOCK) {
            BaseScreen old = current;
            current = screen;
            // Showing the screen that is already current does not destroy it, though shown is
            // called on it again.
            if (old != null && old != screen)
                old.destroy();
            if (screen != null)
                screen.shown();
        }
    }

    public static void resetKeys() {
        synchronized (LOCK) {
            clearKeys();
            for (int i = 0; i < heldFrames.length; i++)
                heldFrames[i] = 0;
            clearPointer();
        }
    }

    public static void clearKeys() {
        for (int i = 0; i < keyStates.length; i++)
            keyStates[i] = false;
    }

    /** Ends the frame's pointer events; a release ends the press only here, so the frame that handles it still sees the press. */
    public static void clearPointer() {
        if (pointerReleased)
            pointerDown = false;
        pointerPressed = false;
        pointerReleased = false;
    }

    public static boolean isPointerInside(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /** Puts a screen up as the message-box overlay unless it is shown already. */
    static void open(Screen overlay) {
        synchronized (LOCK) {
            // An overlay already in the active, owner or dialog slot is left alone; otherwise it
            // replaces whatever owner held, and no onDestroy is called on the one replaced.
            if (activeCanvas != overlay && ImageLoader.owner != overlay && ImageLoader.dialog != overlay)
                ImageLoader.owner = overlay;
        }
    }

    /** Takes an overlay (prompt, message box or panel) off the screen. */
    public static void close(Object overlay) {
        synchronized (LOCK) {
            if (overlay == null)
                return;
            // Every slot holding the overlay is cleared, and a Screen gets onDestroy once, after
            // it is off every slot.
            if (activeCanvas == overlay)
                activeCanvas = null;
            if (ImageLoader.owner == overlay)
                ImageLoader.owner = null;
            if (ImageLoader.dialog == overlay)
                ImageLoader.dialog = null;
            if (ImageLoader.activePanel == overlay)
                ImageLoader.activePanel = null;
            if (overlay instanceof Screen)
                ((Screen) overlay).onDestroy();
        }
    }

    /** The overlay that takes the keys: the newest kind first. */
    static Object topOverlay() {
        // The reverse of paint's layer order, so the overlay drawn on top is the one given the
        // keys.
        if (activeCanvas != null)
            return activeCanvas;
        if (ImageLoader.owner != null)
            return ImageLoader.owner;
        if (ImageLoader.dialog != null)
            return ImageLoader.dialog;
        return ImageLoader.activePanel;
    }

    /** Closes the top overlay on the close-dialog command; opens the menu of the current screen. */
    public void handleEvent(int id, Object data) {
        if (id == CLOSE_DIALOG)
            close(topOverlay());
        else if (id == OPEN_MENU)
            openMenu();
    }

    /** The menu of the commands the current screen handles that none of its buttons carries. */
    private static void openMenu() {
        MenuList menu = new MenuList();
        if (current instanceof GameScreen5) {
            // ids and labels are paired by position, so both arrays must keep the same order and
            // length.
            int[] ids = {1002, 1003, 1004, 1005, 2003, 2004};
            String[] labels = {GameStrings.register, GameStrings.openLink, GameStrings.settings, GameStrings.askNetwork,
                    GameStrings.info, GameStrings.forgotPassword};
            for (int i = 0; i < ids.length; i++)
                menu.addItem(new Callback(labels[i], current, ids[i], null));
        } else if (current instanceof WorldScreen) {
            // Label i goes with WorldScreen.MENU[i], so MENU needs at least six entries in this
            // same order.
            String[] labels = {app.data.ValueGate.getTitle(), GameStrings.settings, SettingsScreen2.getFormTitle(), GameStrings.list,
                    GameStrings.clearCache, GameStrings.topUp};
            for (int i = 0; i < labels.length; i++)
                menu.addItem(new Callback(labels[i], current, WorldScreen.MENU[i], null));
        } else if (current instanceof GameScreen2) {
            menu.addItem(new Callback(GameStrings.updateServer, current, 20100, null));
        }
        GameCanvas.showMenu(menu);
    }

    public void run() {
        // Ends when setup makes a new instance, or when the thread is interrupted during its
        // sleep.
        while (instance == this) {
            long start = System.currentTimeMillis();
            synchronized (LOCK) {
                try {
                    nextFrame();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            // Repainting happens after the lock is released: serviceRepaints waits for paint,
            // which takes the same lock.
            canvas.repaint();
            canvas.serviceRepaints();
            // If a frame took 12 ms this sleeps 28; if it took 38, rest is 2 and the sleep is
            // raised to 5.
            long rest = FRAME_MILLIS - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 5 ? rest : 5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void nextFrame() {
        ticks++;
        measure();
        repeatHeldKeys();
        // One receiver gets input each frame: the top overlay if it is a Screen or BasePanel,
        // otherwise the current screen.
        Object top = topOverlay();
        if (top instanceof Screen)
            ((Screen) top).input();
        else if (top instanceof BasePanel)
            ((BasePanel) top).input();
        else if (current != null)
            current.input();
        // The current screen ticks even while an overlay has the keys.
        if (current != null)
            current.ticked();
        // Walked from the end, so an update that removes its own bubble from menus does not shift
        // the ones still to visit.
        for (int i = Settings.menus.size() - 1; i >= 0; i--)
            ((Actor2) Settings.menus.elementAt(i)).update();
        // Skipped when the ticker is the current screen, which already ticked just above.
        if (ImageLoader.ticker != null && ImageLoader.ticker != current)
            ImageLoader.ticker.ticked();
        BaseTask.runTask();
        new ValueRunner(MESSAGES_PER_FRAME).run();
        // Cleared last, so a key press or tap is seen by exactly one frame's handlers.
        clearKeys();
        clearPointer();
    }

    private static void measure() {
        if (canvas != null) {
            Config.screenWidth = canvas.getOffsetX();
            Config.screenHeight = canvas.getOffsetY();
        }
    }

    /** A direction key held down fires again every few frames after a short delay. */
    private static void repeatHeldKeys() {
        for (int i = 0; i < heldFrames.length; i++) {
            // On repeat only the direction slots become true; the other slots get false, so
            // holding fire or a soft key acts once.
            if (heldFrames[i] > 0 && ++heldFrames[i] > REPEAT_DELAY && heldFrames[i] % REPEAT_EVERY == 0)
                keyStates[i] = i == 2 || i == 4 || i == 6 || i == 8;
        }
    }

    /** Runs the command whose soft key (or fire, or a tap on its button) came this frame. */
    static boolean fireSoftKeys(Callback left, Callback center, Callback right) {
        Callback hit = null;
        // Checked in the order left, right, fire, then a tap; the chosen key slot is cleared so
        // nothing later in the frame handles it again.
        if (keyStates[12] && left != null) {
            keyStates[12] = false;
            hit = left;
        } else if (keyStates[13] && right != null) {
            keyStates[13] = false;
            hit = right;
        } else if (keyStates[5] && center != null) {
            keyStates[5] = false;
            hit = center;
        } else if (pointerReleased) {
            // The first of the left, centre and right buttons whose box holds the release point
            // wins; clearing the pointer then keeps the tap from reaching anything else.
            for (int slot = 0; slot < 3 && hit == null; slot++) {
                Callback c = slot == 0 ? left : slot == 1 ? center : right;
                if (c != null && c.contains(pointerX, pointerY, placeX(c, slot), placeY(c)))
                    hit = c;
            }
            if (hit != null)
                clearPointer();
        }
        if (hit == null)
            return false;
        hit.run();
        return true;
    }

    static void paintSoftKeys(ScaledGraphics g, Callback left, Callback center, Callback right) {
        paintCommand(g, left, 0);
        paintCommand(g, center, 1);
        paintCommand(g, right, 2);
    }

    private static void paintCommand(ScaledGraphics g, Callback c, int slot) {
        if (c != null)
            c.paint(g, placeX(c, slot), placeY(c), slot == 1);
    }

    /** A command set at (x, y) stays there; the message box's ones are kept in offsetY/offsetX. */
    private static int placeX(Callback c, int slot) {
        // For example, with a 240-wide screen and a WIDTH of 40, the default x values are 22, 120
        // and 218, on the row HEIGHT/2 + 2 above the bottom.
        if (c.x != 0 || c.y != 0)
            return c.x;
        if (c.offsetX != 0 || c.offsetY != 0)
            return c.offsetY;
        int half = Callback.WIDTH / 2 + 2;
        return slot == 0 ? half : slot == 1 ? Config.screenWidth / 2 : Config.screenWidth - half;
    }

    private static int placeY(Callback c) {
        if (c.x != 0 || c.y != 0)
            return c.y;
        if (c.offsetX != 0 || c.offsetY != 0)
            return c.offsetX;
        return Config.screenHeight - Callback.HEIGHT / 2 - 2;
    }

    private static int keyIndex(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
            return keyCode - Canvas.KEY_NUM0;
        if (keyCode == Canvas.KEY_STAR)
            return 10;
        if (keyCode == Canvas.KEY_POUND)
            return 11;
        if (keyCode == -6 || keyCode == -21)
            return 12;
        if (keyCode == -7 || keyCode == -22)
            return 13;
        int action = 0;
        // getGameAction rejects codes that are not valid key codes; those are treated as unmapped.
        try {
            action = canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return -1;
        }
        switch (action) {
        case Canvas.UP:
            return 2;
        case Canvas.LEFT:
            return 4;
        case Canvas.RIGHT:
            return 6;
        case Canvas.DOWN:
            return 8;
        case Canvas.FIRE:
            return 5;
        default:
            return -1;
        }
    }

    protected void keyPressed(int keyCode) {
        synchronized (LOCK) {
            int k = keyIndex(keyCode);
            if (k >= 0) {
                // Set here and not only by the frame, so a press and release between two frames is
                // still seen: the release clears only heldFrames.
                keyStates[k] = true;
                heldFrames[k] = 1;
            }
            Object top = topOverlay();
            if (top instanceof Screen)
                ((Screen) top).keyTyped(keyCode);
            else if (top instanceof BasePanel)
                ((BasePanel) top).keyTyped(keyCode);
            else if (current != null)
                current.keyTyped(keyCode);
        }
    }

    /** Key released. */
    protected void update(int keyCode) {
        synchronized (LOCK) {
            int k = keyIndex(keyCode);
            if (k >= 0)
                heldFrames[k] = 0;
        }
    }

    protected void paint(Graphics g) {
        synchronized (LOCK) {
            graphics.g = g;
            if (current != null)
                current.paint(graphics);
            for (int i = 0; i < Settings.menus.size(); i++)
                ((Actor2) Settings.menus.elementAt(i)).draw(graphics);
            // Bottom to top: panel, dialog, owner, then activeCanvas, so the overlay that takes
            // the keys is drawn last.
            Object[] layers = {ImageLoader.activePanel, ImageLoader.dialog, ImageLoader.owner, activeCanvas};
            for (int i = 0; i < layers.length; i++) {
                // Translate and clip are reset before each layer, so what the previous paint left
                // does not move or cut the next one.
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
                if (layers[i] instanceof Screen)
                    ((Screen) layers[i]).paintAll(graphics);
                else if (layers[i] instanceof BasePanel)
                    ((BasePanel) layers[i]).paintAll(graphics);
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        synchronized (LOCK) {
            pointerX = x;
            pointerY = y;
            // pointerDown stays true until the clearPointer of the frame that sees the release.
            pointerDown = true;
            pointerPressed = true;
        }
    }

    /** Pointer released. */
    protected void setPosition(int x, int y) {
        synchronized (LOCK) {
            pointerX = x;
            pointerY = y;
            pointerReleased = true;
        }
    }

    /** Pointer dragged. */
    protected void setBounds(int x, int y) {
        synchronized (LOCK) {
            pointerX = x;
            pointerY = y;
        }
    }
}
