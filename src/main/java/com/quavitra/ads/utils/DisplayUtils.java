/*
 * Converts dp to pixels and reads the screen size, each from the context's display metrics at the
 * time of the call.
 */
package com.quavitra.ads.utils;

import android.content.Context;

public final class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        // 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
