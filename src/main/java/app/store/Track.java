/*
 * Record for one entry that holds a name, label, counters, flags and a NamedVector, and is stamped
 * with Gate.timestamp() when built. The static block fills a one-entry table from SHORT_TABLE
 * before any instance exists, and that entry seeds type, count and score.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GameUtils;

public final class Track {

	private static int[] intTable;
	private static final short[] SHORT_TABLE = {0x0A08};

	public String name = Lookup.text();
	public NamedVector data;
	public short flags;
	public int count;
	public String label;
	/**
	 * Default taken from the static table, which was filled during class initialization.
	 */
	public int type = getIntTable()[0];
	public long timestamp;
	public byte level;
	public short index;
	public int score;
	public int id;
	public String title;
	public byte difficulty;

	static {
		initConstantsIfNeeded();
	}

	public Track(String n, byte l, short i, short f, int t, String lb, NamedVector d, int c, int s) {
		// Defaults are set first and then overwritten by the arguments, so label, data, count and
		// score end up as the caller's values; title, id and difficulty are never assigned here.
		label = Lookup.text();
		data = new NamedVector();
		count = getIntTable()[0];
		score = getIntTable()[0];
		name = n;
		index = (short) i;
		flags = (short) f;
		type = t;
		label = lb;
		data = d;
		count = c;
		score = s;
		// The only value the caller does not supply; it is read at construction time.
		timestamp = Gate.timestamp();
		level = (byte) l;
	}

	private static void initConstants() {
		intTable = new int[1];
		// The entry is the negated unwrapped value from SHORT_TABLE.
		getIntTable()[0] = -ValueGate.unwrap(CompareUtil.decode(getShortTable(), 0, 1, 2600));
	}

	public static short[] getShortTable() {
		return (FieldGate.state() >= 0) ? SHORT_TABLE : null;
	}

	public static void initConstantsIfNeeded() {
		if (GameUtils.state() < 0) {
			initConstants();
		}
	}

	public static int[] getIntTable() {
		return (CompareUtil.state() <= 0) ? intTable : null;
	}
}
