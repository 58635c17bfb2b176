package app.store;

/** Base of the slots a slot array holds. */
public class Segment {
}
