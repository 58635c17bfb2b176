/*
 * Concatenates two strings when GameUtils.guardKey() is negative and otherwise yields null.
 */
package data;

import unnamed.GameUtils;

public class Combiner {
    public static String combine(String a, String b) {return GameUtils.guardKey() < 0 ? a.concat(b) : null;}
}
