package app.store;

/** A slot that runs its callback. */
public class Slot extends Segment {
    public Callback callback;
    public int offsetY;
    public int offsetX;
    public short imageId;

    /**
     * Does nothing when no callback is set.
     */
    public void execute() {
        if (callback != null) {
            callback.run();
        }
    }
}
