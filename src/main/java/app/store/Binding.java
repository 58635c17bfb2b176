package app.store;

/** Ties a bounds box to a setting and a key. */
public class Binding {
    public boolean active;
    public Bounds2 bounds;
    public int index;
    public Settings settings;
    public String key;

    public void bind(int index, Settings settings, String key) {
        this.index = index;
        this.settings = settings;
        this.key = key;
        this.active = true;
    }
}
