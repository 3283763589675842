/*
 * Relays full-screen interstitial events to the Interstitial's BaseListener: the video-bar click
 * becomes onClick, close becomes onClose and show becomes onShow. Video completion and skips are
 * only logged.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.utils.Log;

import r1.q0;

public final class InterstitialInteractionListener implements q0 {

    public final Interstitial interstitial;

    public InterstitialInteractionListener(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i(interstitial.getUnion() + " onAdVideoBarClick");
        // The listener is read from the Interstitial at each event; a null listener means the
        // event is only logged.
        BaseListener base = interstitial.listener;
        if (base != null) {
            base.onClick();
        }
    }

    @Override
    public void onAdClose() {
        Log.i(interstitial.getUnion() + " onAdClose");
        BaseListener base = interstitial.listener;
        if (base != null) {
            base.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        // No listener call here, so a completed video looks the same to callers as a skipped one.
        Log.i(interstitial.getUnion() + " onVideoComplete");
    }

    @Override
    public void onAdShow() {
        Log.i(interstitial.getUnion() + " onAdShow");
        BaseListener base = interstitial.listener;
        if (base != null) {
            base.onShow();
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.i(interstitial.getUnion() + " onSkippedVideo");
    }
}
