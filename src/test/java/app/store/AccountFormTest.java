package app.store;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The account form, from the title menu's switch account: account and password typed with the phone keys (multi-tap) go to the title menu with OK; 5, which is also fire, types a letter there and does not press OK. */
public class AccountFormTest extends HostTest {
    private static void type(String keys) throws Exception {
        for (char c : keys.toCharArray())
            soft(c);
    }

    @Test
    public void accountTypedAndKept() throws Exception {
        // The left soft key on the title menu, then two DOWNs and FIRE, lead to switch account.
        soft(-6);
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals("GameScreen5", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        // Each key pressed once types its first symbol, so 1357 becomes 1djp and 9731 becomes
        // wpd1.
        type("1357");
        press(Canvas.DOWN);
        type("9731");
        // FIRE here is OK; typed inside the field, 5 would add a letter instead.
        press(Canvas.FIRE);
        assertEquals("GameScreen2", running("app.store.ScreenManager", "current").getClass().getSimpleName());
        assertEquals("1djp", running("app.store.GameScreen2", "hintText"));
        assertEquals("wpd1", running("app.store.GameScreen2", "footerText"));
    }
}
