/*
 * Main screen that hosts a home fragment and a settings fragment in one container, switching
 * between them by hiding and showing, and drives the ad and prompt flow. onCreate sets up the
 * fragments, shows the privacy dialog until consent is stored, and may offer the market prompt.
 * onResume allows one interstitial attempt per hour, and refreshHomeFragment reloads the home
 * banner at most every 30 minutes; App.shouldShowAd gates both.
 */
package com.quavitra.custom.crosshair.aim;

import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.fragments.HomeFragment;
import com.quavitra.custom.crosshair.aim.fragments.SettingsFragment;

import app.listeners.ActionClickListener;
import app.listeners.DialogClickListener;
import app.listeners.HelpMenuListener;
import app.listeners.NavigationItemListener;
import app.listeners.ResultListener;
import launch.LaunchStats;

public class MainActivity extends BaseActivity {
    /**
     * Static, so the hourly interstitial throttle survives activity recreation within the same
     * process. It starts at 0, so the first resume always passes the time check.
     */
    public static long lastInterstitialTime;
    public FloatingActionButton fab;
    public long lastHomeRefresh = 0;
    public Fragment currentFragment = null;
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    public final void refreshHomeFragment() {
        // lastHomeRefresh starts at 0, so the first call passes. The time is stamped only when ads
        // are allowed, so a refused check is retried on the next call instead of after 30 minutes.
        if (Math.abs(System.currentTimeMillis() - lastHomeRefresh) > 1800000l) {

            boolean showAd = App.instance.shouldShowAd();
            if (showAd) {
                lastHomeRefresh = System.currentTimeMillis();

                try {
                    // Only the home fragment gets a banner load. With settings in front nothing is
                    // reloaded, but the 30-minute stamp is still taken.
                    if (currentFragment instanceof HomeFragment) {
                        HomeFragment homeFragment = (HomeFragment) currentFragment;
                        homeFragment.loadBanner();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void updatePlayIcon(boolean playing) {
        try {
            if (playing) {
                fab.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_playing));
            } else {
                fab.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_paused));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResumeHook() {
        refreshHomeFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fab = findViewById(R.id.fab);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        MaterialToolbar topAppBar = findViewById(R.id.topAppBar);
        topAppBar.setOnMenuItemClickListener(new HelpMenuListener(this));

        // On a fresh start, settings is added hidden and home is added last and visible. Both get
        // tags so a recreated activity can find them.
        if (savedInstanceState == null) {
            //不重建
            Fragment homeFragment = new HomeFragment();
            Fragment settingsFragment = new SettingsFragment();
            fragmentManager.beginTransaction().add(R.id.content, settingsFragment, "settings").hide(settingsFragment).add(R.id.content, homeFragment, "home").commit();
            currentFragment = homeFragment;
        } else {
            Fragment homeFragment = fragmentManager.findFragmentByTag("home");
            Fragment settingsFragment = fragmentManager.findFragmentByTag("settings");

            //判断究竟是哪个
            if (null != homeFragment && !homeFragment.isHidden()) {
                currentFragment = homeFragment;
            } else if (null != settingsFragment && !settingsFragment.isHidden()) {
                currentFragment = settingsFragment;
            } else {
                if (null != homeFragment) {
                    currentFragment = homeFragment;
                }
            }
        }

        bottomNavigationView.setOnItemSelectedListener(new NavigationItemListener(this));

        fab.setOnClickListener(new ActionClickListener(this, 1));


        // The dialog is non-cancelable, so the user must confirm or reject before going on.
        if (!App.instance.isPrivacyAgreed()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

            builder.setTitle(R.string.privacy_policy);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_yinsizhengce, null);
            TextView tv_content = view.findViewById(R.id.privacy_policy_tip);
            tv_content.setText(Html.fromHtml(getString(R.string.privacy_policy_tip), Html.FROM_HTML_MODE_LEGACY));
            tv_content.setOnClickListener(new ActionClickListener(this, 0));

            builder.setView(view);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.confirm, new DialogClickListener(this, 0));
            builder.setNegativeButton(R.string.reject, new DialogClickListener(this, 1));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        // launcherCount comes from App.onCreate, where the first launch gives 1, so this prompt is
        // possible only from the fourth launch on.
        boolean marketPageShow = LaunchStats.roll(2.0F) && LaunchStats.launcherCount > 3;
        if (marketPageShow) {
            //本地有下一次时间来控制
            long next_market_time = PreferenceUtils.getPrefLong(getApplicationContext(), "market_next_time", 0L);
            // With no stored 'market_next_time', the default 0 lets the first eligible launch
            // pass.
            marketPageShow = System.currentTimeMillis() > next_market_time;

            if (marketPageShow) {
                //弹框
                showConfirmDialog(R.string.market_title, R.string.market_msg, R.string.market_ok, R.string.market_cancel, new DialogClickListener(this, 2), new DialogClickListener(this, 3));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        //触发插屏广告
        boolean showAd = Math.abs(System.currentTimeMillis() - lastInterstitialTime) > DateUtils.HOUR_IN_MILLIS;

        if (showAd) {
            // The time is stamped before the ad checks, so a refused check still waits a full
            // hour. A resume at 12:00 checks, one at 12:30 skips, and one at 13:01 checks again.
            lastInterstitialTime = System.currentTimeMillis();

            showAd = App.instance.shouldShowAd();
            if (showAd && LaunchStats.roll(1.0F)) {

                // If App.initAds ran while shouldShowAd was false, for example before consent,
                // adInitialized is still false and initialization is retried here.
                if (!App.instance.adInitialized) {
                    App.instance.initAds();
                }

                interstitialManager = GAD.createInterstitialManager();
                interstitialManager.loadInterstitial(this, "YOUR_INTERSTITIAL_UNIT_ID", new ResultListener(this, 14));
            }
        }

        refreshHomeFragment();
    }

}
