package app.store;

/**
 * An overlay drawn over the current screen (a prompt or a message box); while shown it takes the
 * keys. Its commands are left/ok/right or first/second/third.
 */
public class Screen {
    /**
     * Shared by every overlay: while it is set, none runs soft keys or updates.
     */
    public static boolean locked;

    public Callback leftCallback;
    public Callback okCallback;
    public Callback rightCallback;
    public Callback firstCallback;
    public Callback secondCallback;
    public Callback thirdCallback;

    public BitmapFont font;

    /** Sets the font and the screen's own soft-key commands (null lets first/second/third show). */
    public void bind(BitmapFont font, Callback left, Callback ok, Callback right) {
        this.font = font;
        leftCallback = left;
        okCallback = ok;
        rightCallback = right;
    }

    public void paint(ScaledGraphics g) {
    }

    public void paintContent(ScaledGraphics g) {
    }

    public void update() {
    }

    public void onKeyEvent(int keyCode) {
    }

    public void onDestroy() {
    }

    public void setCommands(Callback left, Callback right) {
        leftCallback = left;
        rightCallback = right;
        // Setting the commands also puts this screen up as the message-box overlay.
        ScreenManager.open(this);
    }

    final void keyTyped(int keyCode) {
        onKeyEvent(keyCode);
    }

    final void input() {
        if (locked)
            return;
        // A soft key or tap that runs a command uses up the frame; update runs only when none did.
        if (!ScreenManager.fireSoftKeys(left(), center(), right()))
            update();
    }

    final void paintAll(ScaledGraphics g) {
        // Content first, then the screen's own drawing, with the soft keys last on top.
        paintContent(g);
        paint(g);
        ScreenManager.paintSoftKeys(g, left(), center(), right());
    }

    final Callback left() {
        // The screen's own command wins; first shows only when left is null.
        return leftCallback != null ? leftCallback : firstCallback;
    }

    final Callback center() {
        return okCallback != null ? okCallback : secondCallback;
    }

    final Callback right() {
        return rightCallback != null ? rightCallback : thirdCallback;
    }
}
