package app.store;

/** A text popup that can be shown. */
public class TextPopup {
    private static boolean shown;

    public static void show() {
        shown = true;
    }
}
