/*
 * Receives the result of InterstitialAd.load for one load task. On success it stores the ad on the
 * task's Interstitial and calls onLoad; on failure it clears the ad and reports code and message.
 * It uses the listener captured in the task, not the adapter's current listener field.
 */
package com.quavitra.admobadapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quavitra.ads.utils.Log;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
    public final InterstitialLoadTask task;

    public InterstitialLoadCallback(InterstitialLoadTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd)
    {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        task.interstitial.interstitialAd = interstitialAd;
        // Storing happens before onLoad, so isReady is true inside the listener.
        Log.i(task.interstitial.getUnion() + " onAdLoaded");
        if (task.listener != null)
        {
            task.listener.onLoad();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        Log.e(task.interstitial.getUnion() + " onAdFailedToLoad " + loadAdError);
        // A failure also discards any ad loaded earlier, leaving isReady false.
        task.interstitial.interstitialAd = null;
        if (task.listener != null)
        {
            // A null loadAdError yields onFailure(400, ""); otherwise its own code and message are
            // passed.
            int code = 400;
            if (loadAdError != null)
            {
                code = loadAdError.getCode();
            }
            String msg = "";
            if (loadAdError != null)
            {
                msg = loadAdError.getMessage();
            }
            task.listener.onFailure(code, msg);
        }
    }
}
