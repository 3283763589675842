// Stand-in for the AdMob SDK's InterstitialAd: only the members this project calls (showing and
// dismissing are in FullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.load(adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        showContent(activity);
    }
}
