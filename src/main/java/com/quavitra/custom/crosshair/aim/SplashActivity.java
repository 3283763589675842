/*
 * Splash screen that holds for a fixed delay while its SplashRunnable steps are scheduled. When
 * the network is usable and App.shouldShowAd passes, the ad step is posted at 1.5 s and the
 * timeout step at 7.5 s; otherwise only the timeout step runs, at 2 s. Both are posted on one
 * Handler, which onDestroy clears.
 */
package com.quavitra.custom.crosshair.aim;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitra.ads.core.managers.SplashManager;

import app.listeners.SplashRunnable;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public ViewGroup rootView;
    public SplashManager splashManager;
    //直接处理或延时处理
    public final Handler handler = new Handler();

    /**
     * Kept as a field so that the same timeout instance is posted in either branch of onCreate.
     */
    public final SplashRunnable timeoutRunnable = new SplashRunnable(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Context context = this.getApplicationContext();
        boolean isNetworkAvailable;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A missing active network and a failed lookup both count as available, so only a
            // network that reports itself unavailable skips the ad path.
            if (activeNetworkInfo != null) {
                isNetworkAvailable = activeNetworkInfo.isAvailable();
            } else {
                isNetworkAvailable = true;
            }
        } catch (Exception e) {
            Log.d("NetworkUtil", "isNetworkConnected: " + e.getMessage());
            isNetworkAvailable = true;
        }

        //默认认为有网络
        if (isNetworkAvailable && App.instance.shouldShowAd()) {
            //正常流程展示广告
            SplashRunnable showAdAction = new SplashRunnable(this, 0);
            handler.postDelayed(showAdAction, 1500);

            //最多延时7.5秒
            handler.postDelayed(timeoutRunnable, 7500);
        } else {

            //展示
            handler.postDelayed(timeoutRunnable, 2000);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (null != splashManager) {
            splashManager.destroySplash();
        }

        // Removes the pending ad step and timeout so neither runs after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and back are consumed, so these keys cannot close the splash while it waits.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不取消
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
