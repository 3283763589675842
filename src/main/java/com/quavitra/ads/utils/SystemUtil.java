package com.quavitra.ads.utils;

import android.content.Context;

public final class SystemUtil {

    /**
     * The installed version code of this app; 0 when it cannot be read.
     */
    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
