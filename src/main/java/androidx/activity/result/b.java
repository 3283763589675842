package androidx.activity.result;

/**
 * Small string and math helpers.
 */
public final class b {
    /** prefix followed by the number, e.g. e(3, "color") is "color3". */
    public static String e(int number, String prefix) {
        return prefix + number;
    }

    public static String i(String first, String second) {
        return first + second;
    }

    /** Linear interpolation: start + (end - start) * fraction. */
    public static float b(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
