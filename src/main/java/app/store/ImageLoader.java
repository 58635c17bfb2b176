/*
 * Static engine state and an image cache keyed by resource path. load(String) answers from the
 * cache or creates the image from resources, counting attempts and successes. Indexed loads grow
 * images as needed and update count, progress and loaded. The callback variants pick done or
 * failed by the result, and start writes a typed request to the socket client.
 */
package app.store;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The engine's shared state (overlays, ticker, loading flags) and the image loader: images are
 * read from the resources and cached by path.
 */
public class ImageLoader {
    public static boolean abs;
    public static BasePanel activePanel;
    public static SpriteSheet assets;
    public static String baseName;
    public static String basePath;
    public static BaseScreen baseScreen;
    public static boolean busy;
    public static int cacheSize;
    public static int count;
    public static Screen dialog;
    public static boolean done;
    public static boolean enabled;
    public static boolean extraFlag;
    public static boolean failed;
    public static Image fieldImage;
    public static Image flashImage;
    public static boolean idle;
    public static Image image;
    public static Image[] images;
    public static ImageLoader instance;
    public static int loadCount;
    public static LoadTask loadTask;
    public static boolean loaded;
    public static int loadedCount;
    public static boolean loading;
    public static int offset;
    public static Options options;
    public static Screen owner;
    public static SpriteSheet palette;
    public static String path;
    public static boolean pending;
    public static Image pendingImage;
    public static Object pendingRequest;
    public static Playfield playfield;
    public static int progress;
    public static boolean ready;
    public static int retryCount;
    public static GameScreen4 screen;
    public static boolean soundOn;
    public static Ticker ticker;
    public static int timeout = 15000;
    public static int total;
    /**
     * Bounded by cacheSize only when that is positive.
     */
    private static final Hashtable cache = new Hashtable();

    public static ImageLoader getInstance() {
        return instance;
    }

    public static Image load(String path) {
        if (path == null)
            return null;
        // A cache hit leaves loadCount, loadedCount and image untouched.
        Image img = (Image) cache.get(path);
        if (img != null)
            return img;
        // loadCount counts every attempt, failures included; loadedCount below counts only
        // successes.
        loadCount++;
        try {
            img = Image.createImage(path);
        } catch (IOException e) {
            failed = true;
            retryCount++;
            return null;
        }
        // With cacheSize 0 or less the cache is unbounded; once full, a new image is returned but
        // not kept, so later calls load it again and keyed sees no match.
        if (cacheSize <= 0 || cache.size() < cacheSize)
            cache.put(path, img);
        loadedCount++;
        image = img;
        return img;
    }

    public static void load(String path, Callback done) {
        load(path, done, null);
    }

    /** Loads the image, then runs done if it loaded and failed if not. */
    public static void load(String path, Callback done, Callback failed) {
        // With no failed callback a failed load runs nothing.
        Callback next = load(path) != null ? done : failed;
        if (next != null)
            next.run();
    }

    /** Loads the image numbered index under basePath into images[index]. */
    public static void load(int index) {
        if (basePath == null || index < 0)
            return;
        // The array grows to exactly index + 1, copying old entries: length 3 and index 5 give
        // length 6, with slots 3 and 4 null.
        if (images == null || index >= images.length) {
            Image[] grown = new Image[index + 1];
            if (images != null)
                System.arraycopy(images, 0, grown, 0, images.length);
            images = grown;
        }
        images[index] = load(basePath + index);
        count = images.length;
        // Progress is a percentage of total: 3 loaded of 12 gives 25, and a total of 0 gives 0.
        // loadedCount counts every successful path since begin, not only indexed ones.
        progress = total > 0 ? loadedCount * 100 / total : 0;
        loaded = isLoaded(0, images.length);
    }

    public static boolean isLoaded(int first, int n) {
        // The range must lie inside the array; n of 0 with a valid first gives true.
        if (images == null || first < 0 || first + n > images.length)
            return false;
        for (int i = first; i < first + n; i++) {
            if (images[i] == null)
                return false;
        }
        return true;
    }

    /** Whether images[index] holds the image loaded for number key. */
    public static boolean keyed(int index, int key) {
        // Compares by identity with the image cached under basePath plus key, so it is false once
        // the cache is cleared or when that image was never cached.
        return isLoaded(index, 1) && basePath != null && images[index] == cache.get(basePath + key);
    }

    public static void draw(int index, int x, ScaledGraphics g, boolean visible) {
        if (visible && isLoaded(index, 1))
            g.drawImage2(images[index], x, offset, Graphics.TOP | Graphics.LEFT);
    }

    public static void begin() {
        loading = true;
        loaded = false;
        done = false;
        progress = 0;
        loadedCount = 0;
    }

    /**
     * Counters and flags other than loaded and count stay as they were; reload follows with begin
     * to reset them.
     */
    public static void clear() {
        cache.clear();
        images = null;
        loaded = false;
        count = 0;
    }

    public static void reload() {
        clear();
        begin();
    }

    /** Drops the pending loads and every overlay. */
    public static void resetState() {
        pendingImage = null;
        pendingRequest = null;
        busy = false;
        ScreenManager.close(ScreenManager.activeCanvas);
        ScreenManager.close(owner);
        ScreenManager.close(dialog);
        ScreenManager.close(activePanel);
    }

    /** Asks the server for the bytes of sprite id; SpriteMap.store keeps the answer. */
    public void request(short id) {
        SocketClient.getInstance().sendRequest(Session.MAP_MESSAGE, id);
    }

    public static void beginLoading() {
        begin();
    }

    /** Sends the server a request of the given type about the target, with the data. */
    public void start(byte type, Object target, Object data) {
        SocketClient client = SocketClient.getInstance();
        if (client == null)
            return;
        DataStream message = new DataStream(type);
        // Target is written before data; an IOException drops the message without sending it.
        try {
            write(message.openOutput(), target);
            write(message.openOutput(), data);
        } catch (IOException e) {
            return;
        }
        client.send(message);
    }

    /**
     * Strings go as UTF, Integers as 4 bytes and Bytes as 1; arrays are flattened in order, and
     * any other value, null included, writes nothing.
     */
    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value instanceof String)
            out.writeUTF((String) value);
        else if (value instanceof Integer)
            out.writeInt(((Integer) value).intValue());
        else if (value instanceof Byte)
            out.writeByte(((Byte) value).byteValue());
        else if (value instanceof Object[])
            for (int i = 0; i < ((Object[]) value).length; i++)
                write(out, ((Object[]) value)[i]);
    }
}
