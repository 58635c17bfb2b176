/*
 * Static forwarding helpers for the rest of the game: most read a shared field, cast an Object
 * argument to a concrete type and call one method, or wrap a library call. Every method from
 * acceptLabel on first tests guard() < 0. When that test fails, getters return 0, 0L, false or
 * null and actions do nothing, without touching any argument. The parameterless int methods and
 * the String-length methods above them carry no gate. The class keeps no state of its own; with
 * the gate open, an argument of the wrong type throws ClassCastException and a null one usually
 * throws NullPointerException.
 */
package app.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.store.Actor;
import app.store.BaseScreen;
import app.store.BeatCursor;
import app.store.BitmapFont;
import app.store.Bounds2;
import app.store.Callback;
import app.store.Catalog;
import app.store.CellInfo;
import app.store.Changeable;
import app.store.DataStream;
import app.store.Frame;
import app.store.Frame2;
import app.store.GameCanvas;
import app.store.GameCanvas2;
import app.store.GameGraphics;
import app.store.GameScreen;
import app.store.GameScreen2;
import app.store.GameScreen3;
import app.store.GameScreen4;
import app.store.GameScreen5;
import app.store.GameStrings;
import app.store.HudOverlay;
import app.store.ImageCache;
import valvonix.TimedImage;
import app.store.ImageLoader;
import app.store.Indicator;
import app.store.Marker;
import app.store.MoveResult;
import app.store.Note;
import app.store.PanelRenderer;
import app.store.PartySlot;
import app.store.Playfield;
import app.store.Point3D;
import app.store.PropertyMap;
import app.store.RecordStoreHelper;
import app.store.ScaledGraphics;
import app.store.SceneNode;
import app.store.Screen;
import app.store.ScreenManager;
import app.store.Config;
import app.store.Settings;
import app.store.SettingsScreen;
import app.store.SettingsScreen2;
import app.store.Sprite3;
import app.store.SpriteMap;
import app.store.SpriteSheet;
import app.store.StringCodec;
import app.store.TextRecord;
import app.store.Tile;
import app.store.nso_GameMidlet;

import unnamed.GameUtils;
import unnamed.GuardedAccessor;

import valvonix.MenuItem;
import valvonix.MessageScreen;

// Gates, length readers, accessors and thin wrappers.
public class ValueGate {
    /**
     * From here through valueState, each method returns, ungated, the value of GameUtils.guardKey,
     * GuardedAccessor.ownSign or GuardedAccessors.guardKey, cycling through those three in that
     * order; nothing is cached, so every call asks its source again.
     */
    public static int check() {return GameUtils.guardKey();}
    public static int checkGuard() {return GuardedAccessor.ownSign();}
    public static int checkState() {return GuardedAccessors.guardKey();}
    public static int flag() {return GameUtils.guardKey();}
    public static int gate() {return GuardedAccessor.ownSign();}
    public static int gateLevel() {return GuardedAccessors.guardKey();}
    public static int gateLow() {return GameUtils.guardKey();}
    public static int gateValue() {return GuardedAccessor.ownSign();}
    public static int getGuard() {return GuardedAccessors.guardKey();}
    public static int getMode() {return GameUtils.guardKey();}
    /**
     * The gate for every method from acceptLabel on: a negative result lets the call proceed, and
     * any other value makes it return its default or do nothing. It asks GuardedAccessor.ownSign
     * on each use, so one call's outcome does not fix the next.
     */
    public static int guard() {return GuardedAccessor.ownSign();}
    public static int guardA() {return GuardedAccessors.guardKey();}
    public static int guardLevel() {return GameUtils.guardKey();}
    public static int guardState() {return GuardedAccessor.ownSign();}
    public static int guardValue() {return GuardedAccessors.guardKey();}
    public static int level() {return GameUtils.guardKey();}
    public static int mode() {return GuardedAccessor.ownSign();}
    public static int probe() {return GuardedAccessors.guardKey();}
    public static int state() {return GameUtils.guardKey();}
    public static int stateC() {return GuardedAccessor.ownSign();}
    public static int valueSign() {return GuardedAccessors.guardKey();}
    public static int valueState() {return GameUtils.guardKey();}
    /**
     * From here through verify, each overload returns the string's char count whatever its name,
     * with no gate, so parseInt("42") and toInt("42") both give 2, not 42; a null string throws
     * NullPointerException.
     */
    public static int check(String s) {return s.length();}
    public static int checked(String s) {return s.length();}
    public static int checkValue(String s) {return s.length();}
    public static int gate(String s) {return s.length();}
    public static int gateValue(String s) {return s.length();}
    public static int intValue(String s) {return s.length();}
    public static int length(String s) {return s.length();}
    public static int lengthOf(String s) {return s.length();}
    public static int mix(String s) {return s.length();}
    public static int normalize(String s) {return s.length();}
    public static int parseInt(String s) {return s.length();}
    public static int parseNumber(String s) {return s.length();}
    public static int resolve(String s) {return s.length();}
    public static int toInt(String s) {return s.length();}
    public static int transform(String s) {return s.length();}
    public static int unwrap(String s) {return s.length();}
    public static int verify(String s) {return s.length();}
    /**
     * The label getters hand back the GameStrings field itself and return null with the gate
     * closed, so text drawing built on them must allow for null.
     */
    public static String acceptLabel() {return guard() < 0 ? GameStrings.agree : null;}
    public static Screen activeDialog() {return guard() < 0 ? ImageLoader.dialog : null;}
    public static Screen activePopup() {return guard() < 0 ? Settings.popup : null;}
    /**
     * Adds only when no element equal to cell is present, since Vector.contains compares with
     * equals, so repeated calls leave one copy; the && stops before the cast when the gate is
     * closed.
     */
    public static void addCell(Object list, Object cell) {if (guard() < 0 && !((Vector) list).contains(cell)) ((Vector) list).addElement(cell);}
    /**
     * Removes the first element equal to item, exactly as apply, nextRng, removeFrom and
     * removeItem do; an absent item leaves the Vector unchanged, and only one copy goes per call.
     */
    public static void addTo(Object list, Object item) {if (guard() < 0) ((Vector) list).removeElement(item);}
    public static String alternateLabel() {return guard() < 0 ? GameStrings.alternateLabel : null;}
    public static void apply(Object list, Object item) {if (guard() < 0) ((Vector) list).removeElement(item);}
    /**
     * The argument must be a MoveResult: any other object throws ClassCastException while the gate
     * is open.
     */
    public static void applyMove(Object result) {if (guard() < 0) ((MoveResult) result).apply();}
    public static int barHeight() {return guard() < 0 ? Playfield.bottomBarHeight : 0;}
    public static Image blankIcon() {return guard() < 0 ? Settings.icon : null;}
    /**
     * checkBounds, hitTest, inBounds, isInView, isPointerIn and isPointerInside pass the rectangle
     * unchanged to ScreenManager.isPointerInside; with the gate closed they report the pointer as
     * outside.
     */
    public static boolean checkBounds(int x, int y, int w, int h) {return guard() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
    public static void clear(Object table) {if (guard() < 0) ((Hashtable) table).clear();}
    public static void clearFrame(Object panel) {if (guard() < 0) ((Bounds2) panel).clearFrame();}
    /**
     * The close wrappers differ only in the cast they apply; an IOException from the stream
     * reaches the caller, and with the gate closed the stream is not closed here.
     */
    public static void close(Object in) throws IOException {if (guard() < 0) ((InputStream) in).close();}
    public static void closeByteInput(Object in) throws IOException {if (guard() < 0) ((ByteArrayInputStream) in).close();}
    public static void closeByteOutput(Object out) throws IOException {if (guard() < 0) ((ByteArrayOutputStream) out).close();}
    public static void closeDataInput(Object in) throws IOException {if (guard() < 0) ((DataInputStream) in).close();}
    public static void closeDataOutput(Object out) throws IOException {if (guard() < 0) ((DataOutputStream) out).close();}
    public static void closeInput(Object in) throws IOException {if (guard() < 0) ((ByteArrayInputStream) in).close();}
    public static void closeOutput(Object out) throws IOException {if (guard() < 0) ((ByteArrayOutputStream) out).close();}
    public static void closeStream(Object in) throws IOException {if (guard() < 0) ((InputStream) in).close();}
    public static String confirmLabel() {return guard() < 0 ? GameStrings.confirmLabel : null;}
    /**
     * True only when Catalog.find returns a record for the word; find below returns that record
     * itself. A non-String word throws ClassCastException.
     */
    public static boolean contains(Object catalog, Object word) {return guard() < 0 ? ((Catalog) catalog).find((String) word) != null : false;}
    public static boolean containsActor(Object list, Object actor) {return guard() < 0 ? ((Vector) list).contains(actor) : false;}
    public static GameCanvas2 context() {return guard() < 0 ? GameCanvas2.getInstance() : null;}
    /**
     * With the gate closed this yields 0L instead of the clock, so subtracting a real timestamp
     * from it gives a large negative span.
     */
    public static long currentTime() {return guard() < 0 ? System.currentTimeMillis() : 0L;}
    public static BitmapFont defaultFont() {return guard() < 0 ? BitmapFont.defaultFont : null;}
    /**
     * Prefers the existing GameScreen5 instance and only constructs one when getInstance returns
     * null; a newly built screen is returned without being stored here, and getInstance is called
     * twice on the reuse path.
     */
    public static BaseScreen defaultScreen() {return guard() < 0 ? (GameScreen5.getInstance() != null ? GameScreen5.getInstance() : new GameScreen5()) : null;}
    public static int deltaOf(Object frame) {return guard() < 0 ? ((Frame2) frame).offset : 0;}
    public static int difficultyValue() {return guard() < 0 ? SettingsScreen2.difficulty : 0;}
    /**
     * ScreenManager.instance must already be set, or this throws NullPointerException while the
     * gate is open.
     */
    public static void dismiss() {if (guard() < 0) ScreenManager.instance.handleEvent(8882, null);}
    /**
     * dispatch reaches the listener through handleEvent, while pushScreen further down uses
     * handleMessage with the same arguments.
     */
    public static void dispatch(Object listener, int id, Object data) {if (guard() < 0) ((Changeable) listener).handleEvent(id, data);}
    /**
     * drawImage checks the gate again, so guard runs twice per call; the frame number is used
     * directly as the image cache id, the same as the six-int drawSprite.
     */
    public static void drawFrame(Object g, int frame, int x, int y, int transform, int anchor) {if (guard() < 0) drawImage(g, frame, x, y, transform, anchor);}
    /**
     * The id is narrowed to short before the cache lookup, so ids outside -32768..32767 wrap:
     * 40000 becomes -25536. The whole image is drawn as one region sized by
     * ScaledGraphics.getScaledWidth and getScaledHeight, with transform and anchor passed through.
     * A closed gate, or a cache entry whose value is null, draws nothing.
     */
    public static void drawImage(Object g, int id, int x, int y, int transform, int anchor) {Image img = guard() < 0 ? ImageCache.getEntry((short) id).value : null; if (img != null) ((ScaledGraphics) g).drawRegion(img, 0, 0, ScaledGraphics.getScaledWidth(img), ScaledGraphics.getScaledHeight(img), transform, x, y, anchor);}
    public static void drawLineGuarded(Object g, int x1, int y1, int x2, int y2) {if (guard() < 0) ((ScaledGraphics) g).drawLine2(x1, y1, x2, y2);}
    /**
     * Paints the Callback at its own stored x and y with the highlight flag false, so a panel
     * drawn this way never shows as selected.
     */
    public static void drawPanel(Object panel, Object g) {if (guard() < 0) ((Callback) panel).paint((ScaledGraphics) g, ((Callback) panel).x, ((Callback) panel).y, false);}
    public static void drawSlot(Object slot, Object g) {if (guard() < 0) ((PartySlot) slot).draw((GameGraphics) g);}
    public static void drawSprite(Object sprite, Object g) {if (guard() < 0) ((Sprite3) sprite).draw((ScaledGraphics) g);}
    public static void drawSprite(Object g, int id, int x, int y, int transform, int anchor) {if (guard() < 0) drawImage(g, id, x, y, transform, anchor);}
    /**
     * Unlike the overload above, this one skips the image cache and draws icon id from the given
     * SpriteSheet; drawTile does the same with the index as its last argument.
     */
    public static void drawSprite(Object g, int id, int x, int y, int anchor, Object sheet) {if (guard() < 0) ((SpriteSheet) sheet).drawIcon((ScaledGraphics) g, id, x, y, anchor);}
    public static void drawTile(Object g, Object sheet, int x, int y, int anchor, int index) {if (guard() < 0) ((SpriteSheet) sheet).drawIcon((ScaledGraphics) g, index, x, y, anchor);}
    public static long endTimeOf(Object entry) {return guard() < 0 ? ((TimedImage) entry).endTime : 0L;}
    public static String extraLabel() {return guard() < 0 ? GameStrings.register : null;}
    public static TextRecord find(Object catalog, Object name) {return guard() < 0 ? ((Catalog) catalog).find((String) name) : null;}
    public static byte[] findRecord(String name) {return guard() < 0 ? RecordStoreHelper.readBytes(name) : null;}
    /**
     * Only yields the current thread to the scheduler; it neither waits for nor ends any work.
     */
    public static void finish() {if (guard() < 0) Thread.yield();}
    public static String firstCaption() {return guard() < 0 ? GameStrings.account : null;}
    public static boolean flagA() {return guard() < 0 ? Settings.flagA : false;}
    public static boolean flagOf(Object indicator) {return guard() < 0 ? ((Indicator) indicator).flag : false;}
    public static void flush() {if (guard() < 0) Settings.flush();}
    public static void flush(Object out) throws IOException {if (guard() < 0) ((DataOutputStream) out).flush();}
    public static void flushStream(Object out) throws IOException {if (guard() < 0) ((ByteArrayOutputStream) out).flush();}
    public static void focus(Object region) {if (guard() < 0) ((Bounds2) region).focus();}
    public static BitmapFont font() {return guard() < 0 ? BitmapFont.defaultFont : null;}
    /**
     * fontHeight, getLineHeight, lineHeight and rowHeight all measure the default BitmapFont's
     * line height and give 0 with the gate closed.
     */
    public static int fontHeight() {return guard() < 0 ? BitmapFont.lineHeightOf(BitmapFont.defaultFont) : 0;}
    public static String format(String template, String value) {return guard() < 0 ? StringCodec.replaceAll(template, "#", value) : null;}
    /**
     * frameTable, frames and partOffsets return the same Settings.partFrames array by reference,
     * so a write through one is seen through all of them and by Settings.
     */
    public static int[][][] frameTable() {return guard() < 0 ? Settings.partFrames : null;}
    public static byte frameType(Object message) {return guard() < 0 ? ((DataStream) message).type : 0;}
    public static int[][][] frames() {return guard() < 0 ? Settings.partFrames : null;}
    public static MenuItem getCurrent() {return guard() < 0 ? MenuItem.menuItem : null;}
    public static int getCellIndex(Object point) {return guard() < 0 ? ((Point3D) point).posZ : 0;}
    public static byte[] getCellRef(Object map) {return guard() < 0 ? ((SpriteMap) map).cellRef : null;}
    public static int getDuration(Object note) {return guard() < 0 ? ((Note) note).duration : 0;}
    public static BitmapFont getFont() {return guard() < 0 ? BitmapFont.defaultFont : null;}
    public static int getFrameCount(Object map) {return guard() < 0 ? ((SpriteMap) map).frameCount : 0;}
    /**
     * getHeight, getHeightBase, getScreenHeight, screenHeight and viewHeight all read
     * Config.screenHeight, as getScreenWidth and screenWidth read Config.screenWidth; each gives 0
     * with the gate closed.
     */
    public static int getHeight() {return guard() < 0 ? Config.screenHeight : 0;}
    public static int getHeightBase() {return guard() < 0 ? Config.screenHeight : 0;}
    public static byte getKind(Object point) {return guard() < 0 ? ((Point3D) point).kind : 0;}
    public static Callback getLeftOf(Object screen) {return guard() < 0 ? ((GameScreen3) screen).rightCommand : null;}
    public static int getLevel(Object tile) {return guard() < 0 ? ((Tile) tile).level : 0;}
    public static int getLineHeight() {return guard() < 0 ? BitmapFont.lineHeightOf(BitmapFont.defaultFont) : 0;}
    /**
     * getMidlet, midlet and platformTarget all return the shared nso_GameMidlet.instance.
     */
    public static nso_GameMidlet getMidlet() {return guard() < 0 ? nso_GameMidlet.instance : null;}
    public static String getOpenLabel() {return guard() < 0 ? GameStrings.openLabel : null;}
    public static int getPosition(Object screen) {return guard() < 0 ? ((MessageScreen) screen).position : 0;}
    public static PanelRenderer getRenderer() {return guard() < 0 ? PanelRenderer.instance : null;}
    public static Callback getRightCommand(Object screen) {return guard() < 0 ? ((GameScreen4) screen).rightCommand : null;}
    public static int getScreenHeight() {return guard() < 0 ? Config.screenHeight : 0;}
    public static int getScreenWidth() {return guard() < 0 ? Config.screenWidth : 0;}
    public static int getSoftBarHeight() {return guard() < 0 ? Playfield.bottomBarHeight : 0;}
    public static short getSrcH(Object cell) {return guard() < 0 ? ((CellInfo) cell).srcH : 0;}
    public static int getState(Object tile) {return guard() < 0 ? ((Tile) tile).getState() : 0;}
    public static int getText() {return guard() < 0 ? SettingsScreen.version : 0;}
    public static String getTitle() {return guard() < 0 ? GameStrings.title : null;}
    public static int getTranslateX(Object g) {return guard() < 0 ? ((ScaledGraphics) g).getOffsetX() : 0;}
    public static String getUpLabel() {return guard() < 0 ? GameStrings.upLabel : null;}
    public static int getY(Object callback) {return guard() < 0 ? ((Callback) callback).y : 0;}
    public static boolean hasExtra() {return guard() < 0 ? Note.flagged : false;}
    /**
     * Reads allEmpty from the callback's listener, which must be a GameScreen or the cast throws
     * ClassCastException; with the gate closed this reports nothing pending.
     */
    public static boolean hasPending(Object callback) {return guard() < 0 ? !((GameScreen) ((Callback) callback).listener).allEmpty : false;}
    public static boolean hasPointer() {return guard() < 0 ? GameCanvas.instance.hasPointerEvents() : false;}
    /**
     * Gives the position of c in digits: 'B' in "0123456789ABCDEF" is 11, and -1 when c is absent.
     * A closed gate returns 0, the same value as a match on the first digit.
     */
    public static int hexValue(String digits, char c) {return guard() < 0 ? digits.indexOf(c) : 0;}
    public static boolean hitTest(int x, int y, int w, int h) {return guard() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
    public static boolean inBounds(int x, int y, int w, int h) {return guard() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
    public static int[] indexArray() {return guard() < 0 ? nso_GameMidlet.indexes : null;}
    /**
     * Same lookup as hexValue, so -1 means c is absent, while the closed-gate 0 looks like a match
     * at the start of s.
     */
    public static int indexOf(String s, char c) {return guard() < 0 ? s.indexOf(c) : 0;}
    public static String internText(String name) {return guard() < 0 ? RecordStoreHelper.decodeString(name) : null;}
    public static String invalidCharText() {return guard() < 0 ? GameStrings.accountNoSpecialChars : null;}
    public static boolean isActive() {return guard() < 0 ? HudOverlay.getActive() : false;}
    public static boolean isAllEmpty(Object screen) {return guard() < 0 ? ((GameScreen) screen).allEmpty : false;}
    public static boolean isEnabled() {return guard() < 0 ? Settings.enabled : false;}
    public static boolean isInView(int x, int y, int w, int h) {return guard() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
    public static boolean isPointerIn(int x, int y, int w, int h) {return guard() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
    public static boolean isPointerInside(int x, int y, int w, int h) {return guard() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
    /**
     * Same query as hasPointer: true only when GameCanvas.instance reports pointer events.
     */
    public static boolean isTouchMode() {return guard() < 0 ? GameCanvas.instance.hasPointerEvents() : false;}
    public static boolean isVisible(Object playfield) {return guard() < 0 ? ((Playfield) playfield).visible : false;}
    public static String[] labels() {return guard() < 0 ? GameStrings.labels : null;}
    public static Callback layoutOf(Object screen) {return guard() < 0 ? ((GameScreen) screen).gateCallback : null;}
    /**
     * Only casts the screen, with no lookup; a screen that is not a GameScreen2 throws
     * ClassCastException.
     */
    public static GameScreen2 levelOf(Object screen) {return guard() < 0 ? (GameScreen2) screen : null;}
    public static int lineHeight() {return guard() < 0 ? BitmapFont.lineHeightOf(BitmapFont.defaultFont) : 0;}
    /**
     * Requests garbage collection through System.gc and logs nothing.
     */
    public static void logState() {if (guard() < 0) System.gc();}
    public static nso_GameMidlet midlet() {return guard() < 0 ? nso_GameMidlet.instance : null;}
    public static String mismatchText() {return guard() < 0 ? GameStrings.mismatchText : null;}
    public static void nextRng(Object list, Object item) {if (guard() < 0) ((Vector) list).removeElement(item);}
    public static PropertyMap nodeRecords() {return guard() < 0 ? SceneNode.bufferJ : null;}
    public static String optionLabel() {return guard() < 0 ? GameStrings.optionLabel : null;}
    public static int ownerValue(Object actor) {return guard() < 0 ? ((Actor) actor).kind : 0;}
    /**
     * Byte.parseByte accepts only decimal text in -128..127, so "200" or " 5" with a space throws
     * NumberFormatException; parseFlag, unlike this one, trims first.
     */
    public static byte parseByte(String s) {return guard() < 0 ? Byte.parseByte(s) : 0;}
    /**
     * Reads the named resource as text through nso_GameMidlet.readResource, trims surrounding
     * whitespace and parses it as a byte, so a resource holding 3 and a newline gives 3;
     * out-of-range or non-numeric text throws NumberFormatException.
     */
    public static byte parseFlag(String name) {return guard() < 0 ? Byte.parseByte(nso_GameMidlet.readResource(name).trim()) : 0;}
    public static int[][][] partOffsets() {return guard() < 0 ? Settings.partFrames : null;}
    public static nso_GameMidlet platformTarget() {return guard() < 0 ? nso_GameMidlet.instance : null;}
    public static void populate(Object list, Object record) {if (guard() < 0) ((Vector) list).addElement(record);}
    public static BitmapFont primaryFont() {return guard() < 0 ? BitmapFont.fontMain : null;}
    public static String primaryLabel() {return guard() < 0 ? GameStrings.forgotPassword : null;}
    public static void pushScreen(Object listener, int id, Object data) {if (guard() < 0) ((Changeable) listener).handleMessage(id, data);}
    public static int rawOf(Object marker) {return guard() < 0 ? ((Marker) marker).originX : 0;}
    /**
     * Returns the next byte as 0..255, or -1 at end of stream; the closed-gate 0 is itself a valid
     * byte, so it cannot be told apart from data.
     */
    public static int readByte(Object in) throws IOException {return guard() < 0 ? ((InputStream) in).read() : 0;}
    /**
     * readBytes, toByteArray and toBytes are identical: each call allocates a fresh copy of the
     * bytes buffered so far.
     */
    public static byte[] readBytes(Object out) {return guard() < 0 ? ((ByteArrayOutputStream) out).toByteArray() : null;}
    /**
     * Reads four bytes as one big-endian int, as DataInputStream defines, and throws EOFException
     * if the stream ends first.
     */
    public static int readInt(Object in) throws IOException {return guard() < 0 ? ((DataInputStream) in).readInt() : 0;}
    /**
     * Closes the stream and reads nothing.
     */
    public static void readPadding(Object in) throws IOException {if (guard() < 0) ((DataInputStream) in).close();}
    /**
     * Starts a new unnamed thread for nso_GameMidlet.loadTables and returns at once without
     * waiting; each call starts another thread, so overlapping calls run loadTables concurrently.
     */
    public static void refresh() {if (guard() < 0) new Thread(new Runnable() {public void run() {nso_GameMidlet.loadTables();}}).start();}
    public static void releasePanel(Object panel) {if (guard() < 0) ((Bounds2) panel).release();}
    public static void removeFrom(Object list, Object item) {if (guard() < 0) ((Vector) list).removeElement(item);}
    public static void removeItem(Object list, Object item) {if (guard() < 0) ((Vector) list).removeElement(item);}
    public static PanelRenderer renderer() {return guard() < 0 ? PanelRenderer.instance : null;}
    public static void reset() {if (guard() < 0) MessageScreen.reset();}
    public static void resetCell(Object cell) {if (guard() < 0) ((Bounds2) cell).reset();}
    public static void resetInput() {if (guard() < 0) ScreenManager.resetKeys();}
    /**
     * Returns the argument's runtime class, whatever its type; a null font throws
     * NullPointerException while the gate is open.
     */
    public static Class resourcePath(Object font) {return guard() < 0 ? font.getClass() : null;}
    public static int rowHeight() {return guard() < 0 ? BitmapFont.lineHeightOf(BitmapFont.defaultFont) : 0;}
    /**
     * savedSecondText and savedText both return GameScreen2.statusText.
     */
    public static String savedSecondText() {return guard() < 0 ? GameScreen2.statusText : null;}
    public static String savedText() {return guard() < 0 ? GameScreen2.statusText : null;}
    public static int screenHeight() {return guard() < 0 ? Config.screenHeight : 0;}
    public static int screenWidth() {return guard() < 0 ? Config.screenWidth : 0;}
    public static String secondaryLabel() {return guard() < 0 ? GameStrings.remember : null;}
    /**
     * Interrupts the thread; its daemon status is not touched.
     */
    public static void setDaemon(Object thread) {if (guard() < 0) ((Thread) thread).interrupt();}
    /**
     * The alert gets a Callback labelled GameStrings.close that carries ScreenManager.instance, id
     * and data, and null is passed as MessageScreen.show's third argument.
     */
    public static void showAlert(String text, int id, Object data) {if (guard() < 0) MessageScreen.show(text, new Callback(GameStrings.close, ScreenManager.instance, id, data), null);}
    /**
     * sinFixed and sinOf both defer to GameUtils.sinFixed; with the gate closed any angle gives 0.
     */
    public static int sinFixed(int angle) {return guard() < 0 ? GameUtils.sinFixed(angle) : 0;}
    public static int sinOf(int angle) {return guard() < 0 ? GameUtils.sinFixed(angle) : 0;}
    public static int slotLocked(Object slot) {return guard() < 0 ? ((PartySlot) slot).locked : 0;}
    public static int speedValue() {return guard() < 0 ? SettingsScreen2.speed : 0;}
    /**
     * Packs level as an Integer and mode narrowed to a Byte into the argument array, so mode 300
     * arrives as 44; kind and target pass through unchanged.
     */
    public static void start(Object engine, byte kind, Object target, int level, int mode) {if (guard() < 0) ((ImageLoader) engine).start(kind, target, new Object[] {new Integer(level), new Byte((byte) mode)});}
    public static int stepX(Object cursor) {return guard() < 0 ? ((BeatCursor) cursor).index : 0;}
    /**
     * Standard substring semantics, begin inclusive and end exclusive: ("abcdef", 1, 4) gives
     * "bcd", and bounds out of order or out of range throw IndexOutOfBoundsException.
     */
    public static String substring(String s, int begin, int end) {return guard() < 0 ? s.substring(begin, end) : null;}
    public static PropertyMap tableRecords() {return guard() < 0 ? SceneNode.bufferG : null;}
    /**
     * Uses String.valueOf(Object), so a null object gives the four-letter text null rather than
     * throwing.
     */
    public static String textOf(Object o) {return guard() < 0 ? String.valueOf(o) : null;}
    /**
     * thirdPartsOf and valuesOf return the screen's own arrays by reference, so changes made
     * through them alter the screen.
     */
    public static int[] thirdPartsOf(Object screen) {return guard() < 0 ? ((GameScreen) screen).thirdParts : null;}
    public static byte[] toByteArray(Object out) {return guard() < 0 ? ((ByteArrayOutputStream) out).toByteArray() : null;}
    public static byte[] toBytes(Object out) {return guard() < 0 ? ((ByteArrayOutputStream) out).toByteArray() : null;}
    public static char[] toChars(String s) {return guard() < 0 ? s.toCharArray() : null;}
    public static int translateX(Object g) {return guard() < 0 ? ((ScaledGraphics) g).getOffsetX() : 0;}
    public static String trimText(String s) {return guard() < 0 ? s.trim() : null;}
    public static void update(Object panel) {if (guard() < 0) ((Bounds2) panel).update();}
    public static int[] valuesOf(Object screen) {return guard() < 0 ? ((GameScreen) screen).values : null;}
    public static int viewHeight() {return guard() < 0 ? Config.screenHeight : 0;}
    /**
     * Closes the DataOutputStream and writes nothing of its own.
     */
    public static void writePadding(Object out) throws IOException {if (guard() < 0) ((DataOutputStream) out).close();}
    /**
     * yOffsetOf reads Frame.offsetY, whereas deltaOf above reads Frame2.offset; a wrong frame type
     * throws ClassCastException.
     */
    public static int yOffsetOf(Object frame) {return guard() < 0 ? ((Frame) frame).offsetY : 0;}
}
