package app.store;

/** The single dispatcher and its scan task. */
public class Dispatcher {
    private static Dispatcher instance;
    public ScanTask scanTask;

    public static Dispatcher getInstance() {
        // Made on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void flush() {
        scanTask = null;
    }
}
