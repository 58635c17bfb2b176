/*
 * Runs a one-line scrolling text ticker. show either queues an incoming string as a TextLabel or
 * merges it into the current or last queued text. update moves a per-tick state machine through
 * five stages: slide the label in from the right, hold it, scroll it out, pause, then take the
 * next one. draw paints the strip at the current scroll position. They share static fields: timer
 * is the text's x, counter the x it settles on, offset its width, step a tick count, and phase
 * names the stage by matching entries of settings.
 */
package app.store;

import java.io.DataOutputStream;
import java.io.IOException;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class SceneController {
	/**
	 * Pixel width of the current label's text, measured when it is dequeued; timer + offset is the
	 * text's right edge.
	 */
	private static int offset;
	private static NamedVector resources;
	/**
	 * Passed with start, count and key to the decode calls, and also feeds several settings
	 * entries, so it must be filled before initTable runs.
	 */
	private static final short[] delays;
	/**
	 * Sixteen entries built by initTable; the same values serve as phase ids and as tuning
	 * constants.
	 */
	private static int[] settings;
	private static int timer;
	private static TextLabel current;
	/**
	 * Resting x that the scroll-in eases toward and that the scroll-out must pass.
	 */
	private static int counter;
	/**
	 * Set to settings[9] on each update while ValueGate is active, and to settings[4] once the
	 * queue empties.
	 */
	public static int state;
	private static int phase;
	private static int step;
	public static SceneController instance = new SceneController();
	
	// Advances the label animation by one tick: scroll in, hold, scroll out, pause, then take the next queued label.
	public static void update() {
		if (guardedIsNonZero(ValueGate.isActive() ? 1 : 0)) {
			state = getSettings()[9];
		}
		if (guardedIsZero(getPhase())) {
			// Easing moves timer by 1/settings[10] of the remaining gap, so it slows near counter.
			// Integer division makes the move zero once the gap is below the divisor, which is why
			// the test below snaps at that gap.
			final int next = getTimer() + (getCounter() - getTimer()) / getSettings()[10];
			timer = next;
			if (guardedIsLess(next - getCounter(), getSettings()[10])) {
				// Snap settings[1] past counter and start the hold stage with step reset.
				timer = getCounter() + getSettings()[1];
				phase = getSettings()[1];
				step = getSettings()[4];
			}
		} else if (guardedIsEqual(getPhase(), getSettings()[1])) {
			// Hold counts step up by settings[11] per tick until it exceeds the label's duration
			// from GameUtils.getDuration.
			final int next = getStep() + getSettings()[11];
			step = next;
			if (guardedIsGreater(next, GameUtils.getDuration(getCurrent()))) {
				phase = getSettings()[10];
				step = getSettings()[4];
			}
		} else if (guardedIsEqual(getPhase(), getSettings()[10])) {
			// Scrolls out 6 px a tick while the right edge is left of counter + screen width -
			// 160, else settings[1] px. Example: width 240, counter 0, right edge below 80 gives 6
			// px steps.
			if (guardedIsLess(getTimer() + getOffset(), getCounter() + GuardedAccessors.getScreenWidth() - getSettings()[12])) {
				timer = getTimer() - getSettings()[13];
				ValueGate.length(Lookup.filler());
				if (ValueGate.length(GuardedAccessor.decode(getDelays(), 0, 3, 1981)) == 4) {
					return;
				}
			} else {
				timer = getTimer() - getSettings()[1];
			}
			// Once the right edge is left of counter the text has left the strip, so the pause
			// stage (phase 4) begins.
			if (guardedIsLess(getTimer() + getOffset(), getCounter())) {
				phase = getSettings()[6];
				step = getSettings()[4];
			}
		} else if (guardedIsEqual(getPhase(), getSettings()[6])) {
			// Pause lasts until step passes 10, then phase 5 dequeues.
			final int next = getStep() + getSettings()[11];
			step = next;
			if (guardedIsGreater(next, getSettings()[7])) {
				phase = getSettings()[0];
				step = getSettings()[4];
			}
		} else if (guardedIsEqual(getPhase(), getSettings()[0])) {
			if (guardedIsPositive(GuardedAccessors.size(getResources()))) {
				// The head is removed before the repeat check, so a repeated label is thrown away,
				// not retried.
				TextLabel textLabel = (TextLabel) Gate.firstElement(getResources());
				FieldGate.removeElementAt(getResources(), getSettings()[4]);
				// A queued label repeating the current text is dropped.
				if (guardedIsNotNull(getCurrent()) && guardedIsNonZero(Lookup.equalsText(GuardedAccessors.getText(textLabel), GuardedAccessors.getText(getCurrent())) ? 1 : 0)) {
					return;
				}
				current = textLabel;
				// Width uses the label's own font; timer starts at screen width so the text enters
				// from the right edge.
				offset = GuardedAccessors.stringWidth(getFont(textLabel), GuardedAccessors.getText(getCurrent()));
				step = getSettings()[4];
				phase = getSettings()[4];
				timer = GuardedAccessors.getScreenWidth();
			} else {
				// Clearing current makes draw paint nothing until show queues again.
				current = null;
				if (guardedIsNonZero(ValueGate.isActive() ? 1 : 0)) {
					state = getSettings()[4];
				}
			}
		}
	}

	public static void draw(final ScaledGraphics scaledGraphics) {
		int y;
		if (guardedIsNonZero(GameUtils.hasHeader() ? 1 : 0)) {
			// Strip moves down 16 px when a header is shown.
			y = getSettings()[3];
			ValueGate.length(Lookup.filler());
			if (((-ValueGate.length(GuardedAccessor.decode(getDelays(), 3, 1, 1067)) ^ 7) & 7) != 0x0) {
				return;
			}
		} else {
			y = getSettings()[4];
		}
		final int width = GuardedAccessors.getScreenWidth();
		if (guardedIsNotNull(getCurrent())) {
			// Full-screen clip first because the frame reaches past the strip, starting at x -6.
			FieldGate.setClip(scaledGraphics, getSettings()[4], getSettings()[4], GuardedAccessors.getScreenWidth(), ValueGate.getScreenHeight());
			if (guardedIsZero(ValueGate.isActive() ? 1 : 0)) {
				// Frame spans x -6, 4 px above the strip, width + 10 wide and line height + 8
				// tall.
				Lookup.drawFrame(getSettings()[5], y - getSettings()[6], getSettings()[7] + width, FieldGate.getLineHeight() + getSettings()[8], scaledGraphics);
				ValueGate.length(Lookup.filler());
				if ((ValueGate.length(CompareUtil.decode(getDelays(), 4, 2, 1751)) & ~ValueGate.length(FieldGate.decode(getDelays(), 6, 2, 2345))) != 0x0) {
					return;
				}
			} else {
				FieldGate.setColor(scaledGraphics, getSettings()[4]);
				FieldGate.fillRect(scaledGraphics, getSettings()[4], y, width, FieldGate.getLineHeight());
			}
			// Narrowing the clip to the strip cuts scrolling text at its edges; the text is drawn
			// at x = timer, 5 px below y.
			FieldGate.setClip(scaledGraphics, getSettings()[4], y, width, FieldGate.getLineHeight() + getSettings()[0]);
			FieldGate.drawString(getFont(getCurrent()), scaledGraphics, GuardedAccessors.getText(getCurrent()), getTimer(), getSettings()[0] + y, getSettings()[4]);
		}
	}
	
	// Skips repeats, extends the current or last queued text when both share their first characters, and otherwise queues a new label.
	public static void show(final String s, final int t, final BitmapFont w) {
		int merged;
		// Text equal to the current label sets merged, so nothing is queued.
		if (guardedIsNotNull(getCurrent()) && guardedIsNotNull(GuardedAccessors.getText(getCurrent())) && guardedIsNonZero(Lookup.equalsText(s, GuardedAccessors.getText(getCurrent())) ? 1 : 0)) {
			merged = getSettings()[11];
			ValueGate.length(Lookup.filler());
			if (-ValueGate.length(GameUtils.decode(getDelays(), 8, 1, 3036)) < -ValueGate.length(GuardedAccessor.decode(getDelays(), 9, 1, 2933))) {
				return;
			}
		} else if (guardedIsPositive(GuardedAccessors.size(getResources())) && guardedIsNonZero(Lookup.equalsText(s, GuardedAccessors.getText((TextLabel)GuardedAccessor.lastElement(getResources()))) ? 1 : 0)) {
			merged = getSettings()[11];
			ValueGate.length(Lookup.filler());
		} else if (guardedIsAtLeast(ValueGate.length(s), getSettings()[8])) {
			// Merging into the current label happens only while phase is below settings[10], that
			// is, before its scroll-out.
			if (guardedIsNotNull(getCurrent()) && guardedIsNotNull(GuardedAccessors.getText(getCurrent())) && guardedIsLess(getPhase(), getSettings()[10]) && guardedIsAtLeast(ValueGate.length(GuardedAccessors.getText(getCurrent())), getSettings()[8]) && guardedIsNonZero(Lookup.equalsText(ValueGate.substring(s, getSettings()[4], getSettings()[8]), ValueGate.substring(GuardedAccessors.getText(getCurrent()), getSettings()[4], getSettings()[8])) ? 1 : 0)) {
				// Scan from index 7 for the first differing character. Example: current "Score:
				// 10", s "Score: 12": index 7 matches '1', index 8 differs, suffix "2".
				int index = getSettings()[14];
				ValueGate.length(Lookup.filler());
				while (guardedIsLess(index, ValueGate.length(s)) && guardedIsLess(index, ValueGate.length(GuardedAccessors.getText(getCurrent()))) && !guardedIsNotEqual(FieldGate.charAt(s, index), FieldGate.charAt(GuardedAccessors.getText(getCurrent()), index))) {
					++index;
				}
				final String suffix = ValueGate.substring(s, index, ValueGate.length(s));
				final TextLabel textLabel = getCurrent();
				// Appends a decoded separator and the suffix to the current text, then restarts
				// the hold stage so the longer text stays visible.
				textLabel.text = GuardedAccessor.valueOf(Gate.append(Gate.append(new StringBuilder(GuardedAccessor.valueOf(GuardedAccessors.getText(textLabel))), GameUtils.decode(getDelays(), 10, 2, 408)), suffix));
				phase = getSettings()[1];
				step = getSettings()[4];
				merged = getSettings()[11];
				ValueGate.length(Lookup.filler());
				if (ValueGate.length(GuardedAccessor.decode(getDelays(), 12, 3, 1045)) == -ValueGate.length(GuardedAccessors.decode(getDelays(), 15, 1, 390))) {
					return;
				}
			} else if (guardedIsPositive(GuardedAccessors.size(getResources()))) {
				final String text = GuardedAccessors.getText((TextLabel)GuardedAccessor.lastElement(getResources()));
				if (guardedIsAtLeast(ValueGate.length(text), getSettings()[8]) && guardedIsNonZero(Lookup.equalsText(ValueGate.substring(s, getSettings()[4], getSettings()[8]), ValueGate.substring(text, getSettings()[4], getSettings()[8])) ? 1 : 0)) {
					int index = getSettings()[14];
					ValueGate.length(Lookup.filler());
					if (ValueGate.length(GuardedAccessor.decode(getDelays(), 16, 2, 1911)) != ValueGate.length(FieldGate.decode(getDelays(), 18, 2, 2175))) {
						return;
					}
					while (guardedIsLess(index, ValueGate.length(s)) && guardedIsLess(index, ValueGate.length(text)) && !guardedIsNotEqual(FieldGate.charAt(s, index), FieldGate.charAt(text, index))) {
						++index;
					}
					final String suffix = ValueGate.substring(s, index, ValueGate.length(s));
					((TextLabel)GuardedAccessor.lastElement(getResources())).text = Lookup.toText(FieldGate.append(FieldGate.append(new StringBuffer(GuardedAccessor.valueOf(text)), FieldGate.decode(getDelays(), 20, 2, 1089)), suffix));
					ValueGate.length(Lookup.filler());
					merged = getSettings()[11];
					ValueGate.length(Lookup.filler());
					if (-ValueGate.length(GuardedAccessors.decode(getDelays(), 22, 1, 2700)) > ValueGate.length(GameUtils.decode(getDelays(), 23, 3, 1221))) {
						return;
					}
				} else {
					merged = getSettings()[4];
				}
			} else {
				merged = getSettings()[4];
			}
		} else {
			merged = getSettings()[4];
		}
		// Zero here means no repeat or merge happened, so a new label is queued.
		if (guardedIsZero(merged)) {
			// On a 128-pixel-wide screen the resting x becomes settings[11].
			if (guardedIsEqual(GuardedAccessors.getScreenWidth(), getSettings()[15])) {
				counter = getSettings()[11];
			}
			// With more than ten queued, the oldest is dropped before adding, so a burst through
			// show keeps the newest eleven.
			if (guardedIsGreater(GuardedAccessors.size(getResources()), getSettings()[7])) {
				FieldGate.removeElementAt(getResources(), getSettings()[4]);
			}
			// Constructor order is text, font, value, unlike show's (s, t, w).
			GuardedAccessor.addElement(getResources(), new TextLabel(s, w, t));
		}
	}
	
	// Character creation: sends the chosen name, page and slot the way the account form is sent.
	public void startGame(final String name, final int page, final int slot) {
		// Writes the name as UTF, the page as a byte (low 8 bits) and the slot as a short (low 16
		// bits); the reader must use this order. On IOException nothing is submitted.
		final DataStream message = new DataStream(Session.CREATE);
		try {
			final DataOutputStream out = message.openOutput();
			out.writeUTF(name);
			out.writeByte(page);
			out.writeShort(slot);
		} catch (final IOException e) {
			return;
		}
		Session.getInstance().submit(message);
	}
	
	/**
	 * Each guardedIs helper compares only when its class's guard() value passes; otherwise it
	 * returns false, so callers take the not-matched branch.
	 */
	public static boolean guardedIsGreater(final int n, final int n2) {
		return GameUtils.guard() < 0x0 && isGreater(n, n2);
	}
	
	private static void initTable() {
		// Eleven entries are literals; indexes 1, 4, 10 and 11 come from decode calls on delays.
		SceneController.settings = new int[0x10];
		getSettings()[0] = 0x5;
		getSettings()[1] = ValueGate.length(FieldGate.decode(getDelays(), 26, 2, 1151));
		getSettings()[2] = 0xF;
		getSettings()[3] = 0x10;
		getSettings()[4] = (-ValueGate.length(Gate.decode(getDelays(), 28, 1, 2161)) ^ 0x24) & 0x24;
		getSettings()[5] = -6;
		getSettings()[6] = 4;
		getSettings()[7] = 10;
		getSettings()[8] = 8;
		getSettings()[9] = 20;
		getSettings()[10] = ValueGate.length(CompareUtil.decode(getDelays(), 29, 3, 3225));
		getSettings()[11] = ValueGate.length(GameUtils.decode(getDelays(), 32, 1, 1030));
		getSettings()[12] = 160;
		getSettings()[13] = 6;
		getSettings()[14] = 7;
		getSettings()[15] = 128;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	public static boolean guardedIsNotNull(final Object o) {
		return (FieldGate.guard() > 0x0) && isNotNull(o);
	}
	
	public static void guardedInitTable() {
		// When this guard fails settings stays null, and every getSettings()[i] then throws
		// NullPointerException.
		if (GuardedAccessors.guard() <= 0x0) {
			initTable();
		}
	}
	
	public static boolean guardedIsPositive(final int n) {
		return (Gate.guard() < 0x0) && isPositive(n);
	}
	
	public static boolean guardedIsNotEqual(final int n, final int n2) {
		return GuardedAccessor.guard() <= 0x0 && isNotEqual(n, n2);
	}
	
	public static boolean guardedIsZero(final int n) {
		return GuardedAccessor.guard() <= 0x0 && isZero(n);
	}
	
	public static TextLabel getCurrent() {
		// A failed guard yields null, which callers treat as no current label.
		return (Gate.guard() < 0x0) ? SceneController.current : null;
	}
	
	public static BitmapFont getFont(final Object o) {
		// Casts its argument, so a non-TextLabel throws ClassCastException; a failed guard returns
		// null.
		return ((GuardedAccessors.guard() < 0x0) ? ((TextLabel)o).font : null);
	}
	
	public static boolean guardedIsEqual(final int n, final int n2) {
		return GuardedAccessor.guard() <= 0x0 && isEqual(n, n2);
	}
	
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}
	
	public static int getStep() {
		return (ValueGate.guard() < 0x0) ? SceneController.step : 0;
	}
	
	public static int getCounter() {
		return (CompareUtil.guard() < 0x0) ? SceneController.counter : 0;
	}
	
	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}
	
	public static int getPhase() {
		return (GuardedAccessors.guard() < 0x0) ? SceneController.phase : 0;
	}
	
	public static boolean guardedIsLess(final int n, final int n2) {
		return GuardedAccessors.guard() < 0x0 && isLess(n, n2);
	}
	
	public static int getTimer() {
		return ((GuardedAccessor.guard() <= 0x0) ? SceneController.timer : 0);
	}
	
	public static boolean guardedIsAtLeast(final int n, final int n2) {
		return (CompareUtil.guard() <= 0x0) && isAtLeast(n, n2);
	}
	
	public static int[] getSettings() {
		return (FieldGate.guard() > 0x0) ? SceneController.settings : null;
	}
	
	public static short[] getDelays() {
		return (Gate.guard() < 0x0) ? SceneController.delays : null;
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0x0;
	}
	
	public static boolean guardedIsNonZero(final int n) {
		return GameUtils.guard() <= 0x0 && isNonZero(n);
	}
	
	public static NamedVector getResources() {
		return (GuardedAccessors.guard() <= 0x0) ? SceneController.resources : null;
	}
	
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	public static int getOffset() {
		return GameUtils.guard() <= 0x0 ? SceneController.offset : 0;
	}
	
	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}
	
	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}
	
	private static boolean isNotEqual(final int n, final int n2) {
		return n != n2;
	}
	
	static {
		// Order matters: delays before the table, the table before phase, counter and state read
		// it.
		delays = new short[] { 1949, 1949, 1949, 1035, 1783, 1783, 2313, 2313, 3068, 2901, 436, 440, 1077, 1077, 1077, 422, 1879, 1879, 2143, 2143, 1133, 1121, 2732, 1253, 1253, 1253, 1119, 1119, 2129, 3257, 3257, 3257, 1062 };
		guardedInitTable();
		resources = new NamedVector();
		// Starting in the dequeue stage lets the first update take the first queued label.
		SceneController.phase = getSettings()[0];
		SceneController.counter = getSettings()[1];
		SceneController.state = getSettings()[2];
	}
}
