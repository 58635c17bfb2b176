package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Test;

/** The world's parts driven through the first commit's hooks, as the world screen drives them each frame. */
public class WorldPartsTest extends HostTest {
    private static Object call(Object target, String className, String name, Object... args) throws Exception {
        for (Method m : runningClass(className).getMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
                return m.invoke(target, args);
        throw new NoSuchMethodException(name);
    }

    /** One frame as the screen manager runs it, under its lock: a key is down, the world screen updates the strip. */
    private static void frame(Object strip, int key) throws Exception {
        Field lock = runningClass("app.store.ScreenManager").getDeclaredField("LOCK");
        lock.setAccessible(true);
        synchronized (lock.get(null)) {
            ((boolean[]) running("app.store.ScreenManager", "keyStates"))[key] = true;
            call(null, "unnamed.FieldGate", "invokeUpdate", strip);
        }
    }

    @Test
    public void finishedEffectsLeaveTheirListAndACooldownEnds() throws Exception {
        Vector effects = (Vector) running("app.store.Settings", "effects");
        Object snow = runningClass("app.store.Snowfall").getConstructor(int.class, int.class, runningClass("app.store.Actor"))
                .newInstance(10, 10, null);
        effects.addElement(snow);
        call(snow, "app.store.Snowfall", "update");
        assertFalse("a finished snow sprite stays in the effects list", effects.contains(snow));

        Object note = runningClass("app.store.Note").newInstance();
        note.getClass().getField("duration").setInt(note, 200);
        call(null, "app.data.GuardedAccessors", "playNote", runningClass("app.store.Settings").newInstance(), note, true, true);
        assertTrue("a skill just used is not cooling down", (Boolean) call(note, "app.store.Note", "isActive"));
        Thread.sleep(300);
        assertFalse("the cooldown never ends", (Boolean) call(note, "app.store.Note", "isActive"));
    }

    @Test
    public void bannerShowsTheMapNameAndEnds() throws Exception {
        runningClass("app.store.Config").getField("title").set(null, "m");
        call(null, "unnamed.FieldGate", "invokeSetMessage", "m", null, 1);
        assertTrue("the banner is not shown", (Boolean) call(null, "app.store.HudOverlay", "getActive"));
        call(null, "app.store.HudOverlay", "reset");
        assertFalse("the banner does not end", (Boolean) call(null, "app.store.HudOverlay", "getActive"));
        assertEquals("m", call(null, "app.store.HudOverlay", "getTitle"));
    }

    @Test
    public void optionStripMovesAndReportsOnClose() throws Exception {
        Object strip = runningClass("app.store.Playfield").newInstance();
        runningClass("app.store.ImageLoader").getField("playfield").set(null, strip);
        Vector options = (Vector) runningClass("app.store.NamedVector").newInstance();
        Class<?> cb = runningClass("app.store.Callback");
        for (int i = 0; i < 3; i++)
            options.addElement(cb.getConstructor(String.class, int.class).newInstance("o" + i, i));
        call(strip, "app.store.Playfield", "load", options);
        int before = strip.getClass().getField("level").getInt(strip);
        frame(strip, 6);
        assertEquals("the right key does not move the strip", before + 1, strip.getClass().getField("level").getInt(strip));
        assertTrue("a loaded strip does not report on close", strip.getClass().getField("finished").getBoolean(strip));
        Class<?> settings = runningClass("app.store.Settings");
        settings.getField("gameScreen").set(null, runningClass("app.store.BaseScreen").newInstance());
        Object player = runningClass("app.store.Actor").newInstance();
        player.getClass().getField("session").set(player, call(null, "app.store.Session", "getInstance"));
        settings.getField("player").set(null, player);
        java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        Object client = call(null, "app.store.SocketClient", "getInstance");
        call(client, "app.store.SocketClient", "connect", "127.0.0.1", server.getLocalPort());
        java.io.DataInputStream in = new java.io.DataInputStream(server.accept().getInputStream());
        assertEquals("the first frame", -27, in.readByte());
        in.skipBytes(in.readInt());
        Field output = client.getClass().getDeclaredField("output");
        output.setAccessible(true);
        while (output.get(client) == null)
            Thread.sleep(20);
        frame(strip, 13);
        assertFalse("the right soft key does not close the strip", strip.getClass().getField("visible").getBoolean(strip));
        assertFalse("closing did not take the send path", strip.getClass().getField("finished").getBoolean(strip));
        assertEquals("the choice's message type", 1, in.readByte());
        in.readInt();
        assertEquals("the chosen option", before + 1, in.readInt());
        server.close();
    }
}
