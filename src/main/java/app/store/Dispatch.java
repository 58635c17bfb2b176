package app.store;

/** Small steps of the command dispatch. */
public class Dispatch {
    public static void dispose(Frame frame) {
        // A null frame is ignored.
        if (frame != null) {
            frame.active = false;
        }
    }

    public static short adjust(short value) {
        // Negative values clamp to zero; others pass unchanged.
        return value < 0 ? 0 : value;
    }
}
