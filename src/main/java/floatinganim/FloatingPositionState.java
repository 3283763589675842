/*
 * Immutable holder of the start and end coordinates of one snap animation and the view to move.
 * PositionAnimatorListener reads it on each frame to interpolate x and y. When containerView is
 * null, frames update nothing.
 */
package floatinganim;

import floatwindow.FloatingContainerView;

/**
 * Start and end of a floating window's snap animation (see PositionAnimatorListener).
 */
public final class FloatingPositionState {
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final FloatingContainerView containerView;

    public FloatingPositionState(float startX, float endX, float startY, float endY,
            FloatingContainerView containerView) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.containerView = containerView;
    }
}
