/*
 * Follows the data the game server sends from log-in through entering the world, checking it by
 * what the client stores or paints. The tests run in name order on one session: a_ logs in and
 * creates "kim", b_ enters the world from slot 0, and d_ needs the sprite that arrives on
 * entering. The pixel checks count painted pixels of one grey that matches the server's blank art.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;


/**
 * The world's data from the stand-in through the dispatch: the parts that character select draws,
 * then, after enter, chat lines, the option table and a sprite asked for, stored and read back.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldDataTest extends HostTest {
    @BeforeClass
    public static void startGameServer() throws Exception {
        startStandIn();
    }

    @Test
    public void a_characterSelectPaintsACharacter() throws Exception {
        AccountTest.logIn("ann", "pw");
        Object creation = awaitScreen("GameScreen3");
        // The name is set directly on the text field of the creation screen's session state, and
        // not typed in; -6 then confirms.
        Object text = creation.getClass().getMethod("getSessionState").invoke(creation);
        text.getClass().getField("text").set(text, "kim");
        soft(-6);
        awaitScreen("GameScreen");
        // 0x808080 is the shade the server gives part picture 0 (0x80 + 0 × 8).
        assertTrue("no part of the character was drawn", drawn(0x808080) > 0);
    }

    /** The pixels of the shown screen in the given colour, as it paints now. */
    private static int drawn(int color) throws Exception {
        int drawn = 0;
        // Only the low 24 bits are compared, so the alpha byte does not count.
        for (int rgb : paintShown())
            drawn += (rgb & 0xFFFFFF) == color ? 1 : 0;
        return drawn;
    }

    @Test
    public void b_chatLinesArriveInOrder() throws Exception {
        CharacterTest.tapSlot(current(), 0);
        assertEquals(running("app.store.Settings", "gameScreen"), current());
        Vector lines = (Vector) field(running("app.store.Settings", "chatRecord"), "buffer");
        await("the chat lines did not come", () -> lines.size() >= 3);
        assertEquals("kim enters the world.", lines.elementAt(0));
        assertTrue(((String) lines.elementAt(1)).endsWith("guide"));
        assertTrue(((String) lines.elementAt(2)).endsWith("Welcome, kim."));
    }

    @Test
    public void d_spriteIsAskedForOnceThenReadBackFromTheRecordStore() throws Exception {
        Vector actors = (Vector) running("app.store.Actor2", "list");
        await("no sprite came", () -> !actors.isEmpty());
        Object sprite = actors.firstElement();
        await("the sprite's image did not come", () -> field(sprite, "entry") != null && field(field(sprite, "entry"), "image") != null);
        Object asked = field(sprite, "entry");
        ((Hashtable) running("app.store.SpriteCache", "images")).clear();
        await("the image was not read back", () -> field(sprite, "entry") != asked && field(field(sprite, "entry"), "image") != null);
        assertEquals("the image was asked for again", 0L, field(field(sprite, "entry"), "startTime"));
        // 0x58 is 0x40 + 3 × 8, the shade of image 3, and "kim" has three letters, which picks
        // sprite slot 3.
        assertTrue("the sprite read back was not drawn", drawn(0x585858) > 0);
    }
}
