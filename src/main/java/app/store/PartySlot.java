package app.store;

import javax.microedition.lcdui.Image;

/** A party member slot drawn by the panel: its id text and an icon (the first square frame of a strip). */
public class PartySlot {
    public String stateIndex;
    public int flagA;
    public int locked;
    public Image icon;

    public void draw(GameGraphics g) {
        // With no icon, nothing is drawn.
        if (icon == null) {
            return;
        }
        // The height sets the square: from a strip 16 high, the first 16 by 16 frame is drawn.
        int size = icon.getHeight();
        g.drawRegion2(icon, 0, 0, Math.min(size, icon.getWidth()), size, 0, 0, 0, 0);
    }
}
