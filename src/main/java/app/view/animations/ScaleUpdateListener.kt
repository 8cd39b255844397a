package app.view.animations

import android.animation.ValueAnimator
import android.view.View

class ScaleUpdateListener(private val target: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both axes take the same Float value, so scaling stays uniform.
        target.scaleX = animator.animatedValue as Float
        target.scaleY = animator.animatedValue as Float
    }
}
