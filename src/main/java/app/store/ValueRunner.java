/*
 * Runnable carrying one int; run passes it to GameUtils.process and then clears the registry's
 * runner thread. The value reads as 0 unless Gate's guard level is negative.
 */
package app.store;

import unnamed.Gate;
import unnamed.GameUtils;

class ValueRunner implements Runnable {

    private final int value;

    public static void setRunnerThread(final Object o) {
        final boolean b = Gate.guardLevel() <= 0;
        if (b) {
            ThreadRegistry.runnerThread = (Thread) o;
        }

    }

    ValueRunner(final int value) {
        this.value = value;
    }

    public static int getValue(final Object o) {
        return (Gate.guardLevel() < 0) ? ((ValueRunner) o).value : 0;
    }

    @Override
    public void run() {
        GameUtils.process(getValue(this));
        setRunnerThread(null);
    }

}
