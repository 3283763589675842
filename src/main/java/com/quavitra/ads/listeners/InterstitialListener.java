package com.quavitra.ads.listeners;

public interface InterstitialListener extends BaseListener {
    /**
     * The ad is loaded and can be shown.
     */
    void onLoad();
}
