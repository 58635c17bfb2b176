package app.store;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Hands an address to the platform on its own thread, then runs the first callback if the
 * platform took it and the second if not.
 */
public class Worker implements Runnable {
    private final String address;
    private final Callback done;
    private final Callback failed;

    public Worker(String target, String text, String address, Callback done, Callback failed) {
        this.address = address != null ? address : target;
        this.done = done;
        this.failed = failed;
    }

    public void run() {
        execute();
    }

    public void execute() {
        boolean ok = address != null && nso_GameMidlet.instance != null;
        try {
            if (ok)
                nso_GameMidlet.instance.platformRequest(address);
        } catch (ConnectionNotFoundException e) {
            ok = false;
        }
        Callback next = ok ? done : failed;
        if (next != null)
            next.run();
    }
}
