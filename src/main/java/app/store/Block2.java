package app.store;

/** A scene block: raw bytes, the codes read from them and the data they carry. */
public class Block2 extends SceneBlock {
    public byte[] bytes;
    public short[] codes;
    public byte[] data;
    public short[] offsetX;
    public short[] offsetY;
    public byte[] frameIds;
}
