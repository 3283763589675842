/*
 * Handles MainActivity dialog buttons by action: 0 records privacy agreement and schedules the
 * pending action, 1 finishes the activity, 2 opens the store page for rating, and any other value
 * delays the next rating prompt.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.App;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.ResumeHookRunnable;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int     action;
    public final MainActivity activity;

    public DialogClickListener(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0: {
                final ResumeHookRunnable pendingAction = activity.pendingAction;
                final Handler handler = activity.handler;
                try {
                    // 同意用户协议后再初始化广告
                    final App app = App.instance;
                    // The agreement flag is set in memory first and then persisted under isAgreed;
                    // a failed save is only logged, so the in-memory flag still holds.
                    app.privacyAgreed = true;

                    try {
                        // 保存privacyAgreed为true
                        PreferenceUtils.setPrefBoolean(app.getApplicationContext(), "isAgreed", true);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    // When no ad should be shown, the pending action is never posted from here,
                    // though the dialog is still dismissed.
                    if (app.shouldShowAd()) {
                        // 只在应该显示广告的形况下初始化广告
                        if (!app.adInitialized) {
                            // A fresh initialization gets a 3000 ms delay before the pending
                            // action runs, while an already initialized SDK gets 500 ms.
                            app.initAds();
                            // 延迟执行
                            handler.postDelayed(pendingAction, 3000L);
                        } else {
                            handler.postDelayed(pendingAction, 500L);
                        }
                    }

                    dialog.dismiss();
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            case 1: {
                activity.finish();
                break;
            }

            // Stores now plus one year: 365*24*3600 is 31,536,000, which fits an int, and
            // multiplying by 1000L makes it 31,536,000,000 ms as a long.
            case 2: {
                // 跳转到应用商店评分
                dialog.dismiss();
                // 设置到一年后提示
                PreferenceUtils.setSettingLong(activity.getApplicationContext(), "market_next_time", System.currentTimeMillis() + 365 * 24 * 3600 * 1000L);

                final Context appContext = activity.getApplicationContext();
                try {
                    // With the application context, FLAG_ACTIVITY_NEW_TASK lets the store intent
                    // start outside an activity task.
                    final Uri uri = Uri.parse("market://details?id=" + appContext.getPackageName());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            default: {
                // 一个月以后提示评分
                dialog.dismiss();
                // Thirty days ahead: 30*24*3600*1000L is 2,592,000,000 ms.
                PreferenceUtils.setSettingLong(activity.getApplicationContext(), "market_next_time", System.currentTimeMillis() + 30 * 24 * 3600 * 1000L);
                break;
            }
        }
    }
}
