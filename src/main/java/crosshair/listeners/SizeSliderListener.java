/*
 * Reacts to the size slider by saving its value as config_size, scheduling a SizeUpdateRunnable
 * that resizes the preview image, and sending the floating-window refresh broadcast.
 */
package crosshair.listeners;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.slider.Slider;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.fragments.HomeFragment;

public final class SizeSliderListener implements Slider.OnChangeListener {
    public final HomeFragment fragment;

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Every change is saved, from the user or from code, since fromUser is never checked.
        PreferenceUtils.setPrefFloat(fragment.getContext(), "config_size", value);
        // post queues the resize on the preview view, so the layout change runs after this
        // callback returns; the runnable scales a 50 dp base by value, so 1.5 gives a 75 dp
        // square.
        fragment.iconPreviewImageView.post(new SizeUpdateRunnable(this, value));
        Intent intent = new Intent("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW");
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
    }

    public SizeSliderListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
