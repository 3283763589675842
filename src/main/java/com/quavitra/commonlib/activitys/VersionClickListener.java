/*
 * Counts taps on the version preference in the shared BaseSettingsActivity.clickCount. From the
 * seventh tap on, each click sets the summary to the version name followed by the tag in brackets,
 * e.g. "1.2 [beta]".
 */
package com.quavitra.commonlib.activitys;

import androidx.preference.Preference;

import app.utils.AppUtilsKt;

public final class VersionClickListener implements Preference.OnPreferenceClickListener {
    public final BaseSettingsActivity.SettingsFragment fragment;
    public final Preference preference;
    /**
     * Tag appended in brackets; SettingsFragment installs this listener only when it is non-empty.
     */
    public final String suffix;

    public VersionClickListener(BaseSettingsActivity.SettingsFragment fragment, Preference preference, String suffix) {
        this.fragment = fragment;
        this.preference = preference;
        this.suffix = suffix;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // 累计点击7次后在版本号后显示版本标识
        BaseSettingsActivity.clickCount++;
        if (BaseSettingsActivity.clickCount >= 7) {
            String version = AppUtilsKt.getVersionName(fragment.requireContext()) + " [" + suffix + "]";
            // Updates the preference given to the constructor. SettingsFragment passes the same
            // preference that is clicked.
            this.preference.setSummary(version);
        }
        return false;
    }
}
