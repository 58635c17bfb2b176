/*
 * Enters the world once as "mage", then waits for the four actors and for TileCache to hold tile
 * 3. In name order it checks the HUD banner and the ticker notice, talking to the NPC next to the
 * player and picking its first option, then a skill's effect and cooldown. The tests share that
 * one session, so b_ relies on a_ having seen the banner end.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;


/** The world screen with the stand-in's world for the character "mage", entered after continue: the banner and the notice, talking and an option, a skill. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldTest extends HostTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        startStandIn();
        // continue on the title menu logs in without showing the account form, as after a restart
        AccountTest.logIn("erin", "secret");
        CharacterTest.create("mage");
        CharacterTest.tapSlot(awaitScreen("GameScreen"), 0);
        await("the stand-in's NPCs did not come", () -> ((Vector) running("app.store.Actor", "list")).size() == 4);
        await("the skills did not come", () -> call("app.store.TileCache", "getTile", (short) 3) != null);
    }

    @Test
    public void a_theBannerShowsTheMapsNameUntilItEndsAndTheNoticeRuns() throws Exception {
        // The banner first shows the map's name and is active; a_ later waits for it to turn
        // inactive.
        assertEquals("the banner does not show the map's name", "Field of mage", call("app.store.HudOverlay", "getTitle"));
        assertTrue("the banner is not shown", (Boolean) call("app.store.HudOverlay", "getActive"));
        await("the notice does not run in the ticker", () -> {
            // The notice is the text of SceneController's current label, which can be null until
            // the ticker starts.
            Object label = call("app.store.SceneController", "getCurrent");
            return label != null && "Welcome, mage. Talk to the NPCs next to you.".equals(field(label, "text"));
        });
        await("the banner does not end", () -> !(Boolean) call("app.store.HudOverlay", "getActive"));
    }

    @Test
    public void b_talkingShowsTheNpcsOptionsAndTheChosenOneIsAnswered() throws Exception {
        Object strip = running("app.store.ImageLoader", "playfield");
        press(Canvas.FIRE); // the Guard is next to the player
        await("talking to the NPC opened no options", () -> strip.getClass().getField("visible").getBoolean(strip));
        // getBoardData gives the strip's options; element 1 is labelled "Guard option 2".
        Vector options = (Vector) call("app.store.Playfield", "getBoardData", strip);
        assertEquals("Guard option 2", options.elementAt(1).getClass().getField("label").get(options.elementAt(1)));
        press(Canvas.RIGHT);
        assertEquals("the right key does not move to the first option", 0, strip.getClass().getField("level").getInt(strip));
        press(Canvas.FIRE);
        // Level 0 comes back from the server as "option 1", then the strip closes.
        await("the stand-in's answer to the chosen option is not in the banner",
                () -> "You chose option 1.".equals(call("app.store.HudOverlay", "getTitle")));
        assertFalse("the options stayed open", strip.getClass().getField("visible").getBoolean(strip));
        int cell = (Integer) call("app.store.GameCanvas", "cellSizeOf", shown), width = ((Canvas) shown).getWidth();
        // The pixel sits 20 cells down at the horizontal centre; with a cell of 4 and a width of
        // 240 that is 19200 + 120, and it must be black.
        assertEquals("the answer's banner is not drawn at the screen's centre", 0, paintShown()[20 * cell * width + width / 2] & 0xFFFFFF);
    }

    @Test
    public void c_aSkillPlaysItsEffectAndCoolsDown() throws Exception {
        Vector effects = (Vector) running("app.store.Settings", "effects");
        Object skill = call("app.store.TileCache", "getTile", (short) 0);
        // Key 1 fires skill 0: it turns active (cooling down) and adds one effect to
        // Settings.effects, which empties when the effect ends, before the cooldown ends.
        soft(Canvas.KEY_NUM1);
        assertTrue("the skill is not cooling down", (Boolean) call(skill, "isActive"));
        assertEquals("the skill's effect did not start", 1, effects.size());
        await("the effect did not end", effects::isEmpty);
        await("the cooldown did not end", () -> !(Boolean) call(skill, "isActive"));
    }
}
