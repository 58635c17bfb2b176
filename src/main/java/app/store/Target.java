package app.store;

/** Base of what an item slot can target. */
public class Target {
}
