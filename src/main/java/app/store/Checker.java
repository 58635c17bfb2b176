package app.store;

/** A check that others set and read. */
public class Checker {
    /**
     * Starts false; private, so only this class can change it.
     */
    private static boolean checked;

    public static boolean check() {
        return checked;
    }
}
