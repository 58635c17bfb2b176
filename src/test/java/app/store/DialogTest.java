/*
 * Each test opens one dialog, either from a fresh account form's command or directly by its
 * opener, feeds it keys or taps through the shown canvas, paints once and reads the outcome from
 * private fields of the running classes. answerTextBox plays the phone's native editor: it opens
 * the TextBox by a tap, sets its string and fires the wanted command through the box's own
 * listener.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/** The dialogs: message box, one-line input and text box from the account form's commands; prompt and bubble by their openers. */
public class DialogTest extends HostTest {
    /**
     * A new account form for each test, made after ImageLoader's state is reset.
     */
    private Object form;

    @Before
    public void newForm() throws Exception {
        // The open dialog is held in static fields of ImageLoader (owner, activePanel and soundOn
        // are read here), so resetState runs before each test to start them anew.
        call(runningClass("app.store.ImageLoader"), "resetState");
        form = runningClass("app.store.GameScreen5").newInstance();
    }

    @Test
    public void messageBoxButtonRunsItsCommandAndCloses() throws Exception {
        // 1005 opens a MessageScreen as ImageLoader.owner.
        call(form, "handleCommand", 1005, null);
        Object box = running("app.store.ImageLoader", "owner");
        assertEquals("MessageScreen", box.getClass().getSimpleName());
        paintShown();
        // The right soft key runs the right button's command, which here sets soundOn to true, and
        // closes the box.
        soft(-7);
        assertTrue("the right button did not run its command", (Boolean) running("app.store.ImageLoader", "soundOn"));
        assertNull("the message box stayed open", running("app.store.ImageLoader", "owner"));
    }

    @Test
    public void oneLineInputReturnsTypedText() throws Exception {
        // 2004 opens a one-line input as ScreenManager.activeCanvas, a GameCanvas2.
        call(form, "handleCommand", 2004, null);
        assertEquals("GameCanvas2", running("app.store.ScreenManager", "activeCanvas").getClass().getSimpleName());
        soft('a');
        soft('b');
        paintShown();
        // FIRE hands the typed text to the form's text field and clears activeCanvas.
        press(Canvas.FIRE);
        assertEquals("ab", field(form, "text"));
        assertNull("the input stayed open", running("app.store.ScreenManager", "activeCanvas"));
    }

    @Test
    public void textTypedInTheTextBoxComesBackToTheField() throws Exception {
        call(form, "handleCommand", 2004, null);
        Object panel = field(running("app.store.ScreenManager", "activeCanvas"), "panel");
        // OK copies the typed text into the panel and returns to the shown canvas.
        answerTextBox(panel, "xy", Command.OK);
        assertEquals("xy", field(panel, "text"));
        assertSame("OK did not return to the canvas", shown, Display.getDisplay(midlet).getCurrent());
        // BACK returns to the canvas too but leaves the panel's text as OK last set it.
        answerTextBox(panel, "zz", Command.BACK);
        assertEquals("Back changed the field", "xy", field(panel, "text"));
        assertSame(shown, Display.getDisplay(midlet).getCurrent());
    }

    @Test
    public void twoFieldPromptTakesBothTexts() throws Exception {
        Object prompt = runningClass("app.store.MenuPanel").newInstance();
        call(prompt, "selectItem", "n", "p");
        call(runningClass("unnamed.GuardedAccessor"), "guardedPutMenu", prompt, "t", null, null, 0, 2);
        assertSame(prompt, running("app.store.ImageLoader", "activePanel"));
        soft('a');
        // DOWN moves typing from the top region to the bottom one, so 'a' and 'b' land in
        // different fields.
        press(Canvas.DOWN);
        soft('b');
        paintShown();
        assertEquals("a", field(field(prompt, "topRegion"), "text"));
        assertEquals("b", field(field(prompt, "bottomRegion"), "text"));
    }

    @Test
    public void speechBubbleIsWrappedAndGoesWithItsOwnersMenu() throws Exception {
        Object actor = runningClass("app.store.Actor").newInstance();
        // Creating a bubble for the actor adds it to Settings.menus; "hi" fits on one line.
        call(runningClass("valvonix.MenuItem"), "create", "hi", 0, actor);
        Vector bubbles = (Vector) running("app.store.Settings", "menus");
        assertEquals(1, bubbles.size());
        assertEquals(1, ((String[]) field(bubbles.elementAt(0), "lines")).length);
        // Clearing the actor's menu makes the bubble leave the list within the 200 ms of frames
        // that follow.
        actor.getClass().getField("menu").set(actor, null);
        Thread.sleep(200);
        assertEquals(0, bubbles.size());
    }

    @Test
    public void aWordWiderThanALineIsBrokenWithoutLosingACharacter() throws Exception {
        String word = "abcdefghijklmnopqrstuvwxyz";
        Object font = call("unnamed.Gate", "messageFont");
        // Half the word's width forces a break inside the word, giving exactly two lines whose
        // concatenation must equal the word.
        String[] lines = (String[]) call(font, "wrapText", word, (Integer) call(font, "measureWidth", word) / 2);
        assertEquals(2, lines.length);
        assertEquals(word, lines[0] + lines[1]);
    }

    /** Taps the field, types the text in the phone's text box and answers it with the command of that type. */
    private static void answerTextBox(Object panel, String text, int type) throws Exception {
        // Field coordinates are in screen units; multiplying by ScaledGraphics.scale gives canvas
        // pixels, and the +1 lands just inside the field.
        int s = (Integer) running("app.store.ScaledGraphics", "scale");
        int x = ((Integer) field(panel, "x") + 1) * s, y = ((Integer) field(panel, "y") + 1) * s;
        // Canvas's protected pointer methods are called by reflection, as the host does for a
        // finger.
        for (String name : new String[] {"pointerPressed", "pointerReleased"}) {
            Method m = Canvas.class.getDeclaredMethod(name, int.class, int.class);
            m.setAccessible(true);
            m.invoke(shown, x, y);
        }
        // The tap opens the phone's TextBox; the wait lets it become the current displayable.
        Thread.sleep(200);
        TextBox box = (TextBox) Display.getDisplay(midlet).getCurrent();
        box.setString(text);
        // Only the command of the asked type is fired, through the box's own listener as a phone
        // selection would.
        for (Object c : (Vector) call(box, "getCommands"))
            if (((Command) c).getCommandType() == type)
                ((CommandListener) call(box, "getCommandListener")).commandAction((Command) c, box);
        // Gives the listener's switch back to the canvas time to finish before the caller asserts.
        Thread.sleep(200);
    }
}
