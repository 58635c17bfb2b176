package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;


/** A map object from the stand-in: its SpriteMap asks for its bytes once, gets its cells and draws. */
public class SpriteMapTest extends HostTest {
    @BeforeClass
    public static void startGameServer() throws Exception {
        startStandIn();
    }

    @Test
    public void aMapObjectAsksOnceGetsItsCellsAndDrawsAtItsPlace() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Captures standard out, with autoflush, to count the "got map request" lines. The finally
        // restores it.
        System.setOut(new PrintStream(log, true));
        try {
            registerAndLogIn("mia", "pw");
            CharacterTest.create("kim");
            CharacterTest.tapSlot(awaitScreen("GameScreen"), 0);
            Vector maps = (Vector) running("app.store.WorldData", "maps");
            await("no map object came", () -> !maps.isEmpty());
            Object map = ((Object[]) maps.elementAt(0))[0];
            await("the map object got no cells", () -> map.getClass().getField("cells").get(map) != null);
            // at[0], at[1] is the object's place. Adding 8 reaches the centre of its 16-pixel
            // picture.
            int[] at = (int[]) ((Object[]) maps.elementAt(0))[1];
            // its one cell is the whole of the stand-in's picture 7 (16 by 16, grey 0xB8) at its place, the tile left of the player
            await("the map object is not drawn at its place", () -> paintedAt(at[0] + 8, at[1] + 8) == 0xB8B8B8);
            // frame by frame its animation steps through its tile sequence and wraps at the end
            byte[] tiles = (byte[]) field(map, "tileIds");
            // Samples ten frames, 50 ms apart. Each frameIndex must stay below the sequence
            // length.
            for (int i = 0; i < 10; i++, Thread.sleep(50))
                assertTrue("the frame ran past the tile sequence", (Byte) field(map, "frameIndex") < tiles.length);
        } finally {
            System.setOut(out);
        }
        // split gives one piece more than there are matches: one request means two pieces.
        assertEquals("map requests", 1, log.toString().split("got map request").length - 1);
    }
}
