/*
 * Builds a label's display text once and keeps it in text. Later calls return the stored string.
 * Frames whose value reads 62, 64 or 70 (the offsets table) show the time in seconds as a float.
 * Every other frame shows whole milliseconds joined with a piece decoded from shortValues. The
 * guarded helpers return false or null whenever their gate does not allow the real check.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.Gate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

public final class TimeLabel {

	public int index;
	public Clock clock;
	public Frame frame;

	static private int[] offsets;
	private static final short[] shortValues = new short[] { 2687, 2409 };
	static {
		initStatics();
	}

	public static int[] getOffsets() {
		return Gate.getGuard() < 0 ? TimeLabel.offsets : null;
	}

	public static boolean isNullGuarded(Object o) {
		return ValueGate.getGuard() < 0 ? isNull(o) : false;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static void initOffsets() {
		offsets = new int[3];
		getOffsets()[0] = 62;
		getOffsets()[1] = 64;
		getOffsets()[2] = 70;
	}

	public static void initStatics() {
		if (GuardedAccessors.getGuard() > 0)
			return;
		initOffsets();
	}

	public static boolean notEqualGuarded(int a, int b) {
		return Gate.getGuard() < 0 ? notEqual(a, b) : false;
	}

	private static boolean notEqual(int a, int b) {
		return a != b;
	}

	public static short[] getShortValues() {
		return CompareUtil.getGuard() <= 0 ? TimeLabel.shortValues : null;
	}

	private String text;

	public static String getText(Object o) {
		return FieldGate.getGuard() >= 0 ? ((TimeLabel) o).text : null;
	}

	public final String formatText() {
		// Text is built only while it is null. If this test is false, because text is set or the
		// guard is not negative, the stored value is returned unchanged.
		if (isNullGuarded(getText(this))) {
			// The frame is read three times, and it must differ from all three table entries to
			// take the millisecond branch.
			if (notEqualGuarded(GuardedAccessors.readFrame(FieldGate.getFrame(this)), getOffsets()[0])
					&& notEqualGuarded(GuardedAccessors.readFrame(FieldGate.getFrame(this)), getOffsets()[1])
					&& notEqualGuarded(GuardedAccessors.readFrame(FieldGate.getFrame(this)), getOffsets()[2])) {
				text = GameUtils.joinText(FieldGate.getPattern(FieldGate.getFrame(this)),
						GuardedAccessor.decodeAt(getShortValues(), 0, 1, 2652),
						Lookup.intToText(Gate.getMillis(this)));
				ValueGate.checkValue(Lookup.takeToken());
			} else {
				// shown in seconds for these frame kinds
				float g = Gate.getMillis(this) / 1000.0f;
				// For example, 1500 ms gives g = 1.5. Dividing by 1000.0f keeps the fraction that
				// integer division would drop.
				text = GameUtils.joinText(FieldGate.getPattern(FieldGate.getFrame(this)),
						GameUtils.decode(getShortValues(), 1, 1, 2378), GuardedAccessors.formatFloat(g));
			}
		}
		return getText(this);
	}

}
