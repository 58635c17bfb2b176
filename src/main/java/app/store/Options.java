package app.store;

/** Options of the image loader. */
public class Options {
}
