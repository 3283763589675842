/*
 * Finishes the web activity when the view it is attached to is tapped.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public CloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
