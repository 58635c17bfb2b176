/*
 * Builds a binary record in memory through a DataOutputStream: each write puts big-endian values
 * in call order, so a reader must take them back in that order and at the same widths. Many
 * methods only route to the primitives sendByte, sendShort, writeValue and writeString. Every
 * IOException is caught and dropped, so a failed write gives no sign to the caller. The open flag
 * is set by start and openBufferAt and cleared by close.
 */
package app.store;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Encodes an outgoing record: typed values written in order to a byte buffer. */
public class Codec {
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private DataOutputStream out = new DataOutputStream(buffer);
    private boolean open;

    /**
     * Empties the buffer before marking it open, so a new record does not follow bytes of an
     * earlier one.
     */
    public void start() {
        reset();
        open = true;
    }

    public void openChannel() {
        start();
    }

    public void openNamed(String name) {
        start();
    }

    public void openWithId(int id) {
        start();
    }

    /**
     * Swaps in a fresh buffer and stream; a size of zero or less falls back to an initial capacity
     * of 32, which the buffer grows past as needed.
     */
    public void openBufferAt(int size) {
        buffer = new ByteArrayOutputStream(size > 0 ? size : 32);
        out = new DataOutputStream(buffer);
        open = true;
    }

    public void reset() {
        buffer.reset();
    }

    public void clear() {
        reset();
    }

    public void resetBuffers() {
        openBufferAt(0);
    }

    /**
     * Closes the stream, then replaces both buffer and stream, so later writes go to a new empty
     * buffer while open stays false.
     */
    public void releaseHandles() {
        close();
        buffer = new ByteArrayOutputStream();
        out = new DataOutputStream(buffer);
    }

    public void close() {
        try {
            out.close();
        } catch (IOException e) {
        }
        open = false;
    }

    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
        }
    }

    public void flush2() {
        flush();
    }

    public void commitChanges() {
        flush();
    }

    public void runGuarded() {
        if (open) {
            flush();
        }
    }

    public void runIndexed(int i) {
        flush();
    }

    public void setCaption(String caption) {
    }

    public void setName(String name) {
    }

    public void setCount(int count) {
    }

    public void setFlag() {
    }

    public void setLevel(int level) {
    }

    public void setMode(int mode) {
    }

    public void setPriority(int priority) {
    }

    public void setTimeout(int ms) {
    }

    public void updateCode(int code) {
    }

    public void configure(int x, int y) {
    }

    public void setBounds2(int x, int y) {
        configure(x, y);
    }

    public void update(int first, int second, int third) {
        writeRow(first, second, third);
    }

    public void saveIndex(int i) {
        writeIndex(i);
    }

    public void saveCount(int n) {
        writeCount(n);
    }

    public void addRecord() {
    }

    public void addIntRecord(int value) {
        writeValue(value);
    }

    public void addStringRecord(String text) {
        writeString(text);
    }

    public void addTypedRecord(short type, String name, byte kind) {
        sendShort(type);
        writeString(name);
        sendByte(kind);
    }

    /**
     * Writes two counted lists: for each, a short count of at most depth items (zero for a null
     * list), then that many items as strings; e.g. depth 2 with lists of 3 and 1 items writes
     * 2,a,b,1,x.
     */
    public void combineSequences(EntryList first, EntryList second, int depth) {
        EntryList[] lists = {first, second};
        for (int l = 0; l < lists.length; l++) {
            int n = lists[l] == null ? 0 : Math.min(depth, lists[l].size());
            writeCount(n);
            for (int i = 0; i < n; i++) {
                writeString(String.valueOf(lists[l].elementAt(i)));
            }
        }
    }

    public void sendByte(byte b) {
        try {
            out.writeByte(b);
        } catch (IOException e) {
        }
    }

    public void sendShort(short v) {
        try {
            out.writeShort(v);
        } catch (IOException e) {
        }
    }

    public void sendInt2(int v) {
        writeValue(v);
    }

    public void writeValue(int v) {
        try {
            out.writeInt(v);
        } catch (IOException e) {
        }
    }

    public void writeCode(int code) {
        sendByte((byte) code);
    }

    /**
     * The cast keeps only the low 16 bits, so values above 32767 wrap; e.g. 70000 is written as
     * 4464.
     */
    public void writeIndex(int index) {
        sendShort((short) index);
    }

    public void writeCount(int count) {
        sendShort((short) count);
    }

    public void writeLength(int len) {
        writeValue(len);
    }

    public void writePair(int a, int b) {
        writeValue(a);
        writeValue(b);
    }

    public void writeIntPair(int a, int b) {
        writePair(a, b);
    }

    public void writeRow(int a, int b, int c) {
        writeValue(a);
        writeValue(b);
        writeValue(c);
    }

    /**
     * A null string goes out as the empty string, which writeUTF sends as a two-byte length then
     * modified UTF-8 bytes.
     */
    public void writeString(String text) {
        try {
            out.writeUTF(text == null ? "" : text);
        } catch (IOException e) {
        }
    }

    public void sendText(String text) {
        writeString(text);
    }

    public void appendText(String text) {
        writeString(text);
    }

    public void writeShortText(short v, String text) {
        sendShort(v);
        writeString(text);
    }

    /**
     * Cuts the text to at most limit characters, then writes the value as an int; a negative limit
     * leaves it whole, e.g. limit 3 sends "abc" for "abcdef".
     */
    public void writeText(String text, int value, int limit) {
        if (text != null && limit >= 0 && text.length() > limit) {
            text = text.substring(0, limit);
        }
        writeString(text);
        writeValue(value);
    }

    public void sendTextTagged(String text, int tag) {
        sendByte((byte) tag);
        writeString(text);
    }

    public void sendStringPair(String a, String b) {
        writeString(a);
        writeString(b);
    }

    public void sendPairWithByte(String a, String b, byte mode) {
        sendStringPair(a, b);
        sendByte(mode);
    }

    public void sendSeven(String a, String b, String c, String d, String e, String f, String g) {
        sendStringPair(a, b);
        sendStringPair(c, d);
        sendStringPair(e, f);
        writeString(g);
    }

    /**
     * Layout is key string, flags byte, int length, then the raw bytes; null data is written as
     * length zero with no bytes.
     */
    public void writeEntry(String key, byte[] data, byte flags) {
        writeString(key);
        sendByte(flags);
        writeLength(data == null ? 0 : data.length);
        try {
            if (data != null) {
                out.write(data);
            }
        } catch (IOException e) {
        }
    }
}
