package com.quavitra.custom.crosshair.aim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quavitra.ads.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App.shouldShowAd, which gates the app's ads: consent, then the protection window. */
@RunWith(RobolectricTestRunner.class)
public class AppShouldShowAdTest {

    @Test
    public void consentThenProtectionWindow() {
        App app = App.instance;
        long now = System.currentTimeMillis();
        long hour = 3600000L;
        PreferenceUtils.setPrefBoolean(app, "isAdProtected", false);
        PreferenceUtils.setSettingLong(app, "firstLaunchTime", now - 2 * hour);
        assertFalse(app.shouldShowAd());
        PreferenceUtils.setPrefBoolean(app, "isAgreed", true);
        // After the window (1 h by day, 30 min at night), also with protection on.
        PreferenceUtils.setPrefBoolean(app, "isAdProtected", true);
        assertTrue(app.shouldShowAd());
        // Within it: !isAdProtected.
        PreferenceUtils.setSettingLong(app, "firstLaunchTime", now - 10 * 60000L);
        assertFalse(app.shouldShowAd());
        PreferenceUtils.setPrefBoolean(app, "isAdProtected", false);
        assertTrue(app.shouldShowAd());
        // No stored time: the first call opens the window, protected by default.
        PreferenceUtils.prefs(app).edit().clear().putBoolean("isAgreed", true).commit();
        assertFalse(app.shouldShowAd());
        assertNotEquals(0L, PreferenceUtils.getPrefLong(app, "firstLaunchTime", 0L));
    }
}
