package app.store;

import java.util.Hashtable;

/** Makes frames from their codes and finds the ones made. */
public class Factory {
    private static final Hashtable frames = new Hashtable();

    public static Frame create(short code) {
        Frame frame = new Frame();
        frame.code = (byte) code;
        frames.put(new Short(code), frame);
        return frame;
    }

    public static Frame find(short id) {
        return (Frame) frames.get(new Short(id));
    }
}
