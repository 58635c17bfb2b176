/*
 * Gathers stateless helpers that stand between callers and game state, graphics, streams, random
 * numbers, the clock and the record store. The sign methods at the top return
 * GameUtils.guardKey(), GuardedAccessor.ownSign() or GuardedAccessors.guardKey() in turn, and the
 * short-array readers pass their arguments to five decoders in the same kind of rotation. Every
 * accessor from abs onward calls gate(), which is GuardedAccessors.guardKey(), except clen and the
 * seven-argument drawCell. When gate() is negative the accessor reads a field, calls a method or
 * writes a value; otherwise it returns 0, 0L, false or null, or does nothing. Many parameters are
 * typed Object and cast inside, so a wrong type throws ClassCastException only on the negative
 * path.
 */
package unnamed;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.store.*;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// Gates, string-table readers and guarded accessors.
public class Gate {
    /**
     * check, flag, gateSign, getGuard, guardB, guardLevelA and guardValue return
     * GuardedAccessor.ownSign().
     */
    public static int check() {return GuardedAccessor.ownSign();}
    /**
     * checkGuard, gate, gateState, getLevel, guardCount, guardProbe and state return
     * GuardedAccessors.guardKey(). gate() is the one the accessors below test.
     */
    public static int checkGuard() {return GuardedAccessors.guardKey();}
    /**
     * checkState, gateCount, gateValue, guard, guardLevel and guardState return
     * GameUtils.guardKey().
     */
    public static int checkState() {return GameUtils.guardKey();}
    public static int flag() {return GuardedAccessor.ownSign();}
    public static int gate() {return GuardedAccessors.guardKey();}
    public static int gateCount() {return GameUtils.guardKey();}
    public static int gateSign() {return GuardedAccessor.ownSign();}
    public static int gateState() {return GuardedAccessors.guardKey();}
    public static int gateValue() {return GameUtils.guardKey();}
    public static int getGuard() {return GuardedAccessor.ownSign();}
    public static int getLevel() {return GuardedAccessors.guardKey();}
    public static int guard() {return GameUtils.guardKey();}
    public static int guardB() {return GuardedAccessor.ownSign();}
    public static int guardCount() {return GuardedAccessors.guardKey();}
    public static int guardLevel() {return GameUtils.guardKey();}
    public static int guardLevelA() {return GuardedAccessor.ownSign();}
    public static int guardProbe() {return GuardedAccessors.guardKey();}
    public static int guardState() {return GameUtils.guardKey();}
    public static int guardValue() {return GuardedAccessor.ownSign();}
    public static int state() {return GuardedAccessors.guardKey();}
    /**
     * These readers are not gated, and readers sharing a decoder give equal results for equal
     * arguments. decode, decodeShorts, pick and sample use joinChars. decodeAt, decodeString,
     * readConst and tableValue use FieldGate.xorToString.
     */
    public static String decode(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String decodeAt(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    /**
     * decodeDigits, decodeText and readKey use GameUtils.decodeShorts. decodeRange, extract and
     * readSegment use decodeShortsWith. decodeShort, partStr and readValue use xorCharsCopy.
     */
    public static String decodeDigits(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String decodeRange(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String decodeShort(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String decodeShorts(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String decodeString(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String decodeText(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String extract(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String partStr(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String pick(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String readConst(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    public static String readKey(short[] data, int off, int len, int key) {return GameUtils.decodeShorts(data, off, len, key);}
    public static String readSegment(short[] data, int off, int len, int key) {return GuardedAccessors.decodeShortsWith(data, off, len, key);}
    public static String readValue(short[] data, int off, int len, int key) {return GuardedAccessor.xorCharsCopy(data, off, len, key);}
    public static String sample(short[] data, int off, int len, int key) {return GuardedAccessor.joinChars(data, off, len, key);}
    public static String tableValue(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    /**
     * abs and absValue match Math.abs under a negative gate, so Integer.MIN_VALUE still comes back
     * negative. A non-negative gate gives 0 for every input.
     */
    public static int abs(int v) {return gate() < 0 ? Math.abs(v) : 0;}
    public static int absValue(int v) {return gate() < 0 ? Math.abs(v) : 0;}
    /**
     * Each StringBuilder appender returns the same builder after appending, so calls can be
     * chained. Under a non-negative gate it appends nothing and returns null, and a chained call
     * on that result throws NullPointerException.
     */
    public static StringBuilder append(Object sb, String s) {return gate() < 0 ? ((StringBuilder) sb).append(s) : null;}
    public static StringBuilder append(Object sb, char c) {return gate() < 0 ? ((StringBuilder) sb).append(c) : null;}
    public static StringBuilder appendChar(Object sb, char c) {return gate() < 0 ? ((StringBuilder) sb).append(c) : null;}
    public static StringBuilder appendText(Object sb, String s) {return gate() < 0 ? ((StringBuilder) sb).append(s) : null;}
    public static StringBuilder appendTo(Object sb, String s) {return gate() < 0 ? ((StringBuilder) sb).append(s) : null;}
    /**
     * Writes the shared static Session.state; when skipped, the previous state stays in place.
     */
    public static void applyState(int state) {if (gate() < 0) Session.state = state;}
    public static String backLabel() {return gate() < 0 ? GameStrings.backLabel : null;}
    public static void beginRender(Object g) {if (gate() < 0) ((ScaledGraphics) g).beginRender();}
    /**
     * new Integer creates a distinct object on each call, so two boxes of the same value are not
     * ==.
     */
    public static Object boxInt(int v) {return gate() < 0 ? new Integer(v) : null;}
    public static int brightnessValue() {return gate() < 0 ? SettingsScreen2.brightness : 0;}
    public static PropertyMap cacheKey() {return gate() < 0 ? ImageCache.imageStore : null;}
    /**
     * Returns the gate value itself instead of a guarded read.
     */
    public static int clen() {return gate();}
    /**
     * clockMillis, currentTime, now and timestamp all read System.currentTimeMillis(). Under a
     * non-negative gate they give 0L, which makes any elapsed time computed from them as large as
     * the current clock.
     */
    public static long clockMillis() {return gate() < 0 ? System.currentTimeMillis() : 0L;}
    public static int colorA() {return gate() < 0 ? PanelRenderer.colorA : 0;}
    public static int colorB() {return gate() < 0 ? PanelRenderer.colorB : 0;}
    public static int colorC() {return gate() < 0 ? PanelRenderer.colorC : 0;}
    public static MoveResult computeMove(Object grid) {return gate() < 0 ? ((BeatGrid) grid).computeMove() : null;}
    public static StringBuilder concat(Object sb, String s) {return gate() < 0 ? ((StringBuilder) sb).append(s) : null;}
    public static int countOf(Object slot) {return gate() < 0 ? ((ItemSlot) slot).count : 0;}
    /**
     * create, makeLabels, splitWith and wrapText all pass the text and width unchanged to
     * BitmapFont.wrapText and return its line array.
     */
    public static String[] create(Object font, String text, int width) {return gate() < 0 ? ((BitmapFont) font).wrapText(text, width) : null;}
    public static ConnectionInfo currentMode() {return gate() < 0 ? GameScreen2.currentScreen : null;}
    public static long currentTime() {return gate() < 0 ? System.currentTimeMillis() : 0L;}
    public static BitmapFont defaultFont() {return gate() < 0 ? BitmapFont.defaultFont : null;}
    public static String defaultTitle() {return gate() < 0 ? GameStrings.defaultTitle : null;}
    public static void drawBackground(Object g) {if (gate() < 0) BaseScreen.drawBackground((ScaledGraphics) g);}
    /**
     * Passes the rectangle to PanelRenderer.drawPanel, moving the graphics argument from first to
     * last and casting it to GameGraphics.
     */
    public static void drawCell(int x, int y, int w, int h, Object g) {if (gate() < 0) PanelRenderer.drawPanel(x, y, w, h, (GameGraphics) g);}
    public static void drawOutlined(Object font, Object g, String s, int x, int y, int align, Object outline) {if (gate() < 0) ((BitmapFont) font).drawStringOutlined((ScaledGraphics) g, s, x, y, align, (BitmapFont) outline);}
    public static void drawTextColored(Object font, Object g, String s, int x, int y, int align, int color) {if (gate() < 0) ((BitmapFont) font).drawString((ScaledGraphics) g, s, x, y, align);}
    public static boolean extraFlag() {return gate() < 0 ? ImageLoader.extraFlag : false;}
    public static String extraOptionLabel() {return gate() < 0 ? GameStrings.extraOptionLabel : null;}
    public static void finish() {if (gate() < 0) GameScreen2.finish();}
    public static Object firstElement(Object v) {return gate() < 0 ? ((NamedVector) v).firstElement() : null;}
    public static int[] firstPartsOf(Object screen) {return gate() < 0 ? ((GameScreen) screen).firstParts : null;}
    public static int getBaseY() {return gate() < 0 ? GameScreen3.baseY : 0;}
    public static Image getBlockImage() {return gate() < 0 ? Sprite3.blockImage : null;}
    public static int getBottomBarHeight() {return gate() < 0 ? Playfield.bottomBarHeight : 0;}
    /**
     * getBuffer, getHandler and getHeaderLength read a SocketClient's buffer, listener and
     * frameLength fields, and release below closes the client.
     */
    public static byte[] getBuffer(Object client) {return gate() < 0 ? ((SocketClient) client).buffer : null;}
    public static byte[] getCellSrc(Object map) {return gate() < 0 ? ((SpriteMap) map).cellSrc : null;}
    public static int getCellWidth(Object cell) {return gate() < 0 ? ((Bounds2) cell).width : 0;}
    public static int getCloseMode(Object field) {return gate() < 0 ? ((Playfield) field).closeMode : 0;}
    public static Cell3 getCurrent() {return gate() < 0 ? Marker.anchor : null;}
    public static int getDefaultIndex() {return gate() < 0 ? nso_GameMidlet.findIndex() : 0;}
    public static ImageDecoder getHandler(Object client) {return gate() < 0 ? ((SocketClient) client).listener : null;}
    public static int getHeaderLength(Object client) {return gate() < 0 ? ((SocketClient) client).frameLength : 0;}
    public static GemKind[] getKinds() {return gate() < 0 ? Gem.kinds : null;}
    public static int getLinkedIndex(Cell2 cell) {return gate() < 0 ? cell.level : 0;}
    /**
     * getLog, logger and out return System.out, and getTag returns System.err; each gives null
     * under a non-negative gate.
     */
    public static PrintStream getLog() {return gate() < 0 ? System.out : null;}
    public static String getName(Object record) {return gate() < 0 ? ((TextRecord) record).name : null;}
    public static int getPosY(Cell2 cell) {return gate() < 0 ? cell.posY : 0;}
    public static int getPosY(Point3D point) {return gate() < 0 ? point.posY : 0;}
    public static Image getSparkImage() {return gate() < 0 ? Sprite3.sparkImage : null;}
    public static PrintStream getTag() {return gate() < 0 ? System.err : null;}
    public static String[][] getTexts() {return gate() < 0 ? GameStrings.hairStyles : null;}
    public static int getTick() {return gate() < 0 ? Note.tick : 0;}
    public static Image getTimerImage() {return gate() < 0 ? Sprite3.timerImage : null;}
    public static String getTitle() {return gate() < 0 ? GameStrings.title : null;}
    public static int getType(Object record) {return gate() < 0 ? ((TextRecord) record).type : 0;}
    public static void handleOptions() {if (gate() < 0) GameScreen5.handleOptions();}
    public static boolean hasMore(Object e) {return gate() < 0 ? ((Enumeration) e).hasMoreElements() : false;}
    public static int indexOf(Object s, Object part) {return gate() < 0 ? ((String) s).indexOf((String) part) : 0;}
    public static void initGate() {if (gate() < 0) SettingsScreen2.loadSettings();}
    /**
     * Accepts only ASCII letters and digits. For example 'q', 'Q' and '7' pass, while '_', a space
     * or an accented letter fail, and so does every char when the gate is non-negative.
     */
    public static boolean isAllowedChar(char c) {return gate() < 0 ? c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' : false;}
    public static boolean[] keyStates() {return gate() < 0 ? ScreenManager.keyStates : null;}
    public static int levelValue() {return gate() < 0 ? SettingsScreen2.level : 0;}
    public static Vector list() {return gate() < 0 ? ConnectionInfo.list : null;}
    public static void loadMenu(Object menu) {if (gate() < 0) ((SettingsMenu) menu).load();}
    public static PrintStream logger() {return gate() < 0 ? System.out : null;}
    public static String[] makeLabels(Object font, String text, int width) {return gate() < 0 ? ((BitmapFont) font).wrapText(text, width) : null;}
    public static GameFont messageFont() {return gate() < 0 ? BitmapFont.fontMain : null;}
    /**
     * Builds a new EntryList from BitmapFont.splitLines through addAll. The method returns null
     * rather than an empty list when the gate is non-negative or when splitLines itself gives
     * null.
     */
    public static EntryList newRecord(Object font, String text, int width) {ObjectList lines = gate() < 0 ? ((BitmapFont) font).splitLines(text, width) : null; if (lines == null) return null; EntryList list = new EntryList(); list.addAll(lines); return list;}
    /**
     * Random.nextInt throws IllegalArgumentException for a bound of zero or less, but only on the
     * negative-gate path.
     */
    public static int nextInt(Object rng, int bound) {return gate() < 0 ? ((Random) rng).nextInt(bound) : 0;}
    public static long now() {return gate() < 0 ? System.currentTimeMillis() : 0L;}
    /**
     * Class.getResourceAsStream gives null for a missing resource, the same result a non-negative
     * gate gives, so a null stream does not tell the two cases apart; openResource below behaves
     * the same.
     */
    public static InputStream openStream(Object cls, String name) {return gate() < 0 ? ((Class) cls).getResourceAsStream(name) : null;}
    public static int operandOf(Object codec) {return gate() < 0 ? ((TextCodec) codec).operand : 0;}
    public static String optionText2() {return gate() < 0 ? GameStrings.optionText2 : null;}
    public static PrintStream out() {return gate() < 0 ? System.out : null;}
    public static void paintBackground(Object g) {if (gate() < 0) BaseScreen.paintBackground((ScaledGraphics) g);}
    public static int panelHalf() {return gate() < 0 ? PanelRenderer.panelHalf : 0;}
    /**
     * randomLong and randomSeed each build a new Random on every call and return its first
     * nextLong.
     */
    public static long randomLong() {return gate() < 0 ? new Random().nextLong() : 0L;}
    public static long randomSeed() {return gate() < 0 ? new Random().nextLong() : 0L;}
    /**
     * DataInputStream.readFully blocks until buf is full or throws EOFException; with a
     * non-negative gate buf is left untouched.
     */
    public static void readFully(Object in, byte[] buf) throws IOException {if (gate() < 0) ((DataInputStream) in).readFully(buf);}
    public static void release(Object client) {if (gate() < 0) ((SocketClient) client).close();}
    public static void resetKeys() {if (gate() < 0) ScreenManager.resetKeys();}
    public static void resetState() {if (gate() < 0) ImageLoader.resetState();}
    public static nso_GameMidlet root() {return gate() < 0 ? nso_GameMidlet.instance : null;}
    public static String secondCaption() {return gate() < 0 ? GameStrings.secondCaption : null;}
    /**
     * Reads the giatri field of GameScreen2.currentScreen, so a null current screen throws
     * NullPointerException when the gate is negative.
     */
    public static int selectedIndex() {return gate() < 0 ? GameScreen2.currentScreen.giatri : 0;}
    public static void setScreen(Object screen) {if (gate() < 0) ScreenManager.show((BaseScreen) screen);}
    public static Settings settings() {return gate() < 0 ? Settings.instance : null;}
    public static String shortCaption() {return gate() < 0 ? GameStrings.shortCaption : null;}
    public static void showMessage(String text) {if (gate() < 0) Lookup.showMessage(text);}
    public static int sizeLimit() {return gate() < 0 ? TextRecord.sizeLimit : 0;}
    /**
     * brightnessValue, levelValue and soundOn read static fields shared through SettingsScreen2,
     * and initGate calls SettingsScreen2.loadSettings.
     */
    public static boolean soundOn() {return gate() < 0 ? SettingsScreen2.soundEnabled : false;}
    public static String[] split(Object text, String sep, int start) {return gate() < 0 ? StringCodec.split((String) text, sep) : null;}
    public static ObjectList splitLines(Object font, String text, int width) {return gate() < 0 ? ((BitmapFont) font).splitLines(text, width) : null;}
    public static String[] splitWith(Object font, String text, int width) {return gate() < 0 ? ((BitmapFont) font).wrapText(text, width) : null;}
    public static void start(Object t) {if (gate() < 0) ((Thread) t).start();}
    public static void startThread(Object t) {if (gate() < 0) ((Thread) t).start();}
    /**
     * storeRecord and storeValue both save a string under a record name with
     * RecordStoreHelper.writeString; storeRecord first casts data to String.
     */
    public static void storeRecord(String name, Object data) {if (gate() < 0) RecordStoreHelper.writeString(name, (String) data);}
    public static void storeValue(String name, String value) {if (gate() < 0) RecordStoreHelper.writeString(name, value);}
    /**
     * tableOf and contents both return the PropertyMap's table field itself, so changes made
     * through the returned Hashtable reach the map.
     */
    public static Hashtable tableOf(Object map) {return gate() < 0 ? ((PropertyMap) map).table : null;}
    public static String thirdCaption() {return gate() < 0 ? GameStrings.thirdCaption : null;}
    public static long timestamp() {return gate() < 0 ? System.currentTimeMillis() : 0L;}
    public static String toggledLabel() {return gate() < 0 ? GameStrings.toggledLabel : null;}
    public static String[] wrapText(Object font, String text, int width) {return gate() < 0 ? ((BitmapFont) font).wrapText(text, width) : null;}
    /**
     * Writes v as four bytes, high byte first, through DataOutputStream.writeInt.
     */
    public static void writeInt(Object out, int v) throws IOException {if (gate() < 0) ((DataOutputStream) out).writeInt(v);}
    public static Vector getList() {return gate() < 0 ? Settings.menus : null;}
    public static int getMillis(Object label) {return gate() < 0 ? ((TimeLabel) label).index : 0;}
    /**
     * Returns Bounds2.width, the same field that getCellWidth and widthOf(Bounds2) read.
     */
    public static int getOffset(Object field) {return gate() < 0 ? ((Bounds2) field).width : 0;}
    public static boolean isPointerReady() {return gate() < 0 ? ScreenManager.pointerDown : false;}
    public static boolean isPointerInside(int x, int y, int w, int h) {return gate() < 0 ? ScreenManager.isPointerInside(x, y, w, h) : false;}
    public static SpriteSheet iconSheet() {return gate() < 0 ? Tile.iconSheet : null;}
    public static boolean isLinked() {return gate() < 0 ? ScreenManager.linked : false;}
    public static boolean isSet() {return gate() < 0 ? SocketClient.enabled : false;}
    /**
     * The null check sits inside the condition, so a null block gives false rather than a
     * NullPointerException.
     */
    public static boolean isTapped(Object block) {return gate() < 0 && block != null ? ((Callback) block).tapped : false;}
    /**
     * Reads a system property by key; a key with no value gives null, the same result as a
     * non-negative gate.
     */
    public static String pickOther(String key) {return gate() < 0 ? System.getProperty(key) : null;}
    /**
     * Returns the index of part in s: ("abc", "c") gives 2 and a missing part gives -1. A result
     * of 0 means either a match at the start or a non-negative gate.
     */
    public static int pickValue(String s, String part) {return gate() < 0 ? s.indexOf(part) : 0;}
    public static Block targetOf(Object tile) {return gate() < 0 ? ((Tile) tile).block : null;}
    public static int widthOf(Bounds2 b) {return gate() < 0 ? b.width : 0;}
    public static Vector pick() {return gate() < 0 ? Settings.effects : null;}
    public static Attachment kindOf(Object actor) {return gate() < 0 ? ((Actor) actor).attachment : null;}
    public static byte[] bytesOf(Object kind) {return gate() < 0 ? ((Attachment) kind).bytes : null;}
    public static Actor resolve(Object actor) {return gate() < 0 ? ((Actor) actor).resolve() : null;}
    public static Hashtable contents(Object map) {return gate() < 0 ? ((PropertyMap) map).table : null;}
    /**
     * display, setScreen and switchTo all end in ScreenManager.show after a BaseScreen cast.
     */
    public static void display(Object owner, Object list) {if (gate() < 0) ScreenManager.show((BaseScreen) list);}
    /**
     * frameOffsetY, getOffsetPart and widthOf(Slot) all return the same Slot.offsetY field.
     */
    public static int frameOffsetY(Object slot) {return gate() < 0 ? ((Slot) slot).offsetY : 0;}
    public static int getOffsetPart(Object slot) {return gate() < 0 ? ((Slot) slot).offsetY : 0;}
    public static byte[] getBytes(Object holder) {return gate() < 0 ? ((CacheEntryHolder) holder).bytes : null;}
    public static Vector getEntries(Object catalog) {return gate() < 0 ? ((Catalog) catalog).entries : null;}
    public static void setCurrent(Object catalog, String name) {if (gate() < 0) ((Catalog) catalog).setCurrent(name);}
    public static NamedVector getFrameList(Object group) {return gate() < 0 ? ((CellGroup) group).back : null;}
    public static String getFrameName(Object frame) {return gate() < 0 ? ((Frame) frame).name : null;}
    public static int getMoveValue(Object result) {return gate() < 0 ? ((MoveResult) result).state : 0;}
    /**
     * Returns the shared Settings.player and uses game only for a null test; a null game gives
     * null.
     */
    public static Actor getPlayer(Object game) {return gate() < 0 && game != null ? Settings.player : null;}
    public static StringBuilder join(Object sb, String s) {return gate() < 0 ? ((StringBuilder) sb).append(s) : null;}
    public static StringBuilder joinText(Object sb, String s) {return gate() < 0 ? ((StringBuilder) sb).append(s) : null;}
    public static short[] offsetXOf(Object block) {return gate() < 0 ? ((Block2) block).offsetX : null;}
    public static InputStream openResource(Object cls, String name) {return gate() < 0 ? ((Class) cls).getResourceAsStream(name) : null;}
    public static void sendRequest(Object session, String text) {if (gate() < 0) ((Session) session).sendRequest(text);}
    public static void showMenu(Object canvas, Object menu) {if (gate() < 0) GameCanvas.showMenu((MenuList) menu);}
    public static void switchTo(Object screen) {if (gate() < 0) ScreenManager.show((BaseScreen) screen);}
    public static void touch(Object cell) {if (gate() < 0) ((Game1) cell).touch();}
    /**
     * writeShort keeps only the low 16 bits of v, high byte first; for example 65537 is written as
     * 1.
     */
    public static void writeByteValue(Object out, int v) throws IOException {if (gate() < 0) ((DataOutputStream) out).writeShort(v);}
    public static int yOffsetOfWithGuard(Object template) {return gate() < 0 ? ((EffectTemplate) template).yOffset : 0;}
    public static int widthOf(Frame2 frame) {return gate() < 0 ? frame.width : 0;}
    public static int widthOf(Slot part) {return gate() < 0 ? part.offsetY : 0;}
    /**
     * This overload does not test the gate and draws only when mode is positive, so mode 0 or
     * below draws nothing. sheet and g are cast only inside that branch.
     */
    public static void drawCell(Object sheet, Object g, int index, int x, int y, int anchor, int mode) {if (mode > 0) ((SpriteSheet) sheet).drawIcon((ScaledGraphics) g, index, x, y, anchor);}
}
