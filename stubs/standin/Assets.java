// The game-server stand-in's world data, for tests and local runs only: it keeps a catalogue of
// character parts (each part eight frames over the eight part images), a sprite sheet and image for
// each sprite slot and a small sprite map, all blank placeholder art in the layouts the client's
// readers read. Before a log-in or create answer it sends the part images and the scene tables that
// hold the parts; before the map of enter it sends chat lines, the option table, the scene tables
// and a sprite, computed from the chosen character; it answers each sheet, image and map request
// with what it keeps under the asked id.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.store.Session;

final class Assets {
    /** The parts it keeps: ids 0 to PARTS - 1, enough for every part character creation offers. */
    private static final int PARTS = 32;
    private static final int FRAMES = 8;
    private static final int SLOTS = 20;
    static final String[] OPTIONS = {"strength +", "defence +", "speed +", "health +"};

    private Assets() {
    }

    /**
     * Answers a sheet, image or map request (true, the answer in out); before a log-in, create or
     * enter answer, sends the world data that goes with it and leaves the request to GameServer.
     */
    static boolean answer(GameServer.Link link, byte type, DataInputStream in, DataOutputStream out) throws IOException {
        // a sheet request holds only its id; an option chosen on the strip goes out under its type too
        if (type == Session.SHEET_MESSAGE && in.available() == 2 || type == Session.IMAGE_MESSAGE || type == Session.MAP_MESSAGE) {
            short id = in.readShort();
            System.out.println("game server: got " + (type == Session.SHEET_MESSAGE ? "sheet" : type == Session.IMAGE_MESSAGE ? "image" : "map")
                    + " request for " + id);
            out.writeShort(id);
            bytes(out, type == Session.SHEET_MESSAGE ? sheet() : type == Session.IMAGE_MESSAGE ? png(0x40 + id * 8) : map());
            return true;
        }
        if (type == Session.LOGIN || type == Session.CREATE) {
            for (int image = 0; image < FRAMES; image++)
                link.write(Session.PICTURE, picture(image));
            link.write(Session.SCENE, scene(0));
        }
        if (type == Session.ENTER) {
            in.mark(Integer.MAX_VALUE);
            String name = in.readUTF();
            in.reset();
            link.write(Session.CHAT, chat("", name + " enters the world."));
            link.write(Session.CHAT, chat("guide", "Welcome, " + name + "."));
            link.write(Session.OPTIONS, options(name));
            link.write(Session.SCENE, scene(name.length() % FRAMES));
            link.write(Session.SPRITE, sprite(name));
            link.write(Session.MAP_OBJECT, mapObject(name));
        }
        return false;
    }

    private static void bytes(DataOutputStream out, byte[] data) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    /** A blank 16 by 16 image of one shade. */
    private static byte[] png(int shade) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                image.setRGB(x, y, (shade & 0xFF) * 0x010101);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static byte[] picture(int image) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(image);
        bytes(out, png(0x80 + image * 8));
        return bytes.toByteArray();
    }

    /** One region (the whole image), one block of one part on it, one frame code. */
    private static byte[] sheet() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);
        out.writeByte(0);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(16);
        out.writeShort(16);
        out.writeShort(1);
        out.writeByte(1);
        out.writeShort(-8);
        out.writeShort(-16);
        out.writeByte(0);
        out.writeShort(1);
        out.writeShort(0);
        return bytes.toByteArray();
    }

    /** One cell, one group of one part on it, one tile, then empty frame tables. */
    private static byte[] map() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);
        out.write(new byte[] {0, 0, 0, 16, 16});
        out.writeShort(1);
        out.writeByte(1);
        out.writeShort(0);
        out.writeShort(0);
        out.write(new byte[] {0, 0, 0});
        out.writeByte(1);
        out.writeShort(0);
        out.write(new byte[7]);
        return bytes.toByteArray();
    }

    private static byte[] chat(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(name);
        out.writeUTF(text);
        return bytes.toByteArray();
    }

    /** The option table: code i, kind 0 for a value added, 1 for a share, each named. */
    private static byte[] options(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(OPTIONS.length);
        for (int i = 0; i < OPTIONS.length; i++) {
            out.writeByte(i);
            out.writeByte(i % 2);
            out.writeUTF(OPTIONS[i]);
        }
        return bytes.toByteArray();
    }

    /**
     * The scene tables: every part as a base record (kind 0: eight frames, frame f on image f,
     * offset down by f), as many empty extra and linked records, no pending records, the effect
     * templates (Effects) with their field and late records, then one pose table whose six rows
     * give each part's frame and place (head, body, legs, weapon, ...); the frame is the one asked
     * for.
     */
    private static byte[] scene(int frame) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(PARTS);
        for (int part = 0; part < PARTS; part++) {
            out.writeByte(3 * FRAMES + 2);
            out.writeShort(part);
            out.writeShort(0);
            for (int f = 0; f < FRAMES; f++) {
                out.writeShort(f);
                out.writeShort(-8);
                out.writeShort(f);
            }
        }
        for (int section = 0; section < 2; section++)
            for (int part = 0; part < PARTS; part++) {
                out.writeByte(2);
                out.writeShort(part);
                out.writeShort(section + 1);
            }
        out.writeInt(0);
        Effects.templates(out);
        out.writeByte(1);
        out.writeShort(0);
        for (int row = 0; row < 6; row++) {
            out.writeByte(3);
            out.writeShort(frame);
            out.writeShort(0);
            out.writeShort(row * 12);
        }
        return bytes.toByteArray();
    }

    /** A sprite beside the character, its sheet slot from the name, shown for ten minutes. */
    private static byte[] sprite(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(name.length() % SLOTS);
        out.writeInt(GameServer.columns(name) / 2 * 16 + 24);
        out.writeInt(GameServer.rows(name) / 2 * 16 + 8);
        out.writeByte(1);
        out.writeShort(600);
        out.writeInt(1);
        return bytes.toByteArray();
    }

    /**
     * A map object on the tile left of the character, started now, looping; its map id (also the id
     * of the picture it draws) from the name, half the pictures away from the character's frame.
     */
    private static byte[] mapObject(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort((name.length() + FRAMES / 2) % FRAMES);
        out.writeInt((GameServer.columns(name) / 2 - 1) * 16);
        out.writeInt(GameServer.rows(name) / 2 * 16);
        out.writeLong(0);
        out.writeInt(0);
        out.writeBoolean(true);
        return bytes.toByteArray();
    }
}
