/*
 * Stands in for downloads in the web activity's WebView. Every download a page starts is answered
 * only with a short toast, and the URL, MIME type and other arguments are ignored.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.webkit.DownloadListener;
import android.widget.Toast;

public final class DisabledDownloadListener implements DownloadListener {
    public final WebActivity activity;

    public DisabledDownloadListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        Toast.makeText(activity, "Downloading is disabled on this page.", Toast.LENGTH_SHORT).show();
    }
}
