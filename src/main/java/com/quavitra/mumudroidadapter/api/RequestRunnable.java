/*
 * Body of the worker thread for one ad-server request: a blocking POST through HttpClient, then
 * the callback on that same thread. The UnionApi's destroyed flag is read only after the POST
 * returns. A destroy during the request therefore suppresses the answer, but a destroy after this
 * check does not.
 */
package com.quavitra.mumudroidadapter.api;

import android.text.TextUtils;

import com.quavitra.ads.http.HttpClient;
import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.models.BaseResp;

/**
 * Posts params to url and passes the parsed reply or an error message to callback, unless the
 * UnionApi was destroyed meanwhile.
 */
public final class RequestRunnable implements Runnable {
    public final UnionApi api;
    public final String url;
    public final String params;
    public final Callback callback;

    public RequestRunnable(UnionApi api, String url, String params, Callback callback) {
        this.api = api;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String json = HttpClient.doPost(url, params);
            Log.i(url + " json:" + json);
            // The reply, or the exception, is logged before this check, so it is logged even when
            // no callback follows.
            if (api.destroyed || callback == null) {
                return;
            }
            // A null or empty body counts as failure. A body that is not valid JSON makes parse
            // throw, and that exception lands in the catch below.
            if (!TextUtils.isEmpty(json)) {
                callback.onResponse(BaseResp.parse(json));
            } else {
                callback.onError("请求失败");
            }
        } catch (Exception e) {
            Log.e(url + " Exception: " + e.getMessage());
            if (!api.destroyed && callback != null) {
                // Only the exception's class name reaches the caller; its message goes only to the
                // log.
                callback.onError("Exception: " + e.getClass().getSimpleName());
            }
        }
    }
}
