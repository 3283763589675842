package com.google.android.material.motion

import android.animation.ValueAnimator
import androidx.activity.result.b
import floatinganim.FloatingPositionState

/**
 * The value of a picks which type b_2 is cast to; a pairing that doesn't match throws
 * ClassCastException on the first frame.
 */
class c(@JvmField val b_2: Any, @JvmField val a: Int) :
  ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (a) {
      3 -> {
        val positionState = b_2 as FloatingPositionState
        // The animator must produce Float values, otherwise this cast throws.
        val fraction = (animation.animatedValue as Float).toFloat()
        val startX = positionState.startX
        val endX = positionState.endX
        var currentX = endX

        // When start and end are equal the call is skipped and the end value kept. The Y axis
        // below follows the same rule.
        if (startX != endX) currentX = b.b(endX, startX, fraction, startX)
        var currentY = positionState.startY
        val endY = positionState.endY
        if (currentY != endY) currentY = b.b(endY, currentY, fraction, currentY)
        positionState.containerView?.updateXY(currentX, currentY)
      }
    }
  }
}
