package app.store;

import javax.microedition.lcdui.Image;

/** Drawing surface in logical units, as PanelRenderer uses it. */
public interface GameGraphics {
    void drawImage2(Image img, int x, int y, int anchor);

    /**
     * The source is the w by h region of src at srcX, srcY.
     */
    void drawRegion2(Image src, int srcX, int srcY, int w, int h, int trans, int dstX, int dstY, int flags);
}
