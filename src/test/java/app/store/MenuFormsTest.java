/*
 * Drives the world screen's menu with simulated keys and checks what each entry opens or does,
 * reading and setting the running program's fields by reflection. A single BeforeClass logs in,
 * creates "sage" and enters the world, so the tests share one session and run in name order. Each
 * pick first asserts that the world screen is current, so every test has to leave the program back
 * on it. Forms are driven by calling the listener's commandAction directly with the command the
 * program hands out. Saved settings are checked by zeroing the static fields and running the
 * loader again.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.SmsBilling;

/** The world screen's menu (its right soft key) and what each of its entries opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuFormsTest extends HostTest {
    /**
     * The WorldScreen captured once at entry; pick compares the current screen against it.
     */
    static Object world;

    @BeforeClass
    public static void enterTheWorld() throws Exception {
        startStandIn();
        // Installed before any test runs so that e_ can later switch billing to paid and read what
        // was billed.
        SmsBilling.install();
        registerAndLogIn("gina12", "secret");
        CharacterTest.create("sage");
        CharacterTest.tapSlot(awaitScreen("GameScreen"), 0);
        world = awaitScreen("WorldScreen");
        // Polls up to 100 × 50 ms, so about 5 s, for Settings.player to be set; if it never is,
        // nothing fails here and the later tests fail instead.
        for (int i = 0; i < 100 && running("app.store.Settings", "player") == null; i++)
            Thread.sleep(50);
    }

    /** Opens the world's menu with its key and picks the entry, as the phone's keys do. */
    static void pick(int entry) throws Exception {
        // The menu key reaches this menu only while the world screen is shown, so a test that left
        // another screen up fails here and not on a wrong entry.
        assertEquals(world, current());
        // The right soft key opens the menu with the cursor on entry 0, so pick(3) presses DOWN
        // three times before FIRE.
        soft(-7);
        for (int i = 0; i < entry; i++)
            press(Canvas.DOWN);
        press(Canvas.FIRE);
        // Gives the chosen entry's screen 200 ms to appear before the caller reads it.
        Thread.sleep(200);
    }

    /**
     * Reads the LCDUI Displayable that a menu entry put on the Display, after a 200 ms wait so
     * that a screen set by the last command is already in place.
     */
    static Displayable displayed() throws Exception {
        Thread.sleep(200);
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Acts as if the user pressed the command on that displayable; the listener and the command
     * come out of reflective calls as Object and are cast here.
     */
    static void command(Object listener, Object command, Displayable on) throws Exception {
        ((CommandListener) listener).commandAction((Command) command, on);
    }

    @Test
    public void a_sevenFieldFormSavesTypedCellsUnderTheAccountAndGoesBack() throws Exception {
        pick(0);
        assertEquals("ListView", current().getClass().getSimpleName());
        soft(Canvas.KEY_NUM1); // the cells take any text: 1 is itself, 3 and 5 are multi-tap letters
        soft(Canvas.KEY_NUM3);
        press(Canvas.DOWN);
        soft(Canvas.KEY_NUM5);
        soft(-6); // command 1
        Thread.sleep(300);
        assertEquals("command 1 did not go back", world, current());
        String account = (String) running("app.store.GameScreen2", "helpText");
        // Each cell is saved in its own record store named by the account text plus the cell index
        // 0 to 6: cell 0 holds "1d", cell 1 holds "j".
        assertEquals("1d", call("app.store.RecordStoreHelper", "decodeString", account + "0"));
        assertEquals("j", call("app.store.RecordStoreHelper", "decodeString", account + "1"));
        // Cell 6 was never typed in, yet its store must exist too.
        assertTrue("the empty cell was not saved", java.util.Arrays.asList(RecordStore.listRecordStores()).toString().contains(account + "6"));
    }

    @Test
    public void b_settingsFormSavesAndReadsBack() throws Exception {
        pick(1);
        // Item 0 is a TextField and item 1 a ChoiceGroup; selecting choice 0 is read back below as
        // enabled being true.
        Form form = (Form) displayed();
        ((TextField) form.get(0)).setString("1234");
        ((ChoiceGroup) form.get(1)).setSelectedIndex(0, true);
        Object screen = call("app.store.SettingsScreen", "getInstance");
        command(screen, call("app.store.SettingsScreen", "getConfirmCommand", screen), form);
        // The confirm command returns the display to the game canvas.
        assertTrue(displayed() instanceof Canvas);
        set("app.store.SettingsScreen", "version", 0);
        set("app.store.SettingsScreen", "enabled", false);
        call("app.store.SettingsScreen", "loadSettings"); // what the class's static block runs at start
        // Both fields were reset just before the reload, so 1234 and true can only have come from
        // what the confirm saved.
        assertEquals(1234, running("app.store.SettingsScreen", "version"));
        assertEquals(true, running("app.store.SettingsScreen", "enabled"));
    }

    @Test
    public void c_secondSettingsFormSavesAndReadsBack() throws Exception {
        pick(2);
        Form form = (Form) displayed();
        // Items 1 to 6 get 10, 20, ... 60; volume is read back as 10 (item 1) and brightness as 60
        // (item 6).
        for (int i = 1; i <= 6; i++)
            ((TextField) form.get(i)).setString(String.valueOf(10 * i));
        Object screen = call("unnamed.FieldGate", "getSettingsScreen");
        command(screen, call("app.store.SettingsScreen2", "getOkCommand", screen), form);
        // The OK answers with a message box, which is read before the fields are reset.
        AccountTest.messageBox();
        set("app.store.SettingsScreen2", "volume", 0);
        set("app.store.SettingsScreen2", "brightness", 0);
        call("unnamed.Gate", "initGate"); // what the class's static block runs at start
        assertEquals(10, running("app.store.SettingsScreen2", "volume"));
        assertEquals(60, running("app.store.SettingsScreen2", "brightness"));
    }

    @Test
    public void d_listEditorAddsDeletesAndKeeps() throws Exception {
        pick(3);
        Object menu = call("app.store.SettingsMenu", "getInstance");
        // Each id goes through edit, field 0 of the form, then apply, adding one row, so two ids
        // give a list of two.
        for (String id : new String[] {"42", "7"}) {
            command(menu, call("app.store.SettingsMenu", "getEditCommand"), displayed());
            Form form = (Form) displayed();
            ((TextField) form.get(0)).setString(id);
            command(menu, call("app.store.SettingsMenu", "getApplyCommand"), form);
        }
        List list = (List) displayed();
        assertEquals(2, list.size());
        // Row 0 is deleted and OK keeps the list; on reopening only the row holding 7 remains, so
        // row 0 held the 42 added first.
        list.setSelectedIndex(0, true);
        command(menu, call("app.store.SettingsMenu", "getDeleteCommand"), list);
        command(menu, call("app.store.SettingsMenu", "getOkCommand"), list);
        AccountTest.messageBox();
        pick(3);
        list = (List) displayed();
        assertEquals(1, list.size());
        assertTrue(list.getString(0).contains("7"));
        command(menu, call("app.store.SettingsMenu", "getOkCommand"), list);
        AccountTest.messageBox();
    }

    @Test
    public void e_topUpFromTheServersMessageIsRefusedUnpaidAndSentPaid() throws Exception {
        pick(5);
        // Before payment the send fails; the message box shows GameStrings.smsFailed with its
        // spaces removed, as the comparison expects.
        assertEquals(((String) running("app.store.GameStrings", "smsFailed")).replace(" ", ""), AccountTest.messageBox());
        SmsBilling.pay();
        pick(5);
        assertEquals(((String) running("app.store.GameStrings", "smsSent")).replace(" ", ""), AccountTest.messageBox());
        assertTrue(SmsBilling.billed.toString(), SmsBilling.billed.toString().matches("\\[sms://87\\d\\d TOPUP sage\\]"));
    }

    @Test
    public void f_clearAllDataDeletesTheGameDataStoresOnly() throws Exception {
        // one of the stores deleteAllStores names, written as the program writes its stores
        String name = (String) call("unnamed.Gate", "decode", call("app.store.RecordStoreHelper", "getEncodedTable"), 45, 4, 1898);
        // The store is written with one byte so that it exists before the clear.
        call("app.store.RecordStoreHelper", "writeBytes", name, new byte[] {1});
        int before = RecordStore.listRecordStores().length;
        pick(4);
        // Entry 4 must remove exactly that one store, so the count drops by one while the other
        // stores, such as the account cells from a_, stay.
        assertEquals(before - 1, RecordStore.listRecordStores().length);
        assertNull(call("app.store.RecordStoreHelper", "readBytes", name));
    }
}
