// Stand-in for the AdMob SDK's RewardedAd: only the members this project calls. The reward of a
// unit is what a test puts in rewards, else 1 "reward"; show hands it over right after showing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.HashMap;
import java.util.Map;

public final class RewardedAd extends FullScreenAd {

    /** The reward each ad unit gives, by unit id. */
    public static final Map<String, RewardItem> rewards = new HashMap<>();

    private final RewardItem reward;

    private RewardedAd(RewardItem reward) {
        this.reward = reward;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardItem reward = rewards.getOrDefault(adUnitId, new RewardItem("reward", 1));
        MobileAds.load(adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded(new RewardedAd(reward)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (showContent(activity)) {
            listener.onUserEarnedReward(reward);
        }
    }
}
