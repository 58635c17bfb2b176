/*
 * Static heads-up display state; contains gives false while the message list is null.
 */
package app.store;

/** State of the heads-up display. */
public class Hud {
    public static boolean blinking;
    public static int[] colors;
    public static boolean expanded;
    public static int height;
    public static String hint;
    public static NamedVector messages = new NamedVector();
    public static int offset;
    public static boolean visible;

    public static boolean contains(Frame frame) {
        return messages != null && messages.contains(frame);
    }
}
