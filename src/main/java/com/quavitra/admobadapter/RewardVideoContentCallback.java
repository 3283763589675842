/*
 * Forwards full-screen events of a shown rewarded ad to the adapter's current listener. Dismissal
 * and show failure clear rewardedAd so isReady turns false and a reload is required; showing and
 * clicks are forwarded, and impressions are only logged. Rewards arrive separately through
 * RewardVideoRewardListener.
 */
package com.quavitra.admobadapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.quavitra.ads.utils.Log;

public final class RewardVideoContentCallback extends FullScreenContentCallback
{
    public final RewardVideo video;

    public RewardVideoContentCallback(RewardVideo video)
    {
        super();
        this.video = video;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        Log.i(video.getUnion() + " Ad dismissed fullscreen content.");
        // Cleared before onClose, so isReady is false while the listener runs.
        video.rewardedAd = null;
        if (video.listener != null)
        {
            video.listener.onClose();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError)
    {
        Log.e(video.getUnion() + " Ad failed to show fullscreen content.");
        // A failed show discards the ad as well.
        video.rewardedAd = null;
        if (video.listener != null)
        {
            // A null adError yields onFailure(400, ""); otherwise the error's own code and message
            // are passed.
            int code = 400;
            if (adError != null)
            {
                code = adError.getCode();
            }
            String msg = "";
            if (adError != null)
            {
                msg = adError.getMessage();
            }
            video.listener.onFailure(code, msg);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        Log.i(video.getUnion() + " Ad showed fullscreen content.");
        if (video.listener != null)
        {
            video.listener.onShow();
        }
    }

    @Override
    public final void onAdImpression()
    {
        // Logged only, not forwarded.
        Log.i(video.getUnion() + " Ad recorded an impression.");
    }

    @Override
    public final void onAdClicked()
    {
        Log.i(video.getUnion() + " Ad was clicked.");
        if (video.listener != null)
        {
            video.listener.onClick();
        }
    }

}
