package app.store;

/** A drawing target handed to NoteTrack.draw. */
public interface DrawContext {
}
