/*
 * Fades the banner's text, line and icon together by giving all three views the same animated
 * alpha on each frame.
 */
package app.view.animations

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.BannerTipsView

class TipsAlphaListener(private val bannerTips: BannerTipsView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The three views are looked up again on every frame, and each must exist in bannerTips or
        // the !! throws.
        for (view in arrayOf<View?>(bannerTips.findViewById<TextView>(R.id.tv_toc),
                bannerTips.findViewById<ImageView>(R.id.line), bannerTips.findViewById<carbon.widget.ImageView>(R.id.iv_toc))) {
            view!!.alpha = animator.animatedValue as Float
        }
    }
}
