package app.store;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * The SMS top-up, run on its own thread: sends the text to the address through the messaging API,
 * then runs the sent callback, or the failed one when the message could not be sent.
 */
public class Worker implements Runnable {
    private final String target;
    private final String text;
    private final String address;
    private final Callback done;
    private final Callback failed;

    public Worker(String target, String text, String address, Callback done, Callback failed) {
        this.target = target;
        this.text = text;
        this.address = address;
        this.done = done;
        this.failed = failed;
    }

    public void run() {
        execute();
    }

    public void execute() {
        boolean sent = false;
        MessageConnection connection = null;
        // Any exception while opening, building or sending counts as not sent; sent turns true
        // only after send returns.
        try {
            connection = (MessageConnection) Connector.open(target);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setAddress(address);
            message.setPayloadText(text);
            connection.send(message);
            sent = true;
        } catch (Exception e) {
            // not sent: no messaging, or the send was refused
        } finally {
            // The connection is closed whether or not the send worked, and a failing close does
            // not change the result.
            try {
                if (connection != null)
                    connection.close();
            } catch (Exception e) {
            }
        }
        // The outcome's callback runs on this thread after the close; a null one is skipped.
        Callback result = sent ? done : failed;
        if (result != null)
            result.run();
    }
}
