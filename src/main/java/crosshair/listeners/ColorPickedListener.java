/*
 * Handles confirmation in the colour picker dialog that ColorPickerClickListener opens. It saves
 * "color6" as config_color and the picked colour as a "#RRGGBB" string, and tells the fragment to
 * select "color6". It then re-tints the preview with the saved alpha and sends the floating-window
 * refresh broadcast. It reaches the fragment through the click listener that created it.
 */
package crosshair.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavitra.ads.utils.PreferenceUtils;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import ui.ColorUtils;

public final class ColorPickedListener implements ColorEnvelopeListener {
    public final ColorPickerClickListener pickerListener;

    @Override
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        PreferenceUtils.setPrefString(pickerListener.fragment.getContext(), "config_color", "color6");
        // getHexCode gives eight hex digits with alpha first, so dropping two characters keeps
        // only RGB: "FF12AB34" becomes "12AB34" and is stored as "#12AB34".
        String rgbHex = colorEnvelope.getHexCode().substring(2);
        PreferenceUtils.setPrefString(pickerListener.fragment.getContext(), "config_hex_color", "#" + rgbHex);
        pickerListener.fragment.selectColor("color6");
        String hexColor = "#" + rgbHex;
        // Alpha comes from the alpha slider's preference, not from the picker; 0.2 is used when
        // none was saved.
        float alpha = PreferenceUtils.getPrefFloat(pickerListener.fragment.getContext(), "config_alpha", 0.2f);
        pickerListener.fragment.iconPreviewImageView.setImageTintList(ColorStateList.valueOf(ColorUtils.toColorWithAlpha(hexColor, alpha)));
        Intent intent = new Intent("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW");
        LocalBroadcastManager.getInstance(pickerListener.fragment.getActivity()).sendBroadcast(intent);
    }

    public ColorPickedListener(ColorPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }
}
