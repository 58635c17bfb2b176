/*
 * A vertical strip of equally sized frames cut from one image. The constructor divides the image
 * height by the cell size to get the frame count and records each frame's offset, and draw
 * forwards one chosen frame to ScaledGraphics.drawRegion2. A single static constant, built in the
 * static initializer from the code table, serves as the start index of the offset loop and as an
 * argument to every draw. Accessors read fields through gated wrappers that yield zero, false or
 * null when their external state method has the tested sign.
 */
package app.store;

import javax.microedition.lcdui.Image;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class Sprite4 {
    private Image image;
    private int[] frameOffsets;
    private int anchorY;
    private int cellSize;
    private int imageHeight;
    private int frameCount;
    private static final short[] codeTable = {3134, 3134, 3134, 1957};
    /**
     * One entry, set in initTable and returned by getConstants.
     */
    private static int[] offsets;

    static {
        checkInit();
    }

    public Sprite4(Image image, int height, int cellSize) {
        this.image = image;
        this.anchorY = height;
        this.cellSize = cellSize;
        this.imageHeight = imageHeightOf(image);
        // Integer division drops any remainder: a 100-pixel image with cellSize 32 gives 3 frames,
        // with offsets 0, 32 and 64 if the loop starts at 0; a cellSize of 0 throws
        // ArithmeticException.
        this.frameCount = getImageHeight(this) / cellSize;
        this.frameOffsets = new int[getFrameCount(this)];
        int i = getConstants()[0];
        ValueGate.check(Lookup.emptyText());
        // throw null raises a NullPointerException, so construction fails when this derived check
        // is not positive.
        if (ValueGate.check(CompareUtil.codeAt(getCodeTable(), 0, 3, 3102)) <= 0) {
            throw null;
        }
        while (!isAtLeastChecked(i, getFrameCount(this))) {
            getFrameOffsets(this)[i] = cellSize * i;
            i++;
        }
    }

    private static void initTable() {
        offsets = new int[1];
        getConstants()[0] = (-ValueGate.check(GameUtils.partGame(getCodeTable(), 3, 1, 1925)) ^ 0x61) & 0x61;
    }

    public static int getAnchorY(Object obj) {
        return Gate.gateState() <= 0 ? ((Sprite4) obj).anchorY : 0;
    }

    public static int getCellSize(Object obj) {
        return GuardedAccessors.stateB() >= 0 ? 0 : ((Sprite4) obj).cellSize;
    }

    public static boolean isAtLeastChecked(int val, int obj) {
        return GuardedAccessor.accState() >= 0 ? false : isAtLeast(val, obj);
    }

    public static int imageHeightOf(Object obj) {
        return GuardedAccessors.stateB() >= 0 ? 0 : ((Image) obj).getHeight();
    }

    public static int getImageHeight(Object obj) {
        return GuardedAccessors.stateB() > 0 ? 0 : ((Sprite4) obj).imageHeight;
    }

    private static boolean isAtLeast(int val, int obj) {
        return val >= obj;
    }

    private static boolean isNonNegative(int val) {
        return val >= 0;
    }

    public static boolean isNonNegativeChecked(int val) {
        return ValueGate.stateC() > 0 ? false : isNonNegative(val);
    }

    public static void drawFrame(Object obj, Object obj1, int obj2, int obj3, int obj4, int obj5, int obj6, int obj7,
                                 int obj8, int obj9) {
        // Does nothing when stateB is non-negative; otherwise obj must be a ScaledGraphics and
        // obj1 an Image, or the casts throw ClassCastException.
        if (GuardedAccessors.stateB() >= 0) {
            return;
        }
        ScaledGraphics scaledGraphics = (ScaledGraphics) obj;
        scaledGraphics.drawRegion2((Image) obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9);
    }

    public static int getFrameCount(Object obj) {
        return Gate.gateState() >= 0 ? 0 : ((Sprite4) obj).frameCount;
    }

    public static void checkInit() {
        // The constant is built unless stateC is positive.
        if (ValueGate.stateC() > 0) {
            return;
        }
        initTable();
    }

    public final void draw(int imageIndexParam, int xParam, int yParam,
                           int rotationParam, int scaleParam, ScaledGraphics graphics) {
        // An index outside 0 to frameCount - 1 draws nothing and raises no error.
        if (isNonNegativeChecked(imageIndexParam) && isBelowChecked(imageIndexParam, getFrameCount(this))) {
            // Arguments are passed in this order: the image, the static constant, the frame
            // offset, anchorY, cellSize, then rotation, x, y and scale.
            drawFrame(graphics,
                    getImage(this),
                    getConstants()[0],
                    getFrameOffsets(this)[imageIndexParam],
                    getAnchorY(this),
                    getCellSize(this),
                    rotationParam, xParam, yParam, scaleParam);
        }
    }

    public static boolean isBelowChecked(int val, int obj) {
        return Gate.gateState() >= 0 ? false : isBelow(val, obj);
    }

    private static boolean isBelow(int val, int obj) {
        return val < obj;
    }

    public static int[] getConstants() {
        return GuardedAccessors.stateB() >= 0 ? null : offsets;
    }

    public static int[] getFrameOffsets(Object obj) {
        return GuardedAccessors.stateB() >= 0 ? null : ((Sprite4) obj).frameOffsets;
    }

    public static short[] getCodeTable() {
        return Gate.gateState() > 0 ? null : codeTable;
    }

    public static Image getImage(Object obj) {
        return GuardedAccessor.accState() >= 0 ? null : ((Sprite4) obj).image;
    }
}
