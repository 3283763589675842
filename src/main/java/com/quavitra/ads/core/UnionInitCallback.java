package com.quavitra.ads.core;

import android.app.Application;

import com.quavitra.ads.models.Union;
import com.quavitra.ads.requests.callbacks.InitCallback;
import com.quavitra.ads.requests.callbacks.InitRequestCallback;

import java.util.List;
import java.util.Map;

/**
 * Takes the init answer on the main thread: inits the unions' adapters (after GAD.init), then
 * tells the app.
 */
public final class UnionInitCallback implements InitRequestCallback {

    public final Application app;

    public final InitCallback callback;

    public UnionInitCallback(Application app, InitCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Union> unionList, Map<String, String> configMap, boolean flush) {
        // Before GAD.init (ads not allowed yet) only the global config is passed on.
        if (GAD.initialized) {
            GAD.initUnions(app, unionList);
        }
        if (callback != null) {
            callback.onSuccess(GAD.adSrcList, configMap, flush);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (callback != null) {
            callback.onFail(code, message);
        }
    }
}
