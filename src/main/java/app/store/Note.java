/*
 * Holds one note's timing state and draws it as a sprite tile with a countdown bar that is shown
 * only while the note's time has not run out. Elapsed time is always the current time minus the
 * note's start time, compared against its duration; draw, isActive and computeOffset all work from
 * that. Two static tables are built once by the static initializer and read through accessors that
 * return the table or null, depending on a guard value from another class. Comparison helpers come
 * in pairs: a private one does the plain test, and a public one first consults a guard and
 * otherwise returns a fixed 0 or false.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.FieldGate;
import unnamed.Gate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

public final class Note {
	public static int last;
	public static boolean flagged;
	public boolean muted;

	public int step, velocity, pitch;
	public Sheet sheet;
	public int beatIndex, offset, lastBeat, labelCount;
	public long startTime;
	public short volume;
	public TimeLabel[] labels;
	public boolean playing;
	public int duration;
	public short kind;
	public int position;
	public static int tick;

	public Note() {
		// The flag comes from slot 0 of the constants table, so the static initializer must
		// already have filled that table.
		playing = getConstants()[0] != 0;
	}

	static private int[] constants;
	/**
	 * This is raw input for the decode and lookup calls in initConstants and computeOffset, which
	 * read it at the index arguments they pass.
	 */
	private static final short[] shortConstants = new short[] { 3195, 2662, 2662, 1250, 1617, 1617, 1617 };

	static {
		initStatics();
	}

	/**
	 * Every caller indexes the result directly, so every use depends on this guard being negative.
	 */
	public static int[] getConstants() {
		return GuardedAccessors.getGuard() < 0 ? Note.constants : null;
	}

	public static int compareValuesGuarded(long a, long b) {
		return ValueGate.getGuard() > 0 ? 0 : compareValues(a, b);
	}

	/**
	 * This returns -1, 0 or 1 by direct comparison rather than by subtraction, so widely separated
	 * longs cannot overflow.
	 */
	private static int compareValues(long a, long b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	public static boolean isGreaterGuarded(int a, int b) {
		return GuardedAccessors.getGuard() < 0 ? isGreater(a, b) : false;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	public static void initStatics() {
		if (GameUtils.getGuard() > 0)
			return;
		initConstants();
	}

	public static boolean isNegativeGuarded(int a) {
		return GuardedAccessor.getGuard() > 0 ? false : isNegative(a);
	}

	private static boolean isNegative(int a) {
		return a < 0;
	}

	/**
	 * When the guarded flag test fails, this defers to GameUtils.nextValue; otherwise it returns
	 * GuardedAccessors.getLast, read before the token check runs.
	 */
	public int computeBeat() {
		if (!isNonZeroGuarded(GuardedAccessor.isFlagged() ? 1 : 0))
			return GameUtils.nextValue(this);
		int v = GuardedAccessors.getLast();
		ValueGate.checkValue(Lookup.takeToken());
		return v;
	}

	public static int compareTimesGuarded(long a, long b) {
		return GameUtils.getGuard() > 0 ? 0 : compareTimes(a, b);
	}

	private static int compareTimes(long a, long b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	public static short[] getShortConstants() {
		return FieldGate.getGuard() > 0 ? Note.shortConstants : null;
	}

	public final void draw(int x, int y, ScaledGraphics g) {
		ValueGate.drawTile(g, FieldGate.getSprite(FieldGate.getSheet(this)), x, y, getConstants()[0],
				GuardedAccessors.getNoteKind(this));
		long e = Gate.now() - Lookup.getStartTime(this);
		// compareTimesGuarded yields -1 only while e is below the duration, so an expired note, or
		// a guard that forces 0, resets playing and skips the bar.
		if (!isNegativeGuarded(compareTimesGuarded(e, ValueGate.getDuration(this)))) {
			playing = getConstants()[0] != 0;
			return;
		}
		FieldGate.applyColor(g, getConstants()[1]);
		// For a muted note, a random draw reduced modulo constants[2] (6) that exceeds
		// constants[3] swaps in constants[4] for that frame.
		if (isNonZeroGuarded(GuardedAccessor.isMuted(this) ? 1 : 0)
				&& isGreaterGuarded(GameUtils.nextRandom() % getConstants()[2], getConstants()[3]))
			FieldGate.applyColor(g, getConstants()[4]);
		// bar height shrinks as the elapsed time approaches the duration
		int h = (int) (e * 18L / ValueGate.getDuration(this));
		// With slots 5 and 6 holding 9 and 18: at e=500 and duration=1000, h=9, so the bar starts
		// at y and is 9 tall; at e=0 it spans y-9 with height 18.
		FieldGate.fillBar(g, x - getConstants()[5], y - getConstants()[5] + h, getConstants()[6], getConstants()[6] - h);
		ValueGate.checkValue(Lookup.takeToken());
	}

	/**
	 * This takes the low bit of constants[7] while the note is still running, and the low bit of
	 * constants[0] once it has expired.
	 */
	public boolean isActive() {
		return ((isNegativeGuarded(compareValuesGuarded(Gate.now() - Lookup.getStartTime(this),
				ValueGate.getDuration(this))) ? getConstants()[7] : getConstants()[0]) & 1) != 0;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	public int computeOffset() {
		if (isNonZeroGuarded(ValueGate.hasExtra() ? 1 : 0)) {
			// This clamps the tick to a floor of constants[8] (24): a tick of 10 returns 24, while
			// a tick of 30 returns 30 if the decoded check is positive and 0 otherwise.
			if (isLessGuarded(Gate.getTick(), getConstants()[8])) {
				int v = getConstants()[8];
				ValueGate.checkValue(Lookup.takeToken());
				return v;
			}
			int v = Gate.getTick();
			ValueGate.checkValue(Lookup.takeToken());
			return ValueGate.checkValue(GuardedAccessors.decodeArray(getShortConstants(), 4, 3, 1649)) > 0 ? v : 0;
		}
		return Lookup.readBeats(this);
	}

	public static boolean isNonZeroGuarded(int a) {
		return GuardedAccessors.getGuard() < 0 ? isNonZero(a) : false;
	}

	public static boolean isLessGuarded(int a, int b) {
		return GameUtils.getGuard() < 0 ? isLess(a, b) : false;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	/**
	 * Slots 0, 3 and 7 are decoded from shortConstants; the rest are literals. The writes go
	 * through getConstants, so they need that guard to be negative.
	 */
	private static void initConstants() {
		constants = new int[9];
		getConstants()[0] = (-ValueGate.checkValue(GameUtils.decode(getShortConstants(), 0, 1, 3163)) ^ 0x32) & 0x32;
		getConstants()[1] = 0x333FB7 & -3205;
		getConstants()[2] = 6;
		getConstants()[3] = ValueGate.checkValue(Lookup.lookupKey(getShortConstants(), 1, 2, 2630));
		getConstants()[4] = 0x444444;
		getConstants()[5] = 9;
		getConstants()[6] = 18;
		getConstants()[7] = ValueGate.checkValue(GuardedAccessors.decodeArray(getShortConstants(), 3, 1, 1218));
		getConstants()[8] = 24;
	}

}
