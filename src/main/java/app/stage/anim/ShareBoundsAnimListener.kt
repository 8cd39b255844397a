package app.stage.anim

import android.animation.ValueAnimator
import android.graphics.Rect
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.stage.StageActivity
import org.ElvaNor.CAGExhibition.stage.StageAnimLayout
import org.ElvaNor.CAGExhibition.stage.StageImageView
import org.ElvaNor.CAGExhibition.stage.setRadius

/**
 * The animation between two shared bounds.
 */
class ShareBoundsAnimListener(
  private val activity: StageActivity,
  private val cloneImageView: StageImageView?,
  private val startBound: Rect,
  private val endBound: Rect,
  private val scale: Float
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val v = animation.animatedValue as Float
    activity.findViewById<StageAnimLayout>(R.id.fl_content).run {
      // Each edge is a linear blend. With left going 100 to 0, v = 0.5 gives 50.
      curBound.left = startBound.left + (endBound.left - startBound.left) * v
      curBound.top = startBound.top + (endBound.top - startBound.top) * v
      curBound.right = startBound.right + (endBound.right - startBound.right) * v
      curBound.bottom = startBound.bottom + (endBound.bottom - startBound.bottom) * v
      // shareAttrs must be set before the animation runs, or this throws. At v = 1 the radius
      // reaches zero.
      val dummy = activity.shareAttrs!!
      setRadius(dummy.cornerRadius * (1 - v))
      invalidate()
      // Counting from 1 leaves child 0 opaque while the others fade in with v.
      for (i in 1 until childCount) getChildAt(i).alpha = v
    }
    cloneImageView?.let {
      // With scale 0.8, v = 0.5 gives 0.9, and v = 1 gives exactly scale.
      it.scaleX = 1 - (1 - scale) * v
      it.scaleY = 1 - (1 - scale) * v
    }
  }
}
