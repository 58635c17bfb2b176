/*
 * Runs a horizontally scrolling bar of Callback items. load lays the items out as fixed-size cells
 * and wraps long labels, updatePaint turns key and pointer input into selection steps, drags, taps
 * and flings, applyGravity advances the per-tick animation, and paint draws the cells and their
 * text shifted by the current scroll. The selection lives in level, the wanted scroll in cursorX
 * and the drawn scroll in targetX, which applyGravity eases toward cursorX. Activation waits on
 * the extraDelay countdown, and an open callback with code constants[14] comes back through
 * onEvent to replace the items with a catalog record's entries. load must run before the other
 * instance methods, because boardData and the layout fields are set only there; most field reads
 * and comparisons go through static accessors that yield their value only when an outside gate
 * value has the expected sign.
 */
package app.store;

import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.GuardedAccessor;

import valvonix.MenuItem;

/**
 * Implements Changeable; its onEvent handles the open callback that updatePaint builds with this
 * object as its target.
 */
public final class Playfield implements Changeable {
	/**
	 * Set to 50 by load and shifted right by constants[2] on each applyGravity tick, floored at 0;
	 * static, so one value is shared by every instance.
	 */
	private static int dropRate;
	/**
	 * Scroll offset that is actually drawn: paint translates by -targetX before drawing the cells.
	 */
	private static int targetX;
	/**
	 * Filled by initConstants with 28 entries and read everywhere through getConstants, so it must
	 * be filled before any instance is built.
	 */
	private static int[] constants;
	private static Image tileImage;
	/**
	 * Scroll offset that targetX is eased toward; updatePaint and applyGravity keep it within
	 * 0..cursorY.
	 */
	private static int cursorX;
	/**
	 * Largest allowed scroll: the total width of all cells minus the screen width, floored at 0.
	 */
	private static int cursorY;
	private static Image spriteImage;
	private static final short[] levelData = {1862, 1793, 1805, 1862, 1803, 1821, 1799, 1797, 1835, 1792, 1806, 1881, 1863,
			1817, 1799, 1806, 2145, 2086, 2090, 2145, 2092, 2106, 2080, 2082, 2060, 2087, 2089, 2175, 2144, 2110, 2080,
			2089, 540, 2785, 2785, 2785, 503, 503, 790, 1274, 1260, 1252, 1273, 1200, 1216, 1179, 1179, 1179, 3193,
			3090, 3090, 3090, 2505, 2505, 2717, 2717, 2966, 2966, 2966, 2628, 1569, 1950, 1950, 1950, 427, 906, 906,
			2840, 2840, 1883, 1883, 1883, 773, 773, 881, 881, 914, 1336, 1561, 1561, 1561, 2842, 449, 613, 3133, 1176,
			1176, 1338, 2273, 2605, 2605, 2605, 532, 2621, 999, 626, 626, 626, 1685, 1685, 3127, 1347, 1347, 3261, 3261,
			2655, 2655, 659, 1645, 989, 989, 2722, 2722, 2722, 1690, 1791, 1791, 1791, 1226, 1226, 1226, 405};
	/**
	 * Index of the selected item. The value constants[8] means nothing is selected; load sets it
	 * in touch mode and a drag sets it.
	 */
	public int level;
	/**
	 * Cleared by load; while it is set, neither the close key nor a release outside the bar closes
	 * the bar.
	 */
	boolean paused;
	public boolean visible;
	public byte direction;
	public int speed;
	public int size;
	public int closeMode;
	public static int bottomBarHeight;
	/**
	 * Set by load; after a close that starts the engine it is cleared again.
	 */
	public boolean finished;
	/**
	 * True when the current press began while a fling was still running. Such a press only stops
	 * the fling and is never taken as a tap or long press.
	 */
	private boolean held;
	/**
	 * Fling speed scaled by 100: applyGravity adds offsetX / 100 to cursorX on each tick and then
	 * decays it.
	 */
	private int offsetX;
	/**
	 * Cell height, 60 after load; also the height passed to the pointer hit test and the basis for
	 * centring text lines vertically.
	 */
	private int hitCount;
	private Callback playerBlock;
	/**
	 * X of the first cell, centred for short bars and floored at constants[2].
	 */
	private int startX;
	/**
	 * Open callback for the selected catalog record, rebuilt on every updatePaint; null when the
	 * selection has no such record.
	 */
	private Callback targetBlock;
	/**
	 * Resting top of the bar, computed from the screen height, the cell height and the bottom bar.
	 */
	private int marginY;
	/**
	 * Current top of the bar; applyGravity slides it down to marginY whenever it is larger.
	 */
	private int marginX;
	/**
	 * Pointer x at the press, or -1000 once the press has become a long press or a tap, so that
	 * the 20-pixel tap test against it fails for any on-screen x.
	 */
	private int fallDelay;
	/**
	 * Number of updatePaint calls since the press while ready is set; more than 5 makes a still
	 * press a long press.
	 */
	private int moveCounter;
	/**
	 * Built with code constants[0], which is 0, so the select key that uses it schedules
	 * activation unless another code is put in.
	 */
	private Callback nextBlock = new Callback(FieldGate.getCancelLabel(), getConstants()[0]);
	private int shiftBits;
	/**
	 * The items shown, one Callback per cell; assigned only by load with a non-empty vector and
	 * refilled by onEvent.
	 */
	private NamedVector boardData;
	/**
	 * Cell width, 60 after load; every x position, scroll bound and item index under the pointer
	 * derives from it.
	 */
	private int startDelay;
	/**
	 * Countdown run by applyGravity; when it reaches 0 the selected item is activated.
	 */
	private int extraDelay;
	/**
	 * Pointer x history of length constants[3], newest value at index 0; used for drag steps and
	 * fling speed.
	 */
	private int[] columnHeights;
	/**
	 * True while a press that began inside the bar is being tracked; it blocks the fling and
	 * easing steps in applyGravity.
	 */
	private boolean ready;
	/**
	 * Fraction left over from easing targetX toward cursorX, kept in the range 0..15.
	 */
	private int maskBits;
	/**
	 * Right extent passed with startX to the hit test: total cell width minus constants[2], capped
	 * at screen width minus constants[6].
	 */
	private int maxX;

	static {
		// The constants table must be filled first, because the nextBlock initializer and the
		// constructor index into it.
		initGated();
		tileImage = loadImage(GuardedAccessors.decode(getLevelData(), 0, 16, 1897));
		spriteImage = loadImage(Lookup.decode(getLevelData(), 16, 16, 2126));
	}

	/**
	 * In touch mode the bar gets no player button, and isTapped later receives null. Otherwise the
	 * button carries code constants[0] and values derived from the screen width, screen height and
	 * soft bar height.
	 */
	public Playfield() {
		Callback button;
		if (gatedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
			ValueGate.parseInt(Lookup.getGuardText());
			button = null;
		} else {
			button = new Callback(GameUtils.getSelectLabel(), getConstants()[0],
					GuardedAccessors.getScreenWidth() - getConstants()[1],
					ValueGate.getScreenHeight() - ValueGate.getSoftBarHeight() + getConstants()[2]);
		}
		playerBlock = button;
		targetBlock = null;
		// The pointer history length is fixed here, so constants[3] must already hold its parsed
		// value.
		columnHeights = new int[getConstants()[3]];
	}

	private static boolean isAtLeast(int value, int other) {
		return value >= other;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isSame(Object value, Object other) {
		return value == other;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isLess(int value, int other) {
		return value < other;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	// Fills the table of layout and input constants.
	private static void initConstants() {
		// Entries 2, 3, 6 and 8 come from parsed level data and the rest are literals. Entry 8 is
		// negated after parsing, so it differs from the parsed value in sign.
		constants = new int[28];
		getConstants()[0] = 0;
		getConstants()[1] = 71;
		getConstants()[2] = ValueGate.parseInt(Gate.decode(getLevelData(), 32, 1, 572));
		getConstants()[3] = ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 33, 3, 2753));
		getConstants()[4] = 60;
		getConstants()[5] = 8;
		getConstants()[6] = ValueGate.parseInt(Gate.decode(getLevelData(), 36, 2, 471));
		getConstants()[7] = 50;
		getConstants()[8] = -ValueGate.parseInt(Lookup.decode(getLevelData(), 38, 1, 822));
		getConstants()[9] = 4;
		getConstants()[10] = 6;
		getConstants()[11] = 5;
		getConstants()[12] = 12;
		getConstants()[13] = 13;
		// Evaluates to 1000: -7172 is 0xFFFFE3FC, and masking with 0x1FEB leaves 0x03E8. It is the
		// open event code that updatePaint gives targetBlock and onEvent matches.
		getConstants()[14] = -7172 & 0x1feb;
		// Marker stored in fallDelay after a long press or a tap.
		getConstants()[15] = -1000;
		getConstants()[16] = 20;
		getConstants()[17] = 10;
		getConstants()[18] = -10;
		getConstants()[19] = 100;
		getConstants()[20] = 14;
		getConstants()[21] = 23;
		getConstants()[22] = 9;
		getConstants()[23] = -100;
		getConstants()[24] = 15;
		// Codes 12001, 12006 and 12008 go on the catalog entry, up and close items that onEvent
		// creates.
		getConstants()[25] = 12001;
		getConstants()[26] = 12006;
		getConstants()[27] = 12008;
	}

	private static boolean isNegative(int value) {
		return value < 0;
	}

	private static boolean isEqual(int value, int other) {
		return value == other;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isNotEqual(int value, int other) {
		return value != other;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isGreater(int value, int other) {
		return value > other;
	}

	private static boolean isNonPositive(int value) {
		return value <= 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	/**
	 * Each gatedIs wrapper applies its comparison only when its gate value has the required sign
	 * and otherwise answers false, so false does not prove that the comparison fails. The gate and
	 * its sign test differ from wrapper to wrapper.
	 */
	public static boolean gatedIsNegative(int value) {
		return GuardedAccessor.gateValue() < 0 ? isNegative(value) : false;
	}

	public static boolean gatedIsPositive(int value) {
		return GameUtils.gateValue() < 0 ? isPositive(value) : false;
	}

	public static boolean gatedIsSame(Object value, Object other) {
		return GuardedAccessor.gateValue() < 0 ? isSame(value, other) : false;
	}

	/**
	 * Field getters follow the same pattern: they cast the argument to Playfield and return the
	 * field only under their own gate condition, otherwise 0.
	 */
	public static int getHitCount(Object playfield) {
		return CompareUtil.gateValue() <= 0 ? ((Playfield) playfield).hitCount : 0;
	}

	public static int getMarginX(Object playfield) {
		return GameUtils.gateValue() <= 0 ? ((Playfield) playfield).marginX : 0;
	}

	public static boolean isPaused(Object playfield) {
		return FieldGate.gateValue() >= 0 ? ((Playfield) playfield).paused : false;
	}

	public static int getTargetX() {
		return GameUtils.gateValue() < 0 ? targetX : 0;
	}

	public static int getStartDelay(Object playfield) {
		return GameUtils.gateValue() <= 0 ? ((Playfield) playfield).startDelay : 0;
	}

	public static int getMaskBits(Object playfield) {
		return Gate.gateValue() <= 0 ? ((Playfield) playfield).maskBits : 0;
	}

	public static Image getTileImage() {
		return GameUtils.gateValue() < 0 ? tileImage : null;
	}

	/**
	 * Unlike most getters here, this one needs FieldGate's gate to be strictly positive; otherwise
	 * it yields null, and every size and elementAt call on the items in this class receives that
	 * null.
	 */
	public static NamedVector getBoardData(Object playfield) {
		return FieldGate.gateValue() > 0 ? ((Playfield) playfield).boardData : null;
	}

	public static int getMaxX(Object playfield) {
		return GameUtils.gateValue() < 0 ? ((Playfield) playfield).maxX : 0;
	}

	public static boolean gatedIsZero(int value) {
		return GuardedAccessors.gateValue() < 0 ? isZero(value) : false;
	}

	public static int getStartX(Object playfield) {
		return Gate.gateValue() <= 0 ? ((Playfield) playfield).startX : 0;
	}

	/**
	 * Casts the argument to String and loads it through ImageLoader only under ValueGate's
	 * negative gate; otherwise it returns null and the image slot stays empty.
	 */
	public static Image loadImage(Object path) {
		return ValueGate.gateValue() < 0 ? ImageLoader.load((String) path) : null;
	}

	public static boolean gatedIsLess(int value, int other) {
		return Gate.gateValue() <= 0 ? isLess(value, other) : false;
	}

	public static Callback getNextBlock(Object playfield) {
		return Gate.gateValue() <= 0 ? ((Playfield) playfield).nextBlock : null;
	}

	public static boolean gatedIsNonNegative(int value) {
		return GameUtils.gateValue() <= 0 ? isNonNegative(value) : false;
	}

	public static boolean gatedIsNonPositive(int value) {
		// This wrapper needs FieldGate's gate to be positive, the opposite sign from most other
		// wrappers.
		return FieldGate.gateValue() > 0 ? isNonPositive(value) : false;
	}

	public static int getShiftBits(Object playfield) {
		return GuardedAccessor.gateValue() < 0 ? ((Playfield) playfield).shiftBits : 0;
	}

	public static boolean gatedIsNull(Object value) {
		return GameUtils.gateValue() < 0 ? isNull(value) : false;
	}

	public static boolean gatedIsAtLeast(int value, int other) {
		return GameUtils.gateValue() <= 0 ? isAtLeast(value, other) : false;
	}

	public static Callback getTargetBlock(Object playfield) {
		return CompareUtil.gateValue() <= 0 ? ((Playfield) playfield).targetBlock : null;
	}

	public static int getCursorX() {
		return GameUtils.gateValue() <= 0 ? cursorX : 0;
	}

	public static int getDropRate() {
		return FieldGate.gateValue() > 0 ? dropRate : 0;
	}

	public static boolean gatedIsEqual(int value, int other) {
		return GuardedAccessors.gateValue() <= 0 ? isEqual(value, other) : false;
	}

	public static Callback getPlayerBlock(Object playfield) {
		return FieldGate.gateValue() > 0 ? ((Playfield) playfield).playerBlock : null;
	}

	public static boolean isReady(Object playfield) {
		return ValueGate.gateValue() < 0 ? ((Playfield) playfield).ready : false;
	}

	public static int getOffsetX(Object playfield) {
		return GameUtils.gateValue() <= 0 ? ((Playfield) playfield).offsetX : 0;
	}

	public static boolean gatedIsNotEqual(int value, int other) {
		return GuardedAccessor.gateValue() < 0 ? isNotEqual(value, other) : false;
	}

	public static boolean gatedIsNonZero(int value) {
		return ValueGate.gateValue() < 0 ? isNonZero(value) : false;
	}

	public static int getMarginY(Object playfield) {
		return GameUtils.gateValue() <= 0 ? ((Playfield) playfield).marginY : 0;
	}

	public static int[] getConstants() {
		return Gate.gateValue() < 0 ? constants : null;
	}

	/**
	 * Fills the table only when GuardedAccessor's gate is zero or negative; otherwise constants
	 * stays null.
	 */
	public static void initGated() {
		if (GuardedAccessor.gateValue() <= 0) {
			initConstants();
		}
	}

	public static boolean isHeld(Object playfield) {
		return GuardedAccessor.gateValue() < 0 ? ((Playfield) playfield).held : false;
	}

	/**
	 * Casts g to ScaledGraphics and draws only under GuardedAccessors' negative gate; otherwise
	 * nothing is drawn.
	 */
	public static void drawTile(Object g, Object image, int x, int y, int anchor) {
		if (GuardedAccessors.gateValue() < 0) {
			((ScaledGraphics) g).drawImage((Image) image, x, y, anchor);
		}
	}

	public static Image getSpriteImage() {
		return GameUtils.gateValue() <= 0 ? spriteImage : null;
	}

	public static int getExtraDelay(Object playfield) {
		return FieldGate.gateValue() >= 0 ? ((Playfield) playfield).extraDelay : 0;
	}

	public static boolean gatedIsGreater(int value, int other) {
		return CompareUtil.gateValue() < 0 ? isGreater(value, other) : false;
	}

	public static boolean gatedIsNotNull(Object value) {
		return GameUtils.gateValue() < 0 ? isNotNull(value) : false;
	}

	public static short[] getLevelData() {
		return FieldGate.gateValue() >= 0 ? levelData : null;
	}

	public static int getFallDelay(Object playfield) {
		return Gate.gateValue() <= 0 ? ((Playfield) playfield).fallDelay : 0;
	}

	public static int getCursorY() {
		return FieldGate.gateValue() >= 0 ? cursorY : 0;
	}

	public static int getMoveCounter(Object playfield) {
		return GameUtils.gateValue() <= 0 ? ((Playfield) playfield).moveCounter : 0;
	}

	public static int[] getColumnHeights(Object playfield) {
		return GuardedAccessor.gateValue() <= 0 ? ((Playfield) playfield).columnHeights : null;
	}

	public static void releaseKeys() {
		ScreenManager.resetKeys();
	}

	public final void update() {
		updatePaint();
	}

	/**
	 * Replaces one item in place; boardData is null until load has received a non-empty vector.
	 */
	public final void put(int index, Object value) {
		boardData.setElementAt(value, index);
	}

	/**
	 * Input step for one frame. Keys are handled first and may change the selection, then
	 * targetBlock is rebuilt, the scroll is recentred after a key step, and finally pointer press,
	 * drag and release are handled.
	 */
	public final void updatePaint() {
		if (gatedIsNonZero(ValueGate.isVisible(this) ? 1 : 0)) {
			// A positive speed is logged and also turned into direction, as speed minus
			// constants[2].
			if (gatedIsPositive(FieldGate.getSpeed(this))) {
				GuardedAccessors.log(Gate.getLog(), GuardedAccessor.toText(GuardedAccessors.append(
						new StringBuilder(Gate.decode(getLevelData(), 39, 5, 1165)), FieldGate.getSpeed(this))));
				direction = (byte) (FieldGate.getSpeed(this) - getConstants()[2]);
			}
			int idle = getConstants()[0];
			int moved;
			// The labelled block lets the no-input path leave early with moved still 0. moved
			// becomes nonzero only after a left or right step, and it later decides whether the
			// scroll is recentred.
			keyInput: {
				// keyStates entries constants[6] and 4 step back, 8 and 6 step forward, 5
				// activates, 12 uses nextBlock and 13 closes; when several are down, the earlier
				// test wins.
				if (gatedIsZero(Gate.keyStates()[getConstants()[6]] ? 1 : 0)
						&& gatedIsZero(Gate.keyStates()[getConstants()[9]] ? 1 : 0)) {
					if (gatedIsZero(Gate.keyStates()[getConstants()[5]] ? 1 : 0)
							&& gatedIsZero(Gate.keyStates()[getConstants()[10]] ? 1 : 0)) {
						if (gatedIsNonZero(Gate.keyStates()[getConstants()[11]] ? 1 : 0)) {
							if (gatedIsNotNull(getTargetBlock(this))) {
								moved = idle;
								// Only positive codes are dispatched: to the main listener when
								// the callback's listener is that listener, otherwise with this
								// object as target.
								if (gatedIsPositive(FieldGate.getCode(getTargetBlock(this)))) {
									if (gatedIsSame(Lookup.getListener(getTargetBlock(this)), Lookup.getMainListener())) {
										GameUtils.dispatch(Lookup.getMainListener(), FieldGate.getCode(getTargetBlock(this)),
												FieldGate.getData(getTargetBlock(this)));
										ValueGate.parseInt(Lookup.getGuardText());
										moved = idle;
										if (-ValueGate.parseInt(CompareUtil.decode(getLevelData(), 44, 1, 1248))
												== ValueGate.parseInt(Lookup.decode(getLevelData(), 45, 3, 1211))) {
											return;
										}
									} else {
										GuardedAccessor.dispatch(this, FieldGate.getCode(getTargetBlock(this)),
												FieldGate.getData(getTargetBlock(this)));
										ValueGate.parseInt(Lookup.getGuardText());
										if (-ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 48, 1, 3161))
												>= ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 49, 3, 3122))) {
											return;
										}
										moved = idle;
									}
								}
							} else {
								// With no open callback, activation of the selected item is left
								// to the extraDelay countdown in applyGravity.
								extraDelay = getConstants()[6];
								ValueGate.parseInt(Lookup.getGuardText());
								if (ValueGate.parseInt(GameUtils.decode(getLevelData(), 54, 2, 2749))
										>= ValueGate.parseInt(Gate.decode(getLevelData(), 56, 3, 2998))) {
									return;
								}
								moved = idle;
							}
						} else if (gatedIsNonZero(Gate.keyStates()[getConstants()[12]] ? 1 : 0)) {
							// With nextBlock's initial code of 0 this test fails, and the else
							// branch schedules activation instead.
							if (gatedIsPositive(FieldGate.getCode(getNextBlock(this)))) {
								GuardedAccessors.logCommand(Gate.getLog(), FieldGate.getCode(getNextBlock(this)));
								GuardedAccessor.dispatch(this, FieldGate.getCode(getNextBlock(this)),
										FieldGate.getData(getNextBlock(this)));
								ValueGate.parseInt(Lookup.getGuardText());
								moved = idle;
								if (((-ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 59, 1, 2660)) ^ 0x4d) & 0x4d)
										> ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 60, 1, 1537))) {
									return;
								}
							} else {
								extraDelay = getConstants()[6];
								ValueGate.parseInt(Lookup.getGuardText());
								moved = idle;
								if (ValueGate.parseInt(GuardedAccessors.decode(getLevelData(), 61, 3, 1982))
										== ((-ValueGate.parseInt(Lookup.decode(getLevelData(), 64, 1, 395)) ^ 0x59) & 0x59)) {
									return;
								}
							}
						} else {
							moved = idle;
							// Closing needs the bar not paused and either key 13 or a tap on the
							// player button; otherwise break keyInput leaves moved at 0.
							if (gatedIsZero(isPaused(this) ? 1 : 0)) {
								if (gatedIsZero(Gate.keyStates()[getConstants()[13]] ? 1 : 0)) {
									moved = idle;
									if (!gatedIsNonZero(Gate.isTapped(getPlayerBlock(this)) ? 1 : 0)) {
										break keyInput;
									}
								}
								visible = getConstants()[0] != 0;
								GuardedAccessor.releaseKeys();
								moved = idle;
								// The engine is started with the shared playfield's level, and
								// finished is cleared right after.
								if (gatedIsNonZero(GameUtils.isFinished(this) ? 1 : 0)) {
									ValueGate.start(Lookup.getEngine(), (byte) getConstants()[2],
											Lookup.getTarget(GameUtils.getSession(Gate.getPlayer(GuardedAccessors.getGame()))),
											GuardedAccessor.getLevel(GameUtils.getPlayfield()), getConstants()[0]);
									finished = getConstants()[0] != 0;
									ValueGate.parseInt(Lookup.getGuardText());
									moved = idle;
									if (ValueGate.parseInt(GuardedAccessors.decode(getLevelData(), 65, 2, 938)) < 0) {
										return;
									}
								}
							}
						}
					} else {
						// Forward step: level grows by constants[2] and wraps to 0 once it passes
						// the last index, size minus constants[2].
						int changed = getConstants()[2];
						level = GuardedAccessor.getLevel(this) + getConstants()[2];
						moved = changed;
						if (gatedIsGreater(GuardedAccessor.getLevel(this),
								GuardedAccessors.size(getBoardData(this)) - getConstants()[2])) {
							level = getConstants()[0];
							ValueGate.parseInt(Lookup.getGuardText());
							moved = changed;
							if (ValueGate.parseInt(FieldGate.decode(getLevelData(), 67, 2, 2872))
									>= ValueGate.parseInt(GameUtils.decode(getLevelData(), 69, 3, 1915))) {
								return;
							}
						}
					}
				} else {
					// Back step: level shrinks by constants[2] and wraps from below 0 to the last
					// index.
					int changed = getConstants()[2];
					level = GuardedAccessor.getLevel(this) - getConstants()[2];
					moved = changed;
					if (gatedIsNegative(GuardedAccessor.getLevel(this))) {
						level = GuardedAccessors.size(getBoardData(this)) - getConstants()[2];
						moved = changed;
					}
				}
			}
			targetBlock = null;
			// An open callback is offered only with marking enabled, outside touch mode, and when
			// an item is selected.
			if (gatedIsNonZero(GuardedAccessors.isMarkingEnabled() ? 1 : 0)
					&& gatedIsZero(ValueGate.isTouchMode() ? 1 : 0)
					&& gatedIsNotEqual(GuardedAccessor.getLevel(this), getConstants()[8])) {
				Callback callback = (Callback) GuardedAccessor.elementAt(getBoardData(this), GuardedAccessor.getLevel(this));
				TextRecord textRecord = ValueGate.find(FieldGate.getCatalog(), Lookup.getLabel(callback));
				// Only catalog records whose type equals constants[6] get an open callback; it
				// carries code constants[14] and the record as data, for onEvent.
				if (gatedIsNotNull(textRecord) && gatedIsEqual(Gate.getType(textRecord), getConstants()[6])) {
					targetBlock = new Callback(ValueGate.getOpenLabel(), this, getConstants()[14], textRecord);
				}
			}
			if (gatedIsNonZero(moved)) {
				// Puts the selected cell's right edge at screenWidth / constants[6], then clamps
				// the result into 0..cursorY.
				int scroll = GuardedAccessor.getLevel(this) * getStartDelay(this) + getStartDelay(this)
						- GuardedAccessors.getScreenWidth() / getConstants()[6];
				cursorX = scroll;
				if (gatedIsGreater(scroll, getCursorY())) {
					cursorX = getCursorY();
				}
				if (gatedIsNegative(getCursorX())) {
					cursorX = getConstants()[0];
				}
				// At the first or last item the drawn scroll jumps straight to cursorX, so
				// wrapping between the two ends shows the new end at once instead of easing across
				// every cell.
				if (!gatedIsNotEqual(GuardedAccessor.getLevel(this),
						GuardedAccessors.size(getBoardData(this)) - getConstants()[2])
						|| gatedIsZero(GuardedAccessor.getLevel(this))) {
					targetX = getCursorX();
				}
			}
			// A release outside the bar closes it.
			if (gatedIsNonPositive(FieldGate.getSpeed(this)) && gatedIsZero(isPaused(this) ? 1 : 0)
					&& gatedIsNonZero(GameUtils.isPointerReleased() ? 1 : 0)
					&& gatedIsZero(Gate.isPointerInside(getStartX(this), getMarginY(this), getMaxX(this),
							getHitCount(this)) ? 1 : 0)
					&& gatedIsZero(isReady(this) ? 1 : 0)) {
				// Closing drops any press being tracked and clears the shared pointer flag, so the
				// next press starts fresh.
				int zero = getConstants()[0];
				fallDelay = zero;
				moveCounter = zero;
				ready = getConstants()[0] != 0;
				visible = getConstants()[0] != 0;
				ScreenManager.pointerDown = getConstants()[0] != 0;
				if (gatedIsNonZero(GameUtils.isFinished(this) ? 1 : 0)) {
					ValueGate.start(Lookup.getEngine(), (byte) getConstants()[2],
							Lookup.getTarget(GameUtils.getSession(Gate.getPlayer(GuardedAccessors.getGame()))),
							GuardedAccessor.getLevel(GameUtils.getPlayfield()), getConstants()[0]);
					finished = getConstants()[0] != 0;
					ValueGate.parseInt(Lookup.getGuardText());
					if (-ValueGate.parseInt(GameUtils.decode(getLevelData(), 52, 2, 2537)) >= 0) {
					}
				}
			} else {
				pointerDown: {
					if (gatedIsNonZero(FieldGate.isPointerDown() ? 1 : 0)) {
						if (gatedIsZero(isReady(this) ? 1 : 0)
								&& gatedIsNonZero(Gate.isPointerInside(getStartX(this), getMarginY(this),
										getMaxX(this), getHitCount(this)) ? 1 : 0)) {
							// Press inside the bar: reset the pointer history and start tracking.
							int index = getConstants()[0];
							ValueGate.parseInt(Lookup.getGuardText());
							while (true) {
								// With every history slot holding the press x, the first drag
								// frame measures movement from the press point.
								if (gatedIsAtLeast(index, getColumnHeights(this).length)) {
									fallDelay = FieldGate.getPointerX();
									ready = getConstants()[2] != 0;
									int wasMoving;
									// A press that lands while a fling is running sets held and
									// stops the fling by zeroing offsetX.
									if (gatedIsNonZero(getOffsetX(this))) {
										wasMoving = getConstants()[2];
										ValueGate.parseInt(Lookup.getGuardText());
										if (ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 72, 2, 805))
												!= ValueGate.parseInt(CompareUtil.decode(getLevelData(), 74, 2, 849))) {
											return;
										}
									} else {
										wasMoving = getConstants()[0];
									}
									held = (wasMoving & 1) != 0;
									offsetX = getConstants()[0];
									ValueGate.parseInt(Lookup.getGuardText());
									break pointerDown;
								}
								getColumnHeights(this)[index] = FieldGate.getPointerX();
								index++;
							}
						}
						if (gatedIsNonZero(isReady(this) ? 1 : 0)) {
							moveCounter = getMoveCounter(this) + getConstants()[2];
							// More than 5 frames with the pointer still at its press x, and no
							// fling caught, make a long press. For example, cursorX 0, startX 10,
							// pointer x 130 and width 60 select (0+130-10)/60 = 2, and fallDelay
							// -1000 keeps the release from counting as a tap.
							if (gatedIsGreater(getMoveCounter(this), getConstants()[11])
									&& gatedIsEqual(getFallDelay(this), FieldGate.getPointerX())
									&& gatedIsZero(isHeld(this) ? 1 : 0)) {
								fallDelay = getConstants()[15];
								level = (getCursorX() + FieldGate.getPointerX() - getStartX(this))
										/ getStartDelay(this);
							}
							int difference = FieldGate.getPointerX() - getColumnHeights(this)[getConstants()[0]];
							// Any movement since the last frame clears the selection, so a drag
							// never leaves a highlighted item.
							if (gatedIsNonZero(difference)
									&& gatedIsNotEqual(GuardedAccessor.getLevel(this), getConstants()[8])) {
								level = getConstants()[8];
							}
							// Shift the pointer history one slot and store the newest x at the front.
							int index = getColumnHeights(this).length - getConstants()[2];
							ValueGate.parseInt(Lookup.getGuardText());
							while (true) {
								if (gatedIsNonPositive(index)) {
									getColumnHeights(this)[getConstants()[0]] = FieldGate.getPointerX();
									// The bar moves opposite to the finger in scroll terms:
									// dragging right by 15 lowers cursorX by 15, and the result is
									// clamped into 0..cursorY.
									int scroll = getCursorX() - difference;
									cursorX = scroll;
									if (gatedIsNegative(scroll)) {
										cursorX = getConstants()[0];
									}
									if (gatedIsGreater(getCursorX(), getCursorY())) {
										cursorX = getCursorY();
									}
									int step;
									// Inside 0..cursorY the drawn scroll follows the finger one to
									// one. Past either end it moves by only difference /
									// constants[6], so overscroll lags behind the finger until
									// release pulls it back.
									if (gatedIsNonNegative(getTargetX()) && !gatedIsGreater(getTargetX(), getCursorY())) {
										step = difference;
									} else {
										step = difference / getConstants()[6];
									}
									targetX = getTargetX() - step;
									break;
								}
								getColumnHeights(this)[index] = getColumnHeights(this)[index - getConstants()[2]];
								index--;
							}
						}
					}
				}
				// A release is handled only for a press that began inside the bar. Whatever branch
				// runs, tracking and the pointer flag are reset afterwards.
				if (gatedIsNonZero(GameUtils.isPointerReleased() ? 1 : 0) && gatedIsNonZero(isReady(this) ? 1 : 0)) {
					int liftedX = FieldGate.getPointerX();
					int lastX = getColumnHeights(this)[getConstants()[0]];
					ScreenManager.pointerDown = getConstants()[0] != 0;
					// A short tap selects the item under the pointer; a drag may start a fling.
					if (gatedIsLess(Gate.abs(liftedX - lastX), getConstants()[16])
							&& gatedIsLess(Gate.abs(FieldGate.getPointerX() - getFallDelay(this)), getConstants()[16])
							&& gatedIsZero(isHeld(this) ? 1 : 0)) {
						offsetX = getConstants()[0];
						cursorX = getTargetX();
						fallDelay = getConstants()[15];
						level = (getCursorX() + FieldGate.getPointerX() - getStartX(this)) / getStartDelay(this);
						moveCounter = getConstants()[0];
						extraDelay = getConstants()[17];
						ValueGate.parseInt(Lookup.getGuardText());
						if (-ValueGate.parseInt(Gate.decode(getLevelData(), 76, 1, 946))
								> -ValueGate.parseInt(GameUtils.decode(getLevelData(), 77, 1, 1304))) {
							return;
						}
					} else if (gatedIsNotEqual(GuardedAccessor.getLevel(this), getConstants()[8])
							&& gatedIsGreater(getMoveCounter(this), getConstants()[11])) {
						moveCounter = getConstants()[0];
						extraDelay = getConstants()[2];
						ValueGate.parseInt(Lookup.getGuardText());
						if (ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 78, 3, 1593)) <= 0) {
							return;
						}
					} else if (gatedIsEqual(GuardedAccessor.getLevel(this), getConstants()[8])
							&& gatedIsZero(isHeld(this) ? 1 : 0)) {
						// A release while overscrolled sets cursorX to the nearest end, and easing
						// brings the bar back; only a release within range starts a fling.
						if (gatedIsNegative(getTargetX())) {
							cursorX = getConstants()[0];
							ValueGate.parseInt(Lookup.getGuardText());
							if (ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 81, 1, 2874)) == 4) {
								return;
							}
						} else if (gatedIsGreater(getTargetX(), getCursorY())) {
							cursorX = getCursorY();
							ValueGate.parseInt(Lookup.getGuardText());
							if (-ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 82, 1, 481)) == 4) {
								return;
							}
						} else {
							// The sum telescopes to pointer x minus history[constants[6]]. For
							// example, x 200 against 170 gives a gap of 30, clamped to 10, so
							// offsetX becomes -1000.
							int gap = FieldGate.getPointerX() - getColumnHeights(this)[getConstants()[0]]
									+ (getColumnHeights(this)[getConstants()[0]]
											- getColumnHeights(this)[getConstants()[2]])
									+ (getColumnHeights(this)[getConstants()[2]]
											- getColumnHeights(this)[getConstants()[6]]);
							int velocity;
							if (gatedIsGreater(gap, getConstants()[17])) {
								velocity = getConstants()[17];
								ValueGate.parseInt(Lookup.getGuardText());
								if (-ValueGate.parseInt(Lookup.decode(getLevelData(), 83, 1, 581))
										== ((-ValueGate.parseInt(GuardedAccessors.decode(getLevelData(), 84, 1, 3101)) ^ 0x1e)
												& 0x1e)) {
									return;
								}
							} else if (gatedIsLess(gap, getConstants()[18])) {
								velocity = getConstants()[18];
								ValueGate.parseInt(Lookup.getGuardText());
								if (-ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 85, 2, 1208)) > 0) {
									return;
								}
							} else {
								velocity = gap;
							}
							// The sign is negated for the same reason a drag subtracts difference
							// from cursorX: moving the finger right scrolls toward smaller
							// cursorX.
							offsetX = -velocity * getConstants()[19];
						}
					}
					ready = getConstants()[0] != 0;
					moveCounter = getConstants()[0];
					ScreenManager.pointerDown = getConstants()[0] != 0;
				}
				// Pointer and key state are cleared every frame, so a release or key press is
				// handled only once.
				GameUtils.clearPointer();
				Lookup.clearKeys();
			}
		}
	}

	/**
	 * A non-positive speed allows a release outside the bar to close it; a positive one is logged
	 * and turned into direction on the next updatePaint.
	 */
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	@Override
	public final void onEvent(int code, Object data) {
		// Only the open code, constants[14] = 1000, is handled; other codes are ignored.
		if (gatedIsEqual(code, getConstants()[14])) {
			TextRecord record = (TextRecord) data;
			// The items are rebuilt from the catalog after making the record's name current and
			// filling the catalog entries from that record.
			GameUtils.removeAll(getBoardData(this));
			Gate.setCurrent(FieldGate.getCatalog(), Gate.getName(record));
			ValueGate.populate(Gate.getEntries(FieldGate.getCatalog()), record);
			ValueGate.parseInt(Lookup.getGuardText());
			int i = getConstants()[0];
			ValueGate.parseInt(Lookup.getGuardText());
			while (true) {
				if (gatedIsAtLeast(i, GuardedAccessors.size(Gate.getEntries(FieldGate.getCatalog())))) {
					// After all entries, up and close items with codes 12006 and 12008 are
					// appended, both addressed to the main listener.
					GuardedAccessor.addElement(getBoardData(this),
							new Callback(ValueGate.getUpLabel(), Lookup.getMainListener(), getConstants()[26], null));
					GuardedAccessor.addElement(getBoardData(this),
							new Callback(GuardedAccessors.getCloseLabel(), Lookup.getMainListener(), getConstants()[27], null));
					int itemIndex = getConstants()[0];
					ValueGate.parseInt(Lookup.getGuardText());
					if (ValueGate.parseInt(GuardedAccessors.decode(getLevelData(), 87, 1, 1306))
							== ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 88, 1, 2241))) {
						while (true) {
							if (gatedIsAtLeast(itemIndex, GuardedAccessors.size(getBoardData(this)))) {
								// This max scroll is floored at 0 here, as in load.
								cursorY = GuardedAccessors.size(getBoardData(this)) * getStartDelay(this)
										- GuardedAccessors.getScreenWidth();
								if (gatedIsNegative(getCursorY())) {
									cursorY = getConstants()[0];
								}
								// Recentres on the selection as a key step in updatePaint does,
								// clamped into 0..cursorY.
								int scroll = GuardedAccessor.getLevel(this) * getStartDelay(this) + getStartDelay(this)
										- GuardedAccessors.getScreenWidth() / getConstants()[6];
								cursorX = scroll;
								if (gatedIsGreater(scroll, getCursorY())) {
									cursorX = getCursorY();
								}
								if (gatedIsNegative(getCursorX())) {
									cursorX = getConstants()[0];
								}
								// The drawn scroll jumps to cursorX only when the selection is at
								// either end; otherwise it is left to ease.
								if (gatedIsNotEqual(GuardedAccessor.getLevel(this),
										GuardedAccessors.size(getBoardData(this)) - getConstants()[2])
										&& !gatedIsZero(GuardedAccessor.getLevel(this))) {
									return;
								}
								targetX = getCursorX();
								return;
							}
							Callback callback = (Callback) GuardedAccessor.elementAt(getBoardData(this), itemIndex);
							// Labels wider than the cell width minus 8 are split into lines by
							// Gate.wrapText, with the same limit load uses.
							if (gatedIsGreater(GuardedAccessors.stringWidth(GameUtils.getFont(), Lookup.getLabel(callback)),
									getStartDelay(this) - getConstants()[5])) {
								callback.lines = Gate.wrapText(GameUtils.getFont(), Lookup.getLabel(callback),
										getStartDelay(this) - getConstants()[5]);
							}
							itemIndex++;
						}
					}
					return;
				}
				TextRecord entry = (TextRecord) GuardedAccessor.elementAt(Gate.getEntries(FieldGate.getCatalog()), i);
				GuardedAccessor.addElement(getBoardData(this),
						new Callback(Gate.getName(entry), Lookup.getMainListener(), getConstants()[25], new Integer(i)));
				i++;
			}
		}
	}

	public final void paint(ScaledGraphics g) {
		try {
			// Undoes any existing translation so the shift below is absolute; the same call near
			// the end undoes it again for later drawing.
			GameUtils.translate(g, -ValueGate.getTranslateX(g), -FieldGate.getTranslateY(g));
			// Shifting by -targetX makes the cell positions below pure layout, independent of the
			// scroll.
			GameUtils.translate(g, -getTargetX(), getConstants()[0]);
			if (gatedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
				int i = getConstants()[0];
				ValueGate.parseInt(Lookup.getGuardText());
				if (((ValueGate.parseInt(Gate.decode(getLevelData(), 89, 3, 2573)) ^ 0x5a)
						& (-ValueGate.parseInt(CompareUtil.decode(getLevelData(), 92, 1, 564)) ^ 0x59))
						> ValueGate.parseInt(CompareUtil.decode(getLevelData(), 93, 1, 2589))) {
					return;
				}
				while (true) {
					if (gatedIsAtLeast(i, GuardedAccessors.size(getBoardData(this)))) {
						ValueGate.parseInt(Lookup.getGuardText());
						if (ValueGate.parseInt(CompareUtil.decode(getLevelData(), 95, 3, 594)) > 0) {
							break;
						}
						return;
					}
					// The selected cell gets the sprite image as background, the others the tile
					// image.
					if (gatedIsEqual(i, GuardedAccessor.getLevel(this))) {
						drawTile(g, getSpriteImage(), getStartX(this) + getStartDelay(this) * i + getConstants()[2],
								getMarginX(this) + getConstants()[2], getConstants()[0]);
						ValueGate.parseInt(Lookup.getGuardText());
					} else {
						drawTile(g, getTileImage(), getStartX(this) + getStartDelay(this) * i + getConstants()[2],
								getMarginX(this) + getConstants()[2], getConstants()[0]);
					}
					// Items with no wrapped lines are drawn from a one-element array holding their
					// label.
					String[] words = GuardedAccessor.getLines((Callback) GuardedAccessor.elementAt(getBoardData(this), i));
					if (gatedIsNull(words)) {
						words = new String[getConstants()[2]];
						words[getConstants()[0]] = Lookup.getLabel((Callback) GuardedAccessor.elementAt(
								getBoardData(this), i));
					}
					// Centres the text block in the cell: with height 60 and two lines of 14, (60
					// - 28) = 32 is divided by constants[6] below the cell top.
					int lineOffset = getMarginX(this) + (getHitCount(this) - words.length * getConstants()[20])
							/ getConstants()[6] + getConstants()[2];
					int z = getConstants()[0];
					ValueGate.parseInt(Lookup.getGuardText());
					if (4 == ((-ValueGate.parseInt(GameUtils.decode(getLevelData(), 94, 1, 967)) ^ 0x27) & 0x27)) {
						return;
					}
					while (true) {
						if (gatedIsAtLeast(z, words.length)) {
							i++;
							break;
						}
						if (gatedIsNonZero(GuardedAccessors.isMarkingEnabled() ? 1 : 0)) {
							if (gatedIsNonZero(ValueGate.contains(FieldGate.getCatalog(), words[z]) ? 1 : 0)) {
								// Words found in the catalog blink: the highlight font is used
								// when ticks % 10 is 6 to 9, four ticks out of every ten.
								if (gatedIsGreater(GameUtils.getTicks() % getConstants()[17], getConstants()[11])) {
									FieldGate.drawString(GameUtils.getHighlightFont(), g, words[z], getStartX(this)
											+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
											- getConstants()[6], lineOffset + getConstants()[20] * z,
											getConstants()[6]);
									ValueGate.parseInt(Lookup.getGuardText());
									if (ValueGate.parseInt(GuardedAccessors.decode(getLevelData(), 101, 2, 1379)) == 0) {
										return;
									}
								} else {
									FieldGate.drawString(GameUtils.getFont(), g, words[z], getStartX(this)
											+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
											- getConstants()[6], lineOffset + getConstants()[20] * z,
											getConstants()[6]);
									ValueGate.parseInt(Lookup.getGuardText());
									if (ValueGate.parseInt(GuardedAccessors.decode(getLevelData(), 103, 2, 3229))
											!= ValueGate.parseInt(GameUtils.decode(getLevelData(), 105, 2, 2687))) {
										return;
									}
								}
							} else {
								FieldGate.drawString(GameUtils.getFont(), g, words[z], getStartX(this)
										+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
										- getConstants()[6], lineOffset + getConstants()[20] * z,
										getConstants()[6]);
								ValueGate.parseInt(Lookup.getGuardText());
							}
						} else {
							FieldGate.drawString(GameUtils.getFont(), g, words[z], getStartX(this)
									+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
									- getConstants()[6], lineOffset + getConstants()[20] * z,
									getConstants()[6]);
						}
						z++;
					}
				}
			} else {
				// Outside touch mode the cells and their text are drawn constants[21], or 23,
				// higher than in touch mode.
				int i = getConstants()[0];
				ValueGate.parseInt(Lookup.getGuardText());
				if (-ValueGate.parseInt(Gate.decode(getLevelData(), 107, 1, 691))
						== ValueGate.parseInt(GameUtils.decode(getLevelData(), 108, 1, 1613))) {
					return;
				}
				while (!gatedIsAtLeast(i, GuardedAccessors.size(getBoardData(this)))) {
					if (gatedIsEqual(i, GuardedAccessor.getLevel(this))) {
						drawTile(g, getSpriteImage(), getStartX(this) + getStartDelay(this) * i + getConstants()[2],
								getMarginX(this) + getConstants()[2] - getConstants()[21], getConstants()[0]);
						ValueGate.parseInt(Lookup.getGuardText());
						if (-ValueGate.parseInt(GameUtils.decode(getLevelData(), 109, 2, 1021)) >= 0) {
							return;
						}
					} else {
						drawTile(g, getTileImage(), getStartX(this) + getStartDelay(this) * i + getConstants()[2],
								getMarginX(this) + getConstants()[2] - getConstants()[21], getConstants()[0]);
					}
					String[] words = GuardedAccessor.getLines((Callback) GuardedAccessor.elementAt(getBoardData(this), i));
					if (gatedIsNull(words)) {
						words = new String[getConstants()[2]];
						words[getConstants()[0]] = Lookup.getLabel((Callback) GuardedAccessor.elementAt(
								getBoardData(this), i));
					}
					int lineOffset = getMarginX(this) + (getHitCount(this) - words.length * getConstants()[20])
							/ getConstants()[6] + getConstants()[2] - getConstants()[21];
					int z = getConstants()[0];
					ValueGate.parseInt(Lookup.getGuardText());
					while (true) {
						if (gatedIsAtLeast(z, words.length)) {
							i++;
							break;
						}
						if (gatedIsNonZero(GuardedAccessors.isMarkingEnabled() ? 1 : 0)) {
							if (gatedIsNonZero(ValueGate.contains(FieldGate.getCatalog(), words[z]) ? 1 : 0)) {
								if (gatedIsGreater(GameUtils.getTicks() % getConstants()[17], getConstants()[11])) {
									FieldGate.drawString(GameUtils.getHighlightFont(), g, words[z], getStartX(this)
											+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
											- getConstants()[6], lineOffset + getConstants()[20] * z,
											getConstants()[6]);
									ValueGate.parseInt(Lookup.getGuardText());
								} else {
									FieldGate.drawString(GameUtils.getFont(), g, words[z], getStartX(this)
											+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
											- getConstants()[6], lineOffset + getConstants()[20] * z,
											getConstants()[6]);
									ValueGate.parseInt(Lookup.getGuardText());
									if (ValueGate.parseInt(CompareUtil.decode(getLevelData(), 111, 3, 2690))
											< ((-ValueGate.parseInt(GuardedAccessors.decode(getLevelData(), 114, 1, 1722)) ^ 0x52)
													& 0x52)) {
										return;
									}
								}
							} else {
								FieldGate.drawString(GameUtils.getFont(), g, words[z], getStartX(this)
										+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
										- getConstants()[6], lineOffset + getConstants()[20] * z,
										getConstants()[6]);
								ValueGate.parseInt(Lookup.getGuardText());
								if ((ValueGate.parseInt(Gate.decode(getLevelData(), 115, 3, 1759))
										& ~ValueGate.parseInt(FieldGate.decode(getLevelData(), 118, 3, 1258))) != 0) {
									return;
								}
							}
						} else {
							FieldGate.drawString(GameUtils.getFont(), g, words[z], getStartX(this)
									+ getStartDelay(this) * i + getStartDelay(this) / getConstants()[6]
									- getConstants()[6], lineOffset + getConstants()[20] * z,
									getConstants()[6]);
						}
						z++;
					}
				}
			}
			GameUtils.translate(g, -ValueGate.getTranslateX(g), -FieldGate.getTranslateY(g));
		} catch (Exception e) {
			// Any exception while drawing is passed to handleException, and paint ends there.
			GuardedAccessors.handleException(e);
			return;
		}
		ValueGate.parseInt(Lookup.getGuardText());
		if (ValueGate.parseInt(CompareUtil.decode(getLevelData(), 98, 2, 1717))
				< -ValueGate.parseInt(GuardedAccessor.decode(getLevelData(), 100, 1, 3095))) {
		}
	}

	/**
	 * With an empty vector only paused, finished, MenuItem.menuItem and the keys are reset; the
	 * previous items and layout stay in place.
	 */
	public final void load(NamedVector boardData) {
		paused = getConstants()[0] != 0;
		finished = getConstants()[0] != 0;
		MenuItem.menuItem = null;
		GuardedAccessor.releaseKeys();
		if (gatedIsNonZero(GuardedAccessors.size(boardData))) {
			this.boardData = boardData;
			// Cells are 60 wide and 60 high; both values feed every position computed below.
			startDelay = getConstants()[4];
			hitCount = getConstants()[4];
			int i = getConstants()[0];
			ValueGate.parseInt(Lookup.getGuardText());
			while (true) {
				if (gatedIsAtLeast(i, GuardedAccessors.size(boardData))) {
					// Centres short bars: the free width left of the cells is divided by
					// constants[6], and the result is floored at constants[2] when the cells
					// overflow the screen.
					startX = (GuardedAccessors.getScreenWidth() - GuardedAccessors.size(boardData) * getStartDelay(this))
							/ getConstants()[6];
					if (gatedIsLess(getStartX(this), getConstants()[2])) {
						startX = getConstants()[2];
					}
					marginY = ValueGate.getScreenHeight() - getHitCount(this)
							- (Gate.getBottomBarHeight() + getConstants()[2]);
					if (gatedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
						marginY = getMarginY(this) - getConstants()[3];
					}
					// The bar starts at its resting top, so no slide runs right after load.
					marginX = getMarginY(this);
					visible = getConstants()[2] != 0;
					finished = getConstants()[2] != 0;
					level = getConstants()[0];
					// For example, 5 cells of 60 on a 240 screen give 300 - 240 = 60, while 3
					// cells give -60, which is floored to 0.
					int scroll = GuardedAccessors.size(getBoardData(this)) * getStartDelay(this)
							- GuardedAccessors.getScreenWidth();
					cursorY = scroll;
					if (gatedIsNegative(scroll)) {
						cursorY = getConstants()[0];
					}
					cursorX = getConstants()[0];
					targetX = getConstants()[0];
					dropRate = getConstants()[7];
					maxX = GuardedAccessors.size(boardData) * getStartDelay(this) - getConstants()[2];
					if (gatedIsGreater(getMaxX(this), GuardedAccessors.getScreenWidth() - getConstants()[6])) {
						maxX = GuardedAccessors.getScreenWidth() - getConstants()[6];
					}
					// In touch mode nothing is selected until the user taps.
					if (gatedIsNonZero(ValueGate.isTouchMode() ? 1 : 0)) {
						level = getConstants()[8];
					}
					return;
				}
				Callback callback = (Callback) GuardedAccessor.elementAt(boardData, i);
				// Labels wider than 60 - 8 = 52 are stored as wrapped lines on the callback for
				// paint.
				if (gatedIsGreater(GuardedAccessors.stringWidth(GameUtils.getFont(), Lookup.getLabel(callback)),
						getStartDelay(this) - getConstants()[5])) {
					callback.lines = Gate.wrapText(GameUtils.getFont(), Lookup.getLabel(callback),
							getStartDelay(this) - getConstants()[5]);
				}
				i++;
			}
		}
	}

	/**
	 * Per-tick animation step: fling, easing of the drawn scroll, the bar slide, dropRate decay
	 * and the activation countdown, in that order.
	 */
	public final void applyGravity() {
		if (gatedIsNonZero(getOffsetX(this)) && gatedIsZero(isReady(this) ? 1 : 0)) {
			// With offsetX -1000 the bar scrolls 10 per tick toward smaller cursorX; the decay
			// below turns it into -900, -810, -729, and so on.
			int scroll = getCursorX() + getOffsetX(this) / getConstants()[19];
			cursorX = scroll;
			if (gatedIsNegative(scroll)) {
				cursorX = getConstants()[0];
				ValueGate.parseInt(Lookup.getGuardText());
				if (-4 >= 0) {
					return;
				}
			} else if (gatedIsGreater(getCursorX(), getCursorY())) {
				cursorX = getCursorY();
				ValueGate.parseInt(Lookup.getGuardText());
				if (4 <= ValueGate.parseInt(FieldGate.decode(getLevelData(), 121, 1, 437))) {
					return;
				}
			} else {
				// Within range the drawn scroll follows the fling directly instead of easing.
				targetX = getCursorX();
			}
			offsetX = getOffsetX(this) * getConstants()[22] / getConstants()[17];
			// Speeds strictly between -100 and 100, which would move less than one step per tick,
			// end the fling.
			if (gatedIsLess(getOffsetX(this), getConstants()[19]) && gatedIsGreater(getOffsetX(this), getConstants()[23])) {
				offsetX = getConstants()[0];
			}
		}
		// Ease the visible scroll towards the target, keeping the fractional part in maskBits.
		if (gatedIsNotEqual(getTargetX(), getCursorX()) && gatedIsZero(isReady(this) ? 1 : 0)) {
			// The distance times 2 to the power constants[6] is added to maskBits. targetX
			// advances by maskBits >> 4, and the low four bits stay as a remainder, so small
			// distances still add up to whole steps over several ticks instead of being lost.
			shiftBits = getCursorX() - getTargetX() << getConstants()[6];
			maskBits = getMaskBits(this) + getShiftBits(this);
			targetX = getTargetX() + (getMaskBits(this) >> getConstants()[9]);
			maskBits = getMaskBits(this) & getConstants()[24];
		}
		if (gatedIsGreater(getMarginX(this), getMarginY(this))) {
			// Each tick covers the gap shifted right by constants[2], but at least constants[2],
			// so the slide never stalls short of marginY.
			int difference = getMarginX(this) - getMarginY(this) >> getConstants()[2];
			int step = difference;
			if (gatedIsLess(difference, getConstants()[2])) {
				step = getConstants()[2];
			}
			marginX = getMarginX(this) - step;
		}
		if (gatedIsNonZero(getDropRate())) {
			int rate = getDropRate() >> getConstants()[2];
			dropRate = rate;
			if (gatedIsNegative(rate)) {
				dropRate = getConstants()[0];
			}
		}
		if (gatedIsPositive(getExtraDelay(this))) {
			extraDelay = getExtraDelay(this) - getConstants()[2];
			// Each tick of the countdown clears GameScreen.refreshPending.
			GameScreen.refreshPending = getConstants()[0] != 0;
			if (gatedIsZero(getExtraDelay(this))) {
				// The bar is hidden only when closeMode is 0, and the selected callback is
				// activated only when level is non-negative.
				if (gatedIsZero(Gate.getCloseMode(this))) {
					visible = getConstants()[0] != 0;
				}
				if (gatedIsNonNegative(GuardedAccessor.getLevel(this))) {
					Callback callback = (Callback) GuardedAccessor.elementAt(getBoardData(this),
							GuardedAccessor.getLevel(this));
					if (gatedIsNotNull(callback)) {
						GuardedAccessors.activate(callback);
					}
				}
			}
		}
	}
}
