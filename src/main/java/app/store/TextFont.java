package app.store;

/** A font the title menu draws its labels with. */
public interface TextFont {
}
