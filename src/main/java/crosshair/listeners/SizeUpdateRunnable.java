package crosshair.listeners;

import android.widget.FrameLayout;

import ui.ColorUtils;

/**
 * Resizes the preview to a centred square, 50 dp times scale. For example, if dpToPx gives 100, a
 * scale of 1.5 yields 150 by 150 px.
 */
public final class SizeUpdateRunnable implements Runnable {
    public final float scale;
    public final SizeSliderListener sizeListener;

    @Override
    public final void run() {
        int dpToPx = ColorUtils.dpToPx(this.sizeListener.fragment.getContext(), 50.0f);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.sizeListener.fragment.iconPreviewImageView.getLayoutParams();
        // The cast truncates, so fractional pixels are dropped.
        layoutParams.height = (int) (dpToPx * this.scale);
        layoutParams.width = layoutParams.height;
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        this.sizeListener.fragment.iconPreviewImageView.setLayoutParams(layoutParams);
    }

    public SizeUpdateRunnable(SizeSliderListener sizeSliderListener, float f) {
        sizeListener = sizeSliderListener;
        scale = f;
    }
}
