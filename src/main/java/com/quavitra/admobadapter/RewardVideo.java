/*
 * Loads and shows rewarded video ads. loadRewardVideo calls RewardedAd.load directly and
 * RewardVideoLoadCallback stores the result in rewardedAd, which isReady tests. showRewardVideo
 * attaches a RewardVideoContentCallback and a RewardVideoRewardListener and shows at once. The
 * content callback clears rewardedAd on dismiss or show failure, and the reward listener reports
 * earned rewards through listener.
 */
package com.quavitra.admobadapter;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.Log;

public class RewardVideo implements RewardVideoAdapter
{
    public static final RewardVideo instance = new RewardVideo();

    /**
     * Null until a load succeeds; cleared on dismiss, show failure or destroyRewardVideo.
     */
    public RewardedAd rewardedAd;

    /**
     * Read at event time by the content and reward callbacks; replaced on every loadRewardVideo.
     */
    public RewardVideoListener listener;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseAdapter> T createAdapter()
    {
        return (T) new RewardVideo();
    }

    @Override
    public Union getUnion()
    {
        return new Union(UnionID.admob);
    }

    @Override
    public void loadRewardVideo(Activity activity, AdSrc src, RewardVideoListener listener)
    {
        this.listener = listener;
        AdRequest adRequest = new AdRequest.Builder().build();
        String unitId = src.getStr("UnitId");
        // The load callback gets this call's listener directly rather than reading the field
        // later.
        RewardedAdLoadCallback adLoadCallback = new RewardVideoLoadCallback(this, listener);
        // Called on the caller's thread, not posted with runOnUiThread as in Interstitial.
        RewardedAd.load(activity, unitId, adRequest, adLoadCallback);
    }

    @Override
    public boolean isReady()
    {
        // Ready only means a loaded ad object is held; its age is not checked.
        return null != rewardedAd;
    }

    @Override
    public void showRewardVideo(Activity activity)
    {
        if (rewardedAd != null)
        {
            // Both callbacks are attached before show, so no early event is missed.
            FullScreenContentCallback fullScreenContentCallback = new RewardVideoContentCallback(this);
            rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            OnUserEarnedRewardListener onUserEarnedRewardListener = new RewardVideoRewardListener(this);
            // Shown synchronously here, not through a posted task as in Interstitial.
            rewardedAd.show(activity, onUserEarnedRewardListener);
        }
        else
        {
            // Only logged; the listener is not notified.
            Log.e(getUnion() + " The rewarded ad wasn't ready yet.");
        }
    }

    @Override
    public void destroyRewardVideo()
    {
        // Makes no SDK call; it only drops the reference so isReady returns false.
        rewardedAd = null;
    }

}
