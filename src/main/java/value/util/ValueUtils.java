/*
 * Unwraps a ValueSet.ValueGetter once, then returns the value cast to the requested type if it is
 * an instance of it, or else the default; null always yields the default.
 */
package value.util;

import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class ValueUtils {
    public static <T> T castOrDefault(Object value, Class<T> type, T defaultValue) {
        if (value instanceof ValueSet.ValueGetter) {
            value = ((ValueSet.ValueGetter) value).get();
        }
        if (type.isInstance(value)) {
            return (T) value;
        }

        return defaultValue;
    }
}
