package app.store;

/** A title with the three soft-key commands under it. */
public class CommandBar {
    public String title;
    public Callback left;
    public Callback center;
    public Callback right;

    public void setCommands(String title, Callback left, Callback center, Callback right) {
        this.title = title;
        this.left = left;
        this.center = center;
        this.right = right;
    }
}
