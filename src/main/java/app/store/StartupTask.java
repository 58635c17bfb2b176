package app.store;

/** Connect watchdog: a client still waiting for its socket after the timeout is failed. */
public class StartupTask implements Runnable {
    public void run() {
        SocketClient client = SocketClient.getInstance();
        try {
            // An interrupt during the wait cancels the watchdog.
            Thread.sleep(ImageLoader.timeout);
        } catch (InterruptedException e) {
            return;
        }
        // Only a running client with no socket yet is failed; a connected or stopped client is
        // left alone.
        if (client != null && client.running && client.sc == null) {
            SocketClient.closeClient(client);
            if (client.listener != null)
                client.listener.decode();
        }
    }
}
