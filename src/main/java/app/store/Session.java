package app.store;

/** The single session and its state. */
public class Session {
    private static Session instance;

    public static boolean active;
    public static boolean disabled;
    public static int layerCount;
    public static int mode;
    public static boolean online;
    public static NamedVector queue = new NamedVector();
    public static int state;
    public static int trigger;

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
}
