/*
 * One static deadline shared by all callers; isRunning holds until the clock reaches it.
 */
package app.store;

/** Runs until a deadline. */
public class Timer2 {
    private static long deadline;

    public static boolean isRunning() {
        return System.currentTimeMillis() < deadline;
    }

    public static void setDeadline(long time) {
        deadline = time;
    }
}
