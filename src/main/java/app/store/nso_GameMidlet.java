/*
 * Starts the game as a MIDP MIDlet. The constructor loads strings, builds the canvas and loader,
 * and reads settings. It then fills six parallel server tables, either from the record saveData
 * stored or, on a first start, from a list fetched over HTTP, with built-in rows as the fallback.
 * makeEntries turns those tables into ConnectionInfo objects. Numbers come from getConstants and
 * text from getShortTable through the decodeAt helpers, so the static block must run initStatics
 * before anything indexes the constants. Small guarded wrappers run comparisons, HTTP calls and
 * display changes only when their gate check passes, and otherwise return false, null or 0.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public class nso_GameMidlet extends MIDlet {
    /**
     * Set to constants[1], 14444, by the static initializer.
     */
    public static int limit;
    /**
     * Starts as constants[0], which is 0. The constructor replaces it with the flag parsed from
     * decoded text.
     */
    public static byte mode;
    public static byte flag;
    public static int variant;
    public static int[] indexes;
    private static ImageLoader engine;
    /**
     * Set from bit 0 of the state computed at the end of the constructor.
     */
    public static boolean debugFlag;
    public static String blankText;
    public static String defaultText;
    public static String separator;
    /**
     * Set by the constructor. gameHost, listUrl and start all dereference it, so none of them may
     * run before a MIDlet has been constructed.
     */
    public static nso_GameMidlet instance;
    public static boolean enabled;
    public static String baseUrl;
    /**
     * names, labels, types, counts, scores and indexes are parallel: slot i of each describes
     * server row i. loadTables and loadData replace all six before makeEntries reads them.
     * makeEntries needs the other five to be at least names.length long.
     */
    public static String[] names;
    public static String[] labels;
    public static short[] types;
    public static int[] counts;
    public static int[] scores;
    public static ConnectionInfo selectedEntry;
    public static boolean started;
    public static short[] table;
    private static String configPath;
    private static String helpText;
    // Encoded text, read back through the decodeAt helpers by offset and length.
    private static final short[] shortTable = {2616, 2563, 2562, 2569, 2646, 2653, 2653, 2654, 2626, 2654, 2653, 2655, 2626,
            2645, 2648, 2626, 2654, 2652, 2649, 2646, 2653, 2648, 2648, 2648, 2648, 2646, 2652, 2646, 2652, 2624, 2606,
            2563, 2567, 2567, 2569, 2562, 2646, 2653, 2653, 2654, 2626, 2654, 2653, 2655, 2626, 2644, 2648, 2626, 2653,
            2644, 2646, 2653, 2648, 2648, 2648, 2648, 2646, 2652, 2646, 2652, 2624, 2623, 2564, 2585, 2590, 2565, 2567,
            2569, 2562, 2646, 2654, 2651, 2626, 2652, 2626, 2653, 2648, 2626, 2651, 2655, 2646, 2653, 2648, 2648, 2648,
            2648, 2646, 2652, 2646, 2652, 2624, 2616, 2569, 2591, 2591, 2569, 2562, 2646, 2654, 2651, 2626, 2652, 2626,
            2653, 2648, 2626, 2651, 2655, 2646, 2653, 2648, 2648, 2648, 2648, 2646, 2653, 2646, 2652, 2624, 2599, 2585,
            2562, 2573, 2565, 2646, 2654, 2651, 2626, 2652, 2626, 2653, 2648, 2626, 2651, 2655, 2646, 2653, 2648, 2648,
            2648, 2648, 2646, 2652, 2646, 2652, 2624, 2599, 2573, 2584, 2573, 2562, 2573, 2646, 2653, 2653, 2654, 2626,
            2654, 2653, 2655, 2626, 2645, 2648, 2626, 2653, 2650, 2653, 2646, 2653, 2648, 2648, 2648, 2648, 2646, 2652,
            2646, 2652, 2624, 2603, 2560, 2563, 2574, 2573, 2560, 2625, 2653, 2646, 2649, 2654, 2626, 2654, 2654, 2653,
            2626, 2654, 2654, 2654, 2626, 2653, 2645, 2648, 2646, 2653, 2648, 2648, 2648, 2648, 2646, 2652, 2646, 2653,
            642, 697, 696, 691, 748, 696, 700, 739, 760, 674, 691, 695, 699, 697, 692, 703, 760, 693, 697, 699, 748,
            743, 738, 738, 738, 738, 748, 742, 748, 742, 762, 660, 697, 701, 701, 691, 696, 748, 696, 700, 743, 760,
            674, 691, 695, 699, 697, 692, 703, 760, 693, 697, 699, 748, 743, 738, 738, 738, 738, 748, 742, 748, 742,
            762, 645, 702, 675, 676, 703, 701, 691, 696, 748, 696, 700, 740, 760, 674, 691, 695, 699, 697, 692, 703,
            760, 693, 697, 699, 748, 743, 738, 738, 738, 738, 748, 742, 748, 742, 762, 642, 691, 677, 677, 691, 696,
            748, 696, 700, 740, 760, 674, 691, 695, 699, 697, 692, 703, 760, 693, 697, 699, 748, 743, 738, 738, 738,
            738, 748, 743, 748, 742, 762, 669, 675, 696, 695, 703, 748, 696, 700, 738, 760, 674, 691, 695, 699, 697,
            692, 703, 760, 693, 697, 699, 748, 743, 738, 738, 738, 738, 748, 742, 748, 742, 762, 669, 695, 674, 695,
            696, 695, 748, 696, 700, 741, 760, 674, 691, 695, 699, 697, 692, 703, 760, 693, 697, 699, 748, 743, 738,
            738, 738, 738, 748, 742, 748, 742, 762, 657, 698, 697, 692, 695, 698, 763, 743, 748, 696, 700, 736, 760,
            674, 691, 695, 699, 697, 692, 703, 760, 693, 697, 699, 748, 743, 738, 738, 738, 738, 748, 742, 748, 743,
            2388, 2386, 2384, 2395, 2369, 2331, 2369, 2381, 2369, 3043, 3041, 3068, 3045, 3066, 3063, 3062, 3041, 3005,
            3047, 3051, 3047, 3023, 3017, 3019, 3008, 3034, 2996, 2990, 929, 941, 989, 991, 962, 987, 964, 969, 968,
            991, 951, 941, 732, 704, 669, 733, 722, 734, 726, 719, 753, 758, 764, 759, 751, 747, 2276, 1738, 401, 401,
            2880, 3179, 527, 2970, 2971, 2953, 3042, 3063, 2223, 887, 2468, 2488, 2488, 2492, 2550, 2531, 2531, 2488,
            2473, 2477, 2465, 2467, 2478, 2469, 2530, 2479, 2467, 2465, 2531, 2495, 2494, 2490, 2469, 2492, 2495, 2531,
            2434, 2438, 2441, 2434, 2530, 2488, 2484, 2488, 1761, 1643, 2330, 2348, 2343, 2362, 2337, 2344, 2409, 2401,
            2311, 2348, 2366, 2400, 2100, 2054, 2057, 2077, 2066, 3110, 3101, 3100, 3095, 2731, 2694, 2690, 2690, 2700,
            2695, 2392, 2403, 2430, 2425, 2402, 2400, 2414, 2405, 532, 529, 520, 534, 520, 535, 530, 520, 529, 533,
            3195, 3198, 3175, 3193, 3175, 3192, 3197, 3175, 3198, 3194, 1458, 1432, 1421, 1432, 1431, 1432, 1838, 1807,
            1812, 1801, 1813, 1799, 1805, 1807, 2293, 2268, 2255, 2248, 2259, 2268, 2205, 2197, 2291, 2296, 2282, 2196,
            578, 583, 606, 576, 606, 577, 578, 606, 577, 577, 2167, 2167, 2164, 2152, 2164, 2167, 2165, 2152, 2174,
            2162, 2152, 2174, 2165, 544, 544, 547, 575, 547, 544, 546, 575, 552, 549, 575, 547, 545, 548, 1161, 1161,
            1162, 1174, 1162, 1161, 1163, 1174, 1152, 1164, 1174, 1161, 1152, 3031, 3026, 3019, 3029, 3019, 3028, 3025,
            3019, 3026, 3030, 2904, 2909, 2884, 2906, 2884, 2907, 2910, 2884, 2909, 2905, 1307, 1310, 1287, 1305, 1287,
            1304, 1309, 1287, 1310, 1306, 1287, 1287, 1284, 1304, 1284, 1287, 1285, 1304, 1295, 1282, 1304, 1287, 1280,
            1287, 2688, 2695, 2715, 2695, 2695, 2692, 2715, 2695, 2695, 2695, 2715, 2692, 2700, 2689, 1623, 1622, 1612,
            1616, 1623, 1623, 1612, 1620, 1619, 1612, 1619, 1627, 1622, 2726, 2727, 2749, 2722, 2726, 2722, 2749, 2722,
            2720, 2720, 2749, 2724, 2724, 1099, 1098, 1112, 1043, 1030, 419, 381, 342, 342, 2985, 2985, 2985, 1681,
            1681, 1930, 1934, 1960, 1965, 1962, 1967, 2484, 2484};

    static {
        // Must come first, because getConstants returns the array that initConstants builds and
        // every following line indexes it.
        initStatics();

        // flag, mode and variant take constants[0], which is 0. limit takes constants[1], which is
        // 14444.
        flag = (byte) getConstants()[0];

        limit = getConstants()[1];
        blankText = Lookup.emptyString();

        mode = (byte) getConstants()[0];

        variant = getConstants()[0];

        // 0 != 0 is false, so enabled starts false.
        enabled = getConstants()[0] != 0;
        separator = Lookup.emptyString();
        defaultText = Lookup.emptyString();
        // The two decoded texts are consecutive slices, 0 to 211 and 211 to 442 (211 + 231). The
        // constructor's baseUrl slice starts right at 442.
        configPath = CompareUtil.decodeAt(getShortTable(), 0, 211, 2668);
        helpText = GameUtils.decodeAt(getShortTable(), 211, 231, 726);
    }

    public nso_GameMidlet() {
        // The strings first: the first screen takes its buttons' labels from them when it is shown.
        GameStrings.loadStrings(GuardedAccessor.getLanguage());
        GameCanvas.instance = new GameCanvas();

        FieldGate.setup(FieldGate.rootScreen(), new GameScreen4());
        // Set before loadData or loadTables runs, since makeEntries and loadTables reach gameHost
        // and listUrl, which read the application properties through instance.
        instance = this;
        engine = new ImageLoader();
        GameUtils.bindLoader(engine);
        // Decoded from the slice 442 to 451, nine values long.
        baseUrl = ValueGate.trimText(GuardedAccessors.decodeSeg(getShortTable(), 442, 9, 2357));
        mode = ValueGate.parseFlag(ValueGate.trimText(FieldGate.decodeAt(getShortTable(), 451, 12, 2963)));
        // The settings text is built in one StringBuilder: the text at 463 (7 values), then
        // Lookup.separatorText(), then the text at 470 (12 values), then FieldGate.suffixValue().
        GuardedAccessor.loadSettings(Gate.root(),
                GuardedAccessor.toText(GuardedAccessors.appendValue(Gate.appendText(Gate.appendText(
                        new StringBuilder(Gate.decodeAt(getShortTable(), 463, 7, 2958)), Lookup.separatorText()),
                        CompareUtil.decodeAt(getShortTable(), 470, 12, 909)), FieldGate.suffixValue())));
        // The server list kept by saveData, or on the first start the downloaded or built-in one.
        if (!loadData())
            loadTables();
        // Level loading runs only after the server tables and their entries exist.
        FieldGate.invokeLoadLevel();
        Ticker.total = getConstants()[0];
        ImageLoader.ticker = new Ticker();

        int state;
        // state becomes constants[3] when the picked value differs from constants[2], otherwise 0.
        // guardedNotEqual reports a difference only while ValueGate.gateLevel() is negative.
        if (guardedNotEqual(Gate.pickValue(Gate.pickOther(GuardedAccessor.decodeAt(getShortTable(), 482, 7, 691)),
                GuardedAccessors.decodeSeg(getShortTable(), 489, 7, 664)), getConstants()[2])) {
            state = getConstants()[3];
            ValueGate.toInt(Lookup.emptyString());
            if (ValueGate.toInt(GameUtils.decodeAt(getShortTable(), 496, 1, 2244))
                    > ValueGate.toInt(Gate.decodeAt(getShortTable(), 497, 1, 1770)))
                throw new NullPointerException();
        } else {
            state = getConstants()[0];
        }

        // Only bit 0 of state matters, so the else branch, where state is 0, leaves debugFlag
        // false.
        debugFlag = (state & 1) != 0;
    }

    /**
     * While the decoded count is positive, this scans from b (0) up to keys().length -
     * constants[3] for the first row whose keys() value equals a (0), and returns 0 if none
     * matches. The loop ends only on a match, when guardedGreater reports i past the bound, or
     * through an exception.
     */
    public static int findIndex() {
        int a = getConstants()[0];
        int b = getConstants()[0];
        ValueGate.toInt(Lookup.emptyString());

        if (ValueGate.toInt(GuardedAccessors.decodeSeg(getShortTable(), 498, 2, 433)) > 0) {
            for (int i = b; !guardedGreater(i, GuardedAccessor.keys().length - getConstants()[3]); i++) {
                if (guardedEqual(GuardedAccessor.keys()[i], a))
                    return i;
            }

            return getConstants()[0];
        } else {
            // Masking with 0x14 keeps only bits 2 and 4, so this branch returns 0, 4, 16 or 20.
            return (-ValueGate.toInt(Lookup.decodeAt(getShortTable(), 500, 1, 2912)) ^ 0x14) & 0x14;
        }
    }

    public static void openLink(String url) {
        // equalsString gives 1 on a match, and guardedZero is true only for 0 while
        // ValueGate.gateLevel() is at most 0. So the block runs only for a url other than
        // Lookup.emptyString().
        if (guardedZero(Lookup.equalsString(url, Lookup.emptyString()) ? 1 : 0)) {
            try {
                requestPlatform(ValueGate.platformTarget(), url);
                ValueGate.toInt(Lookup.emptyString());
                // The MIDlet ends right after the request so the platform can serve it. This step
                // is skipped when the request throws.
                notifyDestroyed(ValueGate.platformTarget());
            } catch (ConnectionNotFoundException e) {
                // On ConnectionNotFoundException the error is printed and the MIDlet keeps
                // running.
                printError(e);
                return;
            }
            ValueGate.toInt(Lookup.emptyString());
            if (-ValueGate.toInt(CompareUtil.decodeAt(getShortTable(), 501, 1, 3147)) > 0) {
            }
        }
    }

    /**
     * The resource path is a one-character decoded prefix followed by fileName.
     */
    public static String readResource(String fileName) {
        InputStream is = Gate.openStream(nso_GameMidlet.class, GuardedAccessor.toText(Gate.appendText(
                new StringBuilder(GuardedAccessor.decodeAt(getShortTable(), 502, 1, 544)), fileName)));
        String text;
        try {
            // The buffer is sized once from GameUtils.availableBytes and then filled by readFully.
            // The bytes are decoded with a charset whose name comes from the table.
            byte[] buf = new byte[GameUtils.availableBytes(is)];
            GuardedAccessors.readFully(is, buf);
            ValueGate.toInt(Lookup.emptyString());
            text = new String(buf, Lookup.decodeAt(getShortTable(), 503, 5, 3023));
        } catch (Exception e) {
            // Any failure returns Lookup.emptyString() rather than null.
            return Lookup.emptyString();
        }

        ValueGate.toInt(Lookup.emptyString());
        if (((-ValueGate.toInt(Lookup.decodeAt(getShortTable(), 508, 1, 2191)) ^ 0x16) & 0x16)
                != ((-ValueGate.toInt(Lookup.decodeAt(getShortTable(), 509, 1, 855)) ^ 0x62) & 0x62)) {
            text = null;
        }
        return text;
    }

    /**
     * Fills the six tables from the downloaded list, one line per row. Any exception while
     * splitting or parsing switches to built-in rows, and both paths end by building entries and
     * saving.
     */
    public static void loadTables() {
        // saveText returns null unless GameUtils.errorLevel() is negative, and fetchUrl returns
        // null on any HTTP or read failure.
        String configText = saveText(listUrl(Gate.decodeAt(getShortTable(), 510, 34, 2508)));

        try {
            Lookup.equalsString(configText, Lookup.emptyString());
            ValueGate.toInt(Lookup.emptyString());

            // The arrays are sized from the line count before any line is parsed. A line that
            // fails later leaves them half filled, and the catch then replaces all six tables.
            String[] lines = Gate.split(GuardedAccessor.toChars(configText), GuardedAccessor.decodeAt(getShortTable(), 544, 1, 1741), getConstants()[0]);
            names = new String[lines.length];
            labels = new String[lines.length];
            types = new short[lines.length];
            counts = new int[lines.length];
            scores = new int[lines.length];
            indexes = new int[lines.length];

            ValueGate.toInt(Lookup.emptyString());
            // The end test sits at the top of the loop, so makeEntries and saveGuarded run once,
            // after the last line, before the break.
            for (int i = getConstants()[0]; ; i++) {
                if (guardedGreaterOrEqual(i, lines.length)) {
                    makeEntries();
                    saveGuarded();
                    break;
                }

                // Each line is split again on another one-character separator. Fields 0,
                // constants[3], constants[4] and constants[5] are used, so a line with too few
                // fields throws and sends control to the built-in tables.
                String[] parts = Gate.split(GuardedAccessor.toChars(lines[i]), Gate.decodeAt(getShortTable(), 545, 1, 1617), getConstants()[0]);
                GameUtils.keysOf()[i] = parts[getConstants()[0]];
                Lookup.unitCodes()[i] = parts[getConstants()[3]];
                // These fields go through parseNumber and parseCode, and a malformed value throws
                // in the same way.
                GuardedAccessor.flagTable()[i] = GuardedAccessor.parseNumber(parts[getConstants()[4]]);
                GuardedAccessors.getCodes()[i] = FieldGate.parseCode(parts[getConstants()[5]]);
                // Each downloaded row starts with 0 in the keys table and its own position as its
                // index.
                GuardedAccessor.keys()[i] = getConstants()[0];
                ValueGate.indexArray()[i] = i;
            }
        } catch (Exception e) {
            // Built-in tables used when the downloaded list cannot be read or parsed.
            names = new String[getConstants()[6]];
            // Ten name slots (constants[6] is 10): slot 0, the three decoded slots, and 4 through
            // 9.
            names[getConstants()[0]] = GuardedAccessors.decodeSeg(getShortTable(), 546, 12, 2377);
            names[getConstants()[3]] = FieldGate.decodeAt(getShortTable(), 558, 5, 2151);
            names[getConstants()[4]] = Gate.decodeAt(getShortTable(), 563, 4, 3186);
            names[getConstants()[5]] = Lookup.decodeAt(getShortTable(), 567, 6, 2793);
            names[getConstants()[7]] = GameUtils.decodeAt(getShortTable(), 573, 8, 2315);
            names[getConstants()[8]] = FieldGate.decodeAt(getShortTable(), 581, 10, 550);
            names[getConstants()[9]] = GameUtils.decodeAt(getShortTable(), 591, 10, 3145);
            names[getConstants()[10]] = Gate.decodeAt(getShortTable(), 601, 6, 1529);
            names[getConstants()[11]] = CompareUtil.decodeAt(getShortTable(), 607, 8, 1894);
            names[getConstants()[12]] = CompareUtil.decodeAt(getShortTable(), 615, 12, 2237);

            // labels gets 11 slots (constants[13]). Besides the ten name slots it fills slot 10
            // (constants[6]), but makeEntries reads only the first names.length.
            labels = new String[getConstants()[13]];
            labels[getConstants()[0]] = GuardedAccessor.decodeAt(getShortTable(), 627, 10, 624);
            labels[getConstants()[3]] = FieldGate.decodeAt(getShortTable(), 637, 13, 2118);
            labels[getConstants()[4]] = GuardedAccessor.decodeAt(getShortTable(), 650, 14, 529);
            labels[getConstants()[5]] = GameUtils.decodeAt(getShortTable(), 664, 13, 1208);
            labels[getConstants()[7]] = Gate.decodeAt(getShortTable(), 677, 10, 3045);
            labels[getConstants()[8]] = FieldGate.decodeAt(getShortTable(), 687, 10, 2922);
            labels[getConstants()[9]] = GameUtils.decodeAt(getShortTable(), 697, 10, 1321);
            labels[getConstants()[10]] = GameUtils.decodeAt(getShortTable(), 707, 14, 1334);
            labels[getConstants()[11]] = GuardedAccessors.decodeSeg(getShortTable(), 721, 14, 2741);
            labels[getConstants()[12]] = FieldGate.decodeAt(getShortTable(), 735, 13, 1634);
            labels[getConstants()[6]] = CompareUtil.decodeAt(getShortTable(), 748, 13, 2707);

            // Every built-in row gets type 14444 (constants[1]), which fits in a short.
            short[] tempTypes = new short[getConstants()[6]];
            tempTypes[getConstants()[0]] = (short) getConstants()[1];
            tempTypes[getConstants()[3]] = (short) getConstants()[1];
            tempTypes[getConstants()[4]] = (short) getConstants()[1];
            tempTypes[getConstants()[5]] = (short) getConstants()[1];
            tempTypes[getConstants()[7]] = (short) getConstants()[1];
            tempTypes[getConstants()[8]] = (short) getConstants()[1];
            tempTypes[getConstants()[9]] = (short) getConstants()[1];
            tempTypes[getConstants()[10]] = (short) getConstants()[1];
            tempTypes[getConstants()[11]] = (short) getConstants()[1];
            tempTypes[getConstants()[12]] = (short) getConstants()[1];
            types = tempTypes;

            // Counts are 0 except slot 5 (constants[8]), which gets constants[3]. makeEntries
            // turns a non-zero count into true.
            counts = new int[getConstants()[6]];
            counts[getConstants()[8]] = getConstants()[3];

            scores = new int[getConstants()[6]];

            // indexes[i] is i for slots 4 through 9 and the three decoded slots, and slot 0 keeps
            // its default of 0. So each row's index equals its own position.
            indexes = new int[getConstants()[6]];
            indexes[getConstants()[3]] = getConstants()[3];
            indexes[getConstants()[4]] = getConstants()[4];
            indexes[getConstants()[5]] = getConstants()[5];
            indexes[getConstants()[7]] = getConstants()[7];
            indexes[getConstants()[8]] = getConstants()[8];
            indexes[getConstants()[9]] = getConstants()[9];
            indexes[getConstants()[10]] = getConstants()[10];
            indexes[getConstants()[11]] = getConstants()[11];
            indexes[getConstants()[12]] = getConstants()[12];

            makeEntries();
            saveGuarded();
            return;
        }
        ValueGate.toInt(Lookup.emptyString());
    }

    /**
     * Returns the body of an HTTP response as text, or null on any failure.
     */
    private static String fetchUrl(String url) {
        InputStream in;
        try {
            final HttpConnection conn = (HttpConnection) openConnection(url);
            // Any status other than 200 (constants[14]) becomes an IOException carrying the
            // server's message, which the catch turns into null.
            if (guardedNotEqual(responseCode(conn), getConstants()[14]))
                throw new IOException(responseMessage(conn));

            in = openStream(conn);
            new InputStreamReader(in, GuardedAccessor.decodeAt(getShortTable(), 761, 5, 1086));
            ValueGate.toInt(Lookup.emptyString());
        } catch (Exception e) {
            return null;
        }

        String text = Lookup.emptyString();
        try {
            while (true) {
                // Reads one byte at a time until readByte returns constants[2].
                int b = ValueGate.readByte(in);
                if (guardedEqual(b, getConstants()[2]))
                    break;
                // Each byte becomes one char through a plain cast, so a multi-byte character
                // arrives as several chars. The text is rebuilt for every byte.
                text = GuardedAccessor.toText(Gate.appendChar(new StringBuilder(GuardedAccessor.toText(text)), (char) b));
            }
        } catch (Exception e) {
            // A read error discards everything read so far and returns null.
            return null;
        }
        ValueGate.toInt(Lookup.emptyString());
        return text;
    }

    /**
     * Writes a count followed by six fields per row, and stores the bytes under the record name
     * decoded at 775, the same name loadData reads.
     */
    private static void saveData() {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(baos);

        try {
            // The count goes first because loadData reads it to size its arrays.
            GuardedAccessor.writeCount(dos, GameUtils.keysOf().length);
            int i = getConstants()[0];
            ValueGate.toInt(Lookup.emptyString());
            // When this decoded value is not positive, the method returns before any row is
            // written or stored.
            if (ValueGate.toInt(CompareUtil.decodeAt(getShortTable(), 773, 2, 1713)) <= 0) {
                return;
            }

            // Each row is written as two texts via writeCode, one value via writeByteValue, then
            // three counts. loadData reads them back as UTF, UTF, short, int, int, int.
            for (; !guardedGreaterOrEqual(i, GameUtils.keysOf().length); i++) {
                FieldGate.writeCode(dos, GameUtils.keysOf()[i]);
                FieldGate.writeCode(dos, Lookup.unitCodes()[i]);
                Gate.writeByteValue(dos, GuardedAccessor.flagTable()[i]);
                GuardedAccessor.writeCount(dos, GuardedAccessors.getCodes()[i]);
                GuardedAccessor.writeCount(dos, GuardedAccessor.keys()[i]);
                GuardedAccessor.writeCount(dos, ValueGate.indexArray()[i]);
            }

            Lookup.writeEntry(Gate.decodeAt(getShortTable(), 775, 6, 1988), ValueGate.readBytes(baos));
            GuardedAccessor.closeStream(dos);
            FieldGate.closeAll();
        } catch (Exception e) {
            // Failures are only logged.
            GuardedAccessors.logError(e);
            return;
        }
        ValueGate.toInt(Lookup.emptyString());
        if (4 < ValueGate.toInt(Gate.decodeAt(getShortTable(), 781, 2, 2452))) {
        }
    }

    /** Reads back what saveData stored, field by field in its order; false when nothing is stored. */
    public static boolean loadData() {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(GuardedAccessor.checkedBytes(
                    Gate.decodeAt(getShortTable(), 775, 6, 1988))));
            int n = in.readInt();
            String[] n1 = new String[n], n2 = new String[n];
            short[] t = new short[n];
            int[] c = new int[n], k = new int[n], x = new int[n];
            for (int i = 0; i < n; i++) {
                n1[i] = in.readUTF();
                n2[i] = in.readUTF();
                t[i] = in.readShort();
                c[i] = in.readInt();
                k[i] = in.readInt();
                x[i] = in.readInt();
            }
            // The six arrays are filled locally and assigned together only after the last read. A
            // short or damaged record, or a negative count that makes array creation throw, leaves
            // the current tables as they were and returns false.
            names = n1; labels = n2; types = t; counts = c; scores = k; indexes = x;
        } catch (Exception e) {
            return false;
        }
        makeEntries();
        // A stored count of 0 returns false, so the constructor falls back to loadTables.
        return names.length > 0;
    }

    /** One ConnectionInfo a row of the tables, in ConnectionInfo.list; giatri is the row's index. */
    private static void makeEntries() {
        // Cleared first, so a repeated call replaces the entries rather than appending to them.
        ConnectionInfo.list.removeAllElements();
        // indexes[i] is cast to a byte, so values above 127 wrap; for example, 200 becomes -56.
        for (int i = 0; i < names.length; i++)
            ConnectionInfo.list.addElement(new ConnectionInfo(names[i], gameHost(labels[i]), types[i], (byte) indexes[i], scores[i], counts[i] != 0));
    }

    /** With List-URL given, every entry's game host is the list's host, so no built-in host is contacted. */
    private static String gameHost(String host) {
        // Without the property, the row's own label is kept as its host.
        String url = instance.getAppProperty("List-URL");
        if (url == null)
            return host;
        // s points just past the first "//", and the host ends at the next ':', else at the next
        // '/', else at the end. Without "//", indexOf gives -1 and s becomes 1.
        int s = url.indexOf("//") + 2, e = url.indexOf(':', s);
        if (e < 0)
            e = url.indexOf('/', s);
        return url.substring(s, e < 0 ? url.length() : e);
    }

    /** The list's address: the descriptor's List-URL property (stubs/local.jad) when given, else the built-in one. */
    private static String listUrl(String builtIn) {
        String url = instance.getAppProperty("List-URL");
        return url != null ? url : builtIn;
    }

    /**
     * Clears ImageLoader.ready (0 != 0), flushes through ValueGate, then ends the MIDlet through
     * the guarded notifyDestroyed.
     */
    public final void resumeGame() {
        ImageLoader.ready = getConstants()[0] != 0;
        ValueGate.flush();
        notifyDestroyed(this);
    }

    public final void showScreen() {
        // Sets the start screen with Lookup.defaultArg().
        Lookup.setStartScreen(Lookup.defaultArg());
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Every decodeAt call reads this table. It is null whenever FieldGate.debugLevel() is
     * negative.
     */
    public static short[] getShortTable() {
        return FieldGate.debugLevel() >= 0 ? shortTable : null;
    }

    /**
     * Compares only while GuardedAccessors.checkGate() is negative, and otherwise returns false.
     */
    public static boolean guardedGreater(int a, int b) {
        return GuardedAccessors.checkGate() < 0 ? isGreater(a, b) : false;
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        // Display.getDisplay runs only when FieldGate.debugLevel() is positive, and setCurrent
        // only when ValueGate.gateLevel() is at most 0.
        setDisplay(getDisplay(this), FieldGate.startScreen());
    }

    public static void start() {
        // Needs instance, so it works only after the constructor has run.
        instance.startApp();
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    public static boolean requestPlatform(Object target, Object url) throws ConnectionNotFoundException {
        // MIDP's platformRequest returns true when the MIDlet must exit before the request can be
        // served. openLink ignores this result and exits anyway.
        return CompareUtil.platformLevel() <= 0 ? ((nso_GameMidlet) target).platformRequest((String) url) : false;
    }

    public static InputStream openStream(Object httpConn) throws IOException {
        // openInputStream is called only while checkGate() is negative, otherwise this returns
        // null.
        return GuardedAccessors.checkGate() < 0 ? ((HttpConnection) httpConn).openInputStream() : null;
    }

    public static void printError(Object ex) {
        // Expects a ConnectionNotFoundException, and prints only while GameUtils.errorLevel() is
        // negative.
        if (GameUtils.errorLevel() < 0) {
            ((ConnectionNotFoundException) ex).printStackTrace();
        }
    }

    public static boolean guardedEqual(int a, int b) {
        // Compares only while ValueGate.gateLevel() is negative, and otherwise reports false.
        if (ValueGate.gateLevel() < 0)
            return isEqual(a, b);
        else
            return false;
    }

    public static String responseMessage(Object conn) throws IOException {
        return ValueGate.gateLevel() <= 0 ? ((HttpConnection) conn).getResponseMessage() : null;
    }

    public static boolean guardedNotEqual(int a, int b) {
        // Same gate as guardedEqual: while gateLevel() is 0 or more, a difference is never
        // reported.
        return ValueGate.gateLevel() < 0 ? isNotEqual(a, b) : false;
    }

    public static void setDisplay(Object display, Object screen) {
        if (ValueGate.gateLevel() <= 0)
            ((Display) display).setCurrent((Displayable) screen);
    }

    /**
     * Fetches through fetchUrl only while GameUtils.errorLevel() is negative, else returns null.
     * Nothing is saved here.
     */
    public static String saveText(Object url) {
        return GameUtils.errorLevel() < 0 ? fetchUrl((String) url) : null;
    }

    /**
     * The loops in loadTables and saveData end only when this returns true, which needs
     * FieldGate.debugLevel() to be at least 0.
     */
    public static boolean guardedGreaterOrEqual(int a, int b) {
        return FieldGate.debugLevel() >= 0 ? isGreaterOrEqual(a, b) : false;
    }

    public static Connection openConnection(Object url) throws IOException {
        // Opens the connection through Connector only while GameUtils.errorLevel() is negative.
        return GameUtils.errorLevel() < 0 ? Connector.open((String) url) : null;
    }

    public static void notifyDestroyed(Object midlet) {
        if (ValueGate.gateLevel() <= 0)
            ((nso_GameMidlet) midlet).notifyDestroyed();
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    public static void noop() {
    }

    public static boolean guardedZero(int a) {
        // True only for 0, and only while ValueGate.gateLevel() is at most 0.
        return ValueGate.gateLevel() <= 0 ? isZero(a) : false;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Fills 15 slots: 0 and 14444; four values decoded from consecutive table slices at 766, 767,
     * 768 and 770 (lengths 1, 1, 2 and 3), with slot 2 negated; then 10, 4 through 9, 11 and 200.
     * It reads through getShortTable, so the table must be reachable at this point.
     */
    private static void initConstants() {
        constants = new int[15];
        getConstants()[0] = 0;
        getConstants()[1] = 14444;
        getConstants()[2] = -ValueGate.toInt(CompareUtil.decodeAt(getShortTable(), 766, 1, 387));
        getConstants()[3] = ValueGate.toInt(GuardedAccessor.decodeAt(getShortTable(), 767, 1, 349));
        getConstants()[4] = ValueGate.toInt(Lookup.decodeAt(getShortTable(), 768, 2, 374));
        getConstants()[5] = ValueGate.toInt(FieldGate.decodeAt(getShortTable(), 770, 3, 2953));
        getConstants()[6] = 10;
        getConstants()[7] = 4;
        getConstants()[8] = 5;
        getConstants()[9] = 6;
        getConstants()[10] = 7;
        getConstants()[11] = 8;
        getConstants()[12] = 9;
        getConstants()[13] = 11;
        getConstants()[14] = 200;
    }

    public static Display getDisplay(Object midlet) {
        return FieldGate.debugLevel() > 0 ? Display.getDisplay((MIDlet) midlet) : null;
    }

    public static void saveGuarded() {
        // Saves only while GuardedAccessors.checkGate() is at most 0.
        if (GuardedAccessors.checkGate() <= 0)
            saveData();
    }

    public static void initStatics() {
        // Builds the constants only when FieldGate.debugLevel() is positive. The static
        // initializer indexes them immediately afterwards.
        if (FieldGate.debugLevel() > 0)
            initConstants();
    }

    public static int responseCode(Object conn) throws IOException {
        // Returns 0 when the gate fails, which fetchUrl treats like any other status that is not
        // 200.
        return GameUtils.errorLevel() <= 0 ? ((HttpConnection) conn).getResponseCode() : 0;
    }

    public static int[] getConstants() {
        // Returns the array only while GuardedAccessor.environmentLevel() is at most 0, else null.
        return GuardedAccessor.environmentLevel() <= 0 ? constants : null;
    }

    /**
     * Null until initConstants fills it.
     */
    private static int[] constants;
}
