/*
 * Interstitial adapter for the csjplatform union, loaded as a full-screen video. loadInterstitial
 * builds an ad slot with a fixed 640 by 320 size and an orientation taken from the ad source, then
 * starts the load with InterstitialLoadListener. showInterstitial attaches an
 * InterstitialInteractionListener and shows the stored ad, so a load must have filled the ad field
 * first. isReady and destroyInterstitial both work through the ad's mediation manager and treat a
 * missing ad or manager as not ready, or as nothing to destroy.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import java.util.HashMap;

import r1.c0;
import r1.e0;
import r1.r0;
import r1.t;

public class Interstitial implements InterstitialAdapter {
    public static final Interstitial instance = new Interstitial();
    /**
     * Filled after a load completes; showInterstitial needs it to be non-null.
     */
    public r0 ad;
    public InterstitialListener listener;

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Interstitial();
    }

    @Override
    public void loadInterstitial(Activity activity, AdSrc adSrc, InterstitialListener listener) {
        // Kept on this instance and also handed to the load listener.
        this.listener = listener;
        c0 csjAdNative = e0.a.d().createAdNative(activity);
        String unitId = adSrc.getStr("UnitId");
        // The default value 1 stays 1; any other value, e.g. 0 or 2, becomes 2.
        int configuredOrientation = adSrc.getInt("orientation", 1);
        int orientation = configuredOrientation == 1 ? 1 : 2;
        HashMap<String, Object> extraMap = new HashMap<>();
        v1.g_2 expressViewAcceptedSize = new v1.g_2();
        expressViewAcceptedSize.c = true;
        expressViewAcceptedSize.b = 0.7F;
        expressViewAcceptedSize.d = extraMap;
        expressViewAcceptedSize.a = "";
        expressViewAcceptedSize.e = 80.0F;
        expressViewAcceptedSize.f = 80.0F;
        r1.b adSlot1 = new r1.b();
        adSlot1.a = unitId;
        adSlot1.f = 1;
        adSlot1.g = true;
        adSlot1.h = false;
        adSlot1.b = 640;
        adSlot1.c = 320;
        adSlot1.d = 0.0F;
        adSlot1.e = 0.0F;
        adSlot1.i = null;
        adSlot1.j = "defaultUser";
        adSlot1.k = orientation;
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
        adSlot1.v = expressViewAcceptedSize;
        // The full-screen video load is used for this interstitial, with the extra settings object
        // attached to the slot.
        csjAdNative.loadFullScreenVideoAd(adSlot1, new InterstitialLoadListener(this, listener));
    }

    @Override
    public void showInterstitial(Activity activity) {
        // The interaction listener is attached just before showing, so show callbacks reach this
        // adapter instance.
        ad.setFullScreenVideoAdInteractionListener(new InterstitialInteractionListener(this));
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public boolean isReady() {
        // A missing ad or mediation manager counts as not ready, with no exception.
        return ad != null && ad.getMediationManager() != null && ad.getMediationManager().isReady();

    }

    @Override
    public void destroyInterstitial() {
        if (ad != null && ad.getMediationManager() != null) {
            ad.getMediationManager().destroy();
        }
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

}
