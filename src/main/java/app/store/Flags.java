/*
 * Static game-wide flags and a frame counter that tick advances only while not paused.
 */
package app.store;

/** Game-wide flags and a frame counter. */
public class Flags {
    private static int bits;

    public static boolean chatEnabled;
    public static boolean debug;
    public static int frameCount;
    public static boolean isLoaded;
    public static EntryList items;
    public static boolean paused;
    public static boolean refreshing;

    public static boolean check(int flag) {
        return (bits & flag) != 0;
    }

    /**
     * check is true when any bit of flag is set, isSet only when all are: with bits 0101, flag
     * 0110 passes check but fails isSet.
     */
    public static boolean isSet(int flag) {
        return (bits & flag) == flag;
    }

    public static boolean test(int bit) {
        return (bits & (1 << bit)) != 0;
    }

    public static boolean isReady(Attachment attachment) {
        return !paused && attachment != null && attachment.isReady();
    }

    public static void tick() {
        if (!paused) {
            frameCount++;
        }
    }
}
