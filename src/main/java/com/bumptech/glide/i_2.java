package com.bumptech.glide;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.utils.Log;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.SplashActivity;

import java.util.List;

import callback.PermissionResultListener;
import crosshair.listeners.PermissionRequestClickListener;
import runtime.RuntimePermission;

/**
 * Result listener; a picks the owner type of b: 14 MainActivity's interstitial, 15 the splash ad
 * of SplashActivity, 16 the notification permission request of PermissionRequestClickListener.
 */
public final class i_2 implements InterstitialListener, SplashListener, PermissionResultListener {
    public final Object b;
    public final int a;

    public i_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void onLoad() {
        switch (a) {
            case 14: {
                // 加载完成后立即展示插屏
                MainActivity activity = (MainActivity) b;
                activity.interstitialManager.showInterstitial(activity);
                break;
            }
        }
    }

    @Override
    public final void onShow() {
        Log.i("onShow " + a);
    }

    @Override
    public final void onClick() {
        Log.i("onClick " + a);
    }

    @Override
    public final void onClose() {
        switch (a) {
            case 15:
                openMain();
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        Log.e("onFailure " + a + ": " + code + " " + msg);
        switch (a) {
            case 15:
                openMain();
                break;
        }
    }

    /**
     * Runs the splash timeout at once. Once the splash is finishing (by the timeout or an earlier
     * event), MainActivity is already open.
     */
    private void openMain() {
        SplashActivity activity = (SplashActivity) b;
        if (!activity.isFinishing()) {
            activity.handler.removeCallbacks(activity.timeoutRunnable);
            activity.timeoutRunnable.run();
        }
    }

    @Override
    public final void onPermissionResult(List<RuntimePermission> denied) {
        switch (a) {
            case 16: {
                PermissionRequestClickListener listener = (PermissionRequestClickListener) b;
                if (denied.isEmpty()) {
                    PreferenceUtils.setPrefBoolean(listener.baseActivity, "hold_on_notify", true);
                    listener.baseActivity.showResetTip();
                } else {
                    PreferenceUtils.setPrefBoolean(listener.baseActivity, "hold_on_notify", false);
                    // Detached while unchecking, like the dialog's cancel, so the off branch does
                    // not show the reset tip.
                    listener.toggle.setOnCheckedChangeListener(null);
                    listener.toggle.setChecked(false);
                    listener.toggle.setOnCheckedChangeListener(listener.notifyListener);
                }
                break;
            }
        }
    }
}
