/*
 * Glide target for one pager page that asks Glide for a 1920 by 1 size. Otherwise it behaves like
 * the other page target: it shows progress while loading, then the loaded image or the fallback
 * drawable. It also shows the tips overlay while the stored first-open flag is true.
 */
package org.ElvaNor.CAGExhibition.photos

import android.graphics.drawable.Drawable
import android.view.View

import com.blankj.utilcode.util.PreferencesDelegate
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.util.hide
import app.util.show

import kotlinx.android.synthetic.main.activity_photo_view.*
import kotlinx.android.synthetic.main.item_plhoto_view.view.*

class PhotoLoadTargetB(
    private val view: View,
    private val activity: PhotosActivity,
    private val drawable: Drawable,
    private val delegate: PreferencesDelegate<Boolean>
) : CustomTarget<Drawable>(1920, 1) {
    private val photoTips by delegate

    override fun onLoadStarted(placeholder: Drawable?) {
        view.progress.show()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.progress.hide(true)
        view.iv_photo.setImageDrawable(drawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.progress.hide(true)
        view.iv_photo.setImageDrawable(resource)
        if (photoTips) {
            // view_stub_loading is nullable here, so inflating is skipped when it is null, while
            // the mask is shown either way.
            activity.view_stub_loading?.inflate()
            activity.mask.show()
        }
    }

    // Left empty, so clearing the request leaves the page's photo view unchanged.
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
