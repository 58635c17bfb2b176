package app.store;

/** Takes a title and the three soft-key commands; nothing reads them, so none is kept. */
public class CommandBar {
    /**
     * Any argument may be null; the body reads none of them.
     */
    public void setCommands(String title, Callback left, Callback center, Callback right) {
    }
}
