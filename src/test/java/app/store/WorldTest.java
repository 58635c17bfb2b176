package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;


/** The world screen with the stand-in's world: the banner, a notice, NPCs, talking, an option, a skill and its effect. */
public class WorldTest extends HostTest {
    @BeforeClass
    public static void startGameServer() throws Exception {
        startStandIn();
    }

    private static Object call(Object target, String className, String name, Object... args) throws Exception {
        for (Method m : runningClass(className).getMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
                return m.invoke(target, args);
        throw new NoSuchMethodException(name);
    }


    @Test
    public void talkPickAnOptionAndUseASkill() throws Exception {
        registerAndLogIn("erin12", "secret");
        CharacterTest.create("mage");
        CharacterTest.tapSlot(awaitScreen("GameScreen"), 0);
        Vector actors = (Vector) running("app.store.Actor", "list");
        await("the stand-in's NPCs did not come", () -> actors.size() == 4);
        await("the skills did not come", () -> call(null, "app.store.TileCache", "getTile", (short) 3) != null);
        Object title = running("app.store.Config", "title");
        assertEquals("the banner does not show the map's name", title, call(null, "app.store.HudOverlay", "getTitle"));
        assertTrue("the banner is not shown", (Boolean) call(null, "app.store.HudOverlay", "getActive"));

        Object strip = running("app.store.ImageLoader", "playfield");
        press(Canvas.FIRE);
        await("talking to the NPC next to the player opened no options", () -> strip.getClass().getField("visible").getBoolean(strip));
        int before = strip.getClass().getField("level").getInt(strip);
        press(Canvas.RIGHT);
        assertEquals("the right key does not move through the options", before + 1, strip.getClass().getField("level").getInt(strip));
        press(Canvas.FIRE);
        await("the stand-in's answer to the chosen option did not reach the banner",
                () -> !title.equals(call(null, "app.store.HudOverlay", "getTitle")));
        assertFalse(strip.getClass().getField("visible").getBoolean(strip));

        Vector effects = (Vector) running("app.store.Settings", "effects");
        Object skill = call(null, "app.store.TileCache", "getTile", (short) 0);
        soft(Canvas.KEY_NUM1);
        assertTrue("the skill is not cooling down", (Boolean) call(skill, "app.store.Note", "isActive"));
        assertEquals("the skill's effect did not start", 1, effects.size());
        await("the effect did not end", effects::isEmpty);
        await("the cooldown did not end", () -> !(Boolean) call(skill, "app.store.Note", "isActive"));
        paintShown();
    }
}
