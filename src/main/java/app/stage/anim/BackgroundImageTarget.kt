/*
 * Glide target that puts the loaded drawable into AppConfig.drawableCache under the given key,
 * requesting width by 1 pixels; clearing the load leaves that cache entry in place.
 */
package app.stage.anim

import android.graphics.drawable.Drawable
import app.config.AppConfig
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundImageTarget(private val key: String, width: Int) : CustomTarget<Drawable>(width, 1) {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        AppConfig.drawableCache.put(key, resource)
    }
}
