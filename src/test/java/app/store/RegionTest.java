package app.store;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The region picker: OK keeps the chosen region and shows the title menu, whose entries a tap picks. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RegionTest extends HostTest {
    @Test
    public void okKeepsTheRegionAndShowsTheTitleMenu() throws Exception {
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        soft(-6);
        assertEquals("GameScreen2", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        assertEquals("the region read back at start", 1, runningClass("app.store.GameScreen4").getMethod("computeSeed").invoke(null));
    }

    @Test
    public void tapOnATitleEntryPicksThatEntry() throws Exception {
        // Tests run in name order, so this one starts on the title menu that the first test left
        // current.
        Object menu = current();
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        // the third row (the server list) with the cursor on the second; rows start 45 below offsetY, 35 apart
        java.lang.reflect.Field top = menu.getClass().getDeclaredField("offsetY");
        top.setAccessible(true);
        // For the third row, y = offsetY + 45 + 2 × 35 + 14. With offsetY 20 that is 149, 14
        // pixels into the row.
        tap(80, top.getInt(menu) + 45 + 2 * 35 + 14);
        assertEquals("ListScreen", current().getClass().getSimpleName());
    }
}
