/*
 * Keeps a list of moving sprites placed around the camera and redraws them each frame, with the
 * behaviour chosen by a track type byte. The static initializer fills the shared int table params,
 * creates a BeatGrid and loads two images. The constructor builds the shared sprites on first use
 * and fills noteList with randomly placed BeatCursor objects. update moves the cursors and passes
 * those that leave the visible area to updateNote to be placed again, and draw renders them with
 * one of the two sprites. Positions are stored multiplied by params[1] and divided by it again
 * before being compared with camera coordinates.
 */
package app.store;

import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class NoteTrack extends Actor2 {

	/**
	 * Shared table of 16 tuning values set by initConstants, which only runs through
	 * ensureConstants. Most entries are literals, such as 10 for the position scale and 5 for the
	 * grid step; entries 6, 8, 9 and 10 are read from levelData.
	 */
	private static int[] params;

	/**
	 * Both images are static, so every track shares them; they are loaded once in the static
	 * initializer.
	 */
	private static Image noteImage;
	/**
	 * Built by the constructor on first need and shared afterwards: rightSprite for the type
	 * handled in the else branch, leftSprite for the third type checked.
	 */
	private static Sprite4 leftSprite, rightSprite;
	private static Image hudImage;

	/**
	 * Source for all the decode calls in this class; each call passes an offset, a length and a
	 * key that pick its own slice.
	 */
	private static final short[] levelData = { 549, 639, 549, 638, 639, 627,
			623, 638, 548, 634, 612, 621, 1639, 1597, 1639, 1579, 1575, 1578,
			1577, 1585, 1638, 1592, 1574, 1583, 855, 1932, 1932, 985, 985, 985,
			2660, 509, 509, 706, 706, 1068, 1741, 2767, 845, 845, 845, 2537,
			2537, 493, 586, 2241, 1972, 1972, 1038, 1038, 1038, 1765, 325, 325,
			325, 2171, 990, 990, 2227, 2227, 2227, 501, 2035, 2035, 2035, 417,
			417 };

	/**
	 * Compared against decoded values in the constructor, update and draw to pick one of the
	 * behaviours.
	 */
	private byte noteType;
	private NamedVector noteList;
	/**
	 * Loop bound for update and draw; it has to match the number of cursors added to noteList,
	 * which is why the constructor overwrites it when it uses a fixed limit.
	 */
	private int noteCount;

	static {
		// The constants have to exist before the images load and before any constructor reads
		// params().
		ensureConstants();
		new BeatGrid();
		{
			hudImage = loadImage(FieldGate.decode(levelData(), 0, 12, 522));
		}
		{
			noteImage = loadImage(GuardedAccessor.decode(levelData(), 12, 12, 1608));
		}

	}

	/**
	 * Fills noteList with cursors; limit is the loop bound and becomes params[1] (10) for the
	 * fixed-count type, otherwise the caller's count.
	 */
	public NoteTrack(byte type, boolean flag, int count) {
		noteType = (byte) params()[0];
		noteCount = params()[0];
		noteList = new NamedVector();

		this.noteType = type;
		noteCount = count;

		int limit;

		// the sprite set and the number of notes depend on the track type
		build: {
			if (guardedIsNotEqual(type, ValueGate.toInt(CompareUtil.decode(levelData(), 24, 1, 887)))) {

				limit = count;

				if (guardedIsNotEqual(type, ValueGate.toInt(CompareUtil.decode(levelData(), 25, 2, 1964)))) {

					if (!guardedIsNotEqual(type, ValueGate.toInt(FieldGate.decode(levelData(), 27, 3, 1017)))) {

						limit = count;

						if (guardedIsNull(leftSprite())) {
							leftSprite = new Sprite4(hudImage(),

							params()[3],

							params()[3]);
							limit = count;
						}
						break build;
					}
					ValueGate.toInt(Lookup.filler());
					limit = count;
				}
			} else {

				// The fixed count is written to noteCount as well, so that update and draw visit
				// exactly the cursors created below.
				int fixedLimit = params()[1];
				limit = fixedLimit;
				noteCount = fixedLimit;

				// The sprite is static, so a second track of this type reuses it rather than
				// building a new one.
				if (!guardedIsNull(rightSprite())) {
					break build;
				}
				rightSprite = new Sprite4(noteImage(),

				params()[2], params()[1]);
				limit = fixedLimit;
			}

			ValueGate.toInt(Lookup.filler());
			if (-ValueGate.toInt(Lookup.decode(levelData(), 30, 1, 2628)) >= 4) {
				throw null;
			}
		}

		int index = params()[0];

		ValueGate.toInt(Lookup.filler());
		if (ValueGate.toInt(FieldGate.decode(levelData(), 31, 2, 477)) != ValueGate.toInt(CompareUtil.decode(levelData(), 33,
				2, 738))) {
			throw null;
		}

		// Each cursor starts on a 5-pixel grid spanning the view plus a 20-pixel margin. With
		// cameraX 100 and viewWidth 240, random((240 + 40) / 5) is multiplied by 5 and added to
		// 80, and the result is then scaled by 10.
		for (; !guardedIsGreaterOrEqual(index, limit); index++) {

			BeatCursor cursor = new BeatCursor(

					(GuardedAccessors.cameraX() - params()[4] + GuardedAccessor.random((GuardedAccessors.viewWidth() + params()[5])

					/ params()[3]) * params()[3]) * params()[1],

					(GameUtils.cameraY() - params()[4] + GuardedAccessor.random(ValueGate.viewHeight()

					/ params()[3])

							* params()[3]) * params()[1]);

			if (guardedIsEqual(type, params()[6])) {
				cursor.total = GuardedAccessor.random(params()[6]);
				ValueGate.toInt(Lookup.filler());
				if (ValueGate.toInt(GameUtils.decode(levelData(), 35, 1, 1036)) <= 0) {
					throw null;
				}
			} else {
				cursor.total = GuardedAccessor.random(params()[7]);
			}

			// span is at least params[2] (16). base is drawn below span, which gives the animation
			// counter in update a random starting phase.
			cursor.span = params()[2] + (GuardedAccessor.random(params()[6]) << params()[8]);
			cursor.index = GameUtils.randomRange(params()[9], params()[10]);
			cursor.base = GuardedAccessor.random(FieldGate.spanOf(cursor));

			GuardedAccessor.add(noteList(this), cursor);
		}
	}

	/**
	 * Moves an existing cursor to a new random grid cell near the camera and picks a new total.
	 * span, index and base keep their values, so the cursor's animation carries on from where it
	 * was.
	 */
	private void updateNote(BeatCursor cursor) {

		cursor.posX = (GuardedAccessors.cameraX() - params()[4] + GuardedAccessor.random((GuardedAccessors.viewWidth() + params()[5])
				/ params()[3])
				* params()[3]) * params()[1];

		// Unlike the constructor, the vertical margin comes from FieldGate.offsetY() rather than
		// params[4].
		cursor.posY = (GameUtils.cameraY() - FieldGate.offsetY() + GuardedAccessor.random(ValueGate.viewHeight()
				/ params()[3])
				* params()[3]) * params()[1];

		if (guardedIsEqual(noteType(this), params()[6])) {
			cursor.total = GuardedAccessor.random(params()[6]);
			ValueGate.toInt(Lookup.filler());
			if (-ValueGate.toInt(CompareUtil.decode(levelData(), 36, 1, 1773))
					> ((-ValueGate.toInt(GuardedAccessors.decode(levelData(), 37, 1, 2799)) ^ 0x11) & 0x11)) {
			}
		} else {
			cursor.total = GuardedAccessor.random(params()[7]);
		}
	}

	@Override
	public final void update() {

		byte type = noteType(this);

		if (guardedIsNotEqual(type, ValueGate.toInt(FieldGate.decode(levelData(), 45, 1, 2273)))) {

			if (guardedIsNotEqual(type, ValueGate.toInt(GuardedAccessor.decode(levelData(), 46, 2, 1940)))) {

				if (guardedIsNotEqual(type, ValueGate.toInt(Gate.decode(levelData(), 48, 3, 1070)))) {

					ValueGate.toInt(Lookup.filler());
					if (ValueGate.toInt(CompareUtil.decode(levelData(), 51, 1, 1733)) == 0) {
					}

				} else {

					int index = params()[0];

					ValueGate.toInt(Lookup.filler());

					for (; !guardedIsGreaterOrEqual(index,
							noteCount(this)); index++) {

						BeatCursor cursor = (BeatCursor) GuardedAccessor.elementAt(noteList(this), index);

						// In the x step, + binds more tightly than <<, so the shift applies to
						// (total + params[10]) as a whole. Cursors with a larger total therefore
						// move faster on both axes.
						cursor.posY = GameUtils.posYOf(cursor) + (GameUtils.totalOf(cursor) + params()[10])
								* params()[3];

						cursor.posX = FieldGate.posXOf(cursor)

								+ (GameUtils.totalOf(cursor) + params()[10] << params()[10]);

						// The bottom cutoff is raised by (params[6] - total) * params[15], so each
						// speed class is placed again at its own height.
						if (guardedIsGreater(GameUtils.posYOf(cursor) / params()[1],

						GameUtils.cameraY() + ValueGate.viewHeight()

								- (params()[6] - GameUtils.totalOf(cursor)) * params()[15]))

							guardedUpdateNote(this, cursor);

						// parallax offset of this layer
						int shift = GuardedAccessors.cameraX() * (params()[8] - GameUtils.totalOf(cursor)) * params()[4]
								/ params()[13];

						// Wraps horizontally rather than placing the cursor again. Leaving on the
						// left adds the view width plus 20 pixels (viewWidth 240 gives 2600
						// units), and leaving on the right subtracts the same amount.
						if (guardedIsLess(FieldGate.posXOf(cursor) / params()[1] + shift,
								GuardedAccessors.cameraX() - params()[1]))

							cursor.posX = FieldGate.posXOf(cursor)
									+ (GuardedAccessors.viewWidth() + params()[4]) * params()[1];

						if (guardedIsGreater(shift + FieldGate.posXOf(cursor) / params()[1],
								GuardedAccessors.cameraX() + GuardedAccessors.viewWidth() + params()[1]))

							cursor.posX = FieldGate.posXOf(cursor)
									- (GuardedAccessors.viewWidth() + params()[4]) * params()[1];
					}
				}
			}
		} else {

			int index = params()[0];

			ValueGate.toInt(Lookup.filler());

			if (4 != ValueGate.toInt(FieldGate.decode(levelData(), 52, 3, 357))) {

				for (; !guardedIsGreaterOrEqual(index, noteCount(this)); index++) {

					BeatCursor cursor = (BeatCursor) GuardedAccessor.elementAt(noteList(this), index);

					// Each update moves these cursors down by params[1] units, which is one pixel
					// at the stored scale, and sideways by stepX pixels.
					cursor.posY = GameUtils.posYOf(cursor) + params()[1];

					cursor.posX = FieldGate.posXOf(cursor) + ValueGate.stepX(cursor) * params()[1];

					cursor.base = GuardedAccessors.baseOf(cursor) + params()[10];

					// Keeps base in the range 0 up to span, so the frame picked in draw cycles.
					if (guardedIsGreaterOrEqual(GuardedAccessors.baseOf(cursor), FieldGate.spanOf(cursor)))

						cursor.base = params()[0];

					// respawn notes that left the visible area
					if (!guardedIsLessOrEqual(GameUtils.posYOf(cursor) / params()[1],

					GameUtils.cameraY() + ValueGate.viewHeight()

							- (params()[6] - GameUtils.totalOf(cursor)) * params()[5])

							|| !guardedIsGreaterOrEqual(FieldGate.posXOf(cursor) / params()[1],

							GuardedAccessors.cameraX() - FieldGate.margin())

							|| guardedIsGreater(FieldGate.posXOf(cursor) / params()[1],

							GuardedAccessors.cameraX() + GuardedAccessors.viewWidth() + FieldGate.margin())) {

						if (guardedIsGreater(GameUtils.posYOf(cursor) / params()[1], params()[14])) {

							new BeatCursor(FieldGate.posXOf(cursor) / params()[1] + GuardedAccessors.cameraX(),
									GameUtils.posYOf(cursor) / params()[1] + GameUtils.cameraY()).span = params()[12];

							GuardedAccessor.random(params()[7]);
							ValueGate.toInt(Lookup.filler());
						}

						guardedUpdateNote(this, cursor);
					}
				}
			}
		}
	}

	@Override
	public final void draw(DrawContext context) {

		// Undoes the context's current translation so that the coordinates below are
		// screen-relative, then clips to the view extended 200 pixels upward.
		GameUtils.translate(context, -ValueGate.translateX(context), -FieldGate.translateY(context));
		FieldGate.clip(context, params()[0], params()[11], GuardedAccessors.viewWidth(),
				params()[12] + ValueGate.viewHeight());

		byte type = noteType(this);

		if (guardedIsNotEqual(type, ValueGate.toInt(GameUtils.decode(levelData(), 55, 1, 2139)))) {

			if (guardedIsNotEqual(type, ValueGate.toInt(GuardedAccessor.decode(levelData(), 56, 2, 1022)))) {

				if (guardedIsNotEqual(type, ValueGate.toInt(Gate.decode(levelData(), 58, 3, 2195)))) {

					ValueGate.toInt(Lookup.filler());
					if (4 < ((-ValueGate.toInt(GuardedAccessor.decode(levelData(), 61, 1, 469))
							^ 0x27) & 0x27)) {
					}

				} else {

					int index = params()[0];

					ValueGate.toInt(Lookup.filler());

					if (ValueGate.toInt(CompareUtil.decode(levelData(), 65, 2, 385)) > 0) {

						for (; !guardedIsGreaterOrEqual(index, noteCount(this)); index++) {

							BeatCursor cursor = (BeatCursor) GuardedAccessor.elementAt(noteList(this), index);

							if (guardedIsPositive(GameUtils.totalOf(cursor))) {

								Lookup.prepare();
								ValueGate.toInt(Lookup.filler());

								// Creates the grid on demand, because the parallax shift below
								// reads its camera x.
								if (guardedIsNull(Lookup.gridInstance())) {
									BeatGrid.instance = new BeatGrid();
								}

								int shift = GuardedAccessors.cameraXOf(Lookup.gridInstance())
										* (params()[8] - GameUtils.totalOf(cursor)) * params()[4]
										/ params()[13];
								int cameraX = GuardedAccessors.cameraX();

								// The frame is the cursor's total, and the x position gets the
								// same parallax shift that update uses for wrapping.
								GuardedAccessors.drawFrame(leftSprite(), GameUtils.totalOf(cursor),
										shift - cameraX + FieldGate.posXOf(cursor) / params()[1],
										GameUtils.posYOf(cursor) / params()[1]
										- GameUtils.cameraY(), params()[8], params()[0], context);
							}
						}
					}
				}
			}
		} else {

			int index = params()[0];

			ValueGate.toInt(Lookup.filler());

			if (-ValueGate.toInt(GuardedAccessor.decode(levelData(), 62, 3, 2003)) <= 0) {

				for (; !guardedIsGreaterOrEqual(index, noteCount(this)); index++) {

					BeatCursor cursor = (BeatCursor) GuardedAccessor.elementAt(noteList(this), index);

					// Frame number is base / (span / 4). With span 16, a base from 0 to 15 maps to
					// frames 0 to 3.
					GuardedAccessors.drawFrame(rightSprite(),
							GuardedAccessors.baseOf(cursor)
							/ (FieldGate.spanOf(cursor) / params()[7]),
							FieldGate.posXOf(cursor) / params()[1] - GuardedAccessors.cameraX(),
							GameUtils.posYOf(cursor) / params()[1] - GameUtils.cameraY(),
							params()[0], params()[6], context);
				}
			}
		}
	}

	/**
	 * Returns null instead of loading when FieldGate.gate() is not positive.
	 */
	public static Image loadImage(Object path) {
		return FieldGate.gate() > 0 ? ImageLoader.load((String) path)

				: null;
	}

	/**
	 * initConstants runs only when ValueGate.gate() is negative; otherwise params is left unset.
	 */
	public static void ensureConstants() {

		boolean ready = (ValueGate.gate() < 0);

		if (ready) {
			{
				initConstants();

				return;
			}
		}

		return;
	}

	private static void initConstants() {

		params = new int[16];
		{

			{
				params()[0] = (int) 0;

			}
			{
				params()[1] = (int) 10;

			}
			{
				params()[2] = (int) 16;

			}
			{
				params()[3] = (int) 5;

			}
			{
				params()[4] = (int) 20;

			}
			{
				params()[5] = (int) 40;

			}
			{
				params()[6] = ValueGate.toInt(FieldGate.decode(levelData(), 38, 3, 877));

			}
			{
				params()[7] = (int) 4;

			}
			{
				params()[8] = ValueGate.toInt(Lookup.decode(levelData(), 41, 2, 2505));

			}
			{
				params()[9] = -ValueGate.toInt(CompareUtil.decode(levelData(), 43, 1, 461));

			}
			{
				params()[10] = ValueGate.toInt(FieldGate.decode(levelData(), 44, 1, 618));

			}
			{
				params()[11] = (int) -200;

			}
			{
				params()[12] = (int) 200;

			}
			{
				params()[13] = (int) 120;

			}
			{
				params()[14] = (int) 24;

			}
			{
				params()[15] = (int) 30;

			}

		}
	}

	/**
	 * The accessors below all follow one pattern: they return the field, or apply the comparison,
	 * only when their gate call meets the stated condition, and otherwise return null, 0 or false.
	 * Callers rely on the gate condition holding.
	 */
	public static int[] params() {
		return ValueGate.gate() <= 0 ? params

				: null;
	}

	public static Image hudImage() {
		return GuardedAccessor.gate() < 0 ? hudImage

				: null;
	}

	public static Image noteImage() {
		return GameUtils.gate() <= 0 ? noteImage

				: null;
	}

	public static Sprite4 leftSprite() {
		return Gate.gate() <= 0 ? leftSprite : null;
	}

	public static Sprite4 rightSprite() {
		return GuardedAccessor.gate() <= 0 ? rightSprite

				: null;
	}

	public static short[] levelData() {
		return GuardedAccessor.gate() <= 0 ? levelData

				: null;
	}

	public static byte noteType(Object track) {
		return CompareUtil.gate() < 0 ? ((NoteTrack) track).noteType

				: 0;
	}

	public static int noteCount(Object track) {
		return Gate.gate() <= 0 ? ((NoteTrack) track).noteCount

				: 0;
	}

	public static NamedVector noteList(Object track) {
		return GameUtils.gate() < 0 ? ((NoteTrack) track).noteList

				: null;
	}

	public static boolean guardedIsNull(Object value) {
		return CompareUtil.gate() < 0 ? isNull(value)

				: false;
	}

	public static boolean guardedIsGreater(int x, int y) {
		return CompareUtil.gate() <= 0 ? isGreater(x, y)

				: false;
	}

	public static boolean guardedIsEqual(int x, int y) {
		return GameUtils.gate() < 0 ? isEqual(x, y)

				: false;
	}

	public static boolean guardedIsLess(int x, int y) {
		return ValueGate.gate() <= 0 ? isLess(x, y)

				: false;
	}

	public static boolean guardedIsLessOrEqual(int x, int y) {
		return GameUtils.gate() < 0 ? isLessOrEqual(x, y)

				: false;
	}

	public static boolean guardedIsPositive(int x) {
		return FieldGate.gate() > 0 ? isPositive(x) : false;
	}

	public static boolean guardedIsNotEqual(int x, int y) {
		return Gate.gate() <= 0 ? isNotEqual(x, y)

				: false;
	}

	public static boolean guardedIsGreaterOrEqual(int x, int y) {
		return Gate.gate() < 0 ? isGreaterOrEqual(x, y)

				: false;
	}

	/**
	 * Casts the track and cursor, so it accepts only a NoteTrack and a BeatCursor; it does nothing
	 * when the gate value is positive.
	 */
	public static void guardedUpdateNote(Object track, Object cursor) {
		if (GuardedAccessors.gate() <= 0) {
			((NoteTrack) track).updateNote((BeatCursor) cursor);
		}
	}

	private static boolean isEqual(int x, int y) {
		return x == y;
	}

	private static boolean isNotEqual(int x, int y) {
		return x != y;
	}

	private static boolean isLess(int x, int y) {
		return x < y;
	}

	private static boolean isGreater(int x, int y) {
		return x > y;
	}

	private static boolean isPositive(int x) {
		return x > 0;
	}

	private static boolean isLessOrEqual(int x, int y) {
		return x <= y;
	}

	private static boolean isGreaterOrEqual(int x, int y) {
		return x >= y;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}
}
