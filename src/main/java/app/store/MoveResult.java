package app.store;

/** The outcome of a move. */
public class MoveResult {
    public int state;
    public boolean reverse;
    public boolean flag;
    public boolean done;

    /**
     * Only marks the move done; state and the flags stay as they are.
     */
    public void apply() {
        done = true;
    }
}
