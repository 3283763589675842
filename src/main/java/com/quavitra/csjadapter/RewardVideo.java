/*
 * Reward video adapter for the csjplatform union. loadRewardVideo reads UnitId and orientation
 * from the ad source and takes an optional userId and customData from its extras. It builds an ad
 * slot with these values and starts the load with RewardVideoLoadListener. showRewardVideo
 * attaches a RewardVideoInteractionListener and shows the stored ad, so a finished load must have
 * filled the ad field first. isReady and destroyRewardVideo work through the ad's mediation
 * manager and skip the work when the ad or manager is missing.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import java.util.HashMap;

import r1.c0;
import r1.e0;
import r1.e1;
import r1.t;

public class RewardVideo implements RewardVideoAdapter {
    public static final RewardVideo instance = new RewardVideo();
    public e1 ad;
    public RewardVideoListener listener;

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new RewardVideo();
    }

    @Override
    public void loadRewardVideo(Activity activity, AdSrc adSrc, RewardVideoListener listener) {
        this.listener = listener;
        c0 csjAdNative = e0.a.d().createAdNative(activity);
        String unitId = adSrc.getStr("UnitId");
        int configuredOrientation = adSrc.getInt("orientation", 0);
        // These defaults stay when the extras hold no matching keys.
        String userId = "defaultUser";
        String customData = null;
        if (adSrc.extras != null && !adSrc.extras.isEmpty()) {
            // Keys match without regard to case, so "USERID" counts as userId. When keys differ
            // only in case, the last one iterated wins, and a null value under a matching key
            // replaces the default.
            for (String key : adSrc.extras.keySet()) {
                String val = adSrc.extras.get(key);
                if ("userId".equalsIgnoreCase(key)) {
                    userId = val;
                } else if ("customData".equalsIgnoreCase(key)) {
                    customData = val;
                }
            }
        }
        // Unlike the interstitial, the default here is 0, which maps to 1; any other value, e.g.
        // 1, maps to 2.
        int orientation = configuredOrientation == 0 ? 1 : 2;
        HashMap<String, Object> extraMap = new HashMap<>();
        v1.g_2 expressViewAcceptedSize = new v1.g_2();
        expressViewAcceptedSize.c = false;
        expressViewAcceptedSize.b = 0.0F;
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
        // Custom data and user id from the extras go into the slot, while the other formats pass
        // null and "defaultUser".
        adSlot1.i = customData;
        adSlot1.j = userId;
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
        csjAdNative.loadRewardVideoAd(adSlot1, new RewardVideoLoadListener(this, listener));
    }

    @Override
    public void showRewardVideo(Activity activity) {
        // Attached just before showing, so reward and show callbacks reach this adapter instance.
        ad.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
        ad.showRewardVideoAd(activity);
    }

    @Override
    public boolean isReady() {
        return ad != null && ad.getMediationManager() != null && ad.getMediationManager().isReady();
    }

    @Override
    public void destroyRewardVideo() {
        if (ad != null && ad.getMediationManager() != null) {
            ad.getMediationManager().destroy();
        }
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }
}
