package org.ElvaNor.CAGExhibition.photos

import android.graphics.drawable.Drawable
import android.view.View

import com.blankj.utilcode.util.PreferencesDelegate
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import i.d.a.c.d0

import kotlinx.android.synthetic.main.activity_photo_view.*
import kotlinx.android.synthetic.main.item_plhoto_view.view.*

class PhotoLoadTargetB(
    private val view: View,
    private val activity: PhotosActivity,
    private val drawable: Drawable,
    private val delegate: PreferencesDelegate<Boolean>
) : CustomTarget<Drawable>(1920, 1) {
    // Shares the same flag as the activity so the tips mask appears only until it has been
    // dismissed.
    private val photoTips by delegate

    override fun onLoadStarted(placeholder: Drawable?) {
        d0.p(view.progress)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        d0.a(view.progress, true)
        view.iv_photo.setImageDrawable(drawable)
    }

    // Hides the progress indicator, shows the loaded photo, and reveals the tips mask on first
    // use.
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        d0.a(view.progress, true)
        view.iv_photo.setImageDrawable(resource)
        if (photoTips) {
            activity.view_stub_loading?.inflate()
            d0.p(activity.mask)
        }
    }

    // Left empty, so the drawable stays set on the PhotoView after the request is cleared; the
    // view is not reset.
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
