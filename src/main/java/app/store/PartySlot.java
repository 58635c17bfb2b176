package app.store;

/** A party member slot drawn by the panel. */
public class PartySlot {
    public int stateIndex;
    public int flagA;
    public javax.microedition.lcdui.Image icon;
}
