/*
 * Runs a flying sprite that homes on a target and leaves a short trail of Sprite3 pieces. spawn
 * builds one aimed at a point near the level's centre, and spawnWithOwner builds one aimed at an
 * actor; each is appended to the pool and then driven by update and paint. update grows the trail,
 * turns the heading toward the target in steps of 15, and moves. It then picks a strip row and
 * transform from the heading and, on arrival or after its timer passes 60, hands itself to
 * ValueGate.addTo with the pool. All numbers come from the static constants table, and the trail
 * list, spawnMode and transform are static, so every instance shares them.
 */
package app.store;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.GuardedAccessor;

/**
 * Code reaches the fields through the public static getters at the end. Each getter returns the
 * field only when some class's guard() passes a sign test, and otherwise returns 0, null or false.
 */
public final class Sprite2 extends Actor2 {
	/**
	 * Strip loaded once in the static block and drawn by the inactive path of paint.
	 */
	public static Image image;

	/**
	 * Passed to the readConst and readLookup helpers along with an offset, a width and a number.
	 * initConstants takes three of its constants from these calls, and update and paint use them
	 * in several checks.
	 */
	private static final short[] speedTable = {
		1284, 2083, 2083, 644, 644, 644, 3234, 3234, 2878,
		668, 2460, 2460, 2631, 2567, 1410, 2152, 1912, 547,
		1949, 1949, 1949, 2488, 2488, 2281, 2281, 2702, 2702,
		2702, 866, 866, 866, 1633, 1117, 1117, 1117, 805,
		805, 805, 1867, 2304, 2304, 2304, 1132, 3036
	};

	/**
	 * Position in whole pixels; update adds the shifted sum of the target offset and the velocity
	 * to it each step.
	 */
	private int x;

	private int y;

	/**
	 * Always scale times the fixed cosine of angle, shifted right by 10. It is recomputed whenever
	 * the angle or the scale changes.
	 */
	private int velocityX;

	private int velocityY;

	/**
	 * Heading in the units taken by cosFixed, sinFixed and atan2Fixed. It starts at 180, is set to
	 * 240 or 300 by the constructors, and then turns in steps of 15.
	 */
	private int angle;

	/**
	 * Starts at 256 and feeds the velocity. update adds 1024 while it is below 8192, so it goes
	 * 256, 1280, 2304 and so on, and stops at 8448 after eight steps.
	 */
	private short scale = (short) getConstants()[ 0x28];

	/**
	 * Strip row for the inactive draw; paint uses 23 times this value as the source y.
	 */
	private int counter;

	/**
	 * animTick, kind, active and style are kept from spawnWithOwner and handed to the owner
	 * through applyState on arrival. active and style also choose the draw path in paint.
	 */
	private int animTick;

	/**
	 * Entry 2 for sprites from spawn, which head for the level; 0 for sprites from spawnWithOwner,
	 * which head for the owner.
	 */
	private int state;

	/**
	 * Heading sector found in update; it indexes byteTable and lookupTable.
	 */
	private int frame;

	/**
	 * Counts homing steps. Once it is above 60, the sprite finishes even if it has not reached its
	 * target.
	 */
	private int timer;

	private boolean active;

	private int kind;

	private Actor owner;

	private Level level;

	/**
	 * Used only by the active constructor, which sets the start angle to phase times 90.
	 */
	private int phase;

	private int style;

	private boolean visible = getConstants()[ 0x0] != 0x00;

	/**
	 * Shared trail of Sprite3 pieces for all instances: update appends to it and removes from it,
	 * and paint draws it.
	 */
	private static Vector instances;

	/**
	 * Static transform passed to drawRegion2 in paint. The sprite updated most recently sets it
	 * for every instance.
	 */
	private static int count;

	/**
	 * 25 strip rows, indexed by heading sector.
	 */
	private static byte[] byteTable;

	/**
	 * 16 transforms, indexed by heading sector; slots that are not filled stay 0.
	 */
	private static int[] lookupTable;

	/**
	 * 18 heading bounds. Sector i covers headings from stepTable[i] to stepTable[i+1]; for
	 * example, sector 9 spans 195 to 217.
	 */
	private static int[] stepTable;

	/**
	 * Set from the scale argument of spawnWithOwner. Its band (above 100, 51 to 100, 31 to 50, 1
	 * to 30) picks the trail kind in update and the drawn region in paint.
	 */
	private static int spawnMode;

	/**
	 * 72 entries, filled by initConstants before the rest of the static block reads them.
	 */
	private static int[] constants;

	static {
		// Must come first, because every table size, index and value below is read from constants.
		initConstantsIfNeeded();
		// The flying sprite's strip: rows of 31 by 23, the smaller trail types' squares at its origin.
		image = ImageLoader.load("/e/fly.png");
		instances = new Vector();
		// Transform starts at entry 0, which is 0.
		count = getConstants()[ 0x0];
		// Slots and values here are both taken from constants, so changing a constant also moves
		// or changes these rows.
		byteTable = new byte[getConstants()[ 0x1]];
		byteTable[getConstants()[ 0x2]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0x3]] = (byte) getConstants()[ 0x3];
		byteTable[getConstants()[ 0x4]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0x5]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0x6]] = (byte) getConstants()[ 0x3];
		byteTable[getConstants()[ 0x7]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0x8]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0x9]] = (byte) getConstants()[ 0x3];
		byteTable[getConstants()[ 0xa]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0xb]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0xc]] = (byte) getConstants()[ 0x3];
		byteTable[getConstants()[ 0xd]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0xe]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0xf]] = (byte) getConstants()[ 0x3];
		byteTable[getConstants()[ 0x10]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0x11]] = (byte) getConstants()[ 0x2];
		byteTable[getConstants()[ 0x12]] = (byte) getConstants()[ 0x3];
		byteTable[getConstants()[ 0x13]] = (byte) getConstants()[ 0x2];
		// Sectors 4, 5, 6 and 7 get transforms 7, 6, 6 and 6. Other slots are taken from
		// constants.
		lookupTable = new int[getConstants()[ 0x14]];
		lookupTable[getConstants()[ 0x4]] = getConstants()[ 0x7];
		lookupTable[getConstants()[ 0x15]] = getConstants()[ 0x6];
		lookupTable[getConstants()[ 0x5]] = getConstants()[ 0x6];
		lookupTable[getConstants()[ 0x6]] = getConstants()[ 0x6];
		lookupTable[getConstants()[ 0x7]] = getConstants()[ 0x3];
		lookupTable[getConstants()[ 0x16]] = getConstants()[ 0x3];
		lookupTable[getConstants()[ 0x8]] = getConstants()[ 0x4];
		lookupTable[getConstants()[ 0x9]] = getConstants()[ 0x4];
		lookupTable[getConstants()[ 0xa]] = getConstants()[ 0x15];
		lookupTable[getConstants()[ 0x17]] = getConstants()[ 0x5];
		lookupTable[getConstants()[ 0xb]] = getConstants()[ 0x5];
		lookupTable[getConstants()[ 0xc]] = getConstants()[ 0x5];
		lookupTable[getConstants()[ 0xd]] = getConstants()[ 0x2];
		// Known bounds include stepTable[4] = 75, [9] = 195, [16] = 345 and [17] = 370.
		stepTable = new int[getConstants()[ 0xf]];
		stepTable[getConstants()[ 0x2]] = getConstants()[ 0xd];
		stepTable[getConstants()[ 0x3]] = getConstants()[ 0x18];
		stepTable[getConstants()[ 0x4]] = getConstants()[ 0x19];
		stepTable[getConstants()[ 0x15]] = getConstants()[ 0x1a];
		stepTable[getConstants()[ 0x5]] = getConstants()[ 0x1b];
		stepTable[getConstants()[ 0x6]] = getConstants()[ 0x1c];
		stepTable[getConstants()[ 0x7]] = getConstants()[ 0x1d];
		stepTable[getConstants()[ 0x16]] = getConstants()[ 0x1e];
		stepTable[getConstants()[ 0x8]] = getConstants()[ 0x1f];
		stepTable[getConstants()[ 0x9]] = getConstants()[ 0x20];
		stepTable[getConstants()[ 0xa]] = getConstants()[ 0x21];
		stepTable[getConstants()[ 0x17]] = getConstants()[ 0x22];
		stepTable[getConstants()[ 0xb]] = getConstants()[ 0x23];
		stepTable[getConstants()[ 0xc]] = getConstants()[ 0x24];
		stepTable[getConstants()[ 0xd]] = getConstants()[ 0x25];
		stepTable[getConstants()[ 0x14]] = getConstants()[ 0x26];
		stepTable[getConstants()[ 0xe]] = getConstants()[ 0x27];
	}

	/**
	 * Built by spawn. It starts with state entry 2, counter 0 and scale 256.
	 */
	private Sprite2(int x, int y, Level level) {
		phase = getConstants()[ 0x2];
		counter = getConstants()[ 0x0];
		state = getConstants()[ 0x2];
		this.x = x;
		this.y = y;
		this.level = level;
		scale = (short) getConstants()[ 0x28];
		angle = getConstants()[ 0x2c];
		// A start to the right of the level centre gives heading 240; a start at or left of the
		// centre gives 300.
		if (testGreater(x, Lookup.levelCenterX(level))) {
			applyAngle(this, getConstants()[ 0x2a]);
			ValueGate.checked(Lookup.gateToken());
		} else {
			applyAngle(this, getConstants()[ 0x2b]);
		}
		// With scale 256, this works out to the fixed cosine divided by 4.
		velocityX = (getScale(this) * GameUtils.cosFixed(getAngle(this))) >> getConstants()[ 0x9];
		velocityY = (getScale(this) * ValueGate.sinFixed(getAngle(this))) >> getConstants()[ 0x9];
	}

	/**
	 * Built by spawnWithOwner. The scale argument is not stored here, so scale keeps its start
	 * value of 256.
	 */
	private Sprite2(int x, int y, boolean active, short scale, int style, int animTick, int kind, Actor owner) {
		phase = getConstants()[ 0x2];
		counter = getConstants()[ 0x0];
		state = getConstants()[ 0x0];
		this.x = x;
		this.y = y;
		this.active = active;
		this.style = style;
		this.animTick = animTick;
		this.kind = kind;
		this.owner = owner;
		// An active sprite starts at phase times 90, then advances phase and wraps it back to
		// entry 2 once it passes entry 4. An inactive sprite faces 240 when right of the owner's
		// centre and 300 otherwise.
		if (testNonZero(active ? 0x01 : 0x00)) {
			applyAngle(this, getPhase(this) * getConstants()[ 0x29]);
			phase = getPhase(this) + getConstants()[ 0x2];
			if (testGreater(getPhase(this), getConstants()[ 0x4])) {
				phase = getConstants()[ 0x2];
			}
		} else if (testGreater(x, GameUtils.actorCenterX(owner))) {
			applyAngle(this, getConstants()[ 0x2a]);
		} else {
			applyAngle(this, getConstants()[ 0x2b]);
		}
	}

	/**
	 * Appends a level-bound sprite to the shared pool and leaves spawnMode unchanged.
	 */
	public static void spawn(int x, int y, Level level) {
		GuardedAccessor.append(GuardedAccessors.getPool(), new Sprite2(x, y, level));
	}

	public static void spawnWithOwner(int x, int y, boolean active, short scale, int style, int animTick, int kind, Actor owner) {
		// The value is static, so a later call changes the trail and the drawn size for every live
		// instance.
		spawnMode = scale;
		GuardedAccessor.append(GuardedAccessors.getPool(), new Sprite2(x, y, active, scale, style, animTick, kind, owner));
	}

	@Override
	public final void update() {
		// The spawnMode band picks the Sprite3 kind added at the current position each update:
		// above 100 gives entry 3, 51 to 100 gives 5, 31 to 50 gives 4, and 1 to 30 gives entry 4.
		// A value of 0 or less adds no trail.
		if (testGreater(getSpawnMode(), getConstants()[ 0x2d])) {
			int xx = getX(this);
			int yy = getY(this);
			Sprite3 sprite = new Sprite3(xx, yy, getConstants()[ 0x3]);
			GuardedAccessors.addItem(getInstances(), sprite);
			ValueGate.checked(Lookup.gateToken());
			if (ValueGate.checked(GuardedAccessor.readConst(getSpeedTable(), 0x6, 2, 3202)) == 0) {
				return;
			}
		} else if (testGreater(getSpawnMode(), getConstants()[ 0x2e]) && testLessOrEqual(getSpawnMode(), getConstants()[ 0x2d])) {
			int xx1 = getX(this);
			int yy1 = getY(this);
			Sprite3 sprite1 = new Sprite3(xx1, yy1, getConstants()[ 0x5]);
			GuardedAccessors.addItem(getInstances(), sprite1);
			ValueGate.checked(Lookup.gateToken());
			if (((-ValueGate.checked(FieldGate.readConst(getSpeedTable(), 0x8, 1, 2846)) ^ 0x48) & 0x48) != 0) {
				return;
			}
		} else if (testGreater(getSpawnMode(), getConstants()[ 0x2f]) && testLessOrEqual(getSpawnMode(), getConstants()[ 0x2e])) {
			int xx2 = getX(this);
			int yy2 = getY(this);
			Sprite3 sprite2 = new Sprite3(xx2, yy2, getConstants()[ 0x15]);
			GuardedAccessors.addItem(getInstances(), sprite2);
			ValueGate.checked(Lookup.gateToken());
			if (-4 > 0) {
				return;
			}
		} else if (testPositive(getSpawnMode()) && testLessOrEqual(getSpawnMode(), getConstants()[ 0x2f])) {
			int xx3 = getX(this);
			int yy3 = getY(this);
			Sprite3 sprite3 = new Sprite3(xx3, yy3, getConstants()[ 0x4]);
			GuardedAccessors.addItem(getInstances(), sprite3);
		}

		// Steer towards the owner while it is still far away and the timer has not run out
		if (testNotNull(getOwner(this))) {
			// Target point is the owner's centre, raised by its height shifted right by entry 2.
			int dx = GameUtils.actorCenterX(getOwner(this)) - getX(this);
			int dy = Lookup.actorCenterY(getOwner(this)) - (GuardedAccessor.actorHeight(getOwner(this)) >> getConstants()[ 0x2]) - getY(this);
			timer = getTimer(this) + getConstants()[ 0x2];
			// Steers only while the sprite is at least 16 pixels from the target on either axis
			// and the timer is 60 or less.
			if ((!testLess(Gate.abs(dx), getConstants()[ 0x14]) || testGreaterOrEqual(Gate.abs(dy), getConstants()[ 0x14])) && testLessOrEqual(getTimer(this), getConstants()[ 0x30])) {
				int theta = GameUtils.atan2Fixed(dx, dy);
				// Turns only when the heading is within 90 of the target direction or the target
				// is more than 64 pixels away (squared distance above 4096).
				if (!testGreaterOrEqual(GuardedAccessors.abs(theta - getAngle(this)), getConstants()[ 0x29]) || testGreater(dx * dx + dy * dy, getConstants()[ 0x31])) {
					// Snaps to the target direction when within 15 of it; otherwise turns by 15.
					if (testLess(GuardedAccessors.abs(theta - getAngle(this)), getConstants()[ 0xd])) {
						angle = theta;
						ValueGate.checked(Lookup.gateToken());
						if (ValueGate.checked(GameUtils.readConst(getSpeedTable(), 0x9, 1, 700)) >= ValueGate.checked(Gate.readConst(getSpeedTable(), 0xa, 2, 2492))) {
							return;
						}
					} else if (testNonNegative(theta - getAngle(this)) && !testGreaterOrEqual(theta - getAngle(this), getConstants()[ 0x2c]) || !testGreaterOrEqual(theta - getAngle(this), getConstants()[ 0x32])) {
						angle = Lookup.normalizeAngle(getAngle(this) + getConstants()[ 0xd]);
					} else {
						angle = Lookup.normalizeAngle(getAngle(this) - getConstants()[ 0xd]);
						ValueGate.checked(Lookup.gateToken());
						if (-ValueGate.checked(FieldGate.readConst(getSpeedTable(), 0xe, 1, 1442)) < -ValueGate.checked(GameUtils.readConst(getSpeedTable(), 0xf, 1, 2120))) {
							return;
						}
					}
				}

				// Speeds up in steps of 1024 until scale reaches 8192 or more.
				if (testLess(getScale(this), getConstants()[ 0x33])) {
					scale = (short) (getScale(this) + getConstants()[ 0x34]);
				}

				velocityX = (getScale(this) * GameUtils.cosFixed(getAngle(this))) >> getConstants()[ 0x9];
				velocityY = (getScale(this) * ValueGate.sinFixed(getAngle(this))) >> getConstants()[ 0x9];
				// Step is (offset + velocity) >> 10; for example, dx 2048 and velocityX 1024 give
				// 3 pixels. The arithmetic shift rounds negative sums toward minus infinity.
				int vx = (dx + getVelocityX(this)) >> getConstants()[ 0x9];
				x = getX(this) + vx;
				int vy = (dy + getVelocityY(this)) >> getConstants()[ 0x9];
				y = getY(this) + vy;
				// Heading of the step actually taken, with y negated, chooses the row and
				// transform.
				int dir = GameUtils.atan2Fixed(vx, -vy);
				int i = getConstants()[ 0x0];
				int sector;
				// Find the step table sector that contains the current heading
				while (true) {
					// Sector stays 0 when no pair of bounds holds the heading.
					if (testGreaterOrEqual(i, getStepTable().length - getConstants()[ 0x2])) {
						sector = getConstants()[ 0x0];
						ValueGate.checked(Lookup.gateToken());
						if (ValueGate.checked(GuardedAccessors.readConst(getSpeedTable(), 0xc, 1, 2663)) == -ValueGate.checked(FieldGate.readConst(getSpeedTable(), 0xd, 1, 2599))) {
							return;
						}
						break;
					}

					// For example, dir 200 lies between stepTable[9] = 195 and stepTable[10] =
					// 217, so the sector is 9.
					if (!testGreaterOrEqual(dir, getStepTable()[i]) || !testLessOrEqual(dir, getStepTable()[getConstants()[ 0x2] + i])) {
						i++;
						ValueGate.checked(Lookup.gateToken());
						if (ValueGate.checked(GameUtils.readConst(getSpeedTable(), 0x11, 1, 515)) > ValueGate.checked(GameUtils.readConst(getSpeedTable(), 0x12, 3, 1981))) {
							return;
						}
						continue;
					}

					sector = i;
					// Sectors 16 and above fold to 0, which keeps the index inside the 16-slot
					// lookupTable.
					if (testGreaterOrEqual(i, getConstants()[ 0x14])) {
						sector = getConstants()[ 0x0];
						ValueGate.checked(Lookup.gateToken());
					}

					ValueGate.checked(Lookup.gateToken());
					if (0x04 <= -ValueGate.checked(FieldGate.readConst(getSpeedTable(), 0x10, 1, 1880))) {
						return;
					}
					break;
				}

				frame = sector;
				// counter sets this sprite's source row, while count sets the transform shared by
				// all instances.
				counter = getByteTable()[getFrame(this)];
				count = getLookupTable()[getFrame(this)];
			}
		}

		// Second pass steers toward the target chosen by state: the level point for entry 2, the
		// owner for 0.
		int dx_1 = getConstants()[ 0x0];
		int dy_1 = getConstants()[ 0x0];
		if (testNonZero(getState(this))) {
			if (testEqual(getState(this), getConstants()[ 0x2])) {
				// Level target is its centre, raised by 10 pixels.
				dx_1 = Lookup.levelCenterX(getLevel(this)) - getX(this);
				dy_1 = Lookup.levelCenterY(getLevel(this)) - getConstants()[ 0x9] - getY(this);
				timer = getTimer(this) + getConstants()[ 0x2];
				// Finishes when within 16 pixels on both axes or when the timer is past 60. It
				// sets the level's visible flag to (entry 2 != 0), hands itself to ValueGate.addTo
				// with the pool, and ends this update.
				if (testLess(Gate.abs(dx_1), getConstants()[ 0x14]) && !testGreaterOrEqual(Gate.abs(dy_1), getConstants()[ 0x14]) || testGreater(getTimer(this), getConstants()[ 0x30])) {
					getLevel(this).visible = getConstants()[ 0x2] != 0x00;
					ValueGate.addTo(GuardedAccessors.getPool(), this);
					ValueGate.checked(Lookup.gateToken());
					return;
				}
			}
		} else {
			// Owner target is its centre, raised by 10; the timer is not advanced in this branch.
			dx_1 = GameUtils.actorCenterX(getOwner(this)) - getX(this);
			dy_1 = Lookup.actorCenterY(getOwner(this)) - getConstants()[ 0x9] - getY(this);
			// When the owner's value is 5 or 14, the sprite also closes the gap by the offset
			// divided by entry 3.
			if (!testNotEqual(ValueGate.ownerValue(getOwner(this)), getConstants()[ 0x5]) || testEqual(ValueGate.ownerValue(getOwner(this)), getConstants()[ 0xc])) {
				x = getX(this) + ((GameUtils.actorCenterX(getOwner(this)) - getX(this)) / getConstants()[ 0x3]);
				y = getY(this) + ((Lookup.actorCenterY(getOwner(this)) - getY(this)) / getConstants()[ 0x3]);
			}

			// On arrival or timeout, the stored animTick, kind, active and style go to the owner
			// before the sprite is handed to ValueGate.addTo.
			if (testLess(Gate.abs(dx_1), getConstants()[ 0x14]) && !testGreaterOrEqual(Gate.abs(dy_1), getConstants()[ 0x14]) || testGreater(getTimer(this), getConstants()[ 0x30])) {
				GuardedAccessor.applyState(getOwner(this), getAnimTick(this), getKind(this), isActive(this), getStyle(this));
				ValueGate.addTo(GuardedAccessors.getPool(), this);
				ValueGate.checked(Lookup.gateToken());
				return;
			}
		}

		// Same turning rule as the owner block, applied to dx_1 and dy_1.
		int theta_1 = GameUtils.atan2Fixed(dx_1, dy_1);
		if (!testGreaterOrEqual(GuardedAccessors.abs(theta_1 - getAngle(this)), getConstants()[ 0x29]) || testGreater(dx_1 * dx_1 + dy_1 * dy_1, getConstants()[ 0x31])) {
			if (testLess(GuardedAccessors.abs(theta_1 - getAngle(this)), getConstants()[ 0xd])) {
				angle = theta_1;
				ValueGate.checked(Lookup.gateToken());
				if (ValueGate.checked(GuardedAccessor.readConst(getSpeedTable(), 0x15, 2, 2456)) < ValueGate.checked(GuardedAccessor.readConst(getSpeedTable(), 0x17, 2, 2249))) {
					return;
				}
			} else if (testNonNegative(theta_1 - getAngle(this)) && !testGreaterOrEqual(theta_1 - getAngle(this), getConstants()[ 0x2c]) || !testGreaterOrEqual(theta_1 - getAngle(this), getConstants()[ 0x32])) {
				angle = Lookup.normalizeAngle(getAngle(this) + getConstants()[ 0xd]);
			} else {
				angle = Lookup.normalizeAngle(getAngle(this) - getConstants()[ 0xd]);
				ValueGate.checked(Lookup.gateToken());
				if (ValueGate.checked(FieldGate.readConst(getSpeedTable(), 0x1f, 1, 1601)) < 0) {
					return;
				}
			}
		}

		// Same step rule as the owner block: (offset + velocity) >> 10.
		x = ((dx_1 + getVelocityX(this)) >> getConstants()[ 0x9]) + getX(this);
		y = ((dy_1 + getVelocityY(this)) >> getConstants()[ 0x9]) + getY(this);
		int i_1 = getConstants()[ 0x0];
		ValueGate.checked(Lookup.gateToken());
		if (ValueGate.checked(CompareUtil.readConst(getSpeedTable(), 0x19, 3, 2734)) <= ValueGate.checked(GuardedAccessors.readConst(getSpeedTable(), 0x1c, 3, 834))) {
			// Advances each trail piece and removes it once its frame passes entry 4.
			for (; !testGreaterOrEqual(i_1, GuardedAccessor.size(getInstances())); i_1++) {
				Sprite3 s = (Sprite3) FieldGate.elementAt(getInstances(), i_1);
				GameUtils.advanceSprite(s);
				if (testGreater(GuardedAccessors.frameOf(s), getConstants()[ 0x4])) {
					GameUtils.removeAt(getInstances(), i_1);
				}
			}
		}
	}

	@Override
	public final void paint(ScaledGraphics g) {
		// Active sprites flicker: a random remainder picks a frame id, which is drawn at the
		// position with the arguments 0 and entry 4.
		if (testNonZero(isActive(this) ? 0x01 : 0x00)) {
			// Style 114: a remainder of 7 below 4 draws 1299; any other remainder draws 1307.
			int desireMax = getConstants()[ 0x7];
			int desireChoice = GameUtils.nextRandom();
			if (testEqual(getStyle(this), getConstants()[ 0x35])) {
				if (testLess(desireChoice % desireMax, getConstants()[ 0x15])) {
					ValueGate.drawFrame(g, getConstants()[ 0x36], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else {
					ValueGate.drawFrame(g, getConstants()[ 0x37], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				}
			} else if (testEqual(getStyle(this), getConstants()[ 0x38])) {
				// Style 115: the remainder of 20 picks 1379, 1380, 1379 or 1382 in bands of 4, and
				// 16 to 19 draw nothing.
				int desireMax_1 = getConstants()[ 0x39];
				int desireChoice_1 = GameUtils.nextRandom() % desireMax_1;
				if (testLess(desireChoice_1, getConstants()[ 0x15])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3a], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_1, getConstants()[ 0x16])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3b], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_1, getConstants()[ 0x17])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3a], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_1, getConstants()[ 0x14])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3c], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				}
			} else if (testEqual(getStyle(this), getConstants()[ 0x3d])) {
				// Style 116: the remainder of 17 picks 1399, 1400, 1401 or 1402 in bands of 4, and
				// 16 draws nothing.
				int desireMax_2 = getConstants()[ 0xe];
				int desireChoice_2 = GameUtils.nextRandom() % desireMax_2;
				if (testLess(desireChoice_2, getConstants()[ 0x15])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3e], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_2, getConstants()[ 0x16])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3f], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_2, getConstants()[ 0x17])) {
					ValueGate.drawFrame(g, getConstants()[ 0x40], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_2, getConstants()[ 0x14])) {
					ValueGate.drawFrame(g, getConstants()[ 0x41], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				}
			} else if (testEqual(getStyle(this), getConstants()[ 0x42])) {
				// Style 139, like 144 and 163 below, uses the same 20-way choice of 1459, 1380,
				// 1461 and 1382. Any other style draws nothing.
				int desireMax_3 = getConstants()[ 0x39];
				int desireChoice_3 = GameUtils.nextRandom() % desireMax_3;
				if (testLess(desireChoice_3, getConstants()[ 0x15])) {
					ValueGate.drawFrame(g, getConstants()[ 0x43], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_3, getConstants()[ 0x16])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3b], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_3, getConstants()[ 0x17])) {
					ValueGate.drawFrame(g, getConstants()[ 0x44], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_3, getConstants()[ 0x14])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3c], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				}
			} else if (!testNotEqual(getStyle(this), getConstants()[ 0x45]) || testEqual(getStyle(this), getConstants()[ 0x46])) {
				int desireMax_4 = getConstants()[ 0x39];
				int desireChoice_4 = GameUtils.nextRandom() % desireMax_4;
				if (testLess(desireChoice_4, getConstants()[ 0x15])) {
					ValueGate.drawFrame(g, getConstants()[ 0x43], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_4, getConstants()[ 0x16])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3b], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_4, getConstants()[ 0x17])) {
					ValueGate.drawFrame(g, getConstants()[ 0x44], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				} else if (testLess(desireChoice_4, getConstants()[ 0x14])) {
					ValueGate.drawFrame(g, getConstants()[ 0x3c], getX(this), getY(this), getConstants()[ 0x0], getConstants()[ 0x4]);
				}
			}
		} else {
			// Inactive sprites draw a strip region whose size follows the spawnMode band, then
			// draw their trail.
			if (testGreater(getSpawnMode(), getConstants()[ 0x2d])) {
				Image image = GuardedAccessor.getImage();
				int srcX = getConstants()[ 0x0];
				int row = getCounter(this);
				// Above 100 it draws a 31 by 23 cell at the row given by counter; for example, row
				// 2 starts at y 46.
				drawRegionOn(g, image, srcX, getConstants()[ 0x13] * row, getConstants()[ 0x47], getConstants()[ 0x13], getCount(), getX(this), getY(this), getConstants()[ 0x0]);
				ValueGate.checked(Lookup.gateToken());
				if (ValueGate.checked(GameUtils.readConst(getSpeedTable(), 0x20, 3, 1149)) != ValueGate.checked(GuardedAccessor.readConst(getSpeedTable(), 0x23, 3, 773))) {
					return;
				}
			} else if (testGreater(getSpawnMode(), getConstants()[ 0x2e]) && testLessOrEqual(getSpawnMode(), getConstants()[ 0x2d])) {
				// From 51 to 100 it draws a 14 by 14 square at the strip's origin.
				drawRegionOn(g, GuardedAccessor.getImage(), getConstants()[ 0x0], getConstants()[ 0x0], getConstants()[ 0xc], getConstants()[ 0xc], getCount(), getX(this), getY(this), getConstants()[ 0x0]);
				ValueGate.checked(Lookup.gateToken());
				if (-ValueGate.checked(GuardedAccessors.readConst(getSpeedTable(), 0x26, 1, 1899)) >= ValueGate.checked(Gate.readConst(getSpeedTable(), 0x27, 3, 2336))) {
					return;
				}
			} else if (testGreater(getSpawnMode(), getConstants()[ 0x2f]) && testLessOrEqual(getSpawnMode(), getConstants()[ 0x2e])) {
				// The bands 31 to 50 and 1 to 30 both draw an 8 by 8 square at the origin. A
				// spawnMode of 0 or less draws no region.
				drawRegionOn(g, GuardedAccessor.getImage(), getConstants()[ 0x0], getConstants()[ 0x0], getConstants()[ 0x16], getConstants()[ 0x16], getCount(), getX(this), getY(this), getConstants()[ 0x0]);
				ValueGate.checked(Lookup.gateToken());
				if (-ValueGate.checked(Lookup.readLookup(getSpeedTable(), 0x2a, 1, 1100)) == ((-ValueGate.checked(Lookup.readLookup(getSpeedTable(), 0x2b, 1, 3068)) ^ 0x09) & 0x09)) {
					return;
				}
			} else if (testPositive(getSpawnMode()) && testLessOrEqual(getSpawnMode(), getConstants()[ 0x2f])) {
				drawRegionOn(g, GuardedAccessor.getImage(), getConstants()[ 0x0], getConstants()[ 0x0], getConstants()[ 0x16], getConstants()[ 0x16], getCount(), getX(this), getY(this), getConstants()[ 0x0]);
			}

			int i = getConstants()[ 0x0];
			ValueGate.checked(Lookup.gateToken());
			if (-4 < 0) {
				// Draws each non-null trail piece after the sprite, so the trail appears on top.
				for (; !testGreaterOrEqual(i, GuardedAccessor.size(getInstances())); i++) {
					Sprite3 s = (Sprite3) FieldGate.elementAt(getInstances(), i);
					if (testNotNull(s)) {
						ValueGate.drawSprite(s, g);
					}
				}
			}
		}
	}

	/**
	 * Sets the heading and recomputes both velocity parts from the current scale.
	 */
	private void setAngle(int angle) {
		this.angle = angle;
		velocityX = (getScale(this) * GameUtils.cosFixed(angle)) >> getConstants()[ 0x9];
		velocityY = (getScale(this) * ValueGate.sinFixed(angle)) >> getConstants()[ 0x9];
	}

	/**
	 * Plain comparisons that the public test methods wrap with guards.
	 */
	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isNotEqual(int a, int b) {
		return a != b;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isGreaterOrEqual(int a, int b) {
		return a >= b;
	}

	private static boolean isLessOrEqual(int a, int b) {
		return a <= b;
	}

	// Fills the shared constant table; entries 2 to 4 are decoded from the packed short table
	private static void initConstants() {
		// 72 slots, which the rest of the class reads by hex index.
		constants = new int[0x48];
		getConstants()[ 0x0] = 0;
		getConstants()[ 0x1] = 25;
		getConstants()[ 0x2] = ValueGate.checked(GuardedAccessors.readConst(getSpeedTable(), 0, 1, 1316));
		getConstants()[ 0x3] = ValueGate.checked(GuardedAccessors.readConst(getSpeedTable(), 1, 2, 2051));
		getConstants()[ 0x4] = ValueGate.checked(GameUtils.readConst(getSpeedTable(), 3, 3, 676));
		getConstants()[ 0x5] = 5;
		getConstants()[ 0x6] = 6;
		getConstants()[ 0x7] = 7;
		getConstants()[ 0x8] = 9;
		getConstants()[ 0x9] = 10;
		getConstants()[ 0xa] = 11;
		getConstants()[ 0xb] = 13;
		getConstants()[ 0xc] = 14;
		getConstants()[ 0xd] = 15;
		getConstants()[ 0xe] = 17;
		getConstants()[ 0xf] = 18;
		getConstants()[ 0x10] = 19;
		getConstants()[ 0x11] = 21;
		getConstants()[ 0x12] = 22;
		getConstants()[ 0x13] = 23;
		getConstants()[ 0x14] = 16;
		getConstants()[ 0x15] = 4;
		getConstants()[ 0x16] = 8;
		getConstants()[ 0x17] = 12;
		getConstants()[ 0x18] = 37;
		getConstants()[ 0x19] = 52;
		getConstants()[ 0x1a] = 75;
		getConstants()[ 0x1b] = 105;
		getConstants()[ 0x1c] = 127;
		getConstants()[ 0x1d] = 142;
		getConstants()[ 0x1e] = 165;
		getConstants()[ 0x1f] = 195;
		getConstants()[ 0x20] = 217;
		getConstants()[ 0x21] = 232;
		getConstants()[ 0x22] = 255;
		getConstants()[ 0x23] = 285;
		getConstants()[ 0x24] = 307;
		getConstants()[ 0x25] = 322;
		getConstants()[ 0x26] = 345;
		getConstants()[ 0x27] = 370;
		getConstants()[ 0x28] = 256;
		getConstants()[ 0x29] = 90;
		getConstants()[ 0x2a] = 240;
		getConstants()[ 0x2b] = 300;
		getConstants()[ 0x2c] = 180;
		getConstants()[ 0x2d] = 100;
		getConstants()[ 0x2e] = 50;
		getConstants()[ 0x2f] = 30;
		getConstants()[ 0x30] = 60;
		getConstants()[ 0x31] = 4096;
		getConstants()[ 0x32] = -180;
		getConstants()[ 0x33] = 8192;
		getConstants()[ 0x34] = 1024;
		getConstants()[ 0x35] = 114;
		getConstants()[ 0x36] = 1299;
		getConstants()[ 0x37] = 1307;
		getConstants()[ 0x38] = 115;
		getConstants()[ 0x39] = 20;
		getConstants()[ 0x3a] = 1379;
		getConstants()[ 0x3b] = 1380;
		getConstants()[ 0x3c] = 1382;
		getConstants()[ 0x3d] = 116;
		getConstants()[ 0x3e] = 1399;
		getConstants()[ 0x3f] = 1400;
		getConstants()[ 0x40] = 1401;
		getConstants()[ 0x41] = 1402;
		getConstants()[ 0x42] = 139;
		getConstants()[ 0x43] = 1459;
		getConstants()[ 0x44] = 1461;
		getConstants()[ 0x45] = 144;
		getConstants()[ 0x46] = 163;
		getConstants()[ 0x47] = 31;
	}

	/**
	 * Calls setAngle only when GuardedAccessor.guard() is negative; otherwise the angle and
	 * velocity stay as they were.
	 */
	public static void applyAngle(Object obj, int angle) {
		if (GuardedAccessor.guard() < 0) {
			((Sprite2) obj).setAngle(angle);
		}
	}

	/**
	 * Each test method returns the comparison when its guard passes and false otherwise.
	 */
	public static boolean testPositive(int value) {
		return GameUtils.guard() < 0 ? isPositive(value) : false;
	}

	/**
	 * Field getters follow the same pattern and return 0, null or false when their guard fails.
	 */
	public static Level getLevel(Object obj) {
		return ValueGate.guard() <= 0 ? ((Sprite2) obj).level : null;
	}

	public static boolean isActive(Object obj) {
		return CompareUtil.guard() <= 0 ? ((Sprite2) obj).active : false;
	}

	public static boolean testNotNull(Object obj) {
		return CompareUtil.guard() <= 0 ? isNotNull(obj) : false;
	}

	public static int getStyle(Object obj) {
		return GuardedAccessor.guard() <= 0 ? ((Sprite2) obj).style : 0;
	}

	public static Actor getOwner(Object obj) {
		return GuardedAccessors.guard() < 0 ? ((Sprite2) obj).owner : null;
	}

	/**
	 * getVelocityX and getVelocityY pass on a positive FieldGate guard, while most getters pass on
	 * zero or a negative value.
	 */
	public static int getVelocityX(Object obj) {
		return FieldGate.guard() > 0 ? ((Sprite2) obj).velocityX : 0;
	}

	/**
	 * Shared transform read by paint, or 0 when the guard fails.
	 */
	public static int getCount() {
		return CompareUtil.guard() <= 0 ? count : 0;
	}

	public static boolean testEqual(int a, int b) {
		return GuardedAccessors.guard() < 0 ? isEqual(a, b) : false;
	}

	public static int getX(Object obj) {
		return Gate.guard() <= 0 ? ((Sprite2) obj).x : 0;
	}

	public static int[] getLookupTable() {
		return FieldGate.guard() > 0 ? lookupTable : null;
	}

	public static int getY(Object obj) {
		return CompareUtil.guard() <= 0 ? ((Sprite2) obj).y : 0;
	}

	public static int getPhase(Object obj) {
		return Gate.guard() <= 0 ? ((Sprite2) obj).phase : 0;
	}

	/**
	 * Returns 0 when the guard fails, and 0 falls in none of the spawnMode bands.
	 */
	public static int getSpawnMode() {
		return GuardedAccessor.guard() < 0 ? spawnMode : 0;
	}

	public static int getState(Object obj) {
		return Gate.guard() < 0 ? ((Sprite2) obj).state : 0;
	}

	public static int getFrame(Object obj) {
		return ValueGate.guard() < 0 ? ((Sprite2) obj).frame : 0;
	}

	public static boolean testLess(int a, int b) {
		return FieldGate.guard() >= 0 ? isLess(a, b) : false;
	}

	public static int getTimer(Object obj) {
		return GuardedAccessor.guard() <= 0 ? ((Sprite2) obj).timer : 0;
	}

	/**
	 * Almost every number in this class is read through this array, so its guard must pass for
	 * those reads to work.
	 */
	public static int[] getConstants() {
		return Gate.guard() < 0 ? constants : null;
	}

	public static boolean testGreaterOrEqual(int a, int b) {
		return FieldGate.guard() >= 0 ? isGreaterOrEqual(a, b) : false;
	}

	public static Vector getInstances() {
		return GuardedAccessors.guard() <= 0 ? instances : null;
	}

	public static int[] getStepTable() {
		return ValueGate.guard() <= 0 ? stepTable : null;
	}

	public static boolean testNonNegative(int value) {
		return GuardedAccessors.guard() < 0 ? isNonNegative(value) : false;
	}

	public static boolean testNotEqual(int a, int b) {
		return GuardedAccessors.guard() <= 0 ? isNotEqual(a, b) : false;
	}

	public static int getVelocityY(Object obj) {
		return FieldGate.guard() > 0 ? ((Sprite2) obj).velocityY : 0;
	}

	public static int getKind(Object obj) {
		return GameUtils.guard() < 0 ? ((Sprite2) obj).kind : 0;
	}

	public static int getAngle(Object obj) {
		return ValueGate.guard() <= 0 ? ((Sprite2) obj).angle : 0;
	}

	/**
	 * Runs initConstants only when CompareUtil.guard() is negative; the static block calls it
	 * before building any table.
	 */
	public static void initConstantsIfNeeded() {
		if (CompareUtil.guard() < 0) {
			initConstants();
		}
	}

	/**
	 * Casts both objects and forwards them to drawRegion2 as image, source rectangle, transform,
	 * destination and anchor.
	 */
	public static void drawRegionOn(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int dstX, int dstY, int anchor) {
		if (GameUtils.guard() <= 0) {
			ScaledGraphics graphics = (ScaledGraphics) g;
			graphics.drawRegion2((Image) image, srcX, srcY, width, height, transform, dstX, dstY, anchor);
		}
	}

	/**
	 * Read by every velocity computation.
	 */
	public static short getScale(Object obj) {
		return Gate.guard() <= 0 ? ((Sprite2) obj).scale : 0;
	}

	public static int getCounter(Object obj) {
		return GuardedAccessors.guard() < 0 ? ((Sprite2) obj).counter : 0;
	}

	public static boolean testGreater(int a, int b) {
		return GuardedAccessors.guard() < 0 ? isGreater(a, b) : false;
	}

	public static byte[] getByteTable() {
		return GameUtils.guard() <= 0 ? byteTable : null;
	}

	public static int getAnimTick(Object obj) {
		return Gate.guard() <= 0 ? ((Sprite2) obj).animTick : 0;
	}

	public static boolean testNonZero(int value) {
		return FieldGate.guard() >= 0 ? isNonZero(value) : false;
	}

	public static boolean testLessOrEqual(int a, int b) {
		return ValueGate.guard() < 0 ? isLessOrEqual(a, b) : false;
	}

	/**
	 * Returns the packed table used by initConstants and by the readConst checks.
	 */
	public static short[] getSpeedTable() {
		return CompareUtil.guard() <= 0 ? speedTable : null;
	}

}
