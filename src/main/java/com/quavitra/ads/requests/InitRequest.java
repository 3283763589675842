package com.quavitra.ads.requests;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.http.HttpClient;
import com.quavitra.ads.models.InitRequestResp;
import com.quavitra.ads.requests.callbacks.InitRequestCallback;
import com.quavitra.ads.utils.Log;
import com.quavitra.ads.utils.SignUtil;

import java.net.URLEncoder;

/**
 * The SDK's init request: asks the ad server which ad networks (unions) to use and with which
 * config. run() blocks, so it runs off the main thread; the answer reaches callback on the main
 * thread through InitResultHandler (200 parsed and ret 200, 400 parsed with another ret, 499 no
 * answer).
 */
public final class InitRequest implements Runnable {

    public final Context context;

    public final InitRequestCallback callback;

    public InitRequest(Context context, InitRequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper(), new InitResultHandler(this));
        try {
            String appid = GAD.appId;
            String channel = Constants.channel;
            String packagename = context.getPackageName();
            String sdkversion = String.valueOf(Constants.AD_SDK_INT);
            String osversion = String.valueOf(Build.VERSION.SDK_INT);
            // The app may give no user id or OAID: they are sent empty.
            String userid = GAD.getUserId();
            String oaid = GAD.getOaid() == null ? "" : GAD.getOaid();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = SignUtil.calculateConsistency(appid + channel + packagename + sdkversion + userid + oaid + timestamp);
            String[] fields = {"appid", appid, "channel", channel, "packagename", packagename, "sdkversion", sdkversion,
                    "osversion", osversion, "userid", userid, "oaid", oaid, "timestamp", timestamp, "sign", sign};
            StringBuilder params = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (i > 0) {
                    params.append('&');
                }
                params.append(fields[i]).append('=').append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            String json = HttpClient.doPost(Constants.adServer + "/sdk/init", params.toString());
            if (TextUtils.isEmpty(json)) {
                handler.sendEmptyMessage(499);
                return;
            }
            InitRequestResp resp = InitRequestResp.parseModel(json);
            // arg1 0: a fresh answer from the server, not a cached one.
            handler.obtainMessage(resp.ret == 200 ? 200 : 400, 0, 0, resp).sendToTarget();
        } catch (Exception e) {
            Log.e("init request failed: " + e);
            handler.sendEmptyMessage(499);
        }
    }
}
