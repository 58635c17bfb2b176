/*
 * A single settings form backed by two static values, version and enabled, which are loaded when
 * the class initializes and written back when the user confirms. The static initializer builds the
 * constants table, seeds both values from it, then loads stored settings over them. buildForm
 * creates a form with a text field, a choice group and two commands, preselects the choice from
 * enabled and makes the form current. commandAction parses and saves the entries on confirm, then
 * shows FieldGate.getNextScreen(), unless an error or a length check returns first. Most static
 * helpers only cast and delegate when a level check passes, otherwise returning null, false or 0.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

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

public class SettingsScreen implements CommandListener
{
	/**
	 * Numeric setting, stored first; defaults to constants[tVerInit] and is replaced by the text
	 * field's parsed value on confirm.
	 */
	public static int version;
	/**
	 * Flag setting, stored after version; it decides which choice index buildForm preselects.
	 */
	public static boolean enabled;

	/**
	 * Created on demand by getInstance.
	 */
	private static SettingsScreen instance;
	/**
	 * Six entries filled by initConstants and read through the t* indexes below.
	 */
	private static int[] constants;

	/**
	 * Text table read only via getData. The offset and count pairs in the shown calls cover it in
	 * contiguous runs: for example, the form title uses 25 and 31, and 25 + 31 = 56 is where the
	 * text field label starts.
	 */
	private static final short[] encoded = {2130, 2130, 2114, 2587, 2611, 2616, 2595, 2588, 2595, 2619, 2598, 2491, 2491,
			2491, 1133, 1133, 1133, 1632, 1608, 1603, 1624, 1639, 1624, 1600, 1629, 1016, 859, 978, 923, 682, 7436, 975,
			923, 986, 974, 975, 980, 923, 981, 979, 7448, 962, 923, 975, 969, 858, 981, 979, 923, 981, 850, 923, 970,
			974, 858, 978, 1783, 1739, 6270, 1738, 1667, 1732, 1738, 1730, 1741, 1667, 1741, 1739, 6144, 1754, 1655,
			6296, 1601, 3086, 4853, 3118, 2420, 6043, 2370, 2326, 2329, 2326, 2402, 6041, 2370, 2326, 2391, 2371, 2370,
			2393, 2326, 2392, 2398, 6037, 2383, 1281, 1277, 1336, 3105, 3100, 4766, 2588, 2588, 597, 597, 597};

	// indices into the constants table
	private static final int tVerInit = 0;
	private static final int tChoice = 1;
	private static final int tMaxChar = 2;
	private static final int tChoiceGrpLen = 3;
	private static final int tSelected = 4;
	private static final int tCmdMode = 5;

	private ChoiceGroup choiceGroup = null;
	private Command confirmCommand = null;
	private Form form = null;
	private Command cancelCommand = null;
	private TextField textField = null;

	/**
	 * Order matters: the table must exist before the defaults are read from it, and loadSettings
	 * runs last so stored values replace the defaults.
	 */
	static
	{
		prepareConstants();
		version = getConstants()[tVerInit];
		enabled = getConstants()[tChoice] != 0;
		loadSettings();
	}

	/**
	 * Creates the instance only when checkNull reports the stored one as null, then returns it
	 * through getStoredInstance.
	 */
	public static SettingsScreen getInstance() 
	{
		if (checkNull(getStoredInstance())) 
		{
			instance = new SettingsScreen();
		}
		return getStoredInstance();
	}

	private static boolean isNonZero(int value)
	{
		return (value != 0);
	}

	private static boolean isNull(Object obj)
	{
		return (obj == null);
	}

	private static boolean isSame(Object obj, Object other)
	{
		return (obj == other);
	}

	private static void initConstants() 
	{
		int idx = 0;
		constants = new int[6];
		// 0x7D37 & 0xFFFFF7F8 clears bit 11 and the low three bits: 0x7D37 becomes 0x7530, so the
		// default version is 30000.
		getConstants()[idx++] = (0x7D37 & 0xFFFFF7F8);
		getConstants()[idx++] = 0;
		getConstants()[idx++] = 10;
		// Lengths of decoded text segments, not fixed numbers; they set the text field
		// constraints, the choice type, the size of the element array and a command priority.
		getConstants()[idx++] = ValueGate.length(Lookup.lookupString(getData(), 0, 2, 2162));
		getConstants()[idx++] = ValueGate.length(Gate.readSegment(getData(), 2, 1, 2146));
		// Command.OK is used as the type of both commands.
		getConstants()[idx++] = Command.OK;
	}

	private static void writeSettings() 
	{
		try 
		{
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

			// Written as an int followed by a flag; readSettings reads them back in that same
			// order, so changing one side means changing the other.
			GuardedAccessor.writeInt(dataOutputStream, ValueGate.getText());
			GuardedAccessors.writeFlag(dataOutputStream, enabled);
			Lookup.save(GuardedAccessor.readString(getData(), 3, 8, 2646), ValueGate.toByteArray(byteArrayOutputStream));
			GuardedAccessor.close(byteArrayOutputStream);
			GuardedAccessor.close(dataOutputStream);
		} 
		catch (Exception e) 
		{
			GuardedAccessors.logError(e);
			return;
		}
		ValueGate.length(Lookup.marker());
		if (ValueGate.length(FieldGate.decode(getData(), 11, 3, 2459))
				!= ValueGate.length(CompareUtil.decodeText(getData(), 14, 3, 1101))) 
		{
		}
	}

	private static void readSettings() 
	{
		try 
		{
			// Stored bytes come from a decoded table segment converted to bytes. Any failure is
			// logged and returns, keeping whatever values were assigned before the failure.
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(GuardedAccessor.toBytes(GameUtils.readChars(getData(), 17, 8, 1581)));
			final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			version = ValueGate.readInt(dataInputStream);
			enabled = Lookup.readBoolean(dataInputStream);
			ValueGate.close(byteArrayInputStream);
			ValueGate.close(dataInputStream);
		} 
		catch (Exception e) 
		{
			GuardedAccessors.logError(e);
			return;
		}
		ValueGate.length(Lookup.marker());
	}

	public static void selectIndex(Object group, int index, boolean selected)
	{
		if (GuardedAccessor.checkLevel() <= 0)
		{
			((ChoiceGroup) group).setSelectedIndex(index, selected);
		}
	}

	public static void addCommand(Object target, Object command)
	{
		if (CompareUtil.compareLevel() <= 0)
		{
			((Form) target).addCommand((Command) command);
		}
	}

	public static void saveSettings()
	{
		if (FieldGate.gateLevel() >= 0)
		{
			writeSettings();
		}
	}

	public static void loadSettings()
	{
		if (GuardedAccessors.guardLevelE() <= 0)
		{
			readSettings();
		}
	}

	public static void setListener(Object target, Object listener)
	{
		if (FieldGate.gateLevel() > 0)
		{
			((Form) target).setCommandListener((CommandListener) listener);
		}
	}

	public static Command getConfirmCommand(Object obj)
	{
		if (Gate.guardLevelA() > 0) return null;
		return ((SettingsScreen) obj).confirmCommand;
	}

	public static SettingsScreen getStoredInstance()
	{
		if (GameUtils.stateLevel() > 0) return null;
		return SettingsScreen.instance;
	}

	public static boolean isSelected(Object group, int index)
	{
		if (CompareUtil.compareLevel() >= 0) return false;
		return ((ChoiceGroup) group).isSelected(index);
	}

	public static ChoiceGroup getChoiceGroup(Object obj)
	{
		if (CompareUtil.compareLevel() > 0) return null;
		return ((SettingsScreen) obj).choiceGroup;
	}

	public static Command getCancelCommand(Object obj)
	{
		if (FieldGate.gateLevel() < 0) return null;
		return ((SettingsScreen) obj).cancelCommand;
	}

	public static boolean checkNull(Object obj)
	{
		if (ValueGate.guardLevel() >= 0) return false;
		return isNull(obj);
	}

	public static void prepareConstants()
	{
		if (GuardedAccessors.guardLevelE() < 0)
		{
			initConstants();
		}
	}

	public static int[] getConstants()
	{
		if (FieldGate.gateLevel() < 0) return null;
		return SettingsScreen.constants;
	}

	public static boolean checkSame(Object obj, Object other)
	{
		if (GameUtils.stateLevel() >= 0) return false;
		return isSame(obj, other);
	}

	public static Form getForm(Object obj)
	{
		if (Gate.guardLevelA() >= 0) return null;
		return ((SettingsScreen) obj).form;
	}

	public static TextField getTextField(Object obj)
	{
		if (FieldGate.gateLevel() <= 0) return null;
		return ((SettingsScreen) obj).textField;
	}

	public static boolean checkNonZero(int value)
	{
		if (Gate.guardLevelA() > 0) return false;
		return isNonZero(value);
	}

	public static int appendItem(Object target, Object item)
	{
		if (GameUtils.stateLevel() > 0) return 0;
		return ((Form) target).append((Item) item);
	}

	public static Display displayOf(Object midlet)
	{
		if (GameUtils.stateLevel() >= 0) return null;
		return Display.getDisplay((MIDlet) midlet);
	}

	public static void showScreen(Object display, Object screen)
	{
		if (GuardedAccessors.guardLevelE() <= 0)
		{
			((Display) display).setCurrent((Displayable) screen);
		}
	}

	public static String readText(Object field)
	{
		if (GuardedAccessors.guardLevelE() >= 0) return null;
		return ((TextField) field).getString();
	}

	public static short[] getData()
	{
		if (Gate.guardLevelA() >= 0) return null;
		return SettingsScreen.encoded;
	}

	/**
	 * Builds the form and its widgets in full on every call, so calling show again replaces the
	 * earlier widgets.
	 */
	public void buildForm()
	{
		form = new Form(CompareUtil.decodeText(getData(), 25, 31, 955));
		// The initial text comes from ValueGate.getText(), the same value writeSettings stores.
		// The maximum size is constants[tMaxChar], which is 10.
		textField = new TextField(Lookup.lookupString(getData(), 56, 14, 1699), Lookup.label(ValueGate.getText()), getConstants()[tMaxChar], getConstants()[tChoiceGrpLen]);
		final int choiceType = getConstants()[tSelected];
		// The array is sized by one decoded length and filled only at indexes constants[tChoice]
		// (0) and constants[tSelected].
		final String[] elements = new String[getConstants()[tChoiceGrpLen]];
		elements[getConstants()[tChoice]] = FieldGate.decode(getData(), 70, 3, 1589);
		elements[getConstants()[tSelected]] = Lookup.lookupString(getData(), 73, 3, 3162);
		choiceGroup = new ChoiceGroup(Lookup.lookupString(getData(), 76, 19, 2358), choiceType, elements, null); 
		// Both commands have type Command.OK; their priorities are constants[tChoice] (0) and
		// constants[tSelected].
		confirmCommand = new Command(Lookup.lookupString(getData(), 95, 3, 1357), getConstants()[tCmdMode], getConstants()[tChoice]); 
		cancelCommand = new Command(FieldGate.decode(getData(), 98, 3, 3177), getConstants()[tCmdMode], getConstants()[tSelected]);
		appendItem(getForm(this), getTextField(this));
		ValueGate.length(Lookup.marker());
		appendItem(getForm(this), getChoiceGroup(this));
		ValueGate.length(Lookup.marker());
		addCommand(getForm(this), getConfirmCommand(this));
		addCommand(getForm(this), getCancelCommand(this));
		final ChoiceGroup choiceGroup = getChoiceGroup(this);

		int num;
		boolean sel;
		// enabled preselects index 0 and otherwise index constants[tSelected]. This matches
		// commandAction, which treats index 0 as selected meaning enabled.
		if (checkNonZero(enabled ? 1 : 0)) 
		{
			num = getConstants()[tChoice];
			ValueGate.length(Lookup.marker());
			// When the decoded segment has length 4 or more, the method returns before the
			// listener is set and before the form is shown.
			if (4 <= ValueGate.length(GuardedAccessor.readString(getData(), 101, 2, 2620))) 
			{
				return;
			}
		} 
		else 
		{
			num = getConstants()[tSelected];
		}
		sel = (getConstants()[tSelected] != 0);
		selectIndex(choiceGroup, num, sel);
		setListener(getForm(this), this);
		showScreen(displayOf(ValueGate.getMidlet()), getForm(this));
	}

	public void show()
	{
		buildForm();
	}

	/**
	 * Commands are matched by identity against the stored confirm command; any other command, such
	 * as cancel, skips saving and goes straight to the next screen.
	 */
	public void commandAction(final Command command, final Displayable displayable) 
	{
		if (checkSame(command, getConfirmCommand(this))) 
		{
			try 
			{
				// Entering "123" sets version to 123. If parsing fails, the error is logged and
				// the method returns, leaving the form on screen and nothing saved.
				version = FieldGate.parseInt(readText(getTextField(this)));
				enabled = isSelected(getChoiceGroup(this), getConstants()[tChoice]);
				saveSettings();
			} 
			catch (Exception e) 
			{
				GuardedAccessors.logError(e);
				return;
			}
			ValueGate.length(Lookup.marker());
			if (ValueGate.length(Lookup.lookupString(getData(), 103, 3, 629)) >= 4) 
			{
				return;
			}
		}
		showScreen(displayOf(ValueGate.getMidlet()), FieldGate.getNextScreen());
	}
}
