package floatinganim

import android.animation.ValueAnimator

/**
 * The value of kind picks which type target is cast to; a pairing that doesn't match throws
 * ClassCastException on the first frame.
 */
class PositionAnimatorListener(@JvmField val target: Any, @JvmField val kind: Int) :
  ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (kind) {
      3 -> {
        val positionState = target as FloatingPositionState
        // The animator must produce Float values, otherwise this cast throws.
        val fraction = animation.animatedValue as Float
        val startX = positionState.startX
        val endX = positionState.endX
        var currentX = endX

        // When start and end are equal the interpolation is skipped and the end value kept. The Y axis
        // below follows the same rule.
        if (startX != endX) currentX = (endX - startX) * fraction + startX
        var currentY = positionState.startY
        val endY = positionState.endY
        if (currentY != endY) currentY = (endY - currentY) * fraction + currentY
        positionState.containerView?.updateXY(currentX, currentY)
      }
    }
  }
}
