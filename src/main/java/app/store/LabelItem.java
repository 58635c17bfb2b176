package app.store;

/** A text label. */
public class LabelItem {
    /**
     * Null until set; nothing here checks it.
     */
    public String text;
}
