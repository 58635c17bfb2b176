package app.store;

/** Brings the client back to its start: pending loads and overlays dropped, the region picker shown. */
public final class Bootstrap {
    public static void run() {
        // Loader state is cleared first, so the new screen starts with no pending loads.
        ImageLoader.resetState();
        ScreenManager.show(new GameScreen4());
    }
}
