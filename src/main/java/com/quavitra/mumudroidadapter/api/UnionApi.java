package com.quavitra.mumudroidadapter.api;

import android.content.Context;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.models.Ad;

/**
 * Requests to the own ad server: the ads of a unit, and display/click reports. Each request runs
 * on its own thread and answers callback there (null is allowed); after destroy no answer is
 * passed on.
 */
public final class UnionApi {
    public volatile boolean destroyed = false;

    public void appads(Context context, AdSrc adSrc, Callback callback) {
        String unitid = adSrc.getStr("unitid", "");
        String params = "appid=" + adSrc.getStr("appid", "") + "&unitid=" + unitid + "&packagename=" + context.getPackageName()
                + "&userid=" + GAD.getUserId() + "&timestamp=" + System.currentTimeMillis() / 1000;
        new Thread(new RequestRunnable(this, Constants.adServer + "/api/appads/" + unitid, params, callback)).start();
    }

    public void report(Context context, AdSrc adSrc, Ad ad, ReportType type, Callback callback) {
        report(context, adSrc.getStr("appid", ""), adSrc.getStr("unitid", ""), ad.id, type, callback);
    }

    public void report(Context context, String appid, String unitid, String adId, ReportType type, Callback callback) {
        String params = "appid=" + appid + "&unitid=" + unitid + "&adid=" + adId + "&type=" + type + "&packagename=" + context.getPackageName()
                + "&userid=" + GAD.getUserId() + "&timestamp=" + System.currentTimeMillis() / 1000;
        new Thread(new RequestRunnable(this, Constants.adServer + "/api/report", params, callback)).start();
    }

    public void destroy() {
        destroyed = true;
    }
}
