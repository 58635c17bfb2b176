package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;


/** An option chosen at the Trader shows an item's option texts in the message box; one at the Elder, a quest's labels. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItemQuestTest extends HostTest {
    @BeforeClass
    public static void startGameServer() throws Exception {
        startStandIn();
    }

    /** Stands the player a tile right of the NPC, talks to it and picks the strip's first option (option 0). */
    private static void choose(int npc) throws Exception {
        Object player = running("app.store.Settings", "player");
        // NPC n is the list's element n + 1.
        Object tile = ((Vector) running("app.store.Actor", "list")).elementAt(npc + 1);
        Class<?> actor = runningClass("app.store.Actor");
        // One TILE right of the NPC, on the same row.
        actor.getField("posX").setInt(player, actor.getField("posX").getInt(tile) + (Integer) running("app.store.WorldScreen", "TILE"));
        actor.getField("posY").setInt(player, actor.getField("posY").getInt(tile));
        Object strip = running("app.store.ImageLoader", "playfield");
        press(Canvas.FIRE);
        await("talking to the NPC opened no options", () -> strip.getClass().getField("visible").getBoolean(strip));
        press(Canvas.RIGHT);
        // After RIGHT, the strip's level must be 0, the first option.
        assertEquals("the first option is not the one picked", 0, strip.getClass().getField("level").getInt(strip));
        press(Canvas.FIRE);
    }

    @Test
    public void a_itemShowsItsOptionTexts() throws Exception {
        // b_ runs after this (NAME_ASCENDING) and relies on the character and world entered here.
        registerAndLogIn("iris12", "secret");
        CharacterTest.create("sage");
        CharacterTest.tapSlot(awaitScreen("GameScreen"), 0);
        // All four actors must be present before choose indexes the list.
        await("the stand-in's NPCs did not come", () -> ((Vector) running("app.store.Actor", "list")).size() == 4);
        choose(1);
        // the Trader's item for option 0: the stand-in's options 0 and 1 with 25 and 1200; each text
        // is the option's name, then what TextCodec makes of its operand
        String shown = AccountTest.messageBox();
        assertTrue("not the stand-in's option names with their operands: " + shown, shown.matches("strength\\+.*25.*defence\\+.*1200.*"));
    }

    @Test
    public void b_questShowsItsLabels() throws Exception {
        choose(2);
        // Spaces are removed to match messageBox, which drops them.
        assertEquals("Bring 2 herbs from the field to the Elder before night falls, then talk to him again.".replace(" ", ""),
                AccountTest.messageBox());
    }
}
