/*
 * Draws panel and button chrome onto GameGraphics surfaces: bordered rectangles, a two-rectangle
 * strip, three party slots, centred text lines and buttons tiled from sprite strips. Every offset,
 * size, colour index and source position comes from a 28-entry int table that the static
 * initialiser fills once, partly from literals and partly from values read out of shortTable, and
 * every method reads it through getTable(). Each drawing call and comparison goes through a
 * guarded wrapper that checks a level from FieldGate, GuardedAccessor, GameUtils, Gate or
 * CompareUtil and either does the plain operation or skips it, returning false, 0 or null. Several
 * methods also compare values read from shortTable and return early, before they finish drawing,
 * when the comparison holds.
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

/**
 * All state is static except the singleton in instance, through which callers reach the instance
 * method drawTextLines.
 */
public final class PanelRenderer {
    public static int panelColor;
    public static int shadowColor;
    public static Image spriteImage;
    public static Image[] colorTable;
    /**
     * These six fields and lastIndex are copied from table entries 0 to 6 in the static
     * initialiser, so they hold whatever fillTable stored there.
     */
    public static int barWidth; public static int leftMargin; public static int panelInset;
    public static int rightMargin; public static int bottomMargin; public static int frameSize;
    public static int frameCount;
    public static int colorA;
    public static int colorB;
    public static int colorC;
    public static int panelHalf;
    public static int shadowColorB;
    /**
     * Created during class initialisation, before the static block runs; the constructor is the
     * default one, so it does not touch the table.
     */
    public static PanelRenderer instance = new PanelRenderer();
    /**
     * Shared lookup of 28 offsets, sizes and colour indices filled by fillTable; it stays null if
     * initIfReady skips the fill, and any getTable()[i] read then throws NullPointerException.
     */
    private static int[] table;
    /**
     * Starts as table entry 6 and is overwritten by drawPartySlots with each slot's slotTop
     * result, so after a call it holds the value for the last slot measured.
     */
    private static int lastIndex;
    // Must be initialised before the static block, which reads it while filling the table.
    private static final short[] shortTable = new short[] {732, 1427, 413, 413, 413, 981, 1284, 1284, 1042, 1042, 1042, 2106, 2106, 2664, 2664, 745, 2923, 2923, 2923, 2784, 2784, 2784, 419, 2561, 865, 865, 865, 1230, 1230, 1230, 568, 1913, 323, 323, 1874, 1874, 1874};

    static {
        // Must run first, because the assignments below index the table, which is null until
        // fillTable has run.
        initIfReady();
        leftMargin = getTable()[0]; frameSize = getTable()[1]; barWidth = getTable()[2];
        panelInset = getTable()[3]; rightMargin = getTable()[4]; bottomMargin = getTable()[5];
        lastIndex = getTable()[6];
    }

    /**
     * Draws three nested outlines with colour indices table[6], table[26] and table[27]: the outer
     * starts table[11] outside the box and is table[7] larger, the middle starts table[8] outside,
     * and the inner is table[8] smaller. With flagA set it adds pieces from colorTable entry
     * table[6] at the four corners and one from entry table[8] at x + width / table[11], above the
     * top edge.
     */
    public static void drawBorder(int x, int y, int width, int height, GameGraphics gfx) {
        FieldGate.setColorIndex(gfx, getTable()[6]);
        GuardedAccessor.outlineRect(gfx, x - getTable()[11], y - getTable()[11], getTable()[7] + width, getTable()[7] + height);
        FieldGate.setColorIndex(gfx, getTable()[26]);
        GuardedAccessor.outlineRect(gfx, x - getTable()[8], y - getTable()[8], getTable()[8] + width, getTable()[8] + height);
        FieldGate.setColorIndex(gfx, getTable()[27]);
        GuardedAccessor.outlineRect(gfx, x, y, width - getTable()[8], height - getTable()[8]);
        // flagA becomes 1 or 0 so that the int predicate can test it; if the guard check fails,
        // the corner pieces are skipped even when flagA is set.
        if (isNonZeroGuarded(ValueGate.flagA() ? 1 : 0)) {
            drawImageAt(gfx, GuardedAccessor.colorTable()[getTable()[6]], x - getTable()[10], y - getTable()[7], getTable()[24]);
            drawRegionAt(gfx, GuardedAccessor.colorTable()[getTable()[6]], getTable()[6], getTable()[6], Gate.colorA(), FieldGate.highlightColor(), getTable()[11], x + width + getTable()[10], y - getTable()[7], GuardedAccessor.shadowColor());
            drawRegionAt(gfx, GuardedAccessor.colorTable()[getTable()[6]], getTable()[6], getTable()[6], Gate.colorA(), FieldGate.highlightColor(), getTable()[8], x - getTable()[10], y + height + getTable()[7], GameUtils.shadowColorB());
            drawRegionAt(gfx, GuardedAccessor.colorTable()[getTable()[6]], getTable()[6], getTable()[6], Gate.colorA(), FieldGate.highlightColor(), getTable()[7], x + width + getTable()[10], y + height + getTable()[7], Gate.colorB());
            drawImageAt(gfx, GuardedAccessor.colorTable()[getTable()[8]], width / getTable()[11] + x, y - getTable()[10], Gate.colorC());
        }
    }

    /**
     * Draws only when flagA is clear: two filled rectangles, the first in colour index table[6]
     * and the second in table[16]. The second keeps the first and third arguments, shifts the
     * second by table[8] and uses table[8] as its last argument.
     */
    public static void drawHud(GameGraphics mg) {
        if (isZeroGuarded(ValueGate.flagA() ? 1 : 0)) {
            FieldGate.setColorIndex(mg, getTable()[6]);
            FieldGate.fillRectIndexed(mg, getTable()[6], ValueGate.screenWidth() - Gate.panelHalf(), GuardedAccessors.viewportHeight(), Gate.panelHalf() + getTable()[8]);
            FieldGate.setColorIndex(mg, getTable()[16]);
            FieldGate.fillRectIndexed(mg, getTable()[6], ValueGate.screenWidth() - (Gate.panelHalf() - getTable()[8]), GuardedAccessors.viewportHeight(), getTable()[8]);
        }
    }

    /**
     * Picks a font f and a spacing si by flagA, gives each non-null slot that lacks a slotId a
     * fresh stateIndex, then draws up to three slots. With flagA clear it draws only their ids as
     * text. Otherwise each slot is measured with slotTop and drawn only if that value is positive,
     * either by the slot itself or as a marker plus its id. Null slots are skipped throughout.
     */
    public static void drawPartySlots(GameGraphics mg, PartySlot s1, PartySlot s2, PartySlot s3) {
        GameFont f;
        int si;
        if (isNonZeroGuarded(ValueGate.flagA() ? 1 : 0)) {
            f = GuardedAccessors.currentFont();
            ValueGate.gate(Lookup.nextIndex());
            // Returns before any slot is touched when the two values read from shortTable at
            // offsets 11 and 13 differ.
            if (ValueGate.gate(Gate.decodeAt(getShortTable(), 11, 2, 2074))
                    != ValueGate.gate(GameUtils.readKeyed(getShortTable(), 13, 2, 2632))) return;
        } else f = ValueGate.defaultFont();
        if (isNonZeroGuarded(ValueGate.flagA() ? 1 : 0)) {
            // si feeds the x coordinate of every id text below: table[7] when flagA is set,
            // table[8] otherwise.
            si = getTable()[7];
            ValueGate.gate(Lookup.nextIndex());
            // Returns early when the value read at offset 15 is 4 or more.
            if (ValueGate.gate(FieldGate.decodeAt(getShortTable(), 15, 1, 713)) >= 4) return;
        } else {
            si = getTable()[8];
        }
        // Only slots whose slotId is null take a new index from Lookup.nextIndex(), one call per
        // slot, in the order s1, s2, s3.
        if (isNotNullGuarded(s1) && isNullGuarded(Lookup.slotId(s1))) s1.stateIndex = Lookup.nextIndex();
        if (isNotNullGuarded(s2) && isNullGuarded(Lookup.slotId(s2))) s2.stateIndex = Lookup.nextIndex();
        if (isNotNullGuarded(s3) && isNullGuarded(Lookup.slotId(s3))) s3.stateIndex = Lookup.nextIndex();
        // The three texts share the expression screenWidth() - screenHeight() + table[10] + si.
        // They differ in the other position argument (table[9], barTop(), viewportHeight() -
        // table[9]) and in the last argument (table[6], table[11], table[8]).
        if (isZeroGuarded(ValueGate.flagA() ? 1 : 0)) {
            if (isNotNullGuarded(s1))
                FieldGate.drawText(f, mg, Lookup.slotId(s1), getTable()[9], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[10] + si, getTable()[6]);
            if (isNotNullGuarded(s2))
                FieldGate.drawText(f, mg, Lookup.slotId(s2), FieldGate.barTop(), ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[10] + si, getTable()[11]);
            if (isNotNullGuarded(s3)) {
                // Only s3 lets an icon replace its text; in this branch s1 and s2 draw text alone.
                if (isNotNullGuarded(FieldGate.slotIcon(s3)))
                    drawImageAt(mg, FieldGate.slotIcon(s3), GuardedAccessors.viewportHeight() - getTable()[9], ValueGate.screenWidth() - getTable()[12], getTable()[13]);
                else
                    FieldGate.drawText(f, mg, Lookup.slotId(s3), GuardedAccessors.viewportHeight() - getTable()[9], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[10] + si, getTable()[8]);
            }
        } else {
            if (isNotNullGuarded(s1)) {
                // The slotTop result is kept in the shared lastIndex and decides whether the slot
                // is drawn at all; zero or negative skips it.
                lastIndex = GuardedAccessors.slotTop(f, Lookup.slotId(s1));
                if (isPositiveGuarded(lastIndex)) {
                    // Both values must be positive for the slot to draw itself; otherwise a marker
                    // and the id are drawn here.
                    if (isPositiveGuarded(GameUtils.slotFlagA(s1)) && isPositiveGuarded(ValueGate.slotLocked(s1))) {
                        ValueGate.drawSlot(s1, mg);
                        ValueGate.gate(Lookup.nextIndex());
                        // After a self-drawn s1, returns and skips s2 and s3 when the values at
                        // offsets 16 and 19 differ.
                        if (ValueGate.gate(Gate.decodeAt(getShortTable(), 16, 3, 2891))
                                != ValueGate.gate(Gate.decodeAt(getShortTable(), 19, 3, 2752))) return;
                    } else {
                        // The marker is fieldImage for the selected slot and blankIcon otherwise;
                        // s1 matches selection 0, while s2 and s3 compare against table[8] and
                        // table[11].
                        if (isZeroGuarded(Gate.selectedIndex())) {
                            drawImageAt(mg, FieldGate.fieldImage(), getTable()[8], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[8], getTable()[6]);
                            ValueGate.gate(Lookup.nextIndex());
                        } else
                            drawImageAt(mg, ValueGate.blankIcon(), getTable()[8], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[8], getTable()[6]);
                        FieldGate.drawText(f, mg, Lookup.slotId(s1), getTable()[14], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[10] + si, getTable()[11]);
                    }
                }
            }
            if (isNotNullGuarded(s2)) {
                lastIndex = GuardedAccessors.slotTop(f, Lookup.slotId(s2));
                if (isPositiveGuarded(lastIndex)) {
                    if (isPositiveGuarded(GameUtils.slotFlagA(s2)) && isPositiveGuarded(ValueGate.slotLocked(s2))) {
                        ValueGate.drawSlot(s2, mg);
                        ValueGate.gate(Lookup.nextIndex());
                        // Same early return as for s1, here using the values at offsets 22 and 23.
                        if (ValueGate.gate(CompareUtil.compareAt(getShortTable(), 22, 1, 387))
                                != ValueGate.gate(GameUtils.readKeyed(getShortTable(), 23, 1, 2593))) return;
                    } else {
                        if (isEqualGuarded(Gate.selectedIndex(), getTable()[8])) {
                            // The s2 marker sits table[14] before barTop(), and its text is at
                            // barTop().
                            drawImageAt(mg, FieldGate.fieldImage(), FieldGate.barTop() - getTable()[14], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[8], getTable()[6]);
                            ValueGate.gate(Lookup.nextIndex());
                        } else
                            drawImageAt(mg, ValueGate.blankIcon(), FieldGate.barTop() - getTable()[14], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[8], getTable()[6]);
                        FieldGate.drawText(f, mg, Lookup.slotId(s2), FieldGate.barTop(), ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[10] + si, getTable()[11]);
                    }
                }
            }
            if (isNotNullGuarded(s3)) {
                lastIndex = GuardedAccessors.slotTop(f, Lookup.slotId(s3));
                if (isPositiveGuarded(lastIndex)) {
                    if (isPositiveGuarded(GameUtils.slotFlagA(s3)) && isPositiveGuarded(ValueGate.slotLocked(s3))) {
                        ValueGate.drawSlot(s3, mg);
                    } else {
                        if (isEqualGuarded(Gate.selectedIndex(), getTable()[11])) {
                            // The s3 marker sits table[15] before viewportHeight(), and its text
                            // table[14] before it.
                            drawImageAt(mg, FieldGate.fieldImage(), GuardedAccessors.viewportHeight() - getTable()[15], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[8], getTable()[6]);
                            ValueGate.gate(Lookup.nextIndex());
                            // Returns and skips the s3 text when the value read at offset 24 is
                            // negative.
                            if (-ValueGate.gate(GuardedAccessors.decodeAt(getShortTable(), 24, 3, 833)) > 0) return;
                        } else
                            drawImageAt(mg, ValueGate.blankIcon(), GuardedAccessors.viewportHeight() - getTable()[15], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[8], getTable()[6]);
                        FieldGate.drawText(f, mg, Lookup.slotId(s3), GuardedAccessors.viewportHeight() - getTable()[14], ValueGate.screenWidth() - ValueGate.screenHeight() + getTable()[10] + si, getTable()[11]);
                    }
                }
            }
        }
    }

    /**
     * Draws lines one below another, each centred on x + width / table[11] and clipped to the box.
     * With an image, the clip grows upward by the image height, the image is drawn at the box
     * centre and the text is raised by that height. A null lines array throws on lines.length, and
     * an empty one draws nothing.
     */
    public final void drawTextLines(GameGraphics mg, int x, int y, int width, int height, String[] lines, Image img) {
        int startY;
        int k;
        if (isNullGuarded(img)) {
            Lookup.setClipArea(x, y, width, height, mg);
            // The first line sits at table[24] (20) + y minus one line height. For y = 100 and a
            // line height of 12, the lines land at 108, 120 and 132.
            startY = getTable()[24] + y - GuardedAccessors.lineHeight(ValueGate.defaultFont());
            k = getTable()[6];
            ValueGate.gate(Lookup.nextIndex());
            // Lines are drawn only when the value at offset 31 is less than the one at offset 32;
            // otherwise the method draws nothing after setting the clip.
            if (ValueGate.gate(GuardedAccessors.decodeAt(getShortTable(), 31, 1, 1881))
                    < ValueGate.gate(GuardedAccessor.readAt(getShortTable(), 32, 2, 355))) {
                // This loop ends only when isGreaterOrEqualGuarded returns true, so it depends on
                // that guard being active.
                for (; !isGreaterOrEqualGuarded(k, lines.length); k++) {
                    FieldGate.drawText(ValueGate.defaultFont(), mg, lines[k], x + width / getTable()[11], startY, getTable()[11]);
                    startY += GuardedAccessors.lineHeight(ValueGate.defaultFont());
                }
                ValueGate.gate(Lookup.nextIndex());
                return;
            }
        } else {
            // The clip starts imageHeight above y and is taller by the same amount, so text raised
            // by the image height still falls inside it.
            Lookup.setClipArea(x, y - imageHeight(img), width, imageHeight(img) + height, mg);
            drawImageAt(mg, img, width / getTable()[11] + x, height / getTable()[11] + y - getTable()[10], getTable()[25]);
            startY = getTable()[24];
            k = GuardedAccessors.lineHeight(ValueGate.defaultFont());
            int first = getTable()[6];
            ValueGate.gate(Lookup.nextIndex());
            // Text is drawn only when the value at offset 34 is non-zero.
            if (ValueGate.gate(GuardedAccessor.readAt(getShortTable(), 34, 3, 1906)) != 0) {
                // Same first position as without an image, table[24] + y minus the line height
                // held in k; every line is then drawn imageHeight(img) higher.
                int lineY = startY + y - k;
                for (int k2 = first; !isGreaterOrEqualGuarded(k2, lines.length); k2++) {
                    FieldGate.drawText(ValueGate.defaultFont(), mg, lines[k2], x + width / getTable()[11], lineY - imageHeight(img), getTable()[11]);
                    lineY = GuardedAccessors.lineHeight(ValueGate.defaultFont()) + lineY;
                }
            }
        }
    }

    /**
     * Builds a button from spriteImage strips that are table[18] (29) wide and table[19] (27)
     * tall: pieces at x, at x + width - table[18] and at x + width - table[22] (58), then (width -
     * 58) / 29 middle strips starting at x + 29. For width 145 that gives 3 strips, at x + 29, x +
     * 58 and x + 87. bl selects which source offsets the strips are cut from; a frame and the
     * label follow.
     */
    public static void drawLabelButton(GameGraphics mg, boolean bl, int x, int y, int width, int height, int textX, int textY, String label) {
        FieldGate.setColorIndex(mg, getTable()[6]);
        if (isNonZeroGuarded(bl ? 1 : 0)) {
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[17], getTable()[18], getTable()[19], getTable()[6], x, y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[20], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[18], y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[21], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[22], y, getTable()[6]);
            int k1 = getTable()[6];
            ValueGate.gate(Lookup.nextIndex());
            // Returns when the value at offset 27 is zero, after the three end pieces but before
            // the middle strips, the frame and the label.
            if (ValueGate.gate(CompareUtil.compareAt(getShortTable(), 27, 3, 1262)) == 0) return;
            // Integer division drops the remainder, so width 150 still gives 3 strips, and widths
            // under 87 give no middle strips.
            for (; !isGreaterOrEqualGuarded(k1, (width - getTable()[22]) / getTable()[18]); ++k1) {
                drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[21], getTable()[18], getTable()[19], getTable()[6], getTable()[18] * k1 + (getTable()[18] + x), y, getTable()[6]);
            }
            ValueGate.gate(Lookup.nextIndex());
        } else {
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[6], getTable()[18], getTable()[19], getTable()[6], x, y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[23], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[18], y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[19], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[22], y, getTable()[6]);
            int k2 = getTable()[6];
            ValueGate.gate(Lookup.nextIndex());
            // Returns and skips the strips, the frame and the label when the value at offset 30 is
            // negative.
            if (-ValueGate.gate(GuardedAccessors.decodeAt(getShortTable(), 30, 1, 536)) > 0) return;
            for (; !isGreaterOrEqualGuarded(k2, (width - getTable()[22]) / getTable()[18]); ++k2) {
                drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[19], getTable()[18], getTable()[19], getTable()[6], getTable()[18] * k2 + (getTable()[18] + x), y, getTable()[6]);
            }
        }
        // The frame starts table[7] right of x and table[8] below y, and is table[10] (4) narrower
        // and shorter than the button.
        FieldGate.drawFrame(mg, getTable()[7] + x, getTable()[8] + y, width - getTable()[10], height - getTable()[10]);
        FieldGate.drawText(ValueGate.defaultFont(), mg, label, textX, textY, getTable()[6]);
    }

    /**
     * Same strip layout as drawLabelButton but with no height and no frame; neither branch has an
     * early return, so the label follows the strips.
     */
    public static void drawButton(GameGraphics mg, boolean bl, int x, int y, int width, int textX, int textY, String label) {
        FieldGate.setColorIndex(mg, getTable()[6]);
        if (isNonZeroGuarded(bl ? 1 : 0)) {
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[17], getTable()[18], getTable()[19], getTable()[6], x, y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[20], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[18], y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[21], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[22], y, getTable()[6]);
            int k = getTable()[6];
            ValueGate.gate(Lookup.nextIndex());
            while (true) {
                if (isGreaterOrEqualGuarded(k, (width - getTable()[22]) / getTable()[18])) {
                    ValueGate.gate(Lookup.nextIndex());
                    break;
                }
                drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[21], getTable()[18], getTable()[19], getTable()[6], getTable()[18] * k + (getTable()[18] + x), y, getTable()[6]);
                ++k;
            }
        } else {
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[6], getTable()[18], getTable()[19], getTable()[6], x, y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[23], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[18], y, getTable()[6]);
            drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[19], getTable()[18], getTable()[19], getTable()[6], x + width - getTable()[22], y, getTable()[6]);
            int k = getTable()[6];
            ValueGate.gate(Lookup.nextIndex());
            for (; !isGreaterOrEqualGuarded(k, (width - getTable()[22]) / getTable()[18]); ++k) {
                drawRegionAt(mg, GuardedAccessors.spriteImage(), getTable()[6], getTable()[19], getTable()[18], getTable()[19], getTable()[6], getTable()[18] * k + (getTable()[18] + x), y, getTable()[6]);
            }
        }
        FieldGate.drawText(ValueGate.defaultFont(), mg, label, textX, textY, getTable()[6]);
    }

    /** A marker centred above (x, y): the field image when on, the blank icon otherwise. */
    public static void drawBadge(int x, int y, ScaledGraphics g, boolean on) {
        Image img = on ? FieldGate.fieldImage() : ValueGate.blankIcon();
        // A null image is skipped; using anchor table[25] here instead of table[6] is the only
        // difference from drawBox.
        if (isNotNullGuarded(img)) drawImageAt(g, img, x, y, getTable()[25]);
    }

    /** The same marker with its top left corner at (x, y). */
    public static void drawBox(int x, int y, ScaledGraphics g, boolean on) {
        Image img = on ? FieldGate.fieldImage() : ValueGate.blankIcon();
        if (isNotNullGuarded(img)) drawImageAt(g, img, x, y, getTable()[6]);
    }

    /**
     * Paints each non-null callback at its own x and y with false as the last argument, in the
     * order first, second, third; null ones are skipped.
     */
    public static void drawPanels(ScaledGraphics g, Callback first, Callback second, Callback third) {
        if (first != null) first.paint(g, first.x, first.y, false);
        if (second != null) second.paint(g, second.x, second.y, false);
        if (third != null) third.paint(g, third.x, third.y, false);
    }

    /**
     * Overload with a height that forwards unchanged to drawLabelButton, which adds the frame.
     */
    public static void drawButton(GameGraphics mg, boolean bl, int x, int y, int width, int height, int textX, int textY, String label) {
        drawLabelButton(mg, bl, x, y, width, height, textX, textY, label);
    }

    /**
     * Forwards to the eight-argument drawButton, which draws no frame.
     */
    public static void drawPanel(GameGraphics mg, boolean bl, int x, int y, int width, int textX, int textY, String label) {
        drawButton(mg, bl, x, y, width, textX, textY, label);
    }

    /**
     * Plain comparisons; the guarded versions below call them only when their level check passes.
     */
    private static boolean isNonZero(int n) { return n != 0; }
    private static boolean isGreaterOrEqual(int a, int b) { return a >= b; }
    private static boolean isNotNull(Object o) { return o != null; }
    private static boolean isZero(int n) { return n == 0; }
    private static boolean isEqual(int a, int b) { return a == b; }
    private static boolean isNull(Object o) { return o == null; }
    private static boolean isPositive(int n) { return n > 0; }

    /**
     * Fills the box with GuardedAccessors.panelColor() and draws no outline.
     */
    public static void drawPanel(int x, int y, int width, int height, GameGraphics mg) {
        FieldGate.setColorIndex(mg, GuardedAccessors.panelColor());
        FieldGate.fillRectIndexed(mg, x, y, width, height);
    }

    /**
     * Same outlines and corner pieces as drawBorder, preceded by a fill in frameColor() so that
     * the outlines are drawn over it.
     */
    public static void drawOutlinedPanel(int x, int y, int width, int height, GameGraphics mg) {
        FieldGate.setColorIndex(mg, FieldGate.frameColor());
        FieldGate.fillRectIndexed(mg, x, y, width, height);
        FieldGate.setColorIndex(mg, getTable()[6]);
        GuardedAccessor.outlineRect(mg, x - getTable()[11], y - getTable()[11], getTable()[7] + width, getTable()[7] + height);
        FieldGate.setColorIndex(mg, getTable()[26]);
        GuardedAccessor.outlineRect(mg, x - getTable()[8], y - getTable()[8], getTable()[8] + width, getTable()[8] + height);
        FieldGate.setColorIndex(mg, getTable()[27]);
        GuardedAccessor.outlineRect(mg, x, y, width - getTable()[8], height - getTable()[8]);
        if (isNonZeroGuarded(ValueGate.flagA() ? 1 : 0)) {
            drawImageAt(mg, GuardedAccessor.colorTable()[getTable()[6]], x - getTable()[10], y - getTable()[7], getTable()[24]);
            drawRegionAt(mg, GuardedAccessor.colorTable()[getTable()[6]], getTable()[6], getTable()[6], Gate.colorA(), FieldGate.highlightColor(), getTable()[11], x + width + getTable()[10], y - getTable()[7], GuardedAccessor.shadowColor());
            drawRegionAt(mg, GuardedAccessor.colorTable()[getTable()[6]], getTable()[6], getTable()[6], Gate.colorA(), FieldGate.highlightColor(), getTable()[8], x - getTable()[10], y + height + getTable()[7], GameUtils.shadowColorB());
            drawRegionAt(mg, GuardedAccessor.colorTable()[getTable()[6]], getTable()[6], getTable()[6], Gate.colorA(), FieldGate.highlightColor(), getTable()[7], x + width + getTable()[10], y + height + getTable()[7], Gate.colorB());
            drawImageAt(mg, GuardedAccessor.colorTable()[getTable()[8]], width / getTable()[11] + x, y - getTable()[10], Gate.colorC());
        }
    }

    /**
     * The fill step of drawOutlinedPanel on its own.
     */
    public static void drawPlainPanel(int x, int y, int width, int height, GameGraphics mg) {
        FieldGate.setColorIndex(mg, FieldGate.frameColor());
        FieldGate.fillRectIndexed(mg, x, y, width, height);
    }

    /**
     * Draws only while FieldGate.guardLevel() is positive and does nothing otherwise; g and img
     * are cast, so they must be a GameGraphics and an Image at run time.
     */
    public static void drawImageAt(Object g, Object img, int x, int y, int anchor) { if (FieldGate.guardLevel() > 0) ((GameGraphics) g).drawImage2((Image) img, x, y, anchor); }
    /**
     * Each guarded predicate returns the plain result only when its level check passes and false
     * otherwise, so the guarded form of a test and that of its opposite can both be false.
     */
    public static boolean isPositiveGuarded(int n) { return FieldGate.guardLevel() > 0 ? isPositive(n) : false; }
    /**
     * Fills the table only when FieldGate.guardLevel() is zero or more; otherwise table stays
     * null.
     */
    public static void initIfReady() { if (FieldGate.guardLevel() >= 0) fillTable(); }
    public static boolean isEqualGuarded(int a, int b) { return FieldGate.guardLevel() >= 0 ? isEqual(a, b) : false; }
    /**
     * Passes at guardLevelB() <= 0, while isNotNullGuarded and imageHeight need it strictly below
     * zero, so at level 0 only this one works.
     */
    public static boolean isNonZeroGuarded(int n) { return GuardedAccessor.guardLevelB() <= 0 ? isNonZero(n) : false; }
    /**
     * Draws only while CompareUtil.compareLevel() is negative, and passes its arguments to
     * drawRegion2 in the same order.
     */
    public static void drawRegionAt(Object g, Object img, int sx, int sy, int sw, int sh, int a, int b, int c, int d) { if (CompareUtil.compareLevel() < 0) ((GameGraphics) g).drawRegion2((Image) img, sx, sy, sw, sh, a, b, c, d); }
    public static boolean isZeroGuarded(int n) { return GameUtils.guardLevelC() < 0 ? isZero(n) : false; }
    /**
     * Returns null while Gate.gateCount() is positive, and the indexing callers then throw
     * NullPointerException, including the writes in fillTable.
     */
    public static int[] getTable() { return Gate.gateCount() <= 0 ? table : null; }
    public static boolean isNotNullGuarded(Object o) { return GuardedAccessor.guardLevelB() < 0 ? isNotNull(o) : false; }
    public static boolean isNullGuarded(Object o) { return GameUtils.guardLevelC() < 0 ? isNull(o) : false; }
    /**
     * The loops in drawTextLines, drawLabelButton and drawButton stop only when this returns true,
     * so they need FieldGate.guardLevel() to be positive.
     */
    public static boolean isGreaterOrEqualGuarded(int a, int b) { return FieldGate.guardLevel() > 0 ? isGreaterOrEqual(a, b) : false; }
    /**
     * Yields 0 when guardLevelB() is not negative; the clip and text in drawTextLines then take
     * the same positions as without an image, though the image is still drawn.
     */
    public static int imageHeight(Object img) { return GuardedAccessor.guardLevelB() < 0 ? ((Image) img).getHeight() : 0; }
    /**
     * Returns null when guardLevelC() is not negative; every read from shortTable, in fillTable
     * and in the drawing methods, goes through it.
     */
    public static short[] getShortTable() { return GameUtils.guardLevelC() < 0 ? shortTable : null; }

    // Fills the shared constant table that is read back through getTable().
    private static void fillTable() {
        // 28 entries cover indices 0 to 27. The array is assigned before the writes below because
        // they go through getTable().
        table = new int[28];
        getTable()[0] = -20604 & 0x64727b;
        getTable()[1] = 9581056;
        getTable()[2] = 3937280;
        getTable()[3] = -8281 & 0xe86f58;
        // Entries 4, 6, 7, 8, 11 and 21 come from shortTable at the given offset and length,
        // together with a third number, passed through ValueGate.gate; the rest are literals or
        // masked literals.
        getTable()[4] = -ValueGate.gate(GuardedAccessor.readAt(getShortTable(), 0, 1, 764)) & 0xffffff;
        getTable()[5] = 24;
        getTable()[6] = (-ValueGate.gate(Lookup.lookupShort(getShortTable(), 1, 1, 1459)) ^ 0x53) & 0x53;
        getTable()[7] = ValueGate.gate(CompareUtil.compareAt(getShortTable(), 2, 3, 445));
        getTable()[8] = ValueGate.gate(Lookup.lookupShort(getShortTable(), 5, 1, 1013));
        getTable()[9] = 5;
        getTable()[10] = 4;
        getTable()[11] = ValueGate.gate(CompareUtil.compareAt(getShortTable(), 6, 2, 1316));
        getTable()[12] = 11;
        getTable()[13] = 10;
        getTable()[14] = 35;
        getTable()[15] = 71;
        getTable()[16] = 8947848;
        getTable()[17] = 81;
        getTable()[18] = 29;
        getTable()[19] = 27;
        getTable()[20] = 135;
        getTable()[21] = ValueGate.gate(GameUtils.readKeyed(getShortTable(), 8, 3, 1074)) ^ 0x6f;
        getTable()[22] = 58;
        getTable()[23] = 54;
        getTable()[24] = 20;
        getTable()[25] = 33;
        getTable()[26] = 13948116;
        getTable()[27] = -12945 & 0x577bd9;
    }
}
