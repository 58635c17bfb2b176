package app.store;

/** The worker threads now running, one slot each; a task clears its slot when it ends. */
public final class ThreadRegistry {
    public static Thread launcherThread;
    public static Thread releaserThread;
    public static Thread runnerThread;
}
