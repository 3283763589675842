package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.utils.Log;

/**
 * Shows a splash ad through the adapter of the union whose config names the unit id.
 */
public class SplashManager {

    public SplashAdapter adapter;

    /**
     * Without a union for unitId, listener gets onFailure(404, ...).
     */
    public void showSplash(Activity activity, ViewGroup container, String unitId, SplashListener listener) {
        AdSrc src = GAD.findAdSrc(unitId, SplashAdapter.class);
        if (src == null) {
            Log.e("no splash source for " + unitId);
            if (listener != null) {
                listener.onFailure(404, "no splash source for " + unitId);
            }
            return;
        }
        adapter = GAD.createAdapter(src, SplashAdapter.class);
        adapter.showSplash(activity, src, container, listener);
    }

    public void destroySplash() {
        if (adapter != null) {
            adapter.destroySplash();
        }
    }
}
