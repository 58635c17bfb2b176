/*
 * Checks the first screen after start: the host shows GameCanvas.instance, ImageLoader.ticker is
 * set, ScreenManager's current screen is GameScreen4, and the painted pixels change once a down
 * key arrives.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The start: the host shows the game canvas with the region picker, and the arrow keys move it. */
public class StartTest extends HostTest {
    @Test
    public void startShowsTheCanvasAndPaintsTheRegionPicker() throws Exception {
        assertNotNull("startApp showed nothing", shown);
        assertEquals("startApp must show the game canvas", running("app.store.GameCanvas", "instance"), shown);
        assertNotNull("the constructor did not run to the end", running("app.store.ImageLoader", "ticker"));
        assertEquals("GameScreen4", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        int[] rgb = paintShown();
        // The pixels are row by row, so for a 240 × 320 canvas this is 38400 + 120, the centre of
        // the middle row.
        int centre = rgb[rgb.length / 2 + shown.getWidth() / 2];
        // Only the low 24 bits are compared, so the alpha byte does not count.
        assertTrue("the first screen left the canvas blank", (centre & 0xFFFFFF) != 0xFFFFFF);
    }

    @Test
    public void arrowKeyMovesTheRegionSelection() throws Exception {
        int[] before = paintShown();
        // keyPressed is protected in Canvas, so it is invoked by reflection with the device code
        // that getKeyCode gives for DOWN; 300 ms lets the repaint finish.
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
