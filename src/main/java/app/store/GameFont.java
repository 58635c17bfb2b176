package app.store;

/** A font the screens draw text with. */
public interface GameFont {
}
