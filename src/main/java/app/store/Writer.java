package app.store;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Writes named, labelled text. */
public class Writer {
    private final DataOutputStream out = new DataOutputStream(new ByteArrayOutputStream());

    /**
     * Each writeUTF field has a two-byte length prefix, so ("a","bc","") adds 3+4+2 = 9 bytes. A
     * throw skips the remaining fields without any report.
     */
    public void write(String name, String label, String text) {
        try {
            out.writeUTF(name);
            out.writeUTF(label);
            out.writeUTF(text);
        } catch (IOException e) {
        }
    }
}
