/*
 * Keeps one editable list of entries, either Strings (mode 0) or Integers (mode equal to
 * constants[2]), and shows it as an LCDUI List with numbered labels. The user can add an entry
 * through a one-field Form and delete the selected one. The list is serialized into a byte array
 * kept with the record. One shared instance holds the record, mode, title, active flag, List and
 * TextField, so configure or createRecord must set record and mode before showList, save or load
 * run. The List and Form both register this object as their listener, so their commands come back
 * to commandAction, and each add or delete is followed by a save and a rebuild of the List. Nearly
 * every field access and UI call goes through a static wrapper that acts only when some class's
 * check() passes, and otherwise returns null, 0 or false.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.Gate;
import unnamed.GuardedAccessor;

/**
 * Singleton menu controller that also acts as the CommandListener for every screen it builds.
 */
public class SettingsMenu
implements CommandListener {
    // Encoded string data; entries are decoded by offset, length and key.
    private static final short[] encodedTable = {3033, 3045, 2919, 3040, 1672, 1727, 1726, 1719, 3230, 3241, 3111, 2084, 2520,
            2077, 1824, 1821, 6559, 926, 7550, 947, 949, 1021, 959, 828, 946, 1020, 2776, 587, 587, 587, 2043, 1052,
            411, 1405, 1405, 2321, 2321, 2321, 1458, 1428, 6993, 1420, 1500, 1416, 1302, 1426, 1546, 1580, 6377, 1588,
            1636, 1581, 1568, 1636, 1586, 6377, 1584, 1636, 1588, 1580, 6381, 1577, 3255, 2844, 2506, 2500, 1099, 1099,
            627, 627, 627, 606, 592, 2821, 2847, 2372, 2407, 2555, 2401, 2408, 2351, 2412, 2556, 2351, 2406, 2427, 2410,
            2402, 2351, 2401, 2543, 2422, 2045, 2045, 2045, 677, 677, 2673, 463, 463, 463, 3045, 1878, 1701, 1638, 1578,
            2038, 1587, 1638, 1570, 1575, 1576, 1582, 1638, 1589, 1703, 1573, 1582, 1639, 914, 3319, 3292, 4733, 3220,
            3290, 3292, 4633, 3268, 3220, 3293, 3280, 3220, 3266, 4633, 3264, 3220, 3268, 3292, 4637, 3289, 3220, 3287,
            3292, 4701, 3285, 3220, 3271, 4709};
    /**
     * Six slots filled once by initConstants. Slot 0 is the Command type and the numeric field's
     * maximum size. Slots 1 to 3 are Command priorities, and slot 1 is also the loop start, slot 2
     * the integer mode value and label offset, and slots 1 and 3 the field constraints. Slot 4 is
     * the List type and slot 5 the text field's maximum size.
     */
    private static int[] constants;

    static {
        // Must run before instance and the Command fields because static initializers run in
        // textual order. The Command constructors read getConstants(), and if the guard skips
        // initConstants they dereference a null array.
        SettingsMenu.guardedInitConstants();
    }

    /**
     * Shared instance returned by getInstance; all state lives on it.
     */
    private static SettingsMenu instance = new SettingsMenu();

    /**
     * Command(label, type, priority): every command uses type constants[0], which is 4, Command.OK
     * in MIDP, and they differ only by label and priority.
     */
    private static final Command editCommand =
        new Command(GuardedAccessor.decodeString(getEncodedTable(), 0, 4, 2957), getConstants()[0], getConstants()[1]);
    private static final Command okCommand =
        new Command(Gate.decodeString(getEncodedTable(), 4, 4, 1744), getConstants()[0], getConstants()[2]);
    private static final Command deleteCommand =
        new Command(GameUtils.decodeString(getEncodedTable(), 8, 3, 3270), getConstants()[0], getConstants()[3]);
    private static final Command applyCommand =
        new Command(GameUtils.decodeString(getEncodedTable(), 11, 3, 2152), getConstants()[0], getConstants()[1]);
    private static final Command backCommand =
        new Command(Lookup.decodeString(getEncodedTable(), 14, 3, 1896), getConstants()[0], getConstants()[2]);

    /**
     * When true, showList resolves each integer entry to a Frame to show its name; when false
     * every integer entry gets the fallback label.
     */
    private boolean active;
    /**
     * Holds the entries and the data holder that save writes to and load reads from through
     * Lookup.getData.
     */
    private NamedVector record;
    /**
     * In any mode other than 0 or constants[2], save writes only the count, load and showList skip
     * every element, and Apply adds nothing but still saves.
     */
    private int mode;
    /**
     * Rebuilt on every showList call; Delete reads its selected index.
     */
    private List list;
    /**
     * Assigned by showEditForm and read when Apply arrives; in other modes it keeps the value from
     * an earlier call.
     */
    private TextField textField;
    private String title;
    /**
     * Shows the error Alert; in MIDP, setCurrent with an Alert returns to the previous screen once
     * it is dismissed.
     */
    private void showAlert(String message) {
        Alert alert = new Alert(FieldGate.decodeString(getEncodedTable(), 17, 9, 989));
        setAlertString(alert, message);
        guardedSetDisplayCurrent(getDisplay(ValueGate.getMidlet()), alert);
    }

    public static SettingsMenu getInstance() {
        return getInstanceChecked();
    }

    /**
     * Writes an int count, then each element as a string in mode 0 or as an int in integer mode,
     * and replaces the record's stored bytes with the result. For example, entries "a" and "b"
     * become count 2 followed by the two strings.
     */
    private void save() {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(byteOut);
            // The count goes first so load knows how many elements to read back.
            GuardedAccessor.writeInt(dataOut, GuardedAccessors.sizeOf(getRecord(this)));
            // Same starting index that load and showList use, so all three walk the same range.
            int i = getConstants()[1];
            ValueGate.lengthOf(Lookup.getEmptyValue());
            if (ValueGate.lengthOf(FieldGate.decodeString(getEncodedTable(), 26, 1, 2808)) > 4) {
                return;
            }
            for (; !guardedIsAtLeast(i, GuardedAccessors.sizeOf(getRecord(this))); ++i) {
                if (guardedIsZero(getMode(this))) {
                    FieldGate.writeString(dataOut, (String)GuardedAccessor.getElement(getRecord(this), i));
                    ValueGate.lengthOf(Lookup.getEmptyValue());
                    if (ValueGate.lengthOf(FieldGate.decodeString(getEncodedTable(), 27, 3, 619)) <= 0) {
                        return;
                    }
                    continue;
                }
                if (!guardedIsEqual(getMode(this), getConstants()[2])) continue;
                // Each element must be an Integer here; any other type throws ClassCastException,
                // which is caught below and aborts the save.
                GuardedAccessor.writeInt(dataOut, Lookup.unboxInt((Integer)GuardedAccessor.getElement(getRecord(this), i)));
            }
            // The streams are closed before the bytes are taken, and setData is the last step, so
            // a failure anywhere earlier leaves the old stored bytes in place.
            ValueGate.closeDataOutput(dataOut);
            ValueGate.closeOutput(byteOut);
            Lookup.setData(Lookup.getData(getRecord(this)), ValueGate.toByteArray(byteOut));
        }
        catch (Exception exception) {
            return;
        }
        ValueGate.lengthOf(Lookup.getEmptyValue());
        if (4 <= -ValueGate.lengthOf(FieldGate.decodeString(getEncodedTable(), 30, 1, 2011))) {}
    }

    /**
     * Builds a one-field Form for a new entry and makes it current; Apply and Back come back
     * through commandAction.
     */
    private void showEditForm() {
        Form form = new Form(getTitle(this));
        if (guardedIsZero(getMode(this))) {
            // TextField(label, text, maxSize, constraints): string mode allows up to constants[5],
            // that is 1000, characters.
            this.textField = new TextField(GameUtils.decodeString(getEncodedTable(), 38, 8, 1532), Lookup.getEmptyValue(), getConstants()[5], getConstants()[1]);
            ValueGate.lengthOf(Lookup.getEmptyValue());
        } else if (guardedIsEqual(getMode(this), getConstants()[2])) {
            // Integer mode limits input to constants[0], that is 4, characters with constraints
            // constants[3].
            this.textField = new TextField(Lookup.decodeString(getEncodedTable(), 46, 16, 1604), Lookup.getEmptyValue(), getConstants()[0], getConstants()[3]);
        }
        appendFormItem(form, getTextField(this));
        ValueGate.lengthOf(Lookup.getEmptyValue());
        addFormCommand(form, getApplyCommand());
        addFormCommand(form, getBackCommand());
        // Registering this object sends Apply and Back to commandAction.
        setFormCommandListener(form, this);
        guardedSetDisplayCurrent(getDisplay(ValueGate.getMidlet()), form);
    }

    /**
     * Rebuilds the List from scratch on each call, so adds and deletes show at once. Labels are
     * numbered from constants[2] + i. A string entry shows the number, a separator and the text;
     * an integer entry shows the number, the id and a frame name or fallback text. Commands and
     * the listener are attached after all items, then the List becomes current.
     */
    private void showList() {
        this.list = new List(getTitle(this), getConstants()[4]);
        int i = getConstants()[1];
        ValueGate.lengthOf(Lookup.getEmptyValue());
        if (ValueGate.lengthOf(Gate.decodeString(getEncodedTable(), 62, 1, 3223))
                > -ValueGate.lengthOf(GuardedAccessors.decodeString(getEncodedTable(), 63, 1, 2876))) {
            for (; !guardedIsAtLeast(i, GuardedAccessors.sizeOf(getRecord(this))); ++i) {
                if (guardedIsZero(getMode(this))) {
                    // Label is the entry number, a separator, then the stored string.
                    appendListItem(getList(this), GuardedAccessor.buildLabel(Gate.appendText(Gate.appendText(new StringBuilder(Lookup.intToString(getConstants()[2] + i)), FieldGate.decodeString(getEncodedTable(), 64, 2, 2532)), (String)GuardedAccessor.getElement(getRecord(this), i))), null);
                    ValueGate.lengthOf(Lookup.getEmptyValue());
                    ValueGate.lengthOf(Lookup.getEmptyValue());
                    if (4 == ValueGate.lengthOf(GuardedAccessor.decodeString(getEncodedTable(), 66, 2, 1131))) {
                        return;
                    }
                    continue;
                }
                if (!guardedIsEqual(getMode(this), getConstants()[2])) continue;
                // Integer entries are ids; they must be Integers or the cast throws.
                int id = Lookup.unboxInt((Integer)GuardedAccessor.getElement(getRecord(this), i));
                Frame frame;
                if (guardedIsNonZero(isActive(this) ? 1 : 0)) {
                    // Casting to short keeps only the low 16 bits, so an id of 70000 reaches
                    // createFrame as 4464.
                    frame = GameUtils.createFrame((short)id);
                    ValueGate.lengthOf(Lookup.getEmptyValue());
                    if (ValueGate.lengthOf(FieldGate.decodeString(getEncodedTable(), 68, 3, 595)) == 0) {
                        return;
                    }
                } else {
                    // When inactive no lookup happens and the fallback text is used below.
                    frame = null;
                }
                List menuList = getList(this);
                // Collects the number, a separator, the id and a closing separator; the name is
                // appended once the null check below picks it.
                StringBuilder builder = Gate.appendText(GuardedAccessors.appendInt(Gate.appendText(new StringBuilder(Lookup.intToString(getConstants()[2] + i)), GuardedAccessor.decodeString(getEncodedTable(), 71, 2, 624)), id), CompareUtil.decodeString(getEncodedTable(), 73, 2, 2879));
                String frameName;
                // A null frame, whether the menu is inactive or createFrame returned null, gets
                // the fixed fallback text.
                if (guardedIsNull(frame)) {
                    frameName = FieldGate.decodeString(getEncodedTable(), 75, 17, 2319);
                    ValueGate.lengthOf(Lookup.getEmptyValue());
                    if (-ValueGate.lengthOf(Gate.decodeString(getEncodedTable(), 92, 3, 2013)) >= 0) {
                        return;
                    }
                } else {
                    frameName = Gate.getFrameName(frame);
                }
                appendListItem(menuList, GuardedAccessor.buildLabel(Gate.appendText(builder, frameName)), null);
                ValueGate.lengthOf(Lookup.getEmptyValue());
            }
            // Commands are added again on every call because each call creates a new List object.
            addListCommand(getList(this), getEditCommand());
            addListCommand(getList(this), getOkCommand());
            addListCommand(getList(this), getDeleteCommand());
            setListCommandListener(getList(this), this);
            guardedSetDisplayCurrent(getDisplay(ValueGate.getMidlet()), getList(this));
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Fills the six constants; slots 1 to 4 are lengths of decoded table entries, so their values
     * come from the decoders in the helper classes.
     */
    private static void initConstants() {
        constants = new int[6];
        getConstants()[0] = 4;
        getConstants()[1] = (-ValueGate.lengthOf(GuardedAccessors.decodeString(getEncodedTable(), 31, 1, 1084)) ^ 0x2b) & 0x2b;
        getConstants()[2] = ValueGate.lengthOf(FieldGate.decodeString(getEncodedTable(), 32, 1, 443));
        getConstants()[3] = ValueGate.lengthOf(CompareUtil.decodeString(getEncodedTable(), 33, 2, 1373));
        getConstants()[4] = ValueGate.lengthOf(FieldGate.decodeString(getEncodedTable(), 35, 3, 2353));
        // -5126 is 0xFFFFEBFA in two's complement; masking with 0x17ED leaves 0x3E8, so this slot
        // is 1000.
        getConstants()[5] = -5126 & 0x17ed;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isAtLeast(int n, int minimum) {
        return n >= minimum;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isSameRef(Object a, Object b) {
        return a == b;
    }

    /**
     * Like the wrappers below, acts only when the named check() meets its comparison and otherwise
     * yields a neutral value; callers pass that result on without testing it.
     */
    public static Display getDisplay(Object midlet) {
        if (GameUtils.check() < 0) {
            return Display.getDisplay((MIDlet)midlet);
        }
        return null;
    }

    /**
     * Returns the new item's index from List.append, or 0 when the guard fails.
     */
    public static int appendListItem(Object list, Object string, Object image) {
        if (GameUtils.check() < 0) {
            return ((List)list).append((String)string, (Image)image);
        }
        return 0;
    }

    public static void addListCommand(Object list, Object command) {
        if (GameUtils.check() < 0) {
            ((List)list).addCommand((Command)command);
        }
    }

    /**
     * The Command getters return the shared static objects, so commandAction can match them by
     * reference.
     */
    public static Command getEditCommand() {
        if (ValueGate.check() < 0) {
            return editCommand;
        }
        return null;
    }

    public static Command getDeleteCommand() {
        if (Gate.check() < 0) {
            return deleteCommand;
        }
        return null;
    }

    /**
     * The instance accessors take Object and cast, so anything other than a SettingsMenu throws
     * ClassCastException.
     */
    public static TextField getTextField(Object settingsMenu) {
        if (ValueGate.check() < 0) {
            return ((SettingsMenu)settingsMenu).textField;
        }
        return null;
    }

    public static void setListCommandListener(Object list, Object object) {
        if (CompareUtil.check() <= 0) {
            ((List)list).setCommandListener((CommandListener)object);
        }
    }

    public static void setAlertString(Object alert, Object string) {
        if (CompareUtil.check() < 0) {
            ((Alert)alert).setString((String)string);
        }
    }

    public static void guardedSetDisplayCurrent(Object display, Object object) {
        if (GameUtils.check() < 0) {
            ((Display)display).setCurrent((Displayable)object);
        }
    }

    public static void guardedShowAlert(Object settingsMenu, Object string) {
        if (GuardedAccessor.check() <= 0) {
            ((SettingsMenu)settingsMenu).showAlert((String)string);
        }
    }

    public static boolean guardedIsSameRef(Object object, Object object2) {
        if (GuardedAccessors.check() <= 0) {
            return isSameRef(object, object2);
        }
        return false;
    }

    public static NamedVector getRecord(Object settingsMenu) {
        if (GuardedAccessor.check() < 0) {
            return ((SettingsMenu)settingsMenu).record;
        }
        return null;
    }

    public static void guardedShowList(Object settingsMenu) {
        if (GuardedAccessor.check() < 0) {
            ((SettingsMenu)settingsMenu).showList();
        }
    }

    public static List getList(Object settingsMenu) {
        if (GameUtils.check() < 0) {
            return ((SettingsMenu)settingsMenu).list;
        }
        return null;
    }

    public static void guardedShowEditForm(Object settingsMenu) {
        if (Gate.check() <= 0) {
            ((SettingsMenu)settingsMenu).showEditForm();
        }
    }

    public static boolean guardedIsNonNegative(int n) {
        if (CompareUtil.check() < 0) {
            return isNonNegative(n);
        }
        return false;
    }

    public static boolean guardedIsZero(int n) {
        if (ValueGate.check() <= 0) {
            return isZero(n);
        }
        return false;
    }

    public static boolean guardedIsAtLeast(int n, int n2) {
        if (Gate.check() <= 0) {
            return isAtLeast(n, n2);
        }
        return false;
    }

    public static boolean guardedIsNonZero(int n) {
        if (GuardedAccessor.check() <= 0) {
            return isNonZero(n);
        }
        return false;
    }

    public static boolean guardedIsEqual(int n, int n2) {
        if (GuardedAccessors.check() <= 0) {
            return isEqual(n, n2);
        }
        return false;
    }

    public static boolean guardedIsNull(Object object) {
        if (CompareUtil.check() < 0) {
            return isNull(object);
        }
        return false;
    }

    /**
     * Reads what the user typed; called only on Apply.
     */
    public static String getFieldText(Object textField) {
        if (FieldGate.check() >= 0) {
            return ((TextField)textField).getString();
        }
        return null;
    }

    public static void addFormCommand(Object form, Object object) {
        if (GuardedAccessors.check() <= 0) {
            ((Form)form).addCommand((Command)object);
        }
    }

    public static int appendFormItem(Object form, Object object) {
        if (FieldGate.check() >= 0) {
            return ((Form)form).append((Item)object);
        }
        return 0;
    }

    public static boolean isActive(Object settingsMenu) {
        if (ValueGate.check() <= 0) {
            return ((SettingsMenu)settingsMenu).active;
        }
        return false;
    }

    public static void setFormCommandListener(Object form, Object object) {
        if (GuardedAccessor.check() <= 0) {
            ((Form)form).setCommandListener((CommandListener)object);
        }
    }

    /**
     * Returns backCommand only when FieldGate.check() is positive, and null otherwise.
     */
    public static Command getBackCommand() {
        if (FieldGate.check() > 0) {
            return backCommand;
        }
        return null;
    }

    public static Command getOkCommand() {
        if (CompareUtil.check() <= 0) {
            return okCommand;
        }
        return null;
    }

    public static Command getApplyCommand() {
        if (GuardedAccessors.check() < 0) {
            return applyCommand;
        }
        return null;
    }

    public static String getTitle(Object object) {
        if (Gate.check() < 0) {
            return ((SettingsMenu)object).title;
        }
        return null;
    }

    public static int getSelectedIndex(Object list) {
        if (ValueGate.check() < 0) {
            return ((List)list).getSelectedIndex();
        }
        return 0;
    }

    /**
     * Returns 0 when the guard fails, which callers treat as string mode.
     */
    public static int getMode(Object settingsMenu) {
        if (FieldGate.check() > 0) {
            return ((SettingsMenu)settingsMenu).mode;
        }
        return 0;
    }

    public static void guardedSave(Object settingsMenu) {
        if (GuardedAccessor.check() < 0) {
            ((SettingsMenu)settingsMenu).save();
        }
    }

    public static void guardedInitConstants() {
        if (ValueGate.check() <= 0) {
            initConstants();
        }
    }

    public static SettingsMenu getInstanceChecked() {
        if (ValueGate.check() < 0) {
            return instance;
        }
        return null;
    }

    public static int[] getConstants() {
        if (GuardedAccessor.check() <= 0) {
            return constants;
        }
        return null;
    }

    public static short[] getEncodedTable() {
        if (ValueGate.check() <= 0) {
            return encodedTable;
        }
        return null;
    }

    /**
     * Sets record and mode before Gate.loadMenu receives this menu, so it sees the new record.
     * Returns the record through the guarded getter, so the result can be null.
     */
    public NamedVector createRecord(String string, int n) {
        this.record = new NamedVector(string, n);
        this.mode = n;
        Gate.loadMenu(this);
        return getRecord(this);
    }

    /**
     * Reverse of save: reads the count, then that many strings or ints, appending each one to the
     * current record. The record is not cleared first, so loading twice duplicates the entries.
     * Any exception stops loading silently and keeps whatever was already appended.
     */
    public void load() {
        try {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(GuardedAccessor.checkedBytes(Lookup.getData(getRecord(this))));
            DataInputStream dataIn = new DataInputStream(byteIn);
            // This is the element count written first by save.
            int count = ValueGate.readInt(dataIn);
            int i = getConstants()[1];
            ValueGate.lengthOf(Lookup.getEmptyValue());
            if (ValueGate.lengthOf(GuardedAccessor.decodeString(getEncodedTable(), 95, 2, 645)) <= 0) {
                return;
            }
            for (; !guardedIsAtLeast(i, count); ++i) {
                if (guardedIsZero(getMode(this))) {
                    GuardedAccessor.addElement(getRecord(this), Lookup.readString(dataIn));
                    ValueGate.lengthOf(Lookup.getEmptyValue());
                    if (-ValueGate.lengthOf(GuardedAccessors.decodeString(getEncodedTable(), 97, 1, 2641)) > 0) {
                        return;
                    }
                    continue;
                }
                if (!guardedIsEqual(getMode(this), getConstants()[2])) continue;
                // Ints are boxed so the record holds Integer objects, matching the casts in save
                // and showList.
                GuardedAccessor.addElement(getRecord(this), Gate.boxInt(ValueGate.readInt(dataIn)));
            }
            ValueGate.closeDataInput(dataIn);
            ValueGate.closeInput(byteIn);
        }
        catch (Exception exception) {
            return;
        }
        ValueGate.lengthOf(Lookup.getEmptyValue());
        if (ValueGate.lengthOf(Gate.decodeString(getEncodedTable(), 98, 3, 495))
                <= -ValueGate.lengthOf(GuardedAccessor.decodeString(getEncodedTable(), 101, 1, 3013))) {}
    }

    /**
     * Replaces the record and writes it out at once; the List on screen is not rebuilt.
     */
    public void setRecord(NamedVector namedVector) {
        this.record = namedVector;
        guardedSave(this);
    }

    /**
     * Sets all four fields before showList because it reads record, title, mode and active.
     */
    public void configure(NamedVector namedVector, String string, int n, boolean bl) {
        this.record = namedVector;
        this.title = string;
        this.mode = n;
        this.active = bl;
        guardedShowList(this);
    }

    /**
     * Matches the command by identity against the shared Command objects. Edit opens the entry
     * form; OK saves, shows the main screen and a message; Delete removes the selected entry;
     * Apply adds the typed entry; Back redraws the List unchanged.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (guardedIsSameRef(command, getEditCommand())) {
            guardedShowEditForm(this);
        } else if (guardedIsSameRef(command, getOkCommand())) {
            guardedSave(this);
            guardedSetDisplayCurrent(getDisplay(ValueGate.getMidlet()), FieldGate.getMainScreen());
            Gate.showMessage(Gate.decodeString(getEncodedTable(), 102, 17, 1606));
        } else if (guardedIsSameRef(command, getDeleteCommand())) {
            // MIDP returns -1 when nothing is selected, and the check below rejects that; with 3
            // entries only indexes 0 to 2 pass.
            int selected = getSelectedIndex(getList(this));
            if (guardedIsNonNegative(selected) && !guardedIsAtLeast(selected, GuardedAccessors.sizeOf(getRecord(this)))) {
                // Saves and then rebuilds, so both the stored bytes and the screen lose the entry.
                FieldGate.removeItem(getRecord(this), selected);
                guardedSave(this);
                guardedShowList(this);
            }
        } else if (guardedIsSameRef(command, getApplyCommand())) {
            String text = getFieldText(getTextField(this));
            if (guardedIsZero(getMode(this))) {
                GuardedAccessor.addElement(getRecord(this), text);
                ValueGate.lengthOf(Lookup.getEmptyValue());
                if (-ValueGate.lengthOf(Lookup.decodeString(getEncodedTable(), 119, 1, 946)) > 0) {
                    return;
                }
            } else if (guardedIsEqual(getMode(this), getConstants()[2])) {
                try {
                    // If parsing throws, for example on non-numeric text, the alert is shown and
                    // the method returns before anything is added or saved.
                    int value = FieldGate.parseInt(text);
                    GuardedAccessor.addElement(getRecord(this), Gate.boxInt(value));
                }
                catch (Exception exception) {
                    guardedShowAlert(this, CompareUtil.decodeString(getEncodedTable(), 120, 28, 3252));
                    return;
                }
                ValueGate.lengthOf(Lookup.getEmptyValue());
            }
            // Reached in string mode, after a successful parse, or in any other mode; in the last
            // case nothing was added, but the record is still saved and redrawn.
            guardedSave(this);
            guardedShowList(this);
        } else if (guardedIsSameRef(command, getBackCommand())) {
            guardedShowList(this);
        }
    }
}
