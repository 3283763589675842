package crosshair.listeners;

import android.view.Gravity;
import android.widget.FrameLayout;

import ui.ColorUtils;

/**
 * Resizes the preview to a centred square, 50 dp times scale. For example, if baseSizePx is 100, a
 * scale of 1.5 yields 150 by 150 px.
 */
public final class SizeUpdateRunnable implements Runnable {
    public final float scale;
    public final SizeSliderListener sizeListener;

    @Override
    public final void run() {
        int baseSizePx = ColorUtils.dpToPx(this.sizeListener.fragment.getContext(), 50.0f);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.sizeListener.fragment.iconPreviewImageView.getLayoutParams();
        // The cast truncates, so fractional pixels are dropped.
        layoutParams.height = (int) (baseSizePx * this.scale);
        layoutParams.width = layoutParams.height;
        layoutParams.gravity = Gravity.CENTER;
        this.sizeListener.fragment.iconPreviewImageView.setLayoutParams(layoutParams);
    }

    public SizeUpdateRunnable(SizeSliderListener sizeSliderListener, float scale) {
        sizeListener = sizeSliderListener;
        this.scale = scale;
    }
}
