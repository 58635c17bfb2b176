package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;


/** Character select, creation and entering the world, through the real screens and socket code. */
public class CharacterTest extends HostTest {
    @BeforeClass
    public static void startGameServer() throws Exception {
        startStandIn();
    }

    static int screenInt(Object screen, String accessor) throws Exception {
        // Calls the screen class's static method of that name, passing the screen itself, and
        // unboxes the Integer it returns.
        return (Integer) screen.getClass().getMethod(accessor, Object.class).invoke(null, screen);
    }

    /** Types a name on the creation screen with the keys and presses create (8000, the left soft key). */
    static void create(String name) throws Exception {
        awaitScreen("GameScreen3");
        for (char c : name.toCharArray())
            soft(c);
        soft(-6);
    }

    /** Taps character select's slot. */
    static void tapSlot(Object select, int slot) throws Exception {
        // With topOf 2, strideOf 10 and offsetXOf 3, slot 1 gives x = 2 + 10 + 5 + 3 = 20; slot 0
        // adds no offset and gives 7, while y is always bottomOf plus half of heightOf.
        tap(screenInt(select, "topOf") + screenInt(select, "strideOf") * slot + screenInt(select, "strideOf") / 2
                + (slot > 0 ? screenInt(select, "offsetXOf") : 0), screenInt(select, "bottomOf") + screenInt(select, "heightOf") / 2);
    }

    @Test
    public void createTwiceThenEnterTheWorld() throws Exception {
        registerAndLogIn("dave12", "secret");
        create("hero");
        // Creation ends on character select, whose names array holds the new character in slot 0.
        Object select = awaitScreen("GameScreen");
        assertEquals("hero", ((String[]) field(select, "names"))[0]);
        tapSlot(select, 1);
        create(""); // creation keeps the name typed before
        assertEquals("Thenameheroistaken.", AccountTest.messageBox());
        // The first right soft key goes back from creation to character select, the second from
        // select to the title menu.
        soft(-7);
        soft(-7);
        assertEquals("back from character select", "GameScreen2", current().getClass().getSimpleName());
        AccountTest.logIn("dave12", "secret");
        tapSlot(awaitScreen("GameScreen"), 0);
        // Entering the world makes Settings.gameScreen the current screen.
        assertEquals(running("app.store.Settings", "gameScreen"), current());
        long end = System.currentTimeMillis() + 10000;
        while (running("app.store.Settings", "player") == null && System.currentTimeMillis() < end)
            Thread.sleep(50);
        Object player = running("app.store.Settings", "player");
        assertNotNull("the stand-in's map did not come", player);
        int x = player.getClass().getField("posX").getInt(player);
        press(Canvas.RIGHT);
        // One press of RIGHT moves the player 16 along posX.
        assertEquals(x + 16, player.getClass().getField("posX").getInt(player));
    }

    @Test
    public void emptySlotOpensCreationAndBackReturnsThroughCharacterSelect() throws Exception {
        Object before = current();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The payload is a byte 1, "ab" as writeUTF writes it (two length bytes then the
        // characters), nine zero bytes, the int 1 and an empty UTF string.
        out.writeByte(1);
        out.writeUTF("ab");
        out.write(new byte[9]);
        out.writeInt(1);
        out.writeUTF("");
        Object message = runningClass("app.store.DataStream").getConstructor(byte.class, byte[].class)
                .newInstance((byte) 0, bytes.toByteArray());
        runningClass("app.store.GameScreen").getMethod("showList", message.getClass()).invoke(null, message);
        // Gives the frames 200 ms to show the list before it is read as the current screen.
        Thread.sleep(200);
        Object select = current();
        // Slot 1 of this list opens creation, per the assertion below.
        tapSlot(select, 1);
        assertEquals("GameScreen3", current().getClass().getSimpleName());
        // Back from creation returns to this same select screen, and back again to whatever was
        // current before showList.
        soft(-7);
        assertEquals(select, current());
        soft(-7);
        assertEquals(before, current());
    }
}
