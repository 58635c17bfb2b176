/*
 * Returns the Vector element at index while GameUtils.guardKey() is negative, otherwise null.
 */
package unnamed;

import java.util.Vector;

public class Lists {
    public static Object get(Object list, int index) {return GameUtils.guardKey() < 0 ? ((Vector) list).elementAt(index) : null;}
}
