package com.quavitra.ads.listeners;

public interface RewardVideoListener extends BaseListener {
    /**
     * The ad is loaded and can be shown.
     */
    void onLoad();

    void onReward(boolean valid, String type, int amount);
}
