/*
 * Hides the activity's mask view when the animator this listener is attached to ends; the view is
 * looked up by id at that moment, not at construction.
 */
package app.photos.anim

import android.animation.Animator
import android.view.View
import app.util.hide
import app.view.animations.AnimationEndAdapter
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.photos.PhotosActivity

class MaskHideListener(private val activity: PhotosActivity) : AnimationEndAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        val maskView = activity.findViewById<View>(R.id.mask)
        maskView.hide(true)
    }
}
