package app.store;

/** A count. */
public class Tally {
    public int count;
}
