// The game-server stand-in's effects, for tests and local runs only: it keeps TEMPLATES effect
// templates (template t: FRAMES frames, frame f on part image f, which the client already has, f
// pixels right and t up of the effect's place), sent as the node records of the scene tables; after
// the enter answer it sends an effect above the player's start (its template and its number of
// repeats from the character's name) and a sprite that flies from up right to the player (its trail
// type from the name), both computed from the enter request.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.store.Session;

final class Effects {
    private static final int TEMPLATES = 4;
    private static final int FRAMES = 8;
    /** The world's tile, as the client draws the map. */
    private static final int TILE = 16;

    private Effects() {
    }

    /**
     * The scene tables' node section: its count, the templates (a size, an id, a level, then image
     * id, x and y a frame), then as many empty field and late records, which share its count.
     */
    static void templates(DataOutputStream out) throws IOException {
        out.writeInt(TEMPLATES);
        for (int t = 0; t < TEMPLATES; t++) {
            out.writeByte(3 * FRAMES + 2);
            out.writeShort(t);
            out.writeShort(0);
            for (int f = 0; f < FRAMES; f++) {
                out.writeShort(f);
                out.writeShort(f);
                out.writeShort(-t);
            }
        }
        for (int section = 0; section < 2; section++)
            for (int t = 0; t < TEMPLATES; t++) {
                out.writeByte(2);
                out.writeShort(t);
                out.writeShort(0);
            }
    }

    /** After the enter answer (the request read again from its start): the effect and the flying sprite. */
    static void after(GameServer.Link link, byte type, DataInputStream request) throws IOException {
        if (type != Session.ENTER)
            return;
        request.reset();
        String name = request.readUTF();
        // the player's start, as the enter answer places it
        int x = GameServer.columns(name) / 2 * TILE + TILE / 2, y = GameServer.rows(name) / 2 * TILE + TILE / 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(name.length() % TEMPLATES);
        out.writeInt(x);
        out.writeInt(y - TILE);
        out.writeShort(2 * name.length());
        link.write(Session.EFFECT, bytes.toByteArray());
        bytes.reset();
        out.writeInt(x + 3 * TILE);
        out.writeInt(y - 3 * TILE);
        out.writeBoolean(false);
        out.writeShort(20 + 30 * (name.length() % 4));
        out.writeShort(0);
        out.writeInt(0);
        out.writeByte(0);
        link.write(Session.FLY, bytes.toByteArray());
        System.out.println("game server: sent '" + name + "' an effect of template " + name.length() % TEMPLATES + " and a flying sprite");
    }
}
