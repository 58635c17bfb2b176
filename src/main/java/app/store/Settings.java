/*
 * Holds the game's shared static state and, per instance, a Hashtable of values keyed by String or
 * Integer. put and set change the table and mark the instance dirty. save writes its
 * String-to-String pairs into the record store named keyName, as a count followed by UTF key and
 * value pairs, and reload reads that format back, merging it into the table. flush and close save
 * only when dirty. Static helpers grow valueTable on demand, look up Actors in entries and write
 * one record store per text.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.Gate;

/** The game's settings and shared state; an instance holds named values saved under its key name. */
public class Settings {
    public static int accumulate;
    public static Gate activeGate;
    public static NamedVector activeItems = new NamedVector();
    public static NamedVector additions;
    public static Attachment adjust;
    public static Attachment[] attachments;
    public static BaseScreen backScreen;
    public static Image background;
    public static Image bannerImage;
    public static int barTop;
    public static boolean blocked;
    public static int bonus;
    public static int bufferSize;
    public Callback callback;
    public static int cameraY;
    public int capacity;
    public static Catalog catalog;
    public static TextRecord chatRecord = new TextRecord();
    public static Changeable closeListener;
    public static int[] codes;
    public static int[] colors;
    public static int count;
    public static boolean crystalEnabled;
    public static Settings current;
    public static int currentSlot;
    public static int cursor;
    public static boolean debug;
    public static Attachment[] defaultAttachments;
    public static int defaultLength;
    public static byte defaultStyle;
    public static Attachment[] defaults;
    public static int difficulty;
    public boolean dirty;
    public static boolean enabled;
    public static NamedVector entries;
    public static Attachment[] extras;
    public static String[] fieldNames;
    public static int fixedSize;
    /** The panels' and rows' fill and the selected row's: the first colours of PanelRenderer's table (0 and 3). */
    public static int frameColor = 0x642200;
    public static int frameTime;
    public static boolean fullscreen;
    public static BaseScreen gameScreen = new WorldScreen();
    public static BeatGrid grid;
    public static EntryList groupList;
    public static boolean header;
    public static int height;
    public static int highlightColor = 0xE84F00;
    public static int[] histogram;
    public static NamedVector history;
    public static Image icon;
    public int index;
    public static int[] indexTable;
    public static Settings instance;
    public static ItemSlot2[] itemSlots;
    public static Attachment[] items;
    public static int[] keyMap;
    public String keyName;
    public static int lastHeight;
    public long lastSave;
    public static LayerGroup[] layerGroups;
    public int level;
    public static short[] levelLimits;
    public static int[] levels;
    public static int limit;
    /** The wait screen shown while a request is on its way to the game server. */
    public static BaseScreen loadingScreen = new BaseScreen() {
        public void render(ScaledGraphics g) {
            drawBackground(g);
        }
    };
    public static boolean locked;
    public static int margin;
    public static int maxCount;
    public static int maxGold;
    public static int maxValue;
    public static boolean musicOn;
    public static Attachment[] newAttachments;
    public static int offset;
    public static int offsetX;
    public static int offsetY;
    public int page;
    public static SlotArray[] parts;
    public static NamedVector pending = new NamedVector();
    public static Attachment[] pendingAttachments;
    public static Attachment[] pendingItems;
    public static BaseScreen pendingScreen;
    public static Actor player;
    public static Screen popup;
    public static String profile;
    public static EntryList profileList;
    public static byte quality;
    public static Attachment[] queue;
    public static int rate;
    public int[] scoreTable;
    public static int screenHeight;
    public static int scrollOffset;
    public static int scrollX;
    public int selectedIndex;
    public static NamedVector selection;
    public static String sessionId;
    public static boolean shown;
    public static Attachment[] slots;
    public static int speed;
    public static int theme;
    public static NamedVector tiles;
    public static long[] timestamps;
    public static int value;
    public static int[] valueTable;
    public static int[] values;
    public int version;
    public static boolean vibrate;
    public static int volume;
    public static int counter;
    public static int flag;
    public static int mode;
    public static int stateCode;
    /**
     * Keys are Strings from put(String, String) or Integers from set; save writes only String keys
     * with String values.
     */
    private final Hashtable store = new Hashtable();
    public static int cameraX;
    public static int currentIndex;
    public static int currentKey;
    public static int elapsed;
    public static int itemCount;
    public static boolean marking;
    /**
     * Bubbles the frame loop updates and draws each frame; there every element is cast to Actor2.
     */
    public static NamedVector menus = new NamedVector();
    public static int padding;
    public static int previousState;
    public static int textColor;
    public static int timer;
    public static boolean flagA;
    public static int[][][] partFrames;
    public static Actor noEffect;
    public static NamedVector notes;
    public static NamedVector effects = new NamedVector();

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static byte getMode() {
        return (byte) mode;
    }

    public static void setValue(int key, int value) {
        // Grows to exactly key + 1: a table of length 3 and key 5 give length 6, with slots 0 to 2
        // copied and 3 to 4 left 0. key must not be negative.
        if (valueTable == null || key >= valueTable.length) {
            int[] grown = new int[key + 1];
            if (valueTable != null)
                System.arraycopy(valueTable, 0, grown, 0, valueTable.length);
            valueTable = grown;
        }
        valueTable[key] = value;
    }

    /** Sizes the play area: its width in columns of the session and its height. */
    public static void setup(int width, int height) {
        fixedSize = width;
        Settings.height = height;
    }

    public static Actor find(int index) {
        // Null for no list, an index out of range, or an element that is not an Actor.
        if (entries == null || index < 0 || index >= entries.size())
            return null;
        Object o = entries.elementAt(index);
        return o instanceof Actor ? (Actor) o : null;
    }

    public static void clearState() {
        popup = null;
        // Drops the popup, the dialog overlay slot and the screen waiting to be shown, without
        // calling any onDestroy.
        ImageLoader.dialog = null;
        pendingScreen = null;
        if (pending != null)
            pending.removeAllElements();
    }

    public static void flush() {
        // Does nothing without an instance or unsaved changes.
        if (instance != null && instance.dirty)
            instance.save();
    }

    public static void putPair(String key, String value) {
        // A lazily created instance has no keyName, so its values are not saved until one is set.
        if (instance == null)
            instance = new Settings();
        instance.put(key, value);
    }

    public static String readText(byte[] data, String charset) {
        try {
            // A null charset uses the platform default; an unsupported one falls back to it
            // instead of failing.
            return charset == null ? new String(data) : new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    /** Saves each value in its own record store, named by the prefix and its place. */
    public static void saveCells(String prefix, String a, String b, String c, String d, String e, String f, String g) {
        String[] cells = {a, b, c, d, e, f, g};
        // With prefix "p" the stores are p0 to p6; null is written as an empty string, so the two
        // read back alike.
        for (int i = 0; i < cells.length; i++)
            RecordStoreHelper.writeString(prefix + i, cells[i] == null ? "" : cells[i]);
    }

    public void put(String key, String value) {
        if (key == null)
            return;
        // A null value removes the key; dirty is set even when nothing changed.
        if (value == null)
            store.remove(key);
        else
            store.put(key, value);
        dirty = true;
    }

    public void put(int key, Object value) {
        set(key, value);
    }

    public void set(int key, Object value) {
        // The int is boxed and equal Integers hit the same entry, so set(3, x) replaces an earlier
        // set(3, y).
        if (value == null)
            store.remove(new Integer(key));
        else
            store.put(new Integer(key), value);
        dirty = true;
    }

    public void apply(String name, String label, boolean on) {
        put(name, label);
        // enabled is static, so this changes it for every instance, just as setEnabled does.
        enabled = on;
    }

    public void setMode(int mode) {
        // mode is static and not in the table, so save does not write it; dirty only makes the
        // next flush resave the table.
        Settings.mode = mode;
        dirty = true;
    }

    public void resetAll() {
        store.clear();
        // The static mode is cleared too, for every instance.
        mode = 0;
        level = 0;
        selectedIndex = 0;
        dirty = true;
    }

    public void clearBuffer() {
        scoreTable = null;
        index = 0;
    }

    public void play(Note note, boolean restart, boolean loud) {
        if (note == null)
            return;
        // A playing note keeps its start time unless restart is asked; a stopped one always
        // restarts.
        if (restart || !note.playing)
            note.startTime = System.currentTimeMillis();
        // loud plays the note even with music off.
        note.playing = musicOn || loud;
    }

    public void refreshView() {
        // Does nothing before ScreenManager.setup has set the canvas.
        if (ScreenManager.canvas != null)
            ScreenManager.canvas.repaint();
    }

    public void stopTimer() {
        lastSave = 0;
    }

    /** Writes the named text values to the record store named keyName. */
    public void save() {
        if (keyName == null)
            return;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Keys are collected first because the count must be written before the pairs.
            Vector keys = new Vector();
            for (Enumeration e = store.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                // Integer keys and non-String values are skipped, and so are lost across a save
                // and reload.
                if (k instanceof String && store.get(k) instanceof String)
                    keys.addElement(k);
            }
            out.writeInt(keys.size());
            for (int i = 0; i < keys.size(); i++) {
                out.writeUTF((String) keys.elementAt(i));
                out.writeUTF((String) store.get(keys.elementAt(i)));
            }
            RecordStoreHelper.writeBytes(keyName, bytes.toByteArray());
            // dirty clears and lastSave records the time only after the bytes are handed to the
            // record store.
            dirty = false;
            lastSave = System.currentTimeMillis();
        } catch (IOException e) {
            // On failure the instance stays dirty, so the next flush or close tries again.
            dirty = true;
        }
    }

    public void reload() {
        if (keyName == null)
            return;
        byte[] data = RecordStoreHelper.readBytes(keyName);
        if (data == null)
            return;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // Loaded pairs overwrite keys already in the table and keep the rest; a count of zero
            // or less reads nothing.
            for (int n = in.readInt(); n > 0; n--)
                store.put(in.readUTF(), in.readUTF());
            dirty = false;
        } catch (IOException e) {
            // Pairs read before an IOException stay in the table; dirty makes the next flush
            // rewrite the store.
            dirty = true;
        }
    }

    public void close() {
        if (dirty)
            save();
        // shown is static and is cleared even if the save fails.
        shown = false;
    }
}
