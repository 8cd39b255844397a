@file:JvmName("ShareAttrsUtils")

package app.util

import android.view.View
import org.ElvaNor.CAGExhibition.stage.ShareAttrs

/**
 * Where this view sits on screen (id, screen x/y, width, height), for the shared-element
 * transition into a stage page; plain views have no corner radius (0).
 */
fun View.toAttribute(): ShareAttrs {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return ShareAttrs(id, location[0], location[1], width, height, 0)
}
