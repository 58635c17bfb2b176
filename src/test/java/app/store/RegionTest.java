package app.store;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The region picker: OK keeps the chosen region and shows the title menu. */
public class RegionTest extends HostTest {
    @Test
    public void okKeepsTheRegionAndShowsTheTitleMenu() throws Exception {
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        soft(-6);
        assertEquals("GameScreen2", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        assertEquals("the region read back at start", 1, runningClass("app.store.GameScreen4").getMethod("computeSeed").invoke(null));
    }
}
