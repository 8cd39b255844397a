/*
 * Receives the image load for one pager page and puts either the result or the default image into
 * that page's iv_thumb. It resumes the activity's postponed enter transition on both success and
 * failure, so the transition is released either way.
 */
package org.ElvaNor.CAGExhibition.stage

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.ElvaNor.CAGExhibition.R

/**
 * Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the drawable is requested at its own size.
 */
class PersonImageTarget(private val layout: ConstraintLayout, private val activity: PersonDetailActivity)
    : CustomTarget<Drawable>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        layout.findViewById<ImageView>(R.id.iv_thumb).setImageDrawable(resource)
        activity.startPostponedTransition()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        layout.findViewById<ImageView>(R.id.iv_thumb).setImageResource(R.mipmap.default_image)
        activity.startPostponedTransition()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Clearing only resets the image and does not touch the transition.
        layout.findViewById<ImageView>(R.id.iv_thumb).setImageResource(R.mipmap.default_image)
    }
}
