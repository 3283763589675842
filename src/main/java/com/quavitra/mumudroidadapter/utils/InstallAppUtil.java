/*
 * Builds a comma-separated list of package names for the init request. It includes fixed target
 * packages found installed, chosen by the default locale's country, plus each app that can handle
 * a market details link for this app. The result and the time it was built are kept in static
 * fields, and getInstallApp reuses them until an hour has passed.
 */
package com.quavitra.mumudroidadapter.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.quavitra.ads.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstallAppUtil {
    public static String installedAppsCache = "";
    public static long lastQueryTime = 0;

    public static String getInstallApp(Context context) {
        // The cache lives one hour. Math.abs means a clock moved back by less than an hour
        // still serves the cache. With lastQueryTime at 0, the first call always queries.
        if (Math.abs(System.currentTimeMillis() - lastQueryTime) < DateUtils.HOUR_IN_MILLIS) {
            return installedAppsCache;
        }

        // Each hit is appended with a trailing comma, and the last comma is cut off at the end;
        // for example, hits a and b give "a,b," and then "a,b".
        StringBuilder ret = new StringBuilder();
        for (String packageName : getTargetPackages()) {
            if (!TextUtils.isEmpty(packageName) && InstallAppUtil.isApkInstalled(context, packageName)) {
                ret.append(packageName).append(",");
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            intent.setData(uri);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info :
                    infos) {
                if (info.activityInfo != null && !TextUtils.isEmpty(info.activityInfo.packageName)) {
                    Log.i("Find market: " + info.activityInfo.packageName);
                    ret.append(info.activityInfo.packageName).append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty builder yields "", which is cached too, so an empty result still suppresses new
        // queries for the hour.
        installedAppsCache = ret.length() > 0 ? ret.substring(0, ret.length() - 1) : "";
        // The time is stamped after the queries finish, so the hour counts from completion.
        lastQueryTime = System.currentTimeMillis();
        return installedAppsCache;
    }

    public static List<String> getTargetPackages() {
        List<String> packages = new ArrayList<>();
        try {
            // Country "CN", compared case-insensitively, selects the list of eight packages. Any
            // other country, including an empty one, selects the list of three.
            String countryCode = Locale.getDefault().getCountry();
            if ("CN".equalsIgnoreCase(countryCode)) {
                packages.add("com.jingdong.app.mall");
                packages.add("com.xunmeng.pinduoduo");
                packages.add("com.taobao.taobao");
                packages.add("com.sankuai.meituan");
                packages.add("com.ss.android.ugc.aweme");
                packages.add("com.smile.gifmaker");
                packages.add("com.tencent.mm");
                packages.add("com.eg.android.AlipayGphone");
            } else {
                packages.add("com.zhiliaoapp.musically");
                packages.add("com.einnovation.temu");
                packages.add("com.amazon.mShop.android.shopping");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packages;
    }

    /**
     * Presence is tested by requesting package info, and any exception means false. The
     * GET_UNINSTALLED_PACKAGES flag also counts packages that were removed but kept their data.
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
