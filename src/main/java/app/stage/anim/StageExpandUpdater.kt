/*
 * Runs a stage card's expand animation from one ValueAnimator. Each frame moves StageAnimLayout's
 * bounds from startBound to endBound and shrinks its corner radius to zero. It then places the
 * loading layout, image and mask against the new top and fades in the texts.
 */
package app.stage.anim

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.ElvaNor.CAGExhibition.stage.ShareAttrs
import org.ElvaNor.CAGExhibition.stage.StageAnimLayout
import org.ElvaNor.CAGExhibition.stage.StageImageView
import org.ElvaNor.CAGExhibition.view.LoadingLayout

class StageExpandUpdater(
    private val stageAnimLayout: StageAnimLayout,
    private val loadingLayout: LoadingLayout,
    private val shareAttrs: ShareAttrs,
    private val targetHeight: Int,
    private val targetMargin: Int,
    private val stageImageView: StageImageView,
    private val mask: View,
    private val title: TextView,
    private val year: TextView,
    private val subtitle: TextView?,
    private val startBound: Rect,
    private val endBound: Rect,
    private val offset: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must be built with ofFloat, or this cast throws.
        val value = animator.animatedValue as Float // 0 --> 1
        val rcValue = 1 - value // 1 --> 0
        stageAnimLayout.curBound.run {
            // Each edge is interpolated linearly. For example, with a start left of 0, an end left
            // of 100 and a value of 0.25, left is 25.
            left = startBound.left + (endBound.left - startBound.left) * value
            top = startBound.top + (endBound.top - startBound.top) * value
            right = startBound.right + (endBound.right - startBound.right) * value
            bottom = startBound.bottom + (endBound.bottom - startBound.bottom) * value
        }
        stageAnimLayout.radius = shareAttrs.cornerRadius * rcValue
        stageAnimLayout.invalidate()
        // Starts (shareAttrs.height - targetHeight - targetMargin) below the bound's top and
        // reaches the top itself at value 1.
        loadingLayout.translationY =
            stageAnimLayout.curBound.top + (shareAttrs.height - targetHeight - targetMargin) * rcValue
        listOf<View>(stageImageView, mask).forEach {
            it.layoutParams.width = (stageAnimLayout.curBound.right - stageAnimLayout.curBound.left).toInt()
            // Height grows from shareAttrs.height to targetHeight. For example, going from 200 to
            // 600 at a value of 0.5 gives 400.
            it.layoutParams.height =
                (shareAttrs.height + value * (targetHeight - shareAttrs.height)).toInt()
            (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                (stageAnimLayout.curBound.top.toInt() + (targetMargin * value)).toInt()
            it.requestLayout()
        }
        mask.alpha = value
        title.alpha = value
        year.alpha = value
        // Only when a subtitle exists do title and year slide down from offset above their place
        // while the subtitle moves down by offset.
        subtitle?.run {
            translationY = offset * value
            title.translationY = -offset * rcValue
            year.translationY = -offset * rcValue
        }
    }

}
