/*
 * Runs on its own thread to connect a SocketClient. It opens a connection to the stored URL,
 * attaches input and output data streams, starts a queue thread and a writer thread, stamps the
 * time and sends a first DataStream message. Each helper casts an Object argument to the type it
 * needs and acts only when a guard call allows, otherwise returning null or false or doing
 * nothing. The first message is sent only after both threads have started. On an exception it
 * waits half a second and may release the client and pass its handler on.
 */
package app.store;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

/**
 * Connects a client to the given URL: opens the socket and its streams,
 * starts the client's threads and sends the first message.
 */
final class SocketTask implements Runnable {
    /**
     * Entry 0 is 0 and supplies the false flags. Entry 1 is parsed from shortData. Entry 2 is -27,
     * cast to byte for the first message.
     */
    private static int[] intTable;
    private static final short[] shortData = new short[]{2041, 2298, 2262, 2263, 2263, 2268, 2266, 2253, 2201, 2262, 2258, 1450, 1450, 1450};
    private final String url;
    /**
     * Every step of run reaches this client through getClient rather than reading the field
     * directly.
     */
    private SocketClient session;
    static {
        ensureInit();
    }

    SocketTask(SocketClient session, String url) {
      this.session = session;
      this.url = url;
   }

   private static void initTable() {
        intTable = new int[3];
        getIntTable()[(0+0)] = (0+0);
        getIntTable()[(0+1)] = ValueGate.parseInt(GameUtils.decode(getShortData(), 0, 1, 2009));
        getIntTable()[(0+2)] = -27;
    }

    private static boolean isZero(int i) {
        return i == (0+0);
    }

    /**
     * Returns {@code true} when the supplied reference is non-null.
     */
    private static boolean isNonNull(Object value) {
        return value != null;
    }

    public static int[] getIntTable() {
        int[] tableBB;
        if (GuardedAccessors.guard()<(0+0)) {
            tableBB = intTable;
        } else {
            tableBB = null;
        }
        return tableBB;
    }

    public static short[] getShortData() {
        short[] data;
        if (GuardedAccessors.guard() < 0) {
            data = shortData;
        } else {
            data = null;
        }
        return data;
    }

    /**
     * The client's queue is returned when FieldGate.guard() is zero or more. run wraps it in a
     * Thread, and a Thread given a null target does nothing when started.
     */
    public static MessageQueue getQueue(Object client) {
        MessageQueue sessionQueue;
        if (FieldGate.guard() >= 0) {
            sessionQueue = SocketClient.getQueue((SocketClient) client);
        } else {
            sessionQueue = null;
        }
        return sessionQueue;
    }

    /**
     * Stores the stream only when ValueGate.guard() is negative; otherwise it returns without
     * touching the client.
     */
    public static void setOutput(Object client, Object output) {
        if (ValueGate.guard() >= 0) {
            return;
        }
        SocketClient.setOutput((SocketClient) client, (DataOutputStream) output);
    }

    /**
     * Returns the task's client only when CompareUtil.guard() is negative. A null result makes the
     * field writes in run throw NullPointerException, and the writes at the top of run sit outside
     * its try block.
     */
    public static SocketClient getClient(Object task) {
        SocketClient workerSession;
        if (CompareUtil.guard() < 0) {
            workerSession = ((SocketTask) task).session;
        } else {
            workerSession = null;
        }
        return workerSession;
    }

    public static void sendMessage(Object client, Object message) {
        if (GuardedAccessors.guard() <= 0) {
            SocketClient.sendMessage((SocketClient) client, (DataStream) message);
        }
    }

    public static DataOutputStream openOutput(Object connection) throws IOException {
        DataOutputStream messageOutput;
        if (CompareUtil.guard()< (0+0)) {
        messageOutput = ((SocketConnection) connection).openDataOutputStream();
        } else {
        messageOutput = null;
        }
        return messageOutput;
    }

    /**
     * Connector.open returns a general Connection. The cast to SocketConnection in run throws
     * ClassCastException for any other kind of connection, and run's catch receives it.
     */
    public static Connection openConnection(Object url) throws IOException {
        Connection messageConnection;
        if (CompareUtil.guard()<=(0+0)) {
        messageConnection = Connector.open((String) url);
        } else {
        messageConnection = null;
        }
        return messageConnection;
    }

    public static DataInputStream openInput(Object connection) throws IOException {
        DataInputStream messageInput;
        if (CompareUtil.guard()< (0+0)) {
            messageInput = ((SocketConnection) connection).openDataInputStream();
        } else {
            messageInput = null;
        }
        return messageInput;
    }

    public static boolean checkZero(int value) {
        boolean checkTarget;
        if (CompareUtil.guard()<=(0+0)) {
        checkTarget = isZero(value);
        } else {
        checkTarget = (0+0) != 0;
        }
        return checkTarget;
    }

    public static String getUrl(Object task) {
        String taskUrl;
        if (Gate.guard()<=(0+0)) {
        taskUrl = ((SocketTask) task).url;
        } else {
        taskUrl = null;
        }
        return taskUrl;
    }

    public static void ensureInit() {
        if (GuardedAccessors.guard()<=(0+0)) {
            initTable();
        }
    }

    public static boolean checkNonNull(Object value) {
        boolean checkTarget;
        if (GuardedAccessor.guard()<=(0+0)) {
        checkTarget = isNonNull(value);
        } else {
        checkTarget = (0+0) != 0;
        }
        return checkTarget;
    }

    final public void run() {
        // Entry 0 is 0, so SocketClient.enabled becomes false before the startup thread is
        // launched.
        SocketClient.enabled = getIntTable()[0] != 0;
        Gate.start(new Thread(new StartupTask()));
        // connected and running are set from entry 1 before the attempt begins.
        getClient(this).connected = getIntTable()[1] != 0;
        GuardedAccessor.setFlag(GameUtils.current(), getIntTable()[1]);
        getClient(this).running = getIntTable()[1] != 0;

        try {
           String address = getUrl(this);
           // Both streams are opened from the socket that Lookup.getSocket returns for the client,
           // so they are opened only after this assignment.
           getClient(this).sc = (SocketConnection)openConnection(address);
           setOutput(getClient(this), openOutput(Lookup.getSocket(getClient(this))));
           getClient(this).input = openInput(Lookup.getSocket(getClient(this)));
           // The queue thread starts before the writer thread is created and started.
           Gate.start(new Thread(getQueue(getClient(this))));
           getClient(this).writerThread = new Thread(new SocketWriter(getClient(this)));
           Gate.start(GuardedAccessor.getWriterThread(getClient(this)));
           getClient(this).timestamp = Gate.now();
           sendMessage(getClient(this), new DataStream((byte)getIntTable()[2]));
           // Set only after the first message has gone out. Entry 0 is 0, so connected ends false
           // here.
           getClient(this).connected = getIntTable()[0] != 0;
           GuardedAccessor.println(Gate.out(), FieldGate.decode(getShortData(), 1, 10, 2233));
        } catch (Exception e) {
           waited: {
              try {
                 // An interrupt during the 500 ms wait breaks out of the labeled block. That skips
                 // the early return below, so an interrupted wait always goes on to the release
                 // check.
                 GuardedAccessors.sleep(500L);
              } catch (InterruptedException interrupted) {
                 break waited;
              }
              ValueGate.parseInt(Lookup.codeText());
              // Returns when the parsed value is zero or more after negation, that is when the
              // value itself is zero or less, and so skips the release.
              if (-ValueGate.parseInt(Lookup.decode(getShortData(), 11, 3, 1418)) >= 0) {
                 return;
              }
           }

           // Gate.isSet() false maps to 0, and checkZero(0) is true when its guard allows. The
           // handler is released and handled only when it is also non-null.
           if(checkZero(Gate.isSet()?(0+1):(0+0)) && checkNonNull(Gate.getHandler(getClient(this)))) {
              Gate.release(getClient(this));
              FieldGate.handle(Gate.getHandler(getClient(this)));
           }
           return;
        }

        // Reached only after a successful connect. This parse is outside the try, so anything it
        // throws escapes run.
        ValueGate.parseInt(Lookup.codeText());
     }
}
