/*
 * Hides the banner tips view by calling hide(true) when the animation it listens to ends.
 */
package app.view.animations

import android.animation.Animator
import app.util.hide
import org.ElvaNor.CAGExhibition.view.BannerTipsView

class BannerTipsHideListener(private val bannerTips: BannerTipsView) : AnimationEndAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        bannerTips.hide(true)
    }
}
