package app.store;

/** Counts scheduler ticks. */
public class Scheduler {
    private static int ticks;

    /**
     * Only grows; it wraps after Integer.MAX_VALUE.
     */
    public static void tick() {
        ticks++;
    }
}
