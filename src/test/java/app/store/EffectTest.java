package app.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;


/** The stand-in's effect and flying sprite, after enter, through the dispatch and the world's frame. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EffectTest extends HostTest {
    @BeforeClass
    public static void enterTheWorld() throws Exception {
        startStandIn();
        registerAndLogIn("fay123", "secret");
        CharacterTest.create("sam");
        CharacterTest.tapSlot(awaitScreen("GameScreen"), 0);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The first element of the world's list of that class, or null. */
    private static Object first(String className) throws Exception {
        Class<?> c = runningClass(className);
        for (Object o : ((Vector) running("app.store.Actor2", "list")).toArray())
            if (c.isInstance(o))
                return o;
        return null;
    }

    @Test
    public void a_anEffectPlaysItsTemplateThenLeaves() throws Exception {
        await("no effect came", () -> first("app.store.Sprite") != null);
        Object effect = first("app.store.Sprite");
        assertNotNull("the effect has no template", field(effect, "template"));
        await("the effect does not play its frames", () -> (Integer) field(effect, "x1") > 0);
        paintShown();
        await("the effect did not end", () -> first("app.store.Sprite") == null);
    }

    @Test
    public void b_aSpriteFliesToThePlayerLeavingATrail() throws Exception {
        Vector trail = (Vector) running("app.store.Sprite2", "instances");
        await("the flying sprite left no trail", () -> !trail.isEmpty());
        paintShown();
        await("the flying sprite did not reach the player", () -> first("app.store.Sprite2") == null);
    }
}
