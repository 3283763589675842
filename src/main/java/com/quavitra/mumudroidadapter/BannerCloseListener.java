package com.quavitra.mumudroidadapter;

import android.view.View;

import com.quavitra.ads.listeners.BannerListener;

/**
 * Removes the banner from its container and reports the close.
 */
public final class BannerCloseListener implements View.OnClickListener {
    public final BannerRenderTask bannerTask;

    public BannerCloseListener(BannerRenderTask bannerTask) {
        this.bannerTask = bannerTask;
    }

    @Override
    public final void onClick(View v) {
        bannerTask.banner.container.removeAllViews();
        BannerListener listener = bannerTask.banner.listener;
        if (listener != null) {
            listener.onClose();
        }
    }
}
