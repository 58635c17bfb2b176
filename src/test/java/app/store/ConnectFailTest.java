package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

import standin.GameServer;

/** A failed connect ends the wait screen, the form is back, and trying again reaches the server. */
public class ConnectFailTest extends HostTest {
    @Test
    public void failedConnectEndsTheWaitAndTheUserCanTryAgain() throws Exception {
        int port;
        // The probe is closed and nothing is started on the port yet, so the first connect is
        // refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        AccountTest.useServerAt(port);
        AccountTest.logIn("carol1", "secret");
        assertEquals("no wait screen", running("app.store.Settings", "loadingScreen"),
                running("app.store.ScreenManager", "current"));
        int[] rgb = paintShown();
        // Only the middle pixel is checked; paintShown starts from a white image, so non-white
        // there means the wait screen drew something.
        assertTrue("the wait screen left the canvas blank", (rgb[rgb.length / 2] & 0xFFFFFF) != 0xFFFFFF);
        long end = System.currentTimeMillis() + 10000;
        while (running("app.store.ScreenManager", "current") == running("app.store.Settings", "loadingScreen")
                && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals("the form is not back", running("app.store.GameScreen5", "instance"),
                running("app.store.ScreenManager", "current"));
        // The entry still points at this port, so the second log-in needs no new useServerAt.
        GameServer.start(port);
        AccountTest.logIn("carol1", "secret");
        assertEquals("Noaccountcarol1here;registeritfirst.", AccountTest.messageBox());
    }
}
