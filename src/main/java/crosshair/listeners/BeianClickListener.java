/*
 * Settings preference click handler that opens the fixed ICP filing lookup site through
 * WebLauncher and returns true to mark the click handled.
 */
package crosshair.listeners;

import androidx.preference.Preference;

import web.WebLauncher;

import com.quavitra.custom.crosshair.aim.fragments.SettingsFragment;

/**
 * ICP备案号监听器
 */
public final class BeianClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    
    public BeianClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Uses the fragment's activity at click time as the context for the launch.
        WebLauncher.openUrl(fragment.getActivity(), "https://beian.miit.gov.cn/");
        return true;
    }
}
