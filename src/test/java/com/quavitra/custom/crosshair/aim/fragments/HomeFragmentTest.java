/*
 * Tests HomeFragment inside a fully set-up MainActivity. setUp resets static state that outlives a
 * single test and registers a LocalBroadcastManager receiver that counts refresh broadcasts in
 * refreshes. Each test then calls start(), which builds the activity, drains the main looper and
 * zeroes the counter, so the count reflects only the test's own clicks. Results are checked
 * through stored preferences, view selection, the preview's tint and drawable, started or stopped
 * service intents and dialogs. Only the banner test starts an AdServer, and tearDown stops it.
 */
package com.quavitra.custom.crosshair.aim.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static adserver.AdTestSupport.initAdsAndWait;
import static adserver.AdTestSupport.startServer;
import static adserver.AdTestSupport.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.slider.Slider;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.App;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.services.FloatingService;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import adserver.AdServer;
import registry.ServiceRegistry;

/** The home screen of MainActivity (colour, shape, sliders, switches, start/stop, banner). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The same action FloatingServiceTest sends to make the service re-read its settings; the
     * fragment is expected to send it once per saved change.
     */
    private static final String REFRESH = "com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW";

    private Application app;
    /**
     * Null in every test but the banner test, which is why tearDown checks it.
     */
    private AdServer server;
    /**
     * Incremented by the receiver on the main looper; reset by start() so earlier broadcasts from
     * setup are not counted.
     */
    private int refreshes;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshes++;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Consent given, so no privacy dialog; ads stay protected unless a test lifts it.
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true);
        // Static fields keep their values from one test to the next in the same sandbox, so this
        // line and the next four reset them before each test.
        MainActivity.lastInterstitialTime = System.currentTimeMillis();
        ServiceRegistry.controllers.clear();
        GAD.initialized = false;
        GAD.adSrcList = new ArrayList<>();
        com.quavitra.mumudroidadapter.Init.initSuccess = false;
        // Overlay permission is denied by default, so the start button shows the permission dialog
        // unless a test grants it.
        ShadowSettings.setCanDrawOverlays(false);
        // Registered before start(), so broadcasts sent while the activity is set up are received
        // too; start() then discards that count.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(REFRESH));
    }

    @After
    public void tearDown() {
        // Unregistering stops a finished test's receiver from counting broadcasts in the next
        // test.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        if (server != null) {
            server.stop();
        }
    }

    private MainActivity start() {
        // setup() creates and resumes the activity; the idle that follows runs posted work such as
        // the fragment's first layout before any assertion.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        refreshes = 0;
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeFragment home(MainActivity activity) {
        // The cast assumes the activity shows HomeFragment at launch; any other fragment throws
        // ClassCastException.
        return (HomeFragment) activity.currentFragment;
    }

    private String pref(String key) {
        // A null default makes a missing key fail assertEquals with a clear null rather than a
        // made-up value.
        return PreferenceUtils.getPrefString(app, key, null);
    }

    @Test
    public void colourSwatchAndPickerSaveTintAndRefresh() throws Exception {
        // Stored before start() so the fragment reads it. An alpha of 0.5 gives 0.5 × 255 = 127.5,
        // rounded to 128, which is the 0x80 expected in the tint below.
        PreferenceUtils.setPrefFloat(app, "config_alpha", 0.5F);
        MainActivity activity = start();
        HomeFragment fragment = home(activity);
        View root = fragment.getView();

        root.findViewWithTag("color2").performClick();
        idle();
        assertEquals("color2", pref("config_color"));
        assertEquals("#0000FF", pref("config_hex_color"));
        assertEquals(0x800000FF, fragment.iconPreviewImageView.getImageTintList().getDefaultColor());
        assertTrue(root.findViewWithTag("color2").isSelected());
        assertFalse(root.findViewWithTag("color0").isSelected());
        // One refresh broadcast per saved change, counted from the zero start() left.
        assertEquals(1, refreshes);

        root.findViewWithTag("color6").performClick();
        idle();
        // The colour picker dialog is the appcompat AlertDialog, unlike the platform one in the
        // overlay permission test; the cast would fail on the other type.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ColorPickerView picker = findPicker(dialog.getWindow().getDecorView());
        // As a touch on the palette does: the pure colour, then the listener (brightness slider near full).
        picker.setPureColor(Color.rgb(0x20, 0x80, 0xFF));
        picker.fireColorListener(Color.rgb(0x20, 0x80, 0xFF), true);
        // The colour is read back after the listener has fired, because the brightness slider can
        // shift it slightly from the value set.
        int chosen = picker.getColor();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six digits, so 0x2080FF
        // becomes "#2080FF". Only "#2080F" is required because the brightness step may change the
        // last digit.
        String hex = String.format("#%06X", chosen & 0xFFFFFF);
        assertTrue(hex, hex.startsWith("#2080F"));
        assertEquals("color6", pref("config_color"));
        assertEquals(hex, pref("config_hex_color"));
        // The alpha of 0x80 still comes from config_alpha 0.5 and is combined with the picked RGB,
        // so a custom colour keeps the saved transparency.
        assertEquals(0x80000000 | (chosen & 0xFFFFFF), fragment.iconPreviewImageView.getImageTintList().getDefaultColor());
        assertTrue(root.findViewWithTag("color6").isSelected());
        assertFalse(root.findViewWithTag("color2").isSelected());
        assertEquals(2, refreshes);
    }

    /**
     * Depth-first search that returns the first ColorPickerView it meets, or null when the tree
     * holds none.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shapeIsSavedAndPreviewed() {
        MainActivity activity = start();
        HomeFragment fragment = home(activity);
        View root = fragment.getView();
        // With no saved shape, zx_01 starts out selected.
        assertTrue(root.findViewWithTag("zx_01").isSelected());

        root.findViewWithTag("zx_07").performClick();
        idle();
        assertEquals("zx_07", pref("config_zx"));
        assertTrue(root.findViewWithTag("zx_07").isSelected());
        assertFalse(root.findViewWithTag("zx_01").isSelected());
        // getCreatedFromResId reports which drawable resource the preview was loaded from, proving
        // the chosen shape is shown.
        assertEquals(R.drawable.zx_07, shadowOf(fragment.iconPreviewImageView.getDrawable()).getCreatedFromResId());
        assertEquals(1, refreshes);
    }

    @Test
    public void slidersSaveAlphaAndSize() {
        MainActivity activity = start();
        HomeFragment fragment = home(activity);
        View root = fragment.getView();

        ((Slider) root.findViewById(R.id.slider_alpha)).setValue(0.6F);
        idle();
        assertEquals(0.6F, PreferenceUtils.getPrefFloat(app, "config_alpha", 0F), 0F);
        // Default colour #00FF00 with alpha round(0.6 * 255) = 153.
        assertEquals(0x9900FF00, fragment.iconPreviewImageView.getImageTintList().getDefaultColor());
        // The size change is the second saved change, so the counter reaches 2.
        assertEquals(1, refreshes);

        fragment.sizeSlider.setValue(1.5F);
        idle();
        assertEquals(1.5F, PreferenceUtils.getPrefFloat(app, "config_size", 0F), 0F);
        // The preview side is 50 dp scaled by density and size, then truncated; at density 2 this
        // gives (int) (50 × 2 × 1.5) = 150 px.
        int side = (int) (50 * app.getResources().getDisplayMetrics().density * 1.5F);
        ViewGroup.LayoutParams params = fragment.iconPreviewImageView.getLayoutParams();
        assertEquals(side, params.width);
        assertEquals(side, params.height);
        assertEquals(2, refreshes);
    }

    @Test
    public void switchesSaveSettingsPanelAndClearHoldOnNotify() {
        PreferenceUtils.setPrefBoolean(app, "hold_on_notify", true);
        MainActivity activity = start();
        HomeFragment fragment = home(activity);

        // The toggle starts checked when enable_settings_panel has never been stored.
        assertTrue(fragment.settingsPanelToggle.isChecked());
        fragment.settingsPanelToggle.performClick();
        idle();
        // The default passed is true, so the assertion only passes if false was actually stored.
        assertFalse(PreferenceUtils.getPrefBoolean(app, "enable_settings_panel", true));
        assertEquals(1, refreshes);

        CheckBox hold = fragment.holdFloatOnNotify;
        assertTrue(hold.isChecked());
        hold.performClick();
        idle();
        assertFalse(PreferenceUtils.getPrefBoolean(app, "hold_on_notify", true));
        // Clearing hold_on_notify shows a tip toast; this test does not count refreshes for that
        // change.
        assertEquals(activity.getString(R.string.hold_on_notify_reset_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithoutOverlayPermissionOffersSettings() {
        MainActivity activity = start();
        // Overlay permission is still denied from setUp, so the click opens a dialog instead of
        // starting the service.
        home(activity).startButton.performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The "package:" URI opens the overlay settings page for this app only.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertFalse(dialog.isShowing());
        // Nothing is started while the user is sent to settings.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void fabAndButtonStartAndStopTheService() {
        // With overlay permission granted, the start actions go straight to the service.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        Button button = home(activity).startButton;

        // The fab and the start button share one running state, so a fab click also relabels the
        // button and swaps the fab icon.
        activity.fab.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(R.string.stop_floating), button.getText().toString());
        assertEquals(R.drawable.ic_playing, shadowOf(activity.fab.getDrawable()).getCreatedFromResId());

        // The started service installs its window, which is how the fragment knows it runs.
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, started).create();
        // Now that the service is running, the same button stops it and both the label and the
        // icon return to the start state.
        button.performClick();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(FloatingService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(activity.getString(R.string.start_floating), button.getText().toString());
        assertEquals(R.drawable.ic_paused, shadowOf(activity.fab.getDrawable()).getCreatedFromResId());
        // Destroying the service created above ends its lifecycle so it does not stay active after
        // the test.
        service.destroy();
    }

    @Test
    public void homeBannerIsShownInAdContent() throws Exception {
        // Ads must be set up against the local server before the activity starts, so the
        // fragment's banner request reaches it.
        server = startServer();
        initAdsAndWait(App.instance);

        MainActivity activity = start();
        ViewGroup adContent = home(activity).getView().findViewById(R.id.adContent);
        // The banner loads asynchronously, so the test polls until the container has a child, then
        // requires exactly one.
        waitFor(() -> adContent.getChildCount() > 0);
        assertEquals(1, adContent.getChildCount());
        // The banner request must have reached the server under its unit path.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/api/appads/qv-banner-001")));
    }
}
