/*
 * Runs a screen that lays out a row of slots, fills the slots from an incoming message, lets keys
 * and the pointer move a selection, and draws each filled slot as four layered parts plus text.
 * showList reads the message into parallel per-slot arrays on the one shared instance. update,
 * tick and handleEvent then change selectedIndex and pendingTicks, and a confirm or a finished
 * countdown hands the chosen name on through initResources. All layout numbers come from a static
 * constants table filled at class load. Nearly every comparison and field read goes through gated
 * helpers that yield false, 0 or null unless another class's guard state is in range.
 */
package app.store;

import java.io.DataInputStream;
import java.io.IOException;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.GuardedAccessor;

/**
 * The base class's update, render and onStart are called from the overrides below: update and
 * onStart call them before their own work, and render calls super.render only after the last slot
 * is drawn.
 */
public final class GameScreen extends BaseScreen implements Changeable {

	/**
	 * Left edge of the slot row, computed in the constructor and read back through topOf, which
	 * gives 0 unless FieldGate.guardState() is positive.
	 */
	private int originX;

	/**
	 * Top edge of the slot row; every cell, part and text y position is measured from it via
	 * bottomOf.
	 */
	private int originY;

	/**
	 * Countdown set to constants[7] (5) when the pointer is released over the row; tick lowers it
	 * and runs initResources once it reaches zero.
	 */
	private int pendingTicks;

	/**
	 * Field initializers run before the constructor body, so constants must already be filled by
	 * the static block; if getConstants() returns null, this line throws NullPointerException.
	 * Starts at constants[2] (85) and becomes constants[12] (110) on wide pointer screens.
	 */
	private int cellHeight = getConstants()[2];

	/**
	 * 48 by default, 32 on screens narrower than 160, 74 on pointer screens wider than 200.
	 */
	private int cellWidth;

	/**
	 * Callback carrying id constants[16] (1000), the id handleEvent answers by running
	 * initResources; the constructor also copies it into holder.
	 */
	private Callback dataHolder;

	/**
	 * Indices into GameUtils.partsTable() for the part drawn last, on top; like the other per-slot
	 * arrays it is replaced and sized constants[6] by showList.
	 */
	public int[] firstParts;

	public String[] names;

	/**
	 * Passed to FieldGate.loadPart when render has to reload a slot's first part.
	 */
	public byte[] partSources;

	public int[] secondParts;

	public int[] thirdParts;

	public int[] fourthParts;

	/**
	 * Drawn after a label string, either under each cell or above the row for the selected slot.
	 */
	public int[] values;

	public String[] captions;
	public int[] indices;
	public String[] labels;
	public static boolean refreshPending;
	/**
	 * 31 entries filled by initTables and read only through getConstants; stays null when the
	 * static block skips initTables.
	 */
	private static int[] constants;

	/**
	 * Set true by showList; onStart sets it to false (constants[21] is 0) once it finds any
	 * non-null name.
	 */
	public boolean allEmpty = (getConstants()[0] != 0);

	/**
	 * Written by update; the rest of the class reads the selection through
	 * Lookup.selectedIndexOf(this).
	 */
	public int selectedIndex;

	/**
	 * Horizontal space between cells; the stride from one cell's left edge to the next is
	 * cellWidth plus this gap.
	 */
	private int cellGap;

	/**
	 * Passed, with a start index, a count and a further number, to the decode methods of several
	 * classes; the strings they return are drawn as text or used only for their length.
	 */
	private static final short[] shortTable = new short[] {
		2210, 2210, 499, 2930, 2930, 2930, 452, 452, 1549, 2688, 2826, 2826,
		2826, 2086, 2086, 2086, 534, 1273, 1924, 1706, 1712, 628, 622, 2764,
		1158, 1180, 818, 818, 2120, 1313, 1313, 1313
	};
	/**
	 * Single shared screen, created by getInstance when none exists yet.
	 */
	private static GameScreen instance;

	/**
	 * Holds the name of the slot confirmed in initResources.
	 */
	public static String currentLabel;

	static {
		// constants is filled only if Gate.guardState() is negative when the class loads.
		initTablesGated();
	}

	/**
	 * Order matters: cellWidth, cellGap and cellHeight must be final before originX and originY
	 * are computed, because strideOf and heightOf read them. For a screen 240 wide with 48-wide
	 * cells, originX is (240 minus constants[6] times 48) shifted right by constants[0], less 5.
	 */
	public GameScreen () {
		cellWidth = getConstants()[1];
		// Screens narrower than constants[3] (160) get 32-wide cells so the row still fits.
		if (gatedIsLess(GuardedAccessors.screenWidth(), getConstants()[3])) {
			cellWidth = getConstants()[4];
		}
		cellGap = getConstants()[5];
		originX = (((GuardedAccessors.screenWidth() - getConstants()[6] * strideOf(this)) >> getConstants()[0])
				- getConstants()[7]);
		// Centers the row vertically on FieldGate.centerY(), then moves it down by constants[8]
		// (10).
		originY = (FieldGate.centerY() - (heightOf(this) >> getConstants()[0])
				+ getConstants()[8]);
		// Pointer screens wider than 200 get larger cells (74 by 110, gap 25), so both origins are
		// computed again from the new sizes, this time without the 10 downward shift.
		if (gatedIsNonZero(ValueGate.hasPointer() ? 1 : 0)
				&& gatedIsGreater(GuardedAccessors.screenWidth(),
						getConstants()[9])) {
			cellWidth = getConstants()[10];
			cellGap = getConstants()[11];
			cellHeight = getConstants()[12];
			originX = (((GuardedAccessors.screenWidth() - getConstants()[6] * strideOf(this)) >> getConstants()[0])
					- getConstants()[13]);
			originY = FieldGate.centerY()
					- (heightOf(this) >> getConstants()[0]);
			// Below constants[14] the 25 gap is cut to 6 and the row starts 6 left of center
			// instead of 20.
			if (gatedIsLess(GuardedAccessors.screenWidth(),
					getConstants()[14])) {
				cellGap = getConstants()[15];
				originX = (((GuardedAccessors.screenWidth() - getConstants()[6] * strideOf(this)) >> getConstants()[0]) - getConstants()[15]);
			}
		}
		// holder is cleared first and only set again from dataHolderOf after all three callbacks
		// exist; that call returns null when Gate.guardState() is positive.
		holder = null;
		dataHolder = new Callback(FieldGate.selectLabel(), this,
				getConstants()[16], null);
		lookupCallback = new Callback(Lookup.confirmLabel(), this, getConstants()[16],
				null);
		gateCallback = new Callback(Gate.backLabel(), this, getConstants()[17], null);
		holder = dataHolderOf(this);
		// On pointer devices the confirm callback and holder are dropped, leaving confirmation to
		// a pointer release over the row.
		if (gatedIsNonZero(ValueGate.hasPointer() ? 1 : 0)) {
			lookupCallback = null;
			holder = null;
		}
		if (gatedIsNonZero(ValueGate.hasPointer() ? 1 : 0)
				&& gatedIsAtLeast(GuardedAccessors.screenWidth(),
						getConstants()[14])) {
			// Places this screen's layout entry at screenWidth / constants[18] + 88 horizontally
			// and 26 above the bottom of the screen.
			ValueGate.layoutOf(this).x = GuardedAccessors.screenWidth()
					/ getConstants()[18] + getConstants()[19];
			ValueGate.layoutOf(this).y = ValueGate.screenHeight()
					- getConstants()[20];
		}
	}

    /**
     * Plain comparison helpers, each called through its matching gated method further down.
     */
    private static boolean isGreater(int a, int b) {
        boolean result;
        if (a > b) result = true;
        else result = false;
        return result;
    }

    private static boolean isNotNull(Object obj) {
        boolean result;
        if (obj != null) result = true;
        else result = false;
        return result;
    }

    private static boolean isPositive(int value) {
        boolean result;
        if (value > 0) result = true;
        else result = false;
        return result;
    }

    private static boolean isEqual(int a, int b) {
        boolean result;
        if (a == b) result = true;
        else result = false;
        return result;
    }

    private static boolean isNull(Object obj) {
        boolean result;
        if (obj == null) result = true;
        else result = false;
        return result;
    }

    private static boolean isNonNegative(int value) {
        boolean result;
        if (value >= 0) result = true;
        else result = false;
        return result;
    }

    private static boolean isAtLeast(int a, int b) {
        boolean result;
        if (a >= b) result = true;
        else result = false;
        return result;
    }

	/**
	 * The instance is created only when gatedIsNull reports null, which needs
	 * CompareUtil.guardState() to be negative. currentInstance gives null when
	 * ValueGate.guardState() is positive, so callers can receive null.
	 */
	public static GameScreen getInstance () {
		if (gatedIsNull(currentInstance())) {
			instance = new GameScreen();
		}
		return currentInstance();
	}

	/**
	 * The character list (the answer to log-in and to create): a byte count, then for each
	 * character in slot order, as render reads them: name (UTF), first to fourth part (shorts, into
	 * the parts table), the source of the first part (a byte), value (an int) and caption (UTF).
	 * Slots past the count stay empty. Fills character select and shows it; back returns to the
	 * screen that was up before it (not creation) and to the state then in force.
	 */
	public static void showList(DataStream message) throws IOException {
		// Every call replaces all the per-slot arrays, so slots filled by an earlier list are
		// cleared even when the new count is smaller.
		GameScreen screen = getInstance();
		int slots = getConstants()[6];
		screen.names = new String[slots];
		screen.firstParts = new int[slots];
		screen.secondParts = new int[slots];
		screen.thirdParts = new int[slots];
		screen.fourthParts = new int[slots];
		screen.partSources = new byte[slots];
		screen.values = new int[slots];
		screen.captions = new String[slots];
		DataInputStream in = message.openInput();
		// The count is a signed byte. A negative count reads no entries, and a count above
		// constants[6] throws ArrayIndexOutOfBoundsException partway through, leaving the earlier
		// slots filled.
		int count = in.readByte();
		for (int slot = 0; slot < count; slot++) {
			screen.names[slot] = in.readUTF();
			screen.firstParts[slot] = in.readShort();
			screen.secondParts[slot] = in.readShort();
			screen.thirdParts[slot] = in.readShort();
			screen.fourthParts[slot] = in.readShort();
			screen.partSources[slot] = in.readByte();
			screen.values[slot] = in.readInt();
			screen.captions[slot] = in.readUTF();
		}
		// onStart clears this again once it finds a named slot, and shows the fallback screen if
		// none is found.
		screen.allEmpty = true;
		BaseScreen shown = FieldGate.currentScreen();
		// The back target and state are recorded only when arriving from another screen that is
		// not a GameScreen3, so showing the list again while it is up keeps the first target. A
		// loading screen is never stored; GameScreen2.instance is used instead.
		if (shown != screen && !(shown instanceof GameScreen3)) {
			Settings.backScreen = shown != Settings.loadingScreen ? shown : GameScreen2.instance;
			Settings.previousState = Session.state;
		}
		Lookup.showScreen(screen);
	}

    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) result = true;
        else result = false;
        return result;
    }

    private static boolean isLess(int a, int b) {
        boolean result;
        if (a < b) result = true;
        else result = false;
        return result;
    }

    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) result = true;
        else result = false;
        return result;
    }

    private static boolean isNotEqual(int a, int b) {
        boolean result;
        if (a != b) result = true;
        else result = false;
        return result;
    }

	/**
	 * Acts on the selected slot's name. If it is non-null, the name is stored in currentLabel and
	 * in Lookup's name store, and GameUtils.gameScreen() is started with ImageLoader.enabled set
	 * from constants[0]. If it is null, the fallback screen is shown instead. A selection outside
	 * the names array throws ArrayIndexOutOfBoundsException.
	 */
	private void initResources () {
		if (gatedIsNotNull(GuardedAccessor.namesOf(this)[Lookup.selectedIndexOf(this)])) {
			currentLabel = GuardedAccessor.namesOf(this)[Lookup.selectedIndexOf(this)];
			Lookup.putName(Lookup.nameStore(), GuardedAccessor.namesOf(this)[Lookup.selectedIndexOf(this)]);
			Lookup.startScreen(GameUtils.gameScreen());
			ImageLoader.enabled = (getConstants()[0] != 0);
			ValueGate.lengthOf(Lookup.confirmLabel());
			if (ValueGate.lengthOf(CompareUtil.decode(getShortTable(), 0, 2, 2178)) > 4) {
				return;
			}
		} else {
			Lookup.showScreen(FieldGate.fallbackScreen());
		}
	}

	private static boolean isNegative(int value) {
        boolean result;
        if (value < 0) result = true;
        else result = false;
        return result;
    }

	private static void initTables () {
		// Entries 0, 6, 18 and 23 come from lengths of decoded strings, so their values are not
		// fixed here; 23 is a negated length and so is zero or negative. The remaining entries are
		// literals or bit-masked literals.
		constants = (new int[31]);
(getConstants())[0]  = ValueGate.lengthOf(GameUtils.decode(getShortTable(), 2, 1, 467));
(getConstants())[1]  = 48;
(getConstants())[2]  = 85;
(getConstants())[3]  = 160;
(getConstants())[4]  = 32;
(getConstants())[5]  = 7;
(getConstants())[6]  = ValueGate.lengthOf(GuardedAccessor.decode(getShortTable(), 3, 3, 2898));
(getConstants())[7]  = 5;
(getConstants())[8]  = 10;
(getConstants())[9]  = 200;
(getConstants())[10]  = 74;
(getConstants())[11]  = 25;
(getConstants())[12]  = 110;
(getConstants())[13]  = 20;
(getConstants())[14]  = -32407 & 32726;
(getConstants())[15]  = 6;
(getConstants())[16]  = 1000;
(getConstants())[17]  = -7191 & 8191;
(getConstants())[18]  = ValueGate.lengthOf(GuardedAccessor.decode(getShortTable(), 6, 2, 484));
(getConstants())[19]  = 88;
(getConstants())[20]  = 26;
(getConstants())[21]  = 0;
(getConstants())[22]  = 4;
(getConstants())[23]  = -ValueGate.lengthOf(GuardedAccessor.decode(getShortTable(), 8, 1, 1581));
(getConstants())[24]  = 100;
(getConstants())[25]  = 8;
(getConstants())[26]  = 16;
(getConstants())[27]  = 45;
(getConstants())[28]  = 28;
(getConstants())[29]  = 22;
(getConstants())[30]  = 34;
	}

    // Accessors and comparisons that only act when the guard state of the given class allows it.
    public static boolean gatedIsZero(int value) {boolean result = false; if(FieldGate.guardState() >= 0) {result=isZero(value);}return result;}
    /**
     * The guard sign differs per method: this one needs a negative state, topOf a positive one,
     * and others allow zero. Any change here must be checked against each caller.
     */
    public static int offsetXOf(Object obj) {int result = 0; if(Gate.guardState() < 0) {result=((GameScreen) obj).cellGap;}return result;}
    public static short[] getShortTable() {short[] result = null; if(GuardedAccessors.guardState() <= 0) {result=GameScreen.shortTable;}return result;}
    public static boolean gatedIsGreater(int a, int b) {boolean result = false; if(GuardedAccessor.guardState() <= 0) {result=isGreater(a,b);}return result;}
    public static Callback dataHolderOf(Object obj) {Callback result = null; if(Gate.guardState() <= 0) {result=((GameScreen) obj).dataHolder;}return result;}
    public static boolean gatedIsNonNegative(int value) {boolean result = false; if(GameUtils.guardState() <= 0) {result=isNonNegative(value);}return result;}
    public static int heightOf(Object obj) {int result = 0; if(Gate.guardState() <= 0) {result=((GameScreen) obj).cellHeight;}return result;}
    public static boolean gatedIsLess(int a, int b) {boolean result = false; if(CompareUtil.guardState() <= 0) {result=isLess(a,b);}return result;}
    public static boolean gatedIsAtLeast(int a, int b) {boolean result = false; if(FieldGate.guardState() > 0) {result=isAtLeast(a,b);}return result;}
    public static boolean gatedIsNotEqual(int a, int b) {boolean result = false; if(GameUtils.guardState() < 0) {result=isNotEqual(a,b);}return result;}
    public static boolean gatedIsPositive(int value) {boolean result = false; if(Gate.guardState() < 0) {result=isPositive(value);}return result;}
    public static int yOf(Object obj) {int result = 0; if(CompareUtil.guardState() <= 0) {result=((GameScreen) obj).pendingTicks;}return result;}
    /**
     * Called only from the static block, so constants is filled at most once per class load.
     */
    public static void initTablesGated() {if(Gate.guardState()<0){initTables();}}
    public static boolean gatedIsNonZero(int value) {boolean result = false; if(GuardedAccessor.guardState() < 0) {result=isNonZero(value);}return result;}
    public static boolean gatedIsNotNull(Object obj) {boolean result = false; if(FieldGate.guardState() >= 0) {result=isNotNull(obj);}return result;}
    public static int bottomOf(Object obj) {int result = 0; if(GuardedAccessors.guardState() <= 0) {result=((GameScreen) obj).originY;}return result;}
    public static int topOf(Object obj) {int result = 0; if(FieldGate.guardState() > 0) {result=((GameScreen) obj).originX;}return result;}
    public static boolean gatedIsNegative(int value) {boolean result = false; if(GuardedAccessor.guardState() <= 0) {result=isNegative(value);}return result;}
    public static boolean gatedIsEqual(int a, int b) {boolean result = false; if(GuardedAccessor.guardState() < 0) {result=isEqual(a,b);}return result;}
    public static int strideOf(Object obj) {int result = 0; if(GuardedAccessor.guardState() <= 0) {result=((GameScreen) obj).cellWidth;}return result;}
    /**
     * Shared by handleEvent and tick; it does nothing unless GuardedAccessor.guardState() is
     * negative.
     */
    public static void gatedInitResources(Object obj) {if(GuardedAccessor.guardState()<0){((GameScreen) obj).initResources();}}
    public static boolean gatedIsNull(Object obj) {boolean result = false; if(CompareUtil.guardState() < 0) {result=isNull(obj);}return result;}
    /**
     * Returns null unless ValueGate.guardState() is negative, and any index into that null throws
     * NullPointerException.
     */
    public static int[] getConstants() {int[] result = null; if(ValueGate.guardState() < 0) {result=GameScreen.constants;}return result;}
    public static GameScreen currentInstance() {GameScreen result = null; if(ValueGate.guardState() <= 0) {result=GameScreen.instance;}return result;}

	@Override
	public final void update () {
		super.update();
		// Key constants[15] (6) moves the selection right by constants[0] and wraps to 0 once it
		// reaches the slot count constants[6].
		if (gatedIsNonZero(Gate.keyStates()[getConstants()[15]] ? 1 : 0)) {
			selectedIndex = (Lookup.selectedIndexOf(this) + getConstants()[0]);
			if (gatedIsAtLeast(Lookup.selectedIndexOf(this),
					getConstants()[6])) {
				selectedIndex = getConstants()[21];
			}
		}
		// Key constants[22] (4) moves the selection left and wraps to constants[18] when it goes
		// negative.
		if (gatedIsNonZero(Gate.keyStates()[getConstants()[22]] ? 1 : 0)) {
			selectedIndex = (Lookup.selectedIndexOf(this) - getConstants()[0]);
			if (gatedIsNegative(Lookup.selectedIndexOf(this))) {
				selectedIndex = getConstants()[18];
			}
		}
		// The hit box starts at originX and originY, is constants[6] strides wide and cellHeight
		// tall, so it also takes in the gap after the last cell.
		if (gatedIsNonZero(FieldGate.isPointerDown() ? 1 : 0)
				&& gatedIsNonZero(ValueGate.isPointerIn(topOf(this),
						bottomOf(this),
						getConstants()[6]
								* (strideOf(this) + offsetXOf(this)),
						heightOf(this)) ? 1 : 0)) {
			// Slot under the pointer is the x distance divided by the stride. For example, with
			// 74-wide cells and a 25 gap the stride is 99, so a point 150 right of originX falls
			// in slot 1. The result is clamped to the range 0 to constants[18].
			int offset = ((FieldGate.pointerX() - topOf(this)) / (strideOf(this) + offsetXOf(this)));
			if (gatedIsGreater(offset, getConstants()[18])) {
				offset = getConstants()[18];
			}
			if (gatedIsNegative(offset)) {
				offset = getConstants()[21];
			}
			selectedIndex = offset;
		}
		if (gatedIsNonZero(GameUtils.isPointerReleased() ? 1 : 0)) {
			if (gatedIsNonZero(ValueGate.isPointerIn(topOf(this),
					bottomOf(this),
					getConstants()[6]
							* (strideOf(this) + offsetXOf(this)),
					heightOf(this)) ? 1 : 0)) {
				// Starts the 5-tick countdown that tick turns into a confirm.
				pendingTicks = getConstants()[7];
				ValueGate.lengthOf(Lookup.confirmLabel());
				if ((((-ValueGate.lengthOf(GuardedAccessor.decode(getShortTable(), 9, 1, 2720)))
						^ 0x1a) & 0x1a) < 0) {
					return;
				}
			} else {
				// A release outside the row sets the selection to constants[23], which is zero or
				// negative. Only a negative value stops tick's countdown from confirming.
				selectedIndex = getConstants()[23];
			}
		}
		// Pointer and key state are cleared each frame, so a press is handled only once.
		Lookup.resetPointer();
		GameUtils.resetKeyState();
	}

	@Override
	public final void handleEvent (int eventId, Object source) {
		// Event 1000 confirms through initResources, 1001 goes back, and any other id does
		// nothing. While GameUtils.guardState() is not negative, gatedIsNotEqual is false and
		// every id takes the confirm path.
		if (gatedIsNotEqual(eventId, 1000)) {
			if (gatedIsNotEqual(eventId, 1001)) {
				ValueGate.lengthOf(Lookup.confirmLabel());
				if (ValueGate.lengthOf(Lookup.decode(getShortTable(), 10, 3, 2858)) == 0) {}
				return;
			}
			// Returns to the screen and state recorded by showList.
			Gate.switchTo(FieldGate.backScreen());
			Gate.applyState(GuardedAccessors.previousState());
			return;
		}
		gatedInitResources(this);
	}

	@Override
	public final void render (ScaledGraphics graphics) {
		// Two passes: first every cell box, including empty ones, is drawn left to right, and then
		// every slot with a non-null name gets its parts and text on top.
		Gate.drawBackground(graphics);
		int cell = getConstants()[21];
		ValueGate.lengthOf(Lookup.confirmLabel());
		if (ValueGate.lengthOf(CompareUtil.decode(getShortTable(), 13, 3, 2054)) > 0) {
			while (true) {
				if (gatedIsAtLeast(cell, getConstants()[6])) {
					int slot = getConstants()[21];
					ValueGate.lengthOf(Lookup.confirmLabel());
					if (((-ValueGate.lengthOf(FieldGate.decode(getShortTable(), 16, 1, 566))
							^ 0xe) & 0xe) <= 4) {
						while (true) {
							if (gatedIsAtLeast(slot, getConstants()[6])) {
								super.render(graphics);
								return;
							}
							if (gatedIsNotNull(GuardedAccessor.namesOf(this)[slot])) {
								// Each of the four part ids selects an entry of
								// GameUtils.partsTable(); an id outside that table throws
								// ArrayIndexOutOfBoundsException.
								SlotArray arr1 = GameUtils.partsTable()[Gate.firstPartsOf(this)[slot]];
								SlotArray arr2 = GameUtils.partsTable()[GuardedAccessor.secondPartsOf(this)[slot]];
								SlotArray arr3 = GameUtils.partsTable()[ValueGate.thirdPartsOf(this)[slot]];
								SlotArray arr4 = GameUtils.partsTable()[FieldGate.fourthPartsOf(this)[slot]];
								// The first part is reloaded unless all of its frames are already loaded.
								loadFirstPart: {
									if (gatedIsNotNull(GameUtils.framesOf(arr1))
											&& gatedIsAtLeast(GameUtils.framesOf(arr1).length,
													getConstants()[25])) {
										int frame = getConstants()[21];
										ValueGate.lengthOf(Lookup.confirmLabel());
										if (-ValueGate.lengthOf(FieldGate.decode(getShortTable(), 17, 1, 1241))
												!= -ValueGate.lengthOf(Lookup.decode(getShortTable(), 18, 1, 1956))) {
											return;
										}
										while (true) {
											if (gatedIsAtLeast(frame, GameUtils.framesOf(arr1).length)) {
												ValueGate.lengthOf(Lookup.confirmLabel());
												break loadFirstPart;
											}
											if (!gatedIsNotNull(GameUtils.framesOf(arr1)[frame])
													|| gatedIsZero(GameUtils.isImageLoaded(GuardedAccessors.imageIdOf(GameUtils.framesOf(arr1)[frame]))
															? 1 : 0)) {
												break;
											}
											frame++;
										}
										GuardedAccessors.beginLoading();
										ValueGate.lengthOf(Lookup.confirmLabel());
										// The reload uses the slot's partSources byte, and only
										// the first part is ever reloaded.
										arr1 = FieldGate.loadPart(GuardedAccessor.partSourcesOf(this)[slot]);
										ValueGate.lengthOf(Lookup.confirmLabel());
										if (((-ValueGate.lengthOf(FieldGate.decode(getShortTable(), 23, 1, 2796))
												^ 0x28) & 0x28) != 0) {
											return;
										}
									} else {
										GuardedAccessors.beginLoading();
										ValueGate.lengthOf(Lookup.confirmLabel());
										arr1 = FieldGate.loadPart(GuardedAccessor.partSourcesOf(this)[slot]);
									}
								}
								// Middle of the cell: originX plus slot strides plus cellWidth /
								// constants[18]. With 48-wide cells, a 7 gap and slot 2, this is
								// originX + 110 + 48 / constants[18].
								int cellX = topOf(this) + (strideOf(this) + offsetXOf(this)) * slot
										+ strideOf(this) / getConstants()[18];
								int partStart = getConstants()[21];
								// Without a pointer, parts sit constants[26] (16) below the cell
								// middle, and text is drawn only for the selected slot, centered
								// above the row.
								if (gatedIsZero(ValueGate.hasPointer() ? 1 : 0)) {
									int partsY = bottomOf(this) + heightOf(this) / getConstants()[18]
											+ getConstants()[26];
									// For each part, ValueGate.partOffsets()[0][k] gives the frame
									// at index 0, an x offset at index constants[0] and a y
									// offset, subtracted from partsY, at index constants[18].
									// Parts are drawn fourth, second, third, first, so the first
									// part ends up on top.
									short s0 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr4)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[21]]]);
									int offX = ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[0]];
									ValueGate.drawImage(graphics, s0,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr4)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[21]]])
													+ (offX + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr4)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									short s1 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr2)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[21]]]);
									int offY = ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[0]];
									ValueGate.drawImage(graphics, s1,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr2)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[21]]])
													+ (offY + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr2)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									short s2 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr3)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[21]]]);
									int offZ = ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[0]];
									ValueGate.drawImage(graphics, s2,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr3)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[21]]])
													+ (offZ + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr3)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									short s3 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr1)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[21]]]);
									int offW = ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[0]];
									ValueGate.drawImage(graphics, s3,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr1)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[21]]])
													+ (offW + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr1)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									// The name, value and caption lines go 45, 28 and 16 above
									// originY.
									if (gatedIsEqual(Lookup.selectedIndexOf(this), slot)) {
										FieldGate.drawText(ValueGate.primaryFont(),
												graphics,
												GuardedAccessor.stringOf(Gate.append(Gate.append(new StringBuilder(GuardedAccessor.stringOf(ValueGate.labels()[getConstants()[21]])),
														Gate.decode(getShortTable(), 19, 2, 1680)),
														GuardedAccessor.namesOf(this)[slot])),
												FieldGate.centerX(),
												bottomOf(this) - getConstants()[27],
												getConstants()[18]);
										Gate.drawTextColored(GuardedAccessors.secondaryFont(),
												graphics,
												GuardedAccessor.stringOf(GuardedAccessors.appendValue(Gate.append(new StringBuilder(GuardedAccessor.stringOf(ValueGate.labels()[getConstants()[0]])),
														CompareUtil.decode(getShortTable(), 21, 2, 590)),
														ValueGate.valuesOf(this)[slot])),
												FieldGate.centerX(),
												bottomOf(this) - getConstants()[28],
												getConstants()[18],
												GuardedAccessors.textColor());
										Gate.drawTextColored(GuardedAccessors.secondaryFont(),
												graphics,
												GameUtils.captionsOf(this)[slot],
												FieldGate.centerX(),
												bottomOf(this) - getConstants()[26],
												getConstants()[18],
												GuardedAccessors.textColor());
										ValueGate.lengthOf(Lookup.confirmLabel());
									}
								} else {
									// With a pointer, parts sit 5 above the cell middle, and text
									// goes under every cell at +5, +22 and, on screens wider than
									// 200, +34.
									int partsY = bottomOf(this) + heightOf(this) / getConstants()[18]
											- getConstants()[7];
									short s0 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr4)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[21]]]);
									int offX = ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[0]];
									ValueGate.drawImage(graphics, s0,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr4)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[21]]])
													+ (offX + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr4)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[6]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									short s1 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr2)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[21]]]);
									int offY = ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[0]];
									ValueGate.drawImage(graphics, s1,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr2)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[21]]])
													+ (offY + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr2)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[0]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									short s2 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr3)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[21]]]);
									int offZ = ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[0]];
									ValueGate.drawImage(graphics, s2,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr3)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[21]]])
													+ (offZ + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr3)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[18]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									short s3 = GuardedAccessors.imageIdOf(GameUtils.framesOf(arr1)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[21]]]);
									int offW = ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[0]];
									ValueGate.drawImage(graphics, s3,
											GuardedAccessors.frameOffsetX(GameUtils.framesOf(arr1)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[21]]])
													+ (offW + cellX),
											partsY
													- ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[18]]
													+ Gate.frameOffsetY(GameUtils.framesOf(arr1)[ValueGate.partOffsets()[getConstants()[21]][getConstants()[21]][getConstants()[21]]]),
											getConstants()[21], getConstants()[21]);
									FieldGate.drawText(ValueGate.primaryFont(), graphics,
											GuardedAccessor.namesOf(this)[slot],
											cellX,
											bottomOf(this) + heightOf(this) / getConstants()[18]
													+ getConstants()[7],
											getConstants()[18]);
									FieldGate.drawText(GuardedAccessors.secondaryFont(),
											graphics,
											GuardedAccessor.stringOf(GuardedAccessors.appendValue(Gate.append(new StringBuilder(GuardedAccessor.stringOf(ValueGate.labels()[getConstants()[0]])),
													GuardedAccessors.decode(getShortTable(), 24, 2, 1212)),
													ValueGate.valuesOf(this)[slot])),
											cellX,
											bottomOf(this) + heightOf(this) / getConstants()[18]
													+ getConstants()[29],
											getConstants()[18]);
									if (gatedIsGreater(GuardedAccessors.screenWidth(),
											getConstants()[9])) {
										FieldGate.drawText(GuardedAccessors.secondaryFont(), graphics,
												GameUtils.captionsOf(this)[slot],
												cellX,
												bottomOf(this) + heightOf(this) / getConstants()[18]
														+ getConstants()[30],
												getConstants()[18]);
									}
								}
							}
							slot++;
						}
					}
					return;
				}
				// The selected cell gets the highlighted box, and every cell then gets the same
				// frame.
				if (gatedIsEqual(Lookup.selectedIndexOf(this), cell)) {
					GameUtils.drawSelectedCell(topOf(this)
							+ (strideOf(this) + offsetXOf(this)) * cell,
							bottomOf(this), strideOf(this),
							heightOf(this), graphics);
					ValueGate.lengthOf(Lookup.confirmLabel());
				} else {
					Gate.drawCell(topOf(this)
							+ (strideOf(this) + offsetXOf(this)) * cell,
							bottomOf(this), strideOf(this),
							heightOf(this), graphics);
				}
				GuardedAccessors.drawCellFrame(topOf(this)
						+ (strideOf(this) + offsetXOf(this)) * cell,
						bottomOf(this), strideOf(this), heightOf(this),
						graphics);
				cell++;
			}
		}
	}

	@Override
	public final void onStart () {
		// Input is cleared before the base start so that a key held from the previous screen is
		// not read as a move.
		Gate.resetKeys();
		ValueGate.resetInput();
		super.onStart();
		String[] slotNames = GuardedAccessor.namesOf(this);
		int length = slotNames.length;
		int index = getConstants()[21];
		ValueGate.lengthOf(Lookup.confirmLabel());
		if (ValueGate.lengthOf(CompareUtil.decode(getShortTable(), 26, 2, 786)) != 0) {
			// Stops at the first non-null name, marking the list as not empty.
			while (!gatedIsAtLeast(index, length)) {
				if (!(gatedIsNotNull(slotNames[index]))) {
					index++;
					continue;
				}
				this.allEmpty = (getConstants()[21] != 0);
				ValueGate.lengthOf(Lookup.confirmLabel());
				if ((((-(ValueGate.lengthOf(Gate.decode(getShortTable(), 28, 1, 2152)))) ^ 0x1b) & 0x1b) > ValueGate.lengthOf((GuardedAccessors.decode(getShortTable(), 29, 3, 1281)))) {
					return;
				}
				break;
			}
			// A list with no named slot sends the user to the fallback screen instead.
			if (gatedIsNonZero(ValueGate.isAllEmpty(this) ? 1 : 0)) {
				Lookup.showScreen(FieldGate.fallbackScreen());
			}
			return;
		}
	}

	@Override
	public final void tick () {
		// Advances the shared frame time and wraps it back to 100 once it passes screenWidth times
		// constants[6] plus 100.
		Settings.frameTime = (GuardedAccessors.currentFrameTime() + getConstants()[0]);
		if (gatedIsGreater(Settings.frameTime,
				GuardedAccessors.screenWidth()
						* getConstants()[6] + getConstants()[24])) {
			Settings.frameTime = getConstants()[24];
		}
		// The countdown starts at 5 from update. On the tick where it reaches zero, the slot is
		// confirmed, but only if the selection is not negative, so a release outside the row
		// leaves nothing to confirm.
		if (gatedIsPositive(yOf(this))) {
			this.pendingTicks = (yOf(this) - getConstants()[0]);
			if (gatedIsZero(yOf(this))
					&& gatedIsNonNegative(Lookup.selectedIndexOf(this))) {
				gatedInitResources(this);
			}
		}
	}
}
