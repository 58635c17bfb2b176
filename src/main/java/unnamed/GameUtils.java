/*
 * Gives the rest of the game static helpers that read a field, call a method or fetch a shared
 * string on another game type, mostly taking the target as Object and casting it inside. Most
 * helpers first compare a gate value with zero and only then do the access; otherwise they return
 * 0, 0L, false or null, or do nothing. The gate comes from guardKey() here or from the state
 * methods of GuardedAccessor, FieldGate, GuardedAccessors, Gate, CompareUtil and ValueGate. The
 * test varies per helper (< 0, <= 0, > 0, >= 0), so a gate value of zero opens some helpers and
 * closes others. decodeShorts and restoreText hold real logic; the rest forward to state kept in
 * the static fields of the classes they touch, and defaultSize is this class's only field.
 */
package unnamed;

import app.store.Actor;
import app.store.Attachment;
import app.store.BaseScreen;
import app.store.BaseTask;
import app.store.BeatCursor;
import app.store.BeatGrid;
import app.store.BeatNote;
import app.store.Binding;
import app.store.BitmapFont;
import app.store.Block;
import app.store.Bounds;
import app.store.Bounds2;
import app.store.Bundle;
import app.store.Callback;
import app.store.ListScreen;
import app.store.Catalog;
import app.store.Cell;
import app.store.Cell3;
import app.store.Codec;
import app.store.Codes;
import app.store.Config;
import app.store.ConstantTables;
import app.store.Counter;
import app.store.Cursor;
import app.store.DataStream;
import app.store.Effects;
import app.store.Entry;
import app.store.Factory;
import app.store.FlagHolder;
import app.store.Flags;
import app.store.Frame;
import app.store.Frame2;
import app.store.GameCanvas;
import app.store.GameScreen;
import app.store.GameStrings;
import app.store.Gem;
import app.store.GemKind;
import app.store.HudOverlay;
import app.store.ImageCache;
import app.store.ImageHolder;
import app.store.ImageLoader;
import app.store.Item;
import app.store.ItemLookup;
import app.store.ItemSlot;
import app.store.ItemSlot2;
import app.store.LabelView;
import app.store.LockHelper;
import app.store.Marker;
import app.store.MathUtil;
import app.store.Named;
import app.store.NamedVector;
import app.store.Note;
import app.store.ObjectLayer;
import app.store.PanelRenderer;
import app.store.Playfield;
import app.store.Point3D;
import app.store.PropertyMap;
import app.store.RecordStoreHelper;
import app.store.Registry;
import app.store.ResourceDescriptor;
import app.store.ScaledGraphics;
import app.store.SceneBlock;
import app.store.SceneData;
import app.store.Segment;
import app.store.Settings;
import app.store.SettingsScreen2;
import app.store.Sheet;
import app.store.SlotArray;
import app.store.SocketClient;
import app.store.Sprite3;
import app.store.Sprite5;
import app.store.SpriteCache;
import app.store.SpriteMap;
import app.store.SpriteSheet;
import app.store.StringCodec;
import app.store.Target;
import app.store.TextLabel;
import app.store.TextRecord;
import app.store.ThrottledTask;
import app.store.Tile;
import app.store.Token;
import app.store.Track;
import app.store.Wrapper;
import app.store.nso_GameMidlet;
import valvonix.MessageScreen;
import app.store.Slot;
import app.store.Session;
import app.store.ScreenManager;
import app.store.Screen;
import app.store.PartySlot;
import app.store.MessageQueue;
import valvonix.TimedImage;
import app.store.CellInfo;
import app.store.Changeable;
import app.store.Block2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

/**
 * All members are static. A closed gate never throws, but its fallback can't be told apart from a
 * real 0, false or null result, so callers that need to know must check the gate themselves.
 */
public class GameUtils {
	/**
	 * Public and not final, so any class can change it at run time; it starts at 16 and nothing in
	 * this class reads it.
	 */
	public static int defaultSize = 16;

	/**
	 * The cast to Codec happens only when the gate is open, so a wrong argument type throws
	 * ClassCastException only then; with a closed gate the argument is never inspected, not even
	 * for null.
	 */
	public static void startCodec(Object o) {
		if (GuardedAccessor.guardState() < 0)
			((Codec) o).start();
	}

	/**
	 * Builds a string of len characters by XORing each short from arr[off] onward with key. For
	 * example, element 100 with key 7 gives 100 ^ 7 = 99. len 0 returns an empty string, a
	 * negative len throws NegativeArraySizeException, and off + len past the array end throws
	 * ArrayIndexOutOfBoundsException. This method has no gate; the alias methods further down
	 * forward to it unchanged.
	 */
	public static String decodeShorts(short[] arr, int off, int len, int key) {
		char[] chars = new char[len];
		for (int i = 0; i < len; i++) {
			// The short is widened to int before the XOR, and the char cast keeps only the low 16
			// bits. So a negative element such as -1 with key 0 becomes char 0xFFFF, not a
			// negative value.
			chars[i] = (char) (arr[off + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Uses > 0, so a gate value of exactly zero closes this reader and the caller sees 0, the same
	 * as a sheet whose code really is 0.
	 */
	public static byte getSheetCode(Object o) {
		if (FieldGate.fieldState() > 0)
			return ((Sheet) o).code;
		return 0;
	}

	public static int getBitWidth() {
		if (FieldGate.fieldState() > 0)
			return ConstantTables.bitWidth;
		return 0;
	}

	/**
	 * GuardedAccessor (singular) and GuardedAccessors (plural) are separate classes with their own
	 * state methods, so helpers that look alike can open under different conditions.
	 */
	public static int getLoaderOffset() {
		if (GuardedAccessor.guardState() < 0)
			return ImageLoader.offset;
		return 0;
	}

	/**
	 * Gated on GuardedAccessors.accessorState(), unlike startCodec and writeCodecValue, which use
	 * GuardedAccessor.guardState(); one of these codec calls can run while the others are skipped.
	 */
	public static void commitCodec(Object o) {
		if (GuardedAccessors.accessorState() < 0)
			((Codec) o).commitChanges();
	}

	public static void writeCodecValue(Object o, int v) {
		if (GuardedAccessor.guardState() < 0)
			((Codec) o).writeValue(v);
	}

	public static long getActorTime(Object o) {
		if (GuardedAccessor.guardState() < 0)
			return ((Actor) o).timeStamp;
		return 0L;
	}

	/**
	 * Uses >= 0, so zero opens it. It returns the Registry.items array itself, not a copy, so
	 * writing into the result changes what every other reader of Registry.items sees.
	 */
	public static NamedVector[] getRegistryItems() {
		if (FieldGate.fieldState() >= 0)
			return Registry.items;
		return null;
	}

	public static int getCounterValue() {
		if (FieldGate.fieldState() >= 0)
			return Counter.value;
		return 0;
	}

	public static boolean isLoaderReady() {
		if (Gate.gateState() <= 0)
			return ImageLoader.ready;
		return false;
	}

	public static BitmapFont getFont2() {
		if (CompareUtil.compareState() <= 0)
			return BitmapFont.fontSlot2;
		return null;
	}

	/**
	 * guardKey() is computed afresh on each call from GuardedAccessor.lookupKey, so the answer can
	 * change between calls if that lookup changes.
	 */
	public static byte getActorKind(Object o) {
		if (guardKey() < 0)
			return ((Actor) o).kind;
		return 0;
	}

	/**
	 * All three arguments are cast to String before StringCodec.replaceAll is called; a non-String
	 * in any position throws ClassCastException, and nulls are passed through as they are.
	 */
	public static String replaceAllText(Object s, Object pattern, Object replacement) {
		if (CompareUtil.compareState() <= 0)
			return StringCodec.replaceAll((String) s, (String) pattern, (String) replacement);
		return null;
	}

	public static boolean isBounds2Flag() {
		if (guardKey() <= 0)
			return Bounds2.flagged;
		return false;
	}

	public static short getTrackIndex(Object o) {
		if (ValueGate.valueState() < 0)
			return ((Track) o).index;
		return 0;
	}

	/**
	 * String.toString() returns the same string object, so this is a checked cast plus a gate. A
	 * null argument throws NullPointerException when the gate is open.
	 */
	public static String stringOf(Object o) {
		if (GuardedAccessor.guardState() < 0)
			return ((String) o).toString();
		return null;
	}

	public static String getStoreToInventory() {
		if (GuardedAccessor.guardState() <= 0)
			return GameStrings.storeToInventory;
		return null;
	}

	/**
	 * Calendar.getInstance() builds a new calendar set to the current time on each call, so two
	 * calls give separate objects.
	 */
	public static Calendar getCalendar() {
		if (GuardedAccessor.guardState() < 0)
			return Calendar.getInstance();
		return null;
	}

	public static int getLineWidth(Object o) {
		if (GuardedAccessors.accessorState() < 0)
			return ((TextLabel) o).lineWidth;
		return 0;
	}

	/**
	 * Arrays.toString formats the array in brackets with comma and space separators: for example
	 * {1, 2, 3} becomes "[1, 2, 3]". A null array gives the text "null", and an argument that is
	 * not an int[] throws ClassCastException.
	 */
	public static String arrayToString(Object o) {
		if (CompareUtil.compareState() <= 0) {
			String s = Arrays.toString((int[]) o);
			return s;
		}
		return null;
	}

	public static boolean isFrameOpen(Object o) {
		if (guardKey() < 0)
			return ((Frame)o).isOpen();
		return false;
	}

	public static void sendCodecInt(Object o, int val) {
		if (GuardedAccessors.accessorState() < 0)
			((Codec) o).sendInt2(val);
	}

	public static int getCursorTotal(Object o) {
		if (guardKey() < 0)
			return ((BeatCursor) o).total;
		return 0;
	}

	public static String[] getMonsterTypes() {
		if (ValueGate.valueState() < 0)
			return GameStrings.monsterTypes;
		return null;
	}

	public static int getAckCount() {
		if (CompareUtil.compareState() < 0)
			return Actor.ackCount;
		return 0;
	}

	public static int getCallbackId(Object o) {
		if (CompareUtil.compareState() < 0)
			return ((Callback) o).id;
		return 0;
	}

	public static short getBoundsLeft(Object o) {
		if (guardKey() < 0)
			return ((Bounds) o).left;
		return 0;
	}

	public static BitmapFont getFont15() {
		if (GuardedAccessor.guardState() <= 0)
			return BitmapFont.fontSlot15;
		return null;
	}

	public static String getItemsEquipGems() {
		if (GuardedAccessor.guardState() <= 0)
			return GameStrings.itemsEquipGems;
		return null;
	}

	/**
	 * a and b go to BaseTask.accepts unchanged; when the gate is closed the answer is false, which
	 * reads the same as a refusal.
	 */
	public static boolean isTaskAccepting(Object o, int a, int b) {
		if (GuardedAccessor.guardState() < 0)
			return ((BaseTask)o).accepts(a, b);
		return false;
	}

	public static int getCallbackCode(Object o) {
		if (CompareUtil.compareState() < 0)
			return ((Callback) o).code;
		return 0;
	}

	public static NamedVector getSettingsAdditions() {
		if (ValueGate.valueState() < 0)
			return Settings.additions;
		return null;
	}

	/**
	 * Runs LockHelper.guardSectionX only when FieldGate's state is strictly positive; with zero or
	 * below, the section is skipped silently.
	 */
	public static void runSectionX() {
		if (FieldGate.fieldState() > 0) {
			LockHelper.guardSectionX();
		}
	}

	public static void tickTask(Object o) {
		if (FieldGate.fieldState() >= 0)
			((BaseTask) o).tick();
	}

	public static GemKind getGemKind(Object o) {
		if (ValueGate.valueState() < 0)
			return ((Gem) o).kind;
		return null;
	}

	public static void openCodecChannel(Object o) {
		if (FieldGate.fieldState() >= 0)
			((Codec) o).openChannel();
	}

	public static int getItemAmount(Object o) {
		if (GuardedAccessor.guardState() < 0)
			return ((Item) o).amount;
		return 0;
	}

	public static void storeSpriteImage(short key, Object data) {
		// The data must be a byte[]. The key is passed on to SpriteCache.storeImage unchanged.
		if (GuardedAccessors.accessorState() < 0)
			SpriteCache.storeImage(key, (byte[]) data);
	}

	public static boolean registryContains(Object o) {
		if (FieldGate.fieldState() > 0)
			return Registry.contains((String) o);
		return false;
	}

	public static void clearLoader(Object o) {
		if (ValueGate.valueState() < 0)
			((ImageLoader) o).clear();
	}

	public static String getCatchBeast() {
		if (ValueGate.valueState() < 0)
			return GameStrings.catchBeast;
		return null;
	}

	/**
	 * Factory.create is reached only when the gate is at or below zero; otherwise null comes back,
	 * so callers must handle null even when Factory itself would always build a frame.
	 */
	public static Frame createFrame(short code) {
		if (GuardedAccessor.guardState() <= 0)
			return Factory.create(code);
		return null;
	}

	public static void applyEffects() {
		if (FieldGate.fieldState() > 0) {
			Effects.apply();
		}
	}

	public static String getImperialSide() {
		if (GuardedAccessors.accessorState() < 0)
			return GameStrings.imperialSide;
		return null;
	}

	public static void advanceSprite(Object o) {
		if (ValueGate.valueState() <= 0)
			((Sprite3) o).advance();
	}

	public static String getSortByName() {
		if (ValueGate.valueState() <= 0)
			return GameStrings.sortByName;
		return null;
	}

	/**
	 * ByteArrayOutputStream.write(int) keeps only the low 8 bits, so 0x1FF is stored as 0xFF.
	 * restoreText writes its decoded bytes through this helper, so a closed FieldGate also drops
	 * those bytes.
	 */
	public static void writeByte(Object o, int b) {
		if (FieldGate.fieldState() >= 0)
			((ByteArrayOutputStream) o).write(b);
	}

	public static Frame2[] getSheetLayers(Object o) {
		if (Gate.gateState() < 0)
			return ((SpriteSheet) o).layers;
		return null;
	}

	public static int getBlockSize(Object o) {
		if (FieldGate.fieldState() > 0)
			return ((Block) o).size;
		return 0;
	}

	/**
	 * Settings.setValue receives key and val as given; nothing here checks ranges.
	 */
	public static void setSetting(int key, int val) {
		if (Gate.gateState() <= 0)
			Settings.setValue(key, val);
	}

	public static int getActorSortKey(Object o) {
		if (CompareUtil.compareState() <= 0)
			return ((Actor) o).sortKey;
		return 0;
	}

	public static boolean isLoaderBusy() {
		if (guardKey() <= 0)
			return ImageLoader.busy;
		return false;
	}

	/**
	 * Unboxing a null throws NullPointerException, and an argument that is not a Byte, such as an
	 * Integer, throws ClassCastException.
	 */
	public static byte unboxByte(Object o) {
		if (ValueGate.valueState() <= 0)
			return (Byte) o;
		return (byte) 0;
	}

	public static NamedVector getRegistryPending() {
		if (ValueGate.valueState() < 0)
			return Registry.pending;
		return null;
	}

	public static void runCodecIndexed(Object o, int i) {
		if (GuardedAccessor.guardState() < 0)
			((Codec) o).runIndexed(i);
	}

	public static void resetCell(Object o) {
		if (GuardedAccessors.accessorState() < 0)
			((Cell3) o).reset();
	}

	public static String getEnterPoints() {
		if (GuardedAccessors.accessorState() <= 0)
			return GameStrings.enterPoints;
		return null;
	}

	/**
	 * StringBuilder.append(Object) appends String.valueOf(s), so a null s adds the four characters
	 * "null". The same builder is returned, which lets calls chain.
	 */
	public static StringBuilder appendToBuilder(Object o, Object s) {
		if (CompareUtil.compareState() < 0) {
			return ((StringBuilder) o).append(s);
		}
		return null;
	}

	public static String getPwAbbrev() {
		if (GuardedAccessors.accessorState() < 0)
			return GameStrings.pwAbbrev;
		return null;
	}

	public static String getCharacterName() {
		if (GuardedAccessor.guardState() < 0)
			return GameStrings.characterName;
		return null;
	}

	public static String[] getRingRanks() {
		if (CompareUtil.compareState() < 0)
			return GameStrings.ringRanks;
		return null;
	}

	/**
	 * Despite the parameter names, the second and third arguments must be Callback instances,
	 * because they are cast to Callback before ImageLoader.load runs.
	 */
	public static void loadImage(Object key, Object w, Object h) {
		if (Gate.gateState() <= 0)
			ImageLoader.load((String) key, (Callback) w, (Callback) h);
	}

	public static boolean isPlayfieldFinished(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((Playfield) o).finished;
		return false;
	}

	/**
	 * Returns a fixed literal rather than a GameStrings field, so changes to GameStrings don't
	 * affect this text.
	 */
	public static String getKhuPrefix() {
		if (GuardedAccessor.guardState() < 0)
			return "Khu: ";
		return null;
	}

	public static String getHour() {
		if (GuardedAccessor.guardState() < 0)
			return GameStrings.hour;
		return null;
	}

	/**
	 * With a closed gate the reader stays open and no IOException can come from this call.
	 */
	public static void closeReader(Object o) throws IOException {
		if (guardKey() <= 0)
			((BufferedReader) o).close();
	}

	public static int getStartState() {
		if (GuardedAccessors.accessorState() < 0)
			return ConstantTables.startState;
		return 0;
	}

	public static void handleScreenKey(Object o, int key) {
		if (Gate.gateState() < 0)
			((BaseScreen) o).handleKey(key);
	}

	public static int getScale() {
		if (guardKey() < 0)
			return ScaledGraphics.scale;
		return 0;
	}

	/**
	 * MathUtil.compute gets a and b in that order; the closed-gate result 0 may also be a real
	 * result.
	 */
	public static int computePair(int a, int b) {
		if (guardKey() < 0)
			return MathUtil.compute(a, b);
		return 0;
	}

	public static String getDropItemQ() {
		if (FieldGate.fieldState() >= 0)
			return GameStrings.dropItemQ;
		return null;
	}

	/**
	 * The cast is to Exception, so an Error or other non-Exception Throwable throws
	 * ClassCastException here instead of returning its trace.
	 */
	public static StackTraceElement[] getStackTraceOf(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Exception) o).getStackTrace();
		return null;
	}

	public static SceneBlock[] getSceneBlocks(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((SceneData) o).blocks;
		return null;
	}

	public static String getActivate() {
		if (FieldGate.fieldState() >= 0)
			return GameStrings.activate;
		return null;
	}

	/**
	 * Every argument is cast before sendSeven runs, so one wrong type throws ClassCastException
	 * before anything reaches the codec, and a partial send can't happen from a bad cast.
	 */
	public static void sendSevenStrings(Object o, Object s1, Object s2,
			Object s3, Object s4, Object s5, Object s6, Object s7) {
		if (GuardedAccessor.guardState() <= 0) {
			Codec c = (Codec) o;
			String a = (String) s1, b = (String) s2, c1 = (String) s3,
					d = (String) s4, e = (String) s5, f = (String) s6,
					g = (String) s7;
			c.sendSeven(a, b, c1, d, e, f, g);
		}
	}

	public static String getNextLevelText() {
		if (Gate.gateState() <= 0)
			return GameStrings.nextLevelText;
		return null;
	}

	public static int getTaskPriority(Object o) {
		if (guardKey() < 0)
			return ((BaseTask) o).priority;
		return 0;
	}

	public static boolean taskAcceptsActor(Object o) {
		if (guardKey() < 0)
			return BaseTask.acceptsActor((Actor) o);
		return false;
	}

	public static Block getTileBlock(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Tile) o).block;
		return null;
	}

	public static int getCell3Index(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((Cell3) o).index;
		return 0;
	}

	public static int[] getSettingsValueTable() {
		if (GuardedAccessors.accessorState() < 0)
			return Settings.valueTable;
		return null;
	}

	public static int computeSingle(int a) {
		if (GuardedAccessor.guardState() < 0)
			return MathUtil.single(a);
		return 0;
	}

	public static int getCursorPosY(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((BeatCursor) o).posY;
		return 0;
	}

	/**
	 * Forwards to MathUtil.combine; this gate uses <= 0 while computePair uses guardKey() < 0, so
	 * the two math helpers can disagree about being open.
	 */
	public static int combineInts(int a, int b) {
		if (ValueGate.valueState() <= 0)
			return MathUtil.combine(a, b);
		return 0;
	}

	public static Target getItemSlotTarget(Object o) {
		if (GuardedAccessor.guardState() < 0)
			return ((ItemSlot) o).target;
		return null;
	}

	public static int getSettingsValue() {
		if (guardKey() < 0)
			return Settings.value;
		return 0;
	}

	public static void clearCell(Object o) {
		if (guardKey() < 0)
			((Cell3) o).clear();
	}

	/**
	 * testFlag, isFlagSet and checkFlag(int) call three different Flags methods (test, isSet,
	 * check) under different gates; they are not interchangeable.
	 */
	public static boolean testFlag(int f) {
		if (FieldGate.fieldState() >= 0)
			return Flags.test(f);
		return false;
	}

	public static boolean getRegistryFlag() {
		if (CompareUtil.compareState() <= 0)
			return Registry.flag;
		return false;
	}

	public static String getDangtim() {
		if (FieldGate.fieldState() >= 0)
			return GameStrings.dangtim;
		return null;
	}

	public static String getSelectTwoGems() {
		if (FieldGate.fieldState() > 0)
			return GameStrings.selectTwoGems;
		return null;
	}

	public static Bounds2 getBindingBounds(Object o) {
		if (GuardedAccessors.accessorState() <= 0)
			return ((Binding) o).bounds;
		return null;
	}

	public static int getSettingsCapacity(Object o) {
		if (CompareUtil.compareState() <= 0)
			return ((Settings) o).capacity;
		return 0;
	}

	public static String getPrivateMessage() {
		if (guardKey() < 0)
			return GameStrings.privateMessage;
		return null;
	}

	public static boolean isActorEnabled() {
		if (ValueGate.valueState() <= 0)
			return Actor.enabled;
		return false;
	}

	public static String getServerLabel() {
		if (GuardedAccessors.accessorState() <= 0)
			return GameStrings.serverLabel;
		return null;
	}

	public static Attachment[] getSettingsAttachments() {
		if (Gate.gateState() <= 0)
			return Settings.attachments;
		return null;
	}

	/**
	 * With a closed gate the result is 0L, which a caller measuring elapsed time would read as a
	 * very large gap from the current time.
	 */
	public static long getCurrentTime() {
		if (FieldGate.fieldState() >= 0)
			return MathUtil.now();
		return 0L;
	}

	public static boolean isAttachmentValid(Object o) {
		if (Gate.gateState() < 0)
			return ((Attachment) o).isValid();
		return false;
	}

	public static int getCellHeight(Object o) {
		if (ValueGate.valueState() < 0)
			return ((Cell) o).height;
		return 0;
	}

	public static String getActLabel() {
		if (Gate.gateState() <= 0)
			return GameStrings.actLabel;
		return null;
	}

	/**
	 * A fixed literal rather than a GameStrings field, like getKhuPrefix and getAutoCommandHint.
	 */
	public static String getCannotChangeMap() {
		if (GuardedAccessors.accessorState() <= 0)
			return "Không thể chuyển map!";
		return null;
	}

	public static boolean isLoaderIdle() {
		if (GuardedAccessor.guardState() < 0)
			return ImageLoader.idle;
		return false;
	}

	public static boolean isFlagHolderEnabled(Object o) {
		if (ValueGate.valueState() < 0)
			return ((FlagHolder) o).enabled;
		return false;
	}

	/**
	 * Hashtable.remove returns the removed value, or null when the key is absent. A null key
	 * throws NullPointerException, and null is also the closed-gate result.
	 */
	public static Object removeFromTable(Object tableObj, Object keyObj) {
		if (FieldGate.fieldState() >= 0)
			return ((Hashtable) tableObj).remove(keyObj);
		return null;
	}

	public static String[] getSkillKeys() {
		if (FieldGate.fieldState() >= 0)
			return GameStrings.skillKeys;
		return null;
	}

	public static Callback getBounds2Callback(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((Bounds2) o).callback;
		return null;
	}

	/**
	 * canvasObj must be a ScaledGraphics and labelObj a String; the other values go to
	 * PanelRenderer.drawButton in the same order.
	 */
	public static void drawButtonIfReady(Object canvasObj, boolean flag, int x,
			int y, int w, int h, int idx, int color, Object labelObj) {
		if (guardKey() <= 0)
			PanelRenderer.drawButton((ScaledGraphics) canvasObj, flag, x, y, w, h, idx, color, (String) labelObj);
	}

	public static int getAccumulate() {
		if (GuardedAccessor.guardState() <= 0)
			return Settings.accumulate;
		return 0;
	}

	public static String getExperience() {
		if (guardKey() < 0)
			return GameStrings.experience;
		return null;
	}

	public static byte getSpriteMapCount(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((SpriteMap) o).count;
		return 0;
	}

	public static Image getSettingsIcon() {
		if (guardKey() <= 0)
			return Settings.icon;
		return null;
	}

	public static String getKillLeader() {
		if (ValueGate.valueState() < 0)
			return GameStrings.killLeader;
		return null;
	}

	public static void drawPanelIfReady(int a, int b, int c, int d, Object o) {
		if (GuardedAccessor.guardState() <= 0)
			PanelRenderer.drawPanel(a, b, c, d, (ScaledGraphics) o);
	}

	/**
	 * The key is cast to String and looked up with Catalog.find; a missing record and a closed
	 * gate can both come back as null.
	 */
	public static TextRecord findRecord(Object catObj, Object keyObj) {
		if (ValueGate.valueState() <= 0)
			return ((Catalog) catObj).find((String) keyObj);
		return null;
	}

	public static String getUse() {
		if (FieldGate.fieldState() >= 0)
			return GameStrings.use;
		return null;
	}

	public static byte getFrameCode(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Frame) o).code;
		return 0;
	}

	public static byte[][] getSheetFrameData(Object o) {
		if (CompareUtil.compareState() <= 0)
			return ((SpriteSheet) o).frameData;
		return null;
	}

	public static void saveCodecIndex(Object o, int i) {
		if (ValueGate.valueState() <= 0)
			((Codec) o).saveIndex(i);
	}

	public static Attachment getSettingsAdjust() {
		if (GuardedAccessors.accessorState() <= 0)
			return Settings.adjust;
		return null;
	}

	public static int getBonusCount() {
		if (GuardedAccessor.guardState() < 0)
			return Settings.bonus;
		return 0;
	}

	public static void flushSettings() {
		if (FieldGate.fieldState() > 0)
			Settings.flush();
	}

	/**
	 * Asks the actor for the note matching the given sheet. Both arguments are cast first, so a
	 * wrong type fails before find runs.
	 */
	public static Note getNoteFor(Object actorObj, Object sheetObj) {
		if (guardKey() < 0)
			return ((Actor) actorObj).find((Sheet) sheetObj);
		return null;
	}

	public static int getBeatNoteLane(Object o) {
		if (Gate.gateState() <= 0)
			return ((BeatNote) o).lane;
		return 0;
	}

	public static void saveSettings(Object o) {
		if (guardKey() <= 0)
			((Settings) o).save();
	}

	public static int[] getFinalStates() {
		if (GuardedAccessor.guardState() <= 0)
			return ConstantTables.finalStates;
		return null;
	}

	public static byte getConfigMode() {
		if (FieldGate.fieldState() > 0)
			return Config.mode;
		return 0;
	}

	/**
	 * Math.sqrt returns NaN for negative input. The closed-gate value 0.0 equals the real square
	 * root of 0.
	 */
	public static double squareRoot(double v) {
		if (GuardedAccessors.accessorState() <= 0)
			return Math.sqrt(v);
		return 0.0d;
	}

	public static int getGemIndex(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((Gem) o).index;
		return 0;
	}

	public static short getCodeShort(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((Codes) o).code;
		return 0;
	}

	public static boolean isConfigSet(int f) {
		if (CompareUtil.compareState() <= 0)
			return Config.isSet(f);
		return false;
	}

	/**
	 * Returns the same GameStrings.askNetwork value as questionText, but under ValueGate instead
	 * of guardKey().
	 */
	public static String getNetworkQuestion() {
		if (ValueGate.valueState() <= 0)
			return GameStrings.askNetwork;
		return null;
	}

	public static boolean isLoaderLoaded() {
		if (CompareUtil.compareState() < 0)
			return ImageLoader.loaded;
		return false;
	}

	public static int findItemIndex(int i) {
		if (Gate.gateState() <= 0)
			return ItemLookup.findIndex(i);
		return 0;
	}

	public static void closeCodec(Object o) {
		if (Gate.gateState() < 0)
			((Codec) o).close();
	}

	public static int getSettingsLives() {
		if (ValueGate.valueState() < 0)
			return SettingsScreen2.lives;
		return 0;
	}

	/**
	 * Calls resumeGame on the midlet only when Gate's state is strictly negative.
	 */
	public static void resumeMidlet(Object o) {
		if (Gate.gateState() < 0)
			((nso_GameMidlet) o).resumeGame();
	}

	public static byte getPointState(Object o) {
		if (GuardedAccessors.accessorState() <= 0)
			return ((Point3D) o).state;
		return 0;
	}

	// Derives two keys, decodes the hex pairs of the input and XORs the bytes with the second key.
	public static String restoreText(String hexStr) {
		// Both keys start from Lookup.emptyKey(). Each of the 15 rounds below replaces them with
		// the output of Lookup.transform, so their final content is set by that method and the
		// round inputs, not by the start value.
		String sA = Lookup.emptyKey();
		String sB = Lookup.emptyKey();

		for (int i = 0; i < 15; i++) {
			// Round i appends toHex(i) to sA; for example, round 10 appends "a" and round 14
			// appends "e". toHex is itself gated and returns null when ValueGate's state is not
			// negative.
			sA = Lookup.transform(FieldGate.append(FieldGate.append(new StringBuffer(), sA), GameUtils.toHex(i)));
			// The value mixed into sB is the truncated product of 10 and
			// GuardedAccessors.nextRandom(), XORed with the round number. For example, a product
			// of 7.4 truncates to 7, and in round 3 this becomes 7 ^ 3 = 4. So sB depends on what
			// nextRandom yields in each round.
			sB = Lookup.transform(GuardedAccessor.mixAndConvert(FieldGate.append(new StringBuffer(), sB),
					(int) (10 * GuardedAccessors.nextRandom()) ^ i));
		}

		// The capacity is half the input length, one byte per hex pair; for example, 40 characters
		// reserve 20 bytes. It is only an initial size, and the stream grows if more is written.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(ValueGate.lengthOf(hexStr) / 2);

		while (ValueGate.lengthOf(hexStr) > 0) {
			// Both characters of a pair are fetched with FieldGate.charAt at offsets -2 and -1 and
			// mapped to a value through ValueGate.hexValue against sA.
			int high = ValueGate.hexValue(sA, FieldGate.charAt(hexStr, -2));
			int low = ValueGate.hexValue(sA, FieldGate.charAt(hexStr, -1));
			// The first value fills the high nibble and the second the low one: values 4 and 1
			// give (4 << 4) | 1 = 65.
			int combined = (high << 4) | low;
			// Goes through the gated writeByte, so when FieldGate's state is negative the byte is
			// dropped and the output comes out shorter than the input pairs.
			GameUtils.writeByte(baos, combined);
		}

		byte[] data = ValueGate.toBytes(baos);
		int keyLen = ValueGate.lengthOf(sB);

		// Each byte is XORed with a character of sB, cycling through the key. If sB is empty while
		// data is not, i % keyLen throws ArithmeticException.
		for (int i = 0; i < data.length; i++) {
			// With keyLen 3, byte 4 uses key character 4 % 3 = 1, and byte 5 uses character 2. The
			// char value is XORed in full, but the byte cast keeps only its low 8 bits.
			int keyVal = FieldGate.charAt(sB, i % keyLen);
			data[i] = (byte) (data[i] ^ keyVal);
		}

		// new String(byte[]) decodes with the platform's default charset, so text outside ASCII
		// can read differently on devices with different defaults.
		return new String(data);
	}

	public static BitmapFont getFont3() {
		if (ValueGate.valueState() < 0)
			return BitmapFont.fontSlot3;
		return null;
	}

	public static String getCloseDialog() {
		if (guardKey() < 0)
			return GameStrings.closeDialog;
		return null;
	}

	public static Attachment[] getSettingsItems() {
		if (GuardedAccessors.accessorState() < 0)
			return Settings.items;
		return null;
	}

	public static void setConfig(int v) {
		if (GuardedAccessors.accessorState() < 0)
			Config.set(v);
	}

	public static long getSpriteTimestamp(Object o) {
		if (ValueGate.valueState() < 0)
			return ((Sprite5) o).timestamp;
		return 0L;
	}

	public static String getLoaderBase() {
		if (GuardedAccessors.accessorState() <= 0)
			return ImageLoader.baseName;
		return null;
	}

	public static String getNoRevengeTarget() {
		if (ValueGate.valueState() < 0)
			return GameStrings.noRevengeTarget;
		return null;
	}

	public static int getSettingsMax() {
		if (FieldGate.fieldState() >= 0)
			return Settings.maxCount;
		return 0;
	}

	public static String getQuestTrial() {
		if (GuardedAccessors.accessorState() < 0)
			return GameStrings.questTrial;
		return null;
	}

	/**
	 * Enumeration.nextElement throws NoSuchElementException once the enumeration is used up, so
	 * callers must check hasMoreElements first.
	 */
	public static Object nextElement(Object enumObj) {
		if (GuardedAccessors.accessorState() <= 0)
			return ((Enumeration) enumObj).nextElement();
		return null;
	}

	public static NamedVector getSettingsEntries() {
		if (Gate.gateState() < 0)
			return Settings.entries;
		return null;
	}

	public static BitmapFont getFont16() {
		if (Gate.gateState() < 0)
			return BitmapFont.fontSlot16;
		return null;
	}

	public static Thread getWorker(Object o) {
		if (guardKey() < 0)
			return ((SocketClient) o).worker;
		return null;
	}

	public static int getCycleLength() {
		if (GuardedAccessor.guardState() <= 0)
			return ConstantTables.cycleLength;
		return 0;
	}

	public static int getConfigRetries() {
		if (Gate.gateState() < 0)
			return Config.retries;
		return 0;
	}

	public static int getSettingsRate() {
		if (ValueGate.valueState() < 0)
			return Settings.rate;
		return 0;
	}

	public static short[] getActorBits(Object o) {
		if (GuardedAccessors.accessorState() < 0)
			return ((Actor) o).bits;
		return null;
	}

	/**
	 * With a closed gate no byte is read and the stream doesn't advance. A caller reading a record
	 * field by field would then read later fields from the wrong position.
	 */
	public static byte readByteFrom(Object o) throws IOException {
		if (CompareUtil.compareState() <= 0)
			return ((DataInputStream) o).readByte();
		return 0;
	}

	public static int getRegistrySize() {
		if (ValueGate.valueState() < 0)
			return Registry.size;
		return 0;
	}

	public static boolean isConfigInRange(int a, int b, int c) {
		if (ValueGate.valueState() < 0)
			return Config.inRange(a, b, c);
		return false;
	}

	public static void putSetting(Object o, int key, Object value) {
		if (GuardedAccessor.guardState() <= 0)
			((Settings) o).put(key, value);
	}

	public static ThrottledTask getWrappedTask(Object o) {
		if (guardKey() <= 0)
			return ((Wrapper) o).task;
		return null;
	}

	/**
	 * s and delim are cast to String and handed to StringCodec.split; the splitting rules belong
	 * to that method.
	 */
	public static String[] splitText(Object s, Object delim) {
		if (guardKey() <= 0)
			return StringCodec.split((String) s, (String) delim);
		return null;
	}

	public static String getGiveCandy() {
		if (GuardedAccessor.guardState() < 0)
			return GameStrings.giveCandy;
		return null;
	}

	/**
	 * readIntFromStore, readInt and readSetting all call RecordStoreHelper.readInt with the name
	 * as a String, but they open under different gates (CompareUtil < 0 versus guardKey() < 0).
	 */
	public static int readIntFromStore(Object o) {
		if (CompareUtil.compareState() < 0)
			return RecordStoreHelper.readInt((String) o);
		return 0;
	}

	// Gate value used by the accessors of this class.
	public static int guardKey() {
		// The constant has its top bit set, so the XOR result is negative exactly when lookupKey
		// returns a non-negative value. That is the case that opens every helper here testing
		// guardKey() < 0.
		return 0xFFFF23C4 ^ GuardedAccessor.lookupKey("\u06E3\u06E4");
	}

	public static Sheet[] getBundleSheets(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((Bundle) o).sheets;
		return null;
	}

	public static void reloadSettings(Object o) {
		if (ValueGate.valueState() <= 0)
			((Settings) o).reload();
	}

	public static int[] getSettingsHistogram() {
		if (GuardedAccessors.accessorState() <= 0)
			return Settings.histogram;
		return null;
	}

	public static String getSplitConfirm() {
		if (Gate.gateState() <= 0)
			return GameStrings.splitConfirm;
		return null;
	}

	public static Playfield getLoaderPlayfield() {
		if (CompareUtil.compareState() <= 0)
			return ImageLoader.playfield;
		return null;
	}

	public static String getWhiteSide() {
		if (ValueGate.valueState() <= 0)
			return GameStrings.whiteSide;
		return null;
	}

	public static byte getSheetFlags(Object o) {
		if (ValueGate.valueState() < 0)
			return ((SpriteSheet) o).flags;
		return 0;
	}

	public static int[] getConfigOffsets() {
		if (GuardedAccessor.guardState() <= 0)
			return Config.offsets;
		return null;
	}

	public static boolean isCodeValid(int code) {
		if (FieldGate.fieldState() > 0)
			return Codes.isValid(code);
		return false;
	}

	public static int getTokenWidth(Object o) {
		if (GuardedAccessors.accessorState() < 0)
			return ((Token) o).width;
		return 0;
	}

	public static boolean isAttachmentDone(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Attachment) o).isDone();
		return false;
	}

	public static String getNotEnoughCoinStore() {
		if (GuardedAccessors.accessorState() < 0)
			return GameStrings.notEnoughCoinStore;
		return null;
	}

	/**
	 * The closed-gate fallback 0 is also a valid index, so a caller can't tell a closed gate from
	 * a match at the first position.
	 */
	public static int indexOfEntry(Object vec, Object entry) {
		if (GuardedAccessor.guardState() <= 0)
			return ((NamedVector) vec).indexOf(entry);
		return 0;
	}

	/**
	 * Hashtable.equals compares key-value mappings, not identity, so two separate tables with
	 * equal contents compare true.
	 */
	public static boolean tableEquals(Object o1, Object o2) {
		if (Gate.gateState() < 0)
			return ((Hashtable) o1).equals(o2);
		return false;
	}

	public static int getCellRow(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((Cell) o).row;
		return 0;
	}

	public static short[] getSceneCodes(Object o) {
		if (Gate.gateState() <= 0)
			return ((SceneData) o).codes;
		return null;
	}

	public static byte[] getSpriteData(Object o) {
		if (guardKey() <= 0)
			return ((SpriteMap) o).data;
		return null;
	}

	public static int getSpriteKind(Object o) {
		if (ValueGate.valueState() < 0)
			return ((Sprite5) o).kind;
		return 0;
	}

	public static String getNamedName(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Named) o).name;
		return null;
	}

	public static boolean isBindingActive(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Binding) o).active;
		return false;
	}

	public static int getCursorLastY(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Cursor) o).lastY;
		return 0;
	}

	public static int getItemSlotY(Object o) {
		if (FieldGate.fieldState() > 0)
			return ((ItemSlot2) o).y;
		return 0;
	}

	public static void runGuardedCodec(Object o) {
		if (CompareUtil.compareState() <= 0)
			((Codec) o).runGuarded();
	}

	public static void translateGraphics(Object o, int x, int y) {
		if (Gate.gateState() < 0)
			((ScaledGraphics) o).translate2(x, y);
	}

	/**
	 * Vector.removeElementAt shifts later elements down by one, and an index outside 0 to size-1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void removeVectorAt(Object o, int idx) {
		if (FieldGate.fieldState() >= 0)
			((Vector) o).removeElementAt(idx);
	}

	public static NamedVector getRegistryList() {
		if (FieldGate.fieldState() >= 0)
			return Registry.list;
		return null;
	}

	/**
	 * Array.newInstance with a dimension array builds a nested array: int.class with {2, 3} gives
	 * an int[2][3]. An empty dimension array throws IllegalArgumentException, and a negative size
	 * throws NegativeArraySizeException.
	 */
	public static Object newArray(Object cls, Object dims) {
		if (CompareUtil.compareState() <= 0)
			return Array.newInstance((Class) cls, (int[]) dims);
		return null;
	}

	public static String[] getScreenLabels(Object o) {
		if (ValueGate.valueState() < 0)
			return ((GameScreen) o).labels;
		return null;
	}

	public static boolean isSettingsLocked() {
		if (FieldGate.fieldState() > 0)
			return Settings.locked;
		return false;
	}

	public static void releaseCodecHandles(Object o) {
		if (FieldGate.fieldState() > 0)
			((Codec) o).releaseHandles();
	}

	public static byte getGemKindId(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((GemKind) o).id;
		return 0;
	}

	public static void startScreen(Object o) {
		if (ValueGate.valueState() <= 0)
			((GameScreen) o).onStart();
	}

	public static String getCannotSendMsg() {
		if (GuardedAccessors.accessorState() <= 0)
			return GameStrings.cannotSendMsg;
		return null;
	}

	public static int lookupConfig(int key) {
		if (GuardedAccessor.guardState() < 0)
			return Config.lookup(key);
		return 0;
	}

	public static void beginLoader() {
		if (FieldGate.fieldState() > 0)
			ImageLoader.begin();
	}

	/**
	 * Calls equals on the first argument, so a null o1 throws NullPointerException while a null o2
	 * simply yields false for ordinary equals implementations.
	 */
	public static boolean valueEquals(Object o1, Object o2) {
		if (FieldGate.fieldState() > 0)
			return o1.equals(o2);
		return false;
	}

	public static boolean isActorDirty() {
		if (GuardedAccessor.guardState() < 0)
			return Actor.dirty;
		return false;
	}

	public static String getLockTrade() {
		if (GuardedAccessors.accessorState() <= 0)
			return GameStrings.lockTrade;
		return null;
	}

	public static String getSendSuccess() {
		if (CompareUtil.compareState() < 0)
			return GameStrings.sendSuccess;
		return null;
	}

	public static short getActorPriority(Object o) {
		if (CompareUtil.compareState() < 0)
			return ((Actor) o).priority;
		return 0;
	}

	public static short getDescriptorCode(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((ResourceDescriptor) o).code;
		return 0;
	}

	public static boolean isSettingsEnabled() {
		if (guardKey() < 0)
			return Settings.enabled;
		return false;
	}

	public static Image getHolderImage(Object o) {
		if (guardKey() < 0)
			return ((ImageHolder) o).image;
		return null;
	}

	public static boolean isRegistryReady() {
		if (FieldGate.fieldState() >= 0)
			return Registry.ready;
		return false;
	}

	/**
	 * Integer.toHexString gives lowercase digits with no sign: 255 becomes "ff" and -1 becomes
	 * "ffffffff". restoreText relies on this helper for its round strings.
	 */
	public static String toHex(int v) {
		if (ValueGate.valueState() < 0)
			return Integer.toHexString(v);
		return null;
	}

	public static String getGameTitle() {
		if (guardKey() < 0)
			return GameStrings.gameTitle;
		return null;
	}

	public static String getCellName(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((Cell) o).name;
		return null;
	}

	public static String getPermanent() {
		if (guardKey() <= 0)
			return GameStrings.permanent;
		return null;
	}

	public static Thread currentThread() {
		if (GuardedAccessors.accessorState() < 0)
			return Thread.currentThread();
		return null;
	}

	/**
	 * Unlike stringOf, any object type is accepted here; a null argument throws
	 * NullPointerException when the gate is open.
	 */
	public static String asString(Object o) {
		if (GuardedAccessors.accessorState() <= 0)
			return o.toString();
		return null;
	}

	public static String getConfigVersion() {
		if (GuardedAccessor.guardState() < 0)
			return String.valueOf(Config.version);
		return null;
	}

	public static Attachment[] getSettingsQueue() {
		if (CompareUtil.compareState() <= 0)
			return Settings.queue;
		return null;
	}

	public static boolean isLoaderDone() {
		if (Gate.gateState() <= 0)
			return ImageLoader.done;
		return false;
	}

	public static int combineConfig(int a, int b) {
		if (guardKey() < 0)
			return Config.combine(a, b);
		return 0;
	}

	/**
	 * The eight values go to BeatGrid.configure by position; drawGridCells calls the same method
	 * with differently named parameters. What each position means is set by configure, not by
	 * these names.
	 */
	public static void configureGrid(Object o, int x, int y, int w, int h,
			int count, int step, boolean reverse, int delay) {
		if (FieldGate.fieldState() > 0)
			((BeatGrid) o).configure(x, y, w, h, count, step, reverse, delay);
	}

	/**
	 * o must be a byte[] and charsetObj a String naming the charset; Settings.readText does the
	 * decoding.
	 */
	public static String readSettingsText(Object o, Object charsetObj) {
		if (Gate.gateState() < 0)
			return Settings.readText((byte[]) o, (String) charsetObj);
		return null;
	}

	public static byte[][] getSheetTiles(Object o) {
		if (CompareUtil.compareState() <= 0)
			return ((SpriteSheet) o).tiles;
		return null;
	}

	/**
	 * InputStream.available() is only an estimate of bytes readable without blocking, and it can
	 * be 0 before the stream has ended.
	 */
	public static int availableBytes(Object o) throws IOException {
		if (FieldGate.fieldState() > 0)
			return ((InputStream) o).available();
		return 0;
	}

	public static void clearVector(Object o) {
		if (Gate.gateState() <= 0)
			((NamedVector) o).removeAllElements();
	}

	public static NamedVector getLayerCells(Object o) {
		if (guardKey() < 0)
			return ((ObjectLayer) o).cells;
		return null;
	}

	public static Settings getCurrentSettings() {
		if (FieldGate.fieldState() >= 0)
			return Settings.current;
		return null;
	}

	public static boolean isFlagSet(int f) {
		if (ValueGate.valueState() < 0)
			return Flags.isSet(f);
		return false;
	}

	public static void saveCodecCount(Object o, int count) {
		if (guardKey() <= 0)
			((Codec) o).saveCount(count);
	}

	public static boolean checkFlag(int f) {
		if (ValueGate.valueState() < 0)
			return Flags.check(f);
		return false;
	}

	public static String getPhoneRegisterQ() {
		if (CompareUtil.compareState() <= 0)
			return GameStrings.phoneRegisterQ;
		return null;
	}

	public static PropertyMap getSecondaryStore() {
		if (ValueGate.valueState() <= 0)
			return ImageCache.secondaryStore;
		return null;
	}

	public static int[] getSettingsValues() {
		if (GuardedAccessors.accessorState() <= 0)
			return Settings.values;
		return null;
	}

	public static String describeBounds(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((Bounds2) o).describe();
		return null;
	}

	public static int getNoteOffset(Object o) {
		if (FieldGate.fieldState() > 0)
			return ((Note) o).offset;
		return 0;
	}

	/**
	 * drawCell3 calls Cell3.draw while drawCell calls Cell3.paint; they are separate methods under
	 * separate gates, so the two helpers don't swap freely.
	 */
	public static void drawCell3(Object cellObj, Object canvasObj, int x, int y) {
		if (Gate.gateState() < 0)
			((Cell3) cellObj).draw((ScaledGraphics) canvasObj, x, y);
	}

	public static int getSettingsLimit() {
		if (ValueGate.valueState() <= 0)
			return Settings.limit;
		return 0;
	}

	public static void drawCell(Object cellObj, Object canvasObj, int x, int y) {
		if (GuardedAccessors.accessorState() <= 0)
			((Cell3) cellObj).paint((ScaledGraphics) canvasObj, x, y);
	}

	public static int getSettingsOffset() {
		if (CompareUtil.compareState() < 0)
			return Settings.offset;
		return 0;
	}

	public static ItemSlot[] getActorSlots(Object o) {
		if (ValueGate.valueState() < 0)
			return ((Actor) o).slots;
		return null;
	}

	public static NamedVector getRegistryNames() {
		if (ValueGate.valueState() <= 0)
			return Registry.names;
		return null;
	}

	public static int getMarkerPhase(Object o) {
		if (GuardedAccessor.guardState() < 0)
			return ((Marker) o).phase;
		return 0;
	}

	public static int getAttachmentSize(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((Attachment) o).size;
		return 0;
	}

	/**
	 * Argument order changes on the way through: the Settings object is the third parameter here
	 * but goes to bind as its second argument, after key.
	 */
	public static void bindSetting(Object o, int key, Object s, Object s2) {
		if (ValueGate.valueState() <= 0)
			((Binding) o).bind(key, (Settings) s, (String) s2);
	}

	public static String getSelectTradeItems() {
		if (ValueGate.valueState() < 0)
			return GameStrings.selectTradeItems;
		return null;
	}

	public static String getTransferNote() {
		if (Gate.gateState() <= 0)
			return GameStrings.transferNote;
		return null;
	}

	public static String getCoinSending() {
		if (FieldGate.fieldState() > 0)
			return GameStrings.coinSending;
		return null;
	}

	public static int getLabelIndex(Object o) {
		if (CompareUtil.compareState() <= 0)
			return ((LabelView) o).index;
		return 0;
	}

	public static String getRequireLevel() {
		if (FieldGate.fieldState() >= 0)
			return GameStrings.requireLevel;
		return null;
	}

	public static Note getActorNote(Object o) {
		if (GuardedAccessors.accessorState() < 0)
			return ((Actor) o).note;
		return null;
	}

	public static long getSpriteStamp(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((SpriteMap) o).stamp;
		return 0L;
	}

	public static int getBounds2Width(Object o) {
		if (FieldGate.fieldState() > 0)
			return ((Bounds2) o).width;
		return 0;
	}

	public static String getSortByPrice() {
		if (CompareUtil.compareState() <= 0)
			return GameStrings.sortByPrice;
		return null;
	}

	public static boolean isActorHidden(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((Actor) o).hidden;
		return false;
	}

	/**
	 * Text and tag go to sendTextTagged in that order; the cast to String fails before anything is
	 * sent if s is not a String.
	 */
	public static void sendTaggedText(Object o, Object s, int tag) {
		if (CompareUtil.compareState() <= 0) {
			Codec c = (Codec) o;
			String text = (String) s;
			c.sendTextTagged(text, tag);
		}
	}

	public static int getGemTimeLeft(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((Gem) o).timeLeft;
		return 0;
	}

	public static String getLeaveGroup() {
		if (FieldGate.fieldState() >= 0)
			return GameStrings.leaveGroup;
		return null;
	}

	public static int getSettingsCursor() {
		if (Gate.gateState() <= 0)
			return Settings.cursor;
		return 0;
	}

	public static Segment[] getSlotArraySlots(Object o) {
		if (FieldGate.fieldState() > 0)
			return ((SlotArray) o).slots;
		return null;
	}

	public static boolean isCell3Visible(Object o) {
		if (ValueGate.valueState() < 0)
			return ((Cell3) o).visible;
		return false;
	}

	public static int getActorLevel(Object o) {
		if (ValueGate.valueState() <= 0)
			return ((Actor) o).level;
		return 0;
	}

	/**
	 * A fixed literal shown as a hint, not taken from GameStrings.
	 */
	public static String getAutoCommandHint() {
		if (FieldGate.fieldState() > 0)
			return "Chưa bật tự dùng cổ lệnh! Hãy vào cài đặt để bật";
		return null;
	}

	public static boolean isSettingsDebug() {
		if (GuardedAccessor.guardState() <= 0)
			return Settings.debug;
		return false;
	}

	public static int getBounds2Offset(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).offset;
		return 0;
	}

	public static String[] getMidletNames() {
		if (GuardedAccessor.guardState() < 0)
			return nso_GameMidlet.names;
		return null;
	}

	public static void resetRegistry() {
		if (ValueGate.valueState() <= 0)
			Registry.reset();
	}

	public static BitmapFont getFont17() {
		if (CompareUtil.compareState() < 0)
			return BitmapFont.fontSlot17;
		return null;
	}

	public static void setBoundsLabel(Object o, Object s) {
		if (ValueGate.valueState() <= 0)
			((Bounds2) o).setLabel((String) s);
	}

	public static String getScratchCard() {
		if (FieldGate.fieldState() > 0)
			return GameStrings.scratchCard;
		return null;
	}

	public static String getEntryText(Object o) {
		if (GuardedAccessor.guardState() <= 0)
			return ((Entry) o).text;
		return null;
	}

	public static BitmapFont getFont7() {
		if (CompareUtil.compareState() <= 0)
			return BitmapFont.fontSlot7;
		return null;
	}

	public static String getChestCode() {
		if (guardKey() < 0)
			return GameStrings.chestCode;
		return null;
	}

	public static int getNoteStep(Object o) {
		if (Gate.gateState() <= 0)
			return ((Note) o).step;
		return 0;
	}

	public static void startHud() {
		if (FieldGate.fieldState() >= 0)
			HudOverlay.start();
	}

	public static void sendCodecShort(Object o, short val) {
		if (FieldGate.fieldState() >= 0)
			((Codec) o).sendShort(val);
	}

	public static byte[] readByteArray(Object o) {
		if (CompareUtil.compareState() < 0)
			return StringCodec.readBytes((DataStream) o);
		return null;
	}

	public static int getFrame2Count(Object o) {
		if (Gate.gateState() < 0)
			return ((Frame2) o).count;
		return 0;
	}

	public static Attachment[] getSettingsPending() {
		if (Gate.gateState() <= 0)
			return Settings.pendingItems;
		return null;
	}

	public static int getSettingsMode(Object o) {
		if (FieldGate.fieldState() > 0)
			return ((Settings) o).mode;
		return 0;
	}

	public static String[] getStatFormulas() {
		if (GuardedAccessor.guardState() <= 0)
			return GameStrings.statFormulas;
		return null;
	}

	public static String getAppoint() {
		if (GuardedAccessor.guardState() < 0)
			return GameStrings.appoint;
		return null;
	}

	public static BitmapFont getFont4() {
		if (Gate.gateState() <= 0)
			return BitmapFont.fontSlot4;
		return null;
	}

	public static long getSceneTimestamp(Object o) {
		if (FieldGate.fieldState() >= 0)
			return ((SceneData) o).timestamp;
		return 0L;
	}

	public static void clearCatalog(Object o) {
		if (CompareUtil.compareState() < 0)
			((Catalog) o).clear();
	}

	public static NamedVector getSettingsSelection() {
		if (GuardedAccessors.accessorState() < 0)
			return Settings.selection;
		return null;
	}

	/**
	 * This method and every one through zeroState just return guardKey() with no gate of their
	 * own, so they all give the same value. GameUtils.gateState and GameUtils.guardState are
	 * separate from Gate.gateState and GuardedAccessor.guardState, which the helpers above call by
	 * class name.
	 */
	public static int check() {
		return guardKey();
	}

	public static int value() {
		return guardKey();
	}

	public static int guard() {
		return guardKey();
	}

	public static int primarySign() {
		return guardKey();
	}

	public static int state() {
		return guardKey();
	}

	public static int checkGuard() {
		return guardKey();
	}

	public static int gate() {
		return guardKey();
	}

	public static int gateState() {
		return guardKey();
	}

	public static int gateValue() {
		return guardKey();
	}

	public static int guardIndex() {
		return guardKey();
	}

	public static int guardLevel() {
		return guardKey();
	}

	public static int guardLevelC() {
		return guardKey();
	}

	public static int guardState() {
		return guardKey();
	}

	public static int guardValue() {
		return guardKey();
	}

	public static int getGuard() {
		return guardKey();
	}

	public static int guardE() {
		return guardKey();
	}

	public static int flag() {
		return guardKey();
	}

	public static int flagLow() {
		return guardKey();
	}

	public static int drawFlag() {
		return guardKey();
	}

	public static int depth() {
		return guardKey();
	}

	public static int errorLevel() {
		return guardKey();
	}

	public static int getState() {
		return guardKey();
	}

	public static int stateLevel() {
		return guardKey();
	}

	public static int utilState() {
		return guardKey();
	}

	public static int zeroState() {
		return guardKey();
	}

	/**
	 * This method and each one through scan forward their four arguments unchanged to
	 * decodeShorts, with no gate. decodeText, read and readValue also have single-argument
	 * overloads below that do something else.
	 */
	public static String decode(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String decodeAt(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String decodeSeedText(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String decodeString(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String decodeText(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String partGame(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String read(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String readChars(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String readConst(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String readKey(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String readKeyed(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String readValue(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	public static String scan(short[] arr, int off, int len, int key) {
		return decodeShorts(arr, off, len, key);
	}

	/**
	 * Writes the shared ImageLoader.instance, so later readers of that field see this loader; with
	 * a closed gate the previous instance stays in place.
	 */
	public static void bindLoader(Object o) {
		if (guardKey() < 0)
			ImageLoader.instance = (ImageLoader) o;
	}

	public static int readInt(Object name) {
		if (guardKey() < 0)
			return RecordStoreHelper.readInt((String) name);
		return 0;
	}

	/**
	 * Returns posX exactly as actorX does; the name alone doesn't mean any centring is applied.
	 */
	public static int actorCenterX(Object o) {
		if (guardKey() < 0)
			return ((Actor) o).posX;
		return 0;
	}

	public static int actorX(Object o) {
		if (guardKey() < 0)
			return ((Actor) o).posX;
		return 0;
	}

	/**
	 * Math.atan2 takes y first, so the arguments are swapped on the way in. The radian result is
	 * turned into degrees, rounded, and shifted into 0 to 359. For example, x 0 and y -5 give -90
	 * and then (-90 + 360) % 360 = 270; x -1 and y 0 give 180 and then 540 % 360 = 180.
	 */
	public static int atan2Fixed(int x, int y) {
		if (guardKey() < 0)
			return ((int) Math.round(Math.toDegrees(Math.atan2(y, x))) + 360) % 360;
		return 0;
	}

	/**
	 * dx is passed as x and dy as y, and the gate is checked again inside atan2Fixed; angleTo does
	 * the same.
	 */
	public static int angleOf(int dx, int dy) {
		if (guardKey() < 0)
			return atan2Fixed(dx, dy);
		return 0;
	}

	public static int angleTo(int dx, int dy) {
		if (guardKey() < 0)
			return atan2Fixed(dx, dy);
		return 0;
	}

	/**
	 * Scales the cosine by 1024 and rounds. For example, 60 degrees gives 0.5 * 1024 = 512, 0
	 * gives 1024, and 90 gives 0 because the tiny floating-point remainder rounds away. cosOf
	 * computes the same thing.
	 */
	public static int cosFixed(int angle) {
		if (guardKey() < 0)
			return (int) Math.round(Math.cos(Math.toRadians(angle)) * 1024);
		return 0;
	}

	public static int cosOf(int angle) {
		if (guardKey() < 0)
			return (int) Math.round(Math.cos(Math.toRadians(angle)) * 1024);
		return 0;
	}

	public static SpriteSheet assets() {
		if (guardKey() < 0)
			return ImageLoader.assets;
		return null;
	}

	public static int baseValue() {
		if (guardKey() < 0)
			return Settings.cameraY;
		return 0;
	}

	public static Block2[] blocksOf(Object o) {
		if (guardKey() < 0)
			return ((SceneData) o).blocks;
		return null;
	}

	public static short[] codesOf(Object o) {
		if (guardKey() < 0)
			return ((SceneData) o).codes;
		return null;
	}

	public static long timestampOf(Object o) {
		if (guardKey() < 0)
			return ((SceneData) o).timestamp;
		return 0L;
	}

	public static Callback callbackOf(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).callback;
		return null;
	}

	public static Callback commandOf(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).callback;
		return null;
	}

	public static Callback createCallback(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).createCallback();
		return null;
	}

	public static void assign(Object o, Object text) {
		if (guardKey() < 0)
			((Bounds2) o).assign((String) text);
	}

	public static String getText(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).text;
		return null;
	}

	public static void setText(Object o, Object text) {
		if (guardKey() < 0)
			((Bounds2) o).setText((String) text);
	}

	public static void setCaption(Object o, Object text) {
		if (guardKey() < 0)
			((Bounds2) o).setCaption((String) text);
	}

	public static void setHint(Object o, Object hint) {
		if (guardKey() < 0)
			((Bounds2) o).setHint((String) hint);
	}

	public static String getCellValue(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).text;
		return null;
	}

	/**
	 * Calls the left() method, while xOf reads the x field directly; the two can differ if left()
	 * applies any adjustment.
	 */
	public static int getCellX(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).left();
		return 0;
	}

	public static int getCellY(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).y;
		return 0;
	}

	public static int xOf(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).x;
		return 0;
	}

	public static int yOf(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).y;
		return 0;
	}

	public static Bounds2 toControl(Object o) {
		if (guardKey() < 0)
			return (Bounds2) o;
		return null;
	}

	/**
	 * Reads the x field of a Callback, not of a Bounds2, despite the name.
	 */
	public static int getBounds(Object o) {
		if (guardKey() < 0)
			return ((Callback) o).x;
		return 0;
	}

	public static int getWidth(Object o) {
		if (guardKey() < 0)
			return ((Callback) o).width;
		return 0;
	}

	public static int cameraY() {
		if (guardKey() < 0)
			return Settings.cameraY;
		return 0;
	}

	public static GameCanvas canvas() {
		if (guardKey() < 0)
			return GameCanvas.instance;
		return null;
	}

	public static String[] captionsOf(Object o) {
		if (guardKey() < 0)
			return ((GameScreen) o).captions;
		return null;
	}

	public static NamedVector cellsOf(Object o) {
		if (guardKey() < 0)
			return ((ObjectLayer) o).cells;
		return null;
	}

	/**
	 * This overload is chosen at compile time when the argument's static type is SlotArray. An
	 * argument typed as Object picks the version above, which casts to ObjectLayer instead.
	 */
	public static Slot[] cellsOf(SlotArray o) {
		if (guardKey() < 0)
			return o.slots;
		return null;
	}

	/**
	 * clearKeys, resetKeyState, finishUpdate, flushState, syncFrame and tickFrame all do the same
	 * thing: they call ScreenManager.clearKeys under guardKey() < 0.
	 */
	public static void clearKeys() {
		if (guardKey() < 0)
			ScreenManager.clearKeys();
	}

	public static void clearPointer() {
		if (guardKey() < 0)
			ScreenManager.clearPointer();
	}

	public static void resetKeyState() {
		if (guardKey() < 0)
			ScreenManager.clearKeys();
	}

	/**
	 * isPointerPressed and pointerPressed read pointerPressed, while isPointerReleased, isReady,
	 * isPending and checkFlag() all read pointerReleased.
	 */
	public static boolean isPointerPressed() {
		if (guardKey() < 0)
			return ScreenManager.pointerPressed;
		return false;
	}

	public static boolean pointerPressed() {
		if (guardKey() < 0)
			return ScreenManager.pointerPressed;
		return false;
	}

	public static boolean isPointerReleased() {
		if (guardKey() < 0)
			return ScreenManager.pointerReleased;
		return false;
	}

	public static boolean isReady() {
		if (guardKey() < 0)
			return ScreenManager.pointerReleased;
		return false;
	}

	public static boolean isPending() {
		if (guardKey() < 0)
			return ScreenManager.pointerReleased;
		return false;
	}

	public static int codeFor(int kind) {
		if (guardKey() < 0)
			return BaseTask.codeFor(kind);
		return 0;
	}

	public static Thread connectThreadOf(Object o) {
		if (guardKey() < 0)
			return ((SocketClient) o).connectThread;
		return null;
	}

	public static ListScreen connection() {
		if (guardKey() < 0)
			return ListScreen.instance;
		return null;
	}

	public static Screen popup() {
		if (guardKey() < 0)
			return Settings.popup;
		return null;
	}

	public static Screen currentDialog() {
		if (guardKey() < 0)
			return ImageLoader.dialog;
		return null;
	}

	public static BaseScreen getRef() {
		if (guardKey() < 0)
			return Settings.pendingScreen;
		return null;
	}

	public static PropertyMap currentStore() {
		if (guardKey() < 0)
			return ImageCache.imageStore;
		return null;
	}

	public static int defaultKey() {
		if (guardKey() < 0)
			return BaseTask.defaultKey;
		return 0;
	}

	public static String defaultMessage() {
		if (guardKey() < 0)
			return GameStrings.defaultMessage;
		return null;
	}

	public static String fallbackText() {
		if (guardKey() < 0)
			return GameStrings.fallbackText;
		return null;
	}

	public static String optionText4() {
		if (guardKey() < 0)
			return GameStrings.optionText4;
		return null;
	}

	public static String promptText() {
		if (guardKey() < 0)
			return GameStrings.promptText;
		return null;
	}

	public static String questionText() {
		if (guardKey() < 0)
			return GameStrings.askNetwork;
		return null;
	}

	public static String suffixText() {
		if (guardKey() < 0)
			return GameStrings.suffixText;
		return null;
	}

	public static String getDefaultLabel() {
		if (guardKey() < 0)
			return GameStrings.defaultLabel;
		return null;
	}

	public static String getSelectLabel() {
		if (guardKey() < 0)
			return GameStrings.selectLabel;
		return null;
	}

	public static BitmapFont separators() {
		if (guardKey() < 0)
			return BitmapFont.fontSlot9;
		return null;
	}

	public static int labelText() {
		if (guardKey() < 0)
			return SettingsScreen2.lives;
		return 0;
	}

	/**
	 * code and data go to Changeable.dispatch unchanged; data isn't cast here, so its expected
	 * type is set by the receiving object.
	 */
	public static void dispatch(Object o, int code, Object data) {
		if (guardKey() < 0)
			((Changeable) o).dispatch(code, data);
	}

	public static void dispatchEvent(Object o) {
		if (guardKey() < 0)
			((Callback) o).run();
	}

	/**
	 * Forwards to the same BeatGrid.configure as configureGrid, position for position, so columns
	 * lands where configureGrid passes x.
	 */
	public static void drawGridCells(Object o, int columns, int cellSize, int left, int top, int gridX, int gap, boolean enabled, int viewWidth) {
		if (guardKey() < 0)
			((BeatGrid) o).configure(columns, cellSize, left, top, gridX, gap, enabled, viewWidth);
	}

	/**
	 * Draws an outlined panel, whereas drawPanelIfReady calls drawPanel; the graphics object is
	 * the last argument in both.
	 */
	public static void drawSelectedCell(int x, int y, int w, int h, Object g) {
		if (guardKey() < 0)
			PanelRenderer.drawOutlinedPanel(x, y, w, h, (ScaledGraphics) g);
	}

	/**
	 * Same as appendToBuilder but gated on guardKey() instead of CompareUtil; the builder returned
	 * is the one passed in.
	 */
	public static StringBuilder finish(Object sb, Object o) {
		if (guardKey() < 0)
			return ((StringBuilder) sb).append(o);
		return null;
	}

	public static void flush(Object s) {
		// The chat view was on its last line: trim the record now and keep the view on its last line.
		if (guardKey() < 0) {
			// Draining must come before the limit is read, so sizeLimit reflects the record after
			// its old content is removed.
			TextRecord.drainOf(Settings.chatRecord);
			// The limit is one less than the size of the drained record's target: a size of 10
			// gives 9, and a size of 0 gives -1.
			TextRecord.sizeLimit = GuardedAccessors.sizeOf(GuardedAccessors.target(Settings.chatRecord)) - 1;
		}
	}

	public static void finishUpdate() {
		if (guardKey() < 0)
			ScreenManager.clearKeys();
	}

	public static void flushState() {
		if (guardKey() < 0)
			ScreenManager.clearKeys();
	}

	public static void syncFrame() {
		if (guardKey() < 0)
			ScreenManager.clearKeys();
	}

	public static void tickFrame() {
		if (guardKey() < 0)
			ScreenManager.clearKeys();
	}

	/**
	 * frameCount, tickCount and getTicks all return ScreenManager.ticks under the same gate.
	 */
	public static int frameCount() {
		if (guardKey() < 0)
			return ScreenManager.ticks;
		return 0;
	}

	public static int tickCount() {
		if (guardKey() < 0)
			return ScreenManager.ticks;
		return 0;
	}

	public static int getTicks() {
		if (guardKey() < 0)
			return ScreenManager.ticks;
		return 0;
	}

	/**
	 * framesOf and read(Object) return the same slots array of a SlotArray as the typed cellsOf
	 * overload.
	 */
	public static Slot[] framesOf(Object o) {
		if (guardKey() < 0)
			return ((SlotArray) o).slots;
		return null;
	}

	public static Slot[] read(Object o) {
		if (guardKey() < 0)
			return ((SlotArray) o).slots;
		return null;
	}

	public static BaseScreen gameScreen() {
		if (guardKey() < 0)
			return Settings.gameScreen;
		return null;
	}

	public static int getBufferSize(Object o) {
		if (guardKey() < 0)
			return ((SpriteMap) o).bufferSize;
		return 0;
	}

	public static BitmapFont getCellFont() {
		if (guardKey() < 0)
			return BitmapFont.fontMain;
		return null;
	}

	public static BitmapFont getDefaultFont() {
		if (guardKey() < 0)
			return BitmapFont.defaultFont;
		return null;
	}

	public static BitmapFont getFont() {
		if (guardKey() < 0)
			return BitmapFont.fontMain;
		return null;
	}

	public static BitmapFont getHighlightFont() {
		if (guardKey() < 0)
			return BitmapFont.fontSlot11;
		return null;
	}

	public static BitmapFont getLabelFont() {
		if (guardKey() < 0)
			return BitmapFont.fontSlot9;
		return null;
	}

	public static BitmapFont labelFont() {
		if (guardKey() < 0)
			return BitmapFont.fontSlot9;
		return null;
	}

	public static int getDuration(Object o) {
		if (guardKey() < 0)
			return ((TextLabel) o).duration;
		return 0;
	}

	public static long getEndTime(Object o) {
		if (guardKey() < 0)
			return ((SpriteMap) o).endTime;
		return 0L;
	}

	public static Image getFlashImage() {
		if (guardKey() < 0)
			return ImageLoader.flashImage;
		return null;
	}

	/**
	 * Returns Cell3.row, not Cell3.index, which getCell3Index reads; the names suggest the
	 * reverse.
	 */
	public static int getIndex(Object o) {
		if (guardKey() < 0)
			return ((Cell3) o).row;
		return 0;
	}

	public static byte getLayer(Object o) {
		if (guardKey() < 0)
			return ((Point3D) o).layer;
		return 0;
	}

	public static Playfield getPlayfield() {
		if (guardKey() < 0)
			return ImageLoader.playfield;
		return null;
	}

	public static Session getSession(Object o) {
		if (guardKey() < 0)
			return ((Actor) o).session;
		return null;
	}

	public static String getSessionId() {
		if (guardKey() < 0)
			return Settings.sessionId;
		return null;
	}

	public static short getSrcY(Object o) {
		if (guardKey() < 0)
			return ((CellInfo) o).srcY;
		return 0;
	}

	public static Object getTable(Object o) {
		if (guardKey() < 0)
			return ((ItemSlot) o).table;
		return null;
	}

	public static boolean hasHeader() {
		if (guardKey() < 0)
			return Settings.header;
		return false;
	}

	public static int idOf(Object o) {
		if (guardKey() < 0)
			return ((Actor) o).id;
		return 0;
	}

	public static Image imageOf(Object o) {
		if (guardKey() < 0)
			return ((TimedImage) o).image;
		return null;
	}

	public static String intToString(int i) {
		if (guardKey() < 0)
			return String.valueOf(i);
		return null;
	}

	public static String valueOf(int i) {
		if (guardKey() < 0)
			return String.valueOf(i);
		return null;
	}

	public static String toStringValue(int i) {
		if (guardKey() < 0)
			return String.valueOf(i);
		return null;
	}

	public static boolean isBlocked() {
		if (guardKey() < 0)
			return Settings.blocked;
		return false;
	}

	public static boolean isBusy() {
		if (guardKey() < 0)
			return ImageLoader.busy;
		return false;
	}

	public static boolean isEnabled() {
		if (guardKey() < 0)
			return ImageLoader.enabled;
		return false;
	}

	public static boolean isFinished(Object o) {
		if (guardKey() < 0)
			return ((Playfield) o).finished;
		return false;
	}

	/**
	 * Checks the value field of the entry ImageCache.getEntry gives for the id. This relies on
	 * that call returning an entry object for the id.
	 */
	public static boolean isImageLoaded(short id) {
		if (guardKey() < 0)
			return ImageCache.getEntry(id).value != null;
		return false;
	}

	public static boolean isSelected(Object o) {
		if (guardKey() < 0)
			return ((MessageScreen) o).selected;
		return false;
	}

	/**
	 * joinText, replace and replaceAllText all call StringCodec.replaceAll with three String
	 * casts; only replaceAllText uses a different gate.
	 */
	public static String joinText(Object pattern, Object key, Object value) {
		if (guardKey() < 0)
			return StringCodec.replaceAll((String) pattern, (String) key, (String) value);
		return null;
	}

	public static String replace(Object text, Object key, Object value) {
		if (guardKey() < 0)
			return StringCodec.replaceAll((String) text, (String) key, (String) value);
		return null;
	}

	/**
	 * The span is max - min + 1, so min 3 and max 5 pass 3 to nextRandom, and the result is min
	 * plus whatever it returns. keyFor, randomRange and randomBetween are the same. For the widest
	 * range, Integer.MIN_VALUE to Integer.MAX_VALUE, the span overflows to 0.
	 */
	public static int keyFor(int min, int max) {
		if (guardKey() < 0)
			return min + StringCodec.nextRandom(max - min + 1);
		return 0;
	}

	public static int randomRange(int min, int max) {
		if (guardKey() < 0)
			return min + StringCodec.nextRandom(max - min + 1);
		return 0;
	}

	public static int randomBetween(int min, int max) {
		if (guardKey() < 0)
			return min + StringCodec.nextRandom(max - min + 1);
		return 0;
	}

	/**
	 * The unsigned shift by one drops the lowest bit and clears the sign bit, so the result is
	 * never negative, from 0 up to 2147483647. random() computes the same thing.
	 */
	public static int nextRandom() {
		if (guardKey() < 0)
			return StringCodec.getRng().nextInt() >>> 1;
		return 0;
	}

	public static int random() {
		if (guardKey() < 0)
			return StringCodec.getRng().nextInt() >>> 1;
		return 0;
	}

	public static String[] keysOf() {
		if (guardKey() < 0)
			return nso_GameMidlet.names;
		return null;
	}

	public static void launch(Object o) {
		if (guardKey() < 0)
			ScreenManager.show((BaseScreen) o);
	}

	public static boolean matchesAt(Object o, Object tile) {
		if (guardKey() < 0)
			return ((Actor) o).matches((Tile) tile);
		return false;
	}

	public static Object next(Object e) {
		if (guardKey() < 0)
			return ((Enumeration) e).nextElement();
		return null;
	}

	/**
	 * Calls Note.computeOffset, whereas getNoteOffset reads the stored offset field directly.
	 */
	public static int nextValue(Object o) {
		if (guardKey() < 0)
			return ((Note) o).computeOffset();
		return 0;
	}

	public static SpriteSheet palette() {
		if (guardKey() < 0)
			return ImageLoader.palette;
		return null;
	}

	public static SlotArray[] partsTable() {
		if (guardKey() < 0)
			return Settings.parts;
		return null;
	}

	public static SlotArray[] slots() {
		if (guardKey() < 0)
			return Settings.parts;
		return null;
	}

	public static NamedVector pending() {
		if (guardKey() < 0)
			return Settings.pending;
		return null;
	}

	public static int posYOf(Object o) {
		if (guardKey() < 0)
			return ((BeatCursor) o).posY;
		return 0;
	}

	public static int totalOf(Object o) {
		if (guardKey() < 0)
			return ((BeatCursor) o).total;
		return 0;
	}

	public static void process(int value) {
		if (guardKey() < 0)
			MessageQueue.process(value);
	}

	public static BaseScreen progressScreen() {
		if (guardKey() < 0)
			return Settings.loadingScreen;
		return null;
	}

	/**
	 * Same read as readByteFrom but gated on guardKey(); with a closed gate no byte is read and
	 * the stream doesn't advance.
	 */
	public static byte readByte(Object in) throws IOException {
		if (guardKey() < 0)
			return ((DataInputStream) in).readByte();
		return 0;
	}

	public static int readSetting(Object name) {
		if (guardKey() < 0)
			return RecordStoreHelper.readInt((String) name);
		return 0;
	}

	/**
	 * release, removeAll, resetVector and clearVector all call removeAllElements on a NamedVector;
	 * only clearVector uses Gate instead of guardKey().
	 */
	public static void release(Object o) {
		if (guardKey() < 0)
			((NamedVector) o).removeAllElements();
	}

	public static void removeAll(Object o) {
		if (guardKey() < 0)
			((NamedVector) o).removeAllElements();
	}

	public static void resetVector(Object o) {
		if (guardKey() < 0)
			((NamedVector) o).removeAllElements();
	}

	/**
	 * Drops the removed value, unlike removeFromTable, which returns it.
	 */
	public static void remove(Object table, Object key) {
		if (guardKey() < 0)
			((Hashtable) table).remove(key);
	}

	public static void removeAt(Object v, int i) {
		if (guardKey() < 0)
			((Vector) v).removeElementAt(i);
	}

	/**
	 * Removes the entry stored under Lookup.keyOf(id), so it only matches entries that were put
	 * with a key equal to that result.
	 */
	public static void removeEntry(Object table, short id) {
		if (guardKey() < 0)
			((Hashtable) table).remove(Lookup.keyOf(id));
	}

	public static void requestLoad(Object loader, short id) {
		if (guardKey() < 0)
			((ImageLoader) loader).request(id);
	}

	/**
	 * Compares references, not contents: two equal but separate strings give false.
	 */
	public static boolean sameAs(Object a, Object b) {
		if (guardKey() < 0)
			return a == b;
		return false;
	}

	/**
	 * Passes the prefix and seven strings to Settings.saveCells in order; every argument is cast
	 * to String first.
	 */
	public static void saveCells(Object prefix, Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
		if (guardKey() < 0)
			Settings.saveCells((String) prefix, (String) a, (String) b, (String) c, (String) d, (String) e, (String) f, (String) g);
	}

	public static int scaleFactor() {
		if (guardKey() < 0)
			return ScaledGraphics.scale;
		return 0;
	}

	public static void setCommands(Object o, Object left, Object right) {
		if (guardKey() < 0)
			((Screen) o).setCommands((Callback) left, (Callback) right);
	}

	public static void setupSession(int width, int height) {
		if (guardKey() < 0)
			Settings.setup(width, height);
	}

	public static int shadowColorB() {
		if (guardKey() < 0)
			return PanelRenderer.shadowColorB;
		return 0;
	}

	/**
	 * Shows a MessageScreen with the text and two callbacks; the left and right arguments must be
	 * Callback instances.
	 */
	public static void showDialog(Object text, Object left, Object right) {
		if (guardKey() < 0)
			MessageScreen.show((String) text, (Callback) left, (Callback) right);
	}

	public static int slotFlagA(Object o) {
		if (guardKey() < 0)
			return ((PartySlot) o).flagA;
		return 0;
	}

	public static Cell3 slotOf(Object o) {
		if (guardKey() < 0)
			return ((Tile) o).slot;
		return null;
	}

	public static short sourceYOf(Object o) {
		if (guardKey() < 0)
			return ((Frame2) o).sourceY;
		return 0;
	}

	public static void switchTo(Object screen) {
		if (guardKey() < 0)
			ScreenManager.show((BaseScreen) screen);
	}

	public static BitmapFont target() {
		if (guardKey() < 0)
			return BitmapFont.fontMain;
		return null;
	}

	public static NamedVector tiles() {
		if (guardKey() < 0)
			return Settings.tiles;
		return null;
	}

	public static void translate(Object g, int x, int y) {
		if (guardKey() < 0)
			((ScaledGraphics) g).translate2(x, y);
	}

	public static String trim(Object s) {
		if (guardKey() < 0)
			return ((String) s).trim();
		return null;
	}

	public static int widthOf(Object o) {
		if (guardKey() < 0)
			return ((Actor) o).width;
		return 0;
	}

	/**
	 * Same write as writeByte but gated on guardKey(); restoreText uses writeByte, so changing
	 * this method doesn't affect it.
	 */
	public static void write(Object out, int b) {
		if (guardKey() < 0)
			((ByteArrayOutputStream) out).write(b);
	}

	/**
	 * Returns what SocketClient.instanceOfStatic() gives; with a closed gate the result is null
	 * even if a client exists.
	 */
	public static SocketClient current() {
		if (guardKey() < 0)
			return SocketClient.instanceOfStatic();
		return null;
	}

	public static int getX(Object o) {
		if (guardKey() < 0)
			return ((Tile) o).posX;
		return 0;
	}

	public static Frame findFrame(short id) {
		if (guardKey() < 0)
			return Factory.find(id);
		return null;
	}

	/**
	 * Sine scaled by 1024 and rounded, the partner of cosFixed: 30 degrees gives 512, 90 gives
	 * 1024, and 270 gives -1024.
	 */
	public static int sinFixed(int angle) {
		if (guardKey() < 0)
			return (int) Math.round(Math.sin(Math.toRadians(angle)) * 1024);
		return 0;
	}

	/**
	 * This no-argument form reads ScreenManager.pointerReleased; it has nothing to do with
	 * checkFlag(int), which consults Flags.
	 */
	public static boolean checkFlag() {
		if (guardKey() < 0)
			return ScreenManager.pointerReleased;
		return false;
	}

	/**
	 * This single-argument readValue returns a Bounds2's text, unlike the four-argument readValue,
	 * which decodes a short array.
	 */
	public static String readValue(Object o) {
		if (guardKey() < 0)
			return ((Bounds2) o).text;
		return null;
	}

	/**
	 * This single-argument decodeText turns an Actor's posX into text, for example 120 becomes
	 * "120"; it decodes nothing.
	 */
	public static String decodeText(Object s) {
		if (guardKey() < 0)
			return String.valueOf(((Actor) s).posX);
		return null;
	}
}
