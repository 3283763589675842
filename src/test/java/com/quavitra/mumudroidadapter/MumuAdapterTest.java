/*
 * Exercises the ad network's adapter end to end under Robolectric. Each test starts a local
 * AdServer over a data directory, runs the app's ad initialization, waits until Init reports
 * success, and then works the banner, the interstitial or the web screen. Listener callbacks are
 * recorded in order. Requests the server received are parsed back into form fields, so tests can
 * check what the SDK sent. setUp puts static state in GAD, Init and InstallAppUtil back to its
 * starting value and tearDown stops the server, so no test sees another's adapters, flags or
 * socket.
 */
package com.quavitra.mumudroidadapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static adserver.AdTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.*;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.listeners.*;
import com.quavitra.ads.utils.SignUtil;
import com.quavitra.custom.crosshair.aim.App;
import com.quavitra.mumudroidadapter.activitys.InterstitialActivity;
import com.quavitra.mumudroidadapter.activitys.WebActivity;
import com.quavitra.mumudroidadapter.utils.InstallAppUtil;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.AdServer;

/** The own network's adapter, reached through App.initAds, GAD and the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MumuAdapterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Relative path, resolved against the working directory; the server reads these files on each
     * request, not once at start.
     */
    private static final File DATA = new File("stubs/adserver");
    private AdServer server;
    private App app;
    /**
     * A CopyOnWriteArrayList, so a callback appended from another thread while a test compares the
     * list does not throw ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Events listener = new Events();

    /**
     * One object serves both banner and interstitial listeners, each callback appending a short
     * word so a test can compare the exact sequence, e.g. [show, click, close]; onFailure keeps
     * only the message, not the code.
     */
    private class Events implements InterstitialListener, BannerListener {
        public void onLoad() { events.add("load"); }
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onFailure(int code, String msg) { events.add("fail " + msg); }
    }

    @Before
    public void setUp() {
        // These static fields outlive a test; if Init.initSuccess stayed true, the waitFor in
        // initAds would pass before the new server was even asked.
        GAD.adapters.clear();
        GAD.adSrcList = new ArrayList<>();
        GAD.initialized = false;
        Init.initSuccess = false;
        InstallAppUtil.lastQueryTime = 0;
        Locale.setDefault(Locale.US);
        // The cast holds because Robolectric creates the application class the manifest names.
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // server stays null in tests that never call initAds, such as the web screen test.
        if (server != null) server.stop();
    }

    /** The app's ad start with consent: preInit, init, the SDK's init request, then the union's. */
    private void initAds(File data) throws Exception {
        server = startServer(data);
        initAdsAndWait(app);
        // Returning from initAdsAndWait is not taken as done; the test polls until the union's
        // init has succeeded.
        waitFor(() -> Init.initSuccess);
    }

    /** The form fields of the first request to path whose body holds part, once it came. */
    private Map<String, String> request(String path, String part) throws InterruptedException {
        // The SDK sends asynchronously, so this polls; find is then called again to read the
        // request that matched.
        waitFor(() -> find(path, part) != null);
        Map<String, String> form = new HashMap<>();
        // The key is the text before the first '=', the value everything after it, left
        // URL-encoded: "type=click&unitid=qv-banner-001" gives {type=click, unitid=qv-banner-001},
        // and "sign=ab=c" gives sign -> "ab=c".
        for (String pair : find(path, part).body.split("&")) form.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        return form;
    }

    private AdServer.Request find(String path, String part) {
        // Scans in arrival order; an empty part matches any body, which is how the init request is
        // taken as a whole.
        return server.requests.stream().filter(r -> r.path.equals(path) && r.body.contains(part)).findFirst().orElse(null);
    }

    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // Makes the package visible to installed-app queries made through the shadow package
        // manager.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void initRequestIsSignedAndListsInstalledApps() throws Exception {
        install("com.einnovation.temu");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.market";
        store.activityInfo.name = "Store";
        // A store activity that answers a market link for this app's own package, so its package
        // joins the installed list after the installed one, in the order the assertion expects.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())), store);
        initAds(DATA);

        Map<String, String> f = request("/api/init", "");
        assertEquals("qv-app-001", f.get("appid"));
        assertEquals("yingyongbao", f.get("channel"));
        assertEquals("com.einnovation.temu,com.example.market", f.get("install_app"));
        // Ten digits means whole seconds since the epoch, not milliseconds, which would give
        // thirteen.
        assertEquals(10, f.get("timestamp").length());
        // The signature is recomputed from the sent fields in this fixed order; the package name
        // is not a form field, so it comes from the app itself.
        assertEquals(SignUtil.calculateConsistency(f.get("userid") + f.get("appid") + f.get("sdkversion") + f.get("channel")
                + f.get("clienttype") + f.get("oaid") + app.getPackageName() + f.get("timestamp")), f.get("sign"));
    }

    @Test
    public void cpsBannerShowsPriceAndSalesClicksAndCloses() throws Exception {
        // The test's own data: the shipped files, with the CPS ad as the banner's answer.
        File data = tmp.newFolder();
        for (String name : new String[] {"sdk/init.json", "api/init.json", "api/report.json", "api/appads/qv-banner-001.json"}) {
            File to = new File(data, name);
            to.getParentFile().mkdirs();
            // Any name containing "banner" is filled from the interstitial's file, so the banner
            // unit answers with that ad.
            Files.copy(new File(DATA, name.contains("banner") ? "api/appads/qv-interstitial-001.json" : name).toPath(), to.toPath());
        }
        initAds(data);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);

        // The id passed here differs from qv-banner-001, the unit whose data file the server
        // serves and which the click report names below.
        GAD.createBannerManager().showBanner(activity, box, "YOUR_BANNER_UNIT_ID", listener);
        // The view is added only after the ad data arrives, so the test waits for the single
        // child.
        waitFor(() -> box.getChildCount() == 1);
        View ad = box.getChildAt(0);
        TextView price = ad.findViewWithTag("price_desc");
        TextView sales = ad.findViewWithTag("sales_desc");
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("19.90", price.getText().toString());
        assertEquals(View.VISIBLE, sales.getVisibility());
        assertEquals("5k sold", sales.getText().toString());
        // The rating line is hidden while price and sales show, as this ad's data sets them.
        assertEquals(View.GONE, ad.findViewWithTag("rating_desc").getVisibility());

        ad.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/shop/desk-lamp", web.getStringExtra("url"));
        // The click both opens WebActivity with the ad's link and sends a report of type click.
        assertEquals("qv-banner-001", request("/api/report", "type=click").get("unitid"));

        ad.findViewWithTag("close").performClick();
        assertEquals(0, box.getChildCount());
        // No "load" appears: in this banner flow only show, click and close reach the listener, in
        // that order.
        assertEquals(List.of("show", "click", "close"), events);
    }

    /**
     * Robolectric records a started activity without launching it, so the InterstitialActivity is
     * built by hand from the recorded intent.
     */
    private InterstitialActivity showInterstitial() throws Exception {
        initAds(DATA);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialManager manager = GAD.createInterstitialManager();
        manager.loadInterstitial(activity, "quavitra_interstitial", listener);
        waitFor(manager::isReady);
        // Before showInterstitial only onLoad has fired; isReady turns true only once the ad's
        // data has been fetched.
        assertEquals(List.of("load"), events);
        manager.showInterstitial(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
    }

    @Test
    public void interstitialIsReadyOnceItsFileIsFetchedAndShowsTheAd() throws Exception {
        InterstitialActivity screen = showInterstitial();
        // Not finishing means the screen accepted the ad it was given.
        assertFalse(screen.isFinishing());
        assertEquals("Desk Lamp", screen.titleView.getText().toString());
        assertEquals(List.of("load", "show"), events);
        Map<String, String> report = request("/api/report", "type=display");
        assertEquals("qv-ad-2001", report.get("adid"));
        assertEquals("qv-interstitial-001", report.get("unitid"));
    }

    @Test
    public void interstitialClickOpensTheAdAndReportsIt() throws Exception {
        // With this package installed, the open intent is aimed at it, as the package assertion
        // below checks.
        install("com.example.shop");
        InterstitialActivity screen = showInterstitial();
        screen.openButton.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.example.com/shop/desk-lamp", open.getDataString());
        assertEquals("com.example.shop", open.getPackage());
        Map<String, String> report = request("/api/report", "type=click");
        assertEquals("qv-ad-2001", report.get("adid"));
    }

    @Test
    public void webScreenHidesProgressAtFullAndRefusesDownloads() {
        String url = "https://www.example.com/apps/star-notes";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
        chrome.onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        chrome.onProgressChanged(web.webView, 40);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());

        // A download with an APK mime type, empty content disposition and length 1; the page shows
        // a toast and starts nothing.
        shadowOf(web.webView).getDownloadListener().onDownloadStart(url + ".apk", "ua", "", "application/vnd.android.package-archive", 1);
        assertEquals("Downloading is disabled on this page.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        // A market link is taken over (true) and handed to an activity instead of loading in the
        // page.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "market://details?id=x"));
        assertEquals("market://details?id=x", shadowOf(web).getNextStartedActivity().getDataString());
        web.findViewById(R.id.iv_close).performClick();
        assertTrue(web.isFinishing());
    }
}
