/*
 * Polls once a second while client.started is set, starting a new SocketWriter thread whenever the
 * client is running with a socket and has no live writer.
 */
package app.store;

/** Keeps a started client's writer alive: while the client runs, a dead writer is restarted. */
public class ReaderTask implements Runnable {
    private static final long PERIOD_MILLIS = 1000;

    private final SocketClient client;

    public ReaderTask(SocketClient client) {
        this.client = client;
    }

    public void run() {
        while (client.started) {
            if (client.running && client.sc != null
                    && (client.writerThread == null || !client.writerThread.isAlive())) {
                client.writerThread = new Thread(new SocketWriter(client));
                client.writerThread.start();
            }
            try {
                Thread.sleep(PERIOD_MILLIS);
            } catch (InterruptedException e) {
                // An interrupt ends the polling loop for good.
                return;
            }
        }
    }
}
