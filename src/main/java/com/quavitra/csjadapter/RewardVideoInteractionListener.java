/*
 * Relays rewarded-video events to the RewardVideo's listener: clicks, closes and shows map to
 * onClick, onClose and onShow, and a reward arrival becomes onReward. Completion, video errors,
 * skips and reward verification are only logged.
 */
package com.quavitra.csjadapter;

import android.os.Bundle;

import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.utils.Log;

import r1.d1;

public final class RewardVideoInteractionListener implements d1 {

    public final RewardVideo video;

    public RewardVideoInteractionListener(RewardVideo video) {
        this.video = video;
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i(video.getUnion() + " onAdVideoBarClick");
        // Each handler rereads video.listener, so a change to it takes effect on the next event.
        BaseListener base = video.listener;
        if (base != null) {
            base.onClick();
        }
    }

    @Override
    public void onAdClose() {
        Log.i(video.getUnion() + " onAdClose");
        BaseListener base = video.listener;
        if (base != null) {
            base.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(video.getUnion() + " onVideoComplete");
    }

    @Override
    public void onVideoError() {
        // Video errors are not passed to the listener, so callers get no failure callback for
        // playback problems.
        Log.i(video.getUnion() + " onVideoError");
    }

    @Override
    public void onRewardVerify(boolean verify, int rewardAmount, String msg, int errCode, String errMsg) {
        // The verify result is only logged; onReward comes solely from onRewardArrived.
        Log.i(video.getUnion() + " onRewardVerify " + verify + "," + rewardAmount + "," + msg + "," + errCode + "," + errMsg);
    }

    @Override
    public void onAdShow() {
        Log.i(video.getUnion() + " onAdShow");
        BaseListener base = video.listener;
        if (base != null) {
            base.onShow();
        }
    }

    @Override
    public void onRewardArrived(boolean rewardValid, int rewardType, Bundle bundle) {
        // The bundle must be non-null, since toString() is called on it for logging before the
        // listener is reached.
        Log.i(video.getUnion() + " onRewardArrived " + rewardValid + "," + rewardType + "," + bundle.toString());
        RewardVideoListener base = video.listener;
        if (base != null) {
            // The reward type is passed as its decimal string, so 2 becomes "2", and the last
            // argument is always -1; the bundle contents are not forwarded.
            base.onReward(rewardValid, String.valueOf(rewardType), -1);
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.i(video.getUnion() + " onSkippedVideo");
    }
}
