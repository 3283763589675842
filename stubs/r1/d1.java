// Stand-in for the CSJ SDK's reward video interaction listener: only the members this project implements.
package r1;

import android.os.Bundle;

public interface d1 {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean verify, int rewardAmount, String msg, int errCode, String errMsg);

    /** rewardType 0: the default reward. */
    void onRewardArrived(boolean rewardValid, int rewardType, Bundle bundle);

    void onSkippedVideo();
}
