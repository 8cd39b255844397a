/*
 * Animates an ExpandTextView's height and tells its change listener how much each frame added or
 * removed.
 */
package app.view.animations

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref
import org.ElvaNor.CAGExhibition.view.ExpandTextView

class ExpandHeightListener(private val expandView: ExpandTextView, private val lastHeight: Ref.IntRef) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Apply the animated height and report the change since the last frame
        val heightOfProtocol = animator.animatedValue as Int
        expandView.setHeight(heightOfProtocol)

        // For example, lastHeight 100 and a frame value of 160 report +60. The first delta is
        // measured from whatever the caller stored in the shared IntRef.
        expandView.changeListener?.invoke(heightOfProtocol - lastHeight.element)
        lastHeight.element = heightOfProtocol
    }
}
