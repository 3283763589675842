package app.utils;

/**
 * Small string and math helpers.
 */
public final class Helpers {
    /** prefix followed by the number, e.g. withNumber(3, "color") is "color3". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Linear interpolation: start + (end - start) * fraction. */
    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
