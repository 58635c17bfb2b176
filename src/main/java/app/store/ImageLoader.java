package app.store;

import javax.microedition.lcdui.Image;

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
    public static int timeout;
    public static int total;
}
