package app.store;

/** Tracks an index and a count. */
public class Tracker {
    public int count;
    public int index;
}
