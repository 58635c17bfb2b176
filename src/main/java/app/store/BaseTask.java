package app.store;

/**
 * A task waiting for an event of one kind at one offset. Started tasks sit in the queue, which
 * the frame loop ticks; a task past its deadline runs.
 */
public class BaseTask implements Runnable {
    public static final int RUNNING = 0;
    public static final int DONE = 1;
    public static final int FAILED = -1;
    public static int defaultKey = -1;
    public static NamedVector queue = new NamedVector();

    public int priority;
    public long deadline;
    public int kind;
    public int offset = defaultKey;
    public int code;
    public int state;
    public int result;

    public static int codeFor(int kind) {
        // Only the low 8 bits of the kind form the code.
        return kind & 0xFF;
    }

    public static boolean isActive(Actor actor) {
        return actor != null && actor.isActive();
    }

    public static boolean acceptsActor(Actor actor) {
        return isActive(actor) && actor.isAlive();
    }

    /** One pass over the started tasks. */
    public static void runTask() {
        Object[] tasks;
        // The pass runs over a copy taken under the lock, so a task that cancels or completes
        // mid-pass does not disturb the iteration.
        synchronized (queue) {
            tasks = new Object[queue.size()];
            queue.copyInto(tasks);
        }
        for (int i = 0; i < tasks.length; i++)
            ((BaseTask) tasks[i]).tick();
    }

    public void reset() {
        state = RUNNING;
        result = 0;
    }

    public void start() {
        reset();
        // Restarting a queued task resets its state without adding it a second time.
        if (!queue.contains(this))
            queue.addElement(this);
    }

    public void cancel() {
        queue.removeElement(this);
    }

    /** One step: a task past its deadline runs, any other one checks its event. */
    public void tick() {
        if (state != RUNNING)
            return;
        // A deadline of 0 or less means the task never times out.
        if (deadline > 0 && System.currentTimeMillis() >= deadline)
            run();
        else
            update();
    }

    public void run() {
        update();
    }

    public void update() {
    }

    public String describe() {
        return null;
    }

    public boolean accepts(int kind, int offset) {
        // An offset equal to defaultKey matches every offset.
        return this.kind == kind && (this.offset == defaultKey || this.offset == offset);
    }

    public void complete(boolean ok) {
        // Completing also leaves the queue, so the task is no longer ticked.
        state = ok ? DONE : FAILED;
        cancel();
    }

    /** Keeps waiting, now for the given kind and offset. */
    public void proceed(int kind, int offset) {
        this.kind = kind;
        this.offset = offset;
        code = codeFor(kind);
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
        // Any state other than RUNNING takes the task off the queue.
        if (state != RUNNING)
            cancel();
    }
}
