// Stand-in for the floating-window library's FloatingController: only the members this project
// calls.
package floatwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.petterp.floatingx.assist.FxDisplayMode;

import config.FloatingConfig;

import floatinganim.FloatingPositionState;
import floatinganim.PositionAnimatorListener;

import registry.ServiceRegistry;

/**
 * One system overlay window (TYPE_APPLICATION_OVERLAY) holding the config's layout. The window is
 * placed by its top-left corner in screen pixels.
 */
public final class FloatingController {
    public final FloatingConfig config;
    public final ConfigControl configControl;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private FloatingContainerView container;
    private boolean showing;

    public FloatingController(FloatingConfig config) {
        this.config = config;
        this.configControl = new ConfigControl(config);
        windowManager = (WindowManager) config.application.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = config.gravity;
        config.displayModeObserver = this::applyDisplayMode;
        applyDisplayMode();
    }

    /** Adds the window; the layout is created on the first call and kept until cancel. */
    public void show() {
        if (container == null) {
            container = new FloatingContainerView(config.application, this);
            View child = config.layoutView;
            if (child == null) {
                child = LayoutInflater.from(config.application).inflate(config.layoutId, container, false);
            }
            container.childView = child;
            container.addView(child);
        }
        if (!showing) {
            windowManager.addView(container, params);
            showing = true;
            log("show");
        }
    }

    /** Removes the window from the screen; its views stay for the next show. */
    public void hide() {
        if (showing) {
            windowManager.removeView(container);
            showing = false;
            log("hide");
        }
    }

    /** Removes the window and its registration. */
    public void cancel() {
        hide();
        container = null;
        ServiceRegistry.controllers.remove(config.tag);
        log("cancel");
    }

    public boolean isShowing() {
        return showing;
    }

    public float getX() {
        return params.x;
    }

    public float getY() {
        return params.y;
    }

    public void move(float x, float y) {
        params.x = (int) x;
        params.y = (int) y;
        if (showing) {
            windowManager.updateViewLayout(container, params);
        }
    }

    public ViewProvider viewProvider() {
        return new ViewProvider();
    }

    /** Animates the window to the nearer side edge, keeping it inside the screen vertically. */
    void snapToEdge() {
        DisplayMetrics metrics = config.application.getResources().getDisplayMetrics();
        float width = container.getWidth();
        float height = container.getHeight();
        float startX = params.x;
        float startY = params.y;
        float endX = startX + width / 2 < metrics.widthPixels / 2f
                ? config.edgeOffset
                : metrics.widthPixels - width - config.edgeOffset;
        float endY = Math.max(0, Math.min(startY, metrics.heightPixels - height));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new PositionAnimatorListener(new FloatingPositionState(startX, endX, startY, endY, container), 3));
        animator.start();
    }

    /** DisplayOnly windows let every touch pass through to what lies below. */
    private void applyDisplayMode() {
        if (config.getDisplayMode() == FxDisplayMode.DisplayOnly) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        if (showing) {
            windowManager.updateViewLayout(container, params);
        }
    }

    private void log(String message) {
        if (config.debug) {
            Log.d(config.logTag, message + " " + config.tag);
        }
    }

    public final class ViewProvider {
        /** The window's container (its childView is the layout), or null before the first show. */
        public FloatingContainerView currentView() {
            return container;
        }
    }

    public static final class ConfigControl {
        public final FloatingConfig b;

        ConfigControl(FloatingConfig config) {
            this.b = config;
        }
    }
}
