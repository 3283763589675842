/*
 * Forwards a click on an image row to the adapter's clickListener, which is read at the moment of
 * the click and skipped while it is null.
 */
package com.quavitra.custom.crosshair.aim.adapters;

import android.view.View;

import app.floating.FloatingClickListener;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;

    public ImageClickListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        FloatingClickListener listener = adapter.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
