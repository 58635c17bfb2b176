package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way the host does, in MicroEmulator's window-less runner with a fresh
 * in-memory record store and the properties of stubs/local.jad, which point the server list at
 * the stand-in on this machine (each test class runs in its own JVM). The host loads the MIDlet's
 * classes through its own class loader, so the running program is reached through the MIDlet
 * object and reflection.
 */
public abstract class HostTest {
    protected static MIDlet midlet;
    protected static Displayable shown;

    @BeforeClass
    public static void startInHost() throws Exception {
        Headless.main(new String[] {"app.store.nso_GameMidlet", "--propertiesjad", "stubs/local.jad"});
        midlet = MIDletBridge.getCurrentMIDlet();
        assertNotNull("the host made no MIDlet", midlet);
        // Waits up to twenty seconds for the first Displayable; shown stays null if none came.
        long end = System.currentTimeMillis() + 20000;
        while ((shown = Display.getDisplay(midlet).getCurrent()) == null && System.currentTimeMillis() < end)
            Thread.sleep(50);
    }

    protected static Class<?> runningClass(String className) throws Exception {
        // Classes must come from the MIDlet's loader; loaded any other way they would be separate
        // copies with their own statics.
        return midlet.getClass().getClassLoader().loadClass(className);
    }

    protected static Object running(String className, String field) throws Exception {
        Field f = runningClass(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    protected static void set(String className, String field, Object value) throws Exception {
        Field f = runningClass(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** A field of the object's own class, private or not. */
    protected static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the object's own class, not its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Calls the method of that name and number of arguments, private or not, of the object's class
     * or a superclass; a running class, or its name, as the target calls a static method. It calls
     * through a method handle: Method.invoke, past a few calls of one method, makes an accessor class
     * that the host's class loader cannot load.
     */
    protected static Object call(Object target, String name, Object... args) throws Exception {
        // A String target names a class; a Class or String target means a static call, so no
        // receiver is bound.
        boolean statics = target instanceof Class || target instanceof String;
        Class<?> c = target instanceof String ? runningClass((String) target) : statics ? (Class<?>) target : target.getClass();
        for (; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    MethodHandle h = MethodHandles.lookup().unreflect(m);
                    try {
                        // invokeWithArguments unboxes and converts the arguments as a direct call
                        // would.
                        return (statics ? h : h.bindTo(target)).invokeWithArguments(args);
                    } catch (Exception | Error e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new RuntimeException(t);
                    }
                }
        throw new NoSuchMethodException(name);
    }

    /** Paints the shown canvas into a white image, as the host's display does, and returns its pixels. */
    protected static int[] paintShown() throws Exception {
        Canvas canvas = (Canvas) shown;
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        synchronized (running("app.store.ScreenManager", "LOCK")) { // not while a frame changes what it draws
            call(shown, "paint", image.getGraphics());
        }
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    /** The colour painted at a point of the world's map, as the shown world screen draws it now. */
    protected static int paintedAt(int x, int y) throws Exception {
        int cell = (Integer) call("app.store.GameCanvas", "cellSizeOf", shown);
        // Map coordinates minus the camera, times the cell size, give canvas pixels. E.g. x 12,
        // camera 10, cell 4 give pixel 8.
        x = (x - (Integer) running("app.store.Settings", "cameraX")) * cell;
        y = (y - (Integer) running("app.store.Settings", "cameraY")) * cell;
        // Row-major index; a point off the canvas falls outside the array.
        return paintShown()[y * ((Canvas) shown).getWidth() + x] & 0xFFFFFF;
    }

    /** Presses and releases a key on the shown canvas, as the phone's key does, then lets frames run. */
    protected static void press(int gameAction) throws Exception {
        // The canvas maps the game action to this phone's key code.
        soft(((Canvas) shown).getKeyCode(gameAction));
    }

    /** Presses and releases a key by its code (-6 left soft key, -7 right), then lets frames run. */
    protected static void soft(int code) throws Exception {
        for (String name : new String[] {"keyPressed", "keyReleased"}) {
            // keyPressed and keyReleased are protected, so reflection calls them as the host would
            // deliver a key.
            Method key = Canvas.class.getDeclaredMethod(name, int.class);
            key.setAccessible(true);
            key.invoke(shown, code);
            // After each event the game's frames get 150 ms to react.
            Thread.sleep(150);
        }
    }

    /** Taps the canvas at a point in the screens' units, as a finger does. */
    protected static void tap(int x, int y) throws Exception {
        int cell = (Integer) call("app.store.GameCanvas", "cellSizeOf", shown);
        for (String name : new String[] {"pointerPressed", "pointerReleased"}) {
            Method m = Canvas.class.getDeclaredMethod(name, int.class, int.class);
            m.setAccessible(true);
            // Screen units are cells, and the tap lands in the cell's centre. E.g. x 3, cell 8
            // give pixel 28.
            m.invoke(shown, x * cell + cell / 2, y * cell + cell / 2);
            Thread.sleep(150);
        }
        // Gives a screen change started by the tap extra time.
        Thread.sleep(400);
    }

    protected static Object current() throws Exception {
        return running("app.store.ScreenManager", "current");
    }

    /** Waits up to ten seconds for the current screen to be of the named class, and returns it. */
    protected static Object awaitScreen(String simpleName) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!current().getClass().getSimpleName().equals(simpleName) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals(simpleName, current().getClass().getSimpleName());
        return current();
    }

    /** Starts the game-server stand-in on a free port of 127.0.0.1 and points the chosen server entry at it. */
    protected static void startStandIn() throws Exception {
        int port;
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        standin.GameServer.start(port);
        AccountTest.useServerAt(port);
    }

    /** Registers the account through the account form, closes the answer's box and logs in with it. */
    protected static void registerAndLogIn(String account, String password) throws Exception {
        Object form = AccountTest.form(account, password, password, "");
        call(form, "handleCommand", 1002, null);
        call(form, "handleCommand", 4001, null);
        // The registration answer's box is closed first, so it cannot be taken for the log-in's
        // answer.
        AccountTest.messageBox();
        AccountTest.logIn(account, password);
    }

    /** Waits up to ten seconds for the condition to hold once (it may not last), and asserts that it did. */
    protected static void await(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        // met keeps the last result, so a condition true only at the final check still passes; a
        // throw from the condition ends the wait.
        while (!(met = condition.call()) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        org.junit.Assert.assertTrue(what, met);
    }
}
