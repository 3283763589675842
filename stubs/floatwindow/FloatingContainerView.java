// Stand-in for the floating-window library's window container: only the members this project
// calls, plus the dragging that the library does.
package floatwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.FxDisplayMode;

import config.FloatingConfig;

/**
 * Root view of a floating window. A touch that moves past the touch slop drags the window when
 * the config's listener allows both the press and the move (listener.allowDrag); listener.onDragEnd() hears when
 * the drag ends.
 */
public final class FloatingContainerView extends FrameLayout {
    public final FloatingController controller;
    public View childView;

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean pressAllowsDrag;

    public FloatingContainerView(Context context, FloatingController controller) {
        super(context);
        this.controller = controller;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void updateXY(float x, float y) {
        controller.move(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The press already went through onInterceptTouchEvent.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            drag(event);
        }
        return true;
    }

    /** Returns true while the touch drags the window. */
    private boolean drag(MotionEvent event) {
        FloatingConfig config = controller.config;
        if (config.getDisplayMode() != FxDisplayMode.Normal) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = controller.getX();
                downY = controller.getY();
                dragging = false;
                pressAllowsDrag = config.listener.allowDrag(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && pressAllowsDrag && Math.hypot(dx, dy) > touchSlop && config.listener.allowDrag(event)) {
                    dragging = true;
                }
                if (dragging) {
                    controller.move(downX + dx, downY + dy);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (config.enableEdgeAdsorption) {
                        controller.snapToEdge();
                    }
                    config.listener.onDragEnd();
                }
                return false;
            default:
                return false;
        }
    }
}
