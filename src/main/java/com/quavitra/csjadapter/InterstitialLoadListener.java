/*
 * Receives the load outcome of a full-screen interstitial, stores the loaded ad on the
 * Interstitial, and tells the InterstitialListener when it is ready or has failed.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.utils.Log;

import r1.r0;
import r1.y_2;

public final class InterstitialLoadListener implements y_2 {

    public final Interstitial interstitial;
    public final InterstitialListener listener;

    public InterstitialLoadListener(Interstitial interstitial, InterstitialListener listener) {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(interstitial.getUnion() + " onError code=" + code + ",message=" + message);
        if (listener != null) {
            // The reported code is always 400; the SDK code and message only appear inside the
            // text.
            listener.onFailure(400, "csj onError: code=" + code + ",message" + message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(r0 ad) {
        Log.i(interstitial.getUnion() + " onFullScreenVideoAdLoad");
        // The ad is stored before onLoad, so a caller that shows it from inside onLoad finds it
        // set.
        interstitial.ad = ad;
        if (listener != null) {
            listener.onLoad();
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        Log.i(interstitial.getUnion() + " onFullScreenVideoCached");
    }

    @Override
    public void onFullScreenVideoCached(r0 ad) {
        Log.i(interstitial.getUnion() + " onFullScreenVideoCached");
        // The cached ad overwrites the one stored at load time without calling onLoad again.
        interstitial.ad = ad;
    }
}
