/*
 * Keeps a one-slot buffer: emit stores a value, flush copies it into sample and increments total,
 * and render sends the buffered value through Lookup, flushes, then emits the read sample.
 */
package app.store;

import app.data.Lookup;

import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

public final class Ticker extends BaseScreen {
	public static int sample;

	public static int total;

	private static int[] buffer;

	static {
		initStatics();
	}

	public static int[] getBuffer() {
		return GuardedAccessor.getGuard() > 0 ? null : Ticker.buffer;
	}

	@Override
	public final void render() {
		Lookup.emitValue(getBuffer()[0]);
		GuardedAccessor.flush();
		FieldGate.emit(GuardedAccessor.readSample());
	}

	public static void emit(int value) {
		getBuffer()[0] = value;
	}

	public static void flush() {
		sample = getBuffer()[0];
		total++;
	}

	private static void initBuffer() {
		buffer = new int[1];
		getBuffer()[0] = 0;
	}

	public static void initStatics() {
		// The buffer is only allocated when this guard is negative; otherwise it stays null.
		if (GameUtils.getGuard() >= 0)
			return;
		initBuffer();
	}

}
