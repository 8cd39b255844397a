/*
 * A Glide target that passes a loaded bitmap to an optional callback. When loading fails, it
 * decodes a fixed drawable resource and passes that to the callback instead.
 */
package app.analytics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget : SimpleTarget<Bitmap> {

    val callback: ((Bitmap) -> Unit)?
    val context: Context

    /**
     * Int.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap arrives at its source
     * size.
     */
    constructor(callback: ((Bitmap) -> Unit)?, context: Context) : super(Int.MIN_VALUE, Int.MIN_VALUE) {
        this.callback = callback
        this.context = context
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback?.invoke(resource)
    }

    /**
     * With no callback, nothing is decoded. RGB_565 stores 2 bytes per pixel instead of 4 and
     * keeps no alpha.
     */
    override fun onLoadFailed(placeholder: Drawable?) {
        if (callback != null) {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            callback.invoke(
                BitmapFactory.decodeResource(context.resources,
                2131165285, options)
            )
        }
    }
}
