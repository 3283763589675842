/*
 * Reports an earned reward to the adapter's current listener, always passing true as the first
 * argument along with the reward's type and amount.
 */
package com.quavitra.admobadapter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.quavitra.ads.utils.Log;

public final class RewardVideoRewardListener implements OnUserEarnedRewardListener
{
    public final RewardVideo video;

    public RewardVideoRewardListener(RewardVideo video)
    {
        super();
        this.video = video;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem)
    {
        Log.i(video.getUnion() + " The user earned the reward.");
        // Values come from the SDK's RewardItem; amount 10 with type "coins" becomes
        // onReward(true, "coins", 10).
        int rewardAmount = rewardItem.getAmount();
        String rewardType = rewardItem.getType();
        if (video.listener != null)
        {
            video.listener.onReward(true, rewardType, rewardAmount);
        }
    }
}
