package app.store;

/** An opcode: its code, name and length. */
public class Opcode {
    /**
     * All fields start at 0 or null until set.
     */
    public int code;
    public String name;
    public int length;
    public int kind;
}
