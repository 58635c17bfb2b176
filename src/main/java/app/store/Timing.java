package app.store;

/** A start time. */
public class Timing {
    public long startTime;
}
