/*
 * Exercises the shared settings screen through Settings, a minimal subclass that supplies fixed
 * texts and links, along with LoadingDialog and the reset-tip toast. open builds the activity and
 * finds the PreferenceFragmentCompat it places in android.R.id.content. click performs a row's
 * click and returns the intent that click started. setUp resets the static tap counter and the ICP
 * text, since both would otherwise carry over between tests.
 */
package com.quavitra.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quavitra.commonlib.activitys.BaseSettingsActivity;
import com.quavitra.commonlib.widgets.LoadingDialog;
import com.quavitra.custom.crosshair.aim.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An app's subclass of BaseSettingsActivity, LoadingDialog, BaseActivity.showResetTip. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibTest {

    /** The app's side: texts and links; icp is set per test. */
    public static class Settings extends BaseSettingsActivity {
        /**
         * Static, so each test sets it before open builds the activity; null leaves the ICP row
         * hidden.
         */
        static String icp;
        public String getVersionTag() { return "beta"; }
        public String getFeedbackUrl() { return "https://example.com/feedback"; }
        public String getPrivacyPolicyUrl() { return "https://example.com/privacy"; }
        public String getIcpInfo() { return icp; }
        public String getDeveloperWebsite() { return "https://example.com/dev"; }
        public String getShareText() { return "try this app"; }
        public boolean isYouthMode() { return false; }
    }

    private Settings activity;
    private PreferenceFragmentCompat fragment;

    @Before
    public void setUp() {
        // The counter is static, so without this reset version taps from one test would count
        // toward the tag in the next.
        BaseSettingsActivity.clickCount = 0;
        Settings.icp = null;
    }

    private void open() {
        activity = Robolectric.buildActivity(Settings.class).setup().get();
        fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private Intent click(String key) {
        Preference row = fragment.findPreference(key);
        row.performClick();
        // Robolectric records started activities instead of launching them; this pops the intent
        // the click produced.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRowsVersionTagAndLinks() {
        open();
        assertFalse(fragment.findPreference("icp_info").isVisible());
        Preference version = fragment.findPreference("app_version");
        assertEquals("1.0.0", version.getSummary());
        // Six taps leave the summary unchanged, and the seventh appends the version tag in
        // brackets: "1.0.0" becomes "1.0.0 [beta]".
        for (int i = 1; i < 7; i++) {
            version.performClick();
        }
        assertEquals("1.0.0", version.getSummary());
        version.performClick();
        assertEquals("1.0.0 [beta]", version.getSummary());

        // Sharing wraps an ACTION_SEND intent carrying getShareText inside a chooser intent.
        Intent share = click("share_app");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("try this app", sent.getStringExtra(Intent.EXTRA_TEXT));
        String[][] links = {{"feedback", "https://example.com/feedback"},
                {"privacy_policy", "https://example.com/privacy"}, {"developer_website", "https://example.com/dev"}};
        // Each link row opens the URL its getter returns, with ACTION_VIEW.
        for (String[] link : links) {
            Intent view = click(link[0]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
    }

    @Test
    public void icpRowShownOnlyWithFilingText() {
        // Non-null ICP text makes the row visible with that text as its summary. Clicking it opens
        // a fixed page, not one supplied by the subclass.
        Settings.icp = "ICP 12345678";
        open();
        Preference icp = fragment.findPreference("icp_info");
        assertTrue(icp.isVisible());
        assertEquals("ICP 12345678", icp.getSummary());
        assertEquals("https://beian.miit.gov.cn/", click("icp_info").getDataString());
    }

    @Test
    public void loadingDialogAndResetTip() {
        open();
        LoadingDialog dialog = new LoadingDialog(activity) { };
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == dialog && dialog.isShowing());
        // The dialog's layout is the first child of its content view: a ProgressBar followed by a
        // TextView showing the loading string.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof ProgressBar);
        assertEquals(activity.getString(R.string.common_loading), ((TextView) layout.getChildAt(1)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        // showResetTip shows the reset hint as a toast rather than as a dialog.
        activity.showResetTip();
        assertEquals(activity.getString(R.string.hold_on_notify_reset_tip), ShadowToast.getTextOfLatestToast());
    }
}
