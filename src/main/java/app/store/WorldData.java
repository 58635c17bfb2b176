package app.store;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import app.data.GuardedAccessors;
import app.data.Lookup;
import unnamed.FieldGate;
import unnamed.GameUtils;

/**
 * The world's data as the server sends it, on the frame loop: Session.answer hands each message
 * here first, and each goes to the first-commit reader that consumes it (an item's option texts
 * and a quest's labels then go to the message box). Each frame the world screen moves and draws
 * the sprites (Actor2.list: SpriteCache sprites, effects, flying sprites) and the map objects
 * (maps), and draws the last chat lines.
 */
final class WorldData {
    private static final int CHAT_LINES = 3;
    private static final int EVICT_FRAMES = 200;
    private static int frames;
    /** The map objects the server placed: each a SpriteMap and its x and y in the world. */
    static final Vector maps = new Vector();

    /** Takes one message of the world's data; false for any other type. */
    static boolean take(DataStream message) {
        byte type = message.type;
        DataInputStream in = message.openInput();
        // A message of one of these types counts as taken even when it is cut short.
        try {
            if (type == Session.SHEET_MESSAGE)
                GuardedAccessors.cacheSprite(in.readShort(), StringCodec.readBytes(message));
            else if (type == Session.IMAGE_MESSAGE)
                GameUtils.storeSpriteImage(in.readShort(), StringCodec.readBytes(message));
            else if (type == Session.MAP_MESSAGE)
                SpriteMap.store(in.readShort(), StringCodec.readBytes(message));
            else if (type == Session.PICTURE)
                GuardedAccessors.storeImage(in.readShort(), StringCodec.readBytes(message));
            else if (type == Session.CHAT)
                chat(in.readUTF(), in.readUTF());
            else if (type == Session.OPTIONS)
                TextCodec.readOpcodes(message);
            else if (type == Session.SCENE) {
                // The scene tables must be loaded first: readParts and the effect templates read
                // them.
                SceneNode.load(message);
                readParts();
                Sprite.templates = EffectTemplate.read(SceneNode.bufferJ.table);
            } else if (type == Session.SPRITE)
                SpriteCache.spawn(in.readShort(), in.readInt(), in.readInt(), in.readByte(), in.readShort(), in.readInt());
            else if (type == Session.EFFECT)
                Sprite.spawn(in.readShort(), in.readInt(), in.readInt(), in.readShort());
            else if (type == Session.FLY)
                Sprite2.spawnWithOwner(in.readInt(), in.readInt(), in.readBoolean(), in.readShort(), in.readShort(), in.readInt(), in.readByte(), Settings.player);
            else if (type == Session.MAP_OBJECT) {
                // Java evaluates arguments left to right, so the reads below follow the message's
                // field order: id, x, y, then the map's long, int and boolean.
                short id = in.readShort();
                int[] at = {in.readInt(), in.readInt()};
                maps.addElement(new Object[] {new SpriteMap(id, in.readLong(), in.readInt(), in.readBoolean()), at});
            } else if (type == Session.ITEM) {
                String[] texts = new String[in.readByte()];
                for (int i = 0; i < texts.length; i++)
                    texts[i] = new TextCodec(in.readByte(), in.readInt()).describe();
                show(texts);
            } else if (type == Session.QUEST) {
                short tag = in.readShort();
                byte level = in.readByte();
                String labelText = in.readUTF(), aliasText = in.readUTF();
                String[] values = new String[in.readByte()];
                for (int i = 0; i < values.length; i++)
                    values[i] = in.readUTF();
                short[] codes = new short[in.readByte()];
                for (int i = 0; i < codes.length; i++)
                    codes[i] = in.readShort();
                // The final short read is the descriptor's last argument, after the codes.
                show(new ResourceDescriptor(tag, level, labelText, aliasText, values, codes, in.readShort()).labels);
            } else
                return false;
        } catch (IOException e) {
            // a short message is dropped
        }
        // True also after a dropped short message, so the message is not offered to other readers.
        return true;
    }

    /**
     * A chosen option's answer comes under the type SpriteCache asks for a sheet with: a sheet's
     * answer is its id, then a length that the rest matches (the option's is a text).
     */
    static boolean isSheet(DataStream message) {
        DataInputStream in = message.openInput();
        try {
            // The mark covers the 2-byte id and the 4-byte length, so reset puts the stream back
            // and the check consumes nothing.
            in.mark(6);
            // A 10-byte message is a sheet when its length field holds 4, the bytes left after the
            // id and the length.
            boolean sheet = in.available() >= 6 && in.skipBytes(2) == 2 && in.readInt() == in.available();
            in.reset();
            return sheet;
        } catch (IOException e) {
            return false;
        }
    }

    /** Shows the lines in the message box, one a line; a line with no text (an option describe drops) is skipped. */
    private static void show(String[] lines) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
            if (lines[i] != null)
                text.append(text.length() > 0 ? "\n" : "").append(lines[i]);
        Lookup.showMessage(text.toString());
    }

    /** A chat line: from a player (its name first) or, with no name, from the server. */
    private static void chat(String name, String text) {
        if (name.length() == 0)
            Settings.chatRecord.append(text);
        else
            Settings.chatRecord.appendPair(name, text);
    }

    /**
     * The parts that character select and creation draw, from the scene tables just read: a base
     * record is a part (its level the SlotArray kind, each child one frame: the image id, then the
     * frame's x and y, frames in the order of their image ids); a table is one pose (a row a part:
     * the frame, x and y).
     */
    static void readParts() {
        Hashtable bases = SceneNode.bufferI.table;
        // Sized by the largest id, so ids index the array directly; gaps stay null, and an empty
        // table gives length 0.
        SlotArray[] parts = new SlotArray[maxKey(bases) + 1];
        for (Enumeration e = bases.keys(); e.hasMoreElements();) {
            Integer id = (Integer) e.nextElement();
            SceneNode node = (SceneNode) bases.get(id);
            SlotArray part = new SlotArray(node.level);
            Hashtable children = node.children.table;
            // A part with no slots takes no frames.
            for (Enumeration c = children.keys(); part.slots != null && c.hasMoreElements();) {
                Integer image = (Integer) c.nextElement();
                // Hashtable keys come in no set order, so a frame's slot is its rank among the
                // image ids.
                int index = rank(children, image.intValue());
                // Frames beyond the part's slot count are dropped.
                if (index < part.slots.length) {
                    Slot frame = new Slot();
                    frame.imageId = image.shortValue();
                    frame.offsetX = ((SceneNode) children.get(image)).offsetX;
                    frame.offsetY = ((SceneNode) children.get(image)).offsetY;
                    part.slots[index] = frame;
                }
            }
            parts[id.intValue()] = part;
        }
        Hashtable tables = SceneNode.bufferG.table;
        // As with the parts: pose ids index the array, and gaps stay null.
        int[][][] poses = new int[maxKey(tables) + 1][][];
        for (Enumeration e = tables.keys(); e.hasMoreElements();) {
            Integer id = (Integer) e.nextElement();
            poses[id.intValue()] = (int[][]) tables.get(id);
        }
        // Both are set only after both are built.
        Settings.parts = parts;
        Settings.partFrames = poses;
    }

    /** The place of a key among the table's keys in ascending order. */
    static int rank(Hashtable table, int key) {
        // Counts the keys below the given one, which need not be in the table: for keys 4, 9 and
        // 12, key 9 ranks 1 and key 10 ranks 2.
        int rank = 0;
        for (Enumeration e = table.keys(); e.hasMoreElements();)
            rank += ((Integer) e.nextElement()).intValue() < key ? 1 : 0;
        return rank;
    }

    static int maxKey(Hashtable table) {
        // Minus one for an empty table, so maxKey + 1 is a length of 0.
        int max = -1;
        for (Enumeration e = table.keys(); e.hasMoreElements();)
            max = Math.max(max, ((Integer) e.nextElement()).intValue());
        return max;
    }

    /** Each frame of the world screen: every sprite and map object moves on; now and then unused sheets and images go. */
    static void update() {
        // A copy, so an actor's update can add to or remove from Actor2.list without upsetting
        // this loop.
        Object[] actors = new Object[Actor2.list.size()];
        Actor2.list.copyInto(actors);
        for (int i = 0; i < actors.length; i++)
            ((Actor2) actors[i]).update();
        for (int i = 0; i < maps.size(); i++)
            ((SpriteMap) ((Object[]) maps.elementAt(i))[0]).updateFrame();
        // Eviction runs on frames 200, 400 and so on.
        if (++frames % EVICT_FRAMES == 0) {
            FieldGate.invokeEvictStaleImages();
            SpriteCache.evictStale();
        }
    }

    /** Draws the sprites and map objects where the camera looks, then the last chat lines at the bottom of the screen. */
    static void paint(ScaledGraphics g) {
        Object[] actors = new Object[Actor2.list.size()];
        Actor2.list.copyInto(actors);
        // The world draws in map coordinates shifted by the camera; the translate back below keeps
        // the chat fixed on screen.
        g.translate(-Settings.cameraX, -Settings.cameraY);
        for (int i = 0; i < actors.length; i++)
            ((Actor2) actors[i]).paint(g);
        for (int i = 0; i < maps.size(); i++) {
            Object[] map = (Object[]) maps.elementAt(i);
            GuardedAccessors.drawCells(map[0], g, ((int[]) map[1])[0], ((int[]) map[1])[1]);
        }
        g.translate(Settings.cameraX, Settings.cameraY);
        EntryList lines = Settings.chatRecord.buffer;
        BitmapFont font = GameUtils.getFont();
        // The last three lines, oldest on top: with a 10-pixel line height on a 320-pixel screen
        // they sit at y 284, 296 and 308. No font, no chat.
        for (int i = Math.max(0, lines.size() - CHAT_LINES); font != null && i < lines.size(); i++)
            font.drawString(g, (String) lines.elementAt(i), 2, Config.screenHeight - (lines.size() - i) * (font.getLineHeight() + 2), 0);
    }
}
