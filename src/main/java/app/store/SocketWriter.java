/*
 * Sends the client's queued messages oldest first while client.running holds. Each pass removes
 * the head under the session's lock, sends it outside the lock and records the send time in
 * client.timestamp. An empty queue sleeps 20 ms, and an interrupt ends the loop.
 */
package app.store;

/** Sends the messages posted to the client's session, oldest first, while the client runs. */
public class SocketWriter implements Runnable {
    private static final long IDLE_MILLIS = 20;

    private final SocketClient client;

    public SocketWriter(SocketClient client) {
        this.client = client;
        // Creates an empty session when the client has none, so run has something to lock.
        if (SocketClient.getSession(client) == null)
            SocketClient.setSession(client, new NamedVector());
    }

    public void run() {
        while (client.running) {
            NamedVector session = SocketClient.getSession(client);
            DataStream next = null;
            synchronized (session) {
                if (!session.isEmpty()) {
                    next = (DataStream) session.elementAt(0);
                    session.removeElementAt(0);
                }
            }
            if (next != null) {
                SocketClient.sendMessage(client, next);
                client.timestamp = System.currentTimeMillis();
                continue;
            }
            try {
                Thread.sleep(IDLE_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
