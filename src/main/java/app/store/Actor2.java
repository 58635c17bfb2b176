package app.store;

/** Something in the scene that is updated each frame and drawn (sprites, layers, bubbles). */
public class Actor2 {
    public static NamedVector list = new NamedVector();

    public void update() {
    }

    public void draw(ScaledGraphics g) {
    }

    public void paint(ScaledGraphics g) {
    }

    public void draw(DrawContext context) {
    }
}
