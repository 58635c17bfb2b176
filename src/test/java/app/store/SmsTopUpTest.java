package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.SmsBilling;

/** The SMS top-up: the program's own sender, answered by the billing stand-in, told in a message box. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsTopUpTest extends HostTest {
    @BeforeClass
    public static void billingAndTitleMenu() throws Exception {
        SmsBilling.install();
        runningClass("app.store.GameScreen2").newInstance(); // the title menu, whose instance takes the answers
    }

    /** Starts the top-up as the server's message does and returns the text of the message box that answers it. */
    static String topUp() throws Exception {
        Field owner = runningClass("app.store.ImageLoader").getField("owner");
        owner.set(null, null);
        runningClass("app.store.StringCodec").getMethod("launchWithArgs", String.class, short.class)
                .invoke(null, "TOPUP 12345", (short) 8785);
        for (int i = 0; i < 40 && owner.get(null) == null; i++)
            Thread.sleep(50);
        Field lines = runningClass("valvonix.MessageScreen").getDeclaredField("lines");
        lines.setAccessible(true);
        return String.join("", (String[]) lines.get(owner.get(null))).replace(" ", "");
    }

    static String text(String name) throws Exception {
        return ((String) running("app.store.GameStrings", name)).replace(" ", "");
    }

    @Test
    public void a_unpaidSendFails() throws Exception {
        assertEquals(text("smsFailed"), topUp());
        assertTrue(SmsBilling.billed.isEmpty());
    }

    @Test
    public void b_paidSendIsSentAndBilled() throws Exception {
        SmsBilling.pay();
        assertEquals(text("smsSent"), topUp());
        assertEquals("[sms://8785 TOPUP 12345]", SmsBilling.billed.toString());
    }
}
