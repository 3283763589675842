/*
 * Tests the csjplatform adapters (the init adapter, Banner and Splash, plus AdConfig) together
 * with the static fields of r1.e0, r1.f0_2 and com.byazt.cd.fx. setUp starts the ad server,
 * empties e0's refused app id and code id sets, nulls f0_2.a and fx.a, and resets GAD, so each
 * test chooses whether to run initAdsAndWait. The init tests inspect what f0_2.a holds afterwards,
 * and the load tests add ids to e0's refused sets to force failures. Listener events are recorded
 * in call order.
 */
package com.quavitra.csjadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static adserver.AdTestSupport.initAdsAndWait;
import static adserver.AdTestSupport.startServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.byazt.cd.fx;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.App;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;
import r1.e0;
import r1.f0_2;

/** The CSJ adapter, reached through App.initAds, the ad server's config and GAD. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdapterTest {

    private AdServer server;
    private App app;
    /** Every listener event, in order. */
    private final List<String> events = new ArrayList<>();

    private final Listener listener = new Listener();

    /**
     * There is no reward callback; one object serves as banner, interstitial and init listener.
     */
    private class Listener implements BannerListener, InterstitialListener, InitListener {
        public void onLoad() { events.add("load"); }
        public void onSuccess() { events.add("success"); }
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onFailure(int code, String msg) { events.add("failure " + code + " " + msg); }
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        e0.refusedAppIds.clear();
        e0.refusedCodeIds.clear();
        f0_2.a = null;
        fx.a = null;
        GAD.initialized = false;
        GAD.adSrcList = new ArrayList<>();
        app = App.instance;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initSharesOnlyTheOaid() throws Exception {
        // Stores an OAID before init so the test can check it is the only device identifier that
        // reaches the AdConfig.
        PreferenceUtils.setPrefString(app, "key_oaid", "oaid-42");
        initAdsAndWait(app);
        assertTrue(GAD.findAdapter("csjplatform", InitAdapter.class).isInitSuccess());
        assertEquals("5000001", f0_2.a.a);
        // Every other identifier is null, every permission flag is false, and the privacy map
        // holds the single entry mcod=0.
        AdConfig config = (AdConfig) f0_2.a.f;
        assertEquals("oaid-42", config.getDevOaid());
        assertNull(config.getAndroidId());
        assertNull(config.getDevImei());
        assertNull(config.getMacAddress());
        assertFalse(config.isCanUseAndroidId() || config.isCanUsePhoneState() || config.isCanUseWifiState()
                || config.isCanUseLocation() || config.isCanUseWriteExternal());
        assertEquals(Collections.singletonMap("mcod", "0"), config.userPrivacyConfig());
    }

    @Test
    public void initFailures() {
        InitAdapter init = GAD.findAdapter("csjplatform", InitAdapter.class);
        Union union = new Union("csjplatform");
        // An empty JSON config has no AppId, so init reports -1 and leaves both f0_2.a and fx.a
        // null.
        union.config = "{}";
        init.init(app, union, listener);
        assertNull(f0_2.a);
        assertNull(fx.a);

        // An AppId in e0's refused set passes the config check but fails with 4000 and the id.
        // That failure is asserted after idling the main looper.
        e0.refusedAppIds.add("5000009");
        union.config = "{\"AppId\":\"5000009\"}";
        init.init(app, union, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failure -1 AppId is empty, failure 4000 app id not served: 5000009]", events.toString());

        events.clear();
        // An Application whose getApplicationContext returns null hits the context check, which
        // reports -1 even with a valid AppId.
        Application noContext = new Application() {
            @Override public Context getApplicationContext() { return null; }
        };
        union.config = "{\"AppId\":\"5000001\"}";
        init.init(noContext, union, listener);
        assertEquals("[failure -1 Context is null, please check.]", events.toString());
    }

    @Test
    public void bannerRendersAndCloseChoiceRemovesIt() throws Exception {
        initAdsAndWait(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        BannerManager manager = GAD.createBannerManager();
        manager.showBanner(activity, container, "csj_banner", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner's width is 320 dp in pixels, rounded; at density 1.5 that would be 480.
        assertEquals(Math.round(320 * density), container.getChildAt(0).getLayoutParams().width);

        Banner banner = (Banner) manager.adapter;
        // In the close-choice dialog, item 0 leaves the banner in its container and item 1 removes
        // it.
        banner.ad.showDislikeDialog();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(1, container.getChildCount());
        banner.ad.showDislikeDialog();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashShowsAndItsCloseOpensMain() throws Exception {
        initAdsAndWait(app);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1500 ms of virtual time, then a plain idle for any work those tasks posted in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = activity.findViewById(R.id.SplashContainer);
        Splash splash = (Splash) activity.splashManager.adapter;
        assertEquals(1, root.getChildCount());
        // The splash view itself is the root container's only child, and the activity stays open
        // while the ad shows.
        assertSame(splash.ad.getSplashView(), root.getChildAt(0));
        assertFalse(activity.isFinishing());

        // Closing the ad starts MainActivity and finishes the splash.
        splash.ad.close();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadErrorReportsSdkMessage() throws Exception {
        initAdsAndWait(app);
        // Both code ids are refused, so the banner and the interstitial loads both fail.
        e0.refusedCodeIds.add("946000001");
        e0.refusedCodeIds.add("946000002");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        GAD.createBannerManager().showBanner(activity, container, "csj_banner", listener);
        InterstitialManager interstitial = GAD.createInterstitialManager();
        interstitial.loadInterstitial(activity, "csj_interstitial", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertFalse(interstitial.isReady());
        // Exactly two events and no load event. Each failure has code 400 and ends with its
        // refused id, in the order the requests were made.
        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failure 400 ") && events.get(0).endsWith("code id not served: 946000001"));
        assertTrue(events.get(1), events.get(1).startsWith("failure 400 ") && events.get(1).endsWith("code id not served: 946000002"));
    }
}
