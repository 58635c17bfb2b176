/*
 * parse returns the string's character count, and a null string throws NullPointerException.
 */
package support;

public class Numbers {
    public static int parse(String s) {return s.length();}
}
