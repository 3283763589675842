/*
 * SplashManager creates one of these per showSplash call and passes the matched AdSrc, the
 * container and the listener.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;

public interface SplashAdapter extends BaseAdapter {
    void showSplash(Activity activity, AdSrc src, ViewGroup container, SplashListener listener);

    void destroySplash();
}
