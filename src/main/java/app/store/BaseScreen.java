package app.store;

/**
 * A full screen driven by ScreenManager. Subclasses override hooks under several names per role;
 * each role has one entry here that calls all of them, so every screen is driven the same way.
 */
public class BaseScreen implements Changeable {
    public Callback leftCommand;
    public Callback centerCommand;
    public Callback rightCommand;
    public Callback leftSoftKey;
    public Callback rightSoftKey;
    public Callback lookupCallback;
    public Callback holder;
    public Callback gateCallback;
    public Callback okCallback;
    public Callback selectedCallback;
    public Callback callback;
    public Bounds2 activeControl;

    // role: shown
    public void onStart() {
    }

    public void start() {
    }

    public void reset() {
    }

    public void onEnter() {
    }

    public void onShow() {
    }

    // role: per-frame input
    public void update() {
    }

    public void updateTick() {
    }

    public void updateScroll() {
    }

    // role: key typed
    public void setMode(int keyCode) {
    }

    public void handleKey(int keyCode) {
    }

    public void onScrollChanged(int keyCode) {
    }

    // role: paint
    public void render(ScaledGraphics g) {
    }

    public void paintScreen(ScaledGraphics g) {
    }

    public void draw(ScaledGraphics g) {
    }

    // role: tick
    public void tick() {
    }

    public void stop() {
    }

    public void onExit() {
    }

    public void updateLayout() {
    }

    public void render() {
    }

    // role: left for another screen
    public void destroy() {
    }

    /** Shows this screen. */
    public void run() {
        ScreenManager.show(this);
    }

    /**
     * Every hook of the role runs in this fixed order, so a subclass may override any of them.
     */
    final void shown() {
        onStart();
        start();
        reset();
        onEnter();
        onShow();
    }

    final void keyTyped(int keyCode) {
        setMode(keyCode);
        handleKey(keyCode);
        onScrollChanged(keyCode);
    }

    final void input() {
        // When a soft key fires, none of the per-frame input hooks run that frame.
        if (!ScreenManager.fireSoftKeys(leftCommand(), centerCommand(), rightCommand())) {
            update();
            updateTick();
            updateScroll();
        }
    }

    final void ticked() {
        tick();
        stop();
        onExit();
        updateLayout();
        render();
    }

    final void paint(ScaledGraphics g) {
        render(g);
        paintScreen(g);
        draw(g);
        g.beginRender(); // a screen's scrolled area leaves its clip and offset set
        g.setClip2(0, 0, Config.screenWidth, Config.screenHeight);
        ScreenManager.paintSoftKeys(g, leftCommand(), centerCommand(), rightCommand());
    }

    final Callback leftCommand() {
        // The left command falls back in this order: leftCommand, leftSoftKey, lookupCallback,
        // okCallback, then callback.
        Callback c = leftCommand != null ? leftCommand : leftSoftKey != null ? leftSoftKey : lookupCallback;
        c = c != null ? c : okCallback != null ? okCallback : callback;
        return c;
    }

    final Callback centerCommand() {
        // The center command falls back from centerCommand to holder, then to selectedCallback.
        return centerCommand != null ? centerCommand : holder != null ? holder : selectedCallback;
    }

    final Callback rightCommand() {
        // The right command falls back from rightCommand to rightSoftKey, then to gateCallback.
        return rightCommand != null ? rightCommand : rightSoftKey != null ? rightSoftKey : gateCallback;
    }

    /** Two buttons at their places, the selected one (0 left, 1 right) highlighted. */
    public static void drawButtons(ScaledGraphics g, int selected, Callback left, Callback right) {
        // A selected value other than 0 or 1 highlights neither button.
        if (left != null)
            left.paint(g, left.x, left.y, selected == 0);
        if (right != null)
            right.paint(g, right.x, right.y, selected == 1);
    }

    /** The soft-key bar with two commands; a positive level lifts the bar to that y. */
    public static void drawCommandBar(ScaledGraphics g, Callback first, Callback second, int level) {
        // At level 0 or below, the bar's center sits half a button height plus 2 pixels above the
        // bottom edge.
        int y = level > 0 ? level : Config.screenHeight - Callback.HEIGHT / 2 - 2;
        // Each command is centered half a button width plus 2 pixels in from its edge.
        int half = Callback.WIDTH / 2 + 2;
        if (first != null)
            first.paint(g, half, y, false);
        if (second != null)
            second.paint(g, Config.screenWidth - half, y, false);
    }

    /** Fills the screen and draws the ground band, scrolled by the background counters. */
    public static void drawBackground(ScaledGraphics g) {
        int w = Config.screenWidth;
        int h = Config.screenHeight;
        g.setColor2(0x1A3A5A);
        g.fillRect2(0, 0, w, h);
        paintBackground(g);
    }

    public static void paintBackground(ScaledGraphics g) {
        int w = Config.screenWidth;
        int h = Config.screenHeight;
        // The stripe pattern repeats every 64 pixels, so the shift wraps every 64 ticks without a
        // jump.
        int shift = ScreenManager.ticks % 64;
        g.setColor2(0x2E5E3A);
        g.fillRect2(0, h - h / 4, w, h / 4);
        g.setColor2(0x3F7A4C);
        // Starting at -shift keeps the left edge covered while the stripes scroll: 32-pixel
        // stripes with 32-pixel gaps.
        for (int x = -shift; x < w; x += 64)
            g.fillRect2(x, h - h / 4, 32, 4);
    }
}
