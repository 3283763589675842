package com.quavitra.mumudroidadapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.mumudroidadapter.api.Callback;
import com.quavitra.mumudroidadapter.models.Ad;
import com.quavitra.mumudroidadapter.models.BaseResp;

/**
 * Keeps the first ad of the reply and downloads its picture to a file (InterstitialPicListener).
 */
public final class InterstitialAdsCallback implements Callback {
    public final Interstitial interstitial;
    public final InterstitialListener listener;
    public final Context context;

    public InterstitialAdsCallback(Interstitial interstitial, InterstitialListener listener, Context context) {
        this.interstitial = interstitial;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onResponse(BaseResp resp) {
        if (resp.ret != 200 || resp.ads.isEmpty() || resp.ads.get(0).materials.isEmpty()) {
            onError("no ad: " + resp.ret + " " + resp.msg);
            return;
        }
        Ad ad = resp.ads.get(0);
        interstitial.ad = ad;
        // preload delivers the listener's callbacks on the main thread.
        Glide.with(context).downloadOnly().load(ad.materials.get(0).url).listener(new InterstitialPicListener(this)).preload();
    }

    @Override
    public final void onError(String msg) {
        if (listener != null) {
            // On the main thread, as the other ad results are.
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(400, msg));
        }
    }
}
