/*
 * Runnable with two jobs chosen by mode. Mode 0 restarts the breath animation on the crosshair
 * image once. Any other mode is a watchdog: it stops the service when neither the
 * "FloatingService" nor the "FloatingServiceSettings" controller is showing, then reposts itself
 * every second.
 */
package app.floating;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.services.FloatingService;

import floatwindow.FloatingController;

import registry.ServiceRegistry;

public final class FloatingTimerRunnable implements Runnable {
    public final int mode; // 0 呼吸动画 其他 定时检查悬浮窗，均未显示时停止服务
    public final FloatingService service;
    
    public FloatingTimerRunnable(FloatingService service, int mode) {
        this.mode = mode;
        this.service = service;
    }
    
    @Override
    public void run() {
        switch (mode) {
            case 0: {
                try {
                    // Each pivot is half the current size, for example 20 for an image 40 px wide;
                    // an image not yet laid out has size 0, which gives a pivot of 0.
                    service.crosshairImage.setPivotX((float) (service.crosshairImage.getWidth() / 2.0));
                    service.crosshairImage.setPivotY((float) (service.crosshairImage.getHeight() / 2.0));
                    // Clearing first makes each run restart the animation from its beginning
                    // instead of leaving the previous one attached.
                    service.crosshairImage.clearAnimation();
                    Animation animation = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.breath_animation);
                    service.crosshairImage.startAnimation(animation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    Log.d("FloatingService", "Timer tick: " + System.currentTimeMillis());
                    FloatingController floatingUI = ServiceRegistry.control("FloatingService");
                    FloatingController settingsUI = ServiceRegistry.control("FloatingServiceSettings");
                    if (!floatingUI.isShowing() && !settingsUI.isShowing()) {
                        service.stopSelf();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reposting in finally keeps the one-second loop running even when a lookup
                    // throws or stopSelf has just been called.
                    service.handler.postDelayed(this, 1000);
                }
            }
        }
    }
}
