package app.store;

/** An entry with a time. */
public class TimeEntry {
    public long time;
}
