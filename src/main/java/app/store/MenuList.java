package app.store;

/** A menu of commands, shown over the current screen. */
public class MenuList extends ListScreen {
}
