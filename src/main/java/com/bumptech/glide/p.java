package com.bumptech.glide;

import com.quavitra.custom.crosshair.aim.BaseActivity;

/**
 * Posted runnable; a picks the action on b.
 */
public final class p implements Runnable {
    public final Object b;
    public final int a;

    public p(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (a) {
            case 6:
                // BaseActivity.pendingAction
                ((BaseActivity) b).onResumeHook();
                break;
        }
    }
}
