package app.store;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The world, which enter (GameScreen 1000) shows as Settings.gameScreen: the map the server sends
 * for the chosen character, drawn relative to the camera (Settings.cameraX/cameraY, the top left
 * of the view), and the player (Settings.player) on it. The arrow keys walk the player a tile on the
 * map and the camera follows, stopping at the map's edges.
 */
public final class WorldScreen extends BaseScreen {
    static final int TILE = 16;
    private static final int[] TILE_COLORS = {0x3F7A4C, 0x2E5E3A, 0x1A3A5A, 0x806040};

    private int columns;
    private int rows;
    private byte[] tiles;

    /**
     * The map message: columns and rows (shorts), then one tile kind a byte, row after row, then
     * the player's column and row (shorts).
     */
    public static void load(DataStream message) throws IOException {
        WorldScreen world = (WorldScreen) Settings.gameScreen;
        DataInputStream in = message.openInput();
        world.columns = in.readShort();
        world.rows = in.readShort();
        world.tiles = new byte[world.columns * world.rows];
        in.readFully(world.tiles);
        Actor player = new Actor();
        player.posX = in.readShort() * TILE + TILE / 2;
        player.posY = in.readShort() * TILE + TILE / 2;
        Settings.player = player;
        world.follow();
    }

    /** Centres the camera on the player, kept inside the map. */
    private void follow() {
        Settings.cameraX = clamp(Settings.player.posX - Config.screenWidth / 2, columns * TILE - Config.screenWidth);
        Settings.cameraY = clamp(Settings.player.posY - Config.screenHeight / 2, rows * TILE - Config.screenHeight);
    }

    private static int clamp(int value, int max) {
        return value > max ? (max > 0 ? max : 0) : (value < 0 ? 0 : value);
    }

    public void update() {
        WorldData.update();
        Actor player = Settings.player;
        if (player == null)
            return;
        boolean[] keys = ScreenManager.keyStates;
        int column = player.posX / TILE + (keys[6] ? 1 : 0) - (keys[4] ? 1 : 0);
        int row = player.posY / TILE + (keys[8] ? 1 : 0) - (keys[2] ? 1 : 0);
        if (column >= 0 && column < columns && row >= 0 && row < rows) {
            player.posX = column * TILE + TILE / 2;
            player.posY = row * TILE + TILE / 2;
        }
        follow();
    }

    public void render(ScaledGraphics g) {
        g.setColor2(0);
        g.fillRect2(0, 0, Config.screenWidth, Config.screenHeight);
        if (tiles == null)
            return;
        for (int row = Settings.cameraY / TILE; row < rows && row * TILE < Settings.cameraY + Config.screenHeight; row++) {
            for (int column = Settings.cameraX / TILE; column < columns && column * TILE < Settings.cameraX + Config.screenWidth; column++) {
                g.setColor2(TILE_COLORS[(tiles[row * columns + column] & 0xFF) % TILE_COLORS.length]);
                g.fillRect2(column * TILE - Settings.cameraX, row * TILE - Settings.cameraY, TILE, TILE);
            }
        }
        g.setColor2(0xF0C040);
        g.fillRect2(Settings.player.posX - Settings.cameraX - TILE / 4, Settings.player.posY - Settings.cameraY - TILE / 2, TILE / 2, TILE);
        WorldData.paint(g);
    }
}
