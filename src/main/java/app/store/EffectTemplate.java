package app.store;

/** The template an effect sprite is made from. */
public class EffectTemplate {
    public int yOffset;
    public Frame[] frames;
}
