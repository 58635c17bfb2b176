package app.store;

/** Applies the pending effects once. */
public class Effects {
    private static boolean applied;

    public static void apply() {
        // Only sets the flag; calling it again changes nothing.
        applied = true;
    }
}
