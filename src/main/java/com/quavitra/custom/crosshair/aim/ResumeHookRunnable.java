/*
 * Runnable that, when run, calls onResumeHook on target cast to BaseActivity if kind is 6; any
 * other kind does nothing.
 */
package com.quavitra.custom.crosshair.aim;

/**
 * Posted runnable; kind picks the action on target.
 */
public final class ResumeHookRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ResumeHookRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // A target that is not a BaseActivity throws ClassCastException here.
            case 6:
                // BaseActivity.pendingAction
                ((BaseActivity) target).onResumeHook();
                break;
        }
    }
}
