/*
 * Interstitial adapter for the quavitra union. loadInterstitial stores the source and listener and
 * asks UnionApi.appads for an ad, with InterstitialAdsCallback receiving the result. isReady turns
 * true only once adFile, set by InterstitialPicListener after the picture download, points to an
 * existing file. showInterstitial then launches InterstitialActivity with the ids, tip flag, local
 * image path and ad. INSTANCE is one shared object, while createAdapter returns a fresh one with
 * its own fields and UnionApi.
 */
package com.quavitra.mumudroidadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.mumudroidadapter.activitys.InterstitialActivity;
import com.quavitra.mumudroidadapter.api.UnionApi;
import com.quavitra.mumudroidadapter.models.Ad;

import java.io.File;

public class Interstitial implements InterstitialAdapter {
    public static final Interstitial INSTANCE = new Interstitial();
    /**
     * Written by the loading callbacks and read by isReady and showInterstitial, so it is shared
     * state for one load/show cycle.
     */
    public File adFile;
    public AdSrc adSrc;
    public InterstitialListener listener;
    public Ad ad;
    public final UnionApi unionApi = new UnionApi();

    @Override
    public Union getUnion() {
        return new Union(UnionID.quavitra);
    }

    @Override
    public void loadInterstitial(Activity activity, AdSrc adSrc, InterstitialListener interstitialListener) {
        this.adSrc = adSrc;
        this.listener = interstitialListener;

        Context applicationContext = activity.getApplicationContext();

        unionApi.appads(applicationContext, adSrc, new InterstitialAdsCallback(this, interstitialListener, applicationContext));
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        // Each call returns a new instance whose adFile, adSrc, listener and ad start null.
        return (T) new Interstitial();
    }

    @Override
    public boolean isReady() {
        // Checks the file on disk, so a cached picture deleted after loading makes the ad not
        // ready.
        return adFile != null && adFile.exists();
    }

    @Override
    public void destroyInterstitial() {
        // Clearing adFile keeps isReady false until another load completes.
        adFile = null;
        unionApi.destroy();
    }

    @Override
    public void showInterstitial(Activity activity) {
        // When not ready it returns without any listener callback.
        if (!isReady()) {
            return;
        }

        String appid = adSrc.getStr("appid", "");
        String unitid = adSrc.getStr("unitid", "");
        // Defaults to 1, so the tip is shown when the source has no showAdTip value.
        int showAdTip = adSrc.getInt("showAdTip", 1);
        String pic = adFile.getAbsolutePath();

        // onShow is reported before the activity is started.
        if (listener != null) {
            listener.onShow();
        }

        Intent intent = new Intent(activity, InterstitialActivity.class);
        intent.putExtra("appid", appid);
        intent.putExtra("unitid", unitid);
        intent.putExtra("showAdTip", showAdTip);
        intent.putExtra("pic", pic);
        intent.putExtra("ad", ad);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
