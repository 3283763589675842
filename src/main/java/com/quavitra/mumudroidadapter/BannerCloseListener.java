/*
 * Click handler for the banner's close control. It calls removeAllViews on the container held by
 * the render task's BannerAdsCallback, which removes every child of that container and not only
 * the banner. It then calls onClose if a listener was given.
 */
package com.quavitra.mumudroidadapter;

import android.view.View;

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
        bannerTask.adsCallback.container.removeAllViews();
        if (bannerTask.adsCallback.listener != null) {
            bannerTask.adsCallback.listener.onClose();
        }
    }
}
