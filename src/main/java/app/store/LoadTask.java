package app.store;

/** A background image load, held by ImageLoader.loadTask. */
public class LoadTask {
}
