package app.stage.anim

import android.animation.ValueAnimator
import android.view.View

class LastReadFadeListener(private val llLastRead: View) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animated value must be an Int; a float animator here would throw a ClassCastException.
    i.d.a.c.d0.i(llLastRead, animation.animatedValue as Int)
    llLastRead.invalidate()
  }
}
