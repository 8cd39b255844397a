package app.view.animations

import android.animation.Animator
import i.d.a.c.d0
import org.ElvaNor.CAGExhibition.view.BannerTipsView

class BannerTipsHideListener(private val bannerTips: BannerTipsView) : AnimationEndAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        // Runs only when the hide animation ends, so the banner stays visible during the fade.
        d0.a(bannerTips, true)
    }
}
