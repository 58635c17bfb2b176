package app.store;

/** Finds a tile by the id of its block. */
public class TileIndex {
    public static Tile lookupTile(int kind) {
        java.util.Vector tiles = unnamed.GameUtils.tiles();
        // A null tile list finds nothing, and tiles with no block are skipped.
        for (int i = 0; tiles != null && i < tiles.size(); i++) {
            Tile tile = (Tile) tiles.elementAt(i);
            if (tile.block != null && tile.block.id == kind) {
                // If ids repeat, the first tile in the list wins.
                return tile;
            }
        }
        return null;
    }
}
