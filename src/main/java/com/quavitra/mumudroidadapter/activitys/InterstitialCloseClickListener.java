/*
 * Click listener that finishes the given InterstitialActivity, so that activity's normal finish
 * and destroy steps run.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;

/**
 * Closes the interstitial screen on tap.
 */
public final class InterstitialCloseClickListener implements View.OnClickListener {
    public final InterstitialActivity activity;

    public InterstitialCloseClickListener(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
