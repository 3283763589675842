/*
 * Handles the result of a banner load request. On success it stores the first returned ad on the
 * Banner, attaches the interaction, dislike and download listeners, and starts rendering; errors
 * and empty results go to the BannerListener. Rendering is what later drives
 * BannerInteractionListener to add the view, so the container and activity given here are passed
 * on to those listeners.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.utils.Log;

import java.util.List;

import r1.a0_2;
import r1.b1;

public final class BannerLoadListener implements a0_2 {

    public final Activity activity;
    public final Banner banner;
    public final BannerListener bannerListener;
    public final ViewGroup container;

    public BannerLoadListener(Banner banner, BannerListener bannerListener, Activity activity, ViewGroup container) {
        this.banner = banner;
        this.bannerListener = bannerListener;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(banner.getUnion() + " onError code=" + code + ",message=" + message);
        if (bannerListener != null) {
            bannerListener.onFailure(400, "csj onError:" + message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List list) {
        Log.i(banner.getUnion() + " onNativeExpressAdLoad");
        // Only the first ad of the list is used; extra entries are ignored, and a null or empty
        // list is reported as a failure.
        if (list != null && list.size() > 0) {
            banner.ad = (b1) list.get(0);
            b1 ad = banner.ad;
            if (ad != null) {
                // The interaction listener is attached before render() so its render success and
                // failure callbacks are in place when rendering starts.
                ad.setExpressInteractionListener(new BannerInteractionListener(banner, container));
                banner.ad.setDislikeCallback(activity, new BannerDislikeListener(banner, container));
                banner.ad.render();
                // download-type ads also report their download progress
                if (banner.ad.getInteractionType() == 4) {
                    banner.ad.setDownloadListener(new BannerDownloadListener(banner, activity));
                }
            } else {
                // This branch reports through banner.listener, not the bannerListener passed in,
                // so it is silent if the Banner has no listener set.
                BaseListener base = banner.listener;
                if (base != null) {
                    base.onFailure(400, "csj mBannerAd is null");
                }
            }
        } else {
            if (bannerListener != null) {
                bannerListener.onFailure(400, "csj onNativeExpressAdLoad:广告位返回广告为空");
            }
        }
    }
}
