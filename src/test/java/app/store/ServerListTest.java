/*
 * Exercises the server list in ConnectionInfo.list. A refresh from the title menu fetches two
 * entries from a list server started on StandIn.LIST_PORT, and nso_GameMidlet.loadData reads the
 * saved copy back. With that server closed, a refresh yields ten entries. A server is then chosen
 * and its saved index is reloaded.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import standin.StandIn;

/** The server list: refreshed from the stand-in and saved, the built-in list without it, a chosen server kept. */
public class ServerListTest extends HostTest {
    private static Vector list() throws Exception {
        return (Vector) running("app.store.ConnectionInfo", "list");
    }

    /** The title menu's menu holds the refresh; the list is fetched on its own thread. */
    private static void refresh(int expected) throws Exception {
        soft(-6);
        press(Canvas.FIRE);
        // The fetch runs on its own thread, so this polls up to 50 × 100 ms, about 5 s, before
        // asserting the size.
        for (int i = 0; i < 50 && list().size() != expected; i++)
            Thread.sleep(100);
        assertEquals(expected, list().size());
    }

    @Test
    public void listDownloadedSavedFallbackAndChosenServerKept() throws Exception {
        soft(-6);
        ServerSocket standIn = StandIn.startList(StandIn.LIST_PORT, StandIn.GAME_PORT);
        refresh(2);
        Object entry = list().elementAt(1);
        assertEquals("127.0.0.1", entry.getClass().getField("tensv2").get(entry));
        // The port is held as a short, so the expected value is cast to match the boxed field.
        assertEquals((short) StandIn.GAME_PORT, entry.getClass().getField("port").get(entry));
        // With the list emptied in memory, the two entries read back can only come from what was
        // saved.
        list().removeAllElements();
        assertEquals("the saved list read back", true, runningClass("app.store.nso_GameMidlet").getMethod("loadData").invoke(null));
        assertEquals(2, list().size());
        standIn.close();
        refresh(10);
        // Three DOWN presses and FIRE open the ListScreen; DOWN and FIRE there pick index 1 and
        // return to GameScreen2, and loadLevel reads that 1 back.
        for (int i = 0; i < 3; i++)
            press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals("ListScreen", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals("GameScreen2", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        runningClass("app.store.GameScreen2").getMethod("loadLevel").invoke(null);
        assertEquals("the saved index read back", 1, runningClass("app.store.GameScreen2").getMethod("level").invoke(null));
    }
}
