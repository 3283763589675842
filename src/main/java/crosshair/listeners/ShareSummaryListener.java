/*
 * Counts clicks in the fragment's versionTapCount. From the seventh click on, it sets the stored
 * preference's summary to the version name followed by a channel tag.
 */
package crosshair.listeners;

import androidx.preference.Preference;

import app.utils.AppUtilsKt;

import com.quavitra.custom.crosshair.aim.fragments.SettingsFragment;

/**
 * 连续点击 7 次后在摘要中显示版本信息
 */
public final class ShareSummaryListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;
    
    public ShareSummaryListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The counter lives on the fragment rather than here, and returning false leaves the click
        // unhandled, so normal preference handling still runs.
        this.fragment.versionTapCount ++;
        if (this.fragment.versionTapCount >= 7) {
            String summary = AppUtilsKt.getVersionName(fragment.getActivity());
            summary += " [yingyongbao]";
            this.preference.setSummary(summary);
        }
        return false;
    }
}
