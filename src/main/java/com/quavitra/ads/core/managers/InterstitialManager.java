package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.utils.Log;

/**
 * Loads an interstitial through the adapter of the union whose config names the unit id; the
 * caller shows it once listener.onLoad comes (or isReady holds).
 */
public class InterstitialManager {

    public InterstitialAdapter adapter;

    /**
     * Without a union for unitId, listener gets onFailure(404, ...).
     */
    public void loadInterstitial(Activity activity, String unitId, InterstitialListener listener) {
        AdSrc src = GAD.findAdSrc(unitId, InterstitialAdapter.class);
        if (src == null) {
            Log.e("no interstitial source for " + unitId);
            if (listener != null) {
                listener.onFailure(404, "no interstitial source for " + unitId);
            }
            return;
        }
        adapter = GAD.createAdapter(src, InterstitialAdapter.class);
        adapter.loadInterstitial(activity, src, listener);
    }

    public boolean isReady() {
        return adapter != null && adapter.isReady();
    }

    /**
     * Does nothing until an interstitial is loaded.
     */
    public void showInterstitial(Activity activity) {
        if (isReady()) {
            adapter.showInterstitial(activity);
        }
    }

    public void destroyInterstitial() {
        if (adapter != null) {
            adapter.destroyInterstitial();
        }
    }
}
