package app.view.animations

import android.animation.Animator
import android.animation.ValueAnimator
import org.ElvaNor.CAGExhibition.view.BannerTipsView

class BannerTipsLoopListener(
        private val bannerTips: BannerTipsView,
        private val animator: ValueAnimator
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // do nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        // Restarts the same animator 600 ms after each end, while the view is attached.
        bannerTips.postDelayed({ if (bannerTips.looping) animator.start() }, 600L)
    }

    override fun onAnimationCancel(animation: Animator) {
        // do nothing
    }
}
