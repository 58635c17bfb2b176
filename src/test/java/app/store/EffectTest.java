package app.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.ForkJoinPool;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;


/** The stand-in's flying sprite and effect, sent after enter, through the dispatch and the world's frame. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EffectTest extends HostTest {
    @BeforeClass
    public static void createACharacter() throws Exception {
        startStandIn();
        registerAndLogIn("fay123", "secret");
        CharacterTest.create("samuel");
    }

    /** The first element of the world's list of that class, or null. */
    private static Object first(String className) throws Exception {
        Class<?> c = runningClass(className);
        // toArray takes a copy, so frames that change the list meanwhile do not disturb the loop.
        for (Object o : ((Vector) running("app.store.Actor2", "list")).toArray())
            if (c.isInstance(o))
                return o;
        return null;
    }

    @Test
    public void a_aSpriteFliesToThePlayerLeavingATrail() throws Exception {
        Object select = awaitScreen("GameScreen");
        // the flight is shorter than the tap's own waits: the check starts while it taps, and paints
        // only while the sprite flies; its strip and its trail's are the only art of this shade
        ForkJoinPool.commonPool().submit(() -> {
            // The tap sleeps between its events, so it runs on another thread while the check
            // below paints.
            CharacterTest.tapSlot(select, 0);
            return null;
        });
        await("neither the flying sprite nor its trail is drawn", () -> first("app.store.Sprite2") != null
                && Arrays.stream(paintShown()).anyMatch(rgb -> (rgb & 0xFFFFFF) == 0xE0E0E0));
        // Sprite2.instances holds the trail; an empty list means no trail was left.
        await("the flying sprite left no trail", () -> !((Vector) running("app.store.Sprite2", "instances")).isEmpty());
        await("the flying sprite did not reach the player", () -> first("app.store.Sprite2") == null);
    }

    /**
     * Runs after a_ (NAME_ASCENDING) and relies on the world a_ entered.
     */
    @Test
    public void b_anEffectPlaysItsTemplateThenLeaves() throws Exception {
        Object effect = first("app.store.Sprite");
        assertNotNull("no effect came", effect);
        assertNotNull("the effect has no template", field(effect, "template"));
        await("the effect does not play its frames", () -> (Integer) field(effect, "x1") > 0);
        // every frame of the stand-in's templates covers the effect's place, in a grey of the part images
        int rgb = paintedAt((Integer) field(effect, "x"), (Integer) field(effect, "y"));
        // A grey has equal red, green and blue, each from 0x80 to 0xBF. E.g. 0x909090 passes,
        // while 0x909091 and 0xC0C0C0 fail.
        assertTrue("the effect's frame is not drawn at its place", rgb == (rgb & 0xFF) * 0x010101 && (rgb & 0xFF) >= 0x80 && (rgb & 0xFF) < 0xC0);
        await("the effect did not end", () -> first("app.store.Sprite") == null);
    }
}
