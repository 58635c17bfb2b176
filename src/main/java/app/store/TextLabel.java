package app.store;

import data.Helper;

import unnamed.FieldGate;
import unnamed.Gate;

/**
 * A text label with a bitmap font.
 */
public final class TextLabel {
	private static int[] metrics;

	/** Font used to draw the label */
	BitmapFont font;
	/** Text content */
	public String text;
	/** Line width; 20 unless given */
	public int lineWidth;
	public int duration;

	private static void initMetrics() {
		metrics = new int[1];
		getMetrics()[0] = 20;
	}

	public static void initIfNeeded() {
		if (Helper.guardState() < 0) {
			initMetrics();
		}
	}

	public static int[] getMetrics() {
		return (FieldGate.gateValue() >= 0) ? metrics : null;
	}

	static {
		initIfNeeded();
	}

	/**
	 * Stores the given font, text and width as they are.
	 */
	public TextLabel(String t, BitmapFont f, int w) {
		font = f;
		text = t;
		lineWidth = w;
		duration = w;
	}

	public TextLabel(String t) {
		font = Gate.defaultFont();
		text = t;
		// Default width is metrics[0], which is 20; it needs initMetrics to have run, or
		// getMetrics gives null.
		lineWidth = getMetrics()[0];
		duration = getMetrics()[0];
	}
}
