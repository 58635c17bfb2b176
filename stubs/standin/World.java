// The game-server stand-in's world, for tests and local runs only: after the enter answer it sends
// the world's data computed from the character's name (the map's title and weather, a notice, the
// NPCs placed round the player's start with their parts, icon and animation, the skills with their
// icons); it answers talking to an NPC with that NPC's options and logs the option chosen on the
// client's strip (the strip's type 1), answering with a text, and at the Trader with an item
// (ITEM), at the Elder with a quest (QUEST); a top-up request is answered with the SMS text and
// short code for the character. It prints each message it receives on stdout.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import app.store.Session;

final class World {
    /** The option strip's message type (Playfield's own). */
    static final byte CHOICE = 1;
    private static final String[] NPC_NAMES = {"Guard", "Trader", "Elder"};
    /** The part images (ids 0 to IMAGES - 1) that Assets sends before log-in, which icons and animations reuse. */
    private static final int IMAGES = 8;
    private static final Map<GameServer.Link, String> entered = new WeakHashMap<>();
    /** The NPC each link talked to last: a choice at the Trader is answered with an item too, one at the Elder with a quest. */
    private static final Map<GameServer.Link, Integer> talked = new WeakHashMap<>();

    private World() {
    }

    /** Answers talking to an NPC and a chosen option; on enter only keeps the character's name (false). */
    static boolean answer(GameServer.Link link, byte type, DataInputStream in, DataOutputStream out) throws IOException {
        if (type == Session.ENTER) {
            in.mark(Integer.MAX_VALUE);
            entered.put(link, in.readUTF());
            in.reset();
            return false;
        }
        if (type == Session.TALK) {
            int id = in.readInt();
            String npc = NPC_NAMES[id % NPC_NAMES.length];
            talked.put(link, id % NPC_NAMES.length);
            System.out.println("game server: got talk to NPC " + id + " (" + npc + ")");
            out.writeInt(id);
            out.writeByte(id + 2);
            for (int i = 0; i < id + 2; i++)
                out.writeUTF(npc + " option " + (i + 1));
            return true;
        }
        if (type == Session.TOP_UP) {
            // the text names the character to credit; the short code follows from its name
            String name = entered.get(link);
            System.out.println("game server: got top-up for '" + name + "'");
            out.writeUTF("TOPUP " + name);
            out.writeShort(8700 + Math.abs(String.valueOf(name).hashCode()) % 100);
            return true;
        }
        if (type == CHOICE) {
            String name = in.available() > 4 + 1 ? in.readUTF() : "";
            int option = in.readInt();
            byte mode = in.readByte();
            System.out.println("game server: got option " + option + " (mode " + mode + ") from '" + name + "'");
            out.writeUTF("You chose option " + (option + 1) + ".");
            Integer npc = talked.get(link);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream sent = new DataOutputStream(bytes);
            if (npc != null && npc == 1) {
                int[][] item = item(option);
                sent.writeByte(item.length);
                for (int[] pair : item) {
                    sent.writeByte(pair[0]);
                    sent.writeInt(pair[1]);
                }
                link.write(Session.ITEM, take(bytes));
                System.out.println("game server: sent an item of " + item.length + " options");
            } else if (npc != null && npc == 2) {
                sent.writeShort(100 + option);
                sent.writeByte(1 + option);
                sent.writeUTF(quest(option));
                sent.writeUTF("Herbs " + (option + 2));
                sent.writeByte(1);
                sent.writeUTF("herb");
                sent.writeByte(1);
                sent.writeShort(option);
                sent.writeShort(option + 2);
                link.write(Session.QUEST, take(bytes));
                System.out.println("game server: sent quest " + (100 + option));
            }
            return true;
        }
        return false;
    }

    /** After the enter answer: the world's data for the character that entered, as computed for its map. */
    static void after(GameServer.Link link, byte type) throws IOException {
        String name = entered.get(link);
        if (type != Session.ENTER || name == null)
            return;
        // the same map size and start as the enter answer's
        int columns = GameServer.columns(name), rows = GameServer.rows(name);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("Field of " + name);
        out.writeByte(1 + name.length() % 9);
        out.writeByte(name.length() % 4);
        out.writeByte(8 + name.length());
        link.write(Session.TITLE, take(bytes));
        out.writeUTF("Welcome, " + name + ". Talk to the NPCs next to you.");
        out.writeShort(40);
        link.write(Session.NOTICE, take(bytes));
        out.writeByte(NPC_NAMES.length);
        for (int i = 0; i < NPC_NAMES.length; i++) {
            out.writeInt(i);
            out.writeUTF(NPC_NAMES[i]);
            out.writeShort(columns / 2 + i - 1);
            out.writeShort(rows / 2 - 1 + (i % 2) * 2);
            // its look: a code for a body of parts, head, body and legs among Assets' parts, an icon
            // among the part images the client has already, a facing; then a two-frame animation
            out.writeByte(0);
            out.writeShort(i);
            out.writeShort(i + 1);
            out.writeShort(i + 2);
            out.writeShort(i % IMAGES);
            out.writeByte(i % 2);
            out.writeByte(2);
            for (int f = 0; f < 2; f++) {
                out.writeShort((i + f) % IMAGES);
                out.writeShort(-f);
            }
        }
        link.write(Session.NPCS, take(bytes));
        int skills = 4;
        out.writeByte(skills);
        for (int i = 0; i < skills; i++) {
            out.writeShort(i);
            out.writeInt(1000 * (i + 1 + name.length() % 3));
            out.writeShort((IMAGES - 1 - i) % IMAGES);
        }
        link.write(Session.SKILLS, take(bytes));
        System.out.println("game server: sent the world of '" + name + "': title, notice, " + NPC_NAMES.length + " NPCs, " + skills + " skills");
    }

    /** The Trader's item for the option chosen: two options of Assets' option table (index, operand), growing with the option. */
    static int[][] item(int option) {
        int options = Assets.OPTIONS.length;
        return new int[][] {{option % options, 25 * (option + 1)}, {(option + 1) % options, 1200 + option}};
    }

    /** The Elder's quest text for the option chosen. */
    static String quest(int option) {
        return "Bring " + (option + 2) + " herbs from the field to the Elder before night falls, then talk to him again.";
    }

    private static byte[] take(ByteArrayOutputStream bytes) {
        byte[] taken = bytes.toByteArray();
        bytes.reset();
        return taken;
    }
}
