/*
 * Runs the ad SDK end to end. App.initAds sends the init request to a local AdServer, the reply's
 * rows become GAD's ad sources, and the admob, csjplatform and quavitra unions are initialised.
 * SplashActivity and MainActivity are then started to check which adapter each screen uses.
 * consentAndInit performs the two-step start, and serve restarts the server with a replaced
 * sdk/init.json for the fallback and failure tests. setUp clears the static flags and refusal sets
 * that tests share, and tearDown stops whichever server instance is current.
 */
package com.quavitra.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;
import static adserver.AdTestSupport.startServer;
import static adserver.AdTestSupport.waitFor;

import android.os.Looper;
import android.view.ViewGroup;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.InitRequestResp;
import com.quavitra.ads.requests.callbacks.InitCallback;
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
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adserver.AdServer;
import launch.LaunchStats;
import tasks.AdInitRunnable;

/** The ad SDK from App.initAds through the ad server stand-in to the adapters it names. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    private AdServer server;
    private App app;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        GAD.initialized = false;
        GAD.adSrcList = new ArrayList<>();
        com.quavitra.admobadapter.Init.initSuccess = false;
        com.quavitra.mumudroidadapter.Init.initSuccess = false;
        MainActivity.lastInterstitialTime = 0;
        r1.e0.refusedAppIds.clear();
        r1.e0.refusedCodeIds.clear();
        com.google.android.gms.ads.MobileAds.refusedAdUnitIds.clear();
        app = App.instance;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean logged(String msg) {
        // Matches exact messages under the GAD log tag. It is used to wait for the csjplatform and
        // quavitra inits, which are not checked through a static flag here.
        return ShadowLog.getLogsForTag("GAD").stream().anyMatch(l -> l.msg.equals(msg));
    }

    /** Consent, then initAds as the app runs it: first protected (preInit only), then full. */
    private void consentAndInit() throws InterruptedException {
        // With isAgreed set, the first initAds only receives the global config. The wait ends once
        // isAdProtected reads false; it reads true while unwritten.
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true);
        app.initAds();
        waitFor(() -> !PreferenceUtils.getPrefBoolean(app, "isAdProtected", true));
        // Before GAD.init the reply only passes on the global config: no adapter is inited.
        assertFalse(GAD.initialized || com.quavitra.admobadapter.Init.initSuccess);
        // The second call runs the full GAD init. Waiting on all three union signals keeps the
        // assertions from racing the asynchronous adapter inits.
        app.initAds();
        waitFor(() -> com.quavitra.admobadapter.Init.initSuccess && logged("csjplatform init success")
                && logged("quavitra init success"));
    }

    @Test
    public void consentSendsInitRequestInitsUnionsAndClearsProtection() throws Exception {
        consentAndInit();
        // The server records requests in arrival order, so index 0 is the init request; its body
        // carries the app id and channel as form fields.
        AdServer.Request init = server.requests.get(0);
        assertEquals("/sdk/init", init.path);
        assertTrue(init.body, init.body.contains("appid=YOUR_APP_ID&channel=yingyongbao"));
        assertTrue(app.shouldShowAd());
        assertTrue(app.adInitialized && GAD.initialized);
        assertTrue(com.quavitra.mumudroidadapter.Init.initSuccess);
        List<String> units = new ArrayList<>();
        // Collected as union/id pairs so that a failed assertion prints everything GAD registered.
        for (AdSrc src : GAD.adSrcList) {
            units.add(src.union + "/" + src.id);
        }
        assertTrue(units.toString(), units.contains("csjplatform/YOUR_SPLASH_UNIT_ID")
                && units.contains("admob/YOUR_INTERSTITIAL_UNIT_ID") && units.contains("quavitra/YOUR_BANNER_UNIT_ID"));
    }

    @Test
    public void splashShowsCsjSplashAndItsCloseOpensMain() throws Exception {
        consentAndInit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the virtual clock 1600 ms, so the splash's timed steps have run before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        com.quavitra.csjadapter.Splash adapter = (com.quavitra.csjadapter.Splash) splash.splashManager.adapter;
        assertEquals(1, splash.rootView.getChildCount());
        // Closing the splash ad finishes the splash and starts MainActivity.
        adapter.ad.close();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsAdmobInterstitialAndQuavitraHomeBanner() throws Exception {
        consentAndInit();
        LaunchStats.firstTime = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.quavitra.admobadapter.Interstitial interstitial = (com.quavitra.admobadapter.Interstitial) main.interstitialManager.adapter;
        // The interstitial loads asynchronously, so the test polls until both the ad and its view
        // exist.
        waitFor(() -> interstitial.interstitialAd != null && interstitial.interstitialAd.view != null);
        assertTrue(main.bannerManager.adapter instanceof com.quavitra.mumudroidadapter.Banner);
        ViewGroup adContent = main.findViewById(R.id.adContent);
        waitFor(() -> adContent.getChildCount() > 0);
        // The quavitra home banner fetched its ad from the server's /api/appads path for unit
        // qv-banner-001.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/api/appads/qv-banner-001")));
    }

    @Test
    public void splashUnitNoUnionServesFailsAndOpensMain() throws Exception {
        String init = new String(Files.readAllBytes(server.dataDir.toPath().resolve("sdk/init.json")), UTF_8);
        // Renames the splash unit in the served config, so no configured source matches the splash
        // placement.
        serve(init.replace("YOUR_SPLASH_UNIT_ID", "other_splash"));
        consentAndInit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // With no matching source no adapter is created, yet the splash still moves on to
        // MainActivity after the same wait.
        assertNull(splash.splashManager.adapter);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void initResponseParsing() {
        // A non-200 ret keeps ret and msg, but rows become null and globalConfig empty even though
        // the JSON carried both.
        InitRequestResp fail = InitRequestResp.parseModel("{\"ret\":500,\"msg\":\"bad\",\"rows\":[{\"unionid\":\"admob\"}],\"globalConfig\":{\"adProtected\":\"0\"}}");
        assertEquals(500, fail.ret);
        assertEquals("bad", fail.msg);
        assertNull(fail.rows);
        assertTrue(fail.globalConfig.isEmpty());
        // Text that is not JSON yields ret 0 instead of throwing.
        assertEquals(0, InitRequestResp.parseModel("not json").ret);
        InitRequestResp ok = InitRequestResp.parseModel("{\"ret\":200,\"rows\":[{\"config\":\"{}\"},{\"unionid\":\"admob\"}],\"globalConfig\":{\"adProtected\":0}}");
        // An absent total becomes -1, and a missing unionid or config becomes an empty string. The
        // numeric adProtected 0 is read back as the string "0".
        assertEquals(-1, ok.total);
        assertEquals("", ok.rows.get(0).unionid);
        assertEquals("admob", ok.rows.get(1).unionid);
        assertEquals("", ok.rows.get(1).config);
        assertEquals("0", ok.globalConfig.get("adProtected"));
        // A success reply without rows gives an empty list, not null.
        assertTrue(InitRequestResp.parseModel("{\"ret\":200}").rows.isEmpty());
    }

    /** InitResultHandler: ret != 200 reaches onFail(ret, msg) (400), no answer onFail(499, ...). */
    @Test
    public void initFailuresReachCallback() throws Exception {
        // The server's ret and msg reach onFail unchanged, as "500 bad".
        serve("{\"ret\":500,\"msg\":\"bad\"}");
        assertEquals("500 bad", failure());
        // Without an sdk/init.json the request gets no usable reply, and the runnable reports a
        // fixed code and message instead.
        serve(null);
        assertEquals("499 fail unknown", failure());
    }

    /** Restarts the stand-in on a copy of its data with this sdk/init.json (none if null). */
    private void serve(String initJson) throws IOException {
        Path dir = Files.createTempDirectory("adserver");
        Files.createDirectories(dir.resolve("api"));
        // api/init.json is copied over, so only the SDK init reply differs from the normal data.
        Files.copy(server.dataDir.toPath().resolve("api/init.json"), dir.resolve("api/init.json"));
        if (initJson != null) {
            Files.createDirectories(dir.resolve("sdk"));
            Files.write(dir.resolve("sdk/init.json"), initJson.getBytes(UTF_8));
        }
        // The old server stops before the new one starts on the copy. Because the field is
        // reassigned, tearDown stops the replacement.
        server.stop();
        server = startServer(dir.toFile());
    }

    private String failure() throws InterruptedException {
        // A one-slot array lets the anonymous callback hand its result back from the worker
        // thread.
        String[] got = new String[1];
        InitCallback callback = new InitCallback() {
            public String getUserId() { return null; }
            public String getOaid() { return null; }
            public void onSuccess(List<AdSrc> list, Map<String, String> config, boolean flush) { got[0] = "success"; }
            public void onFail(int code, String message) { got[0] = code + " " + message; }
        };
        // The runnable runs on its own thread, and waitFor polls until either callback has filled
        // the slot.
        new Thread(new AdInitRunnable(app, callback)).start();
        waitFor(() -> got[0] != null);
        return got[0];
    }
}
