package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.utils.Log;

/**
 * Shows a banner through the adapter of the union whose config names the unit id.
 */
public class BannerManager {

    public BannerAdapter adapter;

    /**
     * Without a union for unitId, listener gets onFailure(404, ...).
     */
    public void showBanner(Activity activity, ViewGroup container, String unitId, BannerListener listener) {
        AdSrc src = GAD.findAdSrc(unitId, BannerAdapter.class);
        if (src == null) {
            Log.e("no banner source for " + unitId);
            if (listener != null) {
                listener.onFailure(404, "no banner source for " + unitId);
            }
            return;
        }
        adapter = GAD.createAdapter(src, BannerAdapter.class);
        adapter.showBanner(activity, src, container, listener);
    }

    public void destroyBanner() {
        if (adapter != null) {
            adapter.destroyBanner();
        }
    }
}
