package app.store;

/** A handler of (command id, data) pairs; implementers override the one hook name they use. */
public interface Changeable {
    /**
     * Interface fields are static and final, so this is always false.
     */
    boolean changed = false;

    default void handleEvent(int id, Object data) {
    }

    default void handleMessage(int id, Object data) {
    }

    default void onMessage(int id, Object data) {
    }

    default void handleCommand(int id, Object data) {
    }

    default void onCommand(int id, Object data) {
    }

    default void onEvent(int id, Object data) {
    }

    /** Hands the command to every hook name; the ones not overridden do nothing. */
    default void dispatch(int id, Object data) {
        // Every command reaches every hook in this order. Overriding two hooks runs both.
        handleEvent(id, data);
        handleMessage(id, data);
        onMessage(id, data);
        handleCommand(id, data);
        onCommand(id, data);
        onEvent(id, data);
    }
}
