/*
 * Builds and runs a settings form for a MIDP application and keeps the chosen settings in static
 * fields. The static initializer fills an int table of constants and seeds the settings from its
 * first seven slots. loadSettings and saveSettings move the same values through a data stream in a
 * fixed order: one boolean, six ints, then padding. buildForm creates a choice group and six
 * prefilled text fields, adds two commands and shows the form, and commandAction parses the fields
 * back into the statics on OK. Most UI calls and field reads go through wrappers that act only
 * when an outside state method returns a value of the required sign.
 */
package app.store;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

/**
 * Acts as the command listener of its own form, so commandAction receives both commands that
 * buildForm adds.
 */
public class SettingsScreen2 implements javax.microedition.lcdui.CommandListener {

    // encoded string data, read through the decode helpers
    private static final short[] shortTable = {390, 430, 421, 446, 411, 384, 394, 422, 399, 426, 447, 426, 413, 505, 2765,
            1066, 1066, 1066, 967, 1345, 1385, 1378, 1401, 1372, 1351, 1357, 1377, 1352, 1389, 1400, 1389, 1370, 1342,
            1106, 2503, 3075, 3075, 3149, 3149, 3149, 1916, 1876, 1887, 1860, 1809, 1906, 2001, 1880, 1809, 1569, 6534,
            1861, 1809, 1889, 1914, 1809, 2035, 1884, 1808, 6635, 1840, 2363, 6100, 2317, 517, 7328, 625, 832, 7304,
            575, 566, 625, 832, 568, 625, 545, 570, 625, 691, 572, 619, 625, 421, 2425, 2369, 6030, 2375, 2313, 2397,
            2395, 2090, 2372, 2313, 2104, 2368, 2313, 2393, 2370, 2313, 2507, 2372, 2323, 2313, 1251, 1231, 1246, 1166,
            1246, 1221, 1166, 1100, 1219, 1166, 1158, 1251, 1231, 1246, 1166, 1222, 1223, 6761, 1216, 1166, 1242, 6671,
            1223, 1172, 1166, 2716, 1588, 1559, 1546, 1631, 1564, 1559, 6306, 1631, 1551, 1556, 1631, 1693, 1554, 1631,
            1623, 1588, 1559, 1546, 1631, 1559, 1558, 6328, 1553, 1631, 1547, 6366, 1558, 1605, 1631, 1740, 1951, 1980,
            1953, 2036, 1733, 1845, 1978, 1980, 2036, 1956, 1983, 2036, 1846, 1977, 2030, 2036, 416, 411, 8021, 468,
            229, 7981, 468, 428, 468, 476, 418, 7999, 468, 384, 390, 281, 468, 428, 468, 412, 413, 7987, 410, 468, 384,
            8021, 413, 462, 468, 2923, 2190, 2229, 5755, 2298, 2507, 5635, 2298, 2179, 2298, 2290, 2188, 5649, 2298,
            2222, 2216, 2103, 2298, 2179, 2298, 2226, 2227, 5661, 2228, 2298, 2222, 5755, 2227, 2272, 2298, 2967, 1278,
            1282, 1223, 2346, 2327, 6037, 230, 277, 470, 410, 70, 387, 470, 386, 414, 278, 408, 414, 470, 405, 258, 408,
            401, 471};
    // shared constants, filled by initIntTable
    private static int[] intTable;

    /**
     * These settings are shared through static access. They are seeded from int table slots 0 to
     * 6, then replaced by loadSettings and by the OK branch of commandAction.
     */
    public static boolean soundEnabled;
    public static int volume;
    public static int difficulty;
    public static int speed;
    public static int lives;
    public static int level;
    public static int brightness;

    /**
     * Holds the single shared screen, which getInstance creates on demand and currentInstance
     * reads.
     */
    private static SettingsScreen2 instance;

    /**
     * All of these items stay null until buildForm runs. commandAction reads them, so it depends
     * on buildForm having built the form first.
     */
    private javax.microedition.lcdui.Form mainForm;
    private javax.microedition.lcdui.ChoiceGroup modeGroup;
    private javax.microedition.lcdui.TextField sizeField;
    private javax.microedition.lcdui.TextField widthField;
    private javax.microedition.lcdui.TextField depthField;
    private javax.microedition.lcdui.TextField heightField;
    private javax.microedition.lcdui.TextField nameField;
    private javax.microedition.lcdui.TextField countField;
    private javax.microedition.lcdui.Command okCommand;
    private javax.microedition.lcdui.Command cancelCommand;

    static {
        // The reads below index the table, so it has to be filled first.
        ensureIntTable();
        // Slot 0 is masked to 0, 2, 16 or 18, so sound starts enabled unless that mask comes out
        // zero.
        soundEnabled = getIntTable()[0] != 0;
        volume = getIntTable()[1];
        difficulty = getIntTable()[2];
        speed = getIntTable()[3];
        lives = getIntTable()[4];
        level = getIntTable()[5];
        brightness = getIntTable()[6];
        // Gate is initialized last, after every setting has its starting value.
        unnamed.Gate.initGate();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Compares references, not contents.
     */
    private static boolean isSame(Object o, Object other) {
        return o == other;
    }

    /**
     * Fills the twelve slots. Slots 0, 7, 8 and 9 come from ValueGate.transform applied to decoded
     * strings, and the rest are literals. buildForm uses slot 7 as the choice type and second mode
     * index, slot 8 as the mode count and a field limit, slots 9 and 10 as field limits, and slot
     * 11 as the command type.
     */
    private static void initIntTable() {
        intTable = new int[12];
        String code = GuardedAccessors.decodeRange(getShortTable(), 33, 1, 1138);
        int mask = ValueGate.transform(code);
        // Negating, XORing with 0x12 and then ANDing with 0x12 means only bits 1 and 4 can
        // survive, whatever transform returns.
        mask = -mask;
        mask = mask ^ 0x12;
        mask = 0x12 & mask;
        getIntTable()[0] = mask;
        getIntTable()[1] = 98;
        getIntTable()[2] = 70;
        getIntTable()[3] = 15;
        getIntTable()[4] = 25;
        // 0x37dc is 14300, and -12801 is 0xFFFFCDFF in two's complement. The AND clears bits 9, 12
        // and 13, leaving 0x05DC, which is 1500.
        getIntTable()[5] = 0x37dc & (-12801);
        getIntTable()[6] = 528;
        String transformed = GameUtils.decodeString(getShortTable(), 34, 1, 2535);
        getIntTable()[7] = ValueGate.transform(transformed);
        String len = GuardedAccessors.decodeRange(getShortTable(), 35, 2, 3107);

        getIntTable()[8] = ValueGate.transform(len);

        getIntTable()[9] = ValueGate.transform(GuardedAccessor.decodeString(getShortTable(), 37, 3, 3181));
        getIntTable()[10] = 5;
        getIntTable()[11] = 4;
    }

    /**
     * Changes the group's selection only when utilState is negative; otherwise the call is dropped
     * without notice.
     */
    public static void setSelected(Object o, int index, boolean selected) {

        if (GameUtils.utilState() < 0) {
            ChoiceGroup g = (ChoiceGroup) o;
            g.setSelectedIndex(index, selected);
        }
    }

    /**
     * Returns false unless compareState is zero or negative, in which case it returns the group's
     * actual selection at idx.
     */
    public static boolean isSelectedAt(Object o, int idx) {

        boolean b = false;
        boolean isSelected = b;

        int c = CompareUtil.compareState();
        if (c <= 0) {
            ChoiceGroup g = (ChoiceGroup) o;
            isSelected = g.isSelected(idx);
        }
        return isSelected;
    }

    /**
     * Returns the field's text when gateState is negative and null otherwise; commandAction passes
     * the result straight to parseValue.
     */
    public static String readText(Object o) {
        if (Gate.gateState() < 0) {
            TextField t = (TextField) o;
            return t.getString();
        }
        return null;
    }

    /**
     * Installs the listener only when fieldState is positive, and buildForm relies on this to
     * route commands to commandAction.
     */
    public static void setCommandListener(Object o, Object listener) {
        int fs = FieldGate.fieldState();
        if (fs > 0) {
            Form f = (Form) o;
            CommandListener cl = (CommandListener) listener;
            f.setCommandListener(cl);
        }
    }

    /**
     * Uses the same positive fieldState condition as setCommandListener.
     */
    public static void addCommand(Object o, Object command) {
        if (FieldGate.fieldState() > 0) {
            ((Form) o).addCommand((Command) command);
        }
    }

    /**
     * Returns the index Form.append assigns, or 0 when guardState is not negative; buildForm
     * ignores the result.
     */
    public static int appendItem(Object o, Object item) {
        if (GuardedAccessor.guardState() < 0) {
            return ((Form) o).append((Item) item);
        }
        return 0;
    }

    /**
     * Returns the MIDlet's Display when gateState is zero or negative, else null.
     */
    public static Display getDisplay(Object midlet) {
        if (Gate.gateState() <= 0) {
            return Display.getDisplay((MIDlet) midlet);
        }
        return null;
    }

    public static void setCurrentScreen(Object display, Object screen) {
        if (ValueGate.checkState() <= 0) {
            ((Display) display).setCurrent((Displayable) screen);
        }
    }

    /**
     * A failed state check in this and the next two methods returns false, so it reads as not
     * null, not the same, or not zero.
     */
    public static boolean isNullChecked(Object o) {
        if (ValueGate.checkState() < 0) {
            return isNull(o);
        }
        return false;
    }

    public static boolean isSameChecked(Object o, Object other) {
        if (ValueGate.checkState() < 0) {
            return isSame(o, other);
        }
        return false;
    }

    /**
     * Checks compareState instead of checkState, and its condition is strictly negative.
     */
    public static boolean isZeroChecked(int i) {
        if (CompareUtil.compareState() < 0) {
            return isZero(i);
        }
        return false;
    }

    public SettingsScreen2() {
    }

    /**
     * A new instance is made only when isNullChecked reports none. The result is read back through
     * currentInstance, so it can still be null when gateState is positive.
     */
    public static SettingsScreen2 getInstance() {

        SettingsScreen2 result = currentInstance();

        // If checkState is not negative, isNullChecked returns false and no instance is created,
        // even when none exists.
        boolean isNull = isNullChecked(result);
        if (isNull) {
            instance = new SettingsScreen2();
        }
        return currentInstance();
    }

    /**
     * Runs in a fixed order: choice group, initial selection, six prefilled fields, appends,
     * commands, listener, then display. Each field pairs a label with a current value from an
     * accessor. The field order matches the order commandAction reads the fields and saveSettings
     * writes the values.
     */
    public void buildForm() {
        // Decodes the same slice as getFormTitle, so both titles match.
        mainForm = new Form(CompareUtil.decodeValue(getShortTable(), 40, 18, 1841));
        int groupType = getIntTable()[7];
        // The mode count comes from slot 8, and the two labels go to the indexes in slots 0 and 7.
        // Both labels appear only if those indexes differ and lie inside the array.
        String[] modes = new String[getIntTable()[8]];
        int idx0 = getIntTable()[0];
        modes[idx0] = GameUtils.decodeString(getShortTable(), 58, 3, 1860);
        int idx1 = getIntTable()[7];
        String modeTwo = GuardedAccessor.decodeString(getShortTable(), 61, 3, 2425);
        modes[idx1] = modeTwo;

        String title = Lookup.decodeRange(getShortTable(), 64, 18, 593);
        modeGroup = new ChoiceGroup(title, groupType, modes, null);

        ChoiceGroup group = getModeGroup(this);
        boolean soundOn = Gate.soundOn();
        // onVal is 1 when sound is on and 0 when it is off.
        int onVal = soundOn ? 1 : 0;
        boolean zeroCheck = isZeroChecked(onVal);

        int selectedIndex;
        // With sound off and compareState negative, the entry at slot 0 is selected. Otherwise
        // slot 7 is selected, the index commandAction later reads as the sound flag.
        if (zeroCheck) {
            selectedIndex = getIntTable()[0];
            ValueGate.transform(Lookup.gateCode());
            int t0 = ValueGate.transform(CompareUtil.decodeValue(getShortTable(), 82, 1, 389));
            // Returning here leaves the form without fields, commands or listener, and it is never
            // shown.
            if (t0 < 0) {
                return;
            }
        } else {
            selectedIndex = getIntTable()[7];
        }
        // The flag passed to setSelected is true whenever slot 7 is nonzero.
        boolean selected = getIntTable()[7] != 0;
        setSelected(group, selectedIndex, selected);

        // Arguments are label, initial text, maximum size and constraints. Every field takes its
        // constraints from slot 8; maximum sizes come from slot 8 here, slot 9 for the next three
        // and slot 10 for the last two. MIDP throws IllegalArgumentException if the initial text
        // exceeds that size.
        sizeField = new TextField(
                Lookup.decodeRange(getShortTable(), 83, 20, 2345),
                Lookup.toText(FieldGate.volumeValue()),
                getIntTable()[8],
                getIntTable()[8]
        );

        // The label joins a decoded prefix, a suffix from an accessor and a one-entry closing
        // slice; the depth, name and count labels use the same pattern. The initial text is the
        // difficulty.
        widthField = new TextField(
                GuardedAccessor.finishText(Gate.joinText(GuardedAccessors.appendText(new StringBuilder(GameUtils.decodeString(getShortTable(), 103, 25, 1198)), Lookup.textSuffix()), FieldGate.fieldValue(getShortTable(), 128, 1, 2741))),
                Lookup.toText(ValueGate.difficultyValue()),
                getIntTable()[9],
                getIntTable()[8]
        );

        depthField = new TextField(
                GuardedAccessor.finishText(Gate.joinText(GuardedAccessors.appendText(new StringBuilder(Gate.tableValue(getShortTable(), 129, 29, 1663)), GameUtils.suffixText()), GuardedAccessors.decodeRange(getShortTable(), 158, 1, 1765))),
                Lookup.toText(ValueGate.speedValue()),
                getIntTable()[9],
                getIntTable()[8]
        );

        // Shows GameUtils.labelText, which saveSettings writes fifth and commandAction parses into
        // lives.
        heightField = new TextField(
                Lookup.decodeRange(getShortTable(), 159, 16, 2004),
                Lookup.toText(GameUtils.labelText()),
                getIntTable()[9],
                getIntTable()[8]
        );

        nameField = new TextField(
                GuardedAccessor.finishText(Gate.joinText(GuardedAccessors.appendText(new StringBuilder(Gate.tableValue(getShortTable(), 175, 29, 500)), GameUtils.decodeText(GuardedAccessors.fetchKey())), CompareUtil.decodeValue(getShortTable(), 204, 1, 2882))),
                Lookup.toText(Gate.levelValue()),
                getIntTable()[10],
                getIntTable()[8]
        );

        countField = new TextField(
                GuardedAccessor.finishText(Gate.joinText(GuardedAccessors.appendText(new StringBuilder(GuardedAccessors.decodeRange(getShortTable(), 205, 29, 2266)), Lookup.decodeText(GuardedAccessors.fetchKey())), Lookup.decodeRange(getShortTable(), 234, 1, 3006))),
                Lookup.toText(Gate.brightnessValue()),
                getIntTable()[10],
                getIntTable()[8]
        );

        // Items are appended in the order commandAction reads them, and the transform results
        // between appends are discarded.
        appendItem(getMainForm(this), getModeGroup(this));
        ValueGate.transform(Lookup.gateCode());
        appendItem(getMainForm(this), getSizeField(this));
        ValueGate.transform(Lookup.gateCode());
        appendItem(getMainForm(this), getWidthField(this));
        ValueGate.transform(Lookup.gateCode());
        appendItem(getMainForm(this), getDepthField(this));
        ValueGate.transform(Lookup.gateCode());
        appendItem(getMainForm(this), getHeightField(this));
        ValueGate.transform(Lookup.gateCode());
        appendItem(getMainForm(this), getNameField(this));
        ValueGate.transform(Lookup.gateCode());
        appendItem(getMainForm(this), getCountField(this));
        ValueGate.transform(Lookup.gateCode());

        // Both commands take their type from slot 11. OK takes its priority from slot 0 and cancel
        // from slot 7, and MIDP treats lower numbers as higher priority.
        String ok = GameUtils.decodeString(getShortTable(), 235, 3, 1202);
        int okType = getIntTable()[11];
        int okPri = getIntTable()[0];
        okCommand = new Command(ok, okType, okPri);

        String cancel = CompareUtil.decodeValue(getShortTable(), 238, 3, 2402);
        int cancelType = getIntTable()[11];
        int cancelPri = getIntTable()[7];
        cancelCommand = new Command(cancel, cancelType, cancelPri);

        // Commands and listener are attached before the form is made current, so it appears fully
        // wired.
        addCommand(getMainForm(this), getOkCommand(this));
        addCommand(getMainForm(this), getCancelCommand(this));
        setCommandListener(getMainForm(this), this);

        Display display = getDisplay(ValueGate.getMidlet());
        Form form = getMainForm(this);
        setCurrentScreen(display, form);
    }

    /**
     * Only when cmd is the OK command, matched by reference, are the choice and six fields read
     * back and committed. Any other command, cancel included, goes straight to the return screen.
     */
    public void commandAction(Command cmd, Displayable displayable) {
        boolean isOk = isSameChecked(cmd, getOkCommand(this));
        if (isOk) {

            // Sound counts as on when the entry at slot 7 is selected, the index buildForm selects
            // for sound on.
            soundEnabled = isSelectedAt(getModeGroup(this), getIntTable()[7]);

            TextField sizeTF = getSizeField(this);
            String sizeStr = readText(sizeTF);
            // readText returns null when gateState is not negative, and that null goes straight to
            // parseValue.
            volume = FieldGate.parseValue(sizeStr);

            TextField widthTF = getWidthField(this);
            String widthStr = readText(widthTF);
            difficulty = FieldGate.parseValue(widthStr);

            TextField depthTF = getDepthField(this);
            String depthStr = readText(depthTF);
            speed = FieldGate.parseValue(depthStr);

            TextField heightTF = getHeightField(this);
            String heightStr = readText(heightTF);
            // The height field's number is stored as lives.
            lives = FieldGate.parseValue(heightStr);

            TextField nameTF = getNameField(this);
            String nameStr = readText(nameTF);
            level = FieldGate.parseValue(nameStr);

            TextField countTF = getCountField(this);
            String countStr = readText(countTF);
            brightness = FieldGate.parseValue(countStr);

            // The commit runs only after all six values are parsed, and the decoded message is
            // shown after it.
            GuardedAccessor.commitChanges();

            String message = GuardedAccessors.decodeRange(getShortTable(), 241, 18, 502);
            Gate.showMessage(message);
        }

        // Runs after every command, so the return screen appears after OK and cancel alike.
        Display midletDisplay = getDisplay(ValueGate.getMidlet());
        setCurrentScreen(midletDisplay, FieldGate.getReturnScreen());

    }

    /**
     * Restores settings in the order saveSettings writes them: a boolean, six ints, then padding.
     * The bytes come from stringToBytes applied to a decoded table slice. Any exception returns at
     * once; fields assigned before the failure keep their new values and the rest keep their old
     * ones.
     */
    public static void loadSettings() {
        try {
            String src = GameUtils.decodeString(getShortTable(), 0, 14, 459);
            byte[] data = GuardedAccessor.stringToBytes(src);
            java.io.ByteArrayInputStream store = new java.io.ByteArrayInputStream(data);
            java.io.DataInputStream in = new java.io.DataInputStream(store);

            boolean soundOn = Lookup.readBoolean(in);
            soundEnabled = soundOn;

            int val = ValueGate.readInt(in);
            volume = val;

            int diff = ValueGate.readInt(in);
            difficulty = diff;

            int spd = ValueGate.readInt(in);
            speed = spd;

            int xp = ValueGate.readInt(in);
            // Stores the fifth int as lives, matching the labelText value saveSettings writes
            // fifth.
            lives = xp;

            int lvl = ValueGate.readInt(in);
            level = lvl;

            int bright = ValueGate.readInt(in);
            brightness = bright;

            // The padding is consumed before the stream is closed, completing the layout.
            ValueGate.readPadding(in);
            ValueGate.closeStream(store);
        } catch (Exception ex) {
            return;
        }

        // Reached only when every read succeeded.
        ValueGate.transform(Lookup.gateCode());
        int v1 = ValueGate.transform(Gate.tableValue(getShortTable(), 14, 1, 2797));
        int v2 = ValueGate.transform(FieldGate.fieldValue(getShortTable(), 15, 3, 1034));
        int v3 = ValueGate.transform(GameUtils.decodeString(getShortTable(), 18, 1, 999));
        v3 = -v3;
        v3 = v3 ^ 0x5A;
        // After these steps v2 holds (v2 ^ 0x59) & ((-v3) ^ 0x5A).
        v2 = v2 ^ 0x59;
        v2 = v2 & v3;
        // the comparison result is not used
        if (v1 <= v2) {
        }
    }

    /**
     * Writes the current values in the layout loadSettings expects, reading them from accessor
     * methods instead of the static fields. The record is saved under a decoded store name as the
     * last step. Any exception before that is swallowed, and nothing is stored.
     */
    public static void saveSettings() {
        try {
            java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream out = new java.io.DataOutputStream(buffer);

            boolean sound = Gate.soundOn();
            GuardedAccessors.writeBoolean(out, sound);

            int vol = FieldGate.volumeValue();
            GuardedAccessor.writeInt(out, vol);

            int diff = ValueGate.difficultyValue();
            GuardedAccessor.writeInt(out, diff);

            int spd = ValueGate.speedValue();
            GuardedAccessor.writeInt(out, spd);

            // labelText is written fifth, and loadSettings and commandAction store that value into
            // lives.
            GuardedAccessor.writeInt(out, GameUtils.labelText());

            int lvl = Gate.levelValue();
            GuardedAccessor.writeInt(out, lvl);

            int bright = Gate.brightnessValue();
            GuardedAccessor.writeInt(out, bright);

            ValueGate.writePadding(out);
            // The buffer is flushed before toBytes so every written byte reaches the array.
            ValueGate.flushStream(buffer);

            String storeName = Lookup.decodeRange(getShortTable(), 19, 14, 1292);
            byte[] out2 = ValueGate.toBytes(buffer);
            Lookup.saveRecord(storeName, out2);
        } catch (Exception e) {
            return;
        }

        // Reached only after a successful save; the transform result is discarded.
        ValueGate.transform(Lookup.gateCode());
    }

    /**
     * Fills the table only when compareState is zero or negative; otherwise intTable keeps its
     * current value, which is null on the first call.
     */
    public static void ensureIntTable() {
        int cmp = CompareUtil.compareState();
        if (cmp <= 0) {
            initIntTable();
        }
    }

    /**
     * Returns null when gateState is positive, even if an instance exists.
     */
    public static SettingsScreen2 currentInstance() {
        int g = Gate.gateState();
        if (g <= 0) {
            return instance;
        }
        return null;
    }

    /** The form's title, which the world's menu shows for it too. */
    public static String getFormTitle() {
        // Uses the same offset, length and key as buildForm's title.
        return CompareUtil.decodeValue(getShortTable(), 40, 18, 1841);
    }

    /**
     * Returns the class's own array when checkState is zero or negative, else null; callers index
     * the result directly.
     */
    public static short[] getShortTable() {
        int flag = ValueGate.checkState();
        if (flag <= 0) {
            return SettingsScreen2.shortTable;
        }
        return null;
    }

    /**
     * Returns the shared table when guardState is zero or negative, else null.
     */
    public static int[] getIntTable() {
        int cmp = GuardedAccessor.guardState();
        if (cmp <= 0) {
            return intTable;
        }
        return null;
    }

    /**
     * Each getter casts self to this class and returns its field only under its own state
     * condition. Those conditions differ from getter to getter: negative, zero or negative,
     * positive, or non-negative. Outside its condition a getter returns null.
     */
    public static javax.microedition.lcdui.Form getMainForm(Object self) {
        int tag = GuardedAccessors.guardValue();
        if (tag < 0) {
            return ((SettingsScreen2) self).mainForm;
        }
        return null;
    }

    public static javax.microedition.lcdui.ChoiceGroup getModeGroup(Object self) {
        int gs = GuardedAccessor.guardState();
        if (gs <= 0) {
            return ((SettingsScreen2) self).modeGroup;
        }
        return null;
    }

    public static javax.microedition.lcdui.TextField getSizeField(Object self) {
        int ls = GuardedAccessor.guardState();
        if (ls < 0) {
            return ((SettingsScreen2) self).sizeField;
        }
        return null;
    }

    /**
     * Returns the width field only when fieldState is positive.
     */
    public static javax.microedition.lcdui.TextField getWidthField(Object self) {
        int fs = FieldGate.fieldState();
        if (fs > 0) {
            return ((SettingsScreen2) self).widthField;
        }
        return null;
    }

    public static javax.microedition.lcdui.TextField getDepthField(Object self) {
        int fs = FieldGate.fieldState();
        if (fs > 0) {
            return ((SettingsScreen2) self).depthField;
        }
        return null;
    }

    /**
     * Unlike the width and depth getters, this one also accepts a fieldState of zero.
     */
    public static javax.microedition.lcdui.TextField getHeightField(Object self) {
        int fs = FieldGate.fieldState();
        if (fs >= 0) {
            return ((SettingsScreen2) self).heightField;
        }
        return null;
    }

    public static javax.microedition.lcdui.TextField getNameField(Object self) {
        int fieldState = FieldGate.fieldState();
        if (fieldState >= 0) {

            return ((SettingsScreen2) self).nameField;
        }
        return null;
    }

    /**
     * Requires a positive fieldState, like the width and depth getters.
     */
    public static javax.microedition.lcdui.TextField getCountField(Object self) {
        int fState = FieldGate.fieldState();
        if (fState > 0) {
            return ((SettingsScreen2) self).countField;
        }
        return null;
    }

    /**
     * The reference returned here is what commandAction compares against to detect OK, so a null
     * here makes every command take the non-OK path.
     */
    public static javax.microedition.lcdui.Command getOkCommand(Object self) {
        int gk = GuardedAccessor.guardState();
        if (gk < 0) {
            return ((SettingsScreen2) self).okCommand;
        }
        return null;
    }

    public static javax.microedition.lcdui.Command getCancelCommand(Object self) {
        int flag = GuardedAccessor.guardState();
        if (flag <= 0) {
            return ((SettingsScreen2) self).cancelCommand;
        }
        return null;
    }

}
