package app.store;

import javax.microedition.lcdui.Image;

/** Holds an image. */
public class ImageHolder {
    /**
     * Null until an image is set.
     */
    public Image image;
}
