// Stand-in for the SMS billing that the host lacks: it answers the MIDlet's sends on sms:// connections.
// A send is billed only after the test's own call to pay(); until then every send fails, as unpaid.
package standin;

import java.io.IOException;
import java.util.Date;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorAdapter;

public final class SmsBilling extends ConnectorAdapter {
    private static boolean paid;
    /** The texts billed so far, each as "address text". */
    public static final java.util.Vector billed = new java.util.Vector();

    /** Puts the stand-in behind every sms:// connection the MIDlet opens. */
    public static void install() {
        ImplFactory.registerGCF("sms", new SmsBilling());
    }

    /** The test's own call: from now on sends are paid for. */
    public static void pay() {
        paid = true;
    }

    public Connection open(final String name, int mode, boolean timeouts) {
        return new MessageConnection() {
            public Message newMessage(String type) {
                return newMessage(type, name);
            }

            public Message newMessage(String type, String address) {
                // Binary messages throw here, unlike WMA, which also makes them.
                if (!TEXT_MESSAGE.equals(type))
                    throw new IllegalArgumentException(type);
                return new Text(address);
            }

            public int numberOfSegments(Message message) {
                return 1;
            }

            public void send(Message message) throws IOException {
                String text = ((TextMessage) message).getPayloadText();
                if (!name.equals(message.getAddress()) || text == null || text.length() == 0)
                    throw new IOException("no text for " + name);
                if (!paid)
                    throw new IOException("unpaid: " + name);
                billed.addElement(message.getAddress() + " " + text);
            }

            public Message receive() throws IOException {
                throw new IOException("send only");
            }

            public void setMessageListener(MessageListener listener) {
            }

            // Closing does nothing here, whereas WMA throws IOException on later calls to a closed
            // connection.
            public void close() {
            }
        };
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        Text(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
