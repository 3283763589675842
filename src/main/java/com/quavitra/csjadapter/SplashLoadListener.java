/*
 * Handles splash load and render outcomes: failures go to the SplashListener, and every outcome
 * that carries an ad stores it on the Splash. A successful render also attaches the interaction
 * listener and puts the splash view into the container.
 */
package com.quavitra.csjadapter;

import android.view.View;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;

import r1.c;
import r1.f_2;
import r1.v_2;

public final class SplashLoadListener implements v_2 {

    public final Splash splash;
    public final SplashListener listener;
    public final ViewGroup container;

    public SplashLoadListener(Splash splash, SplashListener listener, ViewGroup container) {
        this.splash = splash;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onSplashLoadFail(c error) {
        if (listener != null) {
            listener.onFailure(400, error.getMsg());
        }
    }

    @Override
    public void onSplashLoadSuccess(f_2 splashAd) {
        // Load success alone shows nothing; the view is only added once render success arrives.
        splash.ad = splashAd;
    }

    @Override
    public void onSplashRenderFail(f_2 splashAd, c error) {
        splash.ad = splashAd;
        if (listener != null) {
            listener.onFailure(400, error.getMsg());
        }
    }

    @Override
    public void onSplashRenderSuccess(f_2 splashAd) {
        splash.ad = splashAd;
        splashAd.setSplashAdListener(new SplashInteractionListener(this));

        View splashView = splashAd.getSplashView();
        // Clearing first leaves the splash view as the container's only child.
        container.removeAllViews();
        container.addView(splashView);
    }
}
