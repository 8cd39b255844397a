/*
 * Applies each frame's Float to the equalizer's alpha and both scales, so 0.5 gives half opacity
 * at half size, then redraws it.
 */
package app.view.animations

import android.animation.ValueAnimator
import org.ElvaNor.CAGExhibition.view.EqualizerLayout

class EqualizerPulseEndListener(private val equalizer: EqualizerLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        equalizer.alpha = value
        equalizer.scaleX = value
        equalizer.scaleY = value
        equalizer.invalidate()
    }
}
