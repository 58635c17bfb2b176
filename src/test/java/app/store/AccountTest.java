package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.GameServer;

/**
 * Log in, register and forgot password through the account form's and the title menu's commands
 * and the client's socket code, against the game-server stand-in on 127.0.0.1.
 */
public class AccountTest extends HostTest {
    static int port;

    @BeforeClass
    public static void startGameServer() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        GameServer.start(port);
        useServerAt(port);
    }

    /** The chosen server entry, as the server list would hold it, points at 127.0.0.1:port. */
    static void useServerAt(int port) throws Exception {
        // The port is narrowed to short to match the constructor, which keeps its low 16 bits.
        Object entry = runningClass("app.store.ConnectionInfo").getConstructor(String.class, String.class,
                short.class, byte.class, int.class, boolean.class).newInstance("local", "127.0.0.1", (short) port,
                (byte) 0, 0, false);
        java.util.Vector<Object> list = (java.util.Vector<Object>) running("app.store.ConnectionInfo", "list");
        // Clearing first leaves this entry as the list's only server, whatever the jad's
        // properties put there.
        list.clear();
        list.add(entry);
        set("app.store.GameScreen2", "currentScreen", entry);
    }

    /** A new account form with its fields typed in: account, password, password again, extra. */
    static Object form(String... fields) throws Exception {
        Object form = runningClass("app.store.GameScreen5").getConstructor().newInstance();
        // Fields are matched to panels by position, e.g. form("a", "b") fills statusPanel and
        // headerPanel and leaves the other two as the constructor made them; more than four fields
        // throws ArrayIndexOutOfBoundsException.
        String[] panels = {"statusPanel", "headerPanel", "scorePanel", "timerPanel"};
        for (int i = 0; i < fields.length; i++) {
            call("unnamed.GameUtils", "setText", field(form, panels[i]), fields[i]);
        }
        return form;
    }

    /** Log in as the user does: OK (2000) on the form, then continue (1003) on the title menu. */
    static void logIn(String account, String password) throws Exception {
        call(form(account, password), "handleCommand", 2000, null);
        // Continue goes to a new GameScreen2, not to the one the form's OK may have shown.
        call(runningClass("app.store.GameScreen2").getConstructor().newInstance(), "handleMessage", 1003, null);
    }

    /** Waits for the message box and returns its text, its lines joined. */
    static String messageBox() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Object box;
        Class<?> messageBox = runningClass("valvonix.MessageScreen");
        // Polls every 50 ms until ImageLoader.owner is a MessageScreen or ten seconds pass; the
        // assertion below reports the timeout.
        while (!messageBox.isInstance(box = running("app.store.ImageLoader", "owner"))
                && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue("no message box came up", messageBox.isInstance(box));
        Class<?> screen = runningClass("app.store.Screen");
        // Waits up to 50 × 50 ms = 2.5 s for a Canvas to be shown, since soft() sends its keys to
        // that canvas.
        for (int i = 0; i < 50 && !(Display.getDisplay(midlet).getCurrent() instanceof javax.microedition.lcdui.Canvas); i++)
            Thread.sleep(50);
        // A box with a firstCallback is closed with the left soft key, any other with the right
        // one.
        soft(screen.getField("firstCallback").get(box) != null ? -6 : -7);
        assertNull("its button did not close the message box", running("app.store.ImageLoader", "owner"));
        // Spaces are dropped so the result does not depend on where the box wrapped its lines; the
        // expected texts in the tests are therefore written without spaces.
        return String.join("", (String[]) field(box, "lines")).replace(" ", "");
    }

    @Test
    public void registeredAccountLogsInAndAWrongPasswordShowsTheServersText() throws Exception {
        Object form = form("alice1", "secret", "secret", "");
        // 1002 puts the form in register mode and 4001 sends the registration, as the box's text
        // then shows.
        call(form, "handleCommand", 1002, null);
        call(form, "handleCommand", 4001, null);
        assertEquals("Accountalice1registered;loginwithit.", messageBox());
        assertNotNull("the stand-in kept no account", GameServer.characters("alice1"));
        logIn("alice1", "wrong");
        assertEquals("Wrongpasswordforaccountalice1.", messageBox());
        assertEquals("the form is not back", running("app.store.GameScreen5", "instance"),
                running("app.store.ScreenManager", "current"));
        logIn("alice1", "secret");
        long end = System.currentTimeMillis() + 10000;
        // The log-in answer is handled asynchronously, so Session.online is polled for up to ten
        // seconds.
        while (!(Boolean) running("app.store.Session", "online") && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue("a good log-in answer was not taken", (Boolean) running("app.store.Session", "online"));
    }

    @Test
    public void forgotPasswordAnswerComesBack() throws Exception {
        Object form = form("bob123", "pass", "pass", "bob@example");
        call(form, "handleCommand", 1002, null);
        // The box shown after 4000 is closed without checking its text.
        call(form, "handleCommand", 4000, null);
        messageBox();
        Field text = form.getClass().getDeclaredField("text");
        text.setAccessible(true);
        // The form's private text field is set to the account before 200421 sends the
        // forgot-password request.
        text.set(form, "bob123");
        call(form, "handleCommand", 200421, null);
        assertEquals("Thepasswordofbob123isonitswaytobob@example.", messageBox());
    }
}
