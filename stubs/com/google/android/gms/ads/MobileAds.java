// Stand-in for the AdMob SDK's MobileAds: only the members this project calls, plus the
// refused-unit list a test fills (a load for a listed or empty unit id fails with NO_FILL).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class MobileAds {

    /** Ad unit ids the stand-in serves no ad for; only a test fills it. */
    public static final Set<String> refusedAdUnitIds = new HashSet<>();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Callbacks reach the app on the main looper, as the SDK's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The stand-in's load step for every ad type: on the main looper, a listed or empty unit id
     * fails with NO_FILL, any other loads. */
    public static void load(String adUnitId, Consumer<LoadAdError> onFailure, Runnable onLoaded) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty() || refusedAdUnitIds.contains(adUnitId)) {
                onFailure.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show for " + adUnitId));
            } else {
                onLoaded.run();
            }
        });
    }
}
