package app.store;

/** A counter, with a shared value beside it. */
public class Counter {
    /**
     * Static, so all counters share one value; counter is per instance.
     */
    public static int value;
    public int counter;
}
