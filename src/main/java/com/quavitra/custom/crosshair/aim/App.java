/*
 * Runs once per process start. It records a first-launch time, a per-version first-run time and a
 * launch counter in preferences and in LaunchStats, then starts ad setup through initAds.
 * shouldShowAd is the shared gate used here and by MainActivity and SplashActivity: it needs
 * privacy consent and holds ads back for a short window after its first check. initAds sets
 * adInitialized only when that gate passes, so callers can retry initialization later.
 */
package com.quavitra.custom.crosshair.aim;

import android.app.Application;
import android.content.Context;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.Log;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.ads.utils.SystemUtil;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.AdInitCallback;
import launch.LaunchStats;
import tasks.AdInitRunnable;

public class App extends Application {
    public static App instance;
    public boolean adInitialized = false;

    //是否同意隐私政策
    public boolean privacyAgreed = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        Context context = this.getApplicationContext();
        if (context != null) {

            try {
                // The value is written only while the stored value is 0, so later launches keep
                // the first timestamp.
                long first_launch_time = PreferenceUtils.getPrefLong(context, "first_launch_time", 0L);
                if (first_launch_time == 0) {
                    first_launch_time = System.currentTimeMillis();

                    //记录首次启动时间
                    PreferenceUtils.setSettingLong(context, "first_launch_time", first_launch_time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //设置首次启动时间
                LaunchStats.firstTime = PreferenceUtils.getPrefLong(context, "gk_first_time", 0L);
                //上次版本号
                int last_version_code = PreferenceUtils.getPrefInt(context, "gk_last_version_code", 0);
                int version_code = SystemUtil.getLocalVersion(context);

                boolean to_save = false;
                //首次启动时间
                if (LaunchStats.firstTime == 0 || version_code > last_version_code) {
                    to_save = true;
                    LaunchStats.firstTime = System.currentTimeMillis();
                    PreferenceUtils.setSettingLong(context, "gk_first_time", LaunchStats.firstTime);
                }

                //记录当前版本号
                if (to_save) {
                    PreferenceUtils.setPrefInt(context, "gk_last_version_code", version_code);
                }

                //启动计数
                int launcherCount = PreferenceUtils.getPrefInt(context, "gk_launcher_num", 0);
                // Counts every process start: a stored 3 becomes 4, so the very first launch
                // yields 1.
                LaunchStats.launcherCount = launcherCount + 1;
                PreferenceUtils.setPrefInt(context, "gk_launcher_num", LaunchStats.launcherCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //初始化广告sdk
        initAds();
    }

    public final void initAds() {
        try {
            AdInitCallback initCallback = new AdInitCallback(this);

            GAD.setDev(false);
            // When the gate fails, the else branch only pre-initializes and leaves adInitialized
            // false, so MainActivity.onResume calls initAds again once shouldShowAd passes.
            if (shouldShowAd()) {
                //sdk预初始化
                GAD.preInit(this, "YOUR_APP_ID", "yingyongbao");

                // This is set before GAD.init is called, so it stays true even if init throws into
                // the outer catch.
                adInitialized = true;

                //初始化广告sdk
                GAD.init(this, "YOUR_APP_ID", "yingyongbao", initCallback);

                AdInitCallback adInitCallback = new AdInitCallback(this);

                try {
                    // Every call creates a new single-thread executor, so the runnable never runs
                    // on the main thread; its thread ends once the runnable has run.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new AdInitRunnable(this, adInitCallback));
                    executor.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("initAds: showAd 判断 不显示广告");

                //sdk预初始化
                GAD.preInit(this, "YOUR_APP_ID", "yingyongbao", initCallback);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //是否同意隐私政策
    public final boolean isPrivacyAgreed() {
        // A true result is cached. A false one is re-read from 'isAgreed' on each call, so consent
        // stored later takes effect without a restart; if the read throws, the previous false is
        // returned.
        if (privacyAgreed) {
            return true;
        }

        try {
            privacyAgreed = PreferenceUtils.getPrefBoolean(getApplicationContext(), "isAgreed", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return privacyAgreed;
    }

    public final boolean shouldShowAd() {
        //没有同意隐私协议
        if (!isPrivacyAgreed()) {
            return false;
        }

        //其他控制规则
        //白天不加载广告的最短时间间隔
        //晚上不加载广告的最短时间间隔
        Context context = getApplicationContext();
        try {
            // Reads 'firstLaunchTime', a key separate from the 'first_launch_time' used in
            // onCreate. It is written only below, on the first check that finds it 0.
            long first_launch_time = PreferenceUtils.getPrefLong(context, "firstLaunchTime", 0L);
            long cur_time = System.currentTimeMillis();

            //没有第一次启动时间
            if (0 == first_launch_time) {
                //记录首次启动时间
                PreferenceUtils.setSettingLong(context, "firstLaunchTime", cur_time);

                //不保护
                return !PreferenceUtils.getPrefBoolean(getApplicationContext(), "isAdProtected", true);
            }
            //是否白天
            boolean isDay;
            try {
                //当前时间
                Calendar calendar = Calendar.getInstance();
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                // Hours 8 through 18 inclusive count as day; a Calendar failure also falls back to
                // day, the longer window.
                isDay = hourOfDay <= 18 && hourOfDay >= 8;
            } catch (Exception e) {
                isDay = true;
            }

            long time_interval = isDay ? 3600000L : 1800000L;

            //间隔时间
            long delay = cur_time - first_launch_time;

            // The window is measured from the fixed stored time. With a first check at 10:00 and
            // the day window of 3600000 ms, a check at 10:40 (2400000 ms gap) is inside it and one
            // at 11:05 is past it, so ads are allowed. At night a 40-minute gap already exceeds
            // 1800000 ms.
            if (Math.abs(delay) < time_interval) {
                //不保护
                return !PreferenceUtils.getPrefBoolean(getApplicationContext(), "isAdProtected", true);
            }
        } catch (Exception e) {
            Log.e("LaunchCheck: Failed to check launch time");
            //Not protect
            return true;
        }


        return true;
    }
}
