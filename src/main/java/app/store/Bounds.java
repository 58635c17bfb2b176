/*
 * Mutable holder of four short edge values; the constructor takes them in top, right, bottom, left
 * order.
 */
package app.store;

public final class Bounds {
    public short left;
    public short right;
    public short top;
    public short bottom;


    public Bounds(final short top, final short right, final short bottom, final short left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

}
