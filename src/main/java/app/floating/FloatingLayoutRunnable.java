package app.floating;

import android.widget.FrameLayout;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

/**
 * 布局更新 Runnable
 */
public final class FloatingLayoutRunnable implements Runnable {
    public final FloatingService service;
    public final int baseSizePx;
    public final int width;
    
    public FloatingLayoutRunnable(FloatingService service, int baseSizePx, int width) {
        this.service = service;
        this.baseSizePx = baseSizePx;
        this.width = width;
    }
    
    @Override
    public void run() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) service.crosshairImage.getLayoutParams();
        // Height scales with the service size and is truncated, so base 3 and size 1.5 give 4.
        // Width is used unscaled.
        int height = (int) (baseSizePx * service.size);
        params.width = width;
        params.height = height;
        params.gravity = android.view.Gravity.CENTER;
        service.crosshairImage.setLayoutParams(params);
    }
}
