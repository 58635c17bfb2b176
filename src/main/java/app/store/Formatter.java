package app.store;

/** Formats a time span and draws the last one formatted. */
public class Formatter {
    private static String last;

    public static String format(long millis, int flags) {
        // Drops the part below a second: 1999 ms formats as 1 second.
        last = StringCodec.formatDuration((int) (millis / 1000));
        return last;
    }

    public static void paint(ScaledGraphics g) {
        // Nothing is drawn before the first format call or without a Graphics.
        if (last != null && g.g != null) {
            g.g.drawString(last, 0, 0, 0);
        }
    }
}
