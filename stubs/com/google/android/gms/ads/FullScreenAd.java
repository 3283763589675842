// Stand-in for the AdMob SDK's full-screen ad behaviour shared by InterstitialAd and RewardedAd:
// show() covers the activity with a grey placeholder (a tap is a click), dismiss() closes it.
// An ad shows once; a second show fails, as in the SDK.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean shown;
    /** The placeholder while it is on screen. */
    public View view;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Puts the placeholder on the activity; false (and the failure callback) if shown before. */
    protected boolean showContent(Activity activity) {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            }
            return false;
        }
        shown = true;
        view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAdClicked();
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        return true;
    }

    /** The user closes the ad. */
    public void dismiss() {
        if (view == null) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
