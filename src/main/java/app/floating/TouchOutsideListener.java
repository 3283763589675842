/*
 * Decides, for drags on the settings window, whether a touch may move the window or should be left
 * to the RecyclerView inside it. allowDrag records the press point. It refuses the drag while a
 * press, or a mostly horizontal move, lies inside the list. Every other case allows it, including
 * a missing list and any exception.
 */
package app.floating;

import android.view.MotionEvent;
import android.view.View;

import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.services.FloatingService;

public final class TouchOutsideListener extends FloatingTouchListener {
    public float downX;
    public float downY;

    public final FloatingService service;

    public TouchOutsideListener(FloatingService service) {
        this.service = service;
    }

    /**
     * 判断触摸点（屏幕坐标）是否落在 view 范围内
     */
    public static boolean isInsideView(MotionEvent event, View view) {
        // Bounds are inclusive on every edge and use raw screen coordinates, so a 100×50 view at
        // (10, 20) accepts x from 10 to 110 and y from 20 to 70.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        return event.getRawX() >= left && event.getRawX() <= view.getWidth() + left && event.getRawY() >= top
                && event.getRawY() <= view.getHeight() + top;
    }
    
    @Override
    public boolean allowDrag(MotionEvent event) {
        // 在 RecyclerView 内按下、或在其内横向滑动时返回 false，其余情况返回 true
        try {
            View settingsView = service.settingsView;
            View recyclerView = settingsView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                // The press point is stored on every press, so later moves measure from it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // getX and getY are relative to the touched view, while isInsideView uses
                        // raw screen coordinates; the saved point only feeds the direction test on
                        // later moves.
                        downX = event.getX();
                        downY = event.getY();
                        if (!isInsideView(event, recyclerView)) {
                            return true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (!(Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY))
                                || !isInsideView(event, recyclerView)) {
                            return true;
                        }
                        break;
                    }
                    default:
                        return true;
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
