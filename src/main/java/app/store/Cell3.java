/*
 * Keeps board cells shared by index: of() creates a cell once and returns that same object for the
 * index afterwards. A visible, unhidden cell draws the first image of the sprite sheet at its own
 * index, shifted by its left and top.
 */
package app.store;

/** A board cell: its place, size, state and the actor on it. */
public class Cell3 extends Target {
    public static SpriteSheet[] sheets;
    public byte code;
    public Callback menuTree;
    private static final java.util.Hashtable cells = new java.util.Hashtable();

    public boolean active;
    public boolean blocked;
    public boolean hidden;
    public short id;
    public int index;
    public int left;
    public boolean marked;
    public Actor occupant;
    public int row;
    public int size;
    public short span;
    public boolean stored;
    public int tileCount;
    public int top;
    public boolean visible;
    public short weight;

    /**
     * Repeated calls with one index give one shared cell, so a change made through one caller is
     * seen by all the others.
     */
    public static Cell3 of(int index) {
        Integer key = new Integer(index);
        Cell3 cell = (Cell3) cells.get(key);
        if (cell == null) {
            cell = new Cell3();
            cell.index = index;
            cells.put(key, cell);
        }
        return cell;
    }

    /**
     * Product of the spans width-x and height-y, each floored at zero; e.g. (2,3,10,5) gives
     * 8*2=16, and (5,0,3,4) gives 0.
     */
    public static int computeArea(int x, int y, int width, int height) {
        return Math.max(0, width - x) * Math.max(0, height - y);
    }

    public SpriteSheet getSheet() {
        return sheets != null && index >= 0 && index < sheets.length ? sheets[index] : null;
    }

    public void reset() {
        occupant = null;
        marked = false;
        blocked = false;
        active = false;
    }

    public void clear() {
        reset();
        stored = false;
        tileCount = 0;
        weight = 0;
    }

    public void draw(ScaledGraphics g, int x, int y) {
        if (visible && !hidden) {
            paint(g, x, y);
        }
    }

    public void paint(ScaledGraphics g, int x, int y) {
        SpriteSheet sheet = getSheet();
        if (sheet != null && sheet.images != null && sheet.images.length > 0 && sheet.images[0] != null) {
            g.drawImage(sheet.images[0], x + left, y + top, 0);
        }
    }
}
