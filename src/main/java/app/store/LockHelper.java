/*
 * One monitor guards a static flag used as an exclusive lock: guardSectionX waits until it is free
 * and takes it, guardSectionR and waitLock only wait until free, and releaseLock clears it and
 * wakes all waiters.
 */
package app.store;

/** One shared lock that threads wait on and release. */
public class LockHelper {
    private static final Object lock = new Object();
    private static boolean locked;

    public static void guardSectionX() {
        synchronized (lock) {
            waitFree();
            locked = true;
        }
    }

    public static void guardSectionR() {
        synchronized (lock) {
            waitFree();
        }
    }

    public static void waitLock() {
        synchronized (lock) {
            waitFree();
        }
    }

    public static void timedWaitA(long timeout) {
        synchronized (lock) {
            try {
                // Waits up to timeout milliseconds for any notify, whatever the flag, and ignores
                // interruption.
                lock.wait(timeout);
            } catch (InterruptedException e) {
            }
        }
    }

    public static void release() {
        releaseLock();
    }

    public static void releaseLock() {
        synchronized (lock) {
            locked = false;
            lock.notifyAll();
        }
    }

    public static boolean probeTiming() {
        synchronized (lock) {
            return locked;
        }
    }

    private static void waitFree() {
        // The loop rechecks after each wake, since notifyAll wakes every waiter and another may
        // take the lock first.
        while (locked) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
