/*
 * Gives other game code typed access to fields and methods of many classes, taking plain Object
 * arguments and casting them inside. Most methods first ask one guard method
 * (GuardedAccessor.probe, CompareUtil.level, FieldGate.check, ValueGate.mode, GameUtils.value,
 * Gate.gate or this class's guardKey) and test the sign of its result with <, <=, >= or >. If the
 * test passes, the method casts its arguments and reads or calls. If not, it returns null, 0 or
 * false, or does nothing. decodeShortsWith and decodeString turn short arrays and hex text back
 * into strings. decodeString gets its random key digits through randomValue and its marker entries
 * through getShortData, so both depend on guardKey.
 */
package app.data;

import app.store.Actor;
import app.store.Actor2;
import app.store.Attachment;
import app.store.BaseScreen;
import app.store.BaseTask;
import app.store.BeatCursor;
import app.store.BeatGrid;
import app.store.BeatNote;
import app.store.BitmapFont;
import app.store.Block2;
import app.store.Bounds2;
import app.store.BoundsHolder;
import app.store.Bundle;
import app.store.CacheEntry;
import app.store.Callback;
import app.store.Cell;
import app.store.Cell3;
import app.store.CellInfo;
import app.store.Changeable;
import app.store.Clock;
import app.store.Codec;
import app.store.Config;
import app.store.DataStream;
import app.store.Dispatcher;
import app.store.Formatter;
import app.store.Frame;
import app.store.Frame2;
import app.store.Game1;
import app.store.GameFont;
import app.store.GameScreen2;
import app.store.GameScreen3;
import app.store.GameScreen4;
import app.store.GameScreen5;
import app.store.GameStrings;
import app.store.Handle;
import app.store.Holder;
import app.store.HudOverlay;
import app.store.ImageCache;
import app.store.ImageDecoder;
import app.store.ImageLoader;
import app.store.ItemSlot;
import app.store.ItemSlot2;
import app.store.LabeledValue;
import app.store.Layout;
import app.store.LockHelper;
import app.store.Marker;
import app.store.MenuPanel;
import app.store.Mover;
import app.store.Named;
import app.store.NamedVector;
import app.store.Note;
import app.store.Packet;
import app.store.PanelRenderer;
import app.store.Pool;
import app.store.PropertyMap;
import app.store.Registry;
import app.store.ScaledGraphics;
import app.store.ScanTask;
import app.store.SceneController;
import app.store.SceneLayer;
import app.store.SceneNode;
import app.store.ScreenManager;
import app.store.Session;
import app.store.Settings;
import app.store.SettingsScreen;
import app.store.Sheet;
import app.store.Slot;
import app.store.SocketClient;
import app.store.Sprite;
import app.store.Sprite3;
import app.store.Sprite4;
import app.store.Sprite5;
import app.store.SpriteCache;
import app.store.SpriteMap;
import app.store.SpriteSheet;
import app.store.StringCodec;
import app.store.SyncTable;
import app.store.Tally;
import app.store.TextFont;
import app.store.TextLabel;
import app.store.TextRecord;
import app.store.ThreadLauncher;
import app.store.Track;
import app.store.Tracker;
import app.store.Writer;
import app.store.nso_GameMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import data.TextSource;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.GuardedAccessor;

/**
 * Static accessors that read fields and call methods of other classes behind guard checks.
 */
public class GuardedAccessors {

    /**
     * Two entries that decodeString reads, one at a time, through getShortData: offset 0 for the
     * first marker and offset 1 for the fallback marker, each with length 1 and its own XOR key.
     */
    private static final short[] shortData = {0x0426, 0x044A};
    public static boolean enabled = true;

    /**
     * Strict test: a probe result of exactly 0 fails and yields 0, not the count. A null cell
     * throws only when the probe is negative, because the cast and field read sit inside the taken
     * branch.
     */
    public static int getCellCount(Object cell) {
        return GuardedAccessor.probe() < 0 ? ((Cell) cell).count : 0;
    }

    /**
     * Passes when the level is 0 or negative. The same Sprite3 frameIndex field is read by
     * frameOf, which uses guardKey() < 0 instead, so the two can disagree when the two guards
     * differ.
     */
    public static int getFrameIndex(Object frame) {
        return CompareUtil.level() <= 0 ? ((Sprite3) frame).frameIndex : 0;
    }

    /**
     * FieldGate.check passes on zero or positive values, which is the opposite sign to most guards
     * here. Callers get null otherwise and must not treat null as a real path.
     */
    public static String getLoaderPath() {
        return FieldGate.check() >= 0 ? ImageLoader.path : null;
    }

    /**
     * Strict negative level is required; a level of 0 returns 0, which callers cannot tell apart
     * from a real score of 0.
     */
    public static int getTrackScore(Object track) {
        return CompareUtil.level() < 0 ? ((Track) track).score : 0;
    }

    /**
     * Returns the shared static string itself. Null means the ValueGate mode was positive, not
     * that the group is empty.
     */
    public static String getLockGroup() {
        return ValueGate.mode() <= 0 ? GameStrings.lockGroup : null;
    }

    /**
     * Argument order is x, y, frame, flags, alpha, then graphics. drawFrame further down passes
     * frame first to the same Sprite4.draw, so the meaning of each position depends on the
     * caller's choice of wrapper. When the probe is positive nothing is drawn and nothing is
     * reported.
     */
    public static void drawSprite(Object sprite, int x, int y, int frame, int flags, int alpha, Object graphics) {
        if (GuardedAccessor.probe() <= 0) {
            ((Sprite4) sprite).draw(x, y, frame, flags, alpha, (ScaledGraphics) graphics);
        }
    }

    public static String getPlayTimeWarn() {
        return GameUtils.value() < 0 ? GameStrings.playTimeWarn : null;
    }

    /**
     * The index goes unchanged to Settings.find. Whatever find returns for an unknown index is
     * passed through, and a positive ValueGate mode gives null no matter what the index is.
     */
    public static Actor getSettingsEntry(int index) {
        return ValueGate.mode() <= 0 ? Settings.find(index) : null;
    }

    /**
     * Uses this class's own guardKey with a non-strict test, so a key of exactly 0 still asks
     * Session.isReady().
     */
    public static boolean isReady() {
        return guardKey() <= 0 ? Session.isReady() : false;
    }

    /**
     * The x and y pair goes straight to Config.matches. A positive GameUtils value forces false,
     * which reads the same as a real mismatch.
     */
    public static boolean matchesConfig(int x, int y) {
        return GameUtils.value() <= 0 ? Config.matches(x, y) : false;
    }

    /**
     * Returns the actor's own records object, not a copy, so changes made by the caller show up in
     * the actor.
     */
    public static NamedVector getRecord(Object actor) {
        return Gate.gate() <= 0 ? ((Actor) actor).records : null;
    }

    /**
     * Strict negative gate. A zero value returns false without calling isValid, so a null
     * attachment causes no exception in that case.
     */
    public static boolean isValidAttachment(Object attachment) {
        return GameUtils.value() < 0 ? ((Attachment) attachment).isValid() : false;
    }

    /**
     * Reads the static font slot. A key of exactly 0 fails this strict test and gives null, while
     * getFontSlot13 accepts zero under Gate.gate.
     */
    public static BitmapFont getFontSlot8() {
        return guardKey() < 0 ? BitmapFont.fontSlot8 : null;
    }

    /**
     * A negative ValueGate mode is needed; a mode of 0 already yields null, unlike
     * getSettingsEntry, which accepts zero.
     */
    public static String formatDurationOrNull(int index) {
        return ValueGate.mode() < 0 ? StringCodec.formatDuration(index) : null;
    }

    /**
     * The tab separator exists only while the level is negative. Concatenating a failed result in
     * Java gives the four letters "null", not an empty piece.
     */
    public static String getSeparatorText() {
        return CompareUtil.level() < 0 ? "\t" : null;
    }

    /**
     * The full resource path is returned only when the level is at most 0. getImageDir and
     * getPngSuffix give related pieces under other guards.
     */
    public static String getImagePath() {
        return CompareUtil.level() <= 0 ? "/t/wts1.png" : null;
    }

    /**
     * HttpURLConnection.setRequestMethod throws ProtocolException if the method cannot be set
     * after connecting or is not a valid HTTP method. It must run before the connection is opened.
     * On a positive mode the connection keeps its current method.
     */
    public static void setMethod(Object connection, Object method) throws ProtocolException {
        if (ValueGate.mode() <= 0) {
            ((HttpURLConnection) connection).setRequestMethod((String) method);
        }
    }

    /**
     * Zero or positive FieldGate results read the slot. This is the reverse sign of the other
     * Attachment readers, getAttachmentKind and isValidAttachment.
     */
    public static int getAttachmentSlot(Object attachment) {
        return FieldGate.check() >= 0 ? ((Attachment) attachment).slot : 0;
    }

    /**
     * Millis and flags go unchanged to Formatter.format. A mode of 0 already gives null, because
     * the test is strict.
     */
    public static String formatTime(long millis, int flags) {
        return ValueGate.mode() < 0 ? Formatter.format(millis, flags) : null;
    }

    /**
     * Same source as current and currentActor. All three use guardKey() < 0, so a key of exactly 0
     * gives null from each.
     */
    public static Actor getActorOrNull() {
        return guardKey() < 0 ? Actor.current() : null;
    }

    /**
     * Calls flush on the given dispatcher. Skipping it on a positive level leaves whatever the
     * dispatcher had queued.
     */
    public static void finishAll(Object dispatcher) {
        if (CompareUtil.level() <= 0) {
            ((Dispatcher) dispatcher).flush();
        }
    }

    /**
     * The map draws its cells at the x and y offset. Argument order here is map, graphics, x, y,
     * unlike the draw methods that take graphics last.
     */
    public static void drawCells(Object spriteMap, Object graphics, int x, int y) {
        if (GameUtils.value() <= 0) {
            ((SpriteMap) spriteMap).drawCells((ScaledGraphics) graphics, x, y);
        }
    }

    public static String[] getShopTabs() {
        return ValueGate.mode() < 0 ? GameStrings.shopTabs : null;
    }

    /**
     * The cast is to Exception, so passing an Error or another Throwable that is not an Exception
     * throws ClassCastException before any trace is printed.
     */
    public static void printStackTraceOf(Object error) {
        if (GuardedAccessor.probe() <= 0) {
            ((Exception) error).printStackTrace();
        }
    }

    /**
     * Strict GameUtils test. A zero value returns null.
     */
    public static String getPopulation() {
        return GameUtils.value() < 0 ? GameStrings.population : null;
    }

    /**
     * Computes the shared guard value behind dozens of methods here. It takes a fixed 32-bit
     * constant and XORs it with the result of GuardedAccessor.hash on a fixed string. Nothing is
     * cached; it runs again on every call. Callers compare the sign, either < 0 or <= 0, so the
     * sign bit of the XOR result alone decides whether those methods act.
     */
    public static int guardKey() {
        int saved = 0xffe550db;
        int h = GuardedAccessor.hash("\u06e1\u06e5\u06e0");
        saved ^= h;
        return saved;
    }

    /**
     * Reads the static crystal flag when the probe is 0 or negative. A positive probe reports
     * false, which looks the same as the feature being off.
     */
    public static boolean getCrystalFlag() {
        return GuardedAccessor.probe() <= 0 ? Settings.crystalEnabled : false;
    }

    public static String getNoInfoText() {
        return GameUtils.value() <= 0 ? GameStrings.noInfo : null;
    }

    /**
     * Zero or positive FieldGate results return the shared string.
     */
    public static String getSecondText() {
        return FieldGate.check() >= 0 ? GameStrings.second : null;
    }

    /**
     * Returns the actor's live attachments array. Writing into it changes the actor directly.
     */
    public static Attachment[] getAttachmentsOf(Object actor) {
        return CompareUtil.level() < 0 ? ((Actor) actor).attachments : null;
    }

    /**
     * Returns the same nso_GameMidlet.counts array as getCodes. This one uses the probe with <= 0,
     * while getCodes uses guardKey() < 0.
     */
    public static int[] getCodesFrom() {
        return GuardedAccessor.probe() <= 0 ? nso_GameMidlet.counts : null;
    }

    /**
     * Strict level test. A level of 0 returns null.
     */
    public static String[] getInfoTypes() {
        return CompareUtil.level() < 0 ? GameStrings.infoTypes : null;
    }

    /**
     * Reads the static font slot when Gate.gate() is 0 or negative.
     */
    public static BitmapFont getFontSlot13() {
        return Gate.gate() <= 0 ? BitmapFont.fontSlot13 : null;
    }

    /**
     * Returns the shared array of item slots, not a copy.
     */
    public static ItemSlot2[] getItemSlots() {
        return GameUtils.value() <= 0 ? Settings.itemSlots : null;
    }

    /**
     * Turns a run of shorts into characters by XOR with key. Each short is widened to int with its
     * sign, XORed, then masked to 16 bits, so the result matches a plain 16-bit XOR with the key's
     * low half. Example: 0x0010 ^ 3 = 0x0013. A length of 0 gives an empty string. A negative
     * length throws NegativeArraySizeException. An offset plus length past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShortsWith(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = shorts[offset + i] ^ key;
            chars[i] = (char) (c & 0xFFFF);
        }
        return new String(chars);
    }

    /**
     * Returns the sheet's frameIndex byte array itself, and only when the ValueGate mode is
     * strictly negative.
     */
    public static byte[] getFrameBytes(Object sheet) {
        return ValueGate.mode() < 0 ? ((SpriteSheet) sheet).frameIndex : null;
    }

    /**
     * Strictly positive FieldGate results are needed; 0 fails here, although most FieldGate
     * readers accept 0.
     */
    public static int getGridSize(Object grid) {
        return FieldGate.check() > 0 ? ((BeatGrid) grid).size : 0;
    }

    public static String[] getMemberActions() {
        return GuardedAccessor.probe() < 0 ? GameStrings.memberActions : null;
    }

    /**
     * Calls resetBuffers on the codec when the GameUtils value is at most 0. This is separate from
     * reset and clear, which releaseTask and clearCodec call.
     */
    public static void resetBuffersOf(Object codec) {
        if (GameUtils.value() <= 0) {
            ((Codec) codec).resetBuffers();
        }
    }

    /**
     * Strict probe test. A probe of 0 returns null without touching the argument.
     */
    public static String getTextOf(Object labeled) {
        return GuardedAccessor.probe() < 0 ? ((LabeledValue) labeled).text : null;
    }

    /**
     * Despite the set in its name, this calls draw on the bounds with the graphics. It does not
     * assign anything.
     */
    public static void setBoundsOf(Object bounds, Object graphics) {
        if (GuardedAccessor.probe() <= 0) {
            ((Bounds2) bounds).draw((ScaledGraphics) graphics);
        }
    }

    public static String getTextOfLabel(Object textLabel) {
        return Gate.gate() < 0 ? ((TextLabel) textLabel).text : null;
    }

    /**
     * Returns a fixed diagnostic prefix, to be joined with error text, when the GameUtils value is
     * at most 0.
     */
    public static String getErrMobPrefix() {
        return GameUtils.value() <= 0 ? "Err paintTopMobNew:" : null;
    }

    /**
     * String.valueOf(float) gives the shortest form that reads back as the same float. For
     * example, 1.5f becomes "1.5" and 1e10f becomes "1.0E10". formatFloat does the same under
     * guardKey.
     */
    public static String floatToString(float f) {
        return Gate.gate() <= 0 ? String.valueOf(f) : null;
    }

    /**
     * FieldGate must be strictly positive, so 0 returns a gold of 0.
     */
    public static int getActorGold(Object actor) {
        return FieldGate.check() > 0 ? ((Actor) actor).gold : 0;
    }

    public static int getSpriteFlags(Object sprite) {
        return GuardedAccessor.probe() < 0 ? ((Sprite5) sprite).flags : 0;
    }

    /**
     * Reads Session's static trigger when Gate.gate() is strictly negative.
     */
    public static int getSlotTrigger() {
        return Gate.gate() < 0 ? Session.trigger : 0;
    }

    /**
     * Calls Codec.reset, while clearCodec calls Codec.clear. This one accepts a guard key of 0;
     * clearCodec does not.
     */
    public static void releaseTask(Object codec) {
        if (guardKey() <= 0) {
            ((Codec) codec).reset();
        }
    }

    public static String getCrystalNote() {
        return GameUtils.value() < 0 ? GameStrings.crystalNote : null;
    }

    public static String getConfirmText() {
        return GuardedAccessor.probe() <= 0 ? GameStrings.confirmText : null;
    }

    /**
     * A FieldGate result below 0 reports vibration off, whatever Settings.vibrate holds.
     */
    public static boolean isVibrateOn() {
        return FieldGate.check() >= 0 ? Settings.vibrate : false;
    }

    public static Attachment[] getBundleAttachments(Object bundle) {
        return guardKey() < 0 ? ((Bundle) bundle).attachments : null;
    }

    /**
     * Returns the shared loader instance when guardKey() is at most 0.
     */
    public static ImageLoader getLoaderInstance() {
        return guardKey() <= 0 ? ImageLoader.instance : null;
    }

    /**
     * Returns the packet's byte type. Failure gives byte 0, which callers cannot tell apart from a
     * real type 0.
     */
    public static byte getPacketType(Object packet) {
        return GameUtils.value() < 0 ? ((Packet) packet).type : 0;
    }

    public static String getCancelText() {
        return ValueGate.mode() <= 0 ? GameStrings.cancelText : null;
    }

    /**
     * Runs Config.load only when the probe is at most 0. Otherwise the configuration is left as it
     * was.
     */
    public static void loadConfig() {
        if (GuardedAccessor.probe() <= 0) {
            Config.load();
        }
    }

    /**
     * Width and height follow x and y, with the graphics last. Drawing is skipped on a positive
     * level.
     */
    public static void drawPlainPanelAt(int x, int y, int w, int h, Object graphics) {
        if (CompareUtil.level() <= 0) {
            PanelRenderer.drawPlainPanel(x, y, w, h, (ScaledGraphics) graphics);
        }
    }

    public static String getLoadingText() {
        return GuardedAccessor.probe() < 0 ? GameStrings.loadingText : null;
    }

    /**
     * The priority goes unchanged to the codec. A positive guard key leaves the old priority in
     * place.
     */
    public static void setPriority(Object codec, int priority) {
        if (guardKey() <= 0) {
            ((Codec) codec).setPriority(priority);
        }
    }

    /**
     * Unlike setLevelOf, which needs a strictly negative level, this accepts a level of 0.
     */
    public static void setModeOf(Object codec, int mode) {
        if (CompareUtil.level() <= 0) {
            ((Codec) codec).setMode(mode);
        }
    }

    /**
     * Returns the holder's bounds object, which callers can change directly.
     */
    public static Bounds2 getBoundsOf(Object holder) {
        return Gate.gate() <= 0 ? ((BoundsHolder) holder).bounds : null;
    }

    public static short getHeadPart(Object actor) {
        return CompareUtil.level() <= 0 ? ((Actor) actor).headPart : 0;
    }

    public static String[] getMenuItems() {
        return guardKey() <= 0 ? GameStrings.menuItems : null;
    }

    /**
     * StringBuilder.append returns the same builder, so calls can chain. On a failed gate the
     * result is null, and the value is not appended.
     */
    public static StringBuilder appendInt(Object builder, int value) {
        return Gate.gate() <= 0 ? ((StringBuilder) builder).append(value) : null;
    }

    /**
     * The data argument is cast to byte[]. Any other type throws ClassCastException, but only when
     * the probe passes.
     */
    public static void storeImage(short id, Object data) {
        if (GuardedAccessor.probe() <= 0) {
            ImageCache.store(id, (byte[]) data);
        }
    }

    /**
     * The key must be a String and the table must be a SyncTable. Whatever put returns is passed
     * back; a FieldGate result of 0 or less gives null.
     */
    public static Object putSynced(Object table, Object key, Object value) {
        return FieldGate.check() > 0 ? ((SyncTable) table).put((String) key, value) : null;
    }

    public static String encodeText(Object text) {
        return ValueGate.mode() < 0 ? StringCodec.encode((String) text) : null;
    }

    /**
     * Both boolean flags go to Settings.play in the order given. Nothing plays unless FieldGate is
     * strictly positive.
     */
    public static void playNote(Object settings, Object note, boolean first, boolean second) {
        if (FieldGate.check() > 0) {
            ((Settings) settings).play((Note) note, first, second);
        }
    }

    /**
     * Strict guard-key test. A key of 0 reports a volume of 0.
     */
    public static int getVolume() {
        return guardKey() < 0 ? Settings.volume : 0;
    }

    public static int getNoteDuration(Object note) {
        return Gate.gate() < 0 ? ((Note) note).duration : 0;
    }

    /**
     * Same static list as actors and getPool. This one uses the GameUtils guard; those two use
     * guardKey.
     */
    public static NamedVector getActor2List() {
        return GameUtils.value() <= 0 ? Actor2.list : null;
    }

    public static String getWaitText() {
        return FieldGate.check() >= 0 ? GameStrings.waitText : null;
    }

    public static boolean isAutoFight() {
        return guardKey() <= 0 ? Actor.autoFight : false;
    }

    /**
     * The cast is to IOException. Other exception types throw ClassCastException instead of
     * printing.
     */
    public static void printIoStackTrace(Object error) {
        if (Gate.gate() <= 0) {
            ((IOException) error).printStackTrace();
        }
    }

    /**
     * Resets the session's static state when FieldGate is 0 or positive.
     */
    public static void resetSession() {
        if (FieldGate.check() >= 0) {
            Session.reset();
        }
    }

    /**
     * DataOutputStream.writeBoolean writes one byte, 1 for true and 0 for false. On a positive
     * mode no byte is written, so a reader expecting the flag will drift out of step.
     */
    public static void writeBooleanTo(Object stream, boolean value) throws IOException {
        if (ValueGate.mode() <= 0) {
            ((DataOutputStream) stream).writeBoolean(value);
        }
    }

    public static String[] getOptionTexts() {
        return Gate.gate() < 0 ? GameStrings.optionTexts : null;
    }

    /**
     * The key and value go to PropertyMap.put. The strict negative level means a level of 0 writes
     * nothing.
     */
    public static void putProperty(Object map, Object key, Object value) {
        if (CompareUtil.level() < 0) {
            ((PropertyMap) map).put(key, value);
        }
    }

    /**
     * On a negative FieldGate result this returns at once without sleeping. Thread.sleep throws
     * IllegalArgumentException for negative millis, and InterruptedException if the thread is
     * interrupted while sleeping.
     */
    public static void sleep(long millis) throws InterruptedException {
        if (FieldGate.check() >= 0) {
            Thread.sleep(millis);
        }
    }

    public static String getErrorText() {
        return Gate.gate() < 0 ? GameStrings.errorText : null;
    }

    /**
     * Asks GameScreen2 for its title each call, so the result follows that class's current state.
     */
    public static String getScreenTitle() {
        return guardKey() < 0 ? GameScreen2.getTitle() : null;
    }

    public static int getExperience(Object actor) {
        return ValueGate.mode() <= 0 ? ((Actor) actor).experience : 0;
    }

    public static String getSuccessText() {
        return GuardedAccessor.probe() <= 0 ? GameStrings.successText : null;
    }

    /**
     * Reads the static loaded count when the guard key is strictly negative.
     */
    public static int getLoadedCount() {
        return guardKey() < 0 ? ImageLoader.loadedCount : 0;
    }

    /**
     * Strict guard-key test. A key of 0 skips Codec.clear, while releaseTask would still run with
     * the same key.
     */
    public static void clearCodec(Object codec) {
        if (guardKey() < 0) {
            ((Codec) codec).clear();
        }
    }

    public static int getBoundsWidth(Object bounds) {
        return guardKey() < 0 ? ((Bounds2) bounds).width : 0;
    }

    public static boolean isShowHp() {
        return GameUtils.value() < 0 ? Actor.showHp : false;
    }

    /**
     * Reads the task's priority field directly when the level is strictly negative.
     */
    public static int getTaskPriority(Object task) {
        return CompareUtil.level() < 0 ? ((BaseTask) task).priority : 0;
    }

    /**
     * Runs the callback on the calling thread when FieldGate is at least 0. Any exception it
     * throws passes to the caller.
     */
    public static void invokeCallback(Object callback) {
        if (FieldGate.check() >= 0) {
            ((Callback) callback).run();
        }
    }

    public static String getBoundsLabel(Object bounds) {
        return Gate.gate() < 0 ? ((Bounds2) bounds).label : null;
    }

    /**
     * The directory string is returned only for strictly positive FieldGate results. Joining it
     * with a null suffix from getPngSuffix gives text ending in "null".
     */
    public static String getImageDir() {
        return FieldGate.check() > 0 ? "/t/" : null;
    }

    public static String getProfile() {
        return ValueGate.mode() < 0 ? Settings.profile : null;
    }

    public static String getFailText() {
        return GameUtils.value() <= 0 ? GameStrings.failText : null;
    }

    /**
     * The single int goes to Bounds2.contains. A positive probe reports false without calling it.
     */
    public static boolean boundsContains(Object bounds, int value) {
        return GuardedAccessor.probe() <= 0 ? ((Bounds2) bounds).contains(value) : false;
    }

    public static int getMaxLevel() {
        return GuardedAccessor.probe() <= 0 ? Actor.maxLevel : 0;
    }

    /**
     * The handle is attached at the given index. Compare setHandleOf, which calls setHandle under
     * a strictly negative ValueGate mode.
     */
    public static void attachHandle(Object actor, Object handle, int index) {
        if (GuardedAccessor.probe() <= 0) {
            ((Actor) actor).attach((Handle) handle, index);
        }
    }

    /**
     * Strict Gate test. A gate value of 0 writes no index.
     */
    public static void writeIndex(Object codec, int index) {
        if (Gate.gate() < 0) {
            ((Codec) codec).writeIndex(index);
        }
    }

    public static boolean isLoading() {
        return ValueGate.mode() < 0 ? ImageLoader.loading : false;
    }

    /**
     * Returns the actor's own party array.
     */
    public static Actor[] getParty(Object actor) {
        return guardKey() <= 0 ? ((Actor) actor).party : null;
    }

    public static short getNoteKind(Object note) {
        return Gate.gate() <= 0 ? ((Note) note).kind : 0;
    }

    public static String getCloseText() {
        return guardKey() <= 0 ? GameStrings.closeText : null;
    }

    public static String getBackText() {
        return GameUtils.value() < 0 ? GameStrings.backText : null;
    }

    /**
     * Calls Actor.refresh. updateActor calls Actor.update under a different guard, so the two are
     * not interchangeable.
     */
    public static void refreshActor(Object actor) {
        if (GuardedAccessor.probe() <= 0) {
            ((Actor) actor).refresh();
        }
    }

    public static String getPngSuffix() {
        return Gate.gate() <= 0 ? ".png" : null;
    }

    /**
     * Saves through the given Settings object when the level is at most 0. Otherwise nothing is
     * persisted.
     */
    public static void saveSettings(Object settings) {
        if (CompareUtil.level() <= 0) {
            ((Settings) settings).save();
        }
    }

    public static int getSettingsLevel(Object settings) {
        return ValueGate.mode() <= 0 ? ((Settings) settings).level : 0;
    }

    /**
     * PrintStream.print adds no line break. A null String prints the four letters "null". The cast
     * needs a PrintStream, not just any OutputStream.
     */
    public static void printTo(Object out, Object text) {
        if (FieldGate.check() >= 0) {
            ((PrintStream) out).print((String) text);
        }
    }

    public static int getConfigWidth() {
        return GameUtils.value() <= 0 ? Config.width : 0;
    }

    /**
     * Strict guard-key test on the cursor's position field.
     */
    public static int getCursorPosition(Object cursor) {
        return guardKey() < 0 ? ((BeatCursor) cursor).position : 0;
    }

    /**
     * Decodes a hex string and XORs the resulting bytes with a generated key.
     */
    public static String decodeString(String text) {
        int start = 0;
        String alphabet = TextSource.initial();
        String key = TextSource.initial();
        int round = 0;
        while (true) {
            if (round >= 15) {
                // The buffer size is half the text length, because each output byte takes two
                // characters. A 40-character text gives 20 bytes.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(ValueGate.length(text) / 2);
                int pos = 0;
                while (true) {
                    // Each step reads characters pos and pos + 1, so the text is expected to have
                    // an even length.
                    if (pos >= ValueGate.length(text)) {
                        byte[] bytes = ValueGate.toByteArray(stream);
                        // The first marker comes from entry 0 of shortData through getShortData.
                        // That method returns null when guardKey() is positive, and the decode
                        // then gets a null array.
                        String marker = CompareUtil.decodeShorts(getShortData(), 0, 1, 1095);
                        while (true) {
                            // The loop ends only once the marker has no characters. Each pass
                            // replaces the marker with TextSource.initial(), and if that is empty,
                            // with entry 1 of shortData under its own XOR key.
                            if (ValueGate.length(marker) <= 0) {
                                int markerLength = ValueGate.length(marker);
                                int keyLength = ValueGate.length(key);
                                int index = 0;
                                while (true) {
                                    // Only bytes at positions below markerLength are XORed. Bytes
                                    // from there to the end keep their hex-decoded values.
                                    if (index >= markerLength) {
                                        for (int skip = start; skip < bytes.length; skip = ValueGate.length(TextSource.initial())
                                                + 1) {}
                                        // new String(byte[]) decodes with the platform default
                                        // charset, so byte values above 127 can turn into
                                        // different characters on different devices.
                                        return new String(bytes);
                                    }
                                    // Key characters are used in a cycle by index % keyLength.
                                    // With a 20-character key, byte 23 is XORed with key character
                                    // 3.
                                    bytes[index] = (byte) (bytes[index] ^ FieldGate.charAt(key, index % keyLength));
                                    index++;
                                }
                            }
                            String candidate = TextSource.initial();
                            marker = candidate;
                            if (ValueGate.length(candidate) == 0) {
                                marker = Gate.decodeShorts(getShortData(), 1, 1, 1067);
                            }
                        }
                    }
                    // The position of the first character in alphabet fills the high four bits and
                    // the second fills the low four. Positions 3 and 10 give 3 << 4 | 10 = 58.
                    GameUtils.write(stream,
                            ValueGate.indexOf(alphabet, FieldGate.charAt(text, pos)) << 4
                            | ValueGate.indexOf(alphabet, FieldGate.charAt(text, pos + 1)));
                    pos += 2;
                }
            }
            // After round r, the alphabet has the decimal forms of 0 through r appended in order.
            // After 15 rounds, the tail is 01234567891011121314.
            alphabet = TextSource.toText(FieldGate.append(FieldGate.append(new StringBuffer(),
                    alphabet), GameUtils.valueOf(round)));
            // Each round appends the digit floor(random * 10) XOR the round number. Round 3 with
            // random 0.72 appends 7 ^ 3 = 4. When randomValue returns 0, the piece is just the
            // round number.
            key = TextSource.toText(GuardedAccessor.appendInt(FieldGate.append(new StringBuffer(),
                    key), (int) (randomValue() * 10) ^ round));
            round++;
        }
    }

    /**
     * Returns the static array itself, so a caller that writes into it changes what later decodes
     * read.
     */
    public static short[] getShortData() {
        return guardKey() <= 0 ? GuardedAccessors.shortData : null;
    }

    /**
     * Reads the moving flag when the level is at most 0.
     */
    public static boolean isMoving(Object actor) {
        return CompareUtil.level() <= 0 ? ((Actor) actor).moving : false;
    }

    public static String getPaintMobErrorText() {
        return Gate.gate() <= 0 ? "paintMobError" : null;
    }

    /**
     * Zero or positive FieldGate results read the slot's amount.
     */
    public static int getSlotAmount(Object slot) {
        return FieldGate.check() >= 0 ? ((ItemSlot2) slot).amount : 0;
    }

    public static String getOkText() {
        return ValueGate.mode() <= 0 ? GameStrings.okText : null;
    }

    public static String getHelpText() {
        return GameUtils.value() < 0 ? GameStrings.helpText : null;
    }

    public static String getYesText() {
        return GuardedAccessor.probe() < 0 ? GameStrings.yesText : null;
    }

    /**
     * Returns the actor's direction field when the probe is at most 0.
     */
    public static int getDirection(Object actor) {
        return GuardedAccessor.probe() <= 0 ? ((Actor) actor).direction : 0;
    }

    /**
     * The text is cast to String and handled by this session. A FieldGate result below 0 reports
     * false, which looks the same as a refused message.
     */
    public static boolean handleSession(Object session, Object text) {
        return FieldGate.check() >= 0 ? ((Session) session).handle((String) text) : false;
    }

    /**
     * Calls BaseTask.start. cancelTask uses Gate.gate() < 0, so the start and cancel paths follow
     * different guards.
     */
    public static void startTask(Object task) {
        if (GameUtils.value() <= 0) {
            ((BaseTask) task).start();
        }
    }

    public static boolean isSleeping() {
        return CompareUtil.level() < 0 ? Actor.sleeping : false;
    }

    /**
     * A slot's image id; a null slot throws NullPointerException, but only when the guard
     * passes.
     */
    public static short toShort(Object shortRef) {
        return Gate.gate() < 0 ? ((Slot) shortRef).imageId : 0;
    }

    public static String getNoText() {
        return GameUtils.value() <= 0 ? GameStrings.noText : null;
    }

    public static boolean isSessionActive() {
        return GameUtils.value() < 0 ? Session.active : false;
    }

    /**
     * Strict guard-key test on the grid's gap field.
     */
    public static int getGridGap(Object grid) {
        return guardKey() < 0 ? ((BeatGrid) grid).gap : 0;
    }

    /**
     * Releases the static lock only when the guard key is strictly negative. If an acquire ran
     * under a different guard, the lock can stay held.
     */
    public static void releaseLock() {
        if (guardKey() < 0) {
            LockHelper.release();
        }
    }

    public static String getSelectText() {
        return Gate.gate() < 0 ? GameStrings.selectText : null;
    }

    /**
     * Reads the graphics field. graphicsOf reads a separate field named g under a strict guard-key
     * test.
     */
    public static Graphics getGraphicsOf(Object scaled) {
        return guardKey() <= 0 ? ((ScaledGraphics) scaled).graphics : null;
    }

    /**
     * The short, the name cast to String, and the byte go to Codec.addTypedRecord in that order.
     */
    public static void setActorState(Object codec, short s, Object name, byte b) {
        if (ValueGate.mode() < 0) {
            ((Codec) codec).addTypedRecord(s, (String) name, b);
        }
    }

    /**
     * Strictly positive FieldGate results are needed for the timestamp; otherwise 0L.
     */
    public static long getTrackTimestamp(Object track) {
        return FieldGate.check() > 0 ? ((Track) track).timestamp : 0L;
    }

    public static boolean isActorEnabled() {
        return GameUtils.value() <= 0 ? Actor.enabled : false;
    }

    public static boolean isDisabledFlag() {
        return guardKey() < 0 ? Session.disabled : false;
    }

    public static boolean isDead(Object actor) {
        return GuardedAccessor.probe() < 0 ? ((Actor) actor).dead : false;
    }

    public static String getEmptyText() {
        return guardKey() <= 0 ? GameStrings.emptyText : null;
    }

    /**
     * Reads the midlet's static started flag when the mode is at most 0.
     */
    public static boolean isStarted() {
        return ValueGate.mode() <= 0 ? nso_GameMidlet.started : false;
    }

    public static String getLevelText() {
        return GameUtils.value() < 0 ? GameStrings.levelText : null;
    }

    public static boolean isMusicOn() {
        return FieldGate.check() >= 0 ? Settings.musicOn : false;
    }

    /**
     * Paints through Formatter.paint, not through this class's own drawing calls, with the scaled
     * graphics.
     */
    public static void paintOverlay(Object graphics) {
        if (guardKey() < 0) {
            Formatter.paint((ScaledGraphics) graphics);
        }
    }

    /**
     * String.toUpperCase uses the default locale, so results can differ by locale; some locales
     * case-map letters such as i differently.
     */
    public static String getUpperText(Object text) {
        return guardKey() <= 0 ? ((String) text).toUpperCase() : null;
    }

    public static String[] getAgeTexts() {
        return FieldGate.check() >= 0 ? GameStrings.ageTexts : null;
    }

    /**
     * Math.random gives a value from 0 inclusive to 1 exclusive. A positive guard key returns
     * exactly 0, which makes decodeString's key digits equal the round numbers.
     */
    public static double randomValue() {
        return guardKey() <= 0 ? Math.random() : 0;
    }

    public static String getSpacerText() {
        return GameUtils.value() < 0 ? "  " : null;
    }

    public static Attachment[] getSettingsAttachments() {
        return GuardedAccessor.probe() <= 0 ? Settings.attachments : null;
    }

    public static int getPoolSize() {
        return Gate.gate() <= 0 ? Pool.size() : 0;
    }

    /**
     * Strictly positive FieldGate results are needed. The same width comes from stringWidth,
     * measureWidth and others under guardKey() < 0.
     */
    public static int getStringWidth(Object font, Object text) {
        return FieldGate.check() > 0 ? ((BitmapFont) font).stringWidth((String) text) : 0;
    }

    public static byte getQuality() {
        return Gate.gate() < 0 ? Settings.quality : 0;
    }

    /**
     * DataInputStream.readUnsignedShort reads two big-endian bytes, from 0 to 65535. It throws
     * EOFException if the stream ends first. On a failed gate, no bytes are consumed.
     */
    public static int readUnsignedShortOf(Object stream) throws IOException {
        return FieldGate.check() > 0 ? ((DataInputStream) stream).readUnsignedShort() : 0;
    }

    /**
     * Closes the font only when the guard key is strictly negative.
     */
    public static void closeFont(Object font) {
        if (guardKey() < 0) {
            ((BitmapFont) font).close();
        }
    }

    /**
     * Reads the stored flag of a Cell3 when the probe is at most 0.
     */
    public static boolean isStorable(Object cell) {
        return GuardedAccessor.probe() <= 0 ? ((Cell3) cell).stored : false;
    }

    public static String getLimitText() {
        return FieldGate.check() > 0 ? GameStrings.limit : null;
    }

    public static int getLevelCap() {
        return GameUtils.value() <= 0 ? Actor.levelCap : 0;
    }

    public static String getSheetTitle(Object sheet) {
        return CompareUtil.level() <= 0 ? ((Sheet) sheet).title : null;
    }

    public static String getExpText() {
        return GuardedAccessor.probe() <= 0 ? GameStrings.expText : null;
    }

    /**
     * Calls BeatGrid.reset, while applyGrid calls BeatGrid.update under a different guard.
     */
    public static void resetGrid(Object grid) {
        if (Gate.gate() <= 0) {
            ((BeatGrid) grid).reset();
        }
    }

    /**
     * Math.abs(Integer.MIN_VALUE) stays -2147483648, because the positive value does not fit in an
     * int. A FieldGate result of 0 or less returns 0.
     */
    public static int getAbsoluteValue(int value) {
        return FieldGate.check() > 0 ? Math.abs(value) : 0;
    }

    public static GameScreen4 getLoaderScreen() {
        return ValueGate.mode() <= 0 ? ImageLoader.screen : null;
    }

    public static int getSettingsIndex(Object settings) {
        return guardKey() <= 0 ? ((Settings) settings).index : 0;
    }

    public static int getCellSize(Object cell) {
        return FieldGate.check() >= 0 ? ((Cell3) cell).size : 0;
    }

    /**
     * The stream must be a DataStream. The decoder reads from it, so the stream's position moves.
     */
    public static void appendRecord(Object decoder, Object stream) {
        if (CompareUtil.level() <= 0) {
            ((ImageDecoder) decoder).decode((DataStream) stream);
        }
    }

    public static int getLayerCount() {
        return guardKey() <= 0 ? Session.layerCount : 0;
    }

    public static String getRetryText() {
        return ValueGate.mode() < 0 ? GameStrings.retry : null;
    }

    public static int[] getSettingsCodes() {
        return ValueGate.mode() <= 0 ? Settings.codes : null;
    }

    public static String getYenText() {
        return guardKey() < 0 ? GameStrings.yen : null;
    }

    /**
     * Strictly positive FieldGate results are needed before the bounds are reset.
     */
    public static void resetBounds(Object bounds) {
        if (FieldGate.check() > 0) {
            ((Bounds2) bounds).reset();
        }
    }

    public static int getBufferCount(Object tally) {
        return GameUtils.value() < 0 ? ((Tally) tally).count : 0;
    }

    /**
     * Vector.addElement appends at the end and is synchronized. It also accepts null elements.
     */
    public static void addToVector(Object vector, Object element) {
        if (GameUtils.value() <= 0) {
            ((Vector) vector).addElement(element);
        }
    }

    public static String getSaveText() {
        return FieldGate.check() >= 0 ? GameStrings.saveText : null;
    }

    public static int[] getSkills(Object actor) {
        return FieldGate.check() >= 0 ? ((Actor) actor).skills : null;
    }

    public static byte[] getBlockBytes(Object block) {
        return ValueGate.mode() < 0 ? ((Block2) block).bytes : null;
    }

    public static int getNotePosition(Object note) {
        return FieldGate.check() >= 0 ? ((Note) note).position : 0;
    }

    /**
     * Hashtable.put returns the previous value for the key, or null. Null keys or values throw
     * NullPointerException. A guard failure also gives null, which looks the same as a new key.
     */
    public static Object putHashed(Object table, Object key, Object value) {
        return guardKey() < 0 ? ((Hashtable) table).put(key, value) : null;
    }

    public static String getMoneyText() {
        return Gate.gate() <= 0 ? GameStrings.moneyText : null;
    }

    public static String getBuyText() {
        return Gate.gate() <= 0 ? GameStrings.buyText : null;
    }

    public static String getSellText() {
        return guardKey() < 0 ? GameStrings.sellText : null;
    }

    /**
     * Reads the marker's byte flags when the level is at most 0.
     */
    public static byte getMarkerFlags(Object marker) {
        return CompareUtil.level() <= 0 ? ((Marker) marker).flags : 0;
    }

    public static String getUseText() {
        return GuardedAccessor.probe() <= 0 ? GameStrings.useText : null;
    }

    public static boolean isLoaderReady() {
        return guardKey() <= 0 ? ImageLoader.ready : false;
    }

    public static int getSpeed() {
        return FieldGate.check() >= 0 ? Settings.speed : 0;
    }

    public static int getMana(Object actor) {
        return FieldGate.check() >= 0 ? ((Actor) actor).mana : 0;
    }

    /**
     * Returns the actor's Cell3 slot object, not a copy.
     */
    public static Cell3 getActorSlot(Object actor) {
        return GameUtils.value() <= 0 ? ((Actor) actor).slot : null;
    }

    /**
     * Calls setFlag on the codec when FieldGate is at least 0.
     */
    public static void setFlagOn(Object codec) {
        if (FieldGate.check() >= 0) {
            ((Codec) codec).setFlag();
        }
    }

    /**
     * Flushes the static registry only for a strictly negative mode.
     */
    public static void flushEntry() {
        if (ValueGate.mode() < 0) {
            Registry.flush();
        }
    }

    public static boolean isConnected(Object client) {
        return guardKey() < 0 ? ((SocketClient) client).connected : false;
    }

    public static boolean isAlive(Object actor) {
        return GameUtils.value() <= 0 ? ((Actor) actor).isAlive() : false;
    }

    /**
     * Asks the DataStream to open an input. On a failed gate the result is null, and no stream is
     * opened.
     */
    public static DataInputStream getInputStream(Object data) {
        return Gate.gate() < 0 ? ((DataStream) data).openInput() : null;
    }

    /**
     * int.class is the Class of the primitive type, not of Integer.
     */
    public static Class getIntClass() {
        return GuardedAccessor.probe() < 0 ? int.class : null;
    }

    public static int getSizeOf(Object list) {
        return ValueGate.mode() < 0 ? ((NamedVector) list).size() : 0;
    }

    /**
     * Both texts are cast to String and passed with the flag. Nothing is applied unless FieldGate
     * is strictly positive.
     */
    public static void applySettings(Object settings, Object name, Object label, boolean flag) {
        if (FieldGate.check() > 0) {
            ((Settings) settings).apply((String) name, (String) label, flag);
        }
    }

    public static int getAttachmentKind(Object attachment) {
        return CompareUtil.level() < 0 ? ((Attachment) attachment).kind : 0;
    }

    public static String getCellLabel(Object cell) {
        return Gate.gate() <= 0 ? ((Cell) cell).label : null;
    }

    public static long getTaskDeadline(Object task) {
        return FieldGate.check() > 0 ? ((BaseTask) task).deadline : 0L;
    }

    public static void showSettingsScreen(Object screen) {
        if (GameUtils.value() <= 0) {
            ((SettingsScreen) screen).show();
        }
    }

    /**
     * Passes the three texts to Writer.write under a strict guard-key test, despite the screen in
     * the method name.
     */
    public static void startScreen(Object writer, Object name, Object label, Object text) {
        if (guardKey() < 0) {
            ((Writer) writer).write((String) name, (String) label, (String) text);
        }
    }

    public static String getDropText() {
        return GameUtils.value() <= 0 ? GameStrings.dropText : null;
    }

    public static String getTradeText() {
        return GameUtils.value() <= 0 ? GameStrings.tradeText : null;
    }

    public static int getSettingsCount() {
        return ValueGate.mode() <= 0 ? Settings.count : 0;
    }

    /**
     * Closes the DataStream only when the guard key is strictly negative. Otherwise the caller
     * keeps an open stream.
     */
    public static void closeStream(Object stream) {
        if (guardKey() < 0) {
            ((DataStream) stream).close();
        }
    }

    public static Callback getSettingsCallback(Object settings) {
        return GameUtils.value() < 0 ? ((Settings) settings).callback : null;
    }

    public static String getChatText() {
        return CompareUtil.level() <= 0 ? GameStrings.chatText : null;
    }

    public static NamedVector getHistory() {
        return Gate.gate() < 0 ? Settings.history : null;
    }

    public static String getPartyText() {
        return ValueGate.mode() <= 0 ? GameStrings.partyText : null;
    }

    public static String getFriendText() {
        return GameUtils.value() < 0 ? GameStrings.friendText : null;
    }

    public static int getPanelFrameCount() {
        return CompareUtil.level() < 0 ? PanelRenderer.frameCount : 0;
    }

    /**
     * The three callbacks are passed in order after the graphics. Drawing needs a strictly
     * positive FieldGate result.
     */
    public static void drawPanelsAt(Object graphics, Object first, Object second, Object third) {
        if (FieldGate.check() > 0) {
            PanelRenderer.drawPanels((ScaledGraphics) graphics, (Callback) first, (Callback) second, (Callback) third);
        }
    }

    public static boolean isSelected(Object actor) {
        return GameUtils.value() < 0 ? ((Actor) actor).selected : false;
    }

    public static String getEnemyText() {
        return GameUtils.value() <= 0 ? GameStrings.enemyText : null;
    }

    public static String getCoordinatePrefix() {
        return FieldGate.check() > 0 ? "XY: " : null;
    }

    public static boolean isBoundsEnabled(Object bounds) {
        return FieldGate.check() >= 0 ? ((Bounds2) bounds).enabled : false;
    }

    public static String getDebugText() {
        return guardKey() < 0 ? GameStrings.debugText : null;
    }

    public static int getDefaultLength() {
        return Gate.gate() < 0 ? Settings.defaultLength : 0;
    }

    /**
     * Draws the actor's label at x, y when the guard key is at most 0.
     */
    public static void drawLabelAt(Object actor, Object graphics, int x, int y) {
        if (guardKey() <= 0) {
            ((Actor) actor).drawLabel((ScaledGraphics) graphics, x, y);
        }
    }

    public static Callback getCallbackOf(Object screen) {
        return FieldGate.check() >= 0 ? ((BaseScreen) screen).callback : null;
    }

    public static boolean isSpecialOf(Object attachment) {
        return ValueGate.mode() < 0 ? ((Attachment) attachment).isUsable() : false;
    }

    public static int[] getKeyMap() {
        return CompareUtil.level() <= 0 ? Settings.keyMap : null;
    }

    public static int getConfigHeight() {
        return FieldGate.check() > 0 ? Config.height : 0;
    }

    public static String[] getTabNames() {
        return guardKey() < 0 ? GameStrings.tabNames : null;
    }

    public static int getGridOffset(Object grid) {
        return GameUtils.value() < 0 ? ((BeatGrid) grid).offset : 0;
    }

    /**
     * Cancels only under a strictly negative Gate value. startTask uses GameUtils instead.
     */
    public static void cancelTask(Object task) {
        if (Gate.gate() < 0) {
            ((BaseTask) task).cancel();
        }
    }

    /**
     * The three ints go unchanged to Codec.update.
     */
    public static void updateCodec(Object codec, int first, int second, int third) {
        if (Gate.gate() <= 0) {
            ((Codec) codec).update(first, second, third);
        }
    }

    public static boolean isShowEffects() {
        return FieldGate.check() > 0 ? Actor.showEffects : false;
    }

    public static int getSessionMode() {
        return GameUtils.value() <= 0 ? Session.mode : 0;
    }

    public static boolean isShowShadows() {
        return GameUtils.value() <= 0 ? Actor.showShadows : false;
    }

    public static boolean isInvisible(Object actor) {
        return GameUtils.value() < 0 ? ((Actor) actor).invisible : false;
    }

    public static int getFontHeight(Object font) {
        return GameUtils.value() <= 0 ? ((BitmapFont) font).height() : 0;
    }

    public static Image getBackground() {
        return GuardedAccessor.probe() <= 0 ? Settings.background : null;
    }

    public static byte getLanguage() {
        return GameUtils.value() < 0 ? Config.language : 0;
    }

    public static String getMapText() {
        return Gate.gate() <= 0 ? GameStrings.mapText : null;
    }

    public static int getItemSlotValue(Object slot) {
        return CompareUtil.level() <= 0 ? ((ItemSlot) slot).getValue() : 0;
    }

    public static CellInfo[] getMapCells(Object spriteMap) {
        return GuardedAccessor.probe() <= 0 ? ((SpriteMap) spriteMap).cells : null;
    }

    public static long getLastSave(Object settings) {
        return FieldGate.check() >= 0 ? ((Settings) settings).lastSave : 0L;
    }

    public static long getLastUpdate(Object actor) {
        return GuardedAccessor.probe() <= 0 ? ((Actor) actor).lastUpdate : 0L;
    }

    /**
     * Strict level test. A level of 0 leaves the codec level unchanged, while setModeOf would
     * still apply a mode.
     */
    public static void setLevelOf(Object codec, int level) {
        if (CompareUtil.level() < 0) {
            ((Codec) codec).setLevel(level);
        }
    }

    public static String getServerText() {
        return Gate.gate() <= 0 ? GameStrings.serverText : null;
    }

    public static int getClockTicks(Object clock) {
        return GuardedAccessor.probe() < 0 ? ((Clock) clock).ticks : 0;
    }

    /**
     * Hashtable.get throws NullPointerException for a null key, but only once the level test
     * passes.
     */
    public static Object getHashedValue(Object table, Object key) {
        return CompareUtil.level() < 0 ? ((Hashtable) table).get(key) : null;
    }

    public static String[] getStoneTabs() {
        return ValueGate.mode() <= 0 ? GameStrings.stoneTabs : null;
    }

    public static String getTimeText() {
        return Gate.gate() <= 0 ? GameStrings.timeText : null;
    }

    public static int getConfigVersion() {
        return GameUtils.value() <= 0 ? Config.version : 0;
    }

    /**
     * Sets the handle at the index via setHandle. attachHandle calls attach under the probe
     * instead.
     */
    public static void setHandleOf(Object actor, Object handle, int index) {
        if (ValueGate.mode() < 0) {
            ((Actor) actor).setHandle((Handle) handle, index);
        }
    }

    public static int lookupEntry(int key) {
        return Gate.gate() < 0 ? Registry.lookup(key) : 0;
    }

    /**
     * Base64.getDecoder decodes the basic alphabet. It throws IllegalArgumentException on
     * characters outside that alphabet and on bad padding.
     */
    public static Base64.Decoder getDecoder() {
        return GameUtils.value() <= 0 ? Base64.getDecoder() : null;
    }

    public static int[] getSettingsColors() {
        return GuardedAccessor.probe() <= 0 ? Settings.colors : null;
    }

    /**
     * InputStream.read(byte[]) may fill only part of the buffer and returns -1 at end of stream. A
     * guard failure returns 0, which is also what a read into an empty buffer returns.
     */
    public static int readInto(Object stream, Object buffer) throws IOException {
        return Gate.gate() < 0 ? ((InputStream) stream).read((byte[]) buffer) : 0;
    }

    public static void updateScene() {
        if (FieldGate.check() >= 0) {
            SceneController.update();
        }
    }

    /**
     * Returns the callback's test result, or false when the level is positive.
     */
    public static boolean runCallback(Object callback) {
        return CompareUtil.level() <= 0 ? ((Callback) callback).test() : false;
    }

    public static int getDebugLevel() {
        return CompareUtil.level() < 0 ? HudOverlay.level : 0;
    }

    /**
     * Reads the sprite's frame field, not frameIndex, which getFrameIndex and frameOf read.
     */
    public static int getSelectedIndex(Object sprite) {
        return guardKey() < 0 ? ((Sprite3) sprite).frame : 0;
    }

    public static boolean isSocketOpen(Object client) {
        return GuardedAccessor.probe() < 0 ? ((SocketClient) client).isOpen() : false;
    }

    /**
     * Both keyed checks use Gate.gate() <= 0. This one asks Config and isKeyedAlt asks
     * ImageLoader.
     */
    public static boolean isKeyed(int a, int b) {
        return Gate.gate() <= 0 ? Config.keyed(a, b) : false;
    }

    public static boolean isKeyedAlt(int a, int b) {
        return Gate.gate() <= 0 ? ImageLoader.keyed(a, b) : false;
    }

    public static long getActorTimer(Object actor) {
        return ValueGate.mode() < 0 ? ((Actor) actor).timer : 0L;
    }

    public static Image getLoaderImage() {
        return GuardedAccessor.probe() < 0 ? ImageLoader.image : null;
    }

    /**
     * The two ints go to Codec.configure, and only under a strictly negative level.
     */
    public static void setPosition(Object codec, int x, int y) {
        if (CompareUtil.level() < 0) {
            ((Codec) codec).configure(x, y);
        }
    }

    public static String[] getRecordLines(Object record) {
        return ValueGate.mode() <= 0 ? ((TextRecord) record).lines : null;
    }

    public static Image getIcon() {
        return Gate.gate() < 0 ? Settings.icon : null;
    }

    /**
     * Calls Actor.update only for a strictly negative level.
     */
    public static void updateActor(Object actor) {
        if (CompareUtil.level() < 0) {
            ((Actor) actor).update();
        }
    }

    public static int getHolderValue(Object holder) {
        return ValueGate.mode() <= 0 ? ((Holder) holder).value : 0;
    }

    /**
     * Adds to the NamedVector and returns its result, or false when Gate.gate() is positive.
     */
    public static boolean addToList(Object list, Object element) {
        return Gate.gate() <= 0 ? ((NamedVector) list).add(element) : false;
    }

    public static String getHpText() {
        return GameUtils.value() < 0 ? GameStrings.hpText : null;
    }

    public static byte[] getMapData(Object spriteMap) {
        return CompareUtil.level() <= 0 ? ((SpriteMap) spriteMap).data : null;
    }

    public static boolean isFullscreen() {
        return CompareUtil.level() <= 0 ? Settings.fullscreen : false;
    }

    /**
     * The text is cast to String for the overlay. It is shown only for a strictly negative
     * GameUtils value.
     */
    public static void showOverlay(Object text) {
        if (GameUtils.value() < 0) {
            HudOverlay.show((String) text);
        }
    }

    public static void writeCountTo(Object codec, int count) {
        if (Gate.gate() <= 0) {
            ((Codec) codec).writeCount(count);
        }
    }

    public static int getBeat(Object note) {
        return GameUtils.value() <= 0 ? ((BeatNote) note).beat : 0;
    }

    public static Session getSession() {
        return ValueGate.mode() < 0 ? Session.getInstance() : null;
    }

    /**
     * Stores the bytes in SpriteCache. storeImage uses ImageCache under a different guard.
     */
    public static void cacheSprite(short id, Object data) {
        if (FieldGate.check() >= 0) {
            SpriteCache.store(id, (byte[]) data);
        }
    }

    public static String getMpText() {
        return ValueGate.mode() <= 0 ? GameStrings.mpText : null;
    }

    public static String getMapPrefix() {
        return ValueGate.mode() <= 0 ? "Map: " : null;
    }

    public static Handle getActorHandle(Object actor) {
        return GuardedAccessor.probe() <= 0 ? ((Actor) actor).handle : null;
    }

    /**
     * Starts whatever ThreadLauncher.launch does with two texts and two callbacks. showChoice
     * reaches this only after its own guard-key test, so both guards must pass.
     */
    public static void launchThread(Object name, Object label, Object first, Object second) {
        if (CompareUtil.level() <= 0) {
            ThreadLauncher.launch((String) name, (String) label, (Callback) first, (Callback) second);
        }
    }

    /**
     * PrintStream.println(int) prints the decimal value and then a line break. It runs only for a
     * strictly positive FieldGate result.
     */
    public static void printLine(Object out, int value) {
        if (FieldGate.check() > 0) {
            ((PrintStream) out).println(value);
        }
    }

    /**
     * Asks Cell3 for the cell at the index, under a strictly negative mode.
     */
    public static Cell3 cellFor(int index) {
        return ValueGate.mode() < 0 ? Cell3.of(index) : null;
    }

    public static boolean isOnline() {
        return GuardedAccessor.probe() < 0 ? Session.online : false;
    }

    public static NamedVector getSessionQueue() {
        return GameUtils.value() <= 0 ? Session.queue : null;
    }

    public static short getClassId(Object actor) {
        return FieldGate.check() > 0 ? ((Actor) actor).classId : 0;
    }

    public static String getAttackText() {
        return GuardedAccessor.probe() < 0 ? GameStrings.attackText : null;
    }

    /**
     * The index goes to Pool.get. releasePooled hands indexes back under guardKey.
     */
    public static Cell getPooledCell(int index) {
        return Gate.gate() <= 0 ? Pool.get(index) : null;
    }

    public static Layout getLayout(Object actor) {
        return GameUtils.value() < 0 ? ((Actor) actor).layout : null;
    }

    /**
     * Returns the index to the pool only when the guard key is at most 0.
     */
    public static void releasePooled(int index) {
        if (guardKey() <= 0) {
            Pool.release(index);
        }
    }

    /**
     * Reloads settings only for a strictly positive FieldGate result.
     */
    public static void reloadSettings(Object settings) {
        if (FieldGate.check() > 0) {
            ((Settings) settings).reload();
        }
    }

    public static int getHp(Object actor) {
        return guardKey() <= 0 ? ((Actor) actor).hp : 0;
    }

    public static short getPacketId(Object packet) {
        return ValueGate.mode() <= 0 ? ((Packet) packet).id : 0;
    }

    public static int getSettingsVersion(Object settings) {
        return ValueGate.mode() < 0 ? ((Settings) settings).version : 0;
    }

    public static int getGridStep(Object grid) {
        return FieldGate.check() >= 0 ? ((BeatGrid) grid).step : 0;
    }

    public static short getWeapon(Object actor) {
        return GuardedAccessor.probe() <= 0 ? ((Actor) actor).weapon : 0;
    }

    public static BeatGrid getSettingsGrid() {
        return GuardedAccessor.probe() <= 0 ? Settings.grid : null;
    }

    public static NamedVector getEntries() {
        return ValueGate.mode() < 0 ? Settings.entries : null;
    }

    public static String getDefenseText() {
        return guardKey() <= 0 ? GameStrings.defenseText : null;
    }

    /**
     * Asks Settings for its mode byte when the GameUtils value is strictly negative.
     */
    public static byte getSettingsMode() {
        return GameUtils.value() < 0 ? Settings.getMode() : 0;
    }

    /**
     * Clears all actors through the static call when the level is strictly negative.
     */
    public static void clearActors() {
        if (CompareUtil.level() < 0) {
            Actor.clearAll();
        }
    }

    public static String[] getStatNames() {
        return FieldGate.check() >= 0 ? GameStrings.statNames : null;
    }

    public static Dispatcher getDispatcher() {
        return guardKey() <= 0 ? Dispatcher.getInstance() : null;
    }

    public static SpriteSheet getCellSheet(Object cell) {
        return GuardedAccessor.probe() <= 0 ? ((Cell3) cell).getSheet() : null;
    }

    public static int getActorTotal() {
        return guardKey() < 0 ? Actor.total : 0;
    }

    public static String getSkillText() {
        return Gate.gate() < 0 ? GameStrings.skillText : null;
    }

    /**
     * Returns the dispatcher's scanTask field, not a new task.
     */
    public static ScanTask getScanTask(Object dispatcher) {
        return ValueGate.mode() < 0 ? ((Dispatcher) dispatcher).scanTask : null;
    }

    public static String getQuestText() {
        return guardKey() < 0 ? GameStrings.questText : null;
    }

    public static int getTrackerCount(Object tracker) {
        return FieldGate.check() > 0 ? ((Tracker) tracker).count : 0;
    }

    public static int getSessionState() {
        return Gate.gate() < 0 ? Session.state : 0;
    }

    public static String getName(Object named) {
        return GuardedAccessor.probe() < 0 ? ((Named) named).name : null;
    }

    public static int getActorLevel(Object actor) {
        return ValueGate.mode() < 0 ? ((Actor) actor).getLevel() : 0;
    }

    /**
     * Character.toLowerCase leaves characters without a lowercase form unchanged. On a positive
     * guard key, the result is the character with code 0.
     */
    public static char toLowerCaseChar(char c) {
        return guardKey() <= 0 ? Character.toLowerCase(c) : '\0';
    }

    public static CacheEntry getCachedImage(short id) {
        return CompareUtil.level() <= 0 ? ImageCache.get(id) : null;
    }

    public static Mover getMover(Object actor) {
        return Gate.gate() <= 0 ? ((Actor) actor).mover : null;
    }

    public static String getRewardText() {
        return ValueGate.mode() < 0 ? GameStrings.rewardText : null;
    }

    public static String getSpaceText() {
        return ValueGate.mode() < 0 ? " " : null;
    }

    public static boolean isDebug() {
        return GuardedAccessor.probe() < 0 ? Actor.debug : false;
    }

    public static String getBasePath() {
        return ValueGate.mode() <= 0 ? ImageLoader.basePath : null;
    }

    public static String getNextText() {
        return guardKey() < 0 ? GameStrings.nextText : null;
    }

    public static BitmapFont getMainFont() {
        return Gate.gate() < 0 ? BitmapFont.fontMain : null;
    }

    public static boolean isFlying(Object actor) {
        return guardKey() <= 0 ? ((Actor) actor).flying : false;
    }

    public static String[] getPageNames() {
        return GameUtils.value() < 0 ? GameStrings.pageNames : null;
    }

    public static short getBody(Object actor) {
        return GuardedAccessor.probe() <= 0 ? ((Actor) actor).body : 0;
    }

    /**
     * Returns guardKey() unchanged, like each method from here to stateB. All of them give the
     * same sign, so any of them can stand in for another.
     */
    public static int accessState() {
        return guardKey();
    }

    public static int accessorSign() {
        return guardKey();
    }

    public static int accessorState() {
        return guardKey();
    }

    public static int check() {
        return guardKey();
    }

    public static int checkFlag() {
        return guardKey();
    }

    public static int checkGate() {
        return guardKey();
    }

    public static int checkState() {
        return guardKey();
    }

    public static int flag() {
        return guardKey();
    }

    public static int gate() {
        return guardKey();
    }

    public static int gateCount() {
        return guardKey();
    }

    public static int gateValue() {
        return guardKey();
    }

    public static int getGuard() {
        return guardKey();
    }

    public static int getStatus() {
        return guardKey();
    }

    public static int guard() {
        return guardKey();
    }

    public static int guardCode() {
        return guardKey();
    }

    public static int guardD() {
        return guardKey();
    }

    public static int guardLevel() {
        return guardKey();
    }

    public static int guardLevelE() {
        return guardKey();
    }

    public static int guardState() {
        return guardKey();
    }

    public static int guardValue() {
        return guardKey();
    }

    public static int level() {
        return guardKey();
    }

    public static int probeGuard() {
        return guardKey();
    }

    public static int state() {
        return guardKey();
    }

    public static int stateB() {
        return guardKey();
    }

    /**
     * Calls decodeShortsWith with the same arguments, as do all the four-argument decode methods
     * that follow. Their offset and length rules are the same.
     */
    public static String decode(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String decodeArray(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String decodeAt(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String decodeDigitsD(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String decodeRange(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String decodeSeg(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String decodeString(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String decodeText(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String fetch(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String partOf(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String peek(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String rangeOf(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String read(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String readCodeCheck(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String readConst(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String readKey(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String readOffset(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    public static String readValue(short[] data, int off, int len, int key) {
        return decodeShortsWith(data, off, len, key);
    }

    /**
     * Applies the same Math.abs rule as getAbsoluteValue, but under guardKey() < 0.
     */
    public static int abs(int value) {
        return guardKey() < 0 ? Math.abs(value) : 0;
    }

    public static void activate(Object callback) {
        // Calls Callback.activate, not run or select, which invokeCallback and selectItem call.
        if (guardKey() < 0) ((Callback) callback).activate();
    }

    public static NamedVector activeList() {
        return guardKey() < 0 ? Settings.effects : null;
    }

    /**
     * Reads the actor's halfWidth field when the guard key is strictly negative.
     */
    public static int actorHalfWidth(Object actor) {
        return guardKey() < 0 ? ((Actor) actor).halfWidth : 0;
    }

    public static NamedVector actorList() {
        return guardKey() < 0 ? Actor.list : null;
    }

    public static NamedVector actors() {
        return guardKey() < 0 ? Actor2.list : null;
    }

    public static void addItem(Object list, Object item) {
        if (guardKey() < 0) ((Vector) list).addElement(item);
    }

    public static String advance() {
        return guardKey() < 0 ? GameStrings.emptyText : null;
    }

    /**
     * append, buildString and appendInt all append an int and return the builder. They differ only
     * in the guard they test.
     */
    public static StringBuilder append(Object sb, int value) {
        return guardKey() < 0 ? ((StringBuilder) sb).append(value) : null;
    }

    public static StringBuilder appendText(Object sb, Object text) {
        return guardKey() < 0 ? ((StringBuilder) sb).append((String) text) : null;
    }

    /**
     * StringBuilder.append(Object) uses String.valueOf, so a null text appends "null".
     */
    public static StringBuilder appendTo(Object sb, Object text) {
        return guardKey() < 0 ? ((StringBuilder) sb).append(text) : null;
    }

    public static StringBuilder appendValue(Object sb, Object value) {
        return guardKey() < 0 ? ((StringBuilder) sb).append(value) : null;
    }

    public static void applyGrid(Object grid) {
        if (guardKey() < 0) ((BeatGrid) grid).update();
    }

    public static int baseOf(Object cursor) {
        return guardKey() < 0 ? ((BeatCursor) cursor).base : 0;
    }

    public static void beginLoading() {
        if (guardKey() < 0) ImageLoader.beginLoading();
    }

    public static Bounds2 bottomRegionOf(Object panel) {
        return guardKey() < 0 ? ((MenuPanel) panel).bottomRegion : null;
    }

    public static StringBuilder buildString(Object sb, int value) {
        return guardKey() < 0 ? ((StringBuilder) sb).append(value) : null;
    }

    public static int cameraX() {
        return guardKey() < 0 ? Settings.cameraX : 0;
    }

    /**
     * Returns the grid's gridY field under a strict guard-key test.
     */
    public static int cameraXOf(Object grid) {
        return guardKey() < 0 ? ((BeatGrid) grid).gridY : 0;
    }

    public static PropertyMap childrenOf(Object node) {
        return guardKey() < 0 ? ((SceneNode) node).children : null;
    }

    public static String choices() {
        // Returns the static forgotPassword string.
        return guardKey() < 0 ? GameStrings.forgotPassword : null;
    }

    public static int countOf(Object list) {
        return guardKey() < 0 ? ((Vector) list).size() : 0;
    }

    public static Actor current() {
        return guardKey() < 0 ? Actor.current() : null;
    }

    public static Actor currentActor() {
        return guardKey() < 0 ? Actor.current() : null;
    }

    public static BitmapFont currentFont() {
        return guardKey() < 0 ? BitmapFont.defaultFont : null;
    }

    public static int currentFrameTime() {
        return guardKey() < 0 ? Settings.frameTime : 0;
    }

    public static int currentIndex() {
        return guardKey() < 0 ? Settings.currentIndex : 0;
    }

    /**
     * Returns the thread that is running this call.
     */
    public static Thread currentScope() {
        return guardKey() < 0 ? Thread.currentThread() : null;
    }

    public static int currentSpeed() {
        return guardKey() < 0 ? Settings.speed : 0;
    }

    public static Changeable defaultListener() {
        return guardKey() < 0 ? Settings.closeListener : null;
    }

    public static int defaultPadding() {
        return guardKey() < 0 ? Settings.padding : 0;
    }

    public static String defaultRecord() {
        return guardKey() < 0 ? GameScreen2.buildText() : null;
    }

    public static String defaultRoot() {
        return guardKey() < 0 ? GameStrings.menuText : null;
    }

    public static String defaultText() {
        return guardKey() < 0 ? GameStrings.emptyText : null;
    }

    public static String defaultValue() {
        return guardKey() < 0 ? GameStrings.emptyText : null;
    }

    public static void drawButtons(Object g, int selected, Object left, Object right) {
        // Passes the selected index and both callbacks to BaseScreen.drawButtons.
        if (guardKey() < 0) BaseScreen.drawButtons((ScaledGraphics) g, selected, (Callback) left, (Callback) right);
    }

    public static void drawCell(Object cell, Object g) {
        if (guardKey() < 0) ((Bounds2) cell).draw((ScaledGraphics) g);
    }

    /**
     * Fills the rectangle with fillRect2, while drawCellFrame and the five-int drawFrame outline
     * it with drawRect.
     */
    public static void drawCell(int x, int y, int w, int h, Object g) {
        if (guardKey() < 0) ((ScaledGraphics) g).fillRect2(x, y, w, h);
    }

    public static void drawCellAt(Object cell, Object g, int x, int y) {
        if (guardKey() < 0) ((Game1) cell).draw((ScaledGraphics) g, x, y);
    }

    public static void drawCellFrame(int x, int y, int w, int h, Object g) {
        if (guardKey() < 0) ((ScaledGraphics) g).drawRect(x, y, w, h);
    }

    public static void drawCommandBar(Object g, Object first, Object second, Object screen) {
        // The level passed on is whatever GameScreen2.level() returns when the call is made.
        if (guardKey() < 0) BaseScreen.drawCommandBar((ScaledGraphics) g, (Callback) first, (Callback) second, GameScreen2.level());
    }

    public static void drawFrame(Object sprite, int frame, int x, int y, int rotation, int scale, Object context) {
        // Passes frame first, then x, y, rotation and scale, to the same Sprite4.draw that
        // drawSprite calls with x and y first.
        if (guardKey() < 0) ((Sprite4) sprite).draw(frame, x, y, rotation, scale, (ScaledGraphics) context);
    }

    public static void drawFrame(int x, int y, int w, int h, Object context) {
        if (guardKey() < 0) ((ScaledGraphics) context).drawRect(x, y, w, h);
    }

    public static String emptyInputText() {
        return guardKey() < 0 ? GameStrings.emptyInputText : null;
    }

    public static NamedVector enemyList() {
        return guardKey() < 0 ? Actor.enemies : null;
    }

    public static void enterScope(Object thread) {
        // Thread.yield only hints that other threads may run; it does not guarantee a switch.
        if (guardKey() < 0) Thread.yield();
    }

    public static PropertyMap extraRecords() {
        return guardKey() < 0 ? SceneNode.bufferD : null;
    }

    public static Actor fetchKey() {
        // Returns Settings.player, the same object that playerActor returns.
        return guardKey() < 0 ? Settings.player : null;
    }

    public static String firstShortCaption() {
        return guardKey() < 0 ? GameStrings.firstShortCaption : null;
    }

    public static String formatFloat(float value) {
        return guardKey() < 0 ? String.valueOf(value) : null;
    }

    public static int frameOf(Object sprite) {
        return guardKey() < 0 ? ((Sprite3) sprite).frameIndex : 0;
    }

    public static int frameOffsetX(Object frame) {
        return guardKey() < 0 ? ((Slot) frame).offsetX : 0;
    }

    public static Object get(Object table, Object key) {
        return guardKey() < 0 ? ((Hashtable) table).get(key) : null;
    }

    public static int getBoardWidth() {
        return guardKey() < 0 ? Config.screenWidth : 0;
    }

    public static CacheEntry getCacheEntry(short id) {
        return guardKey() < 0 ? ImageCache.get(id) : null;
    }

    public static NamedVector getCellGroups(Object map) {
        return guardKey() < 0 ? ((SpriteMap) map).cellGroups : null;
    }

    public static int getCellHeight(Object cell) {
        return guardKey() < 0 ? ((Bounds2) cell).height : 0;
    }

    public static String getCloseLabel() {
        return guardKey() < 0 ? GameStrings.closeText : null;
    }

    public static int[] getCodes() {
        return guardKey() < 0 ? nso_GameMidlet.counts : null;
    }

    public static int getColor() {
        return guardKey() < 0 ? GameScreen3.color : 0;
    }

    public static int getCurrentKey() {
        return guardKey() < 0 ? Settings.currentKey : 0;
    }

    public static String getDefaultText() {
        return guardKey() < 0 ? GameStrings.emptyText : null;
    }

    public static int getElapsed() {
        return guardKey() < 0 ? Settings.elapsed : 0;
    }

    public static GameFont getFont() {
        return guardKey() < 0 ? BitmapFont.defaultFont : null;
    }

    public static BaseScreen getGame() {
        return guardKey() < 0 ? Settings.gameScreen : null;
    }

    public static int getHighlightColor() {
        return guardKey() < 0 ? Settings.highlightColor : 0;
    }

    public static int getLast() {
        return guardKey() < 0 ? Note.last : 0;
    }

    public static Callback getLeftCommand(Object screen) {
        return guardKey() < 0 ? ((GameScreen4) screen).leftCommand : null;
    }

    public static String[] getNames() {
        return guardKey() < 0 ? GameStrings.pageNames : null;
    }

    public static String getOkCommandId() {
        return guardKey() < 0 ? GameStrings.ok : null;
    }

    public static int getOriginY(Object sprite) {
        return guardKey() < 0 ? ((Sprite5) sprite).originY : 0;
    }

    public static NamedVector getPool() {
        return guardKey() < 0 ? Actor2.list : null;
    }

    public static Callback getRightOf(Object screen) {
        return guardKey() < 0 ? GameScreen3.getRightPanelOf(screen) : null;
    }

    public static BitmapFont getRowFont() {
        return guardKey() < 0 ? BitmapFont.defaultFont : null;
    }

    public static ScreenManager getScreen() {
        return guardKey() < 0 ? ScreenManager.instance : null;
    }

    public static int getScreenWidth() {
        return guardKey() < 0 ? Config.screenWidth : 0;
    }

    public static int getSettingsValue() {
        return guardKey() < 0 ? Settings.value : 0;
    }

    public static Image getSpriteImage() {
        return guardKey() < 0 ? Sprite3.image : null;
    }

    public static String getText(Object label) {
        return guardKey() < 0 ? ((TextLabel) label).text : null;
    }

    public static int getTimer() {
        return guardKey() < 0 ? Settings.timer : 0;
    }

    public static int getWidth() {
        return guardKey() < 0 ? Config.screenWidth : 0;
    }

    public static int getWidthBase() {
        return guardKey() < 0 ? Config.screenWidth : 0;
    }

    public static Graphics graphicsOf(Object scaled) {
        return guardKey() < 0 ? ((ScaledGraphics) scaled).g : null;
    }

    public static void handleError(Object exc) {
        if (guardKey() < 0) ((Exception) exc).printStackTrace();
    }

    public static void handleException(Object exc) {
        if (guardKey() < 0) ((Exception) exc).printStackTrace();
    }

    public static void handleInput(Object bounds, int key) {
        if (guardKey() < 0) ((Bounds2) bounds).handleKey(key);
    }

    public static void handleIOException(Object exc) {
        if (guardKey() < 0) ((IOException) exc).printStackTrace();
    }

    public static void handleKey(Object bounds, int key) {
        if (guardKey() < 0) ((Bounds2) bounds).handleKey(key);
    }

    public static int heightOf(Object bounds) {
        return guardKey() < 0 ? ((Bounds2) bounds).height : 0;
    }

    public static int heightOf(Frame2 frame) {
        return guardKey() < 0 ? frame.height : 0;
    }

    public static int highlightSprite() {
        return guardKey() < 0 ? Settings.highlightColor : 0;
    }

    public static GameFont idleFont() {
        return guardKey() < 0 ? BitmapFont.defaultFont : null;
    }

    public static short imageIdOf(Object frame) {
        return guardKey() < 0 ? ((Slot) frame).imageId : 0;
    }

    public static boolean inBounds(int x, int y) {
        // Tests guardKey and then calls isValidPos, which tests guardKey again, so the key is
        // computed twice.
        return guardKey() < 0 ? isValidPos(x, y) : false;
    }

    public static boolean isActive(Object bounds) {
        // Short-circuit OR: when focused is true, visible is not read.
        return guardKey() < 0 ? ((Bounds2) bounds).focused || ((Bounds2) bounds).visible : false;
    }

    public static boolean isBusy(Object client) {
        return guardKey() < 0 ? ((SocketClient) client).busy : false;
    }

    public static boolean isCacheLimitReached() {
        return guardKey() < 0 ? ImageCache.isFull() : false;
    }

    public static boolean isEmptyGate(Object gate) {
        // Returns true only when the guard key is negative and the argument is not null.
        return guardKey() < 0 ? gate != null : false;
    }

    public static boolean isMarkingEnabled() {
        return guardKey() < 0 ? Settings.marking : false;
    }

    public static boolean isValidPos(int x, int y) {
        // Moves the point into layer space by subtracting the camera offsets. With x 100 and
        // cameraX 30, the layer gets 70.
        return guardKey() < 0 ? SceneLayer.isValidPos(x - Settings.cameraX, y - Settings.cameraY) : false;
    }

    public static int itemCount() {
        return guardKey() < 0 ? Settings.itemCount : 0;
    }

    public static short keyOf(Object note) {
        return guardKey() < 0 ? ((Note) note).kind : 0;
    }

    public static PropertyMap lateRecords() {
        return guardKey() < 0 ? SceneNode.bufferC : null;
    }

    public static int lengthOf(Slot part) {
        return guardKey() < 0 ? part.offsetX : 0;
    }

    public static int limitA() {
        return guardKey() < 0 ? Settings.cameraX : 0;
    }

    public static int lineHeight(Object font) {
        return guardKey() < 0 ? ((BitmapFont) font).getHeight() : 0;
    }

    public static PropertyMap linkedRecords() {
        return guardKey() < 0 ? SceneNode.bufferA : null;
    }

    public static void log(Object out, Object text) {
        if (guardKey() < 0) ((PrintStream) out).println((String) text);
    }

    public static void logCommand(Object out, int code) {
        if (guardKey() < 0) ((PrintStream) out).println(code);
    }

    public static void logError(Object exc) {
        if (guardKey() < 0) ((Exception) exc).printStackTrace();
    }

    public static void logException(Object exc) {
        if (guardKey() < 0) ((IOException) exc).printStackTrace();
    }

    public static Object lookup(Object table, Object key) {
        return guardKey() < 0 ? ((Hashtable) table).get(key) : null;
    }

    public static ScreenManager mainListener() {
        return guardKey() < 0 ? ScreenManager.instance : null;
    }

    public static int measureTextWidth(Object font, Object text) {
        return guardKey() < 0 ? ((BitmapFont) font).stringWidth((String) text) : 0;
    }

    public static int measureWidth(Object font, Object text) {
        return guardKey() < 0 ? ((BitmapFont) font).stringWidth((String) text) : 0;
    }

    public static NamedVector menuList() {
        return guardKey() < 0 ? Settings.menus : null;
    }

    public static TextFont newFont() {
        return guardKey() < 0 ? BitmapFont.defaultFont : null;
    }

    public static byte nextByte() {
        // Math.random() * 256 truncated gives 0 to 255, and the byte cast wraps 128 to 255 down to
        // -128 to -1. For example, 0.6 gives 153, then -103.
        return guardKey() < 0 ? (byte) (Math.random() * 256) : 0;
    }

    public static double nextRandom() {
        return guardKey() < 0 ? Math.random() : 0;
    }

    public static int offsetOf(Object part) {
        return guardKey() < 0 ? ((Frame2) part).offset : 0;
    }

    public static String okLabel() {
        return guardKey() < 0 ? GameStrings.okText : null;
    }

    public static int panelColor() {
        return guardKey() < 0 ? PanelRenderer.panelColor : 0;
    }

    public static Actor playerActor() {
        return guardKey() < 0 ? Settings.player : null;
    }

    public static void prepare(Object session) {
        if (guardKey() < 0) ((Session) session).prepare();
    }

    public static int previousState() {
        return guardKey() < 0 ? Settings.previousState : 0;
    }

    public static void printStackTrace(Object exc) {
        if (guardKey() < 0) ((Exception) exc).printStackTrace();
    }

    public static Object put(Object table, Object key, Object value) {
        return guardKey() < 0 ? ((Hashtable) table).put(key, value) : null;
    }

    public static void putEntry(Object map, Object key, Object value) {
        if (guardKey() < 0) ((PropertyMap) map).put(key, value);
    }

    public static double randomFactor() {
        return guardKey() < 0 ? Math.random() : 0;
    }

    public static DataInputStream reader(Object stream) {
        return guardKey() < 0 ? DataStream.getInput(stream) : null;
    }

    public static int readFrame(Object frame) {
        return guardKey() < 0 ? ((Frame) frame).kind : 0;
    }

    public static void readFully(Object in, Object buf) throws IOException {
        // Wraps the stream in a new DataInputStream each call. readFully throws EOFException if
        // the stream ends before the buffer is full.
        if (guardKey() < 0) new DataInputStream((InputStream) in).readFully((byte[]) buf);
    }

    public static short readShort(Object in) throws IOException {
        // Reads two big-endian bytes as a signed value from -32768 to 32767.
        return guardKey() < 0 ? ((DataInputStream) in).readShort() : 0;
    }

    public static int readSize(Object slot) {
        return guardKey() < 0 ? ((Slot) slot).offsetX : 0;
    }

    public static void register(Object font) {
        if (guardKey() < 0) BitmapFont.register((BitmapFont) font);
    }

    public static void reportError(Object exc) {
        if (guardKey() < 0) ((Exception) exc).printStackTrace();
    }

    public static Callback rightCommandOf(Object screen) {
        return guardKey() < 0 ? ((GameScreen5) screen).rightCommand : null;
    }

    public static double scaleValue() {
        return guardKey() < 0 ? Math.random() : 0;
    }

    public static int screenWidth() {
        return guardKey() < 0 ? Config.screenWidth : 0;
    }

    public static int scrollPosition() {
        return guardKey() < 0 ? Settings.scrollX : 0;
    }

    public static BitmapFont secondaryFont() {
        return guardKey() < 0 ? BitmapFont.defaultFont : null;
    }

    public static Callback secondCommandOf(Object screen) {
        return guardKey() < 0 ? ((GameScreen2) screen).selectedCallback : null;
    }

    public static Object selectedOf(Object actor) {
        return guardKey() < 0 ? ((Actor) actor).selected : null;
    }

    public static void selectItem(Object callback) {
        if (guardKey() < 0) ((Callback) callback).select();
    }

    public static String selectLabel() {
        return guardKey() < 0 ? GameStrings.selectText : null;
    }

    public static void setModeValue(Object bounds, int mode) {
        if (guardKey() < 0) ((Bounds2) bounds).handleKey(mode);
    }

    public static void setPanelValue(Object bounds, int key) {
        if (guardKey() < 0) ((Bounds2) bounds).handleKey(key);
    }

    public static void setState(Object bounds, int state) {
        if (guardKey() < 0) ((Bounds2) bounds).setState(state);
    }

    public static void showChoice(Object payload, Object text, Object first, Object second) {
        // Checks the guard key and then hands the four arguments to launchThread, which also
        // checks CompareUtil.level().
        if (guardKey() < 0) launchThread(payload, text, first, second);
    }

    public static int size(Object list) {
        return guardKey() < 0 ? ((Vector) list).size() : 0;
    }

    public static int sizeOf(Object list) {
        return guardKey() < 0 ? ((Vector) list).size() : 0;
    }

    public static int slotTop(Object font, Object text) {
        return guardKey() < 0 ? ((BitmapFont) font).stringWidth((String) text) : 0;
    }

    public static BitmapFont source() {
        return guardKey() < 0 ? BitmapFont.defaultFont : null;
    }

    public static Image spriteImage() {
        return guardKey() < 0 ? PanelRenderer.spriteImage : null;
    }

    public static NamedVector spriteList() {
        return guardKey() < 0 ? Sprite.list : null;
    }

    public static void store(Object table, Object key, Object value) {
        // Like put, but drops Hashtable.put's return value. Null keys and values still throw.
        if (guardKey() < 0) ((Hashtable) table).put(key, value);
    }

    public static void storeValue(Object map, Object key, Object value) {
        if (guardKey() < 0) ((PropertyMap) map).put(key, value);
    }

    public static int stringWidth(Object font, Object text) {
        return guardKey() < 0 ? ((BitmapFont) font).stringWidth((String) text) : 0;
    }

    public static Vector target(Object record) {
        return guardKey() < 0 ? ((TextRecord) record).buffer : null;
    }

    public static int textColor() {
        return guardKey() < 0 ? Settings.textColor : 0;
    }

    public static int textWidth(Object font, Object text) {
        return guardKey() < 0 ? ((BitmapFont) font).stringWidth((String) text) : 0;
    }

    public static String thirdHint() {
        return guardKey() < 0 ? GameStrings.thirdHint : null;
    }

    public static short toInt(Slot part) {
        return guardKey() < 0 ? part.imageId : 0;
    }

    public static Integer toInt(short id) {
        // Widens the short to int before boxing, so -1 becomes Integer -1.
        return guardKey() < 0 ? new Integer(id) : null;
    }

    public static int viewportHeight() {
        return guardKey() < 0 ? Config.screenHeight : 0;
    }

    public static int viewWidth() {
        return guardKey() < 0 ? Config.screenWidth : 0;
    }

    public static void writeBoolean(Object out, boolean value) throws IOException {
        // writeBoolean and writeFlag write the same single byte under the same guard.
        if (guardKey() < 0) ((DataOutputStream) out).writeBoolean(value);
    }

    public static void writeFlag(Object out, boolean value) throws IOException {
        if (guardKey() < 0) ((DataOutputStream) out).writeBoolean(value);
    }

    public static int xOffsetOf(Object frame) {
        // Reads the Frame's offsetX when the guard key is strictly negative.
        return guardKey() < 0 ? ((Frame) frame).offsetX : 0;
    }
}
