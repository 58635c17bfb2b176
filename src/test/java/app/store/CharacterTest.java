package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Character select, creation and entering the world, through the real screens. The socket is not
 * joined here: each answer is handed to its reader as the reader thread builds it (a DataStream of
 * the type and the payload).
 */
public class CharacterTest extends HostTest {
    private static Object message(byte[] payload) throws Exception {
        return runningClass("app.store.DataStream").getConstructor(byte.class, byte[].class).newInstance((byte) 0, payload);
    }

    private static void hand(String reader, String method, byte[] payload) throws Exception {
        runningClass(reader).getMethod(method, runningClass("app.store.DataStream")).invoke(null, message(payload));
        Thread.sleep(200);
    }

    private static byte[] list(String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(names.length);
        for (String name : names) {
            out.writeUTF(name);
            out.writeShort(11);
            out.writeShort(9);
            out.writeShort(10);
            out.writeShort(0);
            out.writeByte(0);
            out.writeInt(1);
            out.writeUTF("");
        }
        return bytes.toByteArray();
    }

    /** Taps the canvas at a point in the screens' units, as a finger does. */
    private static void tap(int x, int y) throws Exception {
        int cell = (Integer) runningClass("app.store.GameCanvas").getMethod("cellSizeOf", Object.class).invoke(null, shown);
        for (String name : new String[] {"pointerPressed", "pointerReleased"}) {
            Method m = Canvas.class.getDeclaredMethod(name, int.class, int.class);
            m.setAccessible(true);
            m.invoke(shown, x * cell + cell / 2, y * cell + cell / 2);
            Thread.sleep(150);
        }
        Thread.sleep(400);
    }

    private static int screenInt(Object screen, String accessor) throws Exception {
        return (Integer) screen.getClass().getMethod(accessor, Object.class).invoke(null, screen);
    }

    private static Object current() throws Exception {
        return running("app.store.ScreenManager", "current");
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getField(name);
        return f.get(o);
    }

    @Test
    public void listFillsCharacterSelectAndEnterShowsTheWorldMap() throws Exception {
        hand("app.store.GameScreen", "showList", list("ab"));
        Object select = current();
        assertEquals("GameScreen", select.getClass().getSimpleName());
        assertEquals("ab", ((String[]) field(select, "names"))[0]);
        tap(screenInt(select, "topOf") + screenInt(select, "strideOf") / 2, screenInt(select, "bottomOf") + screenInt(select, "heightOf") / 2);
        assertEquals(running("app.store.Settings", "gameScreen"), current());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(40);
        out.writeShort(30);
        for (int i = 0; i < 40 * 30; i++)
            out.writeByte(i % 3);
        out.writeShort(20);
        out.writeShort(15);
        hand("app.store.WorldScreen", "load", bytes.toByteArray());
        int[] before = paintShown();
        Object player = running("app.store.Actor", "player");
        int x = player.getClass().getField("posX").getInt(player);
        press(Canvas.RIGHT);
        assertEquals(x + 16, player.getClass().getField("posX").getInt(player));
        int[] after = paintShown();
        boolean moved = false;
        for (int i = 0; i < after.length && !moved; i++)
            moved = after[i] != before[i];
        assertTrue("the view did not move with the player", moved);
    }

    /** Presses and releases a soft key (-6 left, -7 right) on the canvas. */
    private static void soft(int code) throws Exception {
        for (String name : new String[] {"keyPressed", "keyReleased"}) {
            Method key = Canvas.class.getDeclaredMethod(name, int.class);
            key.setAccessible(true);
            key.invoke(shown, code);
            Thread.sleep(150);
        }
    }

    @Test
    public void emptyListOpensCreationWhoseCreateSendsTheRequest() throws Exception {
        Object before = current();
        hand("app.store.GameScreen", "showList", list());
        Object create = current();
        assertEquals("GameScreen3", create.getClass().getSimpleName());
        Object field = create.getClass().getMethod("getSessionState").invoke(create);
        field.getClass().getField("text").set(field, "cd");
        soft(-6);
        Object session = runningClass("app.store.Session").getMethod("getInstance").invoke(null);
        Field outbox = session.getClass().getDeclaredField("outbox");
        outbox.setAccessible(true);
        java.util.Vector sent = (java.util.Vector) outbox.get(session);
        assertEquals(1, sent.size());
        Object request = sent.elementAt(0);
        assertEquals(running("app.store.Session", "CREATE"), request.getClass().getField("type").get(request));
        java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(
                (byte[]) request.getClass().getMethod("toByteArray").invoke(request)));
        assertEquals("cd", in.readUTF());
        int page = in.readByte();
        int head = in.readShort();
        assertTrue("page " + page + " head " + head, page >= 0 && head > 0);
        soft(-7);
        assertEquals("back from creation with no character returns to the screen before", before, current());
    }

    @Test
    public void emptySlotOpensCreationAndBackReturnsThroughCharacterSelect() throws Exception {
        Object before = current();
        hand("app.store.GameScreen", "showList", list("ab"));
        Object select = current();
        tap(screenInt(select, "topOf") + screenInt(select, "strideOf") * 3 / 2 + screenInt(select, "offsetXOf"),
                screenInt(select, "bottomOf") + screenInt(select, "heightOf") / 2);
        assertEquals("GameScreen3", current().getClass().getSimpleName());
        soft(-7);
        assertEquals(select, current());
        soft(-7);
        assertEquals(before, current());
    }
}
