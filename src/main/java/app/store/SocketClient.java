/*
 * Keeps one shared client that opens a socket on a SocketTask thread, reads on a ReaderTask thread
 * and writes framed messages whose bytes can be masked with a rolling key taken from the buffer. A
 * frame is a type byte, then a length (two masked bytes or an int, depending on type and the
 * closing flag), then the payload; frameLength records what was written. Most field reads and
 * comparisons go through static accessors that return the real value only when an external state
 * check passes, and otherwise return null, 0 or false. The static initializer fills ARITHMETICS
 * before creating the instance, which matters because the ready initializer reads it.
 */
package app.store;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class SocketClient {
    public static boolean blocked;
    public boolean busy;
    /**
     * Source table for the decode helpers; each call passes an offset, a count and a key, for
     * example offset 29 with count 9 and offset 38 with count 1 in connect.
     */
    private static final short[] DATA = {2786, 2786, 2786, 442, 442, 1154, 1164, 1157, 1217, 1170, 1156, 1167, 1157,
            1217, 1228, 1228, 1228, 1247, 1217, 1602, 835, 835, 2876, 2683, 2683, 448, 1087, 2876, 342, 2044, 2016,
            2028, 2020, 2026, 2043, 1973, 1952, 1952, 1026};
    public static boolean enabled;
    protected static SocketClient instance;
    /**
     * Filled by initConstants: index 1 is the key-index step, 2 is the frame type whose length is
     * written as a plain int, 3 is the shift of 8 for the high length byte, 4 is added to
     * frameLength, and 5 is the mask 255.
     */
    private static int[] ARITHMETICS;
    public byte[] buffer;
    public boolean connected;
    public int count;
    /**
     * Reads ARITHMETICS during construction, so the constructor must not run before initConstants.
     */
    public boolean ready = getArithmetics()[0] != 0;
    public DataInputStream input;
    public int frameLength;
    public boolean started;
    public boolean running;
    public String url;

    public SocketClient() {
        buffer = null;
        url = Lookup.defaultValue();
    }

    public Thread connectThread;
    public Thread writerThread;
    public Thread worker;
    public Thread thread;
    private Thread keepAliveThread;
    private DataOutputStream output;
    /**
     * readIndex and sendIndex are separate key positions, so inbound and outbound masking advance
     * independently; closeResources resets both.
     */
    private byte readIndex;
    private byte sendIndex;
    public SocketConnection sc;
    private final MessageQueue queue = new MessageQueue(this);
    private NamedVector session;
    public ImageDecoder listener;

    /**
     * When true, writeMessage masks the type, length and payload bytes; connect resets it from
     * ARITHMETICS[0].
     */
    boolean closing;
    long timestamp;

    // XORs the byte with the next key byte of the buffer, advancing the send index
    private byte encodeByte(byte b) {
        byte[] frame = Gate.getBuffer(this);
        byte index = sendIndexOf(this);
        // The current index is used for this byte and the stored index moves on by ARITHMETICS[1];
        // with a 16-byte buffer and step 1, index 15 becomes 16 and the check below wraps it to 0.
        sendIndex = (byte) (getArithmetics()[1] + index);
        // & binds tighter than ^, so this is (key & 255) ^ (255 & b) narrowed back to a byte.
        byte result = (byte) (frame[index] & getArithmetics()[5] ^ getArithmetics()[5] & b);

        if (isGreaterOrEqualGuard(sendIndexOf(this), Gate.getBuffer(this).length)) {
            sendIndex = (byte) (sendIndexOf(this) % Gate.getBuffer(this).length);
        }
        return result;
    }

    // Same as encodeByte, but advances the read index
    static byte encodeByteFor(SocketClient client, byte ch) {
        byte[] frame = Gate.getBuffer(client);
        byte index = readIndexOf(client);
        // Advances readIndex rather than sendIndex, so decoding incoming data does not disturb the
        // outbound key position.
        client.readIndex = (byte) (getArithmetics()[1] + index);
        byte result = (byte) (frame[index] & getArithmetics()[5] ^ getArithmetics()[5] & ch);

        if (isGreaterOrEqualGuard(readIndexOf(client), Gate.getBuffer(client).length)) {
            client.readIndex = (byte) (readIndexOf(client) % Gate.getBuffer(client).length);
        }
        return result;
    }

    static NamedVector getSession(SocketClient client) {
        return sessionOf(client);
    }

    static void setSession(SocketClient client, NamedVector session) {
        client.session = session;
    }

    static void sendMessage(SocketClient client, DataStream message) {
        sendMessageTo(client, message);
    }

    static void setOutput(SocketClient client, DataOutputStream output) {
        client.output = output;
    }

    static void closeClient(SocketClient client) {
        resetStateOf(client);
    }

    private void writeMessage(DataStream message) {
        byte[] frame = null;
        // Locked on the client so the type, length and payload of one message are written together
        // and sendIndex advances in message order.
        synchronized (this) {
            frame = FieldGate.getPayload(message);
            done: {
                try {
                    if (isNonZeroGuard(isClosingOf(this) ? 1 : 0)) {
                        // In closing mode the type byte is masked with the next key byte before it
                        // is written.
                        byte header = encodeByteOf(this, ValueGate.frameType(message));
                        Lookup.writeByte(outputOf(this), header);

                        ValueGate.unwrap(Lookup.defaultValue());
                        if (ValueGate.unwrap(GuardedAccessors.readCodeCheck(getData(), 0, 3, 2754))
                                <= ValueGate.unwrap(Gate.decodeRange(getData(), 3, 2, 410))) {
                            // Leaving the block here skips the length, payload and flush for this
                            // message.
                            break done;
                        }
                    } else {
                        Lookup.writeByte(outputOf(this), ValueGate.frameType(message));
                    }

                    Lookup.trace(
                            GuardedAccessor.toTrace(
                                    new StringBuffer(FieldGate.decodeString(getData(), 5, 14, 1249)),
                                    ValueGate.frameType(message)));

                    ValueGate.unwrap(Lookup.defaultValue());
                    // A null payload is sent as an int length of ARITHMETICS[0], and frameLength
                    // becomes the header length plus 5.
                    if (!isNotNullGuard(frame)) {
                        Gate.writeInt(outputOf(this), getArithmetics()[0]);
                        this.frameLength = Gate.getHeaderLength(this) + getArithmetics()[4];
                    } else {
                        int length = frame.length;
                        byte b;
                        // Types other than ARITHMETICS[2] in closing mode send the length as two
                        // masked bytes, high then low: 300 gives 300 >> 8 = 1, then (byte) 300 =
                        // 44.
                        if (notEqualGuard(ValueGate.frameType(message), getArithmetics()[2])
                                && isNonZeroGuard(isClosingOf(this) ? 1 : 0)) {
                            b = encodeByteOf(this, (byte) (length >> getArithmetics()[3]));
                            Lookup.writeByte(outputOf(this), b);

                            Lookup.writeByte(outputOf(this), encodeByteOf(this, (byte) length));

                            ValueGate.unwrap(Lookup.defaultValue());
                            if (((-ValueGate.unwrap(Lookup.readKey(getData(), 19, 1, 1634)) ^ 0x29) & 0x29) != 0) {
                                break done;
                            }
                        } else {
                            Gate.writeInt(outputOf(this), length);
                        }

                        // Each payload byte is replaced in the array by its masked value before
                        // the array is written, consuming one key position per byte.
                        if (isNonZeroGuard(isClosingOf(this) ? 1 : 0)) {
                            int index = getArithmetics()[0];
                            ValueGate.unwrap(Lookup.defaultValue());
                            for (; !isGreaterOrEqualGuard(index, frame.length); ++index) {
                                frame[index] = encodeByteOf(this, frame[index]);
                            }
                        }
                        Lookup.writeBytes(outputOf(this), frame);
                        // For a 10-byte payload this is the header length plus 10 plus 5.
                        this.frameLength = Gate.getHeaderLength(this) + (frame.length + getArithmetics()[4]);

                        ValueGate.unwrap(Lookup.defaultValue());
                        if (ValueGate.unwrap(CompareUtil.readCode(getData(), 20, 2, 867))
                                == ValueGate.unwrap(Gate.decodeRange(getData(), 22, 1, 2844))) {
                            break done;
                        }
                    }

                    // The flush is reached only when no earlier exit was taken.
                    ValueGate.flush(outputOf(this));
                } catch (IOException ex) {
                    // The IOException is logged and not rethrown, so the caller gets no sign that
                    // the send failed.
                    GuardedAccessors.logException(ex);
                    break done;
                }

                ValueGate.unwrap(Lookup.defaultValue());
                if (-ValueGate.unwrap(CompareUtil.readCode(getData(), 23, 2, 2651)) >= 0) {
                }
            }
        }
    }

    static MessageQueue getQueue(SocketClient client) {
        return queueOf(client);
    }

    public static SocketClient getInstance() {
        return instanceOfStatic();
    }

    private static void initConstants() {
        ARITHMETICS = new int[6];
        getArithmetics()[0] = (-ValueGate.unwrap(GuardedAccessor.readValueCheck(getData(), 25, 1, 480)) ^ 0x1D) & 0x1D;
        getArithmetics()[1] = ValueGate.unwrap(Gate.decodeRange(getData(), 26, 1, 1055));
        getArithmetics()[2] = -31;
        getArithmetics()[3] = 8;
        getArithmetics()[4] = 5;
        // 127 - -39 + 89 evaluates to 255, the byte mask used by encodeByte.
        getArithmetics()[5] = 127 - -39 + 89;
    }

    /**
     * Drops the buffer, resets both key indices to ARITHMETICS[0] and clears the running and
     * connected flags before closing socket, output and input in that order.
     */
    private void closeResources() {
        GuardedAccessors.enterScope(GuardedAccessors.currentScope());
        buffer = null;
        readIndex = (byte) getArithmetics()[0];

        sendIndex = (byte) getArithmetics()[0];
        try {
            running = getArithmetics()[0] != 0;

            connected = getArithmetics()[0] != 0;

            // Each resource is set to null after closing so a repeated close skips it; if one
            // close throws, the exception is logged and the later resources are left as they are.
            if (isNotNullGuard(Lookup.socketOf(this))) {
                closeSocket(Lookup.socketOf(this));
                sc = null;
            }

            if (isNotNullGuard(outputOf(this))) {
                GuardedAccessor.closeOutput(outputOf(this));
                output = null;
            }
            if (isNotNullGuard(GuardedAccessor.getInput(this))) {
                ValueGate.closeStream(GuardedAccessor.getInput(this));
                input = null;
            }
            writerThread = null;
            ValueGate.logState();
        } catch (Exception ex) {
            GuardedAccessors.logError(ex);
            return;
        }

        ValueGate.unwrap(Lookup.defaultValue());
        if (-ValueGate.unwrap(Lookup.readKey(getData(), 27, 1, 2844))
                > -ValueGate.unwrap(GameUtils.decodeText(getData(), 28, 1, 374))) {
        }
    }

    /**
     * Returns the read index only while ValueGate.state() is negative, otherwise 0; the other
     * accessors below follow this pattern with their own check and default.
     */
    public static byte readIndexOf(Object x) {
        byte r;
        if (ValueGate.state() < 0) {
            r = ((SocketClient) x).readIndex;
        }
        else {
            r = 0;
        }
        return r;
    }

    /**
     * closeResources runs only when GuardedAccessors.state() is negative; otherwise the call does
     * nothing.
     */
    public static void resetStateOf(Object x) {
        if (GuardedAccessors.state() < 0) {
            ((SocketClient) x).closeResources();
        }
    }

    public static DataOutputStream outputOf(Object x) {
        DataOutputStream r;
        if (GuardedAccessors.state() < 0) {
            r = ((SocketClient) x).output;
        }
        else {
            r = null;
        }
        return r;
    }

    public static boolean isNonZeroGuard(int n) {
        boolean r;
        if (CompareUtil.state() < 0) {
            r = isNonZero(n);
        } else {
            r = false;
        }
        return r;
    }

    public static boolean isZeroGuard(int n) {
        boolean r;
        if (FieldGate.level() > 0) {
            r = isZero(n);
        } else {
            r = false;
        }
        return r;
    }

    /**
     * Unlike outputOf, this accepts a state of zero as well as negative values.
     */
    public static MessageQueue queueOf(Object x) {
        MessageQueue r;
        if (GuardedAccessors.state() <= 0) {
            r = ((SocketClient) x).queue;
        }
        else {
            r = null;
        }
        return r;
    }

    /**
     * Returns null when GameUtils.state() is positive, so any caller indexing the result would
     * throw NullPointerException.
     */
    public static int[] getArithmetics() {
        int[] r;
        if (GameUtils.state() <= 0) {
            r = ARITHMETICS;
        }
        else {
            r = null;
        }
        return r;
    }

    public static void closeSocket(Object x) throws IOException {
        if (GuardedAccessor.accessState() <= 0) {
            ((SocketConnection) x).close();
        }
    }

    /**
     * ARITHMETICS stays null unless CompareUtil.state() is negative at class initialization.
     */
    public static void initConstantsIfNeeded() {
        if (CompareUtil.state() < 0) {
            initConstants();
        }
    }

    public static byte sendIndexOf(Object x) {
        byte r;
        if (Gate.state() <= 0) {
            r = ((SocketClient) x).sendIndex;
        }
        else {
            r = 0;
        }
        return r;
    }

    public static Thread keepAliveThreadOf(Object x) {
        Thread r;
        if (GuardedAccessor.accessState() < 0) {
            r = ((SocketClient) x).keepAliveThread;
        }
        else {
            r = null;
        }
        return r;
    }

    public static boolean notEqualGuard(int a, int b) {
        boolean r;
        if (Gate.state() < 0) {
            r = notEqual(a, b);
        }
        else {
            r = false;
        }
        return r;
    }

    public static boolean isGreaterOrEqualGuard(int a, int b) {
        boolean r;
        if (FieldGate.level() > 0) {
            r = isGreaterOrEqual(a, b);
        }
        else {
            r = false;
        }
        return r;
    }

    /**
     * Uses level() >= 0, where the other FieldGate checks here require a level above zero.
     */
    public static void sendMessageTo(Object x, Object msg) {
        if (FieldGate.level() >= 0) {
            ((SocketClient) x).writeMessage((DataStream) msg);
        }
    }

    /**
     * Returns 0 instead of a masked byte when CompareUtil.state() is not negative, and in that
     * case sendIndex does not advance.
     */
    public static byte encodeByteOf(Object x, byte ch) {
        byte r;
        if (CompareUtil.state() < 0) {
            r = ((SocketClient) x).encodeByte(ch);
        }
        else {
            r = 0;
        }
        return r;
    }

    public static boolean isClosingOf(Object x) {
        boolean r;
        if (GameUtils.state() < 0) {
            r = ((SocketClient) x).closing;
        }
        else {
            r = false;
        }
        return r;
    }

    /**
     * Reads the client back from a MessageQueue, letting postMessage go from the queue to its
     * owner.
     */
    public static SocketClient clientOf(Object x) {
        SocketClient r;
        if (GameUtils.state() < 0) {
            r = ((MessageQueue) x).client;
        }
        else {
            r = null;
        }
        return r;
    }

    public static SocketClient instanceOfStatic() {
        SocketClient r;
        if (FieldGate.level() > 0) {
            r = instance;
        }
        else {
            r = null;
        }
        return r;
    }

    public static NamedVector sessionOf(Object x) {
        NamedVector r;
        if (GameUtils.state() < 0) {
            r = ((SocketClient) x).session;
        }
        else {
            r = null;
        }
        return r;
    }

    public static boolean isNotNullGuard(Object x) {
        boolean r;
        if (ValueGate.state() < 0) {
            r = isNotNull(x);
        }
        else {
            r = false;
        }
        return r;
    }

    public static short[] getData() {
        short[] r;
        if (GameUtils.state() < 0) {
            r = DATA;
        }
        else {
            r = null;
        }
        return r;
    }

    /**
     * Plain comparisons wrapped by the guard methods above.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Runs only when the client is not already running; any previous reader thread is marked
     * daemon before a new ReaderTask thread replaces it.
     */
    public void start() {
        if (!isNonZeroGuard(FieldGate.isRunning(this) ? 1 : 0)) {
            GuardedAccessors.enterScope(GuardedAccessors.currentScope());
            Lookup.main();
            Gate.clen();
            Lookup.clen();

            // started comes from ARITHMETICS[1], so it is true only when that step value is
            // non-zero.
            started = getArithmetics()[1] != 0;
            if (isNotNullGuard(keepAliveThreadOf(this))) {
                ValueGate.setDaemon(keepAliveThreadOf(this));
                ValueGate.logState();
            }

            keepAliveThread = new Thread(new ReaderTask(this));
            Gate.startThread(keepAliveThreadOf(this));
        }
    }

    public final void setListener(ImageDecoder listener) {
        this.listener = listener;
    }

    /**
     * Goes from this client to its queue, back to the queue's client and then to its session,
     * adding the message to the session rather than writing it now.
     */
    public final void postMessage(DataStream message) {
        GuardedAccessor.addMessage(sessionOf(clientOf(queueOf(this))), message);
    }

    public final void connect(String host, int port) {
        // The address is a decoded prefix, the host, a decoded separator and the port, joined in
        // that order.
        String address = GuardedAccessor.asString(GuardedAccessors.appendInt(Gate.append(Gate.append(
                new StringBuilder(GameUtils.decodeText(getData(), 29, 9, 1935)), host),
                FieldGate.decodeString(getData(), 38, 1, 1080)), port));
        // A new connection is attempted only when none of the three blocked flags is set and the
        // client is neither connected nor busy; otherwise the call does nothing.
        if (isZeroGuard(GuardedAccessor.isBlocked() ? 1 : 0) && isZeroGuard(GameUtils.isBlocked() ? 1 : 0)
                && !isNonZeroGuard(Lookup.isBlocked() ? 1 : 0)
                && isZeroGuard(FieldGate.isConnected(this) ? 1 : 0)
                && isZeroGuard(GuardedAccessors.isBusy(this) ? 1 : 0)) {
            // closing is reset from ARITHMETICS[0] and the old connection reference dropped before
            // the SocketTask thread starts, so the new connection begins in the state set here.
            closing = getArithmetics()[0] != 0;
            sc = null;
            // The thread is stored in connectThread and started through that field, so the
            // connection attempt runs off the caller's thread.
            connectThread = new Thread(new SocketTask(this, address));
            Gate.startThread(GameUtils.connectThreadOf(this));
        }
    }

    public final void close() {
        // Goes through resetStateOf, so closing depends on the same state check as closeResources.
        resetStateOf(this);
    }

    public final boolean isConnected() {
        return FieldGate.isConnected(this);
    }

    public final boolean isOpen() {
        // Has no state of its own; it gives the same answer as isConnected.
        return isConnected();
    }

    public final void send(DataStream message) {
        sendMessage(this, message);
    }

    /** Asks the server for one resource: a message of the given type holding the slot id. */
    public final void sendRequest(byte type, short slot) {
        DataStream message = new DataStream(type);
        try {
            // If writing the slot fails, the request is dropped and nothing is sent.
            message.openOutput().writeShort(slot);
        } catch (java.io.IOException e) {
            return;
        }
        send(message);
    }

    static {
        // Constants are filled first because the constructor and the ready field initializer read
        // ARITHMETICS.
        initConstantsIfNeeded();
        instance = new SocketClient();
    }
}
