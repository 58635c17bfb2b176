/*
 * Stateless integer helpers.
 */
package app.store;

/** Small integer helpers. */
public class MathUtil {
    public static int clampRect(int pos, int size, int min, int max) {
        // Pulls pos back so the span ends at max, then raises it to min: pos 90, size 20, max 100,
        // min 0 gives 80; when size exceeds max minus min, min wins.
        if (pos + size > max) {
            pos = max - size;
        }
        return pos < min ? min : pos;
    }

    public static int clampValue(int value, int max) {
        return value < 0 ? 0 : value > max ? max : value;
    }

    public static int combine(int high, int low) {
        // Puts high in the upper 16 bits and low's lower 16 below it; single recovers that low
        // half.
        return (high << 16) | (low & 0xFFFF);
    }

    public static int compute(int a, int b) {
        return a * b;
    }

    public static int single(int packed) {
        return packed & 0xFFFF;
    }

    public static String format(int value) {
        return String.valueOf(value);
    }

    public static double logValue(int a, int b, int c, int d) {
        // A zero denominator gives 0.0 instead of dividing by zero.
        return c * d == 0 ? 0.0 : (double) (a * b) / (c * d);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void report(Exception e) {
        e.printStackTrace();
    }

    public static int scale(int x) {
        return ScaledGraphics.scale == 0 ? x : x * ScaledGraphics.scale;
    }
}
