/*
 * Holds a scene's arrays, a seed drawn for each instance and a timestamp starting at zero.
 */
package app.store;

import unnamed.Gate;

public final class SceneData {
    public short[] codes;
    public Block2[] blocks;
    public Frame2[] layers;
    public SceneNode[] nodes;
    public long seed = Gate.randomSeed();
    public long timestamp = 0L;
    
}
