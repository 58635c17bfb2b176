package app.store;

/** A range from 0 of count values. */
public class Range {
    public int count;

    public boolean contains(int from, int to) {
        // Both ends are inclusive: count 5 accepts 0 to 4, and from after to fails.
        return from >= 0 && from <= to && to < count;
    }
}
