/*
 * Loads and shows interstitial ads. loadInterstitial stores the listener and posts an
 * InterstitialLoadTask to the UI thread, and its callback saves the loaded ad in interstitialAd,
 * which isReady tests. showInterstitial attaches an InterstitialContentCallback and posts an
 * InterstitialShowTask. Because the content callback clears interstitialAd on dismiss or show
 * failure, a new load is needed before isReady is true again.
 */
package com.quavitra.admobadapter;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.Log;

public class Interstitial implements InterstitialAdapter
{
    public static final Interstitial instance = new Interstitial();

    /**
     * Null until a load succeeds; written by InterstitialLoadCallback and cleared by
     * InterstitialContentCallback and destroyInterstitial.
     */
    public InterstitialAd interstitialAd;

    /**
     * Read by the content callback at event time; each loadInterstitial replaces it.
     */
    public InterstitialListener listener;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseAdapter> T createAdapter()
    {
        return (T) new Interstitial();
    }

    @Override
    public Union getUnion()
    {
        return new Union(UnionID.admob);
    }

    @Override
    public void loadInterstitial(Activity activity, AdSrc src, InterstitialListener listener)
    {
        this.listener = listener;
        AdRequest adRequest = new AdRequest.Builder().build();
        //加载插屏广告代码。
        String unitId = src.getStr("UnitId");
        // The unit ID and request are captured now, and the actual load runs later on the UI
        // thread.
        activity.runOnUiThread(new InterstitialLoadTask(this, activity, unitId, adRequest, this.listener));
    }

    @Override
    public boolean isReady()
    {
        // Ready only means a loaded ad object is held; its age is not checked.
        return null != interstitialAd;
    }

    @Override
    public void showInterstitial(Activity activity)
    {
        if (interstitialAd != null)
        {
            // The callback is attached before the show task is posted, so show, dismiss and click
            // events reach the listener.
            FullScreenContentCallback fullScreenContentCallback = new InterstitialContentCallback(this);
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            activity.runOnUiThread(new InterstitialShowTask(this, activity));
        }
        else
        {
            // Only a log line results; the listener is not notified.
            Log.e(getUnion() + " The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    public void destroyInterstitial()
    {
        // Makes no SDK call; it just drops the reference so isReady returns false.
        interstitialAd = null;
    }

}
