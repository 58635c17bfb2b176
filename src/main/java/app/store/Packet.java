package app.store;

/** A packet's type and id. */
public class Packet {
    /**
     * type is a byte and id a short, so id fits -32768 to 32767.
     */
    public byte type;
    public short id;
}
