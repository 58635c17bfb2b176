/*
 * Keeps the heads-up display's state in static fields. setMessage stores a title, a subtitle and a
 * level and raises the active flag. draw reads that state to paint a panel with one or two text
 * lines, and reset refills it from Lookup. Every position, size and flag comes from a 14-entry
 * layout table, which the static initializer fills only when Common.stage() is negative. The
 * guarded accessors and tests give null, false or the stored value, depending on a gate value from
 * another class.
 */
package app.store;

import data.Common;
import data.Helper;
import app.data.Lookup;

import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.MathEngine;

/**
 * HUD overlay with a title, a subtitle and an info panel.
 */
public final class HudOverlay {
	/** Number passed with the current message */
	public static int level;
	/** HUD enabled flag */
	public static boolean enabled;

	/**
	 * Set by setMessage and cleared by reset; draw returns at once unless this flag is set.
	 */
	static boolean active;
	
	private static String subtitle;
	
	/**
	 * Positions, sizes, a divisor and flags read by start, show, draw and reset, all by index.
	 */
	private static int layout[];
	
	private static String title;
	
	// encoded strings, read through the decodeRange calls
	private static final short codes[] = new short[] { 1236, 1589, 2177, 2328, 3010, 3010,  };
	
	/**
	 * Allocates a fresh array on each call, so calling it again drops any values written into the
	 * old one.
	 */
	private static void initLayout() {
		layout = new int[14];
		// Entry 0 decides the flag that start, show and setMessage store, and entry 7 is the width
		// divisor and last text argument in draw.
		getLayout()[0] = Common.toInt(FieldGate.decodeRange(getCodes(), 3,  1, 2360));
		getLayout()[1] = -25639 & 0x77ae;
		getLayout()[2] = -26754 & 0x7bff;
		getLayout()[3] = 64;
		getLayout()[4] = 10;
		getLayout()[5] = 128;
		getLayout()[6] = 40;
		getLayout()[7] = Common.toInt(Gate.decodeRange(getCodes(), 4,  2, 3042));
		getLayout()[8] = 30;
		// Entry 9 is both the flag tested by reset and draw's box argument and the level reset
		// stores.
		getLayout()[9] = 0;
		getLayout()[10] = 5;
		getLayout()[11] = 23;
		getLayout()[12] = 18;
		getLayout()[13] = 32;
	}
	
	/**
	 * Returns null instead of the table when Helper.guardState() is positive.
	 */
	public static int getLayout()[] {
		int result[] = null;
		if (Helper.guardState() <= 0) {
			result = layout;
		}
		return result;
	}
	
	public static short getCodes()[] {
		short result[] = null;
		if (Helper.guardState() <= 0) {
			result = codes;
		}
		return result;
	}
	
	/**
	 * Fills the table only when Common.stage() is negative.
	 */
	public static void initIfNeeded() {
		if (Common.stage() < 0) {
			initLayout();
		}		
	}
	
	static {
		initIfNeeded();
	}
	
	public static String getTitle() {
		String result = null;
		if (Common.stage() <= 0) {
			result = title;
		}
		return result;
	}
	
	public static String getSubtitle() {
		String result = null;
		if (Common.stage() <= 0) {
			result = subtitle;
		}
		return result;
	}
	
	/**
	 * Uses a strict test, so a guard state of exactly zero yields false here but the table from
	 * getLayout.
	 */
	public static boolean getActive() {
		boolean result = false;
		if (Helper.guardState() < 0) {
			result = active;
		}
		return result;
	}
	
	private static boolean isZero(int val) {
		return val == 0;
	}

	/**
	 * When the gate blocks, this and isNonZeroGuarded both return false for the same value.
	 */
	public static boolean isZeroGuarded(int val) {
		boolean result = false;
		if (GameUtils.gateState() <= 0) {
			result = isZero(val);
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
	
	private static boolean isNotNull(Object val) {
		return val != null;
	}	
	
	public static boolean isNotNullGuarded(Object val) {
		boolean result = false;
		if (Helper.guardState() < 0) {
			result = isNotNull(val);
		}
		return result;
	}
	
	private static boolean isAtMost(int v1, int v2) {
		return v1 <= v2;
	}
	
	public static boolean isAtMostGuarded(int v1, int v2) {
		boolean result = false;
		if (FieldGate.gateValue() >= 0) {
			result = isAtMost(v1, v2);
		}
		return result;
	}

	/** Show the default message */
	public static void start() {
		// Shows the default message with layout[1] as its third argument, then sets enabled from
		// layout[0].
		FieldGate.show(GameUtils.defaultMessage(), null, getLayout()[1]);
		enabled = (getLayout()[0] != 0);
	}

	/** Draw HUD into the provided context */
	public static void draw(ScaledGraphics g) {
		// Starts from the title, but any non-null fallback text replaces it.
		String buf = getTitle();
		if (isNotNullGuarded(GameUtils.fallbackText())) buf = GameUtils.fallbackText();
		
		// Drawing goes on only if active, if the Lookup panel is hidden or Helper.getHandle() is
		// at most layout[2], and if FieldGate.isVisible() is false; for example active, panel
		// hidden and not visible draws.
		if (!(isNonZeroGuarded(getActive() ? 1 : 0) && (!isNonZeroGuarded(Lookup.isShown() ? 1 : 0) || isAtMostGuarded(Helper.getHandle(), getLayout()[2])) && isZeroGuarded(FieldGate.isVisible() ? 1 : 0))) {
			return;
		}

		// The panel's x is the screen's centre minus layout[3].
		Lookup.drawPanel(FieldGate.centerX() - getLayout()[3], getLayout()[4], getLayout()[5], getLayout()[6], g);

		// With the Lookup panel shown, a box and text at y layout[11] are drawn; with a subtitle,
		// two lines at layout[12] and layout[13]; otherwise one line at layout[11].
		if (isNonZeroGuarded(Lookup.isShown() ? 1 : 0)) {
			// Box x subtracts the text width divided by layout[7] and then layout[4] from the
			// screen's centre.
			FieldGate.drawBox(FieldGate.centerX() - Helper.measureWidth(Common.currentFont(), buf) / getLayout()[7] - getLayout()[4], getLayout()[8], g, (getLayout()[9] != 0));
			FieldGate.drawText( Common.currentFont(), g, buf, FieldGate.centerX() + getLayout()[10], getLayout()[11], getLayout()[7]);
			Common.toInt(Lookup.currentName());
			if (-Common.toInt(Gate.decodeRange(getCodes(), 0,  1, 1268)) < 0) {
				return;
			}
		} else if (isNotNullGuarded(getSubtitle())) {
			FieldGate.drawText( Common.currentFont(), g, buf, FieldGate.centerX(), getLayout()[12], getLayout()[7]);
			// The subtitle uses Gate's default font, not the current font used for the first line.
			FieldGate.drawText( Gate.defaultFont(), g, getSubtitle(), FieldGate.centerX(), getLayout()[13], getLayout()[7]);

			Common.toInt(Lookup.currentName());
			if (Common.toInt(MathEngine.decodeRange(getCodes(), 1,  1, 1557)) != Common.toInt(Helper.decodeRange(getCodes(), 2,  1, 2209))) {
				return;
			}
		} else {
			FieldGate.drawText( Common.currentFont(), g, buf, FieldGate.centerX(), getLayout()[11], getLayout()[7]);
		}
	}

	/** Show a message */
	public static void show(String msg) {
		// Same as start but with the caller's message.
		FieldGate.show(msg, null, getLayout()[1]);
		enabled = (getLayout()[0] != 0);
	}

	/** Set the overlay message */
	public static void setMessage(String t, String s, int msgId) {
		// A null title leaves all four fields unchanged; a null subtitle is allowed and sends draw
		// to its one-line branch.
		if (isNotNullGuarded(t)) {
			active = (getLayout()[0] != 0);
			title = t;
			subtitle = s;
			level = msgId;
		}
	}
	
	/**
	 * Writes the shared static fields, so the change affects every user of the class, not only
	 * this instance.
	 */
	public final void setBounds(int x, int y, int msgLevel, boolean visible) {
		level = msgLevel;
		enabled = visible;
	}

	/** Reset HUD state */
	public static void reset() {
		// Takes the title from Lookup and uses layout[9] for both flags and the level.
		title = Lookup.currentName();
		subtitle = null;
		enabled = (getLayout()[9] != 0);
		level = getLayout()[9];
		active = (getLayout()[9] != 0);
	}
}
