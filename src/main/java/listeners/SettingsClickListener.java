package listeners;

import android.content.Intent;

import androidx.preference.Preference;

import com.quavitra.commonlib.activitys.BaseSettingsActivity;

import web.WebLauncher;

/**
 * Click handler of the common settings rows: 0 share, 1 feedback, 2 privacy policy, 3 developer
 * website. Texts and links come from the host activity.
 */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final int code;
    public final BaseSettingsActivity.SettingsFragment fragment;
    public final BaseSettingsActivity activity;

    public SettingsClickListener(int code, BaseSettingsActivity.SettingsFragment fragment, BaseSettingsActivity activity) {
        this.code = code;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (code) {
            case 0: {
                // 分享
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, activity.getShareText());
                fragment.startActivity(Intent.createChooser(intent, null));
                break;
            }
            case 1: {
                // 反馈
                WebLauncher.openUrl(fragment.requireContext(), activity.getFeedbackUrl());
                break;
            }
            case 2: {
                // 隐私政策
                WebLauncher.openUrl(fragment.requireContext(), activity.getPrivacyPolicyUrl());
                break;
            }
            case 3: {
                // 开发者网站
                WebLauncher.openUrl(fragment.requireContext(), activity.getDeveloperWebsite());
                break;
            }
        }
        // Returning false leaves the click unconsumed, like the other rows.
        return false;
    }
}
