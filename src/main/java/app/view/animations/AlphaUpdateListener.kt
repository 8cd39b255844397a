/*
 * Copies each frame's animated Float onto the target's alpha; a non-Float value makes the cast
 * throw.
 */
package app.view.animations

import android.animation.ValueAnimator
import android.view.View

class AlphaUpdateListener(private val target: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        target.alpha = animator.animatedValue as Float
    }
}
