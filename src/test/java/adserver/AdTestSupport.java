package adserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.App;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The ad tests' shared start: the ad server stand-in, App.initAds with consent, waits. */
public final class AdTestSupport {

    /** Starts the stand-in on the project's data files (or data) and points the SDK at it. */
    public static AdServer startServer() throws IOException {
        return startServer(new File(System.getProperty("user.dir"), "stubs/adserver"));
    }

    public static AdServer startServer(File data) throws IOException {
        AdServer server = AdServer.start(data);
        Constants.adServer = server.url();
        return server;
    }

    /** App.initAds with consent given and the ad protection lifted; waits for the init answer. */
    public static void initAdsAndWait(App app) throws InterruptedException {
        app.adInitialized = false;
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true);
        PreferenceUtils.setPrefBoolean(app, "isAdProtected", false);
        app.initAds();
        waitFor("init answer", () -> !GAD.adSrcList.isEmpty());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(null, done);
    }

    /** Idles the main looper until done holds (10 s at most), then once more; fails if it never held. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.getAsBoolean());
    }
}
