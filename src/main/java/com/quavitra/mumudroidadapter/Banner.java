/*
 * Banner adapter for the own ad union. showBanner asks UnionApi for the unit's ads and hands the
 * reply to BannerAdsCallback, which stores the chosen ad in the ad field and renders it.
 * createAdapter returns a fresh Banner with its own UnionApi, so destroyBanner only mutes answers
 * of requests made through that same object. The destroyed flag is never reset, so a destroyed
 * Banner passes on no later answers either.
 */
package com.quavitra.mumudroidadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.mumudroidadapter.api.UnionApi;
import com.quavitra.mumudroidadapter.models.Ad;

/**
 * Fetches an ad for the unit and renders it into the container (BannerAdsCallback, BannerRenderTask).
 */
public class Banner implements BannerAdapter {
    public static final Banner instance = new Banner();
    public Ad ad;
    public final UnionApi unionApi = new UnionApi();

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Banner();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.quavitra);
    }

    @Override
    public void showBanner(Activity activity, AdSrc adSrc, ViewGroup container, BannerListener listener) {
        unionApi.appads(activity.getApplicationContext(), adSrc, new BannerAdsCallback(this, activity, adSrc, container, listener));
    }

    @Override
    public void destroyBanner() {
        unionApi.destroy();
    }
}
