package app.store;

/** One frame of a sprite: the parts drawn in front and those drawn behind. */
public class CellGroup {
    public NamedVector frames;
    public NamedVector back;

    /**
     * Both lists are stored as given; null is not checked.
     */
    public CellGroup(NamedVector frames, NamedVector back) {
        this.frames = frames;
        this.back = back;
    }
}
