/*
 * Banner adapter for the csjplatform union. showBanner reads UnitId and a width and height in dp
 * from the ad source, converts them to pixels and builds an ad slot. It then starts an express
 * banner load, and BannerLoadListener receives the result together with the activity and
 * container. createAdapter returns a new Banner, separate from the static instance, with its own
 * ad and listener fields.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.core.Constants;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.DisplayUtils;

import r1.b1;
import r1.c0;
import r1.e0;
import r1.t;

public class Banner implements BannerAdapter {

    public static final Banner instance = new Banner();

    /**
     * Null until a load result stores it; destroyBanner does nothing while it is null.
     */
    public b1 ad;

    public BannerListener listener;

    public boolean downloadActiveToastShown = false;

    /**
     * Shows a long toast only when Constants.isDev is true; a failure to show it is printed
     * instead of thrown.
     */
    public static void showDevToast(Banner banner, Activity activity, String message) {
        if (Constants.isDev) {
            try {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Banner();
    }

    @Override
    public void destroyBanner() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public void showBanner(Activity activity, AdSrc adSrc, ViewGroup container, BannerListener listener) {
        // Kept on this instance, so a later showBanner call on the same adapter replaces the
        // earlier listener.
        this.listener = listener;
        c0 csjAdNative = e0.a.d().createAdNative(activity);
        String unitId = adSrc.getStr("UnitId");
        // Sizes are in dp and default to 300 by 150; DisplayUtils converts them to pixels for the
        // slot.
        int width = adSrc.getInt("width", 300);
        int height = adSrc.getInt("height", 150);
        int widthPx = DisplayUtils.dp2px(activity, width);
        int heightPx = DisplayUtils.dp2px(activity, height);
        r1.b adSlot1 = new r1.b();
        adSlot1.a = unitId;
        adSlot1.f = 1;
        adSlot1.g = true;
        adSlot1.h = false;
        adSlot1.b = widthPx;
        adSlot1.c = heightPx;
        adSlot1.d = 0.0F;
        adSlot1.e = 0.0F;
        adSlot1.i = null;
        adSlot1.j = "defaultUser";
        adSlot1.k = 2;
        adSlot1.m = true;
        adSlot1.n = null;
        adSlot1.o = 0;
        adSlot1.p = null;
        adSlot1.r = null;
        adSlot1.s = null;
        adSlot1.l = 0;
        adSlot1.q = null;
        adSlot1.t = null;
        adSlot1.u = t.LOAD;
        adSlot1.x = null;
        adSlot1.w = 0;
        adSlot1.v = null;
        csjAdNative.loadBannerExpressAd(adSlot1, new BannerLoadListener(this, listener, activity, container));
    }
}
