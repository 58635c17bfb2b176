package app.store;

import javax.microedition.lcdui.Image;

public class Config {
    public static char[] chars;
    public static byte difficulty;
    public static int fieldWidth;
    public static int fontHeight;
    public static int height;
    public static byte language;
    public static int lives;
    public static Image logo;
    public static int maxLevel;
    public static byte mode;
    public static int[] offsets;
    public static int retries;
    public static int screenHeight;
    public static int screenWidth;
    public static byte slot;
    public static short[][] tables;
    public static String title;
    public static int version;
    public static int width;
}
