/*
 * A Glide target for an ImageView that may be reused for another item. A placeholder or result is
 * shown only while the view's tag still equals expectedTag, so a late load cannot overwrite a view
 * that is now showing something else. Clearing leaves the current image in place.
 */
package app.analytics

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class TaggedDrawableTarget(
    private val imageView: ImageView,
    private val expectedTag: String,
    size: Int
) : CustomTarget<Drawable>(size, 1) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (imageView.tag == expectedTag) imageView.setImageDrawable(resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        if (imageView.tag == expectedTag) imageView.setImageDrawable(placeholder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // do nothing
    }
}
