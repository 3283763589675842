package app.listeners;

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
 * Result listener; kind picks what owner is: 14 MainActivity's interstitial, 15 the splash ad
 * of SplashActivity, 16 the notification permission request of PermissionRequestClickListener.
 */
public final class ResultListener implements InterstitialListener, SplashListener, PermissionResultListener {
    public final Object owner;
    public final int kind;

    public ResultListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onLoad() {
        switch (kind) {
            case 14: {
                // 加载完成后立即展示插屏
                MainActivity activity = (MainActivity) owner;
                activity.interstitialManager.showInterstitial(activity);
                break;
            }
        }
    }

    @Override
    public final void onShow() {
        Log.i("onShow " + kind);
    }

    @Override
    public final void onClick() {
        Log.i("onClick " + kind);
    }

    @Override
    public final void onClose() {
        switch (kind) {
            case 15:
                openMain();
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        Log.e("onFailure " + kind + ": " + code + " " + msg);
        switch (kind) {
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
        SplashActivity activity = (SplashActivity) owner;
        if (!activity.isFinishing()) {
            activity.handler.removeCallbacks(activity.timeoutRunnable);
            activity.timeoutRunnable.run();
        }
    }

    @Override
    public final void onPermissionResult(List<RuntimePermission> denied) {
        switch (kind) {
            case 16: {
                PermissionRequestClickListener listener = (PermissionRequestClickListener) owner;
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
