/*
 * A network's rewarded video type, one object per use from createAdapter. Its listener adds onLoad
 * and onReward.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;

public interface RewardVideoAdapter extends BaseAdapter {
    void loadRewardVideo(Activity activity, AdSrc src, RewardVideoListener listener);

    boolean isReady();

    void showRewardVideo(Activity activity);

    void destroyRewardVideo();
}
