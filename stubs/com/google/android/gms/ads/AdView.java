// Stand-in for the AdMob SDK's AdView: only the members this project calls. A grey placeholder
// of the ad size; a tap is a click (the ad opens), close() is the user coming back from it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // A destroyed view (listener cleared) drops the result.
        MobileAds.load(adUnitId, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        }, () -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** The user returns to the app from the ad a click opened. */
    public void close() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
