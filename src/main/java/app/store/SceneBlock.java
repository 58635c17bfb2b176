package app.store;

/** Base of the blocks a scene holds. */
public class SceneBlock {
}
