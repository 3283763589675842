/*
 * Reacts to the alpha slider on the home fragment in three steps, in this order: it saves the new
 * value as config_alpha, tints the preview image with the saved hex colour at that alpha, then
 * sends a local broadcast with the floating-window refresh action.
 */
package crosshair.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.slider.Slider;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.fragments.HomeFragment;

import ui.ColorUtils;

public final class AlphaSliderListener implements Slider.OnChangeListener {
    public final HomeFragment fragment;

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Every change is saved, whether it comes from the user or from code, because fromUser is
        // never checked.
        PreferenceUtils.setPrefFloat(fragment.getContext(), "config_alpha", value);
        // Falls back to "#00FF00" when no colour has been saved yet, so the tint still works
        // before any colour is picked.
        String hexColor = PreferenceUtils.getPrefString(fragment.getContext(), "config_hex_color", "#00FF00");
        fragment.iconPreviewImageView.setImageTintList(ColorStateList.valueOf(ColorUtils.toColorWithAlpha(hexColor, value)));
        Intent intent = new Intent("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW");
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
    }

    public AlphaSliderListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
