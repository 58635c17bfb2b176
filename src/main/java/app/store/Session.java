package app.store;

import java.io.DataOutputStream;
import java.io.IOException;

/** The single session and its state. */
public class Session implements Runnable {
    /** Message types of the requests this session sends: the account form, a new character. */
    static final byte LOGIN = -120;
    static final byte CREATE = -121;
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

    public void sendRequest(String text) {
        queue.addElement(text);
    }

    public boolean handle(String text) {
        if (!isReady() || text == null) {
            return false;
        }
        queue.addElement(text);
        return true;
    }

    public void putName(String name) {
        target = name;
    }

    /** The log-in / register request: the account name, the password and the extra field. */
    public void send(String name, String password, String extra) {
        DataStream message = new DataStream(LOGIN);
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

    /** Connects to the chosen server unless a socket is open or being opened. */
    void connect() {
        SocketClient client = SocketClient.getInstance();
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
}
