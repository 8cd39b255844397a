/*
 * Cleanup for the enter zoom. When it ends, this removes the four clone views from fl_content,
 * resets curBound by setting its left to -1, redraws, and puts the last-read label's vertical
 * offset back to zero.
 */
package app.stage.anim

import android.animation.Animator
import android.view.View
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.stage.StageActivity
import org.ElvaNor.CAGExhibition.stage.StageAnimLayout
import org.ElvaNor.CAGExhibition.stage.StageImageView

class StageEnterEndListener(
  private val stage: StageActivity,
  private val lastRead: TextView?,
  private val stageImage: StageImageView,
  private val mask: View,
  private val title: TextView,
  private val year: TextView
) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) = Unit

  override fun onAnimationEnd(animation: Animator) {
    // Remove dummy views
    val contentLayout = stage.findViewById<StageAnimLayout>(R.id.fl_content)
    contentLayout.removeView(stageImage)
    contentLayout.removeView(mask)
    contentLayout.removeView(title)
    contentLayout.removeView(year)

    // Reset the bound and invalidate StageAnimLayout
    contentLayout.curBound.left = -1f
    contentLayout.invalidate()
    // lastRead is null when the carousel label was not found, and then nothing is reset here.
    lastRead?.translationY = 0f
  }

  /**
   * ValueAnimator.cancel also calls onAnimationEnd, so the cleanup above still runs after a
   * cancel.
   */
  override fun onAnimationCancel(animation: Animator) = Unit

  override fun onAnimationRepeat(animation: Animator) = Unit
}
