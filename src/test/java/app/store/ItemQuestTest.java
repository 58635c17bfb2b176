package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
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

    /** Stands the player a tile right of the NPC, talks to it and picks the strip's first option; returns the option's index. */
    private static int choose(int npc) throws Exception {
        Object player = running("app.store.Settings", "player");
        Object tile = ((Vector) running("app.store.Actor", "list")).elementAt(npc + 1);
        Class<?> actor = runningClass("app.store.Actor");
        actor.getField("posX").setInt(player, actor.getField("posX").getInt(tile) + (Integer) running("app.store.WorldScreen", "TILE"));
        actor.getField("posY").setInt(player, actor.getField("posY").getInt(tile));
        Object strip = running("app.store.ImageLoader", "playfield");
        press(Canvas.FIRE);
        await("talking to the NPC opened no options", () -> strip.getClass().getField("visible").getBoolean(strip));
        press(Canvas.RIGHT);
        int option = strip.getClass().getField("level").getInt(strip);
        press(Canvas.FIRE);
        return option;
    }

    private static Method standIn(String name) throws Exception {
        Method m = Class.forName("standin.World").getDeclaredMethod(name, int.class);
        m.setAccessible(true);
        return m;
    }

    @Test
    public void a_itemShowsItsOptionTexts() throws Exception {
        registerAndLogIn("iris12", "secret");
        CharacterTest.create("sage");
        CharacterTest.tapSlot(awaitScreen("GameScreen"), 0);
        await("the stand-in's NPCs did not come", () -> ((Vector) running("app.store.Actor", "list")).size() == 4);
        int option = choose(1);
        StringBuilder texts = new StringBuilder();
        for (int[] pair : (int[][]) standIn("item").invoke(null, option)) {
            Object codec = runningClass("app.store.TextCodec").getConstructor(int.class, int.class).newInstance(pair[0], pair[1]);
            Object text = codec.getClass().getMethod("describe").invoke(codec);
            assertTrue("no text for the item's option " + pair[0], text != null && text.toString().contains(String.valueOf(pair[1])));
            texts.append(text);
        }
        assertEquals(texts.toString().replace(" ", ""), AccountTest.messageBox());
    }

    @Test
    public void b_questShowsItsLabels() throws Exception {
        int option = choose(2);
        assertEquals(((String) standIn("quest").invoke(null, option)).replace(" ", ""), AccountTest.messageBox());
    }
}
