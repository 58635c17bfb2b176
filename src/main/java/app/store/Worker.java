package app.store;

/**
 * The SMS top-up, run on its own thread. Billing is not available in this build: no message is
 * sent and nothing is charged, so the top-up always ends in the failure callback.
 */
public class Worker implements Runnable {
    private final Callback failed;

    public Worker(String target, String text, String address, Callback done, Callback failed) {
        this.failed = failed;
    }

    public void run() {
        execute();
    }

    public void execute() {
        if (failed != null)
            failed.run();
    }
}
