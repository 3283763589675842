package app.floating;

import android.view.MotionEvent;

/**
 * Touch listener of a floating window: allowDrag(event) decides whether the touch may drag the
 * window, onDragEnd() is told when a drag ends.
 */
public class FloatingTouchListener {
    /** Last tap time of the settings panel's close button. */
    public static long lastCloseTapTime;

    public boolean allowDrag(MotionEvent event) {
        return true;
    }

    public void onDragEnd() {
    }
}
