package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way the host does, in MicroEmulator's window-less runner with a fresh
 * in-memory record store. The host loads the MIDlet's classes through its own class loader, so
 * the running program is reached through the MIDlet object and reflection.
 */
public class StartTest {
    private static MIDlet midlet;
    private static Displayable shown;

    @BeforeClass
    public static void startInHost() throws Exception {
        Headless.main(new String[] {"app.store.nso_GameMidlet"});
        midlet = MIDletBridge.getCurrentMIDlet();
        assertNotNull("the host made no MIDlet", midlet);
        long end = System.currentTimeMillis() + 20000;
        while ((shown = Display.getDisplay(midlet).getCurrent()) == null && System.currentTimeMillis() < end)
            Thread.sleep(50);
    }

    private static Object running(String className, String field) throws Exception {
        return midlet.getClass().getClassLoader().loadClass(className).getField(field).get(null);
    }

    /** Paints the shown canvas into a white image, as the host's display does, and returns its pixels. */
    private static int[] paintShown() throws Exception {
        Canvas canvas = (Canvas) shown;
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Method paint = shown.getClass().getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        paint.invoke(shown, image.getGraphics());
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }

    @Test
    public void startShowsTheCanvasAndPaintsTheRegionPicker() throws Exception {
        assertNotNull("startApp showed nothing", shown);
        assertEquals("startApp must show the game canvas", running("app.store.GameCanvas", "instance"), shown);
        assertNotNull("the constructor did not run to the end", running("app.store.ImageLoader", "ticker"));
        assertEquals("GameScreen4", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        int[] rgb = paintShown();
        int centre = rgb[rgb.length / 2 + shown.getWidth() / 2];
        assertTrue("the first screen left the canvas blank", (centre & 0xFFFFFF) != 0xFFFFFF);
    }

    @Test
    public void arrowKeyMovesTheRegionSelection() throws Exception {
        int[] before = paintShown();
        Method key = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        key.setAccessible(true);
        key.invoke(shown, ((Canvas) shown).getKeyCode(Canvas.DOWN));
        Thread.sleep(300);
        boolean changed = false;
        int[] after = paintShown();
        for (int i = 0; i < after.length && !changed; i++)
            changed = after[i] != before[i];
        assertTrue("the down key changed nothing on the region picker", changed);
    }
}
