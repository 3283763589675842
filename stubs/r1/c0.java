// Stand-in for the CSJ SDK's ad loader (TTAdNative): only the members this project calls. A load
// reports onError(400, message) for a code id that e0 refuses, otherwise the ad object.
package r1;

import android.app.Activity;

import java.util.Collections;

public final class c0 {

    private final Activity activity;

    c0(Activity activity) {
        this.activity = activity;
    }

    /** The refusal message for the slot's code id, or null when it is served. */
    private static String refusal(b slot) {
        if (slot.a == null || slot.a.isEmpty() || e0.refusedCodeIds.contains(slot.a)) {
            return "code id not served: " + slot.a;
        }
        return null;
    }

    public void loadBannerExpressAd(b slot, a0_2 listener) {
        e0.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) {
                listener.onError(400, refusal);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new b1(activity, slot)));
            }
        });
    }

    public void loadFullScreenVideoAd(b slot, y_2 listener) {
        e0.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) {
                listener.onError(400, refusal);
            } else {
                r0 ad = new r0();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadRewardVideoAd(b slot, b0 listener) {
        e0.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) {
                listener.onError(400, refusal);
            } else {
                e1 ad = new e1();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            }
        });
    }

    /** The stand-in loads at once, so the timeout (ms) never runs out. */
    public void loadSplashAd(b slot, v_2 listener, int timeout) {
        e0.post(() -> {
            String refusal = refusal(slot);
            if (refusal != null) {
                listener.onSplashLoadFail(new c(refusal));
            } else {
                f_2 ad = new f_2(activity);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }
}
