package app.store;

/** A handle an actor holds. */
public class Handle {
}
