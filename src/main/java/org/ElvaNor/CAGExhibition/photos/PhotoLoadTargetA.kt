/*
 * Glide target for one pager page that decodes the image at its original size, since Int.MIN_VALUE
 * is Glide's Target.SIZE_ORIGINAL. It shows the page's progress view while loading. It then hides
 * the progress view and puts either the loaded image or the given fallback drawable into the
 * page's photo view.
 */
package org.ElvaNor.CAGExhibition.photos

import android.graphics.drawable.Drawable
import android.view.View

import com.blankj.utilcode.util.PreferencesDelegate
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import app.util.hide
import app.util.show

import kotlinx.android.synthetic.main.activity_photo_view.*
import kotlinx.android.synthetic.main.item_plhoto_view.view.*

class PhotoLoadTargetA(
    private val view: View,
    private val activity: PhotosActivity,
    private val delegate: PreferencesDelegate<Boolean>,
    private val drawable: Drawable
) : SimpleTarget<Drawable>(Int.MIN_VALUE, Int.MIN_VALUE) {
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
        // The first-open tips flag is read on each successful load, so the tips overlay stops
        // appearing once the stored value turns false.
        if (photoTips) {
            activity.view_stub_loading?.inflate()
            activity.mask.show()
        }
    }
}
