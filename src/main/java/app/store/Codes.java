package app.store;

/** A code and the test that a code is in use. */
public class Codes {
    public short code;

    public static boolean isValid(int code) {
        // Zero and negative codes count as unused.
        return code > 0;
    }
}
