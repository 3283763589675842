/*
 * Receives the result of RewardedAd.load. Success stores the ad on the adapter and calls onLoad;
 * failure clears it and reports code and message. The listener is the one captured for this load,
 * not the adapter's current field.
 */
package com.quavitra.admobadapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.utils.Log;

public final class RewardVideoLoadCallback extends RewardedAdLoadCallback
{
    public final RewardVideo video;
    public final RewardVideoListener listener;

    public RewardVideoLoadCallback(RewardVideo video, RewardVideoListener listener)
    {
        super();
        this.video = video;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd)
    {
        // Stored before onLoad, so isReady is true inside the listener.
        video.rewardedAd = rewardedAd;
        Log.i(video.getUnion() + " Ad was loaded.");
        if (listener != null)
        {
            listener.onLoad();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        Log.e(video.getUnion() + " onAdFailedToLoad " + loadAdError);
        // Failure also discards any ad loaded earlier.
        video.rewardedAd = null;
        if (listener != null)
        {
            // A null loadAdError gives onFailure(400, ""); otherwise the error's own code and
            // message are used.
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
            listener.onFailure(code, msg);
        }
    }
}
