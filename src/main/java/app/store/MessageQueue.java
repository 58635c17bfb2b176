package app.store;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads frames off the client's socket and hands each message to the client's listener. A frame
 * is a type byte, a length (4-byte int, or 2 bytes once keyed except for the long type) and the
 * payload; once keyed every byte is XORed with the key. The answer to the first frame carries the
 * key.
 */
public class MessageQueue implements Runnable {
    /**
     * The type of the frame whose answer carries the key.
     */
    public static final byte FIRST = -27;
    /**
     * Frames of this type keep the 4-byte length even after the key has arrived.
     */
    public static final byte LONG = -31;

    public SocketClient client;

    public MessageQueue(SocketClient client) {
        this.client = client;
    }

    public void run() {
        // A failure counts as a lost link only while the client still runs; a client stopped on
        // purpose ends quietly.
        boolean failed = false;
        try {
            // Each pass blocks until one whole frame is read.
            while (client.running && client.input != null) {
                DataStream message = read(client.input);
                if (client.listener != null)
                    client.listener.decode(message);
            }
        } catch (IOException e) {
            failed = client.running;
        }
        if (failed) {
            SocketClient.closeClient(client);
            if (client.listener != null)
                client.listener.decode();
        }
    }

    private DataStream read(DataInputStream in) throws IOException {
        // Masking starts only once the key has arrived.
        boolean keyed = client.closing && client.buffer != null;
        byte type = in.readByte();
        // The type is unmasked first because it decides how wide the length is.
        if (keyed)
            type = SocketClient.encodeByteFor(client, type);
        int length;
        if (keyed && type != LONG) {
            int high = SocketClient.encodeByteFor(client, in.readByte()) & 0xFF;
            int low = SocketClient.encodeByteFor(client, in.readByte()) & 0xFF;
            // Two masked bytes, high first: 0x01 then 0x2C gives 300.
            length = high << 8 | low;
        } else {
            length = in.readInt();
        }
        // A negative 4-byte length ends the reader like a lost link.
        if (length < 0)
            throw new IOException();
        byte[] payload = new byte[length];
        // Blocks until the whole payload is read; a stream that ends early throws EOFException.
        in.readFully(payload);
        if (keyed) {
            for (int i = 0; i < length; i++)
                payload[i] = SocketClient.encodeByteFor(client, payload[i]);
        }
        // Counts payload bytes only, not the type or the length.
        client.count += length;
        // The key is taken once, from the first non-empty answer of this type. Later frames of the
        // type are ordinary messages.
        if (type == FIRST && client.buffer == null && length > 0) {
            // the answer to the first frame carries the key; later frames are masked
            byte[] key = new byte[length];
            System.arraycopy(payload, 0, key, 0, length);
            client.buffer = key;
            client.closing = true;
        }
        return new DataStream(type, payload);
    }

    /**
     * On the frame loop: a failed or lost link ends the wait; then up to limit kept messages,
     * oldest first, go to the session's answers or else to the current screen as commands.
     */
    public static void process(int limit) {
        SocketClient client = SocketClient.getInstance();
        if (client == null || client.listener == null)
            return;
        // A lost link is reported once, before any kept message goes on.
        if (client.listener.failed) {
            client.listener.failed = false;
            Session.backToForm();
        }
        NamedVector records = client.listener.records;
        // At most limit messages per call; the rest wait for a later frame.
        for (int i = 0; i < limit; i++) {
            DataStream message;
            // Check and removal happen under the vector's own lock, which addElement on the reader
            // thread also takes.
            synchronized (records) {
                if (records.isEmpty())
                    return;
                message = (DataStream) records.elementAt(0);
                records.removeElementAt(0);
            }
            // Read again for each message, since handling one can change the screen.
            BaseScreen screen = ScreenManager.current;
            // The session's answers come first. Only messages it does not take reach the screen,
            // and they are dropped when there is no screen.
            if (!Session.getInstance().answer(message) && screen != null)
                screen.dispatch(message.type, message);
        }
    }
}
