/*
 * Caches images in CacheEntry objects keyed by a short id in GameUtils.currentStore(). getEntry
 * returns an entry that already holds a value. Otherwise it records an entry, builds a name from
 * decoded text and the id, and decodes bytes read under that name. If that still gives no value,
 * it retries through ImageLoader, spaced by the entry's time stamp. storeEntry puts the entry into
 * the store, builds an image from the given bytes and saves them under the same name, or only
 * stamps the time when the bytes are empty. Any exception makes getEntry return null and
 * storeEntry return quietly.
 */
package app.store;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import data.Common;
import data.Helper;
import app.data.Lookup;

import unnamed.BinaryIO;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.MathEngine;

public final class ImageCache {
	/**
	 * Copied from keys[0] by the static initializer.
	 */
	public static int seed;
	
	public static CacheEntry getEntry(short id) {
		CacheEntry entry = null;
		try {
			entry = (CacheEntry)Lookup.find(GameUtils.currentStore(), Lookup.keyOf(id));
			// A hit needs a non-null entry with a non-null value; the clock read's result is
			// discarded.
			if (isNotNullGuarded(entry) && (!isNotNullGuarded(entry) || !isNullGuarded(FieldGate.entryValue(entry)))) {
				Gate.clockMillis();
			} else {
				CacheEntry created = entry;
				// The new entry goes into the store before loading, so a failed load still leaves
				// its time stamp for later calls.
				if (isNullGuarded(entry)) {
					created = new CacheEntry();
					Helper.putEntry(GameUtils.currentStore(), Lookup.keyOf(id), created);
				}
				// Appends the id to a decoded prefix, turns the name into bytes through BinaryIO
				// and decodes them as an image.
				Object arr = BinaryIO.toBytes(BinaryIO.prepare(Helper.appendKey(new StringBuilder(MathEngine.decodeRange(getCodes(), 0, 7, 1938)), id)));
				created.value = decodeImage(arr);
				entry = created;

				// second attempt, at most once every 10 seconds
				if (isNullGuarded(FieldGate.entryValue(created))) {
					// Elapsed seconds must exceed 10: with an entry time of 100, a clock of 111 s
					// compares as 1 and retries, while 110 s compares as 0 and does not.
					if (isPositiveGuarded(compareGuarded(Gate.clockMillis()/1000 - BinaryIO.entryTime(created), 10L))) {
						// Stamped before the retry, so a failed retry blocks the next one for the
						// same span.
						created.time = (int)(Gate.clockMillis()/1000);				
						// Negative ids skip the loader retry.
						if (isNonNegativeGuarded(id)) {
							arr = BinaryIO.prepare(Gate.join(Helper.appendKey(new StringBuilder(BinaryIO.decodeRange(getCodes(), 7,  10, 1595)), id), BinaryIO.decodeRange(getCodes(), 17,  4, 2257)));
			    			created.value = loadImage(arr);
						}
						// If the image is still missing and the slot check passes, the id is
						// removed under the pending key and the time is stamped again.
						if (isNullGuarded(FieldGate.entryValue(created)) && isNonZeroGuarded(Helper.checkSlot(FieldGate.currentSlot()) ? 1 : 0)) {
							GameUtils.removeEntry(Lookup.pendingKey(), id);
							created.time = (int)(Gate.clockMillis()/1000);
						}
						Gate.clockMillis();
						Common.toInt(Lookup.currentName());
						entry = created;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including a failed cast of the stored object, gives null.
			return null;
		}		
		return entry;
	}
	
	private static void initKeys() {		
		keys = new int[1];
		getKeys()[0] = ((Common.toInt(Gate.decodeRange(getCodes(), 21,  2, 2013)) ^ 0x56) & (
				(-Common.toInt(MathEngine.decodeRange(getCodes(), 23,  1, 2310)) ^ 0x54)));
	}
		
	/**
	 * Returns null unless MathEngine.phase() is at most zero, and the argument must be a byte
	 * array.
	 */
	public static Image decodeImage(Object buf) {
		if (MathEngine.phase() <= 0) {
			return ImageDecoder.decode((byte[])buf);
		}
		return null;
	}
	
	public static void storeEntry(short id, byte[] arr) {
		try {
			CacheEntry entry = (CacheEntry)Lookup.find(GameUtils.currentStore(), Lookup.keyOf(id));
			CacheEntry stored = entry;
			if (isNullGuarded(entry)) {
				stored = new CacheEntry();
			}
			// put to cache
			Helper.putEntry(GameUtils.currentStore(), Lookup.keyOf(id), stored);
			if (isPositiveGuarded(arr.length)) {
				// keys[0] is the offset and the array's full length is the length.
				stored.value = createImage(arr, getKeys()[0], arr.length);
				// Saves under the same prefix and id that getEntry reads, so a later miss can
				// decode these bytes.
				Lookup.saveRecord(BinaryIO.prepare(Helper.appendKey(new StringBuilder(MathEngine.decodeRange(getCodes(), 0, 7, 1938)), id)), arr);
				Common.toInt(Lookup.currentName());
				if (-Common.toInt(Gate.decodeRange(getCodes(), 24,  1, 1510)) >= ((-Common.toInt(Lookup.decodeRange(getCodes(), 25,  1, 700)) ^ 0x14) & 0x14)) {
					return;
				}
			} else {
				// An empty array only stamps the time, which restarts getEntry's retry delay.
				stored.time = (int)(Gate.clockMillis()/1000);
			}
			Gate.clockMillis();
		} catch (Exception e) {
			return;
		}
		Common.toInt(Lookup.currentName());
		if (Common.toInt(BinaryIO.decodeRange(getCodes(), 26,  3, 3228)) == 0) {
		}
	}	
	
	public static Image loadImage(Object v) {
		if (MathEngine.phase() <= 0) {
			return ImageLoader.load((String)v);
		}
		return null;
	}
	
	public static Image createImage(Object arr, int offset, int length) {
		if (MathEngine.phase() <= 0) {
			return Image.createImage((byte[])arr, offset, length);
		}
		return null;
	}
		
	private static int compare(long v1, long v2) {
		return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
	}
	
	/**
	 * Gives 0 when the stage is positive, and isPositiveGuarded treats that as not yet elapsed.
	 */
	public static int compareGuarded(long v1, long v2) {
		int result = 0;
		if (Common.stage() <= 0) {
			result = compare(v1, v2);
		}
		return result;
	}
	
	private static boolean isPositive(int val) {
		return val > 0;
	}
	
	public static boolean isPositiveGuarded(int val) {
		boolean result = false;
		if (BinaryIO.stage() < 0) {
			result = isPositive(val);
		}
		return result;
	}	
	
	private static boolean isNonNegative(int val) {
		return val >= 0;
	}
	
	public static boolean isNonNegativeGuarded(int val) {
		boolean result = false;
		if (MathEngine.phase() < 0) {
			result = isNonNegative(val);
		}
		return result;
	}	

	private static boolean isNotNull(Object val) {
		return val != null;
	}
	
	public static boolean isNotNullGuarded(Object val) {
		boolean result = false;
		if (FieldGate.gateValue() > 0) {
			result = isNotNull(val);
		}
		return result;
	}
	
	private static boolean isNonZero(int val) {
		return val != 0;
	}
	
	public static boolean isNonZeroGuarded(int val) {
		boolean result = false;
		if (GameUtils.gateState() <= 0) {
			result = isNonZero(val);
		}
		return result;
	}
	
	private static boolean isNull(Object val) {
		return val == null;
	}
	
	/**
	 * Gives false when blocked, so getEntry then treats a missing entry as present and creates
	 * none.
	 */
	public static boolean isNullGuarded(Object val) {
		boolean result = false;
		if (Helper.guardState() <= 0) {
			result = isNull(val);
		}
		return result;
	}	
	
	public static int getKeys()[] {
		int result[] = null;
		if (FieldGate.gateValue() >= 0) {
			result = keys;
		}
		return result;
	}
		
	public static short getCodes()[] {
		short result[] = null;
		if (MathEngine.phase() <= 0) {
			result = codes;
		}
		return result;
	}
	
	public static void initIfNeeded() {
		if (Common.stage() <= 0) {
			initKeys();
		}		
	}
	
	private static int keys[];
	
	// encoded strings, read through the decodeRange calls
	private static final short codes[] = new short[] { 2039, 2036, 2036, 2039, 2033, 2022, 1970, 1556, 1630, 1629, 1629, 1636, 1626, 1614, 1615, 1620, 1556, 2303, 2209, 2239, 2230, 2045, 2045, 2342, 1478, 668, 3260, 3260, 3260,  };
	
	static {
		// codes is initialized above this block and keys inside it, so both are filled before seed
		// reads keys[0].
		initIfNeeded();
		seed = getKeys()[0];
		backImageStore = new PropertyMap();
		imageStore = new PropertyMap();
	}
	
	/**
	 * These have no initializers, so the values set in the static block above are kept.
	 */
	public static PropertyMap imageStore;
	public static PropertyMap backImageStore;
	public static PropertyMap secondaryStore;
	public static PropertyMap properties;
	public static Hashtable pending = new Hashtable();

	/**
	 * True only for a positive limit reached by imageStore; a limit of zero or less never reports
	 * full.
	 */
	public static boolean isFull() {
		return ImageLoader.cacheSize > 0 && imageStore.table.size() >= ImageLoader.cacheSize;
	}

	/**
	 * Replaces only these two maps and leaves secondaryStore, properties and pending as they are.
	 */
	public static void clear() {
		imageStore = new PropertyMap();
		backImageStore = new PropertyMap();
	}

	public static void store(short id, byte[] arr) {
		storeEntry(id, arr);
	}

	public static CacheEntry get(short id) {
		return getEntry(id);
	}
}
