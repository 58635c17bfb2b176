package app.store;

/** Something with a title. */
public class Titled {
    public String title;
}
