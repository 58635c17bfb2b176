package app.store;

/** Layout values. */
public class Layout {
}
