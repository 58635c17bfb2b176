/*
 * Stores a gem's kind, index, remaining time and score; the constructor turns a tick count into
 * remaining time by dividing by a constant set once at class load.
 */
package app.store;

import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.CompareUtil;

public final class Gem {
    public static GemKind[] kinds;
    private static int[] C;
    
    static {
        Gem.prepareConstants();
    }
    
    public GemKind kind;
    public int index;
    public int timeLeft;
    public short score;
    
    public Gem(byte kindIndex, int posY, int ticks, short score) {
        // Indexes the table returned by Gate.getKinds(); the byte index is signed, so values above
        // 127 arrive negative.
        this.kind = Gate.getKinds()[kindIndex];
        this.index = posY;
        // Integer division truncates: 2999 ticks give a timeLeft of 2, and 999 give 0.
        this.timeLeft = ticks / Gem.getConstants()[0];
        this.score = score;
    }
    
    public static void prepareConstants() {
        if(GuardedAccessors.checkState() <= 0) {
            Gem.initConstants();
        }
    }
    
    private static void initConstants() {
        C = new int[1];
        
        Gem.getConstants()[0] = 1000;
    }
    
    /**
     * Returns the table only when CompareUtil's check reports zero or less, else null.
     */
    public static int[] getConstants() {
        int[] arr = null;
        if(CompareUtil.checkCompare() <= 0) {
            arr = C;
        }
        return arr;
    }
}
