package app.store;

import javax.microedition.lcdui.Image;

/** A cached image with the second it was stored. */
public class CacheEntry {
    /**
     * Separate from image; nothing here copies one into the other.
     */
    public Image value;
    public Image image;
    public int time;
}
