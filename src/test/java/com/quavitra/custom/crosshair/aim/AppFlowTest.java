/*
 * Covers the host app's own flow under Robolectric: launch counting in App.onCreate through
 * LaunchStats and preferences, the splash delay, the consent dialog, the rating prompt, bottom
 * navigation and the settings rows. Tests start SplashActivity or MainActivity and advance the
 * main looper's virtual clock with idle and idleFor to reach timed steps. nextStartedUrl pops the
 * next started intent and returns its URL. Most tests set isAgreed first; with it set, the rating
 * test sees no dialog before its conditions are met.
 */
package com.quavitra.custom.crosshair.aim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.fragments.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import launch.LaunchStats;

/** Launch stats, splash, consent, rating prompt, navigation and settings rows. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private App app;

    @Before
    public void setUp() {
        // App.onCreate (run by Robolectric for this test) has set App.instance and LaunchStats.
        app = (App) RuntimeEnvironment.getApplication();
        // Keeps the hourly interstitial out of MainActivity.onResume (tested elsewhere).
        MainActivity.lastInterstitialTime = System.currentTimeMillis();
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Dialog button clicks and fragment transactions run on the main looper. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String nextStartedUrl() {
        // Pops the queue, so each call returns the next intent; the tests call it once per page
        // they expect.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void launchIsCountedAndFirstTimeResetOnlyByNewerVersion() {
        // Fresh install: Robolectric's App.onCreate counted launch 1 for version code 1.
        assertEquals(1, LaunchStats.launcherCount);
        assertEquals(1, PreferenceUtils.getPrefInt(app, "gk_launcher_num", 0));
        assertEquals(1, PreferenceUtils.getPrefInt(app, "gk_last_version_code", 0));
        assertTrue(LaunchStats.firstTime > 0);
        assertEquals(LaunchStats.firstTime, PreferenceUtils.getPrefLong(app, "gk_first_time", 0L));
        assertTrue(PreferenceUtils.getPrefLong(app, "first_launch_time", 0L) > 0);

        // Second process start, same version: counted 2, both first times kept.
        PreferenceUtils.setSettingLong(app, "gk_first_time", 1000L);
        PreferenceUtils.setSettingLong(app, "first_launch_time", 1000L);
        app.onCreate();
        assertEquals(2, LaunchStats.launcherCount);
        assertEquals(2, PreferenceUtils.getPrefInt(app, "gk_launcher_num", 0));
        assertEquals(1000L, LaunchStats.firstTime);
        assertEquals(1000L, PreferenceUtils.getPrefLong(app, "first_launch_time", 0L));

        // Start after an update from an older version: gk_first_time restarts, the version is stored.
        PreferenceUtils.setPrefInt(app, "gk_last_version_code", 0);
        app.onCreate();
        assertEquals(3, LaunchStats.launcherCount);
        assertTrue(LaunchStats.firstTime > 1000L);
        assertEquals(LaunchStats.firstTime, PreferenceUtils.getPrefLong(app, "gk_first_time", 0L));
        assertEquals(1, PreferenceUtils.getPrefInt(app, "gk_last_version_code", 0));
        assertEquals(1000L, PreferenceUtils.getPrefLong(app, "first_launch_time", 0L));
    }

    @Test
    public void splashWithoutConsentOpensMainAfterTwoSecondsAndSwallowsKeys() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back and Home key-downs are reported as handled while the splash waits.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // At 1900 ms of virtual time nothing has started. The next 200 ms crosses two seconds, and
        // the splash then starts MainActivity and finishes.
        idleFor(1900);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        idleFor(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentDialogRejectFinishesTextOpensHelpConfirmStoresAndPostsPendingAction() {
        // Without isAgreed, MainActivity shows a consent dialog that cannot be cancelled.
        // Rejecting it finishes the activity.
        MainActivity rejected = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(rejected.isFinishing());

        // The server's global config has lifted the ad protection, so ads may show after consent.
        PreferenceUtils.setPrefBoolean(app, "isAdProtected", false);
        MainActivity main = startMain();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The privacy tip text inside the dialog opens a help topic page.
        dialog.findViewById(R.id.privacy_policy_tip).performClick();
        assertEquals("https://help.example/topic_detail/0631.html?showmode=simple", nextStartedUrl());

        // Confirming dismisses the dialog, stores isAgreed and runs the ad init, which sets
        // adInitialized.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceUtils.getPrefBoolean(app, "isAgreed", false));
        assertTrue(app.adInitialized);
        // pendingAction (the home refresh) runs 3 s after this first full ad init.
        idleFor(2900);
        assertEquals(0L, main.lastHomeRefresh);
        idleFor(200);
        assertTrue(main.lastHomeRefresh > 0);
    }

    @Test
    public void ratingPromptFromFourthLaunchAfterTwoDaysOkOpensMarketCancelDefers() {
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true);
        long now = System.currentTimeMillis();
        // Launch 3 three days after the first launch, then launch 4 one day after it: neither
        // shows the prompt.
        LaunchStats.firstTime = now - 3 * DAY;
        LaunchStats.launcherCount = 3;
        startMain();
        LaunchStats.launcherCount = 4;
        LaunchStats.firstTime = now - DAY;
        startMain();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Launch 4 three days after the first launch meets both conditions, so the prompt appears.
        LaunchStats.firstTime = now - 3 * DAY;
        startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // OK opens the market page for this package and stores market_next_time about 365 days
        // ahead, checked to within one minute.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), nextStartedUrl());
        long next = PreferenceUtils.getPrefLong(app, "market_next_time", 0L);
        assertTrue(Math.abs(next - now - 365 * DAY) < 60_000);
        // While market_next_time lies in the future no new prompt appears, so the count of shown
        // dialogs stays at one.
        startMain();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Moving market_next_time into the past brings the prompt back. Cancel opens nothing and
        // defers the next prompt by about 30 days.
        PreferenceUtils.setSettingLong(app, "market_next_time", now - 1);
        startMain();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        next = PreferenceUtils.getPrefLong(app, "market_next_time", 0L);
        assertTrue(Math.abs(next - now - 30 * DAY) < 60_000);
    }

    @Test
    public void bottomBarSwitchesFragmentsFabOnlyOnHomeAndToolbarHelp() {
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true);
        MainActivity main = startMain();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Both fragments exist from the start under the tags home and settings. Switching tabs
        // shows one and hides the other, with home current at launch.
        Fragment home = main.fragmentManager.findFragmentByTag("home");
        Fragment settings = main.fragmentManager.findFragmentByTag("settings");
        assertSame(home, main.currentFragment);
        assertTrue(settings.isHidden());

        bar.setSelectedItemId(R.id.page_settings);
        idle();
        assertSame(settings, main.currentFragment);
        assertFalse(settings.isHidden());
        assertTrue(home.isHidden());
        // The floating button is gone on the settings page and visible again on home.
        assertEquals(View.GONE, main.fab.getVisibility());

        bar.setSelectedItemId(R.id.page_home);
        idle();
        assertSame(home, main.currentFragment);
        assertFalse(home.isHidden());
        assertTrue(settings.isHidden());
        assertEquals(View.VISIBLE, main.fab.getVisibility());

        MaterialToolbar toolbar = main.findViewById(R.id.topAppBar);
        // The toolbar's help item opens a help topic page.
        toolbar.getMenu().performIdentifierAction(R.id.item_help_support, 0);
        assertEquals("https://help.example/topic_detail/0621.html?showmode=simple", nextStartedUrl());
    }

    @Test
    public void settingsShareAndIcpRowsOpenPagesVersionTagFromSeventhTap() {
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true);
        MainActivity main = startMain();
        SettingsFragment settings = (SettingsFragment) main.fragmentManager.findFragmentByTag("settings");

        // Share here opens a download page carrying an id and the channel, through ACTION_VIEW.
        settings.findPreference("share_app").performClick();
        assertEquals("https://www.crosshair-vendor.example/appdownload?id=10455&channel=yingyongbao", nextStartedUrl());
        // The ICP row is keyed app_beian, is visible, and opens a fixed page.
        Preference icp = settings.findPreference("app_beian");
        assertTrue(icp.isVisible());
        icp.performClick();
        assertEquals("https://beian.miit.gov.cn/", nextStartedUrl());

        Preference version = settings.findPreference("app_version");
        assertEquals("1.0.0", version.getSummary());
        // Six taps leave the summary unchanged, and the seventh appends the channel in brackets:
        // "1.0.0 [yingyongbao]".
        for (int tap = 1; tap <= 6; tap++) {
            version.performClick();
        }
        assertEquals("1.0.0", version.getSummary());
        version.performClick();
        assertEquals("1.0.0 [yingyongbao]", version.getSummary());
    }
}
