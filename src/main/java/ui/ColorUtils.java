package ui;

import android.content.Context;
import android.graphics.Color;

import com.quavitra.custom.crosshair.aim.R;

/**
 * Drawable lookup by name, colour with alpha and dp conversion for the crosshair preview and the
 * floating window.
 */
public final class ColorUtils {
    /**
     * Id of R.drawable.name, or 0 when there is no such drawable.
     */
    public static int getDrawableId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "#RRGGBB" with alpha 0..1, e.g. ("#00FF00", 0.5F) gives 0x8000FF00.
     */
    public static int toColorWithAlpha(String hex, float alpha) {
        int color = Color.parseColor(hex);
        return (Math.round(alpha * 255) << 24) | (color & 0x00FFFFFF);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
