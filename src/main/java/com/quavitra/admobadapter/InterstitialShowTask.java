package com.quavitra.admobadapter;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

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
        // Reads interstitialAd when run, not when posted: it may have been cleared since
        // showInterstitial checked it.
        InterstitialAd ad = interstitial.interstitialAd;
        if (ad != null) ad.show(activity);
    }

}
