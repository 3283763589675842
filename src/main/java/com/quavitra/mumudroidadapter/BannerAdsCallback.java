package com.quavitra.mumudroidadapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.mumudroidadapter.api.Callback;
import com.quavitra.mumudroidadapter.models.Ad;
import com.quavitra.mumudroidadapter.models.BaseResp;

/**
 * Takes the first ad of the reply and posts its rendering to the main thread.
 */
public final class BannerAdsCallback implements Callback {
    public final Banner owner;
    public final Context context;
    public final AdSrc adSrc;
    public final ViewGroup container;
    public final BannerListener listener;

    public BannerAdsCallback(Banner owner, Context context, AdSrc adSrc, ViewGroup container, BannerListener listener) {
        this.owner = owner;
        this.context = context;
        this.adSrc = adSrc;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final void onResponse(BaseResp resp) {
        if (resp.ret != 200 || resp.ads.isEmpty()) {
            onError("no ad: " + resp.ret + " " + resp.msg);
            return;
        }
        Ad ad = resp.ads.get(0);
        owner.ad = ad;
        String picUrl = ad.materials.isEmpty() ? "" : ad.materials.get(0).url;
        // The default of 1 keeps the ad tip visible. The ad's url goes in as the click target.
        new Handler(Looper.getMainLooper()).post(new BannerRenderTask(this, adSrc.getInt("showAdTip", 1), picUrl, ad.title, ad.subtitle, ad.url));
    }

    @Override
    public final void onError(String msg) {
        if (listener != null) {
            // On the main thread, as the other ad results are.
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(400, msg));
        }
    }
}
