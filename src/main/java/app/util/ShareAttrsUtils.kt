package app.util

import org.ElvaNor.CAGExhibition.stage.ShareAttrs
import org.ElvaNor.CAGExhibition.stage.StageImageView

/** On-screen bounds of the image, for a shared-element zoom back to it (no corner radius). */
fun StageImageView.toAttribute(): ShareAttrs {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return ShareAttrs(id, location[0], location[1], width, height, 0)
}
