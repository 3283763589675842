/*
 * Builds the settings screen from settings_preferences and attaches click handlers to the share,
 * feedback, privacy, developer-site, version and filing-info entries. Each entry is looked up by
 * key and skipped when it is absent from the XML. The four link entries share
 * UrlPreferenceListener, told apart by an index from 0 to 3. The version entry shows the app's
 * version name as its summary and gets its own listener, which also receives the preference.
 */
package com.quavitra.custom.crosshair.aim.fragments;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quavitra.custom.crosshair.aim.R;

import app.utils.AppUtilsKt;

import crosshair.listeners.BeianClickListener;
import crosshair.listeners.ShareSummaryListener;
import crosshair.listeners.UrlPreferenceListener;

public class SettingsFragment extends PreferenceFragmentCompat {
    public int versionTapCount = 0;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come first, since findPreference returns null until the preference hierarchy has
        // been set.
        setPreferencesFromResource(R.xml.settings_preferences, rootKey);

        // 分享
        Preference sharePref = findPreference("share_app");
        if (sharePref != null) {
            sharePref.setOnPreferenceClickListener(new UrlPreferenceListener(this, 0));
        }

        // 反馈
        Preference feedbackPref = findPreference("feedback");
        if (feedbackPref != null) {
            feedbackPref.setOnPreferenceClickListener(new UrlPreferenceListener(this, 1));
        }

        // 隐私政策
        Preference privacyPref = findPreference("privacy_policy");
        if (privacyPref != null) {
            privacyPref.setOnPreferenceClickListener(new UrlPreferenceListener(this, 2));
        }

        // 开发者网站
        Preference developerWebsitePref = findPreference("developer_website");
        if (developerWebsitePref != null) {
            developerWebsitePref.setOnPreferenceClickListener(new UrlPreferenceListener(this, 3));
        }

        // 版本号
        Preference appVersionPref = findPreference("app_version");
        if (appVersionPref != null) {
            appVersionPref.setSummary(AppUtilsKt.getVersionName(getActivity()));
            appVersionPref.setOnPreferenceClickListener(new ShareSummaryListener(this, appVersionPref));
        }

        // 备案信息
        Preference appBeianPref = findPreference("app_beian");
        if (appBeianPref != null) {
            // Forces the entry visible, whatever visibility the XML gives it.
            appBeianPref.setVisible(true);
            appBeianPref.setOnPreferenceClickListener(new BeianClickListener(this));
        }

        findPreference("download_more_game");
    }
}
