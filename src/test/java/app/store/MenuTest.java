/*
 * Checks which command ids the menu opened by command 8885 lists, first on the title menu and then
 * on the account form. It reads the id field of each entry in the items Vector of ScreenManager's
 * current screen.
 */
package app.store;

import static org.junit.Assert.assertArrayEquals;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Command 8885: the menu of the current screen's commands that none of its buttons carries. */
public class MenuTest extends HostTest {
    private static int[] menuIds() throws Exception {
        Object menu = running("app.store.ScreenManager", "current");
        Vector items = (Vector) menu.getClass().getField("items").get(menu);
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = items.elementAt(i).getClass().getField("id").getInt(items.elementAt(i));
        return ids;
    }

    @Test
    public void menuEntriesOfTheTitleMenuAndTheAccountForm() throws Exception {
        // Two presses of this key reach the title menu, whose menu holds only 20100.
        soft(-6);
        soft(-6);
        assertArrayEquals(new int[] {20100}, menuIds());
        soft(-7);
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        Object manager = running("app.store.ScreenManager", "instance");
        // Command 8885 is sent through Changeable.dispatch on the manager with a null argument,
        // and not by a key.
        runningClass("app.store.Changeable").getMethod("dispatch", int.class, Object.class).invoke(manager, 8885, null);
        assertArrayEquals(new int[] {1002, 1003, 1004, 1005, 2003, 2004}, menuIds());
    }
}
