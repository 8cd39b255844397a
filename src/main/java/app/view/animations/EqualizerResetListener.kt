/*
 * Returns the equalizer to full opacity and normal size when an animation ends, undoing any alpha
 * or scale the animation left behind. The start, cancel and repeat callbacks do nothing.
 */
package app.view.animations

import android.animation.Animator
import org.ElvaNor.CAGExhibition.view.EqualizerLayout

class EqualizerResetListener(private val equalizer: EqualizerLayout) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        equalizer.alpha = 1f
        equalizer.scaleX = 1f
        equalizer.scaleY = 1f
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
