/*
 * Runs one test that follows the real launch path, with a class-level hook bringing up an AdServer
 * and pointing Constants.adServer at it before the test and stopping it afterwards. The test
 * resolves the launcher activity from the package manager and starts it. It then steps the main
 * looper in half-second slices, switching to a newly started activity only once the current one is
 * finishing. Finally printTexts walks the visible view tree, the decor view is drawn into a
 * bitmap, and the server's recorded requests are listed.
 */
package com.quavitra.custom.crosshair.aim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quavitra.ads.core.Constants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import adserver.AdServer;

/**
 * The app's start under Robolectric, its host here: Android creates App from the manifest, the
 * LAUNCHER activity is resolved from the manifest and started, and the main looper runs until the
 * splash hands over. Prints the activity that shows with its visible texts and writes
 * target/start.png. The ad server stand-in is started before App is created, so App's own init
 * request reaches it; the requests it received are printed at the end.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    /**
     * Shared by the class hooks and the test, which reads its requests list at the end.
     */
    private static AdServer server;

    @BeforeClass
    public static void startAdServer() throws Exception {
        server = AdServer.start();
        // Assigning the URL in a class hook means any code reading Constants.adServer during the
        // test gets the local server.
        Constants.adServer = server.url();
    }

    @AfterClass
    public static void stopAdServer() {
        // Runs once after every test in the class has finished, closing the server opened in
        // startAdServer.
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        // Limiting the query to the app's own package means only its own launcher activity can
        // match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is taken; the manifest must declare a LAUNCHER activity, or get(0)
        // throws IndexOutOfBoundsException.
        Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible, as a
        // real launch would.
        Activity current = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        System.out.println("Started: " + current.getClass().getSimpleName());

        // Twenty rounds of 500 ms give 10 s of main-looper time. An activity is followed only if
        // it started another and is itself finishing, so one that opens another but stays alive
        // remains current.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && current.isFinishing()) {
                Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(nextClass, next).setup().get();
                System.out.println("Handed over to: " + current.getClass().getSimpleName());
            }
        }
        // Runs tasks already due without moving the clock, so work posted by the last activity
        // created above has run before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Showing: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        printTexts(root);
        // The latest dialog may belong to an earlier activity, so it is printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            printTexts(dialog.getWindow().getDecorView());
        }

        // The bitmap takes the decor view's laid-out size; a view never laid out would have width
        // 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());

        System.out.println("Ad server stand-in received:");
        for (AdServer.Request request : server.requests) {
            System.out.println("  " + request);
        }
    }

    /**
     * Depth-first walk: a view that is not VISIBLE stops the walk for its whole subtree, and
     * TextViews with empty text are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
