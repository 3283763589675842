package com.quavitra.mumudroidadapter.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.activitys.WebActivity;

public class Utils {

    /**
     * Opens url in packageName when that app is installed, a web url in WebActivity, anything else
     * in whatever app handles it. Failures are only logged.
     */
    public static void openUrl(Context context, String url, String packageName) {
        try {
            Intent intent;
            if (!TextUtils.isEmpty(packageName) && InstallAppUtil.isApkInstalled(context, packageName)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(packageName);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", url);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("openUrl Exception: " + e.getMessage());
        }
    }
}
