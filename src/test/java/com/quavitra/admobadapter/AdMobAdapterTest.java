/*
 * Drives the AdMob adapters in this package (Init, Banner, Interstitial, RewardVideo) through GAD
 * and its managers under Robolectric. Each listener callback is recorded as a string in events, so
 * a test can assert the exact order of callbacks. setUp starts the ad server, clears the static
 * refusal and reward tables on MobileAds and RewardedAd, and resets the static init flags and
 * GAD's source list. It then runs initAdsAndWait, so GAD holds the server's ad sources before any
 * placement is looked up. Tests idle the main looper before asserting, so work posted there has
 * run; tearDown stops the server.
 */
package com.quavitra.admobadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static adserver.AdTestSupport.initAdsAndWait;
import static adserver.AdTestSupport.startServer;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.custom.crosshair.aim.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;

/** The AdMob adapter, reached through App.initAds, the ad server's config and GAD. */
@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {

    private AdServer server;
    private Activity activity;
    /** Every listener event, in order. */
    private final List<String> events = new ArrayList<>();

    /**
     * One instance serves as every listener kind. Init, banner, interstitial and reward callbacks
     * therefore all land in the same list, in the order they happen.
     */
    private final Listener listener = new Listener();

    /**
     * Each callback appends a fixed word, and onFailure and onReward also append their arguments.
     * For example, onReward(true, "coins", 5) records "reward true coins 5", the entry that
     * rewardReachesListener expects.
     */
    private class Listener implements BannerListener, InterstitialListener, RewardVideoListener, InitListener {
        public void onSuccess() { events.add("init"); }
        public void onLoad() { events.add("load"); }
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onFailure(int code, String msg) { events.add("failure " + code + " " + msg); }
        public void onReward(boolean valid, String type, int amount) { events.add("reward " + valid + " " + type + " " + amount); }
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // These tables are static and survive between tests in one JVM.
        // bannerLoadsIntoContainerOrReportsFailure adds "admob-banner-001" here, and if it stayed,
        // every later admob_banner load would fail.
        MobileAds.refusedAdUnitIds.clear();
        RewardedAd.rewards.clear();
        // The static init flags and GAD's source list are reset so each test starts from an
        // uninitialised SDK and an empty list of ad sources.
        Init.initSuccess = false;
        GAD.initialized = false;
        GAD.adSrcList = new ArrayList<>();
        // Blocks until the app's ad init finishes, so the placement names used below resolve to
        // sources from the server config.
        initAdsAndWait(App.instance);
        // A created and resumed activity hosts the banner containers and the interstitial's view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initCompletes() {
        InitAdapter init = GAD.findAdapter("admob", InitAdapter.class);
        init.init(App.instance, new Union(UnionID.admob), listener);
        // The init result is asserted only after the main looper runs. Exactly one init event is
        // expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(init.isInitSuccess());
        assertEquals("[init]", events.toString());
    }

    @Test
    public void bannerLoadsIntoContainerOrReportsFailure() {
        FrameLayout container = new FrameLayout(activity);
        BannerManager manager = GAD.createBannerManager();
        manager.showBanner(activity, container, "admob_banner", listener);
        shadowOf(Looper.getMainLooper()).idle();
        // On success the manager puts exactly one view in the container: the adapter's own adView.
        assertEquals(1, container.getChildCount());
        assertSame(((Banner) manager.adapter).adView, container.getChildAt(0));

        // Refusing the unit id behind admob_banner makes the next load fail with code 3 and the
        // unit id in the message. The list holds only this failure, which shows that the
        // successful banner above recorded no event.
        MobileAds.refusedAdUnitIds.add("admob-banner-001");
        FrameLayout other = new FrameLayout(activity);
        GAD.createBannerManager().showBanner(activity, other, "admob_banner", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, other.getChildCount());
        assertEquals("[failure 3 No ad to show for admob-banner-001]", events.toString());
    }

    @Test
    public void interstitialLoadsShowsAndIsGoneAfterDismiss() throws InterruptedException {
        InterstitialManager manager = GAD.createInterstitialManager();
        manager.loadInterstitial(activity, "YOUR_INTERSTITIAL_UNIT_ID", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isReady());

        manager.showInterstitial(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Interstitial adapter = (Interstitial) manager.adapter;
        // The shown interstitial's view is the last, topmost child of the activity's content view.
        assertSame(adapter.interstitialAd.view, content.getChildAt(content.getChildCount() - 1));

        // Dismissing runs the close path: the manager stops being ready, the view leaves the
        // content view, and close follows load and show.
        adapter.interstitialAd.dismiss();
        assertFalse(manager.isReady());
        assertEquals(0, content.getChildCount());
        assertEquals("[load, show, close]", events.toString());

        // A show asked for off the UI thread, whose ad is destroyed before the posted show runs.
        manager.loadInterstitial(activity, "YOUR_INTERSTITIAL_UNIT_ID", listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The worker thread only requests the show. join makes sure that request is made before
        // destroyInterstitial runs, and the idle that follows lets the posted show run against the
        // destroyed ad.
        Thread shower = new Thread(() -> manager.showInterstitial(activity));
        shower.start();
        shower.join();
        manager.destroyInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, content.getChildCount());
        // Only the second load is added: with the ad destroyed, no view is attached and no show or
        // close event occurs.
        assertEquals("[load, show, close, load]", events.toString());
    }

    @Test
    public void rewardReachesListener() {
        // Seeds the reward item granted for this unit id, which becomes the "coins 5" part of the
        // reward event.
        RewardedAd.rewards.put("admob-reward-001", new RewardItem("coins", 5));
        // Resolves the admob_reward placement and builds its adapter directly through GAD, without
        // going through a manager.
        AdSrc src = GAD.findAdSrc("admob_reward", RewardVideoAdapter.class);
        RewardVideoAdapter video = GAD.createAdapter(src, RewardVideoAdapter.class);
        video.loadRewardVideo(activity, src, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isReady());

        video.showRewardVideo(activity);
        ((RewardVideo) video).rewardedAd.dismiss();
        // After dismiss the ad is spent, and the reward event sits between show and close.
        assertFalse(video.isReady());
        assertEquals("[load, show, reward true coins 5, close]", events.toString());
    }
}
