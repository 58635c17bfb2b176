package app.store;

/** A scan run by the dispatcher. */
public class ScanTask {
}
