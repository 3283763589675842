/*
 * Checks MainActivity's hold_on_notify checkbox under Robolectric. If POST_NOTIFICATIONS is
 * already granted, switching it on saves the preference at once. Otherwise an explanation dialog
 * comes first, and only a granted answer from Android leaves it checked and saved. setUp clears
 * static caches and silences the rating prompt, the interstitial and the consent dialog, so the
 * only dialog is the switch's own. answer plays Android's reply into onRequestPermissionsResult
 * and checks that the orientation is locked during the request and released after it.
 */
package crosshair.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.utils.AppUtilsKt;
import cache.PermissionCacheHolder;
import launch.LaunchStats;
import orientation.OrientationLocker;

/** The "hold on notify" switch on API 35, with and without POST_NOTIFICATIONS. */
@RunWith(RobolectricTestRunner.class)
public class NotifyPermissionTest {
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

    private Application app;
    private MainActivity activity;
    private CheckBox toggle;

    @Before
    public void setUp() {
        // Static caches outlive a test; null makes the debuggable flag be worked out again, and
        // confirmAsksAndGrantSaves sets it to true instead.
        AppUtilsKt.cachedDebuggable = null;
        PermissionCacheHolder.cache.evictAll();
        OrientationLocker.lockedOrientations.clear();
        LaunchStats.launcherCount = 0; // no rating prompt
        MainActivity.lastInterstitialTime = System.currentTimeMillis(); // no interstitial
        app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true); // no consent dialog
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during startup before the checkbox is looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        toggle = activity.findViewById(R.id.hold_on_notify);
    }

    private boolean saved() {
        return PreferenceUtils.getPrefBoolean(app, "hold_on_notify", false);
    }

    /** Turns the switch on and presses a button of the explanation dialog. */
    private void switchOnAndPress(int button) {
        // The click checks the box before the dialog decides, which the assertions below confirm.
        toggle.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(toggle.isChecked());
        dialog.getButton(button).performClick();
        // Runs what the button posted, such as the permission request, before the caller inspects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int result) {
        ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{NOTIFY}, req.requestedPermissions);
        // Locked to the current (portrait) orientation while Android asks
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow first keeps a later permission check consistent with the
            // result array delivered next.
            shadowOf(app).grantPermissions(NOTIFY);
        }
        // The recorded request code routes the answer to the pending request.
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void grantedAlreadySavesAtOnceAndOffClears() {
        shadowOf(app).grantPermissions(NOTIFY);
        // With the permission already held, no dialog appears and nothing is requested; the
        // preference is saved and a tip toast shows.
        toggle.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(saved());
        assertEquals(app.getString(R.string.hold_on_notify_reset_tip), ShadowToast.getTextOfLatestToast());

        toggle.performClick();
        assertFalse(saved());
        // The second click clears the preference and shows a second toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void confirmAsksAndGrantSaves() {
        // Debuggable build: the manifest is read and must declare POST_NOTIFICATIONS
        AppUtilsKt.cachedDebuggable = true;
        switchOnAndPress(DialogInterface.BUTTON_POSITIVE);
        answer(PackageManager.PERMISSION_GRANTED);
        assertTrue(toggle.isChecked());
        assertTrue(saved());
        assertEquals(app.getString(R.string.hold_on_notify_reset_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelOrDenyUnchecksAndClears() {
        // Set beforehand to show that cancelling clears a stored true, not merely leaves it false.
        PreferenceUtils.setPrefBoolean(app, "hold_on_notify", true); // a value left from earlier
        switchOnAndPress(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling asks Android for nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(toggle.isChecked());
        assertFalse(saved());

        // Restored to true so the denial path is shown to clear it as well.
        PreferenceUtils.setPrefBoolean(app, "hold_on_notify", true);
        switchOnAndPress(DialogInterface.BUTTON_POSITIVE);
        answer(PackageManager.PERMISSION_DENIED);
        assertFalse(toggle.isChecked());
        assertFalse(saved());
        // Unchecking did not run the switch's off branch
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
