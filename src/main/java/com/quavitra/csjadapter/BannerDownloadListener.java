/*
 * Turns download state callbacks of a banner ad into toasts through Banner.showDevToast, with one
 * fixed message per state, shown on the given activity.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import r1.i0;

public final class BannerDownloadListener implements i0 {

    public final Activity activity;
    public final Banner banner;

    /**
     * The argument order is banner then activity, the reverse of the field declarations;
     * BannerLoadListener passes them in this order.
     */
    public BannerDownloadListener(Banner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onDownloadActive(long totalSize, long currentSize, String fileName, String appName) {
        // downloadActiveToastShown makes the in-progress toast appear only once across repeated
        // progress callbacks. The other states toast every time and never reset the flag.
        if (!banner.downloadActiveToastShown) {
            // The flag is stored on the Banner rather than here, so it stays set for that banner
            // even when a later ad load attaches a new listener.
            banner.downloadActiveToastShown = true;
            Banner.showDevToast(banner, activity, "下载中，点击暂停");
        }
    }

    @Override
    public void onDownloadFailed(long totalSize, long currentSize, String fileName, String appName) {
        // Byte counts and the file and app names from the callback are not used; only the state
        // picks the message.
        Banner.showDevToast(banner, activity, "下载失败，点击重新下载");
    }

    @Override
    public void onDownloadFinished(long totalSize, String fileName, String appName) {
        Banner.showDevToast(banner, activity, "点击安装");
    }

    @Override
    public void onDownloadPaused(long totalSize, long currentSize, String fileName, String appName) {
        Banner.showDevToast(banner, activity, "下载暂停，点击继续");
    }

    @Override
    public void onIdle() {
        Banner.showDevToast(banner, activity, "点击开始下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Banner.showDevToast(banner, activity, "安装完成，点击图片打开");
    }
}
