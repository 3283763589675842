/*
 * Shows a list of strings as images in a RecyclerView, each resolved to a drawable id through
 * ColorUtils.getDrawableId. onCreateViewHolder inflates item_image, and the ViewHolder constructor
 * attaches an ImageClickListener that points back to this adapter. onBindViewHolder sets both the
 * picture and the view's tag from the entry at that position.
 */
package com.quavitra.custom.crosshair.aim.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitra.custom.crosshair.aim.R;

import java.util.ArrayList;

import app.floating.FloatingClickListener;

import ui.ColorUtils;

public class ImageAdapter extends RecyclerView.Adapter {
    public FloatingClickListener clickListener;

    /**
     * Must be assigned before the adapter is attached, because getItemCount calls size() on it.
     * Each entry is cast to String on bind.
     */
    public ArrayList items;
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        int resourceId = ColorUtils.getDrawableId((String) items.get(position));
        viewHolder.image.setImageResource(resourceId);
        // The tag holds the raw string, so a click handler can tell which entry was tapped from
        // the view alone, without a position.
        viewHolder.image.setTag(items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);

            // The listener reads clickListener at click time, so it can be set or replaced after
            // holders exist.
            image.setOnClickListener(new ImageClickListener(ImageAdapter.this));
        }
    }
}
