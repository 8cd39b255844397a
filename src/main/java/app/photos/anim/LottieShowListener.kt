/*
 * Ends a Lottie animation when another animator finishes: its end callback looks up lottie_view in
 * the given PhotosActivity, stops its playback and hides it.
 */
package app.photos.anim

import android.animation.Animator
import app.util.hide
import app.view.animations.AnimationEndAdapter
import com.airbnb.lottie.LottieAnimationView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.photos.PhotosActivity

class LottieShowListener(private val activity: PhotosActivity) : AnimationEndAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        activity.findViewById<LottieAnimationView>(R.id.lottie_view).cancelAnimation()
        val lottieView = activity.findViewById<LottieAnimationView>(R.id.lottie_view)
        lottieView.hide(true)
    }
}
