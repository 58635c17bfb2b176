package app.store;

/** Sends a request's three texts: the session (Session.write). */
public interface Writer {
    void write(String name, String label, String text);
}
