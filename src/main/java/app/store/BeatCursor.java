/*
 * Mutable holder for a cursor's coordinates and counters; the constructors set only posX and posY.
 */
package app.store;

public final class BeatCursor {
	
	public BeatCursor() {
		posX = 0;
		posY = 0;
	}
	public BeatCursor(final int x, final int y) {
		posX = x;
		posY = y;
	}
	
	public int index, posX, posY, span, total, base = 0;
	public int position;
	
}
