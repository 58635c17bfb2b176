package app.store;

/** A menu of commands, shown over the current screen. */
public class MenuList extends ListScreen {
    /** The screen the menu was opened over; it comes back when the menu closes. */
    public BaseScreen back;

    /** Shown: every command goes through the menu, which closes first; the right key just closes. */
    public void start() {
        for (int i = 0; i < items.size(); i++) {
            Callback item = (Callback) items.elementAt(i);
            // Each command is wrapped so picking it reaches handleEvent first. Wrapped ones are
            // skipped, so start can run again.
            if (item.listener != this) {
                items.setElementAt(new Callback(item.label, this, item.id, item), i);
            }
        }
        // A back command with no inner callback: it only closes the menu.
        rightCommand = new Callback(GameStrings.backLabel, this, 0, null);
    }

    public void handleEvent(int id, Object data) {
        // The screen behind comes back before the command runs, so the command acts on that
        // screen.
        if (back != null) {
            ScreenManager.show(back);
        }
        if (data instanceof Callback) {
            ((Callback) data).run();
        }
    }
}
