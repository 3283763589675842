/*
 * Mirrors WebView loading into the web activity. Load progress drives the activity's progress bar,
 * and each received page title is copied into its title view.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebProgressChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebProgressChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        try {
            // At 100 the bar is hidden. Any lower value first re-shows a hidden bar, so a new load
            // after completion brings it back, and then sets the value.
            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.GONE);
            } else {
                if (activity.progressBar.getVisibility() == View.GONE) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                activity.progressBar.setProgress(newProgress);
            }
        } catch (Exception e) {
            // A failure here, such as a null progressBar, is printed and the bar is hidden if it
            // exists. The super call still runs afterward.
            e.printStackTrace();
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (title != null && activity.titleView != null) {
            activity.titleView.setText(title);
        }
    }
}
