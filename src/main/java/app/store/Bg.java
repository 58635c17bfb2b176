package app.store;

/** A background image. */
public class Bg {
}
