/*
 * Full-screen MIDP canvas that picks an integer cell size from the screen area and shares it with
 * ScaledGraphics.scale. It forwards key events, pointer events and painting to one Renderer set
 * through setHandler. Pointer coordinates are divided by the cell size before they reach the
 * renderer, so the renderer works in cells rather than pixels. Static constants come from
 * initConstants, which the static block runs before fullScreen is read and before any instance
 * field initializer uses getIntTable. Most helpers are static wrappers that act only when a
 * runtime state check passes, and otherwise return 0, null or false or do nothing.
 */
package app.store;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class GameCanvas extends Canvas {

	public static GameCanvas instance;
	private static int[] intTable;
	private static boolean fullScreen;
	/**
	 * Declared before the static block, so it is already set when initConstants reads slices of
	 * it.
	 */
	private static final short[] SHORT_TABLE = {0x03D4, 0x02B1, 0x02B1, 0x0B48, 0x0B48, 0x0B48, 0x054C, 0x0144, 0x0514};

	/**
	 * Width in cells plus intTable[3], set only when a larger cell size is chosen; otherwise it
	 * stays 0 and getOffsetX does not read it.
	 */
	private int offsetX;

	private Renderer handler;

	private int offsetY;

	/**
	 * Starts at the base value in intTable[0]; class initialization has already filled the table
	 * before any instance is built.
	 */
	private int cellSize = getIntTable()[0];

	static {
		// Must come first, because fullScreen below and every later getIntTable read depend on the
		// filled table.
		initConstantsIfNeeded();
		fullScreen = getIntTable()[0] != 0;
	}

	/**
	 * Applies full-screen mode and sets a base scale; unless isZeroChecked reports the full-screen
	 * flag as zero, larger screen areas get a larger cell size. Example: a 2000 by 1100 canvas has
	 * area 2,200,000, which is above intTable[1] (2,073,600), so cellSize and the shared scale
	 * become 4, and offsetX becomes 2000 / 4 + intTable[3], that is 500 plus that entry.
	 */
	public GameCanvas() {
		applyFullScreen(this, getIntTable()[0] != 0);
		ScaledGraphics.scale = getIntTable()[0];
		// picks a scale factor from the screen area
		if (!isZeroChecked(isFullScreen() ? 1 : 0)) {
			if (isGreaterChecked(widthOf(this) * heightOf(this), getIntTable()[1])) {
				int size = getIntTable()[2];
				cellSize = size;
				ScaledGraphics.scale = size;
				offsetX = widthOf(this) / cellSizeOf(this) + getIntTable()[3];
				offsetY = heightOf(this) / cellSizeOf(this) + getIntTable()[3];
			} else if (isGreaterChecked(widthOf(this) * heightOf(this), getIntTable()[4])) {
				int size = getIntTable()[5];
				cellSize = size;
				ScaledGraphics.scale = size;
				offsetX = widthOf(this) / cellSizeOf(this) + getIntTable()[3];
				offsetY = heightOf(this) / cellSizeOf(this) + getIntTable()[3];
			} else {
				// Small screens keep the base cell size and leave offsetX and offsetY at 0.
				int size = getIntTable()[0];
				cellSize = size;
				ScaledGraphics.scale = size;
			}
		}
	}

	private static boolean isZero(int v) {
		return v == 0;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	/**
	 * Fills six entries. Entries 0, 3 and 5 are unwrapped from slices of SHORT_TABLE; the rest are
	 * literal area thresholds and a cell size. Entry 1 must stay above entry 4 because the
	 * constructor tests entry 1 first.
	 */
	private static void initConstants() {
		intTable = new int[6];
		getIntTable()[0] = ValueGate.unwrap(Gate.decode(getShortTable(), 0, 1, 1012));
		getIntTable()[1] = 2073600;
		getIntTable()[2] = 4;
		getIntTable()[3] = ValueGate.unwrap(GuardedAccessors.decode(getShortTable(), 1, 2, 657));
		getIntTable()[4] = 153600;
		getIntTable()[5] = ValueGate.unwrap(GameUtils.decode(getShortTable(), 3, 3, 2920));
	}

	/** Puts the menu up as the current screen; it brings back the screen under it when it closes. */
	public static void showMenu(final MenuList menu) {
		menu.back = ScreenManager.current;
		ScreenManager.show(menu);
	}
	
	// accessors below only act when their runtime state check passes
	public static void updateRenderer(Object renderer, int arg) {
		if (GameUtils.state() < 0) {
			((Renderer) renderer).update(arg);
		}
	}

	public static Renderer handlerOf(Object view) {
		return (Gate.state() <= 0) ? ((GameCanvas) view).handler : null;
	}

	public static int heightOf(Object view) {
		return (GuardedAccessors.state() < 0) ? ((GameCanvas) view).getHeight() : 0;
	}

	public static boolean checkedEqual(int a, int b) {
		return (GameUtils.state() <= 0) ? isEqual(a, b) : false;
	}

	public static int offsetYOf(Object view) {
		return (Gate.state() <= 0) ? ((GameCanvas) view).offsetY : 0;
	}

	public static void dispatchKeyPressed(Object renderer, int keyCode) {
		if (GameUtils.state() <= 0) {
			((Renderer) renderer).keyPressed(keyCode);
		}
	}

	public static void dispatchSetBounds(Object renderer, int x, int y) {
		if (GameUtils.state() < 0) {
			((Renderer) renderer).setBounds(x, y);
		}
	}

	public static short[] getShortTable() {
		return (GameUtils.state() < 0) ? SHORT_TABLE : null;
	}

	public static boolean isFullScreen() {
		return (GameUtils.state() <= 0) ? fullScreen : false;
	}

	public static void dispatchPaint(Object renderer, Object target) {
		if (GameUtils.state() < 0) {
			((Renderer) renderer).paint((Graphics) target);
		}
	}

	public static void dispatchSetPosition(Object renderer, int x, int y) {
		if (GuardedAccessor.state() < 0) {
			((Renderer) renderer).setPosition(x, y);
		}
	}

	public static int cellSizeOf(Object view) {
		return (CompareUtil.state() < 0) ? ((GameCanvas) view).cellSize : 0;
	}

	public static void applyFullScreen(Object view, boolean enabled) {
		if (FieldGate.state() >= 0) {
			((GameCanvas) view).setFullScreenMode(enabled);
		}
	}

	public static boolean isGreaterChecked(int a, int b) {
		return (Gate.state() < 0) ? isGreater(a, b) : false;
	}

	public static void dispatchPointerPressed(Object renderer, int x, int y) {
		if (FieldGate.state() >= 0) {
			((Renderer) renderer).pointerPressed(x, y);
		}
	}

	public static void initConstantsIfNeeded() {
		if (ValueGate.state() < 0) {
			initConstants();
		}
	}

	public static int[] getIntTable() {
		return (FieldGate.state() >= 0) ? intTable : null;
	}

	public static int offsetXOf(Object view) {
		return (Gate.state() <= 0) ? ((GameCanvas) view).offsetX : 0;
	}

	public static boolean isZeroChecked(int v) {
		return (GuardedAccessor.state() < 0) ? isZero(v) : false;
	}

	public static int widthOf(Object view) {
		return (GameUtils.state() < 0) ? ((GameCanvas) view).getWidth() : 0;
	}

	/**
	 * @return the screen width, or offsetX when the canvas is scaled
	 */
	public final int getOffsetX() {
		int x;
		// A cell size still equal to the base value means the canvas is unscaled, so the raw pixel
		// width is returned; otherwise the result is offsetX, the width in cells plus intTable[3].
		if (checkedEqual(cellSizeOf(this), getIntTable()[0])) {
			x = widthOf(this);
			ValueGate.unwrap(Lookup.text());
			if (-5 >= 0) {
				x = (-ValueGate.unwrap(Gate.decode(getShortTable(), 6, 1, 1388)) ^ 0x15) & 0x15;
			}
		} else {
			x = offsetXOf(this);
		}
		return x;
	}

	/**
	 * Sets the one renderer that every event and paint call below is forwarded to.
	 */
	public final void setHandler(Renderer h) {
		handler = h;
	}

	/**
	 * @return the screen height, or offsetY when the canvas is scaled
	 */
	public final int getOffsetY() {
		int y;
		// Same rule as getOffsetX: unscaled gives the pixel height, scaled gives offsetY.
		if (checkedEqual(cellSizeOf(this), getIntTable()[0])) {
			y = heightOf(this);
			ValueGate.unwrap(Lookup.text());
			if (4 <= -ValueGate.unwrap(Lookup.lookup(getShortTable(), 7, 1, 356))) {
				y = (-ValueGate.unwrap(Lookup.lookup(getShortTable(), 8, 1, 1332)) ^ 0x61) & 0x61;
			}
		} else {
			y = offsetYOf(this);
		}
		return y;
	}

	protected final void keyPressed(int keyCode) {
		dispatchKeyPressed(handlerOf(this), keyCode);
	}

	protected final void keyReleased(int keyCode) {
		// Key releases are forwarded as Renderer.update, not as a key-release call.
		updateRenderer(handlerOf(this), keyCode);
	}

	protected final void paint(Graphics g) {
		dispatchPaint(handlerOf(this), g);
	}

	protected final void pointerDragged(int x, int y) {
		// Converts pixels to cells with truncating division; for example, x of 37 with a cell size
		// of 4 gives 9.
		x = x / cellSizeOf(this);
		y = y / cellSizeOf(this);
		// Drags reach the renderer as setBounds in cell units.
		dispatchSetBounds(handlerOf(this), x, y);
	}

	protected final void pointerPressed(int x, int y) {
		x = x / cellSizeOf(this);
		y = y / cellSizeOf(this);
		dispatchPointerPressed(handlerOf(this), x, y);
	}

	protected final void pointerReleased(int x, int y) {
		x = x / cellSizeOf(this);
		y = y / cellSizeOf(this);
		// Releases reach the renderer as setPosition in cell units.
		dispatchSetPosition(handlerOf(this), x, y);
	}
}
