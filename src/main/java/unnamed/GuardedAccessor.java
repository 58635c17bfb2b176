/*
 * Wraps reads of shared game state and calls on game objects, streams and strings in static
 * methods that act only when a sign value passes a comparison. Most methods first call one sign
 * source: ownSign here, or Gate, GameUtils, CompareUtil, ValueGate, FieldGate or GuardedAccessors.
 * If the value is below, at or above zero as that method requires, the method casts its arguments
 * and performs the real read, call or write; otherwise it returns null, 0 or false, or does
 * nothing. Text is built by joinChars, which XORs a slice of a short array with a mask, and by
 * decodeText(String), which turns character pairs into bytes and XORs them with a derived key.
 * Checked exceptions from wait, readLine, close, writeInt and connect leave the wrappers unchanged
 * through rethrow.
 */
package unnamed;

import app.store.Actor;
import app.store.Attachment;
import app.store.BaseScreen;
import app.store.BaseTask;
import app.store.BeatGrid;
import app.store.BitmapFont;
import app.store.Block;
import app.store.Block2;
import app.store.Bootstrap;
import app.store.Bounds2;
import app.store.ByteCodec;
import app.store.CacheEntry;
import app.store.Callback;
import app.store.ListScreen;
import app.store.Cell2;
import app.store.Cell3;
import app.store.CellInfo;
import app.store.Changeable;
import app.store.Codec;
import app.store.CommandBar;
import app.store.Config;
import app.store.ConfigBase;
import app.store.ConnectionInfo;
import app.store.Cursor;
import app.store.DataStream;
import app.store.EffectTemplate;
import app.store.Entry;
import app.store.Frame;
import app.store.Frame2;
import app.store.Game1;
import app.store.GameCanvas2;
import app.store.GameFlags;
import app.store.GameScreen;
import app.store.GameScreen2;
import app.store.GameScreen3;
import app.store.GameScreen4;
import app.store.GameScreen5;
import app.store.GameStrings;
import app.store.Hud;
import app.store.HudOverlay;
import app.store.ImageCache;
import app.store.ImageLoader;
import app.store.Indicator;
import app.store.ItemSlot;
import app.store.LabelItem;
import app.store.Labeled;
import app.store.Layer;
import app.store.LayerGroup;
import app.store.LayoutHelper;
import app.store.ListScreen;
import app.store.ListView;
import app.store.LockHelper;
import app.store.Marker;
import app.store.MathUtil;
import app.store.MenuNode;
import app.store.MenuPanel;
import app.store.MoveResult;
import app.store.NamedVector;
import app.store.Note;
import app.store.Opcode;
import app.store.Options;
import app.store.PanelRenderer;
import app.store.PlayerInfo;
import app.store.Playfield;
import app.store.Pointer;
import app.store.PropertyMap;
import app.store.Range;
import app.store.RecordStoreHelper;
import app.store.Row;
import app.store.ScaledGraphics;
import app.store.SceneController;
import app.store.SceneData;
import app.store.SceneNode;
import app.store.Scheduler;
import app.store.Screen;
import app.store.ScreenManager;
import app.store.Session;
import app.store.Settings;
import app.store.SettingsScreen2;
import app.store.Sheet;
import app.store.SocketClient;
import app.store.Sprite;
import app.store.Sprite2;
import app.store.Sprite3;
import app.store.Sprite5;
import app.store.SpriteMap;
import app.store.SpriteSheet;
import app.store.Switch;
import app.store.Task;
import app.store.TextCodec;
import app.store.TextPopup;
import app.store.TextRecord;
import app.store.Ticker;
import app.store.Tile;
import app.store.TimeEntry;
import app.store.Timer;
import app.store.Track;
import app.store.Validator;
import app.store.Worker;
import app.store.nso_GameMidlet;
import valvonix.MenuItem;
import valvonix.MessageScreen;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

/**
 * All members are static, and the shown code never creates an instance. Every guarded member asks
 * its sign source again on each call, so the decision is never cached here; whether two calls take
 * the same branch depends only on what that source returns.
 */
public class GuardedAccessor {
    public static boolean enabled;

    /**
     * The codec is cast only inside the taken branch. When primarySign() is positive, a null or
     * wrong-typed argument passes without error. When the branch runs, a non-Codec throws
     * ClassCastException and null throws NullPointerException; the same holds for every
     * Object-typed parameter below.
     */
    public static void guardedWriteLength(Object codec, int len) {
        if (GameUtils.primarySign() <= 0) ((Codec) codec).writeLength(len);
    }

    public static void guardedRun(Object cb) {
        // The callback runs synchronously on the caller's thread and only for a strictly negative
        // compareSign(). Zero skips it here, while the writeLength guard above still acts at zero,
        // so neighbouring guards differ in how they treat a sign of exactly 0.
        if (CompareUtil.compareSign() < 0) ((Callback) cb).run();
    }

    public static String getNoAmountEntered() {
        // A null result means the gate was closed, so any caller that draws or measures this text
        // must handle null; when the gate is open, the shared GameStrings reference is returned.
        return ValueGate.valueSign() <= 0 ? GameStrings.noAmountEntered : null;
    }

    public static int getSettingsCount() {
        // Returns 0 both when the gate is closed and when Settings.count is really 0, so the
        // result alone cannot tell the two cases apart.
        return GuardedAccessors.accessorSign() < 0 ? Settings.count : 0;
    }

    public static Canvas getCanvas() {
        return GameUtils.primarySign() <= 0 ? Bounds2.canvas : null;
    }

    public static byte getCell2Flags(Object obj) {
        // The default byte 0 is the same as a flags value with no bits set, so a skipped read
        // looks like a cell whose flags are all clear.
        return CompareUtil.compareSign() < 0 ? ((Cell2) obj).flags : 0;
    }

    public static byte getActorDirection(Object obj) {
        return GameUtils.primarySign() < 0 ? ((Actor) obj).direction : 0;
    }

    public static String getNeedCoins() {
        return GameUtils.primarySign() < 0 ? GameStrings.needCoins : null;
    }

    public static boolean isLoaderLoaded() {
        return GuardedAccessors.accessorSign() < 0 ? ImageLoader.loaded : false;
    }

    public static String trimString(Object str) {
        // String.trim strips leading and trailing characters at or below U+0020, so "  ok \n"
        // becomes "ok". A null argument throws NullPointerException only when the gate is open.
        return Gate.gateSign() < 0 ? ((String) str).trim() : null;
    }

    public static byte[] getSpritePixels(Object sprite) {
        // The array reference itself is returned, so writes into the result change the sheet's
        // pixel data directly.
        return GuardedAccessors.accessorSign() < 0 ? ((SpriteSheet) sprite).pixels : null;
    }

    public static boolean isActorPaused() {
        return GuardedAccessors.accessorSign() < 0 ? Actor.paused : false;
    }

    public static String getRemaining() {
        return GameUtils.primarySign() <= 0 ? GameStrings.remaining : null;
    }

    public static boolean isTimingProbed() {
        // LockHelper.probeTiming is invoked only when ownSign() is at most zero; otherwise its
        // work and any side effect are skipped and false is returned.
        return ownSign() <= 0 ? LockHelper.probeTiming() : false;
    }

    public static void guardedActorUpdate(Object actor) {
        if (Gate.gateSign() <= 0) ((Actor) actor).update();
    }

    public static int getEntryKey(Object entry) {
        return Gate.gateSign() <= 0 ? ((Entry) entry).key : 0;
    }

    /**
     * Object.wait requires the caller to hold obj's monitor, or IllegalMonitorStateException is
     * thrown. wait(0) waits until notified, and a negative ms throws IllegalArgumentException.
     */
    public static void guardedWaitLong(Object obj, long ms) {
        try {
            if (ownSign() <= 0) obj.wait(ms);
        } catch (Throwable undeclared) {
            // InterruptedException leaves unchanged even though this method declares nothing. A
            // caller cannot name InterruptedException in a catch around this call, because the
            // compiler sees no such throw; it must catch Exception or Throwable instead.
            throw rethrow(undeclared);
        }
    }

    public static ListView getListView() {
        return ValueGate.valueSign() <= 0 ? ListView.instance : null;
    }

    public static String getExceptionText(Object exc) {
        // Exception.toString yields the class name, followed by ": " and the message when the
        // message is non-null, for example "java.io.IOException: closed".
        return GameUtils.primarySign() < 0 ? ((Exception) exc).toString() : null;
    }

    public static boolean isHudVisible() {
        return Gate.gateSign() <= 0 ? Hud.visible : false;
    }

    public static Actor getActorTarget(Object obj) {
        return CompareUtil.compareSign() < 0 ? ((Actor) obj).target : null;
    }

    public static String getYouthText() {
        return GameUtils.primarySign() <= 0 ? GameStrings.youthText : null;
    }

    public static void guardedResetFrame() {
        // Unlike most guards, this one acts only for a strictly positive fieldSign(); at zero or
        // below, Timer.reset is not called.
        if (FieldGate.fieldSign() > 0) Timer.reset();
    }

    public static Image getConfigLogo() {
        return ValueGate.valueSign() < 0 ? Config.logo : null;
    }

    public static String getHudHint() {
        return Gate.gateSign() <= 0 ? Hud.hint : null;
    }

    public static NamedVector getSettingsEntries() {
        return GameUtils.primarySign() <= 0 ? Settings.entries : null;
    }

    public static Attachment[] getAttachments() {
        return GameUtils.primarySign() < 0 ? Settings.attachments : null;
    }

    public static int getSheetWidth() {
        return CompareUtil.compareSign() <= 0 ? Sheet.width : 0;
    }

    public static int getSizeOfVector(Object vec) {
        // Vector.size counts elements currently stored; an empty vector and a closed gate both
        // give 0.
        return Gate.gateSign() <= 0 ? ((Vector) vec).size() : 0;
    }

    public static void guardedClearImages() {
        if (GuardedAccessors.accessorSign() < 0) ImageLoader.clear();
    }

    public static String getConfirmText() {
        return GameUtils.primarySign() <= 0 ? GameStrings.confirmText : null;
    }

    public static StringBuffer appendInt(Object sb, int val) {
        // StringBuffer.append returns the same buffer, so an open gate allows chained appends. A
        // closed gate returns null, so chaining on the result then throws NullPointerException.
        // decodeText relies on this method when it builds its key.
        return CompareUtil.compareSign() < 0 ? ((StringBuffer) sb).append(val) : null;
    }

    public static void guardedOpenNamed(Object mgr, Object name) {
        if (Gate.gateSign() <= 0) ((Codec) mgr).openNamed((String) name);
    }

    public static DataOutputStream getOutputStream(Object mgr) {
        // Opens for any fieldSign() of zero or more. The stream comes from DataStream.openOutput,
        // and nothing here closes it, so closing falls to the caller.
        return FieldGate.fieldSign() >= 0 ? ((DataStream) mgr).openOutput() : null;
    }

    public static Image getSettingsIcon() {
        return Gate.gateSign() < 0 ? Settings.icon : null;
    }

    public static String getErrorText() {
        return GameUtils.primarySign() < 0 ? GameStrings.errorText : null;
    }

    public static NamedVector getTaskQueue() {
        return ownSign() < 0 ? BaseTask.queue : null;
    }

    public static boolean isFrameActive(Object frame) {
        return GuardedAccessors.accessorSign() <= 0 ? ((Frame) frame).active : false;
    }

    public static String getWaitText() {
        return GuardedAccessors.accessorSign() < 0 ? GameStrings.waitText : null;
    }

    public static String[] getMenuItems() {
        return ownSign() < 0 ? GameStrings.menuItems : null;
    }

    public static String getOkText() {
        return ownSign() <= 0 ? GameStrings.okText : null;
    }

    public static void guardedSetLabels(Object grid, Object sc, int x, int y, int playerId, int opacity) {
        // Forwards the grid, the graphics wrapper and four ints to BeatGrid.draw in the same
        // order, with the graphics argument cast to ScaledGraphics.
        if (GameUtils.primarySign() < 0) ((BeatGrid) grid).draw((ScaledGraphics) sc, x, y, playerId, opacity);
    }

    public static int getVolume() {
        return CompareUtil.compareSign() <= 0 ? Settings.volume : 0;
    }

    public static String getCancelText() {
        // Unlike the other text getters nearby, this one needs a strictly positive fieldSign(); at
        // zero it returns null.
        return FieldGate.fieldSign() > 0 ? GameStrings.cancelText : null;
    }

    public static int getPointerY(Object field) {
        return ValueGate.valueSign() < 0 ? ((Pointer) field).y : 0;
    }

    /**
     * No gate: the method always builds the string. It reads len shorts starting at data[off].
     */
    public static String joinChars(short[] data, int off, int len, int mask) {
        // A negative len throws NegativeArraySizeException; len 0 yields an empty string without
        // reading data.
        char[] arr = new char[len];
        for (int i = 0; i < len; i++) {
            // Each short is XORed with mask, and the cast keeps the low 16 bits as a char. With a
            // short of 0x41 and mask 0x20 the char is 0x61, 'a'. If off + len exceeds data.length,
            // ArrayIndexOutOfBoundsException is thrown.
            arr[i] = (char) (data[off + i] ^ mask);
        }
        return new String(arr);
    }

    public static Bounds2 getCanvasBounds(Object canvas) {
        return ValueGate.valueSign() <= 0 ? ((GameCanvas2) canvas).bounds : null;
    }

    public static int getPointerX(Object field) {
        return ownSign() < 0 ? ((Pointer) field).x : 0;
    }

    public static String readLineOf(Object reader) {
        // BufferedReader.readLine also returns null at end of stream, so a null result may mean
        // either a closed gate or no more input. IOException passes out through rethrow.
        try {
            return CompareUtil.compareSign() <= 0 ? ((BufferedReader) reader).readLine() : null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static boolean isLoaderReady() {
        return FieldGate.fieldSign() >= 0 ? ImageLoader.ready : false;
    }

    public static long[] getTimestamps() {
        return ownSign() <= 0 ? Settings.timestamps : null;
    }

    public static void guardedResetList(Object list) {
        if (ValueGate.valueSign() <= 0) ((Codec) list).reset();
    }

    public static boolean isFrameInHud(Object frame) {
        return Gate.gateSign() < 0 ? Hud.contains((Frame) frame) : false;
    }

    public static int getCursorIndex(Object cursor) {
        return GameUtils.primarySign() <= 0 ? ((Cursor) cursor).index : 0;
    }

    public static int[] getScores() {
        // Returns the shared scores array itself; keys() further down returns the same array under
        // the ownSign gate.
        return ValueGate.valueSign() <= 0 ? nso_GameMidlet.scores : null;
    }

    public static Attachment[] getSlots() {
        return GuardedAccessors.accessorSign() <= 0 ? Settings.slots : null;
    }

    public static int getLanguage() {
        // The value comes from GameScreen4.computeSeed; whatever that computes is returned as-is
        // when compareSign() is at most zero.
        return CompareUtil.compareSign() <= 0 ? GameScreen4.computeSeed() : 0;
    }

    public static byte[] getSpriteAlpha(Object sprite) {
        return ValueGate.valueSign() <= 0 ? ((SpriteSheet) sprite).alpha : null;
    }

    public static void guardedCloseStream(Object out) {
        try {
            // Closing a ByteArrayOutputStream has no effect on its buffer, so its bytes can still
            // be read afterwards. The rethrow wrapper is kept because close is declared to throw
            // IOException.
            if (CompareUtil.compareSign() <= 0) ((ByteArrayOutputStream) out).close();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static int getEntryValue(Object entry) {
        return GuardedAccessors.accessorSign() < 0 ? ((Entry) entry).value : 0;
    }

    public static Object getElementAt(Object vec, int idx) {
        // elementAt throws ArrayIndexOutOfBoundsException when idx is negative or not below the
        // vector's size; it does not return null for a missing index.
        return ValueGate.valueSign() < 0 ? ((NamedVector) vec).elementAt(idx) : null;
    }

    public static String getNeedTransfer() {
        return ValueGate.valueSign() < 0 ? GameStrings.needTransfer : null;
    }

    public static boolean isAttached(Object attach) {
        return ownSign() < 0 ? ((Attachment) attach).isAttached() : false;
    }

    public static int[] getValues() {
        return CompareUtil.compareSign() <= 0 ? Settings.values : null;
    }

    public static String[] getHelpLines() {
        return GuardedAccessors.accessorSign() < 0 ? GameStrings.helpLines : null;
    }

    public static PropertyMap getPropertyMap() {
        return CompareUtil.compareSign() < 0 ? ImageCache.properties : null;
    }

    public static PrintStream getStderr() {
        // Hands out the process-wide System.err stream. A null result only means the gate was
        // closed, so printing to it directly can throw.
        return CompareUtil.compareSign() <= 0 ? System.err : null;
    }

    public static byte[] getStringBytes(Object text) {
        // String.getBytes() encodes with the platform default charset, so for plain ASCII text
        // "abc" gives three bytes, while other characters may take more than one byte each.
        return FieldGate.fieldSign() > 0 ? ((String) text).getBytes() : null;
    }

    public static void guardedPair(Object item, Object key, Object val) {
        if (FieldGate.fieldSign() >= 0) ((Switch) item).append((String) key, (String) val);
    }

    public static String getBeginText() {
        return ownSign() <= 0 ? GameStrings.beginText : null;
    }

    public static long getEntryTime(Object entry) {
        // The long default 0L equals a real time of zero, so a skipped read cannot be told apart
        // from an entry whose time is 0.
        return FieldGate.fieldSign() > 0 ? ((TimeEntry) entry).time : 0L;
    }

    public static boolean isActorMoving() {
        return ownSign() <= 0 ? Actor.moving : false;
    }

    public static int hashOf(Object obj) {
        // For a String this is String.hashCode, the sum of s[i]*31^(n-1-i) over its characters.
        // For "ab" that is 97*31 + 98 = 3105, and the result is the same in every run.
        return obj.hashCode();
    }

    public static int lookupKey(String s) {
        // Same computation as hashOf, but restricted to String arguments; lookupKey, hash and
        // keyOf all return identical values for the same string.
        return s.hashCode();
    }

    public static int hash(String s) {
        return s.hashCode();
    }

    public static int keyOf(String s) {
        return s.hashCode();
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        // Class.forName loads and initializes the named class, running its static initializers
        // once; an unknown name throws the declared ClassNotFoundException.
        return Class.forName(name);
    }

    /**
     * Identical to joinChars step for step, so either gives the same string for the same slice and
     * mask.
     */
    public static String xorCharsCopy(short[] data, int off, int len, int mask) {
        char[] arr = new char[len];
        for (int i = 0; i < len; i++) {
            arr[i] = (char) (data[off + i] ^ mask);
        }
        return new String(arr);
    }

    public static boolean isHudExpanded() {
        return ownSign() <= 0 ? Hud.expanded : false;
    }

    public static void guardedWriteIntRaw(Object out, int val) {
        try {
            // DataOutputStream.writeInt writes four bytes, high byte first, so 258 becomes 00 00
            // 01 02. IOException passes out through rethrow.
            if (Gate.gateSign() <= 0) ((DataOutputStream) out).writeInt(val);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static double getLogValue(int a, int b, int c, int d) {
        // The four ints go unchanged to MathUtil.logValue; 0.0 is returned when compareSign() is
        // positive.
        return CompareUtil.compareSign() <= 0 ? MathUtil.logValue(a, b, c, d) : 0.0;
    }

    public static int getLevel(int minute) {
        // Passes minute to Actor.levelFor. This getLevel overload takes an int, unlike getLevel()
        // and getLevel(Object) further down.
        return GuardedAccessors.accessorSign() < 0 ? Actor.levelFor(minute) : 0;
    }

    public static short getCellId(Object obj) {
        return CompareUtil.compareSign() <= 0 ? ((Cell3) obj).id : 0;
    }

    public static String getNotice() {
        return ownSign() < 0 ? GameStrings.notice : null;
    }

    public static void guardedSetBounds(Object item, int i, int type, int count, boolean flag) {
        if (ValueGate.valueSign() <= 0) ((HudOverlay) item).setBounds(i, type, count, flag);
    }

    public static void guardedPairText(Object item, Object text, int val, int limit) {
        if (GuardedAccessors.accessorSign() < 0) ((Codec) item).writeText((String) text, val, limit);
    }

    public static byte[] getBlockData(Object block) {
        return ValueGate.valueSign() < 0 ? ((Block2) block).data : null;
    }

    public static Byte boxByte(byte val) {
        // Byte.valueOf returns shared cached Byte objects for all 256 byte values, so equal inputs
        // yield the same instance.
        return Gate.gateSign() < 0 ? Byte.valueOf(val) : null;
    }

    public static Cell3 getActorCell(Object actor) {
        return GameUtils.primarySign() <= 0 ? ((Actor) actor).cell : null;
    }

    public static boolean isActorEnabled() {
        return GuardedAccessors.accessorSign() <= 0 ? Actor.enabled : false;
    }

    public static String getPlayText() {
        return ValueGate.valueSign() <= 0 ? GameStrings.playText : null;
    }

    public static String[] getOptionLabels() {
        return FieldGate.fieldSign() >= 0 ? GameStrings.optionLabels : null;
    }

    public static void guardedSetCanvasState(Object obj, int val) {
        if (FieldGate.fieldSign() > 0) ((Bounds2) obj).setState(val);
    }

    public static int getSelectedIndex(Object settings) {
        return ownSign() < 0 ? ((Settings) settings).selectedIndex : 0;
    }

    public static StringBuilder appendLong(Object sb, long val) {
        // Works on a StringBuilder, not a StringBuffer, so a StringBuffer argument throws
        // ClassCastException; the gate is open only for a strictly positive fieldSign().
        return FieldGate.fieldSign() > 0 ? ((StringBuilder) sb).append(val) : null;
    }

    public static int combineValues(int a, int b) {
        return ownSign() <= 0 ? MathUtil.combine(a, b) : 0;
    }

    public static long getActorLastTime(Object actor) {
        return GameUtils.primarySign() <= 0 ? ((Actor) actor).lastTime : 0L;
    }

    public static String getLoadingText() {
        return ValueGate.valueSign() < 0 ? GameStrings.loadingText : null;
    }

    public static String getExitText() {
        return FieldGate.fieldSign() > 0 ? GameStrings.exitText : null;
    }

    public static byte[] readAllBytes(Object in) {
        // The whole read is delegated to ByteCodec.readBytes; the input stream stays open and
        // remains the caller's to close.
        return ValueGate.valueSign() < 0 ? ByteCodec.readBytes((DataInputStream) in) : null;
    }

    public static void guardedMoveActor(Object actor, int a, int b, boolean flag, int c) {
        if (Gate.gateSign() < 0) ((Actor) actor).move(a, b, flag, c);
    }

    public static Options getLoaderOptions() {
        return ValueGate.valueSign() <= 0 ? ImageLoader.options : null;
    }

    public static boolean isFlagsReady() {
        return GuardedAccessors.accessorSign() < 0 ? GameFlags.ready : false;
    }

    public static Actor getPlayer() {
        return ValueGate.valueSign() < 0 ? Settings.player : null;
    }

    public static LayerGroup[] getLayerGroups() {
        return FieldGate.fieldSign() > 0 ? Settings.layerGroups : null;
    }

    public static long absValue(long val) {
        // Math.abs(Long.MIN_VALUE) returns Long.MIN_VALUE itself, because its positive value does
        // not fit in a long. The result is 0L when valueSign() is positive.
        return ValueGate.valueSign() <= 0 ? Math.abs(val) : 0L;
    }

    public static boolean isActorLocked() {
        return GameUtils.primarySign() <= 0 ? Actor.locked : false;
    }

    public static String getBackText() {
        return FieldGate.fieldSign() > 0 ? GameStrings.backText : null;
    }

    public static String getSaveText() {
        return CompareUtil.compareSign() <= 0 ? GameStrings.saveText : null;
    }

    public static int[] getRecordOffsets(Object record) {
        return GuardedAccessors.accessorSign() < 0 ? ((TextRecord) record).offsets : null;
    }

    public static int getLoaderCount() {
        return ValueGate.valueSign() <= 0 ? ImageLoader.count : 0;
    }

    public static void guardedTick() {
        if (CompareUtil.compareSign() <= 0) Scheduler.tick();
    }

    public static Thread getClientThread(Object client) {
        // Returns the client's thread field without starting or checking it; the gate opens at
        // zero or above.
        return FieldGate.fieldSign() >= 0 ? ((SocketClient) client).thread : null;
    }

    public static MoveResult getActorResult(Object actor) {
        return Gate.gateSign() < 0 ? ((Actor) actor).result : null;
    }

    public static void guardedExecute(Object worker) {
        if (CompareUtil.compareSign() < 0) ((Worker) worker).execute();
    }

    public static String getLoginText() {
        return Gate.gateSign() < 0 ? GameStrings.loginText : null;
    }

    public static String getLogoutText() {
        return GameUtils.primarySign() < 0 ? GameStrings.logoutText : null;
    }

    public static void guardedPlayfieldPut(Object field, int idx, Object val) {
        // Playfield.put receives the index and value unchanged, and only when compareSign() is
        // strictly negative.
        if (CompareUtil.compareSign() < 0) ((Playfield) field).put(idx, val);
    }

    public static int getCellRow(Object cell) {
        return GameUtils.primarySign() < 0 ? ((Cell3) cell).row : 0;
    }

    public static void guardedPlace(Object list, Object cell, boolean flag, int val) {
        // The list and cell are cast to NamedVector and Cell2 before LayoutHelper.place runs, so
        // wrong types fail only when ownSign() is at most zero.
        if (ownSign() <= 0) LayoutHelper.place((NamedVector) list, (Cell2) cell, flag, val);
    }

    public static boolean isInRange(Object range, int a, int b) {
        return FieldGate.fieldSign() >= 0 ? ((Range) range).contains(a, b) : false;
    }

    public static String[] getLevelNames() {
        return FieldGate.fieldSign() > 0 ? GameStrings.levelNames : null;
    }

    public static String getTitleText() {
        return Gate.gateSign() <= 0 ? GameStrings.titleText : null;
    }

    public static String[] getRowCells(Object row) {
        return ownSign() <= 0 ? ((Row) row).cells : null;
    }

    public static Session getSession() {
        // Session.getInstance is called only for a strictly positive fieldSign(); otherwise the
        // caller gets null without touching Session.
        return FieldGate.fieldSign() > 0 ? Session.getInstance() : null;
    }

    public static String getYesText() {
        return Gate.gateSign() <= 0 ? GameStrings.yesText : null;
    }

    public static void guardedWritePair(Object codec, int a, int b) {
        if (CompareUtil.compareSign() < 0) ((Codec) codec).writePair(a, b);
    }

    public static int getMaxLines() {
        return ValueGate.valueSign() <= 0 ? GameStrings.maxLines : 0;
    }

    public static void guardedWriteShortText(Object codec, short val, Object text) {
        if (CompareUtil.compareSign() < 0) ((Codec) codec).writeShortText(val, (String) text);
    }

    public static int getRowCount(Object row) {
        return FieldGate.fieldSign() > 0 ? ((Row) row).count : 0;
    }

    public static String getNoText() {
        return Gate.gateSign() <= 0 ? GameStrings.noText : null;
    }

    public static int getActorScore(Object actor) {
        return GameUtils.primarySign() <= 0 ? ((Actor) actor).score : 0;
    }

    public static void guardedSettingsPut(Object settings, Object key, Object val) {
        if (Gate.gateSign() <= 0) ((Settings) settings).put((String) key, (String) val);
    }

    public static void guardedReleaseLock() {
        if (FieldGate.fieldSign() > 0) LockHelper.releaseLock();
    }

    public static int getConfigFontHeight() {
        return FieldGate.fieldSign() > 0 ? Config.fontHeight : 0;
    }

    public static void guardedSetPriority(Object thread, int priority) {
        // Thread.setPriority rejects values outside MIN_PRIORITY..MAX_PRIORITY, which are 1..10,
        // with IllegalArgumentException.
        if (Gate.gateSign() < 0) ((Thread) thread).setPriority(priority);
    }

    public static boolean isCellBlocked(Object cell) {
        return CompareUtil.compareSign() < 0 ? ((Cell3) cell).blocked : false;
    }

    public static String[] getTips() {
        return GameUtils.primarySign() < 0 ? GameStrings.tips : null;
    }

    public static int getSettingsPage(Object settings) {
        return ownSign() <= 0 ? ((Settings) settings).page : 0;
    }

    public static int getActorState(Object actor) {
        return GuardedAccessors.accessorSign() <= 0 ? ((Actor) actor).getState() : 0;
    }

    public static String getCloseText() {
        return Gate.gateSign() <= 0 ? GameStrings.closeText : null;
    }

    public static byte getConfigMode() {
        return Gate.gateSign() <= 0 ? Config.mode : 0;
    }

    public static int getFieldCount(Object field) {
        return FieldGate.fieldSign() >= 0 ? ((Range) field).count : 0;
    }

    public static int getHudHeight() {
        return ValueGate.valueSign() <= 0 ? Hud.height : 0;
    }

    public static void guardedRefreshFlags() {
        if (GuardedAccessors.accessorSign() < 0) GameFlags.refresh();
    }

    public static String getUsingText() {
        return CompareUtil.compareSign() <= 0 ? GameStrings.usingText : null;
    }

    public static SpriteSheet[] getCellSheets() {
        return ValueGate.valueSign() < 0 ? Cell3.sheets : null;
    }

    public static byte getSwitchGiatri(Object conn) {
        // Reads the byte field giatri of a ConnectionInfo; the gate opens at zero or above.
        return FieldGate.fieldSign() >= 0 ? ((ConnectionInfo) conn).giatri : 0;
    }

    public static int getCalendarField(Object cal, int field) {
        // Calendar.get returns the requested field; Calendar.MONTH counts from 0, so January reads
        // as 0.
        return FieldGate.fieldSign() >= 0 ? ((Calendar) cal).get(field) : 0;
    }

    public static byte getSpriteFrameCount(Object sprite) {
        return GameUtils.primarySign() <= 0 ? ((SpriteSheet) sprite).frameCount : 0;
    }

    public static void guardedResetActor(Object actor) {
        if (Gate.gateSign() < 0) ((Actor) actor).reset();
    }

    public static void guardedPut(Object settings, int idx, Object val) {
        if (Gate.gateSign() <= 0) ((Settings) settings).set(idx, val);
    }

    public static int getOpcodeCode(Object obj) {
        return GuardedAccessors.accessorSign() < 0 ? ((Opcode) obj).code : 0;
    }

    public static int getPointerId(Object field) {
        return ValueGate.valueSign() < 0 ? ((Pointer) field).id : 0;
    }

    public static Opcode getOpcode(Object codec) {
        // Returns the codec's current opcode object, or null when fieldSign() is zero or below.
        return FieldGate.fieldSign() > 0 ? ((TextCodec) codec).opcode : null;
    }

    public static String formatValue(int offset) {
        return GameUtils.primarySign() < 0 ? MathUtil.format(offset) : null;
    }

    public static void guardedResetGlobal() {
        // Despite the method's name, it calls ImageLoader.reload, and only for a strictly positive
        // fieldSign().
        if (FieldGate.fieldSign() > 0) ImageLoader.reload();
    }

    public static String getSelectText() {
        return ValueGate.valueSign() < 0 ? GameStrings.selectText : null;
    }

    public static PropertyMap getConfigBaseProperties() {
        return Gate.gateSign() < 0 ? ConfigBase.properties : null;
    }

    public static void guardedConnect(Object conn) {
        try {
            // Connect is attempted only for a strictly positive fieldSign(). If the connection is
            // already open, HttpURLConnection ignores the call. IOException passes out through
            // rethrow.
            if (FieldGate.fieldSign() > 0) ((HttpURLConnection) conn).connect();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static int getActorSpeed(Object actor) {
        return GuardedAccessors.accessorSign() < 0 ? ((Actor) actor).speed : 0;
    }

    public static int getSettingsOffset(Object settings) {
        return FieldGate.fieldSign() >= 0 ? ((Settings) settings).offset : 0;
    }

    public static String getBuyText() {
        return ValueGate.valueSign() < 0 ? GameStrings.buyText : null;
    }

    public static int getConfigWidthOf(int idx) {
        return GuardedAccessors.accessorSign() < 0 ? Config.widthOf(idx) : 0;
    }

    public static String getBlockLabel(Object block) {
        return Gate.gateSign() < 0 ? ((Block) block).label : null;
    }

    public static String[] getCallbackArgs(Object cb) {
        return ownSign() < 0 ? ((Callback) cb).args : null;
    }

    public static void guardedSetColor(int idx, int type, int count) {
        if (GuardedAccessors.accessorSign() <= 0) Config.setColor(idx, type, count);
    }

    public static boolean isLoaderPending() {
        return GameUtils.primarySign() < 0 ? ImageLoader.pending : false;
    }

    public static void guardedStartNso() {
        // Starts nso_GameMidlet only when ownSign() is at most zero; see ownSign for why that
        // branch choice is the same on every call.
        if (ownSign() <= 0) nso_GameMidlet.start();
    }

    public static boolean isOverlayShown() {
        return GameUtils.primarySign() < 0 ? HudOverlay.enabled : false;
    }

    public static void guardedAddElement(Object vec, Object val) {
        // Vector.addElement appends at the end and accepts duplicates and null.
        if (CompareUtil.compareSign() < 0) ((NamedVector) vec).addElement(val);
    }

    public static BitmapFont getSmallFont() {
        return Gate.gateSign() < 0 ? BitmapFont.fontSlot9 : null;
    }

    public static String getSettingsText() {
        return FieldGate.fieldSign() >= 0 ? GameStrings.settingsText : null;
    }

    public static int getBlockSize(Object block) {
        return ownSign() < 0 ? ((Block) block).size : 0;
    }

    public static Frame2[] getSpriteFrames(Object sprite) {
        return GuardedAccessors.accessorSign() < 0 ? ((SpriteSheet) sprite).frames : null;
    }

    public static void guardedShowText() {
        if (Gate.gateSign() < 0) TextPopup.show();
    }

    public static NamedVector getActorItems(Object actor) {
        return ownSign() < 0 ? ((Actor) actor).items : null;
    }

    public static boolean isConfigReady() {
        return Gate.gateSign() <= 0 ? Config.isReady() : false;
    }

    public static byte[] getRecordData(Object record) {
        return GuardedAccessors.accessorSign() <= 0 ? ((TextRecord) record).data : null;
    }

    public static String getRecordText() {
        return FieldGate.fieldSign() > 0 ? GameStrings.recordText : null;
    }

    public static boolean isChanged(Object obj) {
        return Gate.gateSign() < 0 ? ((Changeable) obj).changed : false;
    }

    public static void guardedDraw(Object sc, boolean flag, int type, int count, int a, int b, int c, Object text) {
        // All eight arguments go to PanelRenderer.drawPanel in order, with sc cast to
        // ScaledGraphics and text cast to String.
        if (GuardedAccessors.accessorSign() < 0) PanelRenderer.drawPanel((ScaledGraphics) sc, flag, type, count, a, b, c, (String) text);
    }

    public static boolean isActorAlive(Object actor) {
        return FieldGate.fieldSign() >= 0 ? ((Actor) actor).isAlive() : false;
    }

    public static void guardedSetName(Object item, Object name) {
        if (FieldGate.fieldSign() >= 0) ((Codec) item).setName((String) name);
    }

    public static Callback getMenuCallback(Object node) {
        return ownSign() < 0 ? ((MenuNode) node).callback : null;
    }

    public static int getActorHealth(Object actor) {
        return ownSign() <= 0 ? ((Actor) actor).getHealth() : 0;
    }

    public static void guardedConfigure(int id, int x, int y) {
        if (Gate.gateSign() <= 0) Config.configure(id, x, y);
    }

    public static boolean isAttachmentEnabled(Object attachment) {
        return ownSign() <= 0 ? ((Attachment) attachment).enabled : false;
    }

    public static short getActorFrame(Object actor) {
        return Gate.gateSign() < 0 ? ((Actor) actor).frame : 0;
    }

    public static int getLayerDepth(Object obj) {
        return ownSign() < 0 ? ((Layer) obj).depth : 0;
    }

    public static Image[] getLoaderImages() {
        return CompareUtil.compareSign() <= 0 ? ImageLoader.images : null;
    }

    public static String getOpcodeName(Object opcode) {
        return GameUtils.primarySign() < 0 ? ((Opcode) opcode).name : null;
    }

    public static int getSettingsSpeed() {
        return CompareUtil.compareSign() < 0 ? Settings.speed : 0;
    }

    public static String[] getModeNames() {
        return ownSign() <= 0 ? GameStrings.modeNames : null;
    }

    public static Actor getSlotActor(Object slot) {
        return GameUtils.primarySign() < 0 ? ((ItemSlot) slot).actor : null;
    }

    public static String getScoreText() {
        return ownSign() <= 0 ? GameStrings.scoreText : null;
    }

    public static String getRankText() {
        return GuardedAccessors.accessorSign() <= 0 ? GameStrings.rankText : null;
    }

    public static String[] getDayNames() {
        return Gate.gateSign() <= 0 ? GameStrings.dayNames : null;
    }

    public static String getTimeText() {
        return CompareUtil.compareSign() <= 0 ? GameStrings.timeText : null;
    }

    public static int getTrackId(Object track) {
        return GameUtils.primarySign() < 0 ? ((Track) track).id : 0;
    }

    public static int getConfigLookup(int idx) {
        return ownSign() < 0 ? Config.lookup(idx) : 0;
    }

    public static Attachment[] getExtras() {
        return ValueGate.valueSign() <= 0 ? Settings.extras : null;
    }

    public static String getFailText() {
        return Gate.gateSign() <= 0 ? GameStrings.failText : null;
    }

    public static BitmapFont getLargeFont() {
        return Gate.gateSign() <= 0 ? BitmapFont.fontSlot11 : null;
    }

    public static String[] getMonthNames() {
        return Gate.gateSign() < 0 ? GameStrings.monthNames : null;
    }

    public static String getWinText() {
        return FieldGate.fieldSign() >= 0 ? GameStrings.winText : null;
    }

    public static String[] getRecordLines(Object record) {
        return GuardedAccessors.accessorSign() < 0 ? ((TextRecord) record).lines : null;
    }

    public static void guardedPutPair(Object store, Object key, Object data, byte flags) {
        if (ownSign() < 0) ((Codec) store).writeEntry((String) key, (byte[]) data, flags);
    }

    public static void guardedPutFont(Object item, Object img, Object left, Object right, Object center) {
        // The first Object is cast to String, not to an image type, and the three following
        // arguments to Callback, before CommandBar.setCommands runs.
        if (GameUtils.primarySign() < 0) ((CommandBar) item).setCommands((String) img, (Callback) left, (Callback) right, (Callback) center);
    }

    public static Actor getCellOccupant(Object obj) {
        return CompareUtil.compareSign() <= 0 ? ((Cell3) obj).occupant : null;
    }

    public static String[] getCommandNames() {
        return ValueGate.valueSign() <= 0 ? GameStrings.commandNames : null;
    }

    public static void guardedSetTimeout(Object cache, int ms) {
        if (ownSign() <= 0) ((Codec) cache).setTimeout(ms);
    }

    public static String getTwtfPath() {
        // Returns a fixed resource path literal when compareSign() is strictly negative; otherwise
        // it returns null.
        return CompareUtil.compareSign() < 0 ? "/t/twtf.png" : null;
    }

    public static String getTrackTitle(Object track) {
        return GameUtils.primarySign() < 0 ? ((Track) track).title : null;
    }

    // Guard value: the hash of a fixed string mixed with a constant
    public static int ownSign() {
        // hashOf on a String uses String.hashCode, which depends only on the characters. This XOR
        // therefore yields the same int on every call and in every run, so each ownSign-guarded
        // method takes the same branch every time.
        return 0xffe54524 ^ hashOf("\u06e4\u06e5\u06e6");
    }

    public static boolean isSessionActive() {
        return Gate.gateSign() < 0 ? Session.active : false;
    }

    public static void guardedPutMenu(Object bar, Object label, Object cb, Object icon, int w, int h) {
        // The label is cast to String, and both cb and icon are cast to Callback, before
        // MenuPanel.setMenu receives them along with w and h.
        if (ValueGate.valueSign() <= 0) ((MenuPanel) bar).setMenu((String) label, (Callback) cb, (Callback) icon, w, h);
    }

    public static boolean isActorActive(Object actor) {
        return ValueGate.valueSign() < 0 ? ((Actor) actor).isActive() : false;
    }

    public static void guardedFrameReset() {
        // Runs Bootstrap.run, and only when gateSign() is strictly negative.
        if (Gate.gateSign() < 0) Bootstrap.run();
    }

    public static int getMarkerPosition(Object marker) {
        // Returns the marker's originX; phaseOf further down reads originY from the same type.
        return ValueGate.valueSign() < 0 ? ((Marker) marker).originX : 0;
    }

    public static boolean isSpriteVisible(Object sprite) {
        return ownSign() <= 0 ? ((Sprite5) sprite).visible : false;
    }

    public static Cell3 getActorNextCell(Object actor) {
        return Gate.gateSign() <= 0 ? ((Actor) actor).nextCell : null;
    }

    public static SceneNode[] getSceneNodes(Object obj) {
        return Gate.gateSign() < 0 ? ((SceneData) obj).nodes : null;
    }

    public static short[] getMidletTable() {
        return Gate.gateSign() < 0 ? nso_GameMidlet.table : null;
    }

    public static void guardedSetBoundsRow(Object table, int base, int scale, int bias) {
        if (ValueGate.valueSign() < 0) ((Codec) table).writeRow(base, scale, bias);
    }

    public static void guardedCloseOutput(Object out) {
        try {
            // The stream is closed only for a strictly negative ownSign(); its IOException passes
            // out through rethrow. The close helpers further down instead declare IOException.
            if (ownSign() < 0) ((DataOutputStream) out).close();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static int getSheetHeight() {
        return GameUtils.primarySign() < 0 ? Sheet.height : 0;
    }

    public static void guardedSetEnabled(boolean flag) {
        if (ownSign() < 0) Settings.setEnabled(flag);
    }

    public static int getGridColumns(Object grid) {
        return FieldGate.fieldSign() > 0 ? ((BeatGrid) grid).columns : 0;
    }

    public static void guardedDrawRect(Object sc, int a, int b, int c, int d) {
        if (CompareUtil.compareSign() < 0) ((ScaledGraphics) sc).drawRect(a, b, c, d);
    }

    public static short getTimerTicks(Object timer) {
        return Gate.gateSign() <= 0 ? ((Timer) timer).ticks : 0;
    }

    public static byte getTrackDifficulty(Object track) {
        return CompareUtil.compareSign() < 0 ? ((Track) track).difficulty : 0;
    }

    public static void guardedFlushAlt(Object out) {
        if (ownSign() <= 0) ((Codec) out).flush();
    }

    public static String getStringValueOf(Object obj) {
        // The Object overload of String.valueOf turns null into the four-character string "null"
        // rather than throwing, so only a closed gate gives a null result.
        return CompareUtil.compareSign() <= 0 ? String.valueOf(obj) : null;
    }

    // Builds a lookup alphabet and an XOR key, turns pairs of characters into bytes and unmasks them
    public static String decodeText(String text) {
        // The alphabet and the key both start from the same Lookup.seed() value and then diverge
        // over the rounds below.
        String alphabet = Lookup.seed();
        String xorKey = Lookup.seed();
        // Fifteen rounds, i = 0 to 14. Each round rebuilds both strings through Lookup.toKey, and
        // each round's result feeds the next, so changing the count or the order changes the whole
        // alphabet and key.
        for (int i = 0; i < 15; i++) {
            // The alphabet grows by the previous alphabet followed by GameUtils.intToString(i),
            // and then passes through Lookup.toKey.
            alphabet = Lookup.toKey(FieldGate.append(FieldGate.append(new StringBuffer(), alphabet), GameUtils.intToString(i)));
            // The key appends (int)(randomFactor() * 10) XOR i; a product truncating to 7 at i = 3
            // appends 4. appendInt returns null unless compareSign() is negative, so this line
            // depends on that gate too.
            xorKey = Lookup.toKey(appendInt(FieldGate.append(new StringBuffer(), xorKey), (int) (GuardedAccessors.randomFactor() * 10) ^ i));
        }
        // The initial capacity is half the text length, because two characters form one output
        // byte: 8 characters give 4 bytes. The buffer still grows if more bytes are written.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(ValueGate.length(text) / 2);
        while (ValueGate.length(text) > 0) {
            // Characters fetched with FieldGate.charAt at offsets -2 and -1 are looked up in the
            // alphabet, and their positions serve as the high and low nibbles.
            int hi = ValueGate.indexOf(alphabet, FieldGate.charAt(text, -2));
            int lo = ValueGate.indexOf(alphabet, FieldGate.charAt(text, -1));
            // The high index is shifted left four bits and ORed with the low one: positions 3 and
            // 10 give 0x3A, which is 58.
            GameUtils.writeByte(baos, (hi << 4) | lo);
        }
        byte[] data = ValueGate.toByteArray(baos);
        // If the key is empty while data is non-empty, the modulo below throws
        // ArithmeticException.
        int keyLen = ValueGate.length(xorKey);
        for (int i = 0; i < data.length; i++) {
            // The key repeats over the data: with a 4-character key, byte 5 is XORed with key char
            // 1. The cast to byte keeps only the low 8 bits of the result.
            data[i] = (byte) (data[i] ^ FieldGate.charAt(xorKey, i % keyLen));
        }
        // new String(byte[]) decodes the unmasked bytes with the platform default charset.
        return new String(data);
    }

    public static String getSwitchText() {
        return CompareUtil.compareSign() <= 0 ? GameStrings.switchText : null;
    }

    public static int getActorCombo(Object actor) {
        return CompareUtil.compareSign() < 0 ? ((Actor) actor).combo : 0;
    }

    public static byte getSettingsMode() {
        return ownSign() <= 0 ? Settings.getMode() : 0;
    }

    public static int getPlayfieldSize(Object obj) {
        return GuardedAccessors.accessorSign() < 0 ? ((Playfield) obj).size : 0;
    }

    public static String[] splitText(Object src, Object delim) {
        // String.split treats delim as a regular expression and drops trailing empty strings, so
        // "a,b,," split on "," gives ["a", "b"], and "." as delim matches any character.
        return Gate.gateSign() < 0 ? ((String) src).split((String) delim) : null;
    }

    public static void guardedReport(Object exc) {
        if (Gate.gateSign() < 0) MathUtil.report((Exception) exc);
    }

    public static boolean isAttachmentVisible(Object attachment) {
        return ValueGate.valueSign() <= 0 ? ((Attachment) attachment).visible : false;
    }

    public static boolean isSpriteMapMirrored(Object map) {
        return FieldGate.fieldSign() >= 0 ? ((SpriteMap) map).mirrored : false;
    }

    public static char[] getConfigChars() {
        return ValueGate.valueSign() < 0 ? Config.chars : null;
    }

    public static int getHudOffset() {
        return GuardedAccessors.accessorSign() < 0 ? Hud.offset : 0;
    }

    public static String getNextText() {
        return Gate.gateSign() < 0 ? GameStrings.nextText : null;
    }

    public static void guardedPrintln(Object out, Object val) {
        if (ownSign() < 0) ((PrintStream) out).println(val);
    }

    public static Callback getItemAction(Object item) {
        return GuardedAccessors.accessorSign() < 0 ? ((MenuItem) item).action : null;
    }

    public static Attachment[] getDefaults() {
        return GameUtils.primarySign() <= 0 ? Settings.defaults : null;
    }

    public static String getRetryText() {
        return CompareUtil.compareSign() < 0 ? GameStrings.retryText : null;
    }

    public static byte[] getSpriteMapPixels(Object map) {
        return ValueGate.valueSign() <= 0 ? ((SpriteMap) map).pixels : null;
    }

    public static void guardedWriteCode(Object codec, int code) {
        if (CompareUtil.compareSign() < 0) ((Codec) codec).writeCode(code);
    }

    public static short parseShortValue(Object str) {
        // Short.parseShort throws NumberFormatException for non-numeric text or for values outside
        // -32768..32767, such as "40000".
        return Gate.gateSign() <= 0 ? Short.parseShort((String) str) : (short) 0;
    }

    public static String getContinueText() {
        return ownSign() <= 0 ? GameStrings.continueText : null;
    }

    public static String getPauseText() {
        return GameUtils.primarySign() <= 0 ? GameStrings.pauseText : null;
    }

    public static String getConfigTitle() {
        return GameUtils.primarySign() <= 0 ? Config.title : null;
    }

    public static Image getSettingsBackground() {
        return CompareUtil.compareSign() <= 0 ? Settings.background : null;
    }

    public static void guardedRecord(int type) {
        if (GameUtils.primarySign() < 0) ImageLoader.load(type);
    }

    public static int packValues(int a, int b) {
        return CompareUtil.compareSign() <= 0 ? ByteCodec.pack(a, b) : 0;
    }

    public static int getAttachmentType(Object attach) {
        return Gate.gateSign() <= 0 ? ((Attachment) attach).type : 0;
    }

    public static int getLoaderTotal() {
        return GameUtils.primarySign() < 0 ? ImageLoader.total : 0;
    }

    public static Object getLastElement(Object vec) {
        // Vector.lastElement throws NoSuchElementException on an empty vector rather than
        // returning null.
        return Gate.gateSign() <= 0 ? ((NamedVector) vec).lastElement() : null;
    }

    public static void guardedPrintlnString(Object out, Object str) {
        if (Gate.gateSign() <= 0) ((PrintStream) out).println((String) str);
    }

    public static void guardedDrawFill(int x, int y, int w, int h) {
        if (Gate.gateSign() <= 0) Config.fillRect(x, y, w, h);
    }

    public static boolean isImageLoaded(int a, int b) {
        return ValueGate.valueSign() <= 0 ? ImageLoader.isLoaded(a, b) : false;
    }

    public static int getOpcodeLength(Object opcode) {
        return GameUtils.primarySign() <= 0 ? ((Opcode) opcode).length : 0;
    }

    public static NamedVector getHudMessages() {
        return ownSign() <= 0 ? Hud.messages : null;
    }

    public static void guardedDrawRoundRect(Object sc, int x, int y, int w, int h, int arcW, int arcH) {
        // All six ints go to ScaledGraphics.drawRoundRect in order; drawBox further down makes the
        // same call under the ownSign gate.
        if (GameUtils.primarySign() < 0) ((ScaledGraphics) sc).drawRoundRect(x, y, w, h, arcW, arcH);
    }

    public static boolean isFlagsDirty() {
        return Gate.gateSign() < 0 ? GameFlags.dirty : false;
    }

    public static int getTheme() {
        return ValueGate.valueSign() <= 0 ? Settings.theme : 0;
    }

    public static int getActorLevel(Object actor) {
        return GuardedAccessors.accessorSign() <= 0 ? ((Actor) actor).level : 0;
    }

    public static DataInputStream getClientInput(Object obj) {
        return ownSign() <= 0 ? ((SocketClient) obj).input : null;
    }

    public static String getConnectText() {
        return ownSign() < 0 ? GameStrings.connectText : null;
    }

    public static int getScreenWidth() {
        return GameUtils.primarySign() <= 0 ? Config.screenWidth : 0;
    }

    public static boolean isResultDone(Object result) {
        return GameUtils.primarySign() < 0 ? ((MoveResult) result).done : false;
    }

    public static void guardedInitEnd(Object codec, Object text) {
        if (GameUtils.primarySign() <= 0) ((Codec) codec).writeString((String) text);
    }

    public static void guardedDrawActor(Object actor, Object sc, int x, int y) {
        if (Gate.gateSign() < 0) ((Actor) actor).draw((ScaledGraphics) sc, x, y);
    }

    public static byte[] getSpriteMapMask(Object map) {
        return Gate.gateSign() <= 0 ? ((SpriteMap) map).mask : null;
    }

    public static String getAboutText() {
        return FieldGate.fieldSign() >= 0 ? GameStrings.aboutText : null;
    }

    public static int getActorPower(Object actor) {
        return GameUtils.primarySign() <= 0 ? ((Actor) actor).power : 0;
    }

    public static Image getScreenBackground() {
        return GuardedAccessors.accessorSign() < 0 ? GameScreen5.background : null;
    }

    public static boolean isActorStarted() {
        return Gate.gateSign() < 0 ? Actor.started : false;
    }

    public static byte getSpriteColumns(Object sprite) {
        return CompareUtil.compareSign() <= 0 ? ((SpriteSheet) sprite).columns : 0;
    }

    public static int scaleValue(int x) {
        return Gate.gateSign() < 0 ? MathUtil.scale(x) : 0;
    }

    public static boolean isCellMarked(Object cell) {
        return GameUtils.primarySign() < 0 ? ((Cell3) cell).marked : false;
    }

    public static Layer[] getGroupLayers(Object group) {
        return FieldGate.fieldSign() > 0 ? ((LayerGroup) group).layers : null;
    }

    public static Object getPairObject(Object item, Object key) {
        return GuardedAccessors.accessorSign() <= 0 ? ((Labeled) item).get((String) key) : null;
    }

    public static int[] getLevels() {
        return GuardedAccessors.accessorSign() < 0 ? Settings.levels : null;
    }

    public static boolean isConfigKey(int code) {
        return GuardedAccessors.accessorSign() <= 0 ? Config.isKey(code) : false;
    }

    public static boolean isActorSelected(Object actor) {
        return FieldGate.fieldSign() > 0 ? ((Actor) actor).selected : false;
    }

    public static int getLoaderProgress() {
        return ValueGate.valueSign() <= 0 ? ImageLoader.progress : 0;
    }

    public static void guardedWait() {
        if (ValueGate.valueSign() < 0) LockHelper.waitLock();
    }

    public static boolean isActorHidden() {
        return CompareUtil.compareSign() < 0 ? Actor.hidden : false;
    }

    public static int getDifficulty() {
        return GameUtils.primarySign() < 0 ? Settings.difficulty : 0;
    }

    public static boolean isEntryFor(Object name) {
        return ValueGate.valueSign() < 0 ? Validator.validate((String) name) : false;
    }

    public static byte[] getRecordBytes(Object name) {
        return FieldGate.fieldSign() > 0 ? RecordStoreHelper.readBytes((String) name) : null;
    }

    public static String getLabelText(Object item) {
        return GuardedAccessors.accessorSign() < 0 ? ((LabelItem) item).text : null;
    }

    public static boolean isHudBlinking() {
        return Gate.gateSign() < 0 ? Hud.blinking : false;
    }

    public static int getAttachmentAmount(Object attach) {
        return GuardedAccessors.accessorSign() <= 0 ? ((Attachment) attach).amount : 0;
    }

    public static int getPlayerLevel() {
        return CompareUtil.compareSign() <= 0 ? PlayerInfo.level : 0;
    }

    public static int[] getHudColors() {
        return ownSign() < 0 ? Hud.colors : null;
    }

    public static void guardedEnd(Object task) {
        if (Gate.gateSign() < 0) ((Task) task).end();
    }

    public static String getVersionText() {
        return GuardedAccessors.accessorSign() <= 0 ? GameStrings.versionText : null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. The cast is erased at run time, so the original Throwable, checked or not, is
        // thrown unchanged with its stack trace. The method never returns normally; its return
        // type only lets callers write "throw rethrow(x)", so their catch blocks end abruptly.
        throw (T) thrown;
    }

    public static int accState() {
        // This method and the other no-argument int methods down to state() return ownSign()
        // unchanged, so they are interchangeable and all give the same fixed value.
        return ownSign();
    }

    public static int accessGuard() {
        return ownSign();
    }

    public static int accessState() {
        return ownSign();
    }

    public static int check() {
        return ownSign();
    }

    public static int checkGuard() {
        return ownSign();
    }

    public static int checkLevel() {
        return ownSign();
    }

    public static int checkState() {
        return ownSign();
    }

    public static int environmentLevel() {
        return ownSign();
    }

    public static int flag() {
        return ownSign();
    }

    public static int gate() {
        return ownSign();
    }

    public static int gateHigh() {
        return ownSign();
    }

    public static int gateValue() {
        return ownSign();
    }

    public static int getGuard() {
        return ownSign();
    }

    public static int getLevel(Object field) {
        // Unlike the no-argument getLevel() next to it, this overload reads a Playfield's level
        // and returns 0 when ownSign() is zero or positive.
        return ownSign() < 0 ? ((Playfield) field).level : 0;
    }

    public static int getLevel() {
        return ownSign();
    }

    public static int guard() {
        return ownSign();
    }

    public static int guardG() {
        return ownSign();
    }

    public static int guardLevelB() {
        return ownSign();
    }

    public static int guardSign() {
        return ownSign();
    }

    public static int guardState() {
        return ownSign();
    }

    public static int guardValue() {
        return ownSign();
    }

    public static int probe() {
        return ownSign();
    }

    public static int state() {
        return ownSign();
    }

    public static String decode(short[] data, int off, int len, int key) {
        // This method and each four-argument String method down to readValueCheck pass their
        // arguments to joinChars unchanged, with key used as the XOR mask.
        return joinChars(data, off, len, key);
    }

    public static String decodeAt(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String decodeDigitsC(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String decodeString(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String decodeText(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String extractInt(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String partIndex(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String probe(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String rangeOfValues(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String read(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String readAt(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String readConst(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String readKey(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String readString(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String readValue(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static String readValueCheck(short[] data, int off, int len, int key) {
        return joinChars(data, off, len, key);
    }

    public static int actorHalfHeight(Object actor) {
        // Reads halfHeight directly, without deriving it from height; actorHeight below reads the
        // height field the same way.
        return ownSign() < 0 ? ((Actor) actor).halfHeight : 0;
    }

    public static int actorHeight(Object actor) {
        return ownSign() < 0 ? ((Actor) actor).height : 0;
    }

    public static void add(Object list, Object item) {
        // This method and addElement, addMessage, addTo, append, putObject and store perform the
        // same Vector.addElement under the same gate.
        if (ownSign() < 0) ((Vector) list).addElement(item);
    }

    public static void addElement(Object list, Object item) {
        if (ownSign() < 0) ((Vector) list).addElement(item);
    }

    public static void addItem(Object list, Object item) {
        // ownSign() is evaluated twice. A ListScreen receives the item cast to Callback through
        // addItem; any other list is treated as a Vector, so a non-Vector, non-ListScreen argument
        // throws ClassCastException.
        if (ownSign() < 0 && list instanceof ListScreen) ((ListScreen) list).addItem((Callback) item);
        else if (ownSign() < 0) ((Vector) list).addElement(item);
    }

    public static void addMessage(Object list, Object message) {
        if (ownSign() < 0) ((Vector) list).addElement(message);
    }

    public static void addTo(Object list, Object item) {
        if (ownSign() < 0) ((Vector) list).addElement(item);
    }

    public static void append(Object list, Object item) {
        if (ownSign() < 0) ((Vector) list).addElement(item);
    }

    public static void applyState(Object actor, int tick, int kind, boolean active, int style) {
        if (ownSign() < 0) ((Actor) actor).applyState(tick, kind, active, style);
    }

    public static Object[] asArray(Object table) {
        // Only a reference array passes the cast; an int[] or another primitive array throws
        // ClassCastException.
        return ownSign() < 0 ? (Object[]) table : null;
    }

    public static String asString(Object sb) {
        // sb.toString() is called on any object, not only buffers; asString, buildLabel, finish,
        // finishText, format and toKey all do the same under the same gate.
        return ownSign() < 0 ? sb.toString() : null;
    }

    public static PropertyMap baseRecords() {
        // Returns SceneNode.bufferI, whatever the method's name suggests.
        return ownSign() < 0 ? SceneNode.bufferI : null;
    }

    public static void bind(Object screen, Object font, Object first, Object second, Object third) {
        if (ownSign() < 0) ((Screen) screen).bind((BitmapFont) font, (Callback) first, (Callback) second, (Callback) third);
    }

    public static String buildLabel(Object sb) {
        return ownSign() < 0 ? sb.toString() : null;
    }

    public static byte[] checkedBytes(Object name) {
        return ownSign() < 0 ? RecordStoreHelper.readBytes((String) name) : null;
    }

    public static void clearCache() {
        if (ownSign() < 0) ImageCache.clear();
    }

    public static void clearState() {
        if (ownSign() < 0) Settings.clearState();
    }

    public static void close(Object stream) throws IOException {
        // Unlike guardedCloseStream, this and the next two close helpers declare IOException, so
        // callers must handle it.
        if (ownSign() < 0) ((OutputStream) stream).close();
    }

    public static void closeOutput(Object out) throws IOException {
        if (ownSign() < 0) ((DataOutputStream) out).close();
    }

    public static void closeStream(Object out) throws IOException {
        if (ownSign() < 0) ((DataOutputStream) out).close();
    }

    public static int codeOf(Object opcode) {
        return ownSign() < 0 ? ((Opcode) opcode).code : 0;
    }

    public static Image[] colorTable() {
        return ownSign() < 0 ? PanelRenderer.colorTable : null;
    }

    public static void commitChanges() {
        // Calls SettingsScreen2.saveSettings directly, with no argument and no result.
        if (ownSign() < 0) SettingsScreen2.saveSettings();
    }

    public static void configure(Object bounds, int mode) {
        if (ownSign() < 0) ((Bounds2) bounds).configure(mode);
    }

    public static void configureCell(Object cell, int mode) {
        // Same call as configure above: the cell argument must also be a Bounds2.
        if (ownSign() < 0) ((Bounds2) cell).configure(mode);
    }

    public static String continueLabel() {
        return ownSign() < 0 ? GameStrings.continueText : null;
    }

    public static Image currentImage() {
        return ownSign() < 0 ? GameScreen5.splashImage : null;
    }

    public static int currentTime2() {
        // Returns ScreenManager.pointerY, the same value getViewHeight returns.
        return ownSign() < 0 ? ScreenManager.pointerY : 0;
    }

    public static String describe(Object exc) {
        return ownSign() < 0 ? ((Exception) exc).toString() : null;
    }

    public static void dispatch(Object field, int code, Object data) {
        if (ownSign() < 0) ((Playfield) field).dispatch(code, data);
    }

    public static void drawBox(Object g, int x, int y, int w, int h, int arcW, int arcH) {
        if (ownSign() < 0) ((ScaledGraphics) g).drawRoundRect(x, y, w, h, arcW, arcH);
    }

    public static void drawGrid(Object grid, Object g, int x, int y, int w, int h) {
        if (ownSign() < 0) ((BeatGrid) grid).draw((ScaledGraphics) g, x, y, w, h);
    }

    public static void drawOutline(Object g, int x, int y, int w, int h) {
        if (ownSign() < 0) ((ScaledGraphics) g).drawRect(x, y, w, h);
    }

    public static void drawPanel(Object g, int x, int y, int w, int h, int arcW, int arcH) {
        // Fills through fillRoundRect2, whereas drawBox above outlines with drawRoundRect using
        // the same argument order.
        if (ownSign() < 0) ((ScaledGraphics) g).fillRoundRect2(x, y, w, h, arcW, arcH);
    }

    public static Object elementAt(Object list, int index) {
        return ownSign() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static int errorCodeOf(Object info) {
        return ownSign() < 0 ? ((ListScreen) info).errorCode : 0;
    }

    public static String finish(Object sb) {
        return ownSign() < 0 ? sb.toString() : null;
    }

    public static String finishText(Object sb) {
        return ownSign() < 0 ? sb.toString() : null;
    }

    public static int flagOf(Object settings) {
        // The settings argument is ignored; the value always comes from the static
        // nso_GameMidlet.flag.
        return ownSign() < 0 ? nso_GameMidlet.flag : 0;
    }

    public static short[] flagTable() {
        return ownSign() < 0 ? nso_GameMidlet.types : null;
    }

    public static void flush() {
        if (ownSign() < 0) Ticker.flush();
    }

    public static String format(Object sb) {
        return ownSign() < 0 ? sb.toString() : null;
    }

    public static int frameOf(Object slot) {
        // Returns the Cell3 id, widened from short to int, so the argument must be a Cell3.
        return ownSign() < 0 ? ((Cell3) slot).id : 0;
    }

    public static Frame[] framesOf(Object template) {
        return ownSign() < 0 ? ((EffectTemplate) template).frames : null;
    }

    public static PropertyMap getBaseKey() {
        return ownSign() < 0 ? SpriteMap.cache : null;
    }

    public static int getBaseX() {
        return ownSign() < 0 ? GameScreen3.baseX : 0;
    }

    public static Object getCell(Object list, int index) {
        return ownSign() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static int getCounter() {
        return ownSign() < 0 ? GameScreen4.counter : 0;
    }

    public static Object getElement(Object list, int index) {
        return ownSign() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static byte getFlags(Object cell) {
        return ownSign() < 0 ? ((Cell2) cell).flags : 0;
    }

    public static int getHalfHeight() {
        return ownSign() < 0 ? GameScreen3.halfHeight : 0;
    }

    public static int getHeight(Object tile) {
        return ownSign() < 0 ? ((Tile) tile).height : 0;
    }

    public static Image getImage() {
        return ownSign() < 0 ? Sprite2.image : null;
    }

    public static DataInputStream getInput(Object client) {
        return ownSign() < 0 ? ((SocketClient) client).input : null;
    }

    public static Object getItem(Object list, int index) {
        return ownSign() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static String[] getLabels() {
        return ownSign() < 0 ? GameStrings.regions : null;
    }

    public static String[] getLines(Object callback) {
        return ownSign() < 0 ? ((Callback) callback).lines : null;
    }

    public static PrintStream getLogTag() {
        return ownSign() < 0 ? System.err : null;
    }

    public static BaseScreen getMenuState() {
        // Returns the existing GameScreen2.instance when set. Otherwise a new GameScreen2 is built
        // and returned without being stored here, so repeated calls while instance is null each
        // construct a fresh screen.
        return ownSign() < 0 ? (GameScreen2.instance != null ? GameScreen2.instance : new GameScreen2()) : null;
    }

    public static String[] getNames() {
        return ownSign() < 0 ? Indicator.names : null;
    }

    public static Bounds2 getPanel(Object canvas) {
        return ownSign() < 0 ? ((GameCanvas2) canvas).panel : null;
    }

    public static int getPanelHeight() {
        return ownSign() < 0 ? GameScreen3.panelHeight : 0;
    }

    public static GameScreen getPending() {
        return ownSign() < 0 ? GameScreen.getInstance() : null;
    }

    public static int getSpacing(Object actor) {
        return ownSign() < 0 ? ((Actor) actor).spacing : 0;
    }

    public static Image getSpinImage() {
        return ownSign() < 0 ? Sprite3.spinImage : null;
    }

    public static SpriteSheet getSpriteSheet() {
        return ownSign() < 0 ? GameScreen3.spriteSheet : null;
    }

    public static short getSrcW(Object cell) {
        return ownSign() < 0 ? ((CellInfo) cell).srcW : 0;
    }

    public static int getStep(Object grid) {
        // Returns the grid's cellSize field.
        return ownSign() < 0 ? ((BeatGrid) grid).cellSize : 0;
    }

    public static byte[] getTileIds(Object map) {
        return ownSign() < 0 ? ((SpriteMap) map).tileIds : null;
    }

    public static Callback getTree(Object cell) {
        return ownSign() < 0 ? ((Cell3) cell).menuTree : null;
    }

    public static int getViewHeight() {
        return ownSign() < 0 ? ScreenManager.pointerY : 0;
    }

    public static Thread getWriterThread(Object client) {
        return ownSign() < 0 ? ((SocketClient) client).writerThread : null;
    }

    public static int guard2(Object actor) {
        return ownSign() < 0 ? ((Actor) actor).guard : 0;
    }

    public static int imageIdOf(Object frame) {
        return ownSign() < 0 ? ((Frame) frame).imageId : 0;
    }

    public static int indexOf(Object part) {
        return ownSign() < 0 ? ((Frame2) part).index : 0;
    }

    public static Bounds2 inputField(Object form) {
        return ownSign() < 0 ? ((GameCanvas2) form).panel : null;
    }

    public static boolean isBlocked() {
        return ownSign() < 0 ? SocketClient.blocked : false;
    }

    public static boolean isEnabled() {
        return ownSign() < 0 ? Settings.enabled : false;
    }

    public static boolean isFinished(Object result) {
        // Returns the MoveResult's reverse flag, not its done flag; isResultDone above reads done.
        return ownSign() < 0 ? ((MoveResult) result).reverse : false;
    }

    public static boolean isFlagged() {
        return ownSign() < 0 ? Note.flagged : false;
    }

    public static boolean isFlipped(Object cell) {
        return ownSign() < 0 ? ((Game1) cell).flipped : false;
    }

    public static boolean isMuted(Object note) {
        return ownSign() < 0 ? ((Note) note).muted : false;
    }

    public static Object itemAt(Object list, int index) {
        return ownSign() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static int[] keys() {
        // Returns the same nso_GameMidlet.scores array that getScores returns.
        return ownSign() < 0 ? nso_GameMidlet.scores : null;
    }

    public static int kindOf(Object opcode) {
        return ownSign() < 0 ? ((Opcode) opcode).kind : 0;
    }

    public static Object lastElement(Object list) {
        return ownSign() < 0 ? ((Vector) list).lastElement() : null;
    }

    public static Frame2[] layersOf(Object data) {
        return ownSign() < 0 ? ((SceneData) data).layers : null;
    }

    public static Frame2[] listOf(Object target) {
        return ownSign() < 0 ? ((Block) target).frames : null;
    }

    public static byte[] loadBytes(Object name) {
        return ownSign() < 0 ? RecordStoreHelper.readBytes((String) name) : null;
    }

    public static void loadSettings(Object root, Object name) {
        // root is only checked for null and is otherwise unused. When the gate is open and root is
        // non-null, Settings.instance is created if missing.
        if (ownSign() < 0 && root != null) {
            if (Settings.instance == null) Settings.instance = new Settings();
            // keyName is set before reload, so reload sees the new name; reversing the two steps
            // would reload under the previous name.
            Settings.instance.keyName = (String) name;
            Settings.instance.reload();
        }
    }

    public static void log(Object out, Object text) {
        if (ownSign() < 0) ((PrintStream) out).println((String) text);
    }

    public static void logError(Object exc) {
        // printStackTrace writes the trace to System.err.
        if (ownSign() < 0) ((Exception) exc).printStackTrace();
    }

    public static void logError(Object out, Object text) {
        if (ownSign() < 0) ((PrintStream) out).println((String) text);
    }

    public static void logLine(Object out, Object text) {
        if (ownSign() < 0) ((PrintStream) out).println((String) text);
    }

    public static Image logoImage() {
        return ownSign() < 0 ? GameScreen5.logoImage : null;
    }

    public static Image lookupCached(Object map, Object key) {
        // map.get(key) is called twice, once to test and once to read. A missing key gives null,
        // and a stored value that is not a CacheEntry throws ClassCastException.
        return ownSign() < 0 && ((PropertyMap) map).get(key) != null ? ((CacheEntry) ((PropertyMap) map).get(key)).value : null;
    }

    public static StringBuffer mixAndConvert(Object sb, int value) {
        return ownSign() < 0 ? ((StringBuffer) sb).append(value) : null;
    }

    public static String nameOf(Object opcode) {
        return ownSign() < 0 ? ((Opcode) opcode).name : null;
    }

    public static String[] namesOf(Object screen) {
        return ownSign() < 0 ? ((GameScreen) screen).names : null;
    }

    public static BaseScreen nextScreen() {
        // ownSign() is checked here and again inside getMenuState, which may construct a new
        // GameScreen2.
        return ownSign() < 0 ? getMenuState() : null;
    }

    public static int offsetConst() {
        // Returns Config.screenWidth; sumConst below returns Config.screenHeight.
        return ownSign() < 0 ? Config.screenWidth : 0;
    }

    public static Opcode opcodeOf(Object codec) {
        return ownSign() < 0 ? ((TextCodec) codec).opcode : null;
    }

    public static void outlineRect(Object g, int x, int y, int w, int h) {
        if (ownSign() < 0) ((ScaledGraphics) g).drawRect(x, y, w, h);
    }

    public static int pageCount() {
        return ownSign() < 0 ? GameScreen2.pageCount : 0;
    }

    public static short parseNumber(Object text) {
        // Short.parseShort rejects text outside -32768..32767, and the NumberFormatException is
        // not caught here.
        return ownSign() < 0 ? Short.parseShort((String) text) : 0;
    }

    public static byte[] partSourcesOf(Object screen) {
        return ownSign() < 0 ? ((GameScreen) screen).partSources : null;
    }

    public static int phaseOf(Object marker) {
        return ownSign() < 0 ? ((Marker) marker).originY : 0;
    }

    public static void prepare() {
        if (ownSign() < 0) GameScreen2.prepare();
    }

    public static void println(Object out, Object text) {
        if (ownSign() < 0) ((PrintStream) out).println((String) text);
    }

    public static int projectY(int angle, int length) {
        // Multiplies sinFixed(angle) by length and shifts right 10 bits: 512 * 40 = 20480, and
        // 20480 >> 10 = 20. The arithmetic shift rounds toward negative infinity, so -513 * 1 >>
        // 10 gives -1.
        return ownSign() < 0 ? GameUtils.sinFixed(angle) * length >> 10 : 0;
    }

    public static void putObject(Object list, Object item) {
        if (ownSign() < 0) ((Vector) list).addElement(item);
    }

    public static int random(int bound) {
        // Math.random() lies in [0, 1), so bound 6 gives 0..5 and bound 0 gives 0; randomInt below
        // is identical.
        return ownSign() < 0 ? (int) (Math.random() * bound) : 0;
    }

    public static int randomInt(int bound) {
        return ownSign() < 0 ? (int) (Math.random() * bound) : 0;
    }

    public static byte[] readRecord(Object name) {
        return ownSign() < 0 ? RecordStoreHelper.readBytes((String) name) : null;
    }

    public static int readSample() {
        return ownSign() < 0 ? Ticker.sample : 0;
    }

    public static void record(Object map, Object name) {
        // Stores the current time in milliseconds, boxed as a new Long, under name, replacing any
        // earlier value for that key.
        if (ownSign() < 0) ((PropertyMap) map).put(name, new Long(System.currentTimeMillis()));
    }

    public static void releaseKeys() {
        if (ownSign() < 0) Playfield.releaseKeys();
    }

    public static int rowOf(Object tile) {
        return ownSign() < 0 ? ((Tile) tile).row : 0;
    }

    public static void runTask() {
        if (ownSign() < 0) BaseTask.runTask();
    }

    public static int scaled(int value) {
        // value times GameUtils.scaleFactor() in int arithmetic; a product beyond 2^31 - 1 wraps
        // around to a negative number.
        return ownSign() < 0 ? value * GameUtils.scaleFactor() : 0;
    }

    public static int[] secondPartsOf(Object screen) {
        return ownSign() < 0 ? ((GameScreen) screen).secondParts : null;
    }

    public static void setCounter(boolean flag) {
        // The boolean becomes 1 or 0 in Settings.counter; setFlag below does the same for
        // Settings.flag.
        if (ownSign() < 0) Settings.counter = flag ? 1 : 0;
    }

    public static void setEnabled(int value) {
        // Any nonzero int counts as true, so -1 and 2 both enable.
        if (ownSign() < 0) Settings.setEnabled(value != 0);
    }

    public static void setEnabled(boolean flag) {
        if (ownSign() < 0) Settings.setEnabled(flag);
    }

    public static void setFlag(boolean flag) {
        if (ownSign() < 0) Settings.flag = flag ? 1 : 0;
    }

    public static void setFlag(Object client, int value) {
        // Any nonzero value marks the client as started; 0 clears it.
        if (ownSign() < 0) ((SocketClient) client).started = value != 0;
    }

    public static void setInputMode(Object bounds, int mode) {
        if (ownSign() < 0) ((Bounds2) bounds).setInputMode(mode);
    }

    public static void setLevel(Object bounds, int level) {
        // Both setLevel and setValue below call setInputMode, the same as setInputMode above.
        if (ownSign() < 0) ((Bounds2) bounds).setInputMode(level);
    }

    public static void setMode(int mode) {
        if (ownSign() < 0) Settings.mode = mode;
    }

    public static void setStateCode(int code) {
        if (ownSign() < 0) Settings.stateCode = code;
    }

    public static void setValue(Object bounds, int value) {
        if (ownSign() < 0) ((Bounds2) bounds).setInputMode(value);
    }

    public static int shadowColor() {
        return ownSign() < 0 ? PanelRenderer.shadowColor : 0;
    }

    public static void showConfirm(Object dialog, Object text, Object first, Object second, Object third) {
        // The text is cast to String and the three remaining arguments to Callback before
        // MessageScreen.setLabels runs.
        if (ownSign() < 0) ((MessageScreen) dialog).setLabels((String) text, (Callback) first, (Callback) second, (Callback) third);
    }

    public static int size(Object list) {
        return ownSign() < 0 ? ((Vector) list).size() : 0;
    }

    public static int sizeOf(Object list) {
        return ownSign() < 0 ? ((Vector) list).size() : 0;
    }

    public static void startGame(Object controller, Object value, int page, int slot) {
        // value is passed as a String together with page and slot to SceneController.startGame.
        if (ownSign() < 0) ((SceneController) controller).startGame((String) value, page, slot);
    }

    public static int stateCode() {
        return ownSign() < 0 ? Settings.stateCode : 0;
    }

    public static Object[] states() {
        return ownSign() < 0 ? Tile.states : null;
    }

    public static String statusTooShortText() {
        return ownSign() < 0 ? GameStrings.statusTooShortText : null;
    }

    public static void store(Object list, Object item) {
        if (ownSign() < 0) ((Vector) list).addElement(item);
    }

    public static String stringOf(Object text) {
        return ownSign() < 0 ? String.valueOf(text) : null;
    }

    public static byte[] stringToBytes(Object name) {
        return ownSign() < 0 ? RecordStoreHelper.readBytes((String) name) : null;
    }

    public static int sumConst() {
        return ownSign() < 0 ? Config.screenHeight : 0;
    }

    public static EffectTemplate[] templates() {
        return ownSign() < 0 ? Sprite.templates : null;
    }

    public static void tickPanel(Object callback) {
        if (ownSign() < 0) ((Callback) callback).tick();
    }

    public static byte[] toBytes(Object name) {
        return ownSign() < 0 ? RecordStoreHelper.readBytes((String) name) : null;
    }

    public static String toChars(Object text) {
        return ownSign() < 0 ? String.valueOf(text) : null;
    }

    public static int toInt(Object value) {
        // Only an Integer passes the cast; a Long or Short throws ClassCastException and null
        // throws NullPointerException.
        return ownSign() < 0 ? ((Integer) value).intValue() : 0;
    }

    public static String toKey(Object sb) {
        return ownSign() < 0 ? sb.toString() : null;
    }

    public static int toSlot(Object slot) {
        // Returns the Cell3 size field, so the slot argument must be a Cell3.
        return ownSign() < 0 ? ((Cell3) slot).size : 0;
    }

    public static String toText(Object text) {
        // Unlike valueOf and toChars, which turn null into "null", this calls toString directly,
        // so a null argument throws NullPointerException.
        return ownSign() < 0 ? text.toString() : null;
    }

    public static String toTrace(Object sb, int value) {
        // Appends value to the caller's buffer before converting it, so the buffer keeps the added
        // digits afterwards.
        return ownSign() < 0 ? ((StringBuffer) sb).append(value).toString() : null;
    }

    public static String trim(Object text) {
        return ownSign() < 0 ? ((String) text).trim() : null;
    }

    public static String valueOf(Object text) {
        return ownSign() < 0 ? String.valueOf(text) : null;
    }

    public static BaseScreen waitScreen() {
        return ownSign() < 0 ? Settings.loadingScreen : null;
    }

    public static void writeCount(Object out, int value) throws IOException {
        if (ownSign() < 0) ((DataOutputStream) out).writeInt(value);
    }

    public static void writeInt(Object out, int value) throws IOException {
        // writeInt writes four bytes, high byte first, and declares IOException; writeCount above
        // is identical.
        if (ownSign() < 0) ((DataOutputStream) out).writeInt(value);
    }
}
