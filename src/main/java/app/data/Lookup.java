/*
 * Gathers static one-line entry points that other code calls in place of direct field reads, casts
 * and library calls. Almost every method first asks GuardedAccessors.guardKey() and runs its body
 * only when that value is negative. Otherwise it returns null, false, 0 or 0L, or does nothing, so
 * one check governs reads, writes, drawing, screen changes and network sends alike. The
 * short-array readers and the empty-text group are the exceptions: they run with no gate.
 * Arguments are mostly typed Object and cast inside, so a wrong type or a null target throws only
 * when the gate lets the body run. The class declares no fields; everything it reads or changes
 * lives in other classes' statics and singletons.
 */
package app.data;

import app.store.Actor;
import app.store.Attachment;
import app.store.BaseScreen;
import app.store.BeatGrid;
import app.store.Block;
import app.store.Bounds2;
import app.store.Callback;
import app.store.Cell2;
import app.store.Cell3;
import app.store.Config;
import app.store.ConnectionInfo;
import app.store.DataStream;
import app.store.Game1;
import app.store.GameGraphics;
import app.store.GameScreen;
import app.store.GameScreen2;
import app.store.GameScreen3;
import app.store.GameScreen5;
import app.store.GameStrings;
import app.store.HudOverlay;
import app.store.ImageCache;
import app.store.ImageLoader;
import app.store.ImageSprite;
import app.store.Level;
import app.store.MenuPanel;
import app.store.MoveResult;
import app.store.NamedVector;
import app.store.Note;
import app.store.Opcode;
import app.store.PanelRenderer;
import app.store.PartySlot;
import app.store.Point3D;
import app.store.PropertyMap;
import app.store.RecordStoreHelper;
import app.store.ScaledGraphics;
import app.store.SceneController;
import app.store.ScreenManager;
import app.store.StringCodec;
import app.store.Session;
import app.store.Settings;
import app.store.SocketClient;
import app.store.SpriteMap;
import app.store.SpriteSheet;
import app.store.TextCodec;
import app.store.Ticker;
import app.store.Tile;
import app.store.nso_GameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

// Gates, string-table readers, accessors and thin wrappers.
public class Lookup {

    /**
     * clen and reset return GameUtils.guardKey(), prepare returns GuardedAccessors.guardKey() (the
     * value that gates the methods below), and main returns GuardedAccessor.ownSign(); none of
     * these four is gated itself, and main takes no arguments, so the JVM never treats it as a
     * program entry point.
     */
    public static int clen() {return GameUtils.guardKey();}
    public static int main() {return GuardedAccessor.ownSign();}
    public static int prepare() {return GuardedAccessors.guardKey();}
    public static int reset() {return GameUtils.guardKey();}
    /**
     * The short-array readers pass data, off, len and key on untouched and ungated, cycling
     * through five backends in a fixed order: GameUtils.decodeShorts,
     * GuardedAccessors.decodeShortsWith, GuardedAccessor.joinChars, GuardedAccessor.xorCharsCopy,
     * FieldGate.xorToString. Two names give the same result only when they share a backend; for
     * example, decode, decodeText, lookupRange and readKey all reach GameUtils.decodeShorts.
     */
    public static String decode(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String decodeAt(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String decodeChars(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String decodeRange(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String decodeString(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String decodeText(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    /**
     * Shares its name with the four-argument reader above, but the compiler picks this overload
     * only for a one-argument call; that argument is cast to Actor.
     */
    public static String decodeText(Object text) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(((Actor) text).posY) : null;}
    public static String extractChunk(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String fetch(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    /**
     * lookup is overloaded: four arguments reach the decoder here, while two Objects reach the
     * PropertyMap read further down.
     */
    public static String lookup(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String lookupKey(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String lookupRange(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String lookupShort(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String lookupString(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String lookupValue(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String read(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String readKey(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String readLookup(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String readValue(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    /**
     * Every member of the empty-text group that follows routes through this method, so all of them
     * return the same literal.
     */
    public static String emptyString() {return "";}
    public static String codeText() {return emptyString();}
    public static String confirmLabel() {return emptyString();}
    public static String current() {return emptyString();}
    /**
     * Returns Config.title when it is set and emptyString() when it is null, so the result is
     * never null.
     */
    public static String currentName() {return Config.title != null ? Config.title : emptyString();}
    public static String defaultText() {return emptyString();}
    public static String defaultValue() {return emptyString();}
    public static String emptyKey() {return emptyString();}
    public static String emptyText() {return emptyString();}
    public static String filler() {return emptyString();}
    public static String gateCode() {return emptyString();}
    public static String gateToken() {return emptyString();}
    public static String getCurrentId() {return emptyString();}
    public static String getDefaultValue() {return emptyString();}
    public static String getEmptyValue() {return emptyString();}
    public static String getGuardText() {return emptyString();}
    public static String getPrefixText() {return emptyString();}
    public static String getText() {return emptyString();}
    public static String key() {return emptyString();}
    public static String keyEnd() {return emptyString();}
    public static String keyStart() {return emptyString();}
    public static String lookupHint() {return emptyString();}
    public static String marker() {return emptyString();}
    public static String next() {return emptyString();}
    public static String nextIndex() {return emptyString();}
    public static String nextKey() {return emptyString();}
    public static String nextSeed() {return emptyString();}
    public static String nextToken() {return emptyString();}
    public static String numberText() {return emptyString();}
    public static String peek() {return emptyString();}
    public static String seed() {return emptyString();}
    public static String sentinel() {return emptyString();}
    public static String takeToken() {return emptyString();}
    public static String text() {return emptyString();}
    public static String tick() {return emptyString();}
    public static String token() {return emptyString();}
    public static String value() {return emptyString();}
    public static void setLanguage(int id) {}
    /**
     * These four cast sb to StringBuffer and return its current contents as a String. A String or
     * any other type passed in throws ClassCastException, and null throws NullPointerException.
     */
    public static String asString(Object sb) {return GuardedAccessors.guardKey() < 0 ? ((StringBuffer) sb).toString() : null;}
    public static String toKey(Object sb) {return GuardedAccessors.guardKey() < 0 ? ((StringBuffer) sb).toString() : null;}
    public static String toText(Object sb) {return GuardedAccessors.guardKey() < 0 ? ((StringBuffer) sb).toString() : null;}
    public static String transform(Object sb) {return GuardedAccessors.guardKey() < 0 ? ((StringBuffer) sb).toString() : null;}
    /**
     * The int-to-text group all return String.valueOf(v); for example, -42 gives "-42". A failed
     * gate gives null instead, which string concatenation would render as "null".
     */
    public static String toText(int v) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(v) : null;}
    public static String charToString(char c) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(c) : null;}
    public static String intToString(int v) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(v) : null;}
    public static String intToText(int v) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(v) : null;}
    public static String label(int v) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(v) : null;}
    public static String lookupText(int v) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(v) : null;}
    public static String stringOf(int v) {return GuardedAccessors.guardKey() < 0 ? String.valueOf(v) : null;}
    /**
     * begin must lie in 0 to the string's length. begin equal to the length gives an empty string,
     * and anything outside that range throws StringIndexOutOfBoundsException.
     */
    public static String substring(Object s, int begin) {return GuardedAccessors.guardKey() < 0 ? ((String) s).substring(begin) : null;}
    /**
     * The equality group casts s to String and calls equals(other), so the match is case-sensitive
     * and needs other to be a String with the same characters. A null other gives false and a null
     * s throws NullPointerException. A failed gate also gives false, which a caller can't tell
     * from a mismatch.
     */
    public static boolean checkSlot(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    public static boolean equal(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    public static boolean equalsString(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    public static boolean equalsText(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    public static boolean matches(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    public static boolean matchesText(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    public static boolean stringsEqual(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    public static boolean textEquals(Object s, Object other) {return GuardedAccessors.guardKey() < 0 ? ((String) s).equals(other) : false;}
    /**
     * Casts both arguments to String and tests startsWith; for example, s "slot12" with prefix
     * "slot" gives true. A null prefix throws NullPointerException when the gate passes.
     */
    public static boolean readSlot(Object s, Object prefix) {return GuardedAccessors.guardKey() < 0 ? ((String) s).startsWith((String) prefix) : false;}
    /**
     * The UnsupportedEncodingException for an unknown charset name can only arise when the gate
     * lets getBytes run.
     */
    public static byte[] getBytes(Object s, Object charset) throws UnsupportedEncodingException {return GuardedAccessors.guardKey() < 0 ? ((String) s).getBytes((String) charset) : null;}
    /**
     * Adding 360 after the first remainder lifts negative inputs into range before the second
     * remainder. For example, -30 gives -30, then 330, then 330; 725 gives 5, then 365, then 5.
     * The result always lies in 0..359.
     */
    public static int normalizeAngle(int angle) {return GuardedAccessors.guardKey() < 0 ? (angle % 360 + 360) % 360 : 0;}
    /**
     * Casts to Integer, so a Short built by keyFor or keyOf throws ClassCastException here. Only
     * an Integer, such as one from wrap, reads back.
     */
    public static int unboxInt(Object v) {return GuardedAccessors.guardKey() < 0 ? ((Integer) v).intValue() : 0;}
    /**
     * Each call boxes id in a fresh Short, so two keys for the same id are equal by equals and
     * hashCode but not by ==. Compare them with equals, and Hashtable lookups by value still
     * match.
     */
    public static Object keyFor(short id) {return GuardedAccessors.guardKey() < 0 ? new Short(id) : null;}
    public static Object keyOf(short id) {return GuardedAccessors.guardKey() < 0 ? new Short(id) : null;}
    /**
     * The int is narrowed to 16 bits before boxing. For example, 70000 becomes 4464 and 40000
     * becomes -25536, so indexes past 32767 come back changed.
     */
    public static Object toIndex(int index) {return GuardedAccessors.guardKey() < 0 ? new Short((short) index) : null;}
    /**
     * The byte is sign-extended; for example, (byte) 0xFF becomes Integer -1. Being an Integer,
     * the result can be read back with unboxInt.
     */
    public static Object wrap(byte v) {return GuardedAccessors.guardKey() < 0 ? new Integer(v) : null;}
    /**
     * The stream readers consume bytes only when the gate passes. On a failed gate the stream
     * stays where it was, while the caller gets a default value.
     */
    public static boolean readBoolean(Object in) throws IOException {return GuardedAccessors.guardKey() < 0 ? ((DataInputStream) in).readBoolean() : false;}
    /**
     * Reads two bytes as a signed value. Bytes 0xFF 0xFE give -2 here, but readUnsigned gives
     * 65534 for the same two bytes.
     */
    public static short readShort(Object in) throws IOException {return GuardedAccessors.guardKey() < 0 ? ((DataInputStream) in).readShort() : 0;}
    /**
     * readUTF takes a two-byte length followed by modified UTF-8, the layout that Session's
     * writeUTF calls produce. A stream that ends early throws EOFException.
     */
    public static String readString(Object in) throws IOException {return GuardedAccessors.guardKey() < 0 ? ((DataInputStream) in).readUTF() : null;}
    public static int readUnsigned(Object in) throws IOException {return GuardedAccessors.guardKey() < 0 ? ((DataInputStream) in).readUnsignedShort() : 0;}
    /**
     * Opens a message's body through DataStream.openInput, the same call Session.answer uses
     * before reading a server answer.
     */
    public static DataInputStream readStream(Object frame) {return GuardedAccessors.guardKey() < 0 ? ((DataStream) frame).openInput() : null;}
    /**
     * writeByte keeps only the low eight bits of v. writeBytes writes the whole array, and null
     * data throws NullPointerException.
     */
    public static void writeByte(Object out, byte v) throws IOException {if (GuardedAccessors.guardKey() < 0) ((DataOutputStream) out).writeByte(v);}
    public static void writeBytes(Object out, byte[] data) throws IOException {if (GuardedAccessors.guardKey() < 0) ((DataOutputStream) out).write(data);}
    /**
     * println(Object) goes through String.valueOf, so a null text prints as "null".
     */
    public static void trace(Object text) {if (GuardedAccessors.guardKey() < 0) System.out.println(text);}
    /**
     * find, lookup and lookupEntry make the same PropertyMap.get call. A null result may come from
     * the gate rather than from the map.
     */
    public static Object find(Object map, Object key) {return GuardedAccessors.guardKey() < 0 ? ((PropertyMap) map).get(key) : null;}
    public static Object lookup(Object map, Object key) {return GuardedAccessors.guardKey() < 0 ? ((PropertyMap) map).get(key) : null;}
    public static Object lookupEntry(Object map, Object key) {return GuardedAccessors.guardKey() < 0 ? ((PropertyMap) map).get(key) : null;}
    public static void put(Object map, Object key, Object value) {if (GuardedAccessors.guardKey() < 0) ((PropertyMap) map).put(key, value);}
    /**
     * The argument order follows setElementAt: the element comes first, then the index.
     */
    public static void setCellAt(Object cells, Object cell, int index) {if (GuardedAccessors.guardKey() < 0) ((NamedVector) cells).setElementAt(cell, index);}
    /**
     * Five names make the same RecordStoreHelper.writeBytes(name, data) call. Nothing is returned,
     * so a caller can't learn whether the gate blocked the write.
     */
    public static void save(String name, byte[] data) {if (GuardedAccessors.guardKey() < 0) RecordStoreHelper.writeBytes(name, data);}
    public static void saveRecord(String name, byte[] data) {if (GuardedAccessors.guardKey() < 0) RecordStoreHelper.writeBytes(name, data);}
    public static void setData(String name, byte[] data) {if (GuardedAccessors.guardKey() < 0) RecordStoreHelper.writeBytes(name, data);}
    public static void storeBytes(String name, byte[] data) {if (GuardedAccessors.guardKey() < 0) RecordStoreHelper.writeBytes(name, data);}
    public static void writeEntry(String name, byte[] data) {if (GuardedAccessors.guardKey() < 0) RecordStoreHelper.writeBytes(name, data);}
    public static String getData(Object record) {return GuardedAccessors.guardKey() < 0 ? ((NamedVector) record).getName() : null;}
    /**
     * drawBackground, drawBox and drawFrame all call drawOutlinedPanel, drawPanel calls drawPanel,
     * and fillBox calls drawPlainPanel. Each casts g to GameGraphics.
     */
    public static void drawBackground(int x, int y, int w, int h, Object g) {if (GuardedAccessors.guardKey() < 0) PanelRenderer.drawOutlinedPanel(x, y, w, h, (GameGraphics) g);}
    public static void drawBox(int x, int y, int w, int h, Object g) {if (GuardedAccessors.guardKey() < 0) PanelRenderer.drawOutlinedPanel(x, y, w, h, (GameGraphics) g);}
    /**
     * Unlike the panel calls, this takes the cell and graphics first and the position last. It
     * casts them to Game1 and ScaledGraphics.
     */
    public static void drawCell(Object cell, Object g, int x, int y) {if (GuardedAccessors.guardKey() < 0) ((Game1) cell).draw((ScaledGraphics) g, x, y);}
    public static void drawFrame(int x, int y, int w, int h, Object g) {if (GuardedAccessors.guardKey() < 0) PanelRenderer.drawOutlinedPanel(x, y, w, h, (GameGraphics) g);}
    public static void drawPanel(int x, int y, int w, int h, Object g) {if (GuardedAccessors.guardKey() < 0) PanelRenderer.drawPanel(x, y, w, h, (GameGraphics) g);}
    public static void fillBox(int x, int y, int w, int h, Object g) {if (GuardedAccessors.guardKey() < 0) PanelRenderer.drawPlainPanel(x, y, w, h, (GameGraphics) g);}
    public static void setClipArea(int x, int y, int w, int h, Object g) {if (GuardedAccessors.guardKey() < 0) ((ScaledGraphics) g).setClip2(x, y, w, h);}
    /**
     * show, showScreen, startScreen and setStartScreen make the same ScreenManager.show call.
     */
    public static void show(Object screen) {if (GuardedAccessors.guardKey() < 0) ScreenManager.show((BaseScreen) screen);}
    public static void showScreen(Object screen) {if (GuardedAccessors.guardKey() < 0) ScreenManager.show((BaseScreen) screen);}
    public static void startScreen(Object screen) {if (GuardedAccessors.guardKey() < 0) ScreenManager.show((BaseScreen) screen);}
    public static void setStartScreen(Object screen) {if (GuardedAccessors.guardKey() < 0) ScreenManager.show((BaseScreen) screen);}
    public static BaseScreen defaultArg() {return GuardedAccessors.guardKey() < 0 ? ValueGate.defaultScreen() : null;}
    public static BaseScreen targetScreen() {return GuardedAccessors.guardKey() < 0 ? GameScreen2.instance : null;}
    /**
     * clearKeys, resetInput and resetPointer reach three different ScreenManager methods:
     * clearKeys, resetKeys and clearPointer.
     */
    public static void clearKeys() {if (GuardedAccessors.guardKey() < 0) ScreenManager.clearKeys();}
    public static void resetInput() {if (GuardedAccessors.guardKey() < 0) ScreenManager.resetKeys();}
    public static void resetPointer() {if (GuardedAccessors.guardKey() < 0) ScreenManager.clearPointer();}
    public static ScreenManager commandHandler() {return GuardedAccessors.guardKey() < 0 ? ScreenManager.instance : null;}
    public static BaseScreen getMainListener() {return GuardedAccessors.guardKey() < 0 ? Settings.gameScreen : null;}
    /**
     * Dispatches through ScreenManager.instance with a null second argument. If that instance is
     * unset when the gate passes, this throws NullPointerException.
     */
    public static void runCode(int code) {if (GuardedAccessors.guardKey() < 0) ScreenManager.instance.dispatch(code, null);}
    /**
     * Session.answer sends the server's text for refused answers through here. The fixed 8882 and
     * null are passed to ValueGate.showAlert as they stand.
     */
    public static void showMessage(String text) {if (GuardedAccessors.guardKey() < 0) ValueGate.showAlert(text, 8882, null);}
    public static void showNotice(String text) {if (GuardedAccessors.guardKey() < 0) StringCodec.handleLaunch(text);}
    /**
     * Builds a new GameScreen5 on every call, unlike Session.backToForm, which shows
     * GameScreen5.getInstance().
     */
    public static GameScreen5 promptKind() {return GuardedAccessors.guardKey() < 0 ? new GameScreen5() : null;}
    public static void showPrompt(Object screen, String first, String second, String title) {if (GuardedAccessors.guardKey() < 0) ((GameScreen5) screen).showPrompt(first, second, title);}
    public static void onNotReady() {if (GuardedAccessors.guardKey() < 0) GameScreen2.onNotReady();}
    /**
     * saveLevel and setIndex make the same GameScreen2.setLevel call.
     */
    public static void saveLevel(int level) {if (GuardedAccessors.guardKey() < 0) GameScreen2.setLevel(level);}
    public static void setIndex(int level) {if (GuardedAccessors.guardKey() < 0) GameScreen2.setLevel(level);}
    /**
     * Writes Session.state directly. Session.reset also zeroes it, together with the active,
     * online and trigger fields and the queue.
     */
    public static void resetState(int state) {if (GuardedAccessors.guardKey() < 0) Session.state = state;}
    /**
     * setState and lookupVal write and read Settings.stateCode. A failed gate reads as 0, which
     * can't be told from a stored 0.
     */
    public static void setState(int code) {if (GuardedAccessors.guardKey() < 0) Settings.stateCode = code;}
    public static int lookupVal() {return GuardedAccessors.guardKey() < 0 ? Settings.stateCode : 0;}
    public static int getCurrentKey() {return GuardedAccessors.guardKey() < 0 ? Settings.currentKey : 0;}
    public static String getPrefix() {return GuardedAccessors.guardKey() < 0 ? GameScreen2.helpText : null;}
    public static BaseScreen getTarget() {return GuardedAccessors.guardKey() < 0 ? Settings.gameScreen : null;}
    /**
     * Session.target is the chosen character's name, which Session.putName stores before sending
     * the enter request.
     */
    public static Object getTarget(Object session) {return GuardedAccessors.guardKey() < 0 ? ((Session) session).target : null;}
    /**
     * Session.getInstance creates the singleton on its first call, so session() or nameStore() can
     * create it when the gate passes.
     */
    public static Session session() {return GuardedAccessors.guardKey() < 0 ? Session.getInstance() : null;}
    public static Session nameStore() {return GuardedAccessors.guardKey() < 0 ? Session.getInstance() : null;}
    /**
     * Session.putName stores name as the target and submits an ENTER message. It connects if
     * needed, queues the message and starts a thread that posts it once the client's buffer is
     * set, or drops it after ImageLoader.timeout.
     */
    public static void putName(Object session, String name) {if (GuardedAccessors.guardKey() < 0) ((Session) session).putName(name);}
    /**
     * Session.write sends REGISTER when GameScreen5's instance reports paused and LOGIN otherwise.
     * It writes name, password and extra as UTF strings, in that order.
     */
    public static void send(Object session, String name, String password, String extra) {if (GuardedAccessors.guardKey() < 0) ((Session) session).write(name, password, extra);}
    public static SocketClient client() {return GuardedAccessors.guardKey() < 0 ? SocketClient.getInstance() : null;}
    public static void sendRequest(Object client, byte type, short slot) {if (GuardedAccessors.guardKey() < 0) ((SocketClient) client).sendRequest(type, slot);}
    /**
     * getSocket and socketOf return the same client field.
     */
    public static SocketConnection getSocket(Object client) {return GuardedAccessors.guardKey() < 0 ? ((SocketClient) client).sc : null;}
    public static SocketConnection socketOf(Object client) {return GuardedAccessors.guardKey() < 0 ? ((SocketClient) client).sc : null;}
    public static boolean isBlocked() {return GuardedAccessors.guardKey() < 0 ? SocketClient.blocked : false;}
    public static ImageLoader getEngine() {return GuardedAccessors.guardKey() < 0 ? ImageLoader.instance : null;}
    public static ImageLoader getLoader() {return GuardedAccessors.guardKey() < 0 ? ImageLoader.instance : null;}
    public static boolean isLocked() {return GuardedAccessors.guardKey() < 0 ? ImageLoader.loading : false;}
    public static void emitValue(int v) {if (GuardedAccessors.guardKey() < 0) Ticker.emit(v);}
    /**
     * Returns the ImageCache.pending table itself, so changes made through the result reach the
     * cache.
     */
    public static Hashtable pendingKey() {return GuardedAccessors.guardKey() < 0 ? ImageCache.pending : null;}
    public static BeatGrid gridInstance() {return GuardedAccessors.guardKey() < 0 ? BeatGrid.instance : null;}
    public static boolean isShown() {return GuardedAccessors.guardKey() < 0 ? HudOverlay.enabled : false;}
    public static boolean hasKeys() {return GuardedAccessors.guardKey() < 0 ? ImageLoader.soundOn : false;}
    public static long startMillis() {return GuardedAccessors.guardKey() < 0 ? GameScreen2.startTime : 0L;}
    /**
     * firstSlot, savedFirstText and getPrefix all read GameScreen2.helpText; secondSlot reads
     * hintText.
     */
    public static String firstSlot() {return GuardedAccessors.guardKey() < 0 ? GameScreen2.helpText : null;}
    public static String savedFirstText() {return GuardedAccessors.guardKey() < 0 ? GameScreen2.helpText : null;}
    public static String secondSlot() {return GuardedAccessors.guardKey() < 0 ? GameScreen2.hintText : null;}
    public static String separatorText() {return GuardedAccessors.guardKey() < 0 ? nso_GameMidlet.separator : null;}
    /**
     * Returns the nso_GameMidlet.labels array itself, not a copy.
     */
    public static String[] unitCodes() {return GuardedAccessors.guardKey() < 0 ? nso_GameMidlet.labels : null;}
    /**
     * Copies ConnectionInfo.list into a new array of its current size before the gate is checked.
     * The caller gets a snapshot that later additions to the list don't change.
     */
    public static ConnectionInfo[] entries() {ConnectionInfo[] list = new ConnectionInfo[ConnectionInfo.list.size()]; ConnectionInfo.list.copyInto(list); return GuardedAccessors.guardKey() < 0 ? list : null;}
    public static String getTitleText() {return GuardedAccessors.guardKey() < 0 ? GameStrings.regionTitle : null;}
    public static String headerEmptyText() {return GuardedAccessors.guardKey() < 0 ? GameStrings.headerEmptyText : null;}
    public static String scoreEmptyText() {return GuardedAccessors.guardKey() < 0 ? GameStrings.scoreEmptyText : null;}
    public static String menuLabel() {return GuardedAccessors.guardKey() < 0 ? GameStrings.menuLabel : null;}
    public static String optionText1() {return GuardedAccessors.guardKey() < 0 ? GameStrings.optionText1 : null;}
    public static String optionText3() {return GuardedAccessors.guardKey() < 0 ? GameStrings.optionText3 : null;}
    public static String textSuffix() {return GuardedAccessors.guardKey() < 0 ? GameStrings.textSuffix : null;}
    public static String[] confirmParts() {return GuardedAccessors.guardKey() < 0 ? GameStrings.confirmParts : null;}
    /**
     * getColor and viewColor both read Settings.frameColor.
     */
    public static int getColor() {return GuardedAccessors.guardKey() < 0 ? Settings.frameColor : 0;}
    public static int viewColor() {return GuardedAccessors.guardKey() < 0 ? Settings.frameColor : 0;}
    /**
     * blocks and opcodes return the shared tables themselves, so writes into them affect every
     * other reader.
     */
    public static Block[] blocks() {return GuardedAccessors.guardKey() < 0 ? Tile.blockTable : null;}
    public static Opcode[] opcodes() {return GuardedAccessors.guardKey() < 0 ? TextCodec.opcodes : null;}
    public static NamedVector items() {return GuardedAccessors.guardKey() < 0 ? Settings.activeItems : null;}
    public static Attachment[] findAttachments(Object data) {return GuardedAccessors.guardKey() < 0 ? Settings.attachments : null;}
    /**
     * getAttachmentKey reads kind, getAttachmentIndex reads slot and sizeOf reads size, all cast
     * from Attachment.
     */
    public static int getAttachmentKey(Object attachment) {return GuardedAccessors.guardKey() < 0 ? ((Attachment) attachment).kind : 0;}
    public static int getAttachmentIndex(Object attachment) {return GuardedAccessors.guardKey() < 0 ? ((Attachment) attachment).slot : 0;}
    /**
     * Forwards key to Config.lookup unchanged and returns its int, or 0 on a failed gate.
     */
    public static int getFieldValue(int key) {return GuardedAccessors.guardKey() < 0 ? Config.lookup(key) : 0;}
    public static int sizeOf(Object attachment) {return GuardedAccessors.guardKey() < 0 ? ((Attachment) attachment).size : 0;}
    public static SceneController getController() {return GuardedAccessors.guardKey() < 0 ? SceneController.instance : null;}
    public static int getHalfWidth() {return GuardedAccessors.guardKey() < 0 ? GameScreen3.halfWidth : 0;}
    public static int[] getFrameLength() {return GuardedAccessors.guardKey() < 0 ? GameScreen3.getFrameCounts() : null;}
    /**
     * actorCenterY, actorY and marginLeftOf all read Actor.posY, so they return the same value for
     * the same actor.
     */
    public static int actorCenterY(Object actor) {return GuardedAccessors.guardKey() < 0 ? ((Actor) actor).posY : 0;}
    public static int actorY(Object actor) {return GuardedAccessors.guardKey() < 0 ? ((Actor) actor).posY : 0;}
    public static int marginLeftOf(Object actor) {return GuardedAccessors.guardKey() < 0 ? ((Actor) actor).posY : 0;}
    /**
     * getY reads posY, getFlags reads flags and getIndex reads delay, all from Tile.
     */
    public static int getY(Object tile) {return GuardedAccessors.guardKey() < 0 ? ((Tile) tile).posY : 0;}
    public static int getFlags(Object tile) {return GuardedAccessors.guardKey() < 0 ? ((Tile) tile).flags : 0;}
    public static int getIndex(Object tile) {return GuardedAccessors.guardKey() < 0 ? ((Tile) tile).delay : 0;}
    public static int codeOf(Object cell) {return GuardedAccessors.guardKey() < 0 ? ((Cell3) cell).code : 0;}
    public static int spriteOf(Object sheet) {return GuardedAccessors.guardKey() < 0 ? ((SpriteSheet) sheet).kind : 0;}
    /**
     * The two getPosX overloads are chosen by the argument's static type: Cell2 gives an int,
     * Point3D gives a short. A null argument throws NullPointerException when the gate passes.
     */
    public static int getPosX(Cell2 cell) {return GuardedAccessors.guardKey() < 0 ? cell.posX : 0;}
    public static short getPosX(Point3D point) {return GuardedAccessors.guardKey() < 0 ? point.posX : 0;}
    public static String getLabel(Object callback) {return GuardedAccessors.guardKey() < 0 ? ((Callback) callback).label : null;}
    public static Object getListener(Object callback) {return GuardedAccessors.guardKey() < 0 ? ((Callback) callback).listener : null;}
    public static int getHeight(Object callback) {return GuardedAccessors.guardKey() < 0 ? ((Callback) callback).height : 0;}
    /**
     * Returns Note.startTime as a long, or 0L on a failed gate; readBeats reads Note.position.
     */
    public static long getStartTime(Object note) {return GuardedAccessors.guardKey() < 0 ? ((Note) note).startTime : 0L;}
    public static int readBeats(Object note) {return GuardedAccessors.guardKey() < 0 ? ((Note) note).position : 0;}
    public static boolean isDone(Object result) {return GuardedAccessors.guardKey() < 0 ? ((MoveResult) result).done : false;}
    public static boolean isFlipped(Object cell) {return GuardedAccessors.guardKey() < 0 ? ((Game1) cell).flipped : false;}
    public static boolean isReverse(Object map) {return GuardedAccessors.guardKey() < 0 ? ((SpriteMap) map).reverse : false;}
    public static int selectedIndexOf(Object screen) {return GuardedAccessors.guardKey() < 0 ? ((GameScreen) screen).selectedIndex : 0;}
    public static Bounds2 topRegionOf(Object panel) {return GuardedAccessors.guardKey() < 0 ? ((MenuPanel) panel).topRegion : null;}
    /**
     * keyOf(Object) reads ImageSprite.index, while keyOf(short) above boxes its argument instead;
     * the overload depends on the argument's static type.
     */
    public static int keyOf(Object sprite) {return GuardedAccessors.guardKey() < 0 ? ((ImageSprite) sprite).index : 0;}
    /**
     * Returns PartySlot.stateIndex, a String, or null on a failed gate.
     */
    public static String slotId(Object slot) {return GuardedAccessors.guardKey() < 0 ? ((PartySlot) slot).stateIndex : null;}
    /**
     * levelCenterX and levelCenterY read Level.centerX and Level.centerY.
     */
    public static int levelCenterX(Object level) {return GuardedAccessors.guardKey() < 0 ? ((Level) level).centerX : 0;}
    public static int levelCenterY(Object level) {return GuardedAccessors.guardKey() < 0 ? ((Level) level).centerY : 0;}
}
