/*
 * Sets the equalizer's alpha, scaleX and scaleY to one animated Float each frame, then calls
 * invalidate; a non-Float value makes the cast throw.
 */
package app.view.animations

import android.animation.ValueAnimator
import org.ElvaNor.CAGExhibition.view.EqualizerLayout

class EqualizerPulseStartListener(private val equalizer: EqualizerLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        equalizer.alpha = value
        equalizer.scaleX = value
        equalizer.scaleY = value
        equalizer.invalidate()
    }
}
