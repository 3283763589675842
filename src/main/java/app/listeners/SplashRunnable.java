/*
 * Runnable posted by the splash screen: kind 0 makes sure ads are initialized and shows a splash
 * ad inside the SplashContainer view, and any other kind moves to MainActivity.
 */
package app.listeners;

import android.content.Intent;

import com.quavitra.ads.core.GAD;
import com.quavitra.custom.crosshair.aim.App;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.SplashActivity;

public final class SplashRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashRunnable(final SplashActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // 初始化广告
                final App app = App.instance;
                // Skips initialization when the app flag shows it already ran.
                if (!app.adInitialized) {
                    app.initAds();
                }

                // 广告展示的容器，开发者需要控制开屏广告的展示区域
                activity.rootView = activity.findViewById(R.id.SplashContainer);
                // 创建开屏广告管理者
                activity.splashManager = GAD.createSplashManager();
                // The splash result is handled by a ResultListener built with kind 15 on this
                // activity.
                activity.splashManager.showSplash(activity, activity.rootView, "YOUR_SPLASH_UNIT_ID", new ResultListener(activity, 15));
                break;
            }

            default: {
                // 跳转到主页
                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // Finishing the splash activity keeps back navigation from returning to it.
                activity.finish();
                break;
            }
        }
    }
}
