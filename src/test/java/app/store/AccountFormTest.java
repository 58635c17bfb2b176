package app.store;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The account form, from the title menu's switch account: account and password typed with the phone keys (multi-tap) go to the title menu with OK; 5, which is also fire, types a letter there and does not press OK. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountFormTest extends HostTest {
    private static void type(String keys) throws Exception {
        for (char c : keys.toCharArray())
            soft(c);
    }

    @Test
    public void accountTypedAndKept() throws Exception {
        soft(-6);
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals("GameScreen5", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        type("1357");
        press(Canvas.DOWN);
        type("9731");
        press(Canvas.FIRE);
        assertEquals("GameScreen2", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        assertEquals("1djp", running("app.store.GameScreen2", "hintText"));
        assertEquals("wpd1", running("app.store.GameScreen2", "footerText"));
    }

    /** In register mode (1002) the form shows all four fields; a tap on the last one selects its row. */
    @Test
    public void registerFormTapSelectsTheLastField() throws Exception {
        Object form = AccountTest.form();
        call("unnamed.Gate", "setScreen", form);
        awaitScreen("GameScreen5");
        call(form, "handleCommand", 1002, null);
        Object last = field(form, "timerPanel");
        tap((Integer) field(last, "x") + 2, (Integer) field(last, "y") + 2);
        assertEquals(((int[]) running("app.store.GameScreen5", "levelData"))[21], field(form, "cursorRow"));
    }
}
