/*
 * Panel with three soft-key commands: input lets ScreenManager.fireSoftKeys handle them and calls
 * updateState only when that returns false, and paintAll draws the content before the soft keys so
 * the keys sit on top.
 */
package app.store;

/** A panel overlay (a two-field prompt) with left, selected and right commands. */
public class BasePanel {
    public Callback leftCallback;
    public Callback selectedCallback;
    public Callback rightCallback;

    public void setProgress(int keyCode) {
    }

    public void handleEvent(int id, Object data) {
    }

    public void paintContent(ScaledGraphics g) {
    }

    public void updateState() {
    }

    final void keyTyped(int keyCode) {
        setProgress(keyCode);
    }

    final void input() {
        if (!ScreenManager.fireSoftKeys(leftCallback, selectedCallback, rightCallback))
            updateState();
    }

    final void paintAll(ScaledGraphics g) {
        paintContent(g);
        ScreenManager.paintSoftKeys(g, leftCallback, selectedCallback, rightCallback);
    }
}
