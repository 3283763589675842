/*
 * Receives the load outcome of a rewarded video, stores the loaded ad on the RewardVideo, and
 * tells the RewardVideoListener that it has loaded or failed.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.utils.Log;

import r1.b0;
import r1.e1;

public final class RewardVideoLoadListener implements b0 {

    public final RewardVideo video;
    public final RewardVideoListener listener;

    public RewardVideoLoadListener(RewardVideo video, RewardVideoListener listener) {
        this.video = video;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(video.getUnion() + " onError code=" + code + ",message=" + message);
        if (listener != null) {
            // Failures are always reported with code 400, with the SDK code and message embedded
            // in the text.
            listener.onFailure(400, "csj onError: code=" + code + ",message" + message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(e1 ad) {
        Log.i(video.getUnion() + " onRewardVideoAdLoad");
        // Stored before onLoad so the caller can show the ad from within that callback.
        video.ad = ad;
        if (listener != null) {
            listener.onLoad();
        }
    }

    @Override
    public void onRewardVideoCached() {
        Log.i(video.getUnion() + " onRewardVideoCached");
    }

    @Override
    public void onRewardVideoCached(e1 ad) {
        Log.i(video.getUnion() + " onRewardVideoCached");
        // Replaces the stored ad with the cached instance and does not call onLoad a second time.
        video.ad = ad;
    }
}
