package app.store;

/** A menu of items. */
public class MenuList {
}
