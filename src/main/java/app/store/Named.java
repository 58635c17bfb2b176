package app.store;

/** Something with a name. */
public class Named {
    /**
     * Null until a name is set.
     */
    public String name;
}
