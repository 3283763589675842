/*
 * Performs the SDK init request on whatever thread runs it. It gathers user, app and device
 * fields, signs a subset of them with a timestamp, and posts everything as a form string. A
 * non-empty reply is parsed and handed to the callback. An empty reply, or any exception thrown
 * along the way (including one from parsing or from the callback), goes to onError instead. The
 * callback is optional, and every branch checks it for null.
 */
package com.quavitra.mumudroidadapter.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.http.HttpClient;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.utils.Log;
import com.quavitra.ads.utils.SignUtil;
import com.quavitra.mumudroidadapter.models.BaseResp;
import com.quavitra.mumudroidadapter.utils.InstallAppUtil;

public final class InitRunnable implements Runnable {
    public final Context context;
    public final Union union;
    public final Callback callback;

    public InitRunnable(Context context, Union union, Callback callback) {
        this.union = union;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String userid = GAD.getUserId();
            String appid = union.getStr("appid", "");
            String phonebrand = Build.BRAND;
            String phonemodel = Build.MODEL;
            String phonemanufacturer = Build.MANUFACTURER;
            String osversion = String.valueOf(Build.VERSION.SDK_INT);
            String sdkversion = String.valueOf(Constants.AD_SDK_INT);
            String channel = Constants.channel;
            String oaid = GAD.getOaid();
            String clienttype = "android"; //手机运行平台
            // install_app is the comma-joined package list from InstallAppUtil, which is reused
            // for an hour between queries.
            String install_app = InstallAppUtil.getInstallApp(GAD.getApplication());
            // This is in seconds, truncated by integer division; for example, 5999 ms gives 5.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000); //时间戳
            // Only userid, appid, sdkversion, channel, clienttype, oaid, package name and
            // timestamp are signed, joined in exactly that order with no separators. osversion,
            // phone model, brand, manufacturer and install_app are sent outside the signed value.
            String sign = SignUtil.calculateConsistency(userid + appid + sdkversion + channel + clienttype + oaid + this.context.getPackageName() + timestamp);
            String params = "userid=" + userid + "&appid=" + appid + "&osversion=" + osversion + "&sdkversion=" + sdkversion
                    + "&channel=" + channel + "&clienttype=" + clienttype + "&oaid=" + oaid + "&phonemodel=" + phonemodel
                    + "&phonebrand=" + phonebrand + "&phonemanufacturer=" + phonemanufacturer + "&install_app=" + install_app + "&timestamp=" + timestamp
                    + "&sign=" + sign;
            Log.i("init params:" + params);
            String json = HttpClient.doPost("https://adserver.example/api/init", params);
            Log.i("init json:" + json);
            // A null or empty body counts as failure. Any non-empty body is parsed, and a parse
            // exception lands in the catch as onError.
            if (!TextUtils.isEmpty(json)) {
                if (callback != null) {
                    callback.onResponse(BaseResp.parse(json));
                }
            } else {
                if (callback != null) {
                    callback.onError("请求失败");
                }
            }
        } catch (Exception e) {
            Log.e("init Exception: " + e.getMessage());
            if (callback != null) {
                callback.onError("Exception: " + e.getClass().getSimpleName());
            }
        }
    }
}
