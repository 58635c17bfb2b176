package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** What the world screen's menu opens, each through the first commit's opener for it. */
public class MenuFormsTest extends HostTest {
    static Object call(String cls, String name, Object... args) throws Exception {
        for (Method m : runningClass(cls).getMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
                return m.invoke(null, args);
        throw new NoSuchMethodException(name);
    }

    static Object on(Object o, String name, Object... args) throws Exception {
        for (Method m : o.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
                return m.invoke(o, args);
        throw new NoSuchMethodException(name);
    }

    static void set(String cls, String field, Object value) throws Exception {
        Field f = runningClass(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Displayable displayed() throws Exception {
        Thread.sleep(200);
        return Display.getDisplay(midlet).getCurrent();
    }

    static void key(int code) throws Exception {
        for (String name : new String[] {"keyPressed", "keyReleased"}) {
            Method m = Canvas.class.getDeclaredMethod(name, int.class);
            m.setAccessible(true);
            m.invoke(shown, code);
            Thread.sleep(150);
        }
    }

    @Test
    public void sevenFieldFormSavesTypedCellsUnderTheAccountAndGoesBack() throws Exception {
        set("app.store.GameScreen2", "helpText", "player1"); // the account the login left
        Object world = running("app.store.ScreenManager", "current"); // stands for the world screen (issue 12)
        set("app.store.Settings", "gameScreen", world);
        Object form = runningClass("app.store.ListView").newInstance();
        on(form, "run");
        key('1'); // the cells take any text: 1 is itself, 3 and 5 are multi-tap letters
        key('3');
        press(Canvas.DOWN);
        key('5');
        key(-6); // left soft key: command 1
        Thread.sleep(300);
        assertTrue("command 1 did not go back", running("app.store.ScreenManager", "current") == world);
        assertEquals("1d", call("app.store.RecordStoreHelper", "decodeString", "player10"));
        assertEquals("j", call("app.store.RecordStoreHelper", "decodeString", "player11"));
        assertTrue("the empty cell was not saved", java.util.Arrays.toString(RecordStore.listRecordStores()).contains("player16"));
    }

    @Test
    public void settingsFormSavesAndReadsBack() throws Exception {
        call("app.data.GuardedAccessors", "showSettingsScreen", call("app.store.SettingsScreen", "getInstance"));
        Form form = (Form) displayed();
        ((TextField) form.get(0)).setString("1234");
        ((ChoiceGroup) form.get(1)).setSelectedIndex(0, true);
        Object screen = call("app.store.SettingsScreen", "getInstance");
        ((CommandListener) screen).commandAction((Command) call("app.store.SettingsScreen", "getConfirmCommand", screen), form);
        assertTrue(displayed() instanceof Canvas);
        set("app.store.SettingsScreen", "version", 0);
        set("app.store.SettingsScreen", "enabled", false);
        call("app.store.SettingsScreen", "loadSettings");
        assertEquals(1234, running("app.store.SettingsScreen", "version"));
        assertEquals(true, running("app.store.SettingsScreen", "enabled"));
    }

    @Test
    public void secondSettingsFormSavesAndReadsBack() throws Exception {
        Object screen = call("unnamed.FieldGate", "getSettingsScreen");
        call("unnamed.FieldGate", "invokeBuildForm", screen);
        Form form = (Form) displayed();
        for (int i = 1; i <= 6; i++)
            ((TextField) form.get(i)).setString(String.valueOf(10 * i));
        ((CommandListener) screen).commandAction((Command) call("app.store.SettingsScreen2", "getOkCommand", screen), form);
        set("app.store.SettingsScreen2", "volume", 0);
        set("app.store.SettingsScreen2", "brightness", 0);
        call("unnamed.Gate", "initGate"); // what the class's static block runs at start
        assertEquals(10, running("app.store.SettingsScreen2", "volume"));
        assertEquals(60, running("app.store.SettingsScreen2", "brightness"));
    }

    @Test
    public void listEditorAddsDeletesKeepsAndDoesNotDouble() throws Exception {
        Object menu = call("app.store.SettingsMenu", "getInstance");
        on(menu, "configure", on(menu, "createRecord", "ids", 1), "ids", 1, true);
        for (String id : new String[] {"42", "7"}) {
            ((CommandListener) menu).commandAction((Command) call("app.store.SettingsMenu", "getEditCommand"), displayed());
            Form form = (Form) displayed();
            ((TextField) form.get(0)).setString(id);
            ((CommandListener) menu).commandAction((Command) call("app.store.SettingsMenu", "getApplyCommand"), form);
        }
        List list = (List) displayed();
        assertEquals(2, list.size());
        assertFalse("an item id got no name", list.getString(0).endsWith("null"));
        list.setSelectedIndex(0, true);
        ((CommandListener) menu).commandAction((Command) call("app.store.SettingsMenu", "getDeleteCommand"), list);
        for (int open = 0; open < 2; open++)
            on(menu, "configure", on(menu, "createRecord", "ids", 1), "ids", 1, true);
        list = (List) displayed();
        assertEquals(1, list.size());
        assertTrue(list.getString(0).contains("7"));
    }

    @Test
    public void clearAllDataDeletesTheGameDataStoresOnly() throws Exception {
        // one of the stores deleteAllStores names, written as the program writes its stores
        String name = (String) call("unnamed.Gate", "decode", call("app.store.RecordStoreHelper", "getEncodedTable"), 45, 4, 1898);
        call("app.store.RecordStoreHelper", "writeBytes", name, new byte[] {1});
        call("app.store.RecordStoreHelper", "writeBytes", "kept", new byte[] {2});
        int before = RecordStore.listRecordStores().length;
        call("app.store.RecordStoreHelper", "deleteAllStores");
        assertEquals(before - 1, RecordStore.listRecordStores().length);
        assertNull(call("app.store.RecordStoreHelper", "readBytes", name));
        assertNotNull(call("app.store.RecordStoreHelper", "readBytes", "kept"));
    }
}
