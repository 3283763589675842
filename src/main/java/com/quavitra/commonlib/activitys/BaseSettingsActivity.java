/*
 * Hosts a settings screen. onCreate puts SettingsFragment in place of the activity content, and
 * the fragment inflates common_preferences and wires each known preference to a click handler.
 * Subclasses supply per-app values through the abstract getters, which the fragment reads from its
 * host activity. Share, feedback, privacy policy and developer website clicks all go to
 * SettingsClickListener, told apart by an index from 0 to 3, while the version and filing entries
 * get their own listeners.
 */
package com.quavitra.commonlib.activitys;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import listeners.SettingsClickListener;
import app.utils.AppUtilsKt;

import com.quavitra.custom.crosshair.aim.R;

/**
 * 基础设置界面
 *
 */
public abstract class BaseSettingsActivity extends BaseActivity {

    /**
     * Static, so taps counted by VersionClickListener are shared by all instances in the process.
     */
    public static int clickCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replacing android.R.id.content swaps in the fragment without any layout file.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }

    /**
     * 版本标识
     *
     * @return tag
     */
    public abstract String getVersionTag();

    /**
     * 反馈链接
     *
     * @return 链接
     */
    public abstract String getFeedbackUrl();

    /**
     * 隐私政策
     *
     * @return 链接
     */
    public abstract String getPrivacyPolicyUrl();

    /**
     * 备案信息
     *
     * @return 备案信息
     */
    public abstract String getIcpInfo();

    /**
     * 开发站
     *
     * @return 链接
     */
    public abstract String getDeveloperWebsite();

    /**
     * 分享文字
     *
     * @return 文字
     */
    public abstract String getShareText();

    /**
     * 青少年模式
     *
     * @return true：显示青少年模式设置项
     */
    public abstract boolean isYouthMode();


    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.common_preferences, rootKey);

            // The cast assumes the host activity is a BaseSettingsActivity.
            BaseSettingsActivity settings = (BaseSettingsActivity) getActivity();
            // The youth mode entry is only ever made visible here; when the subclass returns
            // false, it keeps the visibility set in the preference resource.
            if (settings != null && settings.isYouthMode()) {
                Preference isYouthModePref = findPreference("isYouthMode");
                if (isYouthModePref != null) {
                    isYouthModePref.setVisible(true);
                }
            }

            Preference share = findPreference("share_app");
            if (share != null) {
                // The index selects which action SettingsClickListener performs; each preference
                // gets its own listener instance.
                share.setOnPreferenceClickListener(new SettingsClickListener(0, this, settings));
            }

            Preference feedback = findPreference("feedback");
            if (feedback != null) {
                feedback.setOnPreferenceClickListener(new SettingsClickListener(1, this, settings));
            }

            Preference privacy_policy = findPreference("privacy_policy");
            if (privacy_policy != null) {
                privacy_policy.setOnPreferenceClickListener(new SettingsClickListener(2, this, settings));
            }

            Preference developer_website = findPreference("developer_website");
            if (developer_website != null) {
                developer_website.setOnPreferenceClickListener(new SettingsClickListener(3, this, settings));
            }

            Preference app_version = findPreference("app_version");
            if (app_version != null) {
                // The summary starts as the plain version name; the tag is added only after
                // repeated taps, and no listener is set when the tag is empty.
                String version = AppUtilsKt.getVersionName(requireContext());
                app_version.setSummary(version);
                String tag = settings.getVersionTag();
                if (!TextUtils.isEmpty(tag)) {
                    app_version.setOnPreferenceClickListener(new VersionClickListener(this, app_version, tag));
                }
            }

            // The filing entry is shown, given the text as its summary and made clickable only
            // when getIcpInfo returns a non-empty string.
            String icp = settings.getIcpInfo();
            if (!TextUtils.isEmpty(icp)) {
                Preference icp_info = findPreference("icp_info");
                if (icp_info != null) {
                    icp_info.setVisible(true);
                    icp_info.setSummary(icp);
                    icp_info.setOnPreferenceClickListener(new IcpClickListener(this));
                }
            }

        }
    }

}
