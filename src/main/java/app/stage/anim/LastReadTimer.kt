/*
 * After 7 seconds, counted once start() is called, slides the given view out by animating its
 * bottom margin to the dp2px value of -45; per-second ticks do nothing.
 */
package app.stage.anim

import com.blankj.utilcode.util.SizeUtils
import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup

class LastReadTimer(private val view: View) : CountDownTimer(7000, 1000) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        val animator = ValueAnimator.ofInt((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0, SizeUtils.dp2px(-45f))
        animator.addUpdateListener(LastReadFadeListener(view))
        animator.start()
    }
}
