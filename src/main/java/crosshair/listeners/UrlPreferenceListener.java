/*
 * Opens one of four fixed web pages from a settings preference, picked by the mode given at
 * construction, and always reports the click as handled.
 */
package crosshair.listeners;

import androidx.preference.Preference;

import web.WebLauncher;

import com.quavitra.custom.crosshair.aim.fragments.SettingsFragment;

/**
 * URL跳转监听器
 * 使用 WebLauncher 跳转到指定 URL。
 */
public final class UrlPreferenceListener implements Preference.OnPreferenceClickListener {
    public final int mode; // 0 应用宝下载 1 反馈 2 帖子详情 其他 首页
    public final SettingsFragment fragment;
    
    public UrlPreferenceListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0: {
                // Mode 0 is the only one that goes through openDownloadUrl; the other modes use
                // openUrl.
                WebLauncher.openDownloadUrl(fragment.getActivity(), "https://www.crosshair-vendor.example/appdownload?id=10455&channel=yingyongbao");
                break;
            }
            case 1: {
                WebLauncher.openUrl(fragment.getActivity(), "https://www.crosshair-vendor.example/feedback/10455.html?showmode=simple");
                break;
            }
            case 2: {
                WebLauncher.openUrl(fragment.getActivity(), "https://www.crosshair-vendor.example/topic_detail/0631.html?showmode=simple");
                break;
            }
            default: {
                // Any mode other than 0, 1 or 2, such as -1 or 7, falls here and opens the home
                // page.
                WebLauncher.openUrl(fragment.getActivity(), "https://www.crosshair-vendor.example/home.html");
            }
        }
        return true;
    }
}
