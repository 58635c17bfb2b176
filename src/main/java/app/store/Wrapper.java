package app.store;

/** The single wrapper of a text record and its task. */
public class Wrapper {
    /**
     * Shared by every caller of getInstance.
     */
    private static Wrapper instance;
    public ThrottledTask task;
    private TextRecord record;

    /**
     * The first call creates the shared instance; later calls return it.
     */
    public static Wrapper getInstance() {
        if (instance == null) {
            instance = new Wrapper();
        }
        return instance;
    }

    /**
     * Created on first request and then reused by this Wrapper.
     */
    public TextRecord getTextRecord() {
        if (record == null) {
            record = new TextRecord();
        }
        return record;
    }
}
