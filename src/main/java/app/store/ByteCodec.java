package app.store;

import java.io.DataInputStream;
import java.io.IOException;

/** Reads length-prefixed byte blocks and packs two values into one int. */
public class ByteCodec {
    public static byte[] readBytes(DataInputStream in) {
        try {
            // A negative length throws NegativeArraySizeException, which is not caught.
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            // A short stream gives null.
            return null;
        }
    }

    public static int pack(int a, int b) {
        // Only b's low 16 bits survive.
        return (a << 16) | (b & 0xFFFF);
    }
}
