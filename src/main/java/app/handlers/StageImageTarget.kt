/*
 * Glide target, loading at original size, that stores one stage's image in a cache and counter
 * shared with sibling targets.
 */
package app.handlers

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref
import org.ElvaNor.CAGExhibition.model.TocModel

// Calls onAllLoaded once every expected stage image is cached; a failed load lowers the expected count.
class StageImageTarget(
        val imageCache: HashMap<String, Drawable?>,
        val stage: TocModel.StageListBean,
        val pendingCount: Ref.IntRef,
        val onAllLoaded: () -> Unit
) : SimpleTarget<Drawable>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun onResourceReady(img: Drawable, fadeTransition: Transition<in Drawable>?) {
        // Keyed by stage.image, so the map size is the count of loaded images.
        imageCache[stage.image] = img
        if (imageCache.size >= pendingCount.element) {
            onAllLoaded.invoke()
        }
    }

    override fun onLoadFailed(placeholder: Drawable?) {
        // A failure shrinks the shared expected count: with 3 expected, 2 cached and the last
        // failing, the count becomes 2, size 2 reaches it, and the callback still fires.
        pendingCount.element--
        if (imageCache.size >= pendingCount.element) {
            onAllLoaded()
        }
    }
}
