/*
 * Glide listener for the interstitial picture. On failure it logs the error and reports
 * onFailure(400). On success it stores the downloaded resource as the owner's Interstitial.adFile,
 * which makes isReady true, and then calls onLoad. Both methods return false, so Glide still
 * carries out its normal handling of the target.
 */
package com.quavitra.mumudroidadapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.utils.Log;

import java.io.File;

public final class InterstitialPicListener implements RequestListener {
    public final InterstitialAdsCallback owner;

    public InterstitialPicListener(InterstitialAdsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Glide may pass a null exception, so the message falls back to an empty string.
        Log.e("Interstitial onLoadFailed: " + (e != null ? e.getMessage() : ""));
        BaseListener listener = owner.listener;
        if (listener != null) {
            listener.onFailure(400, "Interstitial pic onLoadFailed");
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires the Glide request to produce a File; any other resource type throws
        // ClassCastException here.
        owner.interstitial.adFile = (File) resource;
        InterstitialListener listener = owner.listener;
        if (listener != null) {
            listener.onLoad();
        }
        return false;
    }
}
