package com.quavitra.admobadapter;

import android.app.Activity;

public final class InterstitialShowTask implements Runnable
{
    public final Interstitial interstitial;
    public final Activity activity;

    public InterstitialShowTask(Interstitial interstitial, Activity activity)
    {
        this.interstitial = interstitial;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Reads interstitialAd when run, not when posted; showInterstitial checked it for null
        // only before posting.
        interstitial.interstitialAd.show(activity);
    }

}
