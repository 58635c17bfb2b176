/*
 * Reads the shared effect list in Settings: its size, the actor at a lane index and the noEffect
 * actor. Each read happens only when GameUtils.guardKey() is negative; otherwise it gives 0 or
 * null.
 */
package support;

import java.util.Vector;

import app.store.Actor;
import app.store.Settings;
import unnamed.FieldGate;
import unnamed.GameUtils;

public class Effects {
    public static int count(Object list) {return GameUtils.guardKey() < 0 ? ((Vector) list).size() : 0;}
    public static String decode(short[] data, int off, int len, int key) {return FieldGate.xorToString(data, off, len, key);}
    /**
     * elementAt throws ArrayIndexOutOfBoundsException for a lane outside 0 to size-1, but only on
     * the negative-guard path.
     */
    public static Actor forLane(int lane) {return GameUtils.guardKey() < 0 ? (Actor) Settings.effects.elementAt(lane) : null;}
    public static Actor none() {return GameUtils.guardKey() < 0 ? Settings.noEffect : null;}
}
