/*
 * Shared base for the app's activities. It builds non-cancelable confirm dialogs, and when the
 * activity is destroyed it releases the banner and interstitial ad managers that subclasses
 * assign.
 */
package com.quavitra.custom.crosshair.aim;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;

import app.listeners.PermissionDialogListener;

public class BaseActivity extends com.quavitra.commonlib.activitys.BaseActivity {
    /**
     * 直接处理或延时处理
     */
    public final Handler handler = new Handler();

    public final ResumeHookRunnable pendingAction = new ResumeHookRunnable(this, 6);


    public BannerManager bannerManager;
    public InterstitialManager interstitialManager;

    public void onResumeHook() {
    }

    public final void showConfirmDialog(int titleId, int msgId, int okId, int cancelId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        // An id of 0 or less leaves out that title, message or button. With both button ids at 0
        // or less, the non-cancelable dialog gives the user no way to close it.
        if (titleId > 0) {
            builder.setTitle(titleId);
        }
        if (msgId > 0) {
            builder.setMessage(msgId);
        }

        builder.setCancelable(false);

        if (okId > 0) {
            builder.setPositiveButton(okId, new PermissionDialogListener(okListener, 0));
        }

        if (cancelId > 0) {
            builder.setNegativeButton(cancelId, new PermissionDialogListener(cancelListener, 1));
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null checks are needed because a manager exists only after a subclass has created
        // one, as MainActivity.onResume does for interstitialManager.
        if (null != bannerManager) {
            bannerManager.destroyBanner();
        }

        if (null != interstitialManager) {
            interstitialManager.destroyInterstitial();
        }
    }
}
