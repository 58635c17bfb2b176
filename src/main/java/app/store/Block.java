package app.store;

/** A tile block: an id, a label and its size. */
public class Block {
    public int id;
    public String label;
    public int size;
    public Frame2[] frames;
}
