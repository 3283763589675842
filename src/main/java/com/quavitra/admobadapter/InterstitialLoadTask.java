/*
 * A Runnable that performs one interstitial load using the adapter, activity, unit ID, request and
 * listener captured when loadInterstitial posted it to the UI thread. It passes itself to
 * InterstitialLoadCallback so the result can reach both the adapter and that listener.
 */
package com.quavitra.admobadapter;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quavitra.ads.listeners.InterstitialListener;

public final class InterstitialLoadTask implements Runnable
{
    public final Interstitial interstitial;
    public final Activity activity;
    public final String unitId;
    public final AdRequest request;
    /**
     * Fixed per load, so this load reports to it even if interstitial.listener is replaced
     * meanwhile.
     */
    public final InterstitialListener listener;

    public InterstitialLoadTask(Interstitial interstitial, Activity activity, String unitId, AdRequest request, InterstitialListener listener)
    {
        this.interstitial = interstitial;
        this.activity = activity;
        this.unitId = unitId;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // Load an ad.
        InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        // Asynchronous: run returns at once and the outcome arrives through the callback.
        InterstitialAd.load(activity, unitId, request, callback);
    }

}
