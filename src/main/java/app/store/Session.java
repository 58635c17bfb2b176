package app.store;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.data.Lookup;

/** The single session and its state. */
public class Session implements Runnable, Writer {
    /**
     * The message types the first commit does not name, each picked once here (the game-server
     * stand-in uses these same constants): log in, a new character, register, forgot password,
     * enter the world with a character. The server answers each request with a message of the
     * same type. After the enter answer the server sends the world's data: the map's title, a
     * notice, the NPCs, the skills; talking to an NPC (TALK) is answered with its options, and the
     * option chosen on the strip goes out as the strip's own type (Playfield, 1).
     */
    public static final byte LOGIN = -120;
    public static final byte CREATE = -121;
    public static final byte REGISTER = -122;
    public static final byte FORGOT = -123;
    public static final byte ENTER = -124;
    /**
     * The world's data (WorldData takes them): a sprite's sheet, its image and a SpriteMap's bytes,
     * each asked for with its id and answered under the same type (the sheet's and the image's are
     * the types SpriteCache asks with, its constants 2 and 1); then what the server sends
     * unasked: a chat line, the option table, the scene tables, an image of the image cache and a
     * sprite to show.
     */
    public static final byte SHEET_MESSAGE = (byte) SpriteCache.getConstants()[2];
    public static final byte IMAGE_MESSAGE = (byte) SpriteCache.getConstants()[1];
    public static final byte MAP_MESSAGE = -103;
    public static final byte CHAT = -104;
    public static final byte OPTIONS = -105;
    public static final byte SCENE = -106;
    public static final byte PICTURE = -107;
    public static final byte SPRITE = -108;
    public static final byte ITEM = -109; // an item's options: a count, then an option index (byte) and its operand (int) each
    public static final byte QUEST = -110; // a quest: the ResourceDescriptor's fields in its constructor's order, arrays count-first
    public static final byte EFFECT = -111; // an effect (Sprite.spawn): template id (short), x and y (ints), repeats (short)
    public static final byte FLY = -112; // a sprite flying to the player (Sprite2.spawnWithOwner): x, y (ints), active, scale, style (short), tick (int), kind (byte)
    /** A map object to show (unasked): its SpriteMap id, x and y in the world, start time, cell, looping. */
    public static final byte MAP_OBJECT = -114;
    public static final byte TITLE = -125;
    public static final byte NOTICE = -126;
    public static final byte NPCS = -127;
    public static final byte SKILLS = -128;
    public static final byte TALK = -119;
    /**
     * The SMS top-up (the world menu's top-up asks with an empty message): the server answers with
     * the text to send and the short code to send it to (a short), which StringCodec.launchWithArgs
     * sends.
     */
    public static final byte TOP_UP = -118;
    private static final long WAIT_MILLIS = 50;

    private static Session instance;

    public static boolean active;
    public static boolean disabled;
    public static int layerCount;
    public static int mode;
    public static boolean online;
    public static NamedVector queue = new NamedVector();
    public static int state;
    public static int trigger;

    /** The chosen character's name; sent along with the player's requests. */
    public String target;
    private final NamedVector outbox = new NamedVector();

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public static boolean isReady() {
        return active && online && !disabled;
    }

    public static void reset() {
        active = false;
        online = false;
        state = 0;
        trigger = 0;
        queue.removeAllElements();
    }

    public void prepare() {
        queue.removeAllElements();
        active = true;
    }

    /** The forgot-password request (200421): the text typed in the one-line input. */
    public void sendRequest(String text) {
        submitText(FORGOT, text);
    }

    public boolean handle(String text) {
        if (!isReady() || text == null) {
            return false;
        }
        queue.addElement(text);
        return true;
    }

    /** Enter (character select 1000): keeps the chosen character's name and sends it. */
    public void putName(String name) {
        target = name;
        submitText(ENTER, name);
    }

    /** Sends a request of one text. */
    private void submitText(byte type, String text) {
        DataStream message = new DataStream(type);
        try {
            message.openOutput().writeUTF(text);
        } catch (IOException e) {
            return;
        }
        submit(message);
    }

    /**
     * The log-in request, or the register request when the form that sends it is in register
     * mode (paused, all four fields shown): the account name, the password and the extra field.
     */
    public void write(String name, String password, String extra) {
        boolean register = GameScreen5.getPaused(GameScreen5.getInstance());
        DataStream message = new DataStream(register ? REGISTER : LOGIN);
        try {
            DataOutputStream out = message.openOutput();
            out.writeUTF(name);
            out.writeUTF(password);
            out.writeUTF(extra);
        } catch (IOException e) {
            return;
        }
        submit(message);
    }

    /**
     * Connects to the chosen server if needed and keeps the message until the link is keyed (the
     * server's answer to the first frame), so it goes out after that frame and masked like the rest.
     */
    void submit(DataStream message) {
        connect();
        synchronized (outbox) {
            outbox.addElement(message);
        }
        new Thread(this).start();
    }

    /**
     * Connects to the chosen server unless a socket is open or being opened. The client gets a
     * listener first, so every request path keeps the answers and hears of a failed connect.
     */
    void connect() {
        SocketClient client = SocketClient.getInstance();
        if (client.listener == null) {
            client.setListener(new ImageDecoder());
        }
        ConnectionInfo entry = nso_GameMidlet.selectedEntry;
        if (entry != null && client.sc == null
                && (client.connectThread == null || !client.connectThread.isAlive())) {
            client.connect(entry.tensv2, entry.port & 0xFFFF);
        }
    }

    /**
     * Waits for the key, then posts the kept messages, oldest first; past the connect timeout they
     * are dropped (the client's listener reports the failure).
     */
    public void run() {
        SocketClient client = SocketClient.getInstance();
        for (long waited = 0; client.buffer == null; waited += WAIT_MILLIS) {
            if (waited >= ImageLoader.timeout) {
                synchronized (outbox) {
                    outbox.removeAllElements();
                }
                return;
            }
            try {
                Thread.sleep(WAIT_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (outbox) {
            if (SocketClient.getSession(client) == null) {
                SocketClient.setSession(client, new NamedVector());
            }
            while (!outbox.isEmpty()) {
                client.postMessage((DataStream) outbox.elementAt(0));
                outbox.removeElementAt(0);
            }
        }
    }

    /**
     * Takes the server's answer to a log-in, register, forgot-password, create or enter request,
     * on the frame loop; any other message is not one of these answers (false). The enter answer
     * is the map of the world screen. The others start with a status byte: a good log-in or create
     * answer (0) is the character list, read by character select in the order of its per-slot
     * fields; a refused create shows the server's text over creation; every other answer ends the
     * wait and shows the server's text.
     */
    boolean answer(DataStream message) {
        if (WorldScreen.answer(message))
            return true;
        byte type = message.type;
        if (WorldData.take(message))
            return true;
        if (type != LOGIN && type != REGISTER && type != FORGOT && type != CREATE && type != ENTER && type != TOP_UP) {
            return false;
        }
        DataInputStream in = message.openInput();
        try {
            if (type == TOP_UP) {
                StringCodec.launchWithArgs(in.readUTF(), in.readShort());
                return true;
            }
            if (type == ENTER) {
                WorldScreen.load(message);
                return true;
            }
            if (in.readByte() == 0 && (type == LOGIN || type == CREATE)) {
                online = true;
                GameScreen.showList(message);
                return true;
            }
            if (type != CREATE) {
                backToForm();
            }
            Lookup.showMessage(in.readUTF());
        } catch (IOException e) {
            backToForm();
        }
        return true;
    }

    /**
     * The wait ends with the form back, to try again: the connect failed, the link was lost, or an
     * answer other than a good log-in came. Requests still kept for the link are dropped.
     */
    static void backToForm() {
        online = false;
        synchronized (getInstance().outbox) {
            getInstance().outbox.removeAllElements();
        }
        if (ScreenManager.current == Settings.loadingScreen) {
            ScreenManager.show(GameScreen5.getInstance());
        }
    }
}
