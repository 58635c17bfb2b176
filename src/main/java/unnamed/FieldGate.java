/*
 * Routes reads of fields, calls to methods and a few string decoders in other classes through one
 * static entry point, with each route behind a sign test on a gate value. Every accessor takes its
 * target as Object and casts it to the expected type, then either delegates or returns a neutral
 * default (0, 0L, false, '\0' or null) when its comparison fails. The gate value comes from
 * gateValue() here or from check() on GuardedAccessors, GameUtils, ValueGate, Gate, CompareUtil or
 * GuardedAccessor. Each method picks its own comparison (< 0, <= 0, >= 0 or > 0), so one gate
 * value can let some accessors through and stop others. The only state held here is the two-entry
 * xorKeys table, which unscramble reads through getXorKeys, and the public baseOffset.
 */
package unnamed;

import app.store.BeatGrid;
import app.store.GameScreen;
import app.store.GameScreen2;
import app.store.Provider;
import app.store.ConnectionInfo;
import app.store.Codec;
import app.store.SocketClient;
import app.store.Note;
import app.store.TimeLabel;
import app.store.Clock;
import app.store.Sheet;
import app.store.Resetter;
import app.store.ConstantTables;
import app.store.Cell;
import app.store.GameCanvas;
import app.store.LoadTask;
import app.store.Timing;
import app.store.Tracker;
import app.store.StringCodec;
import app.store.Tile;
import app.store.Block;
import app.store.PanelRenderer;
import app.store.SlotArray;
import app.store.BeatNote;
import app.store.BeatCursor;
import app.store.RecordStoreHelper;
import app.store.ListView;
import app.store.Dispatch;
import app.store.MathUtil;
import app.store.Pool;
import app.store.Entry;
import app.store.SceneNode;
import app.store.Registry;
import app.store.Flags;
import app.store.Wrapper;
import app.store.TextRecord;
import valvonix.MenuItem;
import valvonix.MessageScreen;
import app.store.Slot;
import app.store.ImageDecoder;
import app.store.GameScreen3;
import app.store.SpriteMap;
import app.store.Counter;
import app.store.Cell2;
import app.store.SceneData;
import app.store.SpriteCache;
import app.store.Config;
import app.store.LockHelper;
import app.store.Callback;
import app.store.BitmapFont;
import app.store.ScaledGraphics;
import app.store.PropertyMap;
import app.store.GameStrings;
import app.store.BaseScreen;
import app.store.ScreenManager;
import app.store.EntryList;
import app.store.PlayerBase;
import app.store.Mover;
import app.store.Block2;
import app.store.ImageLoader;
import app.store.Settings;
import app.store.Timer2;
import app.store.CacheEntry;
import app.store.Frame2;
import app.store.SceneController;
import app.store.HudOverlay;
import app.store.Checker;
import app.store.GameCanvas2;
import app.store.Bounds2;
import app.store.Attachment;
import app.store.Sprite5;
import app.store.GameScreen5;
import app.store.TileIndex;
import app.store.nso_GameMidlet;
import app.store.Holder;
import app.store.Playfield;
import app.store.SettingsScreen2;
import app.store.DataStream;
import app.store.Cell3;
import app.store.SpriteSheet;
import app.store.Titled;
import app.store.Ticker;
import app.store.Decrypter;
import app.store.Screen;
import app.store.PartySlot;
import app.store.NamedVector;
import app.store.Item;
import valvonix.TimedImage;
import app.store.Changeable;
import app.store.GameScreen4;
import app.store.GameFont;
import app.store.Frame;
import app.store.CellInfo;
import app.store.CellGroup;
import app.store.Catalog;
import app.store.Actor2;
import app.store.Actor;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import data.Combiner;
import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

/**
 * All members are static. A method that takes Object throws ClassCastException on a wrong argument
 * type only on its delegating branch, because the default branch never touches the argument.
 */
public class FieldGate {
    /**
     * unscramble passes this pair to Lookup.extractChunk through getXorKeys, with a second
     * argument of 0 for the first extraction and 1 for the refill inside its loop.
     */
    private static final short[] xorKeys = {1185, 1787};
    /**
     * Public and not final, so other classes can reassign it at any time.
     */
    public static int baseOffset = -12;

    /**
     * Returns Settings.pendingAttachments only when GuardedAccessors.check() is negative. A gate
     * of zero or above yields null, so callers must handle null as well as the array.
     */
    public static Attachment[] getPendingAttachments() {return GuardedAccessors.check() < 0 ? Settings.pendingAttachments : null;}
    /**
     * The test is inverted compared with most neighbours: a positive GameUtils.check() answers
     * false without looking at frame. Otherwise frame is cast to app.store.Frame and isReady() is
     * called, so a null frame throws NullPointerException on that path.
     */
    public static boolean isFrameReady(Object frame) {return GameUtils.check() > 0 ? false : ((app.store.Frame) frame).isReady();}
    /**
     * The ternary is reversed, with the default first. With a gateValue() of 0, the test 0 < 0
     * fails and Entry.getCount() is returned. getErrorCode below tests <= 0 and returns 0 for the
     * same gate value.
     */
    public static int getEntryCount() {return gateValue() < 0 ? 0 : Entry.getCount();}
    /**
     * Decodes text written as character pairs. Each character stands for a four-bit value, given
     * by its position in a digit alphabet, and the bytes are then XORed with a derived key. The
     * alphabet and the key both start from successive Lookup.nextToken() results, so earlier calls
     * into Lookup change what this method produces.
     */
    public static String unscramble(String text) {
        // start is the starting position of the trailing loop and stays 0.
        int start = 0;
        String digits = Lookup.nextToken();
        String key = Lookup.nextToken();
        // grows the digit alphabet and the key over 15 rounds
        for (int round = 0; round < 15; round++)
        {
            // Each round appends GameUtils.toStringValue(round) to the alphabet, in round order
            // from 0 to 14. ValueGate.indexOf later finds a character's position in the alphabet,
            // so the order of these appends fixes each character's four-bit value.
            digits = Lookup.toText(appendToBuffer(appendToBuffer(new StringBuffer(), digits), GameUtils.toStringValue(round)));
            // Each round appends the integer (int)(scaleValue() * 10) XOR round. A scale of 2.5
            // gives 25, so round 3 appends 25 ^ 3 = 26. The cast truncates toward zero before the
            // XOR.
            key = Lookup.toText(GuardedAccessor.appendInt(appendToBuffer(new StringBuffer(), key), (int) (GuardedAccessors.scaleValue() * 10) ^ round));
        }

        // Two characters make one byte, so the initial capacity is half the text length: 8
        // characters give room for 4 bytes. The stream still grows if more is written.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(ValueGate.length(text) / 2);
        // every two characters are the high and low half of one byte
        for (int pos = 0; pos < ValueGate.length(text); pos += 2)
        {
            // The first character's alphabet position is shifted left four bits and ORed with the
            // second's, so positions 3 and 10 give 0x3A (58). Text of odd length makes the last
            // pair read index text.length(), which String.charAt rejects with
            // StringIndexOutOfBoundsException whenever charAtOrZero delegates.
            GameUtils.writeByte(bytes, ValueGate.indexOf(digits, charAtOrZero(text, pos)) << 4 | ValueGate.indexOf(digits, charAtOrZero(text, pos + 1)));
        }
        // From here on the method works on this array. The XOR pass below edits it in place before
        // it becomes the result.
        byte[] output = ValueGate.toByteArray(bytes);
        // chunk starts from the first xorKeys entry. getXorKeys returns null when
        // GuardedAccessors.check() is positive, and extractChunk then receives null as its table.
        String chunk = Lookup.extractChunk(getXorKeys(), 0, 1, 1216);
        // The loop runs while chunk is non-empty. When nextToken yields an empty string, chunk is
        // refilled from the second xorKeys entry, so the loop ends only on a pass where both
        // nextToken and that refill are empty.
        while (ValueGate.length(chunk) > 0)
        {
            chunk = Lookup.nextToken();
            if (ValueGate.length(chunk) == 0)
            {
                chunk = Lookup.extractChunk(getXorKeys(), 1, 1, 1690);
            }
        }

        int chunkLength = ValueGate.length(chunk);
        // The key is indexed modulo its length below, so an empty key would make pos % keyLength
        // throw ArithmeticException.
        int keyLength = ValueGate.length(key);
        // Key characters cycle by pos % keyLength: with a five-character key, byte 7 is XORed with
        // key character 2. The (byte) cast keeps only the low eight bits of the char after the
        // XOR.
        for (int pos = 0; pos < chunkLength; pos++)
        {
            output[pos] = (byte) (output[pos] ^ charAtOrZero(key, pos % keyLength));
        }

        for (int pos = start; pos < output.length; pos = ValueGate.length(Lookup.nextToken()) + 1)
        {
        }

        // new String(byte[]) decodes with the platform default charset, so bytes above 0x7F can
        // map to different characters on different platforms.
        return new String(output);
    }
    /**
     * Forwards to Codec.sendPairWithByte when gateValue() is zero or positive. tag and value are
     * cast to String, so any other type throws ClassCastException.
     */
    public static void invokeSendPairWithByte(Object encoder, Object tag, Object value, byte mode) {if (gateValue()>=0) ((Codec)encoder).sendPairWithByte((String)tag,(String)value,mode);}
    /**
     * Reads the public label field of app.store.Option directly. The type is written fully
     * qualified because it is not among the imports.
     */
    public static String getOptionLabel(Object option) {return GameUtils.check() < 0 ? ((app.store.Option) option).label : null;}
    public static boolean isEntryReady() {return ValueGate.check() < 0 ? Entry.ready : false;}
    public static String getVitality() {return GuardedAccessor.check() <= 0 ? GameStrings.vitality : null;}
    public static String getUnverifiedWarn() {return Gate.check() <= 0 ? GameStrings.unverifiedWarn : null;}
    /**
     * Reads ConnectionInfo.errorCode only for a strictly positive gateValue(). At zero or below it
     * answers 0, which a caller cannot tell apart from a stored code of 0.
     */
    public static int getErrorCode(Object account) {return gateValue()<=0 ? 0 : ((ConnectionInfo)account).errorCode;}
    /**
     * Delegates only while GameUtils.check() is negative. The cast to Bounds2 happens first, so a
     * wrong canvas type fails before drawContent runs.
     */
    public static void invokeDrawContent(Object canvas, Object graphics) {if (GameUtils.check() < 0) ((Bounds2)canvas).drawContent((ScaledGraphics)graphics);}
    public static short[] getLevelLimits() {return GuardedAccessor.check() <= 0 ? Settings.levelLimits : null;}
    public static int getTop(Object cell) {return gateValue() <= 0 ? 0 : ((Cell3) cell).top;}
    /**
     * Sets the clip through ScaledGraphics.setClip2 rather than a plain Graphics call, so any
     * scaling that class applies also applies to the clip rectangle.
     */
    public static void invokeSetClip(Object graphics, int x, int y, int width, int height) {if (GuardedAccessors.check() <= 0) ((ScaledGraphics)graphics).setClip2(x, y, width, height);}
    public static String getDismiss() {return CompareUtil.check() <= 0 ? GameStrings.dismiss : null;}
    public static String getPasswordNumbersOnly() {return CompareUtil.check() <= 0 ? GameStrings.passwordNumbersOnly : null;}
    /**
     * Reads Entry.priority when GuardedAccessor.check() is zero or below. Note that getRank below
     * reverses the branch order and reads only on a negative GuardedAccessors value.
     */
    public static int getPriority(Object entry) {return GuardedAccessor.check() <= 0 ? ((Entry) entry).priority : 0;}
    public static String[] getRefiningTabs() {return gateValue() > 0 ? GameStrings.refiningTabs : null;}
    public static String[] getClanChannel() {return gateValue() > 0 ? GameStrings.clanChannel : null;}
    /**
     * Reads Entry.menu only for a strictly positive gateValue(), so gate values of 0 and below
     * both yield null.
     */
    public static MenuItem getMenu(Object section) {return gateValue()<=0 ? null : ((Entry)section).menu;}
    public static boolean isAttachmentValid(Object attachment) {return GuardedAccessor.check() < 0 ? ((Attachment) attachment).isValid() : false;}
    public static boolean isEntryHidden() {return CompareUtil.check() < 0 ? Entry.hidden : false;}
    public static String getAgain() {return ValueGate.check() <= 0 ? GameStrings.again : null;}
    /**
     * screen is cast to String and builder to Callback before the call to ImageLoader.load.
     */
    public static void invokeLoadImage(Object screen, Object builder) {if (ValueGate.check() < 0) ImageLoader.load((String)screen, (Callback)builder);}
    public static short getDuration(Object sheet) {return gateValue() >= 0 ? ((SpriteSheet) sheet).duration : 0;}
    public static boolean isRunning(Object ctx) {return ValueGate.check() < 0 ? ((SocketClient) ctx).running : false;}
    public static void invokeClearBuffer(Object image) {if (ValueGate.check() < 0) ((Settings) image).clearBuffer();}
    public static void invokeStop(Object editor) {if (ValueGate.check() <= 0) ((BaseScreen) editor).stop();}
    /**
     * The default comes first: any GuardedAccessors.check() of zero or above answers 0, and only a
     * negative value reads Entry.rank.
     */
    public static int getRank(Object entry) {return GuardedAccessors.check() >= 0 ? 0 : ((Entry) entry).rank;}
    public static short getSpriteWidth(Object sprite) {return GuardedAccessor.check() < 0 ? ((SpriteMap) sprite).width : 0;}
    public static short getSpan(Object cell) {return gateValue() <= 0 ? 0 : ((Cell3) cell).span;}
    public static void invokeRemoveElementAt(Object listPanel, int handle) {if (ValueGate.check() <= 0) ((EntryList) listPanel).removeElementAt(handle);}
    public static short getKind(Object section) {return GuardedAccessor.check() <= 0 ? ((Entry) section).kind : 0;}
    public static TextRecord getTextRecord(Object editor) {return Gate.check() <= 0 ? ((Wrapper) editor).getTextRecord() : null;}
    public static String getLabel(Object canvas) {return CompareUtil.check() < 0 ? ((Bounds2) canvas).label : null;}
    public static boolean isFlagged(Object marker) {return Gate.check() <= 0 ? ((BeatNote) marker).flagged : false;}
    public static app.store.Option getDefaultOption() {return GuardedAccessors.check() <= 0 ? Entry.defaultOption : null;}
    public static void invokeFlush2(Object writer) {if (CompareUtil.check() < 0) ((Codec) writer).flush2();}
    /**
     * Calls Note.computeBeat() on every access rather than reading a stored field, so repeated
     * calls repeat that work.
     */
    public static int getComputedBeat(Object note) {return gateValue() <= 0 ? 0 : ((Note) note).computeBeat();}
    public static int getSlot(Object entry) {return gateValue() >= 0 ? ((Entry) entry).slot : 0;}
    public static void invokeBuildForm(Object screen) {if (GameUtils.check() < 0) ((SettingsScreen2) screen).buildForm();}
    public static String[] getClanMenuTabs() {return Gate.check() <= 0 ? GameStrings.clanMenuTabs : null;}
    /**
     * values must be a short[]. An int[] or other array type throws ClassCastException before
     * setData runs.
     */
    public static void invokeSetData(Object section, Object values) {if (GameUtils.check() <= 0) ((Entry) section).setData((short[]) values);}
    public static EntryList getAttachmentItems(Object attachment) {return GameUtils.check() < 0 ? ((Attachment) attachment).items : null;}
    public static int getSheetFrameCount(Object sheet) {return gateValue() >= 0 ? ((Sheet) sheet).frameCount : 0;}
    public static int getMaxGold() {return gateValue() >= 0 ? Settings.maxGold : 0;}
    public static void invokeStart(Object screen) {if (GuardedAccessor.check() <= 0) ((GameScreen2) screen).start();}
    /**
     * Overloaded with the CacheEntry version below. Java picks that one for an argument whose
     * static type is CacheEntry, and this one for anything typed Object, and the two read
     * different fields under different gates.
     */
    public static Image getImage(Object control) {return GuardedAccessor.check() <= 0 ? ((Callback) control).image : null;}
    /**
     * Reads entry.value only for a strictly positive gateValue(). A null entry then throws
     * NullPointerException.
     */
    public static Image getImage(CacheEntry entry) {return gateValue() > 0 ? entry.value : null;}
    /**
     * DataInputStream.read(byte[], int, int) returns the count actually read, which may be below
     * maxPackets, or -1 at end of stream. The gate default of 0 looks like a zero-length read.
     */
    public static int readIntoBuffer(Object reader, Object block, int startIdx, int maxPackets) throws IOException {return CompareUtil.check() < 0 ? ((DataInputStream) reader).read((byte[]) block, startIdx, maxPackets) : 0;}
    public static void invokeRefreshView(Object image) {if (GameUtils.check() < 0) ((Settings) image).refreshView();}
    public static void invokeSetState(Object bar, long trigger) {if (CompareUtil.check() < 0) ((SpriteMap) bar).setState(trigger);}
    public static boolean isAttachmentReady(Object attachment) {return Gate.check() <= 0 ? ((Attachment)attachment).isReady() : false;}
    public static String getCreateGroup() {return GameUtils.check() <= 0 ? GameStrings.createGroup : null;}
    /**
     * Calls LockHelper.timedWaitA with the timeout only while GameUtils.check() is negative.
     * Otherwise it returns at once, without waiting.
     */
    public static void invokeTimedWait(long timeout) {if (GameUtils.check() < 0) LockHelper.timedWaitA(timeout);}
    public static String getConnecting() {return GameUtils.check() <= 0 ? GameStrings.connecting : null;}
    public static String getFooterText() {return GameUtils.check() < 0 ? GameScreen2.footerText : null;}
    public static int getScaledOffsetY(Object canvas) {return GameUtils.check() < 0 ? ((ScaledGraphics) canvas).getOffsetY() : 0;}
    public static boolean isRegistryEmpty() {return CompareUtil.check() < 0 ? Registry.isEmpty() : false;}
    public static Attachment[] getDefaultAttachments() {return CompareUtil.check() < 0 ? Settings.defaultAttachments : null;}
    // the value every gated accessor compares against zero
    public static int gateValue() {return 0xdca0 ^ GuardedAccessor.keyOf("\u06e7\u06e8");}
    public static boolean isChatEnabled() {return CompareUtil.check() <= 0 ? Flags.chatEnabled : false;}
    public static int getLoadCount() {return Gate.check() <= 0 ? ImageLoader.loadCount : 0;}
    public static int getMaxCount(Object decoder) {return CompareUtil.check()<=0 ? ((Settings)decoder).maxCount : 0;}
    public static int getRow(Object cell) {return CompareUtil.check() < 0 ? ((Cell3) cell).row : 0;}
    /**
     * data must be a byte[] and secret a String. Decrypter.decrypt receives them unchanged.
     */
    public static String decryptWith(Object data, Object secret) {return GuardedAccessor.check() < 0 ? Decrypter.decrypt((byte[]) data, (String) secret) : null;}
    /**
     * Returns a fixed literal when Gate.check() is negative and null otherwise.
     */
    public static String getErrorText() {return Gate.check() < 0 ? "Err DataSkillEff  paintBottomEff:" : null;}
    /**
     * Returns '\0' only when CompareUtil.check() is zero or above. An out-of-range index still
     * throws StringIndexOutOfBoundsException through String.charAt on the delegating path.
     */
    public static char charAtOrZero(Object text, int index) {return CompareUtil.check() < 0 ? ((String) text).charAt(index) : '\0';}
    public static SettingsScreen2 getSettingsScreen() {return CompareUtil.check() <= 0 ? SettingsScreen2.getInstance() : null;}
    public static int getMaskValue() {return gateValue()<=0 ? 0 : ConstantTables.maskValue;}
    public static String getSellAll() {return gateValue() > 0 ? GameStrings.sellAll : null;}
    /**
     * Passes the four coordinates to Cell3.computeArea unchanged, and only for a strictly positive
     * gateValue().
     */
    public static int computeRectArea(int x, int y, int width, int height) {return gateValue()<=0 ? 0 : Cell3.computeArea(x,y,width,height);}
    public static void invokeDrawRoundRect(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {if (GuardedAccessors.check() < 0) ((ScaledGraphics)graphics).drawRoundRect2(x,y,width,height,arcWidth,arcHeight);}
    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes the keys that
     * unscramble reads afterwards.
     */
    public static short[] getXorKeys() {return GuardedAccessors.check() <= 0 ? xorKeys : null;}
    public static boolean isAttachmentLocked(Object attachment) {return Gate.check() <= 0 ? ((Attachment) attachment).isLocked() : false;}
    public static String getProviderTitle(Object ctx) {return GuardedAccessors.check() < 0 ? ((Provider) ctx).getTitle() : null;}
    public static BeatGrid getAdapter(Object listPanel) {return GameUtils.check() < 0 ? ((ListView) listPanel).adapter : null;}
    public static void invokeClose(Object image) {if (GuardedAccessor.check() <= 0) ((Settings) image).close();}
    public static int getBufferSize() {return GuardedAccessors.check() < 0 ? Settings.bufferSize : 0;}
    /**
     * Forwards the index to Codec.writeIndex only when GuardedAccessors.check() is negative.
     */
    public static void invokeWriteIndex(Object writer, int indexAmongEntries) {if (GuardedAccessors.check() < 0) ((Codec) writer).writeIndex(indexAmongEntries);}
    public static String[] getChatOptions() {return ValueGate.check() < 0 ? GameStrings.chatOptions : null;}
    public static byte getTileKind(Object flag) {return gateValue() <= 0 ? 0 : ((SpriteMap) flag).tileKind;}
    public static boolean isImageLoaded() {return CompareUtil.check() <= 0 ? ImageLoader.loaded : false;}
    public static int getLastBeat(Object timer) {return ValueGate.check() <= 0 ? ((Note) timer).lastBeat : 0;}
    public static int getCallbackWidth(Object callback) {return GuardedAccessor.check() < 0 ? ((Callback) callback).width : 0;}
    public static boolean isImageFailed() {return Gate.check() <= 0 ? ImageLoader.failed : false;}
    public static String[] getClanLogEntries() {return GameUtils.check() <= 0 ? GameStrings.clanLogEntries : null;}
    public static void invokeLoadLevel() {if (GuardedAccessors.check() < 0) GameScreen2.loadLevel();}
    /**
     * Returns a fixed resource path string when GuardedAccessors.check() is negative and null
     * otherwise.
     */
    public static String getWtsPath() {return GuardedAccessors.check() < 0 ? "/t/wts.png" : null;}
    public static int getLeft(Object cell) {return Gate.check() < 0 ? ((Cell3) cell).left : 0;}
    /**
     * entry is cast to Attachment, not Entry, before its timestamp is read. Passing an Entry here
     * throws ClassCastException.
     */
    public static long getTimestamp(Object entry) {return GuardedAccessors.check() <= 0 ? ((Attachment) entry).timestamp : 0L;}
    public static void invokeAddRecord(Object encoder) {if (GuardedAccessor.check() <= 0) ((Codec) encoder).addRecord();}
    public static void invokeSetCaption(Object encoder, Object caption) {if (GuardedAccessor.check() <= 0) ((Codec) encoder).setCaption((String) caption);}
    public static short[] getCodes(Object block) {return GuardedAccessors.check() < 0 ? ((Block2) block).codes : null;}
    public static int getState() {return Gate.check() <= 0 ? SceneController.state : 0;}
    /**
     * DataInputStream.available() gives an estimate of the bytes readable without blocking, not
     * the total remaining.
     */
    public static int getAvailableBytes(Object reader) throws IOException {return CompareUtil.check() < 0 ? ((DataInputStream) reader).available() : 0;}
    public static int getCount(Object signature) {return ValueGate.check() <= 0 ? ((Attachment) signature).count : 0;}
    public static boolean isLoaded() {return GuardedAccessor.check() <= 0 ? Flags.isLoaded : false;}
    public static int getCanvasOffsetX(Object root) {return Gate.check() <= 0 ? ((GameCanvas) root).getOffsetX() : 0;}
    public static boolean isEntryVisible(Object section) {return GuardedAccessor.check() <= 0 ? ((Entry) section).isVisible() : false;}
    public static String getStoneLockWarn() {return CompareUtil.check() < 0 ? GameStrings.stoneLockWarn : null;}
    public static String getPotentialPointsLower() {return CompareUtil.check() < 0 ? GameStrings.potentialPointsLower : null;}
    public static boolean isEntryActive(Object slot) {return gateValue() <= 0 ? false : ((Entry) slot).isActive();}
    public static long getStamp(Object attachment) {return CompareUtil.check() <= 0 ? ((Attachment) attachment).stamp : 0L;}
    public static GameScreen5 getGameScreen5() {return gateValue() >= 0 ? GameScreen5.getInstance() : null;}
    public static boolean isEntryPending() {return CompareUtil.check() < 0 ? Entry.pending : false;}
    public static boolean isChecked() {return gateValue() <= 0 ? false : Checker.check();}
    public static int getTier(Object entry) {return GuardedAccessors.check() <= 0 ? ((Entry) entry).tier : 0;}
    public static String getKillElite() {return Gate.check() < 0 ? GameStrings.killElite : null;}
    /**
     * The graphics argument is cast to ScaledGraphics and the other three values pass through to
     * ImageLoader.draw in the same order.
     */
    public static void invokeDrawImage(int slot, int value, Object graphics, boolean draw) {if (GuardedAccessors.check() <= 0) ImageLoader.draw(slot,value,(ScaledGraphics) graphics,draw);}
    public static String getGoToInventory() {return GuardedAccessor.check() <= 0 ? GameStrings.goToInventory : null;}
    public static int getMaxLevel() {return ValueGate.check() < 0 ? Config.maxLevel : 0;}
    public static String getMountName() {return GameUtils.check() <= 0 ? GameStrings.mountName : null;}
    public static short[][] getConfigTables() {return CompareUtil.check() < 0 ? Config.tables : null;}
    public static short getCellSize(Object cell) {return gateValue() >= 0 ? ((Cell2) cell).size : 0;}
    public static BitmapFont getDefaultFont() {return GuardedAccessors.check() < 0 ? BitmapFont.defaultFont : null;}
    /**
     * Both ints go to Codec.writeIntPair in the order given, and only while Gate.check() is
     * negative.
     */
    public static void invokeWriteIntPair(Object encoder, int writer, int recordIndex) {if (Gate.check() < 0) ((Codec)encoder).writeIntPair(writer, recordIndex);}
    /**
     * writeUTF writes a two-byte length and then modified UTF-8 data. It throws
     * UTFDataFormatException when the encoded form exceeds 65535 bytes.
     */
    public static void invokeWriteUTF(Object writer, Object text) throws IOException {if (GameUtils.check() <= 0) ((DataOutputStream) writer).writeUTF((String) text);}
    public static void invokeSetScrollPosition(Object grid, int position) {if (GameUtils.check() < 0) ((BeatGrid) grid).setScrollPosition(position);}
    public static String getNoWeapon() {return GameUtils.check() < 0 ? GameStrings.noWeapon : null;}
    public static long getEntryTimestamp(Object slot) {return gateValue() >= 0 ? ((Entry) slot).timestamp : 0L;}
    public static String getGemLevel11Plus() {return GuardedAccessors.check() <= 0 ? GameStrings.gemLevel11Plus : null;}
    /**
     * Delegates only for a strictly positive gateValue(). The first two arguments are cast to
     * String and passed to HudOverlay.setMessage with slot.
     */
    public static void invokeSetMessage(Object listPanel, Object desc, int slot) {if (gateValue() > 0) HudOverlay.setMessage((String)listPanel,(String)desc,slot);}
    /**
     * Returns Combiner.combine on the two strings when gateValue() is zero or above, otherwise
     * null.
     */
    public static String combineStrings(Object a, Object b) {return gateValue() >= 0 ? Combiner.combine((String) a, (String) b) : null;}
    public static boolean isHidden(Object cell) {return ValueGate.check() < 0 ? ((Cell3) cell).hidden : false;}
    public static void invokeStopTimer(Object image) {if (CompareUtil.check() < 0) ((Settings) image).stopTimer();}
    /**
     * conn must be an HttpURLConnection, and disconnect() is called on it directly.
     */
    public static void invokeDisconnect(Object conn) {if (ValueGate.check() < 0) ((HttpURLConnection) conn).disconnect();}
    public static String[] getChestTabs() {return GameUtils.check() <= 0 ? GameStrings.chestTabs : null;}
    public static int getHolderCode(Object holder) {return GuardedAccessors.check() <= 0 ? ((Holder) holder).code : 0;}
    public static String getAllText() {return GuardedAccessors.check() < 0 ? GameStrings.allText : null;}
    public static String getKill() {return GameUtils.check() <= 0 ? GameStrings.kill : null;}
    public static ImageLoader getImageLoaderInstance() {return gateValue() <= 0 ? null : ImageLoader.getInstance();}
    public static String[] getGroupChatHints() {return GuardedAccessor.check() <= 0 ? GameStrings.groupChatHints : null;}
    public static void invokeTick() {if (ValueGate.check() <= 0) Flags.tick();}
    /**
     * The four ints go to MathUtil.clampRect in the order received.
     */
    public static int getClampedRect(int slot, int value, int x, int y) {return ValueGate.check() < 0 ? MathUtil.clampRect(slot,value,x,y) : 0;}
    public static int getBeatSpan(Object grid) {return CompareUtil.check() < 0 ? ((BeatCursor) grid).span : 0;}
    public static boolean isEntrySorted() {return Gate.check() <= 0 ? Entry.sorted : false;}
    public static void invokeAddIntRecord(Object encoder, int idx) {if (CompareUtil.check() <= 0) ((Codec) encoder).addIntRecord(idx);}
    public static String getServerNotice() {return GuardedAccessors.check() <= 0 ? GameStrings.serverNotice : null;}
    public static int getBlockId(Object id) {return ValueGate.check() < 0 ? ((Block) id).id : 0;}
    public static void invokeSetBounds(Object encoder, int x, int y) {if (GameUtils.check() < 0) ((Codec) encoder).setBounds2(x,y);}
    public static int getCounter() {return GuardedAccessor.check() <= 0 ? Settings.counter : 0;}
    public static long getStartTime(Object image) {return gateValue() <= 0 ? 0L : ((Timing) image).startTime;}
    public static Clock getClock(Object label) {return ValueGate.check() < 0 ? ((TimeLabel) label).clock : null;}
    public static LoadTask getLoadTask() {return GuardedAccessor.check() < 0 ? ImageLoader.loadTask : null;}
    public static int getPosY(Object mover) {return GuardedAccessors.check() < 0 ? ((Mover) mover).posY : 0;}
    public static String getUnlock() {return ValueGate.check() < 0 ? GameStrings.unlock : null;}
    public static void invokeGuardSectionR() {if (GuardedAccessors.check() < 0) LockHelper.guardSectionR();}
    public static GameScreen getGameScreen() {return GuardedAccessor.check() <= 0 ? GameScreen.getInstance() : null;}
    public static boolean isSettingsShown() {return GameUtils.check() < 0 ? Settings.shown : false;}
    public static void invokeHandleLaunch(Object launch) {if (Gate.check() < 0) StringCodec.handleLaunch((String)launch);}
    public static boolean isDirty(Object body) {return CompareUtil.check() < 0 ? ((Settings) body).dirty : false;}
    public static int[] getIndexTable() {return GuardedAccessor.check() <= 0 ? Settings.indexTable : null;}
    /**
     * Works on a java.util.Hashtable. size() counts keys, so a key stored again under a new value
     * does not raise the count.
     */
    public static int getHashtableSize(Object entries) {return Gate.check() <= 0 ? ((Hashtable)entries).size() : 0;}
    public static int getCellHeight(Object grid) {return GameUtils.check() < 0 ? ((BeatGrid) grid).cellHeight : 0;}
    public static int getPosX(Object mover) {return GameUtils.check() < 0 ? ((Mover) mover).posX : 0;}
    public static String getSellMany() {return GuardedAccessor.check() <= 0 ? GameStrings.sellMany : null;}
    public static long getSeed(Object block) {return GuardedAccessors.check() < 0 ? ((SceneData) block).seed : 0L;}
    public static void invokeUpdateCode(Object encoder, int newCode) {if (GameUtils.check() <= 0) ((Codec) encoder).updateCode(newCode);}
    public static void invokeSetMode(Object image, int mode) {if (gateValue() > 0) ((Settings) image).setMode(mode);}
    public static int getCacheSize() {return GameUtils.check() < 0 ? ImageLoader.cacheSize : 0;}
    /**
     * Reads eight bytes as a big-endian long and throws EOFException if fewer remain. The default
     * 0 is an int literal widened to long.
     */
    public static long readLongValue(Object reader) throws IOException {return gateValue() >= 0 ? ((DataInputStream) reader).readLong() : 0;}
    public static String getNote(Object eraData) {return ValueGate.check() <= 0 ? ((Entry) eraData).note : null;}
    /**
     * Returns a fixed literal when gateValue() is strictly positive and null otherwise.
     */
    public static String getNotEnoughText() {return gateValue() > 0 ? "L\u01b0\u1ee3ng hi\u1ec7n t\u1ea1i kh\u00f4ng \u0111\u1ee7!" : null;}
    public static boolean isEntryFrozen() {return Gate.check() < 0 ? Entry.frozen : false;}
    public static String getFuel() {return CompareUtil.check() < 0 ? GameStrings.fuel : null;}
    public static boolean isUnlocked(Object section) {return Gate.check() <= 0 ? ((Entry) section).unlocked : false;}
    public static String getNo() {return GuardedAccessors.check() <= 0 ? GameStrings.no : null;}
    public static String getSelect() {return Gate.check() < 0 ? GameStrings.select : null;}
    public static int getTimeout() {return GuardedAccessor.check() < 0 ? ImageLoader.timeout : 0;}
    /**
     * Applies date to the Calendar. Calendar.setTime throws NullPointerException for a null date.
     */
    public static void invokeSetTime(Object calendar, Object date) {if (Gate.check() < 0) ((Calendar) calendar).setTime((Date) date);}
    public static short getWeight(Object cell) {return GuardedAccessor.check() < 0 ? ((Cell3) cell).weight : 0;}
    public static void invokeSetCount(Object encoder, int newCount) {if (Gate.check() <= 0) ((Codec) encoder).setCount(newCount);}
    /**
     * Base64.Decoder.decode throws IllegalArgumentException when the input is not valid for that
     * decoder's scheme.
     */
    public static byte[] decodeBase64(Object decoder, Object entry) {return ValueGate.check() < 0 ? ((Base64.Decoder) decoder).decode((String)entry) : null;}
    /**
     * Delegates at a gateValue() of zero or above, whereas fallbackScreen, which also returns
     * GameScreen3.getInstance(), needs a strictly positive value.
     */
    public static GameScreen3 getGameScreen3() {return gateValue() >= 0 ? GameScreen3.getInstance() : null;}
    public static long getLastTime(Object cover) {return gateValue() >= 0 ? ((PlayerBase) cover).lastTime : 0L;}
    public static BaseScreen getBaseScreen() {return GuardedAccessors.check() < 0 ? ImageLoader.baseScreen : null;}
    public static long getDeadline(Object slot) {return gateValue() >= 0 ? ((Entry) slot).deadline : 0L;}
    public static Image getCacheImage(Object key) {return GameUtils.check() <= 0 ? ((CacheEntry) key).image : null;}
    public static boolean isDebug() {return gateValue() <= 0 ? false : Flags.debug;}
    public static String getGemNote() {return GuardedAccessors.check() <= 0 ? GameStrings.gemNote : null;}
    public static void invokeRun(Object loader) {if (GameUtils.check() < 0) ((BaseScreen) loader).run();}
    public static String[] getFusionHints() {return Gate.check() <= 0 ? GameStrings.fusionHints : null;}
    /**
     * The argument is cast to app.store.Frame, fully qualified, before Dispatch.dispose runs.
     */
    public static void invokeDispose(Object signature) {if (GuardedAccessor.check() < 0) Dispatch.dispose((app.store.Frame)signature);}
    public static EntryList getItems() {return gateValue() >= 0 ? Flags.items : null;}
    public static Sheet getSheet(Object note) {return GameUtils.check() < 0 ? ((Note) note).sheet : null;}
    public static PlayerBase getProviderPlayer(Object registry) {return GuardedAccessors.check() <= 0 ? ((Provider) registry).player : null;}
    public static void invokeDecode(Object decoder) {if (GameUtils.check() < 0) ((ImageDecoder) decoder).decode();}
    public static short getMask(Object eraData) {return GameUtils.check() <= 0 ? ((Entry) eraData).mask : 0;}
    public static String[] getGiveItemTabs() {return GameUtils.check() < 0 ? GameStrings.giveItemTabs : null;}
    public static Callback getSlotCallback(Object listener) {return GuardedAccessor.check() <= 0 ? ((Slot) listener).callback : null;}
    public static String[] getPotionTabs() {return gateValue() >= 0 ? GameStrings.potionTabs : null;}
    public static String getChangePassword() {return ValueGate.check() <= 0 ? GameStrings.changePassword : null;}
    public static byte[] getStreamBytes(Object stream) {return GameUtils.check() <= 0 ? ((DataStream) stream).toByteArray() : null;}
    public static SocketClient getSocketClientInstance() {return Gate.check() <= 0 ? SocketClient.getInstance() : null;}
    /**
     * Passes the short to Dispatch.adjust and returns its result. The default 0 is returned when
     * GuardedAccessor.check() is positive.
     */
    public static short adjustShort(short value) {return GuardedAccessor.check() <= 0 ? Dispatch.adjust(value) : 0;}
    public static boolean isCallbackEnabled(Object abstraction) {return CompareUtil.check() < 0 ? ((Callback) abstraction).enabled : false;}
    public static byte getTag(Object section) {return GuardedAccessor.check() < 0 ? ((Entry) section).tag : 0;}
    public static String[] getInstructionLines() {return GuardedAccessor.check() < 0 ? GameStrings.instructionLines : null;}
    public static int getLockedTier() {return CompareUtil.check() <= 0 ? Entry.lockedTier : 0;}
    public static byte[] getBlock2Bytes(Object grid) {return GameUtils.check() <= 0 ? ((Block2) grid).bytes : null;}
    public static String getEnterSplitAmount() {return Gate.check() < 0 ? GameStrings.enterSplitAmount : null;}
    /**
     * Looks up the tile through TileIndex.lookupTile by kind, only while CompareUtil.check() is
     * negative.
     */
    public static Tile getTile(int tileKind) {return CompareUtil.check() < 0 ? TileIndex.lookupTile(tileKind) : null;}
    public static String[] getTradeTabs() {return GuardedAccessor.check() <= 0 ? GameStrings.tradeTabs : null;}
    public static void invokeCombineSequences(Object encoder, Object sequence1, Object sequence2, int depth) {if (GuardedAccessors.check() < 0) ((Codec) encoder).combineSequences((EntryList)sequence1,(EntryList)sequence2,depth);}
    public static int getPos(Object section) {return Gate.check() < 0 ? ((Entry) section).pos : 0;}
    public static String getCreateNew() {return gateValue() > 0 ? GameStrings.createNew : null;}
    public static void invokeFillRect(Object canvas, int x, int y, int rx, int ry) {if (GuardedAccessor.check() < 0) ((ScaledGraphics) canvas).fillRect2(x, y, rx, ry);}
    public static short getOffsetRow(Object section) {return CompareUtil.check() <= 0 ? ((Entry)section).offsetRow : 0;}
    public static int getFlagsFrameCount() {return GuardedAccessor.check() < 0 ? Flags.frameCount : 0;}
    public static String getEntryTitle(Object section) {return CompareUtil.check() < 0 ? ((Entry) section).title : null;}
    public static short getEntryWidth(Object section) {return Gate.check() <= 0 ? ((Entry) section).width : 0;}
    public static int getPanelInset() {return Gate.check() <= 0 ? PanelRenderer.panelInset : 0;}
    public static int[] getScoreTable(Object image) {return GuardedAccessors.check() < 0 ? ((Settings) image).scoreTable : null;}
    public static void invokeAddStringRecord(Object writer, Object text) {if (CompareUtil.check() < 0) ((Codec) writer).addStringRecord((String)text);}
    public static EntryList getRegistryList(int index) {return gateValue() >= 0 ? Registry.getList(index) : null;}
    public static int getBeatPosX(Object timer) {return Gate.check() < 0 ? ((BeatCursor) timer).posX : 0;}
    public static String getFriendNameLabel() {return GuardedAccessors.check() <= 0 ? GameStrings.friendNameLabel : null;}
    public static String getRestoreHint() {return Gate.check() <= 0 ? GameStrings.restoreHint : null;}
    public static int getVolume() {return GuardedAccessor.check() <= 0 ? SettingsScreen2.volume : 0;}
    public static String getLevelText() {return GuardedAccessor.check() <= 0 ? GameStrings.level : null;}
    /**
     * Only an InterruptedException is accepted. Any other Throwable throws ClassCastException on
     * the delegating path.
     */
    public static void invokePrintStackTrace(Object data) {if (Gate.check() < 0) ((InterruptedException) data).printStackTrace();}
    public static Object getCallbackData(Object callback) {return ValueGate.check() <= 0 ? ((Callback) callback).data : null;}
    public static void invokeDrawString(Object font, Object canvas, Object text, int x, int y, int flags) {if (Gate.check() <= 0) ((BitmapFont) font).drawString((ScaledGraphics) canvas, (String) text, x, y, flags);}
    /**
     * StringBuffer.append returns the same buffer, which lets unscramble nest these calls. A null
     * str is appended as the four characters "null".
     */
    public static StringBuffer appendToBuffer(Object buf, Object str) {return GameUtils.check() <= 0 ? ((StringBuffer) buf).append((String) str) : null;}
    public static boolean isRefreshing() {return gateValue() >= 0 ? Flags.refreshing : false;}
    /**
     * Not gated. Each short is XORed with key and narrowed to a char, so 0x4F ^ 0x0A gives 0x45.
     * It reads data[off] through data[off + n - 1], so a range past the end throws
     * ArrayIndexOutOfBoundsException and a negative n throws NegativeArraySizeException.
     */
    public static String xorToString(short[] data, int off, int n, int key) {char[] chars = new char[n];for (int i = 0; i < n; i++)
    {
        chars[i] = (char) (data[off + i] ^ key);
    }

    return new String(chars);
    }
    public static boolean isStarted(Object link) {return ValueGate.check() < 0 ? ((SocketClient) link).started : false;}
    public static boolean isSettingsLocked() {return ValueGate.check() < 0 ? Settings.locked : false;}
    public static boolean isTimerRunning() {return GuardedAccessors.check() < 0 ? Timer2.isRunning() : false;}
    public static String getGroupName() {return GuardedAccessors.check() <= 0 ? GameStrings.groupName : null;}
    /**
     * Delegates only for a strictly positive gateValue(). operation is cast to String and text to
     * Callback, in that order.
     */
    public static void invokeSetupLayout(Object board, Object operation, Object text, int width) {if (gateValue() > 0) ((GameCanvas2) board).setupLayout((String) operation,(Callback)text,width);}
    public static int getMaxValue() {return ValueGate.check() < 0 ? Settings.maxValue : 0;}
    public static boolean isAttachmentEnabled(Object signature) {return CompareUtil.check() <= 0 ? ((Attachment) signature).enabled : false;}
    /**
     * encoder is cast to DataStream, so the socket sends that stream's content.
     */
    public static void invokeSend(Object socketClient, Object encoder) {if (Gate.check() <= 0) ((SocketClient) socketClient).send((DataStream) encoder);}
    public static void invokeReset(Object writer) {if (ValueGate.check() < 0) ((Codec) writer).reset();}
    public static EntryList getPoolEntries(Object symbolTable) {return GuardedAccessors.check() <= 0 ? ((Pool)symbolTable).entries : null;}
    public static void invokeOpenWithId(Object writer, int id) {if (ValueGate.check() <= 0) ((Codec) writer).openWithId(id);}
    public static void invokeSetListener(Object link, Object decoder) {if (GuardedAccessor.check() < 0) ((SocketClient) link).setListener((ImageDecoder) decoder);}
    public static String getRaiseGraphics() {return GuardedAccessors.check() <= 0 ? GameStrings.raiseGraphics : null;}
    public static Callback getBaseScreenCallback(Object editor) {return Gate.check() < 0 ? ((BaseScreen) editor).callback : null;}
    public static String getSearchAgain() {return Gate.check() <= 0 ? GameStrings.searchAgain : null;}
    public static String getTime() {return gateValue() > 0 ? GameStrings.time : null;}
    /**
     * DataOutputStream.write(int) writes only the low eight bits, so an index of 300 writes 44.
     */
    public static void invokeWrite(Object stream, int index) throws IOException {if (GuardedAccessor.check() < 0) ((DataOutputStream) stream).write(index);}
    public static void invokeAppendText(Object encoder, Object text) {if (CompareUtil.check() < 0) ((Codec) encoder).appendText((String)text);}
    public static int getSpriteY(Object sprite) {return GameUtils.check() < 0 ? ((Sprite5) sprite).y : 0;}
    public static String getDecrypterSecret() {return ValueGate.check() < 0 ? Decrypter.secret : null;}
    public static EntryList getGroupList() {return gateValue() >= 0 ? Settings.groupList : null;}
    /**
     * Parses without trimming, so " 7" throws NumberFormatException. parseInt below trims first.
     */
    public static int parseIntValue(Object data) {return GuardedAccessor.check() <= 0 ? Integer.parseInt((String) data) : 0;}
    public static String getQuantityFull() {return GameUtils.check() < 0 ? GameStrings.quantityFull : null;}
    public static int getLeftMargin() {return GuardedAccessors.check() < 0 ? PanelRenderer.leftMargin : 0;}
    public static byte getDirection(Object ship) {return ValueGate.check() < 0 ? ((Playfield) ship).direction : 0;}
    public static void invokeUpdate(Object board) {if (CompareUtil.check() <= 0) ((Playfield) board).update();}
    public static String getKeyName(Object image) {return GameUtils.check() <= 0 ? ((Settings) image).keyName : null;}
    public static boolean isPaused() {return GuardedAccessor.check() <= 0 ? Flags.paused : false;}
    public static String getTooManyCrystals() {return GuardedAccessor.check() <= 0 ? GameStrings.tooManyCrystals : null;}
    public static void invokeSetDeadline(long time) {if (ValueGate.check() < 0) Timer2.setDeadline(time);}
    public static boolean isValidConfig(int section) {return ValueGate.check() < 0 ? Config.isValid(section) : false;}
    public static Image getBannerImage() {return CompareUtil.check() <= 0 ? Settings.bannerImage : null;}
    /**
     * Returns MathUtil.clampValue(value, x) while GuardedAccessors.check() is negative.
     */
    public static int getClampedValue(int value, int x) {return GuardedAccessors.check() < 0 ? MathUtil.clampValue(value,x) : 0;}
    public static String getPasswordHint() {return ValueGate.check() < 0 ? GameStrings.passwordHint : null;}
    public static String getAnyText() {return gateValue() >= 0 ? GameStrings.anyText : null;}
    public static boolean checkAttachment(Object attachment) {return GameUtils.check() < 0 ? Flags.isReady((Attachment) attachment) : false;}
    public static String getServerBusy() {return Gate.check() < 0 ? GameStrings.serverBusy : null;}
    public static boolean isCell3Active(Object cell) {return gateValue() >= 0 ? ((Cell3) cell).active : false;}
    public static String[] getStatHints() {return gateValue() > 0 ? GameStrings.statHints : null;}
    public static String getUnsocketNote() {return GuardedAccessors.check() < 0 ? GameStrings.unsocketNote : null;}
    public static Attachment[] getNewAttachments() {return GameUtils.check() < 0 ? Settings.newAttachments : null;}
    public static void invokeSetMode2(Object encoder, int vga) {if (GameUtils.check() <= 0) ((Codec) encoder).setMode(vga);}
    public static EntryList getProfileList() {return gateValue() >= 0 ? Settings.profileList : null;}
    public static String getMpLost() {return gateValue() >= 0 ? GameStrings.mpLost : null;}
    /**
     * Returns an Enumeration over the Hashtable's keys. Its order depends on the Hashtable's
     * buckets, not on insertion order.
     */
    public static Enumeration getHashtableKeys(Object elements) {return gateValue() >= 0 ? ((Hashtable)elements).keys() : null;}
    public static void invokeSendText(Object encoder, Object name) {if (gateValue() > 0) ((Codec) encoder).sendText((String) name);}
    public static String getTitled(Object x) {return GuardedAccessor.check() <= 0 ? ((Titled) x).title : null;}
    public static int getTileCount(Object cell) {return Gate.check() < 0 ? ((Cell3) cell).tileCount : 0;}
    public static void invokeOpenBufferAt(Object writer, int listenSocket) {if (ValueGate.check() <= 0) ((Codec) writer).openBufferAt(listenSocket);}
    public static void invokeResetAll(Object frame) {if (GameUtils.check() <= 0) ((Settings) frame).resetAll();}
    public static short getResetterDelay(Object signal) {return ValueGate.check() <= 0 ? ((Resetter) signal).delay : 0;}
    public static String getSplit() {return GuardedAccessors.check() < 0 ? GameStrings.split : null;}
    /**
     * Returns 0 to 255 and throws EOFException at end of stream.
     */
    public static int readUnsignedByteValue(Object reader) throws IOException {return Gate.check() < 0 ? ((DataInputStream)reader).readUnsignedByte() : 0;}
    public static String getClockText(Object signal) {return gateValue() >= 0 ? ((Clock) signal).text : null;}
    public static String getWait() {return GameUtils.check() < 0 ? GameStrings.wait : null;}
    public static void invokeDraw(Object section, int x, int y, Object canvas) {if (GuardedAccessor.check() < 0) ((Note) section).draw(x,y,(ScaledGraphics) canvas);}
    public static void invokeDrawHud(Object canvas) {if (CompareUtil.check() <= 0) PanelRenderer.drawHud((ScaledGraphics)canvas);}
    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
     */
    public static Object getVectorElement(Object editor, int index) {return ValueGate.check() <= 0 ? ((Vector) editor).elementAt(index) : null;}
    public static int getTrackerIndex(Object chip) {return ValueGate.check() < 0 ? ((Tracker) chip).index : 0;}
    public static PropertyMap getBufferH() {return ValueGate.check() <= 0 ? SceneNode.bufferH : null;}
    /**
     * println(long) writes the decimal digits followed by the line separator.
     */
    public static void invokePrintLong(Object writer, long value) {if (CompareUtil.check() <= 0) ((PrintStream) writer).println(value);}
    public static int getCellValue(Object cell) {return CompareUtil.check() < 0 ? ((Cell) cell).value : 0;}
    public static int[] getConfigRow(int section, int width) {return ValueGate.check() <= 0 ? Config.buildRow(section,width) : null;}
    /**
     * Accepts only a StringBuilder; a StringBuffer here throws ClassCastException.
     */
    public static String builderToString(Object buf) {return gateValue() >= 0 ? ((StringBuilder) buf).toString() : null;}
    public static int getFixedSize() {return GuardedAccessor.check() <= 0 ? Settings.fixedSize : 0;}
    public static String getLockBtn() {return GuardedAccessor.check() <= 0 ? GameStrings.lockBtn : null;}
    public static String getSeparator() {return GameUtils.check() <= 0 ? nso_GameMidlet.separator : null;}
    /**
     * Casts the third argument to Entry. createItem further down casts it to Actor instead, so the
     * two select different MenuItem.fromText overloads.
     */
    public static MenuItem createMenuItem(Object text, int value, Object entry) {return Gate.check() < 0 ? MenuItem.fromText((String) text, value, (Entry) entry) : null;}
    public static void invokeApplyGravity(Object board) {if (ValueGate.check() <= 0) ((Playfield) board).applyGravity();}
    public static int getCounterValue(Object counter) {return gateValue() <= 0 ? 0 : ((Counter) counter).counter;}
    public static void invokeSendByte(Object encoder, byte msgId) {if (GameUtils.check() <= 0) ((Codec) encoder).sendByte(msgId);}
    public static String[] getSplitTabs() {return ValueGate.check() < 0 ? GameStrings.splitTabs : null;}
    public static String getNoNameEntered() {return Gate.check() <= 0 ? GameStrings.noNameEntered : null;}
    public static void invokeSendStringPair(Object encoder, Object noteUrl, Object imageUrl) {if (GuardedAccessor.check() < 0) ((Codec) encoder).sendStringPair((String)noteUrl, (String)imageUrl);}
    public static byte getMode() {return gateValue()<=0 ? 0 : nso_GameMidlet.mode;}
    public static int getFrame2Index(Object eraData) {return ValueGate.check() < 0 ? ((Frame2) eraData).index : 0;}
    public static String getExitToSelectRegion() {return GuardedAccessor.check() <= 0 ? GameStrings.exitToSelectRegion : null;}
    /**
     * Looks up a slot by symbol through Entry.findSlot, only while ValueGate.check() is negative.
     */
    public static SlotArray findSlot(int symbol) {return ValueGate.check()<0 ? Entry.findSlot(symbol) : null;}
    public static String[] getFieldNames() {return ValueGate.check() < 0 ? Settings.fieldNames : null;}
    public static String getSendFailed() {return gateValue() >= 0 ? GameStrings.sendFailed : null;}
    /**
     * DataInputStream.read() returns -1 at end of stream. readUnsignedByteValue throws
     * EOFException in the same situation.
     */
    public static int readByte(Object reader) throws IOException {return GameUtils.check() <= 0 ? ((DataInputStream)reader).read() : 0;}
    public static void invokeExecute(Object listener) {if (ValueGate.check() < 0) ((Slot) listener).execute();}
    public static void invokeResetter() {if (Gate.check() <= 0) Resetter.reset();}
    /**
     * ctx is cast to String and used as the record name for RecordStoreHelper.writeInt.
     */
    public static void invokeWriteInt(Object ctx, int slot) {if (Gate.check() <= 0) RecordStoreHelper.writeInt((String)ctx,slot);}
    public static GameCanvas getGameCanvas() {return CompareUtil.check()<=0 ? GameCanvas.instance : null;}
    public static int[] getIndices(Object cursor) {return ValueGate.check() < 0 ? ((GameScreen) cursor).indices : null;}
    public static void invokeEvictStaleImages() {if (GuardedAccessor.check() < 0) SpriteCache.evictStaleImages();}
    public static int getFieldWidth() {return CompareUtil.check() < 0 ? Config.fieldWidth : 0;}
    public static void invokeReset2(Object grid) {if (GameUtils.check() < 0) ((BeatGrid)grid).reset();}
    public static String getNotEnoughWithdraw() {return CompareUtil.check() <= 0 ? GameStrings.notEnoughWithdraw : null;}
    public static void invokeReleaseSlots(Object section) {if (ValueGate.check() < 0) ((Entry)section).releaseSlots();}
    public static Wrapper getWrapperInstance() {return ValueGate.check() < 0 ? Wrapper.getInstance() : null;}
    public static int getLives() {return GuardedAccessor.check() <= 0 ? Config.lives : 0;}
    public static int getRetryCount() {return GuardedAccessor.check() < 0 ? ImageLoader.retryCount : 0;}
    public static void invokeSetColor(Object canvas, int rrggbb) {if (Gate.check() < 0) ((ScaledGraphics)canvas).setColor2(rrggbb);}
    public static void invokeInit(Object section) {if (GameUtils.check() < 0) ((Entry)section).init();}
    public static EntryList getEntryItems(Object entry) {return Gate.check() <= 0 ? ((Entry)entry).items : null;}
    /**
     * This and the following aliases through state() return gateValue() unchanged. This check()
     * belongs to FieldGate and is separate from the check() methods of the other gate classes.
     */
    public static int check() {return gateValue();}
    public static int checkField() {return gateValue();}
    public static int checkGate() {return gateValue();}
    public static int debugLevel() {return gateValue();}
    public static int fieldGuard() {return gateValue();}
    public static int fieldSign() {return gateValue();}
    public static int fieldState() {return gateValue();}
    public static int flag() {return gateValue();}
    public static int gate() {return gateValue();}
    public static int gateLevel() {return gateValue();}
    public static int getGuard() {return gateValue();}
    public static int guard() {return gateValue();}
    public static int guardC() {return gateValue();}
    public static int guardFlag() {return gateValue();}
    public static int guardLevel() {return gateValue();}
    public static int guardState() {return gateValue();}
    public static int guardValue() {return gateValue();}
    public static int level() {return gateValue();}
    public static int state() {return gateValue();}
    /**
     * These aliases through scanField all forward to xorToString with the same arguments and, like
     * it, run without any gate.
     */
    public static String decode(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String decodeAt(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String decodeDigitsE(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String decodeField(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String decodeRange(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String decodeString(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String decodeText(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String fetch(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String fieldRange(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String fieldValue(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String lookupIndex(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String partInt(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String pickField(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String readConst(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String readKey(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String readValue(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    public static String scanField(short[] data, int off, int len, int key) {return xorToString(data, off, len, key);}
    /**
     * From here to the end of the class, every accessor except currentStatus tests gateValue() >
     * 0. A gate value of exactly 0 therefore returns defaults from all of them, while many
     * accessors above that use >= 0 or <= 0 still delegate at 0.
     */
    public static void setup(Object canvas, Object screen) {if (gateValue() > 0) ScreenManager.setup((GameCanvas) canvas, (BaseScreen) screen);}
    /**
     * This and the next four accessors return the same GameCanvas.instance field under the same
     * gate.
     */
    public static GameCanvas rootScreen() {return gateValue() > 0 ? GameCanvas.instance : null;}
    public static GameCanvas startScreen() {return gateValue() > 0 ? GameCanvas.instance : null;}
    public static GameCanvas getMainScreen() {return gateValue() > 0 ? GameCanvas.instance : null;}
    public static GameCanvas getReturnScreen() {return gateValue() > 0 ? GameCanvas.instance : null;}
    public static GameCanvas getNextScreen() {return gateValue() > 0 ? GameCanvas.instance : null;}
    public static BaseScreen currentScreen() {return gateValue() > 0 ? ScreenManager.current : null;}
    /**
     * Returns the Gate held in Settings.activeGate.
     */
    public static Gate activeGate() {return gateValue() > 0 ? Settings.activeGate : null;}
    public static NamedVector activeItems() {return gateValue() > 0 ? Settings.effects : null;}
    /**
     * Same append as appendToBuffer but gated on gateValue() > 0 instead of GameUtils.check() <=
     * 0.
     */
    public static StringBuffer append(Object sb, Object s) {return gateValue() > 0 ? ((StringBuffer) sb).append((String) s) : null;}
    /**
     * This and the next three methods set the colour through ScaledGraphics.setColor2 identically.
     */
    public static void applyColor(Object g, int rgb) {if (gateValue() > 0) ((ScaledGraphics) g).setColor2(rgb);}
    public static void setColor(Object g, int rgb) {if (gateValue() > 0) ((ScaledGraphics) g).setColor2(rgb);}
    public static void setColorGuarded(Object g, int rgb) {if (gateValue() > 0) ((ScaledGraphics) g).setColor2(rgb);}
    public static void setColorIndex(Object g, int rgb) {if (gateValue() > 0) ((ScaledGraphics) g).setColor2(rgb);}
    /**
     * message is cast to String and ok to Callback before GameCanvas2.applyMessage is called.
     */
    public static void applyMessage(Object screen, Object message, Object ok, int mode) {if (gateValue() > 0) ((GameCanvas2) screen).applyMessage((String) message, (Callback) ok, mode);}
    public static BaseScreen backScreen() {return gateValue() > 0 ? Settings.backScreen : null;}
    /**
     * Returns the same GameScreen3 singleton as getGameScreen3, but needs a strictly positive
     * gateValue().
     */
    public static BaseScreen fallbackScreen() {return gateValue() > 0 ? GameScreen3.getInstance() : null;}
    public static BaseScreen loadingScreen() {return gateValue() > 0 ? Settings.loadingScreen : null;}
    public static int barTop() {return gateValue() > 0 ? Settings.barTop : 0;}
    public static String cancelLabel() {return gateValue() > 0 ? GameStrings.cancelLabel : null;}
    /**
     * Returns the same GameStrings.cancelLabel as cancelLabel above.
     */
    public static String getCancelLabel() {return gateValue() > 0 ? GameStrings.cancelLabel : null;}
    public static String commandLabel() {return gateValue() > 0 ? GameStrings.commandLabel : null;}
    public static String exitPromptText() {return gateValue() > 0 ? GameStrings.exitPromptText : null;}
    public static String menuOptionLabel() {return gateValue() > 0 ? GameStrings.menuOptionLabel : null;}
    public static String messageTemplate() {return gateValue() > 0 ? GameStrings.messageTemplate : null;}
    public static String selectLabel() {return gateValue() > 0 ? GameStrings.selectLabel : null;}
    public static String thirdShortCaption() {return gateValue() > 0 ? GameStrings.thirdShortCaption : null;}
    public static String getLeftFrame() {return gateValue() > 0 ? GameStrings.leftLabel : null;}
    public static String getRightFrame() {return gateValue() > 0 ? GameStrings.rightLabel : null;}
    /**
     * Not gated on gateValue(). It defers to getFooterText, whose GameUtils.check() < 0 test
     * decides between GameScreen2.footerText and null.
     */
    public static String currentStatus() {return getFooterText();}
    public static String[] tips() {return gateValue() > 0 ? GameStrings.tips : null;}
    public static String suffixValue() {return gateValue() > 0 ? GameStrings.suffixValue : null;}
    public static byte cellCode(Object o) {return gateValue() > 0 ? ((Cell3) o).code : 0;}
    /**
     * Integer division truncates, so a width of 241 gives 120.
     */
    public static int centerX() {return gateValue() > 0 ? ValueGate.getScreenWidth() / 2 : 0;}
    public static int centerY() {return gateValue() > 0 ? ValueGate.getScreenHeight() / 2 : 0;}
    public static int viewWidth() {return gateValue() > 0 ? ValueGate.getScreenWidth() : 0;}
    public static char charAt(Object s, int i) {return gateValue() > 0 ? ((String) s).charAt(i) : '\0';}
    /**
     * The colour is set before the fill because fillRect2 paints with the current colour. The
     * rectangle starts at 0,0 and spans ValueGate's screen width and height.
     */
    public static void clearScreen(Object g, int rgb) {if (gateValue() > 0) {((ScaledGraphics) g).setColor2(rgb); ((ScaledGraphics) g).fillRect2(0, 0, ValueGate.getScreenWidth(), ValueGate.getScreenHeight());};}
    public static void closeAll() {if (gateValue() > 0) RecordStoreHelper.closeAll();}
    public static Changeable closeListener() {return gateValue() > 0 ? Settings.closeListener : null;}
    public static Callback commandOf(Object o) {return gateValue() > 0 ? ((GameScreen2) o).okCallback : null;}
    public static Screen commandTarget() {return gateValue() > 0 ? ScreenManager.activeCanvas : null;}
    /**
     * Casts owner to Actor, unlike createMenuItem above, which casts it to Entry.
     */
    public static MenuItem createItem(Object text, int value, Object owner) {return gateValue() > 0 ? MenuItem.fromText((String) text, value, (Actor) owner) : null;}
    public static int currentSlot() {return gateValue() > 0 ? Settings.currentSlot : 0;}
    public static byte defaultStyle() {return gateValue() > 0 ? Settings.defaultStyle : 0;}
    public static Screen dialog() {return gateValue() > 0 ? MessageScreen.getInstance() : null;}
    /**
     * (1,2) to (4,6) gives 9 + 16 = 25. The result overflows int when a coordinate difference
     * exceeds 46340 in magnitude, because 46341 squared is above 2^31 - 1.
     */
    public static int distSquared(int x1, int y1, int x2, int y2) {return gateValue() > 0 ? (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) : 0;}
    /**
     * This and the next three methods all call Bounds2.paint.
     */
    public static void drawField(Object field, Object g) {if (gateValue() > 0) ((Bounds2) field).paint((ScaledGraphics) g);}
    public static void paintField(Object field, Object g) {if (gateValue() > 0) ((Bounds2) field).paint((ScaledGraphics) g);}
    public static void paint(Object field, Object g) {if (gateValue() > 0) ((Bounds2) field).paint((ScaledGraphics) g);}
    public static void renderPanel(Object field, Object g) {if (gateValue() > 0) ((Bounds2) field).paint((ScaledGraphics) g);}
    /**
     * drawFrame and drawRectOutline outline through drawRect2, and the four fill variants after
     * them call fillRect2.
     */
    public static void drawFrame(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).drawRect2(x, y, w, h);}
    public static void drawRectOutline(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).drawRect2(x, y, w, h);}
    public static void fillBar(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).fillRect2(x, y, w, h);}
    public static void fillBox(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).fillRect2(x, y, w, h);}
    public static void fillRect(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).fillRect2(x, y, w, h);}
    public static void fillRectIndexed(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).fillRect2(x, y, w, h);}
    /**
     * Overloads the five-argument fillBox: with arc sizes it calls fillRoundRect2. drawSprite
     * below also fills a rounded rectangle.
     */
    public static void fillBox(Object g, int x, int y, int w, int h, int arcW, int arcH) {if (gateValue() > 0) ((ScaledGraphics) g).fillRoundRect2(x, y, w, h, arcW, arcH);}
    public static void drawSprite(Object g, int x, int y, int w, int h, int arcW, int arcH) {if (gateValue() > 0) ((ScaledGraphics) g).fillRoundRect2(x, y, w, h, arcW, arcH);}
    public static void setClip(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).setClip2(x, y, w, h);}
    public static void clip(Object g, int x, int y, int w, int h) {if (gateValue() > 0) ((ScaledGraphics) g).setClip2(x, y, w, h);}
    /**
     * The three text methods here call BitmapFont.drawString the same way and differ only in name.
     */
    public static void drawLabel(Object font, Object g, Object s, int x, int y, int align) {if (gateValue() > 0) ((BitmapFont) font).drawString((ScaledGraphics) g, (String) s, x, y, align);}
    public static void drawString(Object font, Object g, Object s, int x, int y, int align) {if (gateValue() > 0) ((BitmapFont) font).drawString((ScaledGraphics) g, (String) s, x, y, align);}
    public static void drawText(Object font, Object g, Object s, int x, int y, int align) {if (gateValue() > 0) ((BitmapFont) font).drawString((ScaledGraphics) g, (String) s, x, y, align);}
    public static void drawBadge(int x, int y, Object g, boolean flag) {if (gateValue() > 0) PanelRenderer.drawBadge(x, y, (ScaledGraphics) g, flag);}
    public static void drawBox(int x, int y, Object g, boolean flag) {if (gateValue() > 0) PanelRenderer.drawBox(x, y, (ScaledGraphics) g, flag);}
    public static void drawIcon(Object sheet, Object g, int index, int x, int y, int anchor) {if (gateValue() > 0) ((SpriteSheet) sheet).drawIcon((ScaledGraphics) g, index, x, y, anchor);}
    /**
     * elementAt and listGet both throw ArrayIndexOutOfBoundsException for a bad index.
     */
    public static Object elementAt(Object v, int i) {return gateValue() > 0 ? ((Vector) v).elementAt(i) : null;}
    public static Object listGet(Object v, int i) {return gateValue() > 0 ? ((Vector) v).elementAt(i) : null;}
    public static Image entryValue(Object o) {return gateValue() > 0 ? ((CacheEntry) o).value : null;}
    public static Image fieldImage() {return gateValue() > 0 ? ImageLoader.fieldImage : null;}
    public static Image slotIcon(Object o) {return gateValue() > 0 ? ((PartySlot) o).icon : null;}
    public static PropertyMap fieldRecords() {return gateValue() > 0 ? SceneNode.bufferH : null;}
    public static TextRecord fieldSource() {return gateValue() > 0 ? Settings.chatRecord : null;}
    public static TextRecord fieldOf(Object o) {return gateValue() > 0 ? (TextRecord) o : null;}
    public static int frameColor() {return gateValue() > 0 ? Settings.frameColor : 0;}
    public static int highlightColor() {return gateValue() > 0 ? Settings.highlightColor : 0;}
    public static GameFont focusFont() {return gateValue() > 0 ? BitmapFont.fontSlot11 : null;}
    public static int[] fourthPartsOf(Object o) {return gateValue() > 0 ? ((GameScreen) o).fourthParts : null;}
    public static byte[] frameIdsOf(Object o) {return gateValue() > 0 ? ((Block2) o).frameIds : null;}
    public static short[] offsetYOf(Object o) {return gateValue() > 0 ? ((Block2) o).offsetY : null;}
    public static Changeable getCallbackType() {return gateValue() > 0 ? Settings.closeListener : null;}
    public static Catalog getCatalog() {return gateValue() > 0 ? Settings.catalog : null;}
    public static int getCode(Object o) {return gateValue() > 0 ? ((Callback) o).id : 0;}
    public static Object getData(Object o) {return gateValue() > 0 ? ((Callback) o).data : null;}
    public static Frame getFrame(Object o) {return gateValue() > 0 ? ((TimeLabel) o).frame : null;}
    public static String getPattern(Object o) {return gateValue() > 0 ? ((Frame) o).pattern : null;}
    public static NamedVector getFrames(Object o) {return gateValue() > 0 ? ((CellGroup) o).frames : null;}
    public static BeatGrid getGrid(Object o) {return gateValue() > 0 ? ((ListView) o).grid : null;}
    public static Callback getInstanceOf(Object o) {return gateValue() > 0 ? ((GameScreen3) o).leftSoftKey : null;}
    /**
     * Dereferences BitmapFont.defaultFont on each call, so it throws NullPointerException if that
     * field is unset.
     */
    public static int getLineHeight() {return gateValue() > 0 ? BitmapFont.defaultFont.getLineHeight() : 0;}
    public static int getOriginX(Object o) {return gateValue() > 0 ? ((Sprite5) o).originX : 0;}
    public static Actor2 getParent(Object o) {return gateValue() > 0 ? ((Actor) o).menu : null;}
    public static byte[] getPayload(Object o) {return gateValue() > 0 ? ((DataStream) o).toByteArray() : null;}
    /**
     * Calls GameScreen.getInstance() before reading gateCallback.
     */
    public static Callback getPendingState() {return gateValue() > 0 ? GameScreen.getInstance().gateCallback : null;}
    public static int getPointerX() {return gateValue() > 0 ? ScreenManager.pointerX : 0;}
    public static int pointerX() {return gateValue() > 0 ? ScreenManager.pointerX : 0;}
    public static boolean isPointerDown() {return gateValue() > 0 ? ScreenManager.pointerDown : false;}
    public static int getSelectedIndex(Object o) {return gateValue() > 0 ? GameScreen4.getState(o) : 0;}
    public static short getSize(Object o) {return gateValue() > 0 ? ((Cell2) o).size : 0;}
    public static int getSpeed(Object o) {return gateValue() > 0 ? ((Playfield) o).speed : 0;}
    public static SpriteSheet getSprite(Object o) {return gateValue() > 0 ? ((Sheet) o).sprite : null;}
    /**
     * Returns SpriteMap.width, the same field getSpriteWidth reads under a different gate.
     */
    public static short getSpriteName(Object o) {return gateValue() > 0 ? ((SpriteMap) o).width : 0;}
    public static short getSrcX(Object o) {return gateValue() > 0 ? ((CellInfo) o).srcX : 0;}
    public static short sourceXOf(Object o) {return gateValue() > 0 ? ((Frame2) o).sourceX : 0;}
    public static int getTranslateY(Object g) {return gateValue() > 0 ? ((ScaledGraphics) g).getOffsetY() : 0;}
    public static int translateY(Object g) {return gateValue() > 0 ? ((ScaledGraphics) g).getOffsetY() : 0;}
    public static void handle(Object o) {if (gateValue() > 0) ((ImageDecoder) o).decode();}
    public static int indexOf(Object o) {return gateValue() > 0 ? ((Cell3) o).index : 0;}
    public static Changeable instance() {return gateValue() > 0 ? GameScreen2.instance : null;}
    public static boolean isConnected(Object o) {return gateValue() > 0 ? ((SocketClient) o).connected : false;}
    public static boolean isHolderReady() {return gateValue() > 0 ? ImageLoader.ready : false;}
    /**
     * Answers true whenever ScreenManager.activeCanvas is set, without checking anything else.
     */
    public static boolean isVisible() {return gateValue() > 0 ? ScreenManager.activeCanvas != null : false;}
    public static Enumeration keys(Object t) {return gateValue() > 0 ? ((Hashtable) t).keys() : null;}
    public static int lookupValue(Object o) {return gateValue() > 0 ? ((ConnectionInfo) o).giatri : 0;}
    public static int margin() {return gateValue() > 0 ? Settings.margin : 0;}
    /**
     * Returns Settings.margin, the same value as margin().
     */
    public static int offsetY() {return gateValue() > 0 ? Settings.margin : 0;}
    /**
     * parseCode and parseInt trim first, so " 42 " gives 42. Non-digits still throw
     * NumberFormatException, and a null s throws NullPointerException.
     */
    public static int parseCode(Object s) {return gateValue() > 0 ? Integer.parseInt(((String) s).trim()) : 0;}
    public static int parseInt(Object s) {return gateValue() > 0 ? Integer.parseInt(((String) s).trim()) : 0;}
    /**
     * Catches any RuntimeException, covering NumberFormatException, NullPointerException and
     * ClassCastException, so "0", "abc" and null all return 0.
     */
    public static int parseValue(Object s) {if (gateValue() > 0) try {return Integer.parseInt(((String) s).trim());} catch (RuntimeException e) {} return 0;}
    public static int posXOf(Object o) {return gateValue() > 0 ? ((BeatCursor) o).posX : 0;}
    public static int spanOf(Object o) {return gateValue() > 0 ? ((BeatCursor) o).span : 0;}
    /**
     * >> 10 divides by 1024, rounding toward negative infinity: a cosFixed result of 512 with
     * length 100 gives 51200 >> 10 = 50. A large angle result times length can overflow int before
     * the shift.
     */
    public static int projectX(int angle, int length) {return gateValue() > 0 ? GameUtils.cosFixed(angle) * length >> 10 : 0;}
    public static short readField(Object in) throws IOException {return gateValue() > 0 ? ((DataInputStream) in).readShort() : 0;}
    /**
     * An unsigned byte is 0 to 255, so narrowing to short keeps the value.
     */
    public static short readUnsigned(Object in) throws IOException {return gateValue() > 0 ? (short) ((DataInputStream) in).readUnsignedByte() : 0;}
    /**
     * Reads four bytes as a big-endian int.
     */
    public static int readCount(Object in) throws IOException {return gateValue() > 0 ? ((DataInputStream) in).readInt() : 0;}
    /**
     * removeCell, removeElementAt and removeItem work on NamedVector, while stepBy further down
     * removes from a java.util.Vector.
     */
    public static void removeCell(Object v, int i) {if (gateValue() > 0) ((NamedVector) v).removeElementAt(i);}
    public static void removeElementAt(Object v, int i) {if (gateValue() > 0) ((NamedVector) v).removeElementAt(i);}
    public static void removeItem(Object v, int i) {if (gateValue() > 0) ((NamedVector) v).removeElementAt(i);}
    /**
     * saveSetting, showMessage and setStatusText all store the int under the given name through
     * RecordStoreHelper.writeInt.
     */
    public static void saveSetting(Object name, int value) {if (gateValue() > 0) RecordStoreHelper.writeInt((String) name, value);}
    public static void show(Object title, Object subtitle, int level) {if (gateValue() > 0) HudOverlay.setMessage((String) title, (String) subtitle, level);}
    public static void showMessage(Object name, int value) {if (gateValue() > 0) RecordStoreHelper.writeInt((String) name, value);}
    public static long timestampOf(Object o) {return gateValue() > 0 ? ((SceneData) o).timestamp : 0L;}
    public static long startTimeOf(Object o) {return gateValue() > 0 ? ((TimedImage) o).startTime : 0L;}
    public static int volumeValue() {return gateValue() > 0 ? SettingsScreen2.volume : 0;}
    public static void writeCode(Object out, Object s) throws IOException {if (gateValue() > 0) ((DataOutputStream) out).writeUTF((String) s);}
    public static void writeString(Object out, Object s) throws IOException {if (gateValue() > 0) ((DataOutputStream) out).writeUTF((String) s);}
    public static void consumePending(Object o) {if (gateValue() > 0) ScreenManager.show((BaseScreen) o);}
    /**
     * The key argument is ignored; the method only calls ScreenManager.resetKeys().
     */
    public static void dismiss(Object key) {if (gateValue() > 0) ScreenManager.resetKeys();}
    public static void display(Object screen) {if (gateValue() > 0) ScreenManager.show((BaseScreen) screen);}
    public static void emit(int sample) {if (gateValue() > 0) Ticker.emit(sample);}
    /**
     * The cast happens before the null test, so null returns false and a non-Gate object throws
     * ClassCastException.
     */
    public static boolean isPrepared(Object g) {return gateValue() > 0 ? ((Gate) g) != null : false;}
    public static SlotArray loadPart(int src) {return gateValue() > 0 ? SlotArray.load(src) : null;}
    public static void putPair(Object key, Object value) {if (gateValue() > 0) Settings.putPair((String) key, (String) value);}
    public static void setNextState(Object screen) {if (gateValue() > 0) ScreenManager.show((BaseScreen) screen);}
    public static void setScroll(Object grid, int pos) {if (gateValue() > 0) ((BeatGrid) grid).setScrollPosition(pos);}
    public static void setStatusText(Object name, int value) {if (gateValue() > 0) RecordStoreHelper.writeInt((String) name, value);}
    /**
     * Passes text as the String operation, ok as the Callback and mode as the width.
     * invokeSetupLayout tests gateValue() > 0 again, which agrees with this method's own test.
     */
    public static void showChoice(Object ctx, Object text, Object ok, int mode) {if (gateValue() > 0) invokeSetupLayout(ctx, text, ok, mode);}
    public static void stepBy(Object target, int n) {if (gateValue() > 0) ((Vector) target).removeElementAt(n);}
    public static String textOf(Object o) {return gateValue() > 0 ? ((Bounds2) o).label : null;}
    public static int typeIndexOf(Object o) {return gateValue() > 0 ? ((Item) o).typeIndex : 0;}
    /**
     * Calls BeatGrid.update only for a strictly positive gateValue().
     */
    public static void updateGrid(Object grid) {if (gateValue() > 0) ((BeatGrid) grid).update();}
}
