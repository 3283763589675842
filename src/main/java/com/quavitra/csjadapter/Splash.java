/*
 * Splash adapter for the csjplatform union. showSplash builds an ad slot sized to the screen in
 * pixels and starts a splash load with a timeout, handing the listener and container to
 * SplashLoadListener. An exception while building or starting the request is logged and reported
 * to the listener as a 400 failure instead of being thrown. destroySplash releases the ad through
 * its mediation manager when both exist.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.DisplayUtils;
import com.quavitra.ads.utils.Log;

import r1.c0;
import r1.e0;
import r1.t;

public class Splash implements SplashAdapter {

    public static final Splash instance = new Splash();

    /**
     * Null until a load result stores it; destroySplash does nothing while it is null.
     */
    public r1.f_2 ad;

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Splash();
    }

    @Override
    public void destroySplash() {
        if (ad != null && ad.getMediationManager() != null) {
            ad.getMediationManager().destroy();
        }
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public void showSplash(Activity activity, AdSrc adSrc, ViewGroup container, SplashListener listener) {
        try {
            c0 csjAdNative = e0.a.d().createAdNative(activity);
            String unitId = adSrc.getStr("UnitId");
            // Read from the ad source with a default of 4000 and passed as the last argument to
            // loadSplashAd.
            int timeout = adSrc.getInt("timeout", 4000);
            // Unlike the banner, the size comes from the screen's pixel dimensions and not from
            // the ad source.
            int widthPx = DisplayUtils.getScreenWidthPixels(activity);
            int heightPx = DisplayUtils.getScreenHeightPixels(activity);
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
            adSlot1.u = t.UNKNOWN;
            adSlot1.x = null;
            adSlot1.w = 0;
            adSlot1.v = null;
            csjAdNative.loadSplashAd(adSlot1, new SplashLoadListener(this, listener, container), timeout);
        } catch (Exception e) {
            // Only the exception's class name is logged and reported, not its message; the
            // listener is skipped when null.
            Log.e(getUnion() + " showSplash Exception: " + e.getClass().getSimpleName());
            if (listener != null) {
                listener.onFailure(400, getUnion() + " showSplash Exception: " + e.getClass().getSimpleName());
            }
        }
    }
}
