/*
 * Click listener for the filing info preference. It opens a fixed web page through WebLauncher
 * with the fragment's context, and returns false so the click is not marked as handled.
 */
package com.quavitra.commonlib.activitys;

import androidx.preference.Preference;

import web.WebLauncher;

public final class IcpClickListener implements Preference.OnPreferenceClickListener {
    public final BaseSettingsActivity.SettingsFragment fragment;

    public IcpClickListener(BaseSettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // 备案信息
        WebLauncher.openUrl(fragment.requireContext(), "https://beian.miit.gov.cn/");
        return false;
    }
}
