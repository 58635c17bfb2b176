package app.store;

import javax.microedition.lcdui.Image;

/** A party member slot drawn by the panel: an icon strip with one frame per state. */
public class PartySlot {
    public int stateIndex;
    public int flagA;
    public int locked;
    public Image icon;

    public void draw(GameGraphics g) {
        if (icon == null) {
            return;
        }
        int size = icon.getHeight();
        int frames = Math.max(1, icon.getWidth() / Math.max(1, size));
        g.drawRegion2(icon, (stateIndex % frames) * size, 0, size, size, 0, 0, 0, 0);
    }
}
