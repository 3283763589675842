/*
 * Opens the colour picker dialog when its view is clicked; confirming hands the choice to a
 * ColorPickedListener tied to this listener, and cancelling goes to DismissDialogListener.
 */
package crosshair.listeners;

import android.view.View;

import app.listeners.DismissDialogListener;

import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.fragments.HomeFragment;
import com.skydoves.colorpickerview.ColorPickerDialog;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // The picker library stores and restores its selected colour under the preference name
        // "MyColor"; no alpha bar is attached because ColorPickedListener drops the picked alpha
        // and applies config_alpha instead.
        new ColorPickerDialog.Builder(fragment.getContext())
                .setTitle(R.string.floating_color)
                .setPreferenceName("MyColor")
                .setPositiveButton(
                        fragment.getString(R.string.common_confirm),
                        new ColorPickedListener(this))
                .setNegativeButton(
                        fragment.getString(R.string.common_cancel),
                        new DismissDialogListener(1))
                .attachAlphaSlideBar(false)
                .attachBrightnessSlideBar(true)
                .setBottomSpace(12)
                .show();
    }

    public ColorPickerClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
