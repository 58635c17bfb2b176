package app.store;

/** A screen listing items to pick. */
public class ListScreen {
}
