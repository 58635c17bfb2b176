package app.store;

/** A task that can be ended. */
public class Task {
    private boolean ended;

    public void end() {
        ended = true;
    }
}
