/*
 * Copies each animated value, which must be an Int, into the last-read view's bottom margin and
 * redraws.
 */
package app.stage.anim

import app.util.setBottomMargin
import android.animation.ValueAnimator
import android.view.View

class LastReadFadeListenerC(private val llLastRead: View) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    llLastRead.setBottomMargin(animation.animatedValue as Int)
    llLastRead.invalidate()
  }
}
