package app.store;

import javax.microedition.lcdui.Image;

/**
 * The client's message listener: keeps the messages read off the socket until the game takes
 * them, and records a lost connection. Also decodes image bytes.
 */
public class ImageDecoder {
    public NamedVector records = new NamedVector();
    public boolean failed;

    public static Image decode(byte[] data) {
        if (data == null)
            return null;
        try {
            // Bytes that hold no image give null instead of an exception.
            return Image.createImage(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void decode(DataStream message) {
        // Each message that arrives clears an earlier failure mark.
        failed = false;
        // Kept until MessageQueue.process takes it off the front.
        records.addElement(message);
    }

    /** The connection failed or was lost. */
    public void decode() {
        failed = true;
    }
}
