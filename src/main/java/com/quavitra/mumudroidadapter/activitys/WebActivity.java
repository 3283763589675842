/*
 * In-app browser screen. onCreate inflates the layout and enables JavaScript, then attaches the
 * url, progress, download and close handlers, and finally loads the url from the intent. onDestroy
 * destroys the WebView.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.R;

/**
 * Shows the page given in the "url" extra.
 */
public class WebActivity extends Activity {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quavitra_webview);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.pb_loading);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        // The handlers are set before loadUrl so that the very first page load already goes
        // through them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebUrlViewClient(this));
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        webView.setDownloadListener(new DisabledDownloadListener(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Web urls stay in the WebView (false); any other scheme goes to the app that handles it (true).
     */
    public static boolean handleUrl(WebActivity activity, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // When no app handles the scheme, startActivity throws ActivityNotFoundException. That
        // exception is only logged.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("handleUrl Exception: " + e.getMessage());
        }
        // True is returned even after a failed start, so the WebView does not load the url itself
        // either.
        return true;
    }

    @Override
    public final void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
