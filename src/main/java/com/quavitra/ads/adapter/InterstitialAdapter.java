/*
 * InterstitialManager creates one of these per load, and calls showInterstitial on it only while
 * isReady returns true.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;

public interface InterstitialAdapter extends BaseAdapter {
    void loadInterstitial(Activity activity, AdSrc src, InterstitialListener listener);

    boolean isReady();

    void showInterstitial(Activity activity);

    void destroyInterstitial();
}
