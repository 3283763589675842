/*
 * Reacts to display changes by rescheduling the service's delayed runnable on its handler, so a
 * burst of changes collapses into one run 500 ms after the last.
 */
package app.floating;

import android.hardware.display.DisplayManager;
import android.util.Log;

import com.quavitra.custom.crosshair.aim.services.FloatingService;

/**
 * 自动适配漂浮窗显示器旋转
 */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final FloatingService service;
    
    public DisplayChangeListener(FloatingService service) {
        this.service = service;
    }
    
    @Override
    public void onDisplayAdded(int displayId) {}
    
    @Override
    public void onDisplayChanged(int displayId) {
        Log.d("FloatingService", "屏幕旋转检测到，准备重置尺寸...");
        // Removing the pending callback first makes each change restart the 500 ms wait instead of
        // queuing another run.
        service.handler.removeCallbacks(service.delayedRunnable);
        // 延迟 500ms 更新
        service.handler.postDelayed(service.delayedRunnable, 500);
    }
    
    @Override
    public void onDisplayRemoved(int displayId) {}
}
