/*
 * Routes each link the WebView would follow through WebActivity.handleUrl, for both the
 * request-based and the string-based callback. handleUrl's boolean decides whether the WebView
 * loads the URL itself (false) or leaves it (true).
 */
package com.quavitra.mumudroidadapter.activitys;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebUrlViewClient extends WebViewClient {
    public final WebActivity activity;

    public WebUrlViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        return WebActivity.handleUrl(activity, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return WebActivity.handleUrl(activity, url);
    }
}
