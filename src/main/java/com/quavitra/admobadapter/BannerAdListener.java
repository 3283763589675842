/*
 * Turns SDK banner events into calls on the app's BannerListener. A successful load places the
 * banner's view into the target group. Clicks, closes, opens and load failures are forwarded only
 * when a listener was supplied, and impressions are ignored.
 */
package com.quavitra.admobadapter;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.quavitra.ads.listeners.BannerListener;

public final class BannerAdListener extends AdListener
{
    public final Banner banner;
    public final BannerListener listener;
    public final ViewGroup group;

    public BannerAdListener(Banner banner, BannerListener listener, ViewGroup group)
    {
        super();
        this.banner = banner;
        this.listener = listener;
        this.group = group;
    }

    @Override
    public final void onAdLoaded()
    {
        // 代码来到这里说明广告已经加载好了，该显示广告了：把广告 View 放入父视图 ViewGroup
        group.removeAllViews();
        // Clearing the group first leaves it holding only this banner, for example replacing a
        // banner shown earlier in the same container.
        group.addView(banner.adView);
    }

    @Override
    public final void onAdClicked()
    {
        // The listener is optional; with null, every event except a successful load is dropped.
        if (listener != null)
        {
            listener.onClick();
        }
    }

    @Override
    public final void onAdClosed()
    {
        if (listener != null)
        {
            listener.onClose();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        if (listener != null)
        {
            // With no error object, onFailure gets code 400 and an empty message; an error with
            // code 3 instead gives onFailure(3, its message).
            int code = 400;
            if (loadAdError != null)
            {
                code = loadAdError.getCode();
            }
            String msg = "";
            if (loadAdError != null)
            {
                msg = loadAdError.getMessage();
            }
            listener.onFailure(code, msg);
        }
    }

    /**
     * Impressions are deliberately not forwarded to the listener.
     */
    @Override
    public final void onAdImpression()
    {
    }

    @Override
    public final void onAdOpened()
    {
        if (listener != null)
        {
            listener.onShow();
        }
    }
}
