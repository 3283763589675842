/*
 * Handles the dislike dialog of a banner: cancel and show are only logged, and picking an option
 * whose text marks closing clears the container and destroys the banner.
 */
package com.quavitra.csjadapter;

import android.view.ViewGroup;

import com.quavitra.ads.utils.Log;

import r1.q_2;

public final class BannerDislikeListener implements q_2 {

    public final Banner banner;
    public final ViewGroup container;

    public BannerDislikeListener(Banner banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    @Override
    public void onCancel() {
        Log.i(banner.getUnion() + " setDislikeCallback onCancel");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Log.i(banner.getUnion() + " setDislikeCallback onSelected:" + position + "," + value + "," + enforce);
        // Matches "关闭" as written or "close" in any case; other choices, or a null value, leave
        // the banner in place.
        if (value != null && (value.contains("关闭") || value.toLowerCase().contains("close"))) {
            // A null container is tolerated, but destroyBanner still runs.
            if (container != null) {
                container.removeAllViews();
            }
            banner.destroyBanner();
        }
    }

    @Override
    public void onShow() {
        Log.i(banner.getUnion() + " setDislikeCallback onShow");
    }
}
