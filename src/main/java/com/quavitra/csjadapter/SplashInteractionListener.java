/*
 * Forwards splash click, close and show events to the SplashListener held by the
 * SplashLoadListener that created it; the splash ad and close type passed in are ignored.
 */
package com.quavitra.csjadapter;

import r1.d_2;
import r1.f_2;

public final class SplashInteractionListener implements d_2 {

    public final SplashLoadListener splashLoader;

    public SplashInteractionListener(SplashLoadListener splashLoader) {
        this.splashLoader = splashLoader;
    }

    @Override
    public void onSplashAdClick(f_2 splashAd) {
        // The listener field is final on SplashLoadListener, so this check only guards against a
        // null passed at construction.
        if (splashLoader.listener != null) {
            splashLoader.listener.onClick();
        }
    }

    @Override
    public void onSplashAdClose(f_2 splashAd, int type) {
        if (splashLoader.listener != null) {
            splashLoader.listener.onClose();
        }
    }

    @Override
    public void onSplashAdShow(f_2 splashAd) {
        if (splashLoader.listener != null) {
            splashLoader.listener.onShow();
        }
    }
}
