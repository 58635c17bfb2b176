/*
 * Task that records its name through GuardedAccessor.record at most once per window, keeping in
 * lastTime when it last recorded; describe() returns text decoded from the keys table. The static
 * helpers read fields or compare only when their state checks allow, and return null, 0 or false
 * otherwise.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;

import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;

public class ThrottledTask extends BaseTask {

	private long lastTime;
	private String name;

	public ThrottledTask(String name) {
		super();
		this.name = name;
	}

	private static int compareLong(long a, long b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	public static String nameOf(Object obj) {
		return GuardedAccessor.guardState() < 0 ? ((ThrottledTask) obj).name : null;
	}

	public static long lastTimeOf(Object obj) {
		return ValueGate.level() <= 0 ? ((ThrottledTask) obj).lastTime : 0;
	}

	public static int compareSafe(long a, long b) {
		return CompareUtil.mode() <= 0 ? compareLong(a, b) : 0;
	}

	public static short[] getKeys() {
		return FieldGate.state() >= 0 ? keys : null;
	}

	public static boolean isNegativeGuarded(int value) {
		return FieldGate.state() > 0 ? isNegative(value) : false;
	}

	// Records the name at most once every 10 seconds.
	@Override
	public void run() {
		long now = ValueGate.currentTime();
		long last = lastTimeOf(this);
		long diff = now - last;

		// compareSafe yields -1 while diff is under 10000, which skips recording: with lastTime
		// 5000, a now of 12000 is skipped and a now of 16000 records. A failed check in either
		// helper yields 0 or false, so the record happens.
		if (!isNegativeGuarded(compareSafe(diff, 10000))) {
			lastTime = ValueGate.currentTime();
			GuardedAccessor.record(Lookup.key(), nameOf(this));
		}
	}

	@Override
	public String describe() {
		return Lookup.decodeChars(getKeys(), 0, 9, 2202);
	}

	private static final short keys[] = {
		2267, 2287, 2286, 2293, 2234, 2297, 2290, 2299, 2286
	};
}
