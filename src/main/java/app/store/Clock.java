package app.store;

/** A tick count and the text shown for it. */
public class Clock {
    public int ticks;
    /**
     * Nothing here keeps text in step with ticks.
     */
    public String text;
}
