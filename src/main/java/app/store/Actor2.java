package app.store;

/** Something in the scene that is updated each frame and drawn (sprites, layers, bubbles). */
public class Actor2 {
    public static NamedVector list = new NamedVector();

    public void update() {
    }

    public void draw(ScaledGraphics g) {
    }

    /** The world's frame paints each Actor2; one that draws itself under draw (Sprite) paints so. */
    public void paint(ScaledGraphics g) {
        // Subclasses that paint somewhere other than draw(g) override this.
        draw(g);
    }

    public void draw(DrawContext context) {
    }
}
