/*
 * Measures, wraps and draws text with bitmap fonts whose glyphs are rectangles cut from one page
 * image. The static initializer first fills the constant pool and then builds twenty preset fonts.
 * Each preset gets a character map, an image path and a metrics resource name taken from
 * glyphTable; the constructor reads the glyph rectangles from that resource, and register loads
 * the page image. measureWidth sums per-glyph advances, drawString and drawStringOutlined align
 * text and draw each rectangle in turn, and splitLines and wrapText break text at newlines and
 * spaces to fit a width. Fields and constants are read through static accessors that return a
 * fallback unless a guard check in another class passes, so the constant pool must be filled
 * before anything else here runs.
 */
package app.store;

import java.io.DataInputStream;
import java.io.IOException;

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
 * Bitmap font: measures, wraps and draws text using a sprite-sheet page image
 * and one source rectangle {x, y, width, height} per glyph.
 */
public final class BitmapFont implements GameFont, TextFont {
    /**
     * Twenty numbered preset slots, each assigned exactly once by the static initializer.
     */
    public static BitmapFont fontSlot1;
    public static BitmapFont fontSlot12;
    public static BitmapFont fontSlot13;
    public static BitmapFont fontSlot10;
    public static BitmapFont fontSlot19;
    public static BitmapFont fontSlot8;
    public static BitmapFont fontSlot9;
    public static BitmapFont fontSlot7;
    public static BitmapFont fontSlot6;
    public static BitmapFont fontSlot3;
    public static BitmapFont fontSlot11;
    public static BitmapFont fontSlot18;
    public static BitmapFont fontSlot16;
    public static BitmapFont fontSlot2;
    public static BitmapFont fontSlot15;
    public static BitmapFont fontSlot5;
    public static BitmapFont fontSlot17;
    public static BitmapFont fontSlot20;
    public static BitmapFont fontSlot4;
    public static BitmapFont fontSlot14;
    /**
     * register fills fontMain and defaultFont with the first font passed to it and never replaces
     * them afterwards.
     */
    public static BitmapFont fontMain;
    public static BitmapFont defaultFont;
    /**
     * Character map shared by fifteen of the presets; it is set in the static initializer before
     * any of them is built.
     */
    private static String charSet;
    /**
     * Nine-entry pool used throughout for array indexes, loop starts, spacing, the draw anchor and
     * character codes. Every method here indexes it through getConstants, so initConstants must
     * have run first.
     */
    private static int[] constants;

    /** Encoded string table read by the decode helpers. */
    private static final short[] glyphTable = {2939, 2923, 2922, 2921, 2920, 2927, 2926, 2925, 2924, 2915, 2914, 2928, 2934,
            2929, 2918, 2940, 2820, 2916, 2933, 2935, 2919, 2917, 2932, 2816, 2822, 2848, 2854, 2938, 2843, 2936, 2943,
            2942, 2821, 2941, 2929, 2931, 2930, 2913, 2874, 3002, 3003, 5624, 3000, 5626, 3001, 5630, 5628, 5618, 5616,
            5622, 2648, 5620, 5610, 5608, 5614, 5612, 2873, 2872, 2879, 2634, 2878, 2994, 2995, 5600, 5606, 5602, 2993,
            5604, 5530, 5528, 5534, 5532, 2877, 2876, 2867, 2866, 2998, 2999, 5522, 2674, 5520, 2865, 2864, 2871, 2870,
            2869, 2868, 2984, 2985, 5524, 2990, 5526, 2991, 5514, 5512, 5518, 5516, 5506, 2810, 5504, 5510, 5508, 5562,
            5560, 2859, 2858, 2857, 2856, 2863, 2862, 2977, 2978, 5564, 2610, 5566, 2795, 5554, 5552, 5558, 5556, 5546,
            2861, 2851, 2850, 2982, 5544, 5548, 5538, 5550, 2849, 2860, 2842, 2970, 2971, 5625, 2968, 5627, 2649, 5611,
            5621, 5609, 5615, 5613, 2969, 5631, 5629, 5619, 5617, 5623, 2841, 2840, 2847, 2635, 2846, 2962, 2963, 5601,
            5607, 5603, 2961, 5605, 5531, 5529, 5535, 5533, 2845, 2844, 2835, 2834, 2966, 2967, 5523, 2675, 5521, 2833,
            2832, 2839, 2838, 2837, 2836, 2952, 2953, 5525, 2958, 5527, 2959, 5515, 5513, 5519, 5517, 5507, 2811, 5505,
            5511, 5509, 5563, 5561, 2827, 2826, 2825, 2824, 2831, 2830, 2945, 2946, 5565, 2611, 5567, 2804, 5555, 5553,
            5559, 5557, 5547, 2829, 2819, 2818, 2950, 5545, 5549, 5539, 5551, 2817, 2828, 2091, 2146, 2155, 2154, 2160,
            2091, 2160, 2149, 2156, 2155, 2153, 2149, 2139, 2099, 2150, 2139, 2166, 2145, 2144, 2090, 2164, 2154, 2147,
            2266, 2195, 2202, 2203, 2177, 2266, 2177, 2196, 2205, 2202, 2200, 2196, 2218, 2242, 2199, 519, 590, 583,
            582, 604, 519, 604, 585, 576, 583, 581, 585, 631, 543, 586, 631, 586, 580, 605, 589, 518, 600, 582, 591,
            1765, 1708, 1701, 1700, 1726, 1765, 1726, 1707, 1698, 1701, 1703, 1707, 1685, 1789, 1704, 2565, 2636, 2629,
            2628, 2654, 2565, 2654, 2635, 2626, 2629, 2631, 2635, 2677, 2589, 2632, 2677, 2650, 2655, 2648, 2650, 2630,
            2639, 2564, 2650, 2628, 2637, 1342, 1399, 1406, 1407, 1381, 1342, 1381, 1392, 1401, 1406, 1404, 1392, 1358,
            1318, 1395, 2272, 2217, 2208, 2209, 2235, 2272, 2235, 2222, 2215, 2208, 2210, 2222, 2192, 2296, 2221, 2192,
            2230, 2218, 2211, 2211, 2208, 2232, 2273, 2239, 2209, 2216, 1586, 1659, 1650, 1651, 1641, 1586, 1641, 1660,
            1653, 1650, 1648, 1660, 1602, 1578, 1663, 2946, 3019, 3010, 3011, 3033, 2946, 3033, 3020, 3013, 3010, 3008,
            3020, 3058, 2970, 3023, 3058, 3034, 3013, 3012, 3033, 3016, 2947, 3037, 3011, 3018, 1700, 1773, 1764, 1765,
            1791, 1700, 1791, 1770, 1763, 1764, 1766, 1770, 1748, 1724, 1769, 322, 267, 258, 259, 281, 322, 281, 268,
            261, 258, 256, 268, 306, 346, 271, 306, 266, 287, 264, 264, 259, 323, 285, 259, 266, 2972, 3029, 3036, 3037,
            3015, 2972, 3015, 3026, 3035, 3036, 3038, 3026, 3052, 2948, 3025, 2579, 2650, 2643, 2642, 2632, 2579, 2632,
            2653, 2644, 2643, 2641, 2653, 2659, 2571, 2578, 2636, 2642, 2651, 2844, 2901, 2908, 2909, 2887, 2844, 2887,
            2898, 2907, 2908, 2910, 2898, 2924, 2820, 850, 795, 786, 787, 777, 850, 777, 796, 789, 786, 784, 796, 802,
            842, 802, 799, 785, 776, 792, 844, 851, 781, 787, 794, 1122, 1067, 1058, 1059, 1081, 1122, 1081, 1068, 1061,
            1058, 1056, 1068, 1042, 1146, 2613, 2684, 2677, 2676, 2670, 2613, 2670, 2683, 2674, 2677, 2679, 2683, 2629,
            2605, 2629, 2669, 2674, 2675, 2670, 2687, 2612, 2666, 2676, 2685, 975, 902, 911, 910, 916, 975, 916, 897,
            904, 911, 909, 897, 959, 983, 2141, 2068, 2077, 2076, 2054, 2141, 2054, 2067, 2074, 2077, 2079, 2067, 2093,
            2117, 2093, 2059, 2071, 2078, 2078, 2077, 2053, 2140, 2050, 2076, 2069, 594, 539, 530, 531, 521, 594, 521,
            540, 533, 530, 528, 540, 546, 586, 1054, 1111, 1118, 1119, 1093, 1054, 1093, 1104, 1113, 1118, 1116, 1104,
            1134, 1030, 1134, 1110, 1091, 1108, 1096, 1055, 1089, 1119, 1110, 2364, 2421, 2428, 2429, 2407, 2364, 2407,
            2418, 2427, 2428, 2430, 2418, 2380, 2340, 2888, 2817, 2824, 2825, 2835, 2888, 2835, 2822, 2831, 2824, 2826,
            2822, 2872, 2896, 2872, 2837, 2818, 2819, 2889, 2839, 2825, 2816, 2392, 2321, 2328, 2329, 2307, 2392, 2307,
            2326, 2335, 2328, 2330, 2326, 2344, 2368, 2236, 2293, 2300, 2301, 2279, 2236, 2279, 2290, 2299, 2300, 2302,
            2290, 2252, 2212, 2252, 2289, 2303, 2278, 2294, 2237, 2275, 2301, 2292, 1139, 1082, 1075, 1074, 1064, 1139,
            1064, 1085, 1076, 1075, 1073, 1085, 1027, 1131, 2603, 2658, 2667, 2666, 2672, 2603, 2672, 2661, 2668, 2667,
            2665, 2661, 2651, 2611, 2651, 2659, 2678, 2657, 2657, 2666, 2602, 2676, 2666, 2659, 2996, 3069, 3060, 3061,
            3055, 2996, 3055, 3066, 3059, 3060, 3062, 3066, 3012, 2988, 1484, 1413, 1420, 1421, 1431, 1484, 1431, 1410,
            1419, 1420, 1422, 1410, 1468, 1499, 1409, 1485, 1427, 1421, 1412, 1637, 1580, 1573, 1572, 1598, 1637, 1598,
            1579, 1570, 1573, 1575, 1579, 1557, 1650, 1576, 2047, 2031, 2030, 2029, 2028, 2027, 2026, 2025, 2024, 2023,
            2022, 2036, 2034, 3165, 3092, 3101, 3100, 3078, 3165, 3100, 3079, 3103, 3088, 3095, 3072, 3117, 3083, 3095,
            3102, 3102, 3101, 3077, 3164, 3074, 3100, 3093, 924, 981, 988, 989, 967, 924, 989, 966, 990, 977, 982, 961,
            2210, 2226, 2227, 2224, 2225, 2230, 2231, 2228, 2229, 2234, 2235, 2217, 2223, 830, 887, 894, 895, 869, 830,
            895, 868, 892, 883, 884, 867, 846, 867, 884, 885, 831, 865, 895, 886, 696, 753, 760, 761, 739, 696, 761,
            738, 762, 757, 754, 741, 1006, 1022, 1023, 1020, 1021, 1018, 1019, 1016, 1017, 1014, 1015, 997, 995, 2282,
            2211, 2218, 2219, 2225, 2282, 2219, 2224, 2216, 2215, 2208, 2231, 2202, 2210, 2231, 2208, 2208, 2219, 2283,
            2229, 2219, 2210, 1096, 1025, 1032, 1033, 1043, 1096, 1033, 1042, 1034, 1029, 1026, 1045, 2566, 2582, 2583,
            2580, 2581, 2578, 2579, 2576, 2577, 2590, 2591, 2573, 2571, 3223, 3294, 3287, 3286, 3276, 3223, 3286, 3277,
            3285, 3290, 3293, 3274, 3303, 3279, 3280, 3281, 3276, 3293, 3222, 3272, 3286, 3295, 2996, 3069, 3060, 3061,
            3055, 2996, 3061, 3054, 3062, 3065, 3070, 3049, 3126, 3110, 3111, 3108, 3109, 3106, 3107, 3104, 3105, 3118,
            3119, 3133, 3131, 2790, 2735, 2726, 2727, 2749, 2790, 2727, 2748, 2724, 2731, 2732, 2747, 2710, 2726, 2747,
            2728, 2727, 2734, 2732, 2791, 2745, 2727, 2734, 2887, 2830, 2823, 2822, 2844, 2887, 2822, 2845, 2821, 2826,
            2829, 2842, 1618, 1618, 2592, 1116, 1116, 2032, 2032, 632, 1423, 1528, 1382, 1382, 1899, 1899, 1899, 1992,
            1148, 2955, 2955, 1550, 1550, 1461, 969, 1648, 2403, 1744, 510, 577, 577, 2862, 1029, 877, 877};

    /** Extra horizontal gap added after every glyph. */
    private int spacing;

    /** Line height in pixels (height of the last glyph read). */
    private int lineHeight;

    /** Characters covered by this font, in glyph order. */
    private String charMap;

    /** The page image (sprite sheet). */
    private Image pageImage;

    /** Resource path of the page image. */
    private String imagePath;

    /** One row per glyph: {x, y, width, height} on the page image. */
    private int[][] glyphMetrics;

    static {
        // This must come first, because every constructor call below reads getConstants(), which
        // would otherwise still be null. glyphTable is already set here because its initializer
        // appears earlier in the class text, and Java runs static initializers in textual order.
        ensureConstants();
        // Built once and passed as charMap to the next fifteen fonts, so those share one character
        // order and therefore one glyph-row numbering.
        charSet = Gate.decode(getGlyphTable(), 0, 224, 2907);
        // Each font gets a char map, a page-image path and a metrics resource name, all pulled
        // from glyphTable at fixed offsets and lengths. Spacing is constants[0] for every preset
        // except fontSlot11, and the final byte argument is never read by the constructor.
        fontSlot18 = new BitmapFont(getCharSet(), GuardedAccessor.decode(getGlyphTable(), 224, 23, 2052),
                GuardedAccessors.decode(getGlyphTable(), 247, 15, 2293), getConstants()[0], (byte) getConstants()[0]);
        fontSlot16 = new BitmapFont(getCharSet(), FieldGate.decode(getGlyphTable(), 262, 24, 552),
                GameUtils.decode(getGlyphTable(), 286, 15, 1738), getConstants()[0], (byte) getConstants()[0]);
        fontSlot3 = new BitmapFont(getCharSet(), GuardedAccessors.decode(getGlyphTable(), 301, 26, 2602),
                CompareUtil.decode(getGlyphTable(), 327, 15, 1297), getConstants()[0], (byte) getConstants()[0]);
        fontSlot4 = new BitmapFont(getCharSet(), Gate.decode(getGlyphTable(), 342, 26, 2255),
                Lookup.decode(getGlyphTable(), 368, 15, 1565), getConstants()[0], (byte) getConstants()[0]);
        fontSlot7 = new BitmapFont(getCharSet(), FieldGate.decode(getGlyphTable(), 383, 25, 2989),
                GameUtils.decode(getGlyphTable(), 408, 15, 1675), getConstants()[0], (byte) getConstants()[0]);
        fontSlot6 = new BitmapFont(getCharSet(), FieldGate.decode(getGlyphTable(), 423, 25, 365),
                FieldGate.decode(getGlyphTable(), 448, 15, 2995), getConstants()[0], (byte) getConstants()[0]);
        fontSlot9 = new BitmapFont(getCharSet(), CompareUtil.decode(getGlyphTable(), 463, 18, 2620),
                GuardedAccessors.decode(getGlyphTable(), 481, 14, 2867), getConstants()[0], (byte) getConstants()[0]);
        fontSlot8 = new BitmapFont(getCharSet(), GuardedAccessors.decode(getGlyphTable(), 495, 24, 893),
                Gate.decode(getGlyphTable(), 519, 14, 1101), getConstants()[0], (byte) getConstants()[0]);
        fontSlot1 = new BitmapFont(getCharSet(), FieldGate.decode(getGlyphTable(), 533, 24, 2586),
                GuardedAccessor.decode(getGlyphTable(), 557, 14, 992), getConstants()[0], (byte) getConstants()[0]);
        fontSlot13 = new BitmapFont(getCharSet(), GameUtils.decode(getGlyphTable(), 571, 25, 2162),
                Gate.decode(getGlyphTable(), 596, 14, 637), getConstants()[0], (byte) getConstants()[0]);
        fontSlot20 = new BitmapFont(getCharSet(), GuardedAccessor.decode(getGlyphTable(), 610, 23, 1073),
                CompareUtil.decode(getGlyphTable(), 633, 14, 2323), getConstants()[0], (byte) getConstants()[0]);
        fontSlot5 = new BitmapFont(getCharSet(), FieldGate.decode(getGlyphTable(), 647, 22, 2919),
                GameUtils.decode(getGlyphTable(), 669, 14, 2423), getConstants()[0], (byte) getConstants()[0]);
        fontSlot12 = new BitmapFont(getCharSet(), GameUtils.decode(getGlyphTable(), 683, 23, 2195),
                FieldGate.decode(getGlyphTable(), 706, 14, 1116), getConstants()[0], (byte) getConstants()[0]);
        fontSlot15 = new BitmapFont(getCharSet(), Lookup.decode(getGlyphTable(), 720, 24, 2564),
                FieldGate.decode(getGlyphTable(), 744, 14, 2971), getConstants()[0], (byte) getConstants()[0]);
        // This is the only preset given constants[1] as its spacing, so each of its glyph advances
        // is the width slot plus constants[1] rather than plus constants[0].
        fontSlot11 = new BitmapFont(getCharSet(), Gate.decode(getGlyphTable(), 758, 19, 1507),
                Gate.decode(getGlyphTable(), 777, 15, 1610), getConstants()[1], (byte) getConstants()[0]);
        // From here on, each of the last five fonts passes its own char map as the first argument
        // instead of the shared charSet.
        fontSlot19 = new BitmapFont(GameUtils.decode(getGlyphTable(), 792, 13, 2015),
                GuardedAccessor.decode(getGlyphTable(), 805, 23, 3186),
                Gate.decode(getGlyphTable(), 828, 12, 947), getConstants()[0], (byte) getConstants()[0]);
        fontSlot17 = new BitmapFont(GameUtils.decode(getGlyphTable(), 840, 13, 2178),
                GuardedAccessors.decode(getGlyphTable(), 853, 20, 785),
                GuardedAccessor.decode(getGlyphTable(), 873, 12, 663), getConstants()[0], (byte) getConstants()[0]);
        fontSlot14 = new BitmapFont(FieldGate.decode(getGlyphTable(), 885, 13, 974),
                FieldGate.decode(getGlyphTable(), 898, 22, 2245),
                GuardedAccessors.decode(getGlyphTable(), 920, 12, 1127), getConstants()[0], (byte) getConstants()[0]);
        fontSlot10 = new BitmapFont(CompareUtil.decode(getGlyphTable(), 932, 13, 2598),
                Lookup.decode(getGlyphTable(), 945, 22, 3256),
                GameUtils.decode(getGlyphTable(), 967, 12, 2971), getConstants()[0], (byte) getConstants()[0]);
        fontSlot2 = new BitmapFont(CompareUtil.decode(getGlyphTable(), 979, 13, 3094),
                GameUtils.decode(getGlyphTable(), 992, 23, 2761),
                Gate.decode(getGlyphTable(), 1015, 12, 2920), getConstants()[0], (byte) getConstants()[0]);
    }

    /**
     * Stores the fields, registers the instance, then reads the glyph metrics resource named by
     * wordsTable. If registration throws, it returns before any metrics are read and leaves
     * glyphMetrics null. If opening or reading the stream fails, control breaks to the close step.
     */
    private BitmapFont(String charMap, String imagePath, String wordsTable, int spacing, byte wordsPerWidth) {
        try {
            this.charMap = charMap;
            this.spacing = spacing;
            this.imagePath = imagePath;
            // This runs before the metrics are read, so any work done inside the call sees
            // glyphMetrics still null and lineHeight still 0.
            GuardedAccessors.register(this);
        } catch (Exception e) {
            GuardedAccessors.handleException(e);
            return;
        }
        DataInputStream in;
        readDone: {
            try {
                in = new DataInputStream(Gate.openResource(ValueGate.resourcePath(this), wordsTable));
            } catch (Exception e) {
                in = null;
                // With no stream, the metrics loop is skipped and control goes straight to the
                // close block with in set to null.
                break readDone;
            }
            // Metrics file: glyph count, then {x, y, width, height} per glyph.
            try {
                // The first unsigned value is the glyph count. Rows are allocated one per glyph in
                // the loop below, so a count of zero leaves an empty array and lineHeight
                // unchanged.
                glyphMetrics = new int[Lookup.readUnsigned(in)][];
                int i = getConstants()[0];
                ValueGate.lengthOf(Lookup.emptyString());
                // The loop ends when i reaches the row count, and that bound is fetched again
                // through glyphMetricsOf(this) on every pass.
                for (; !isGreaterOrEqualIfAllowed(i, glyphMetricsOf(this).length); i++) {
                    // constants[2] is 4, one slot for each value read next. The reads fill slots
                    // constants[0], [3], [4] and [5] in stream order, so the resource must store
                    // the four values in that order for each glyph.
                    glyphMetricsOf(this)[i] = new int[getConstants()[2]];
                    glyphMetricsOf(this)[i][getConstants()[0]] = Lookup.readUnsigned(in);
                    glyphMetricsOf(this)[i][getConstants()[3]] = Lookup.readUnsigned(in);
                    glyphMetricsOf(this)[i][getConstants()[4]] = Lookup.readUnsigned(in);
                    glyphMetricsOf(this)[i][getConstants()[5]] = Lookup.readUnsigned(in);
                    // This is overwritten for every row, so lineHeight ends as the last glyph's
                    // constants[5] slot. A font whose glyphs differ in height reports only the
                    // last one.
                    lineHeight = glyphMetricsOf(this)[i][getConstants()[5]];
                }
            } catch (Exception e) {
                // A short or bad stream keeps the rows read so far, leaves the remaining rows
                // null, and falls through to the close block.
                break readDone;
            }
            try {
                ValueGate.lengthOf(Lookup.emptyString());
                if (-ValueGate.lengthOf(GameUtils.decode(getGlyphTable(), 1027, 2, 1650)) >= 0) {
                    throw null;
                }
                return;
            } catch (Exception e) {
                GuardedAccessors.handleException(e);
                return;
            }
        }
        IOException closeError;
        closeFailed: {
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Closes the stream. An IOException is stored in closeError and handed on
                    // below, rather than escaping the constructor.
                    ValueGate.close(in);
                } catch (IOException e) {
                    closeError = e;
                    break closeFailed;
                }
                ValueGate.lengthOf(Lookup.emptyString());
                if (-ValueGate.lengthOf(GameUtils.decode(getGlyphTable(), 1029, 1, 2560))
                        == ValueGate.lengthOf(Gate.decode(getGlyphTable(), 1030, 2, 1148))) {
                    throw null;
                }
                return;
            } catch (Exception e) {
                GuardedAccessors.handleException(e);
                return;
            }
        }
        try {
            // A close failure is reported through GuardedAccessors.handleIOException; a runtime
            // exception raised by that call goes to handleException instead.
            GuardedAccessors.handleIOException(closeError);
        } catch (Exception e) {
            GuardedAccessors.handleException(e);
            return;
        }
        ValueGate.lengthOf(Lookup.emptyString());
        if (ValueGate.lengthOf(GameUtils.decode(getGlyphTable(), 1032, 2, 2000)) < 0) {
            throw null;
        }
    }

    /**
     * Plain comparison helpers. Each is private and is reached only through its matching IfAllowed
     * wrapper below, which returns false without comparing when its guard test fails.
     */
    private static boolean isNonNegative(int v) {
        return v >= 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNegative(int v) {
        return v < 0;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    /** Fills the small integer constant pool. */
    private static void initConstants() {
        // Entries 0, 1, 3, 4 and 5 are lengths of strings pulled out of glyphTable. The rest are
        // literals: 4 is the glyph row width, 20 the draw anchor, and 10 and 32 the newline and
        // space character codes.
        constants = new int[9];
        // XOR and then AND with 0x36 keep only bits that are set in 0x36, so constants[0] always
        // lies between 0 and 54.
        getConstants()[0] = (-ValueGate.lengthOf(FieldGate.decode(getGlyphTable(), 1034, 1, 600)) ^ 0x36) & 0x36;
        // A negated length, so constants[1] is zero or negative. A failed lookup is compared
        // against it, and a glyph index must exceed it to be drawn.
        getConstants()[1] = -ValueGate.lengthOf(GuardedAccessors.decode(getGlyphTable(), 1035, 1, 1455));
        getConstants()[2] = 4;
        getConstants()[3] = ValueGate.lengthOf(GameUtils.decode(getGlyphTable(), 1036, 1, 1496));
        getConstants()[4] = ValueGate.lengthOf(GuardedAccessor.decode(getGlyphTable(), 1037, 2, 1350));
        getConstants()[5] = ValueGate.lengthOf(Gate.decode(getGlyphTable(), 1039, 3, 1867));
        // 20 equals Graphics.TOP | Graphics.LEFT in MIDP (16 | 4), and it is passed as the anchor
        // of every glyph draw.
        getConstants()[6] = 20;
        // 10 is the character code of a newline, which splitLines tests for to end a line.
        getConstants()[7] = 10;
        // 32 is the character code of a space, the only break point splitLines searches back for.
        getConstants()[8] = 32;
    }

    /**
     * Returns a == b only when GuardedAccessor.guard() is zero or below; otherwise it returns
     * false without comparing.
     */
    public static boolean isEqualIfAllowed(int a, int b) {
        return GuardedAccessor.guard() <= 0 ? isEqual(a, b) : false;
    }

    /**
     * Draws one source rectangle only when FieldGate.guard() is non-negative. The casts run only
     * on that path, and g must be a ScaledGraphics and image an Image or they throw
     * ClassCastException.
     */
    public static void drawRegionIfVisible(Object g, Object image, int srcX, int srcY, int width, int height,
            int transform, int x, int y, int anchor) {
        if (FieldGate.guard() >= 0) {
            ((ScaledGraphics) g).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    /**
     * Returns lineHeight only when the guard value is strictly negative and 0 otherwise, a
     * stricter test than the zero-or-below check most accessors here use.
     */
    public static int lineHeightOf(Object font) {
        return GuardedAccessors.guard() < 0 ? ((BitmapFont) font).lineHeight : 0;
    }

    /**
     * Allocates and fills the pool whenever ValueGate.guard() is zero or below, so a second
     * qualifying call replaces the array with a fresh one.
     */
    public static void ensureConstants() {
        if (ValueGate.guard() <= 0) {
            initConstants();
        }
    }

    /**
     * Field accessors for an instance passed as Object. They cast to BitmapFont, return the field
     * on a passing guard and null otherwise, and callers in this class use the result directly.
     */
    public static String imagePathOf(Object font) {
        return GuardedAccessors.guard() <= 0 ? ((BitmapFont) font).imagePath : null;
    }

    /**
     * Returns the live array rather than a copy, which is how the constructor writes rows into the
     * font's own metrics.
     */
    public static int[][] glyphMetricsOf(Object font) {
        return GuardedAccessor.guard() <= 0 ? ((BitmapFont) font).glyphMetrics : null;
    }

    public static Image pageImageOf(Object font) {
        return ValueGate.guard() <= 0 ? ((BitmapFont) font).pageImage : null;
    }

    public static int spacingOf(Object font) {
        // Spacing comes back only on a strictly negative guard value; otherwise 0 is returned,
        // which makes glyph advances equal to bare widths.
        return ValueGate.guard() < 0 ? ((BitmapFont) font).spacing : 0;
    }

    public static String charMapOf(Object font) {
        return Gate.guard() <= 0 ? ((BitmapFont) font).charMap : null;
    }

    public static boolean isGreaterIfAllowed(int a, int b) {
        return GameUtils.guard() < 0 ? isGreater(a, b) : false;
    }

    public static boolean isZeroIfAllowed(int v) {
        return GuardedAccessors.guard() <= 0 ? isZero(v) : false;
    }

    public static boolean isGreaterOrEqualIfAllowed(int a, int b) {
        return GuardedAccessor.guard() <= 0 ? isGreaterOrEqual(a, b) : false;
    }

    /**
     * Every string and constant lookup in the class reads the table through here, so callers get
     * null whenever CompareUtil.guard() is zero or more.
     */
    public static short[] getGlyphTable() {
        return CompareUtil.guard() < 0 ? glyphTable : null;
    }

    public static boolean isNegativeIfAllowed(int v) {
        return GameUtils.guard() < 0 ? isNegative(v) : false;
    }

    public static boolean isNonNegativeIfAllowed(int v) {
        return FieldGate.guard() > 0 ? isNonNegative(v) : false;
    }

    /**
     * Casts the path to String and loads it through ImageLoader.load when Gate.guard() is zero or
     * below.
     */
    public static Image loadImage(Object path) {
        return Gate.guard() <= 0 ? ImageLoader.load((String) path) : null;
    }

    public static String getCharSet() {
        return GuardedAccessor.guard() < 0 ? charSet : null;
    }

    public static int[] getConstants() {
        return GuardedAccessors.guard() < 0 ? constants : null;
    }

    /** @return the pixel width of a string using this font */
    public final int measureWidth(String text) {
        // Sums each character's glyph constants[4] slot plus spacing, starting from constants[0].
        // For "ab" with slot values 5 and 6 and spacing 1, the total is constants[0] + 5 + 1 + 6 +
        // 1, so a gap also trails the last glyph.
        int width = getConstants()[0];
        int i = getConstants()[0];
        ValueGate.lengthOf(Lookup.emptyString());
        if (ValueGate.lengthOf(FieldGate.decode(getGlyphTable(), 1042, 1, 2024)) != 0) {
            while (!isGreaterOrEqualIfAllowed(i, ValueGate.lengthOf(text))) {
                // The character's position in charMap is used directly as its glyph row, so
                // charMap order must match the row order of the metrics resource.
                int index = ValueGate.indexOf(charMapOf(this), FieldGate.charAt(text, i));
                // A lookup result equal to constants[1] falls back to glyph row constants[0].
                if (isEqualIfAllowed(index, getConstants()[1])) {
                    index = getConstants()[0];
                }
                int advance = glyphMetricsOf(this)[index][getConstants()[4]];
                int gap = spacingOf(this);
                i++;
                width = advance + gap + width;
            }
            return width;
        }
        return 0;
    }

    /** Loads a new font's page image; the first font registered becomes the default and main font. */
    public static void register(BitmapFont font) {
        // The image load runs before the null checks, so it is attempted for every font passed in,
        // whether or not that font becomes the default.
        font.loadPageImage();
        // The two fields are checked separately, so each keeps the first font given to it; later
        // calls only load their own image.
        if (defaultFont == null)
            defaultFont = font;
        if (fontMain == null)
            fontMain = font;
    }

    /** Loads the page image from its resource path. */
    public final void loadPageImage() {
        // Resolves the path through imagePathOf and replaces any earlier image; releaseImage is
        // the reverse step.
        pageImage = loadImage(imagePathOf(this));
    }

    /**
     * Draws a string at (x, y). {@code align} 0 draws from {@code x}, 1 ends at {@code x},
     * anything else centers on {@code x}.
     */
    public final void drawString(ScaledGraphics g, String text, int x, int y, int align) {
        // Adjusts x for alignment first, then walks the text once. Each glyph rectangle is drawn
        // at penX with y unchanged, and penX advances by the glyph's constants[4] slot plus
        // spacing.
        int len = ValueGate.lengthOf(text);
        if (isZeroIfAllowed(align)) {
            ValueGate.lengthOf(Lookup.emptyString());
            if (((-ValueGate.lengthOf(GuardedAccessors.decode(getGlyphTable(), 1043, 1, 1116)) ^ 0x5f) & 0x5f) > 4) {
                return;
            }
        } else if (isEqualIfAllowed(align, getConstants()[3])) {
            // Right alignment subtracts the full measured width, trailing spacing included, so the
            // last glyph's gap ends exactly at x.
            x -= GuardedAccessors.measureWidth(this, text);
            ValueGate.lengthOf(Lookup.emptyString());
        } else {
            // Any other align value shifts left by the measured width shifted right by
            // constants[3] bits.
            x -= GuardedAccessors.measureWidth(this, text) >> getConstants()[3];
        }
        int start = getConstants()[0];
        ValueGate.lengthOf(Lookup.emptyString());
        if (ValueGate.lengthOf(FieldGate.decode(getGlyphTable(), 1044, 2, 2987))
                == ValueGate.lengthOf(FieldGate.decode(getGlyphTable(), 1046, 2, 1582))) {
            // penX carries the pen position so that x keeps the aligned starting point.
            int penX = x;
            for (int i = start; !isGreaterOrEqualIfAllowed(i, len); i++) {
                int index = ValueGate.indexOf(charMapOf(this), FieldGate.charAt(text, i));
                // This uses the same fallback as measureWidth, so drawn and measured widths agree
                // character by character.
                if (isEqualIfAllowed(index, getConstants()[1])) {
                    index = getConstants()[0];
                }
                // A glyph is drawn only when its index is above constants[1]; its source rectangle
                // is the row's four slots in the order the constructor read them.
                if (isGreaterIfAllowed(index, getConstants()[1])) {
                    // Passes transform constants[0] and anchor constants[6] (20), so each glyph's
                    // top-left corner is placed at (penX, y).
                    drawRegionIfVisible(g, pageImageOf(this),
                            glyphMetricsOf(this)[index][getConstants()[0]],
                            glyphMetricsOf(this)[index][getConstants()[3]],
                            glyphMetricsOf(this)[index][getConstants()[4]],
                            glyphMetricsOf(this)[index][getConstants()[5]],
                            getConstants()[0], penX, y, getConstants()[6]);
                }
                // The advance uses the same width slot and spacing as measureWidth, so
                // right-aligned and centred text ends where it was measured to end.
                penX += glyphMetricsOf(this)[index][getConstants()[4]] + spacingOf(this);
            }
        }
    }

    /** Draws text with two offset shadow copies from {@code bg}'s page image under it. */
    public final void drawStringOutlined(ScaledGraphics g, String text, int x, int y, int align, BitmapFont bg) {
        // Uses the same alignment and character walk as drawString, but draws each glyph three
        // times: two shadow copies and then the glyph itself.
        int len = ValueGate.lengthOf(text);
        if (isZeroIfAllowed(align)) {
            ValueGate.lengthOf(Lookup.emptyString());
            if (((-ValueGate.lengthOf(GuardedAccessors.decode(getGlyphTable(), 1048, 1, 1429)) ^ 0x57) & 0x57) != 0) {
                return;
            }
        } else if (isEqualIfAllowed(align, getConstants()[3])) {
            x -= GuardedAccessors.measureWidth(this, text);
            ValueGate.lengthOf(Lookup.emptyString());
            if (((-ValueGate.lengthOf(GameUtils.decode(getGlyphTable(), 1049, 1, 1001)) ^ 0xf) & 0xf)
                    < ((ValueGate.lengthOf(GameUtils.decode(getGlyphTable(), 1050, 1, 1616)) ^ 0x33)
                    & (-ValueGate.lengthOf(Gate.decode(getGlyphTable(), 1051, 1, 2371)) ^ 0x32))) {
                return;
            }
        } else {
            x -= GuardedAccessors.measureWidth(this, text) >> getConstants()[3];
        }
        int i = getConstants()[0];
        ValueGate.lengthOf(Lookup.emptyString());
        if (-ValueGate.lengthOf(Lookup.decode(getGlyphTable(), 1052, 1, 1776)) < 0) {
            for (; !isGreaterOrEqualIfAllowed(i, len); i++) {
                int index = ValueGate.indexOf(charMapOf(this), FieldGate.charAt(text, i));
                if (isEqualIfAllowed(index, getConstants()[1])) {
                    index = getConstants()[0];
                }
                if (isGreaterIfAllowed(index, getConstants()[1])) {
                    // First shadow: the same source rectangle taken from bg's page image, shifted
                    // right by constants[3]. Only this font's metrics are used, so bg's sheet must
                    // place glyphs at the same positions.
                    drawRegionIfVisible(g, pageImageOf(bg),
                            glyphMetricsOf(this)[index][getConstants()[0]],
                            glyphMetricsOf(this)[index][getConstants()[3]],
                            glyphMetricsOf(this)[index][getConstants()[4]],
                            glyphMetricsOf(this)[index][getConstants()[5]],
                            getConstants()[0], x + getConstants()[3], y, getConstants()[6]);
                    // Second shadow: the same rectangle from bg, shifted down by constants[3].
                    drawRegionIfVisible(g, pageImageOf(bg),
                            glyphMetricsOf(this)[index][getConstants()[0]],
                            glyphMetricsOf(this)[index][getConstants()[3]],
                            glyphMetricsOf(this)[index][getConstants()[4]],
                            glyphMetricsOf(this)[index][getConstants()[5]],
                            getConstants()[0], x, y + getConstants()[3], getConstants()[6]);
                    // This font's own glyph is drawn last so it sits on top of both shadows;
                    // drawing it earlier would let the shadows cover it.
                    drawRegionIfVisible(g, pageImageOf(this),
                            glyphMetricsOf(this)[index][getConstants()[0]],
                            glyphMetricsOf(this)[index][getConstants()[3]],
                            glyphMetricsOf(this)[index][getConstants()[4]],
                            glyphMetricsOf(this)[index][getConstants()[5]],
                            getConstants()[0], x, y, getConstants()[6]);
                }
                // Here x itself advances, unlike drawString's separate penX, so both shadows move
                // along with each glyph.
                x += glyphMetricsOf(this)[index][getConstants()[4]] + spacingOf(this);
            }
        }
    }

    public final String[] wrapText(String text, int maxWidth) {
        // Gets the lines as an ObjectList from Gate.splitLines and copies them into an array of
        // exactly that size, so an empty list gives a zero-length array.
        ObjectList lines = Gate.splitLines(this, text, maxWidth);
        String[] out = new String[GuardedAccessors.sizeOf(lines)];
        int i = getConstants()[0];
        ValueGate.lengthOf(Lookup.emptyString());
        if (((-ValueGate.lengthOf(Gate.decode(getGlyphTable(), 1053, 1, 478)) ^ 0x61) & 0x61)
                != ValueGate.lengthOf(Gate.decode(getGlyphTable(), 1054, 2, 609))) {
            for (; !isGreaterOrEqualIfAllowed(i, GuardedAccessors.sizeOf(lines)); i++) {
                // Each element passes through GameUtils.asString before it is stored.
                out[i] = GameUtils.asString(GuardedAccessor.elementAt(lines, i));
            }
            return out;
        }
        return null;
    }

    /** Splits text into lines at newlines and, when a line gets too wide, at the last space. */
    public final ObjectList splitLines(String text, int maxWidth) {
        // Builds lines one character at a time. A newline (constants[7]) closes the current line;
        // any other character is appended, and when the result gets wider than maxWidth the line
        // is cut back to its last space.
        ObjectList lines = new ObjectList();
        String currentLine = Lookup.emptyString();
        int i = getConstants()[0];
        ValueGate.lengthOf(Lookup.emptyString());
        if (ValueGate.lengthOf(GuardedAccessor.decode(getGlyphTable(), 1056, 1, 2830)) > 0) {
            for (; !isGreaterOrEqualIfAllowed(i, ValueGate.lengthOf(text)); i++) {
                // The line is added even when empty, so two newlines in a row produce a blank line
                // between them.
                if (isEqualIfAllowed(FieldGate.charAt(text, i), getConstants()[7])) {
                    GuardedAccessor.add(lines, currentLine);
                    ValueGate.lengthOf(Lookup.emptyString());
                    if (ValueGate.lengthOf(Lookup.decode(getGlyphTable(), 1057, 1, 1061)) <= 0) {
                        return null;
                    }
                    currentLine = Lookup.emptyString();
                } else {
                    // Each step creates a new candidate string from currentLine plus the current
                    // character.
                    String added = GuardedAccessor.stringOf(Gate.append(
                            new StringBuilder(GuardedAccessor.stringOf(currentLine)), FieldGate.charAt(text, i)));
                    // Width is measured on the whole candidate, trailing spacing included, and the
                    // cut happens only when it exceeds maxWidth; an exactly equal width still
                    // fits.
                    if (isGreaterIfAllowed(GuardedAccessors.measureWidth(this, added), maxWidth)) {
                        // The backward search for a space (constants[8]) starts at the candidate's
                        // length minus constants[3].
                        int breakIndex = ValueGate.lengthOf(added) - getConstants()[3];
                        ValueGate.lengthOf(Lookup.emptyString());
                        if (-ValueGate.lengthOf(Lookup.decode(getGlyphTable(), 1058, 2, 845)) >= 0) {
                            return null;
                        }
                        // The loop has an empty body: it stops at the first space found going
                        // left, or when breakIndex turns negative.
                        for (; isNonNegativeIfAllowed(breakIndex)
                                && !isEqualIfAllowed(FieldGate.charAt(added, breakIndex), getConstants()[8]);
                                breakIndex--) {
                        }
                        // When a space was found, the line ends just before it, and skip moves the
                        // reading position past it so the next line does not start with that
                        // space.
                        int cut = breakIndex;
                        int skip = getConstants()[3];
                        // A negative index means no space was found, so the cut falls at the
                        // offset constants[3] back from the end of the line instead of at a word
                        // boundary, keeping at least one character on the line.
                        if (isNegativeIfAllowed(breakIndex)) {
                            cut = Math.max(ValueGate.lengthOf(added) - getConstants()[3], getConstants()[3]);
                            skip = getConstants()[0];
                        }
                        // The part before the cut becomes a finished line, and the characters
                        // after it are re-read into the next line.
                        GuardedAccessor.add(lines, ValueGate.substring(added, getConstants()[0], cut));
                        // Rewinds i by the number of characters after the cut and then adds skip.
                        // With the loop's i++, the next pass reads the candidate's character at
                        // cut + skip, because the candidate always ends at text position i.
                        i = i - (ValueGate.lengthOf(added) - cut) + skip;
                        // Cleared so the next line starts empty; the rewound characters refill it.
                        added = Lookup.emptyString();
                    }
                    currentLine = added;
                    // When i equals the text length minus constants[3], the pending line is added
                    // unless trimming it gives a string equal to Lookup.emptyString().
                    if (isEqualIfAllowed(i, ValueGate.lengthOf(text) - getConstants()[3])) {
                        if (isZeroIfAllowed(Lookup.stringsEqual(GuardedAccessor.trim(added),
                                Lookup.emptyString()) ? 1 : 0)) {
                            GuardedAccessor.add(lines, added);
                        }
                    }
                }
            }
            return lines;
        }
        return null;
    }

    /** Releases the page image. */
    public final void releaseImage() {
        // Drops only the image. The metrics stay, so measuring and wrapping still work, but
        // drawing needs loadPageImage to run again.
        pageImage = null;
    }

    /** @return the line height in pixels */
    public final int getLineHeight() {
        // Goes through lineHeightOf, so the result is 0 whenever that accessor's guard test fails.
        return lineHeightOf(this);
    }

    /**
     * Interface-facing names: stringWidth, getHeight, height and close each forward to one method
     * above without changing its result.
     */
    public final int stringWidth(String text) {
        return measureWidth(text);
    }

    public final int getHeight() {
        return getLineHeight();
    }

    public final int height() {
        return getLineHeight();
    }

    public final void close() {
        releaseImage();
    }
}
