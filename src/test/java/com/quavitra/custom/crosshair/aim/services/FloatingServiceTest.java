/*
 * Exercises FloatingService through its two overlay windows, which ServiceRegistry exposes under
 * the keys FloatingService for the crosshair and FloatingServiceSettings for the panel. setUp
 * clears the registry, the static close-tap time and all preferences, so each test starts from
 * defaults and stores only the settings it needs before calling start(). start() creates the
 * service, delivers one start command and drains the main looper. Tests click views found inside
 * the panel's current view, then check window position and visibility, stored prefs, the
 * crosshair's tint and drawable, window flags, toasts, the foreground notification and whether the
 * service stopped itself.
 */
package com.quavitra.custom.crosshair.aim.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.floating.FloatingTouchListener;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import floatwindow.FloatingController;
import registry.ServiceRegistry;
import ui.ColorUtils;

/** The crosshair and panel windows of FloatingService, driven through the panel's buttons. */
@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceRegistry.controllers.clear();
        // This static outlives a test; zeroing it means the first close tap of a test is never
        // paired with a tap from an earlier test.
        FloatingTouchListener.lastCloseTapTime = 0;
        // commit() writes synchronously, so the cleared prefs are in place before the service
        // reads them.
        PreferenceUtils.prefs(app).edit().clear().commit();
    }

    private FloatingService start() {
        // startCommand(0, 1) delivers one start with no flags and start id 1; the idle then runs
        // whatever the service posted while showing its windows.
        FloatingService service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private static FloatingController crosshair() {
        return ServiceRegistry.control("FloatingService");
    }

    private static View panel(int id) {
        // Looks the view up inside the panel's current content view, so the panel must have been
        // created before this is called.
        return ServiceRegistry.control("FloatingServiceSettings").viewProvider().currentView().childView.findViewById(id);
    }

    private static String text(int id) {
        return ((TextView) panel(id)).getText().toString();
    }

    /**
     * A default of -1 shows up plainly if a key was never written.
     */
    private float pref(String key) {
        return PreferenceUtils.getPrefFloat(app, key, -1f);
    }

    @Test
    public void startShowsBothWindowsWithSavedConfig() {
        PreferenceUtils.setPrefString(app, "config_hex_color", "#FF0000");
        PreferenceUtils.setPrefFloat(app, "config_alpha", 0.5f);
        PreferenceUtils.setPrefString(app, "config_zx", "zx_07");
        PreferenceUtils.setPrefFloat(app, "config_size", 1.5f);
        PreferenceUtils.setPrefFloat(app, "config_x", 40f);
        PreferenceUtils.setPrefFloat(app, "config_y", 60f);
        FloatingService service = start();

        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Exactly two views are attached to the window manager: the crosshair and the panel.
        assertEquals(2, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        assertTrue(crosshair().isShowing());
        assertTrue(ServiceRegistry.control("FloatingServiceSettings").isShowing());
        assertEquals(40f, crosshair().getX(), 0f);
        assertEquals(60f, crosshair().getY(), 0f);
        ImageView image = service.crosshairImage;
        // #FF0000 with alpha 0.5 gives 0x80 in the top byte, the same rounding as on the home
        // screen.
        assertEquals(0x80FF0000, image.getImageTintList().getDefaultColor());
        assertEquals(R.drawable.zx_07, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The service sizes the crosshair from a 100 dp base times config_size, unlike the 50 dp
        // preview on the home screen.
        assertEquals((int) (ColorUtils.dpToPx(app, 100f) * 1.5f), image.getLayoutParams().width);
        assertEquals("1.5", text(R.id.size_num));
        // The show/hide item is not selected while the crosshair is visible.
        assertFalse(panel(R.id.show_hide_item).isSelected());
    }

    @Test
    public void refreshBroadcastAppliesChangedColour() {
        FloatingService service = start();
        PreferenceUtils.setPrefString(app, "config_hex_color", "#0000FF");
        PreferenceUtils.setPrefFloat(app, "config_alpha", 1f);
        // The broadcast makes the service re-read its prefs; alpha 1 gives 0xFF and blue gives
        // 0x0000FF, hence 0xFF0000FF.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF0000FF, service.crosshairImage.getImageTintList().getDefaultColor());
    }

    @Test
    public void moveByStepSavesPositionPerOrientation() {
        PreferenceUtils.setPrefFloat(app, "config_x", 100f);
        PreferenceUtils.setPrefFloat(app, "config_y", 200f);
        start();
        // With nothing stored, the step is 5 px.
        assertEquals("5", text(R.id.step_num));
        panel(R.id.left).performClick();
        // Left subtracts the step: 100 − 5 = 95, applied to the window and saved to config_x.
        assertEquals(95f, crosshair().getX(), 0f);
        assertEquals(95f, pref("config_x"), 0f);
        panel(R.id.down).performClick();
        // Down adds the step to y, so 200 + 5 = 205.
        assertEquals(205f, pref("config_y"), 0f);

        // In landscape, moves are saved under the _landscape keys. Right adds 5 to the current 95
        // to give 100, y is saved as the current 205, and the portrait config_x stays at 95.
        RuntimeEnvironment.setQualifiers("+land");
        panel(R.id.right).performClick();
        assertEquals(100f, pref("config_x_landscape"), 0f);
        assertEquals(205f, pref("config_y_landscape"), 0f);
        assertEquals(95f, pref("config_x"), 0f);
    }

    @Test
    public void stepAndSizeStayInRange() {
        PreferenceUtils.setPrefFloat(app, "config_size", 2.9f);
        FloatingService service = start();
        // Ten backward clicks from 5 stop at the minimum of 1, and forty forward clicks stop at
        // the maximum of 30.
        for (int i = 0; i < 10; i++) {
            panel(R.id.step_backward).performClick();
        }
        assertEquals("1", text(R.id.step_num));
        for (int i = 0; i < 40; i++) {
            panel(R.id.step_forward).performClick();
        }
        assertEquals("30", text(R.id.step_num));

        // Two clicks from 2.9 end at 3.0, so the second click is clamped at the 3.0 maximum and
        // the stored value matches.
        panel(R.id.size_large).performClick();
        panel(R.id.size_large).performClick();
        assertEquals("3.0", text(R.id.size_num));
        assertEquals(3.0f, pref("config_size"), 0f);
        // Twenty shrink clicks reach and hold the 0.2 minimum, which the label, the pref and the
        // service's size field all agree on.
        for (int i = 0; i < 20; i++) {
            panel(R.id.size_small).performClick();
        }
        assertEquals("0.2", text(R.id.size_num));
        assertEquals(0.2f, pref("config_size"), 0f);
        assertEquals(0.2f, service.size, 0f);
    }

    @Test
    public void shapeListSavesChoice() {
        FloatingService service = start();
        RecyclerView list = (RecyclerView) panel(R.id.recyclerView);
        // The RecyclerView binds holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        assertEquals(50, list.getAdapter().getItemCount());
        // Adapter position 6 is the seventh shape, so it maps to zx_07.
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.imageView).performClick();
        assertEquals("zx_07", PreferenceUtils.getPrefString(app, "config_zx", null));
        assertEquals(R.drawable.zx_07, shadowOf(service.crosshairImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hideAndShowCrosshair() {
        start();
        // The same item toggles the crosshair window: the first click hides it and the second
        // shows it again.
        panel(R.id.show_hide_item).performClick();
        assertFalse(crosshair().isShowing());
        panel(R.id.show_hide_item).performClick();
        assertTrue(crosshair().isShowing());
    }

    @Test
    public void fixedToggleSavesAndBlocksTouch() {
        start();
        View window = crosshair().viewProvider().currentView();
        // The first click stores enable_fixed as false and adds FLAG_NOT_TOUCHABLE to the
        // crosshair window; the second stores true and removes the flag. Each read uses the
        // opposite default, so only a stored value can pass.
        panel(R.id.item_fixed).performClick();
        assertFalse(PreferenceUtils.getPrefBoolean(app, "enable_fixed", true));
        int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        panel(R.id.item_fixed).performClick();
        assertTrue(PreferenceUtils.getPrefBoolean(app, "enable_fixed", false));
        flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void dragSavesCrosshairPosition() {
        PreferenceUtils.setPrefFloat(app, "config_x", 100f);
        PreferenceUtils.setPrefFloat(app, "config_y", 200f);
        start();
        View window = crosshair().viewProvider().currentView();
        long t = SystemClock.uptimeMillis();
        // The finger moves from (10, 10) to (110, 60), a shift of (100, 50). Starting from (100,
        // 200), the window ends at (200, 250), which is also saved.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 110, 60, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 110, 60, 0));
        assertEquals(200f, crosshair().getX(), 0f);
        assertEquals(200f, pref("config_x"), 0f);
        assertEquals(250f, pref("config_y"), 0f);
    }

    @Test
    public void closeTwiceHidesPanelAndServiceStopsWhenNothingShows() throws InterruptedException {
        FloatingService service = start();
        FloatingController settings = ServiceRegistry.control("FloatingServiceSettings");
        // The first close tap only shows a tip toast.
        panel(R.id.close).performClick();
        assertEquals(app.getString(R.string.floating_disable_settings_panel_tip), ShadowToast.getTextOfLatestToast());
        Thread.sleep(400); // the tap pair checks wall-clock time
        // This tap comes more than 400 ms after the first, so it starts a new pair and the panel
        // stays; the next tap follows at once and hides it.
        panel(R.id.close).performClick();
        assertTrue(settings.isShowing());
        panel(R.id.close).performClick();
        assertFalse(settings.isShowing());

        // With the panel hidden but the crosshair still showing, the service keeps running; once
        // the crosshair is hidden as well, it stops itself within 1.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(shadowOf(service).isStoppedBySelf());
        panel(R.id.show_hide_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void panelDragSnapsToEdgeButPressInShapeListDoesNotDrag() {
        start();
        FloatingController settings = ServiceRegistry.control("FloatingServiceSettings");
        View window = settings.viewProvider().currentView();
        // The settings button opens the part of the panel that holds the shape list, and its
        // position on screen is measured after the idle.
        panel(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] list = new int[2];
        panel(R.id.recyclerView).getLocationOnScreen(list);
        long t = SystemClock.uptimeMillis();
        // A press in the list that then moves up or down, or sideways, leaves the panel where it was.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list[0] + 50, list[1] + 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 4, MotionEvent.ACTION_MOVE, list[0] + 55, list[1] + 90, 0));
        // A mostly vertical move of 70 px that starts in the list leaves the panel's y at 0.
        assertEquals(0f, settings.getY(), 0f);
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 8, MotionEvent.ACTION_UP, list[0] + 55, list[1] + 90, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_DOWN, list[0] + 150, list[1] + 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 14, MotionEvent.ACTION_MOVE, list[0] + 50, list[1] + 25, 0));
        // A sideways move of −100 px that starts in the list leaves x at 0 as well.
        assertEquals(0f, settings.getX(), 0f);
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, list[0] + 50, list[1] + 25, 0));

        // From the panel's padding: moves with the finger, then snaps to the nearer (right) edge.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, 2, 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 42, 22, 0));
        // A move of (40, 20) from the padding moves the panel by the same amount.
        assertEquals(40f, settings.getX(), 0f);
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 42, 22, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After release and one second of animation, x snaps to the right edge (screen width minus
        // panel width) while y keeps the dragged 20.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels - window.getWidth(), settings.getX(), 0f);
        assertEquals(20f, settings.getY(), 0f);
    }

    @Test
    public void holdOnNotifyPostsForegroundNotification() throws Exception {
        FloatingService plain = start();
        // Without hold_on_notify, no foreground notification is posted; the first service is
        // destroyed before the second one starts.
        assertNull(shadowOf(plain).getLastForegroundNotification());
        plain.onDestroy();

        PreferenceUtils.setPrefBoolean(app, "hold_on_notify", true);
        FloatingService service = start();
        Notification n = shadowOf(service).getLastForegroundNotification();
        // The service posts its foreground notification under this fixed id.
        assertEquals(20251122, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's channel must exist in the NotificationManager, or the notification
        // could not be shown.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // The type passed must be one the manifest declares, or Android refuses the start.
        int declared = app.getPackageManager().getServiceInfo(new ComponentName(app, FloatingService.class), 0)
                .getForegroundServiceType();
        assertEquals(declared, service.getForegroundServiceType());
        assertTrue(crosshair().isShowing());
    }

    @Test
    public void displayChangeReappliesConfigAfter500ms() {
        // Landscape positions are stored before start, so the later rotation has values to apply.
        PreferenceUtils.setPrefFloat(app, "config_x_landscape", 30f);
        PreferenceUtils.setPrefFloat(app, "config_y_landscape", 70f);
        FloatingService service = start();
        float x = crosshair().getX();
        RuntimeEnvironment.setQualifiers("+land");
        PreferenceUtils.setPrefString(app, "config_hex_color", "#0000FF");
        // The service waits 500 ms after a display change before re-applying its settings: at 499
        // ms nothing has moved, and 1 ms later the landscape position and the new colour are in
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(x, crosshair().getX(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(30f, crosshair().getX(), 0f);
        assertEquals(70f, crosshair().getY(), 0f);
        assertEquals(0x330000FF, service.crosshairImage.getImageTintList().getDefaultColor());

        // A destroyed service hears no more display changes.
        service.onDestroy();
        PreferenceUtils.setPrefString(app, "config_zx", "zx_09");
        RuntimeEnvironment.setQualifiers("+port");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The destroyed service does not apply zx_09, so the crosshair keeps the default zx_01
        // drawable.
        assertEquals(R.drawable.zx_01, shadowOf(service.crosshairImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void collapseHidesPanelButtonsUntilTappedAgain() {
        start();
        panel(R.id.settings).performClick();
        // Collapsing hides both the middle buttons and the open settings content.
        panel(R.id.close_open_panel).performClick();
        assertEquals(View.GONE, panel(R.id.middle_setting_btn_layout).getVisibility());
        assertEquals(View.GONE, panel(R.id.right_content).getVisibility());
        // Expanding again restores only the middle buttons; the settings content stays hidden
        // until settings is tapped again.
        panel(R.id.close_open_panel).performClick();
        assertEquals(View.VISIBLE, panel(R.id.middle_setting_btn_layout).getVisibility());
        assertEquals(View.GONE, panel(R.id.right_content).getVisibility());
        panel(R.id.settings).performClick();
        assertEquals(View.VISIBLE, panel(R.id.right_content).getVisibility());
    }
}
