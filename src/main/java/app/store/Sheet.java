/*
 * Holds one sheet's data; width and height are static, so all sheets share them.
 */
package app.store;

/** A sheet of frames. */
public class Sheet {
    public static int width;
    public static int height;
    public byte code;
    public int frameCount;
    public String title;
    public SpriteSheet sprite;
}
