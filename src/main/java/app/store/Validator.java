/*
 * A name passes only when it is non-null, non-empty and made entirely of letters or digits.
 */
package app.store;

/** Checks names typed by the player. */
public class Validator {
    public static boolean validate(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            // Any Unicode letter or digit passes, not only ASCII.
            if (!Character.isLetterOrDigit(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
