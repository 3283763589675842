package com.bumptech.glide;

import android.view.MotionEvent;

/**
 * Touch listener of a floating window: a(event) decides whether the touch may drag the window,
 * b() is told when a drag ends.
 */
public class f_2 {
    /** Last tap time of the settings panel's close button. */
    public static long a;

    public boolean a(MotionEvent event) {
        return true;
    }

    public void b() {
    }
}
