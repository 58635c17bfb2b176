package app.store;

/** Shared configuration properties. */
public class ConfigBase {
    /**
     * One map shared by all users, created when the class loads.
     */
    public static PropertyMap properties = new PropertyMap();
}
