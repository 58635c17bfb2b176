package app.store;

/** A bounds box tied to a setting: binding it marks it active. */
public class Binding {
    public boolean active;
    public Bounds2 bounds;

    /**
     * Binding marks the box active. Nothing here clears it again.
     */
    public void bind(int index, Settings settings, String key) {
        this.active = true;
    }
}
