package org.ElvaNor.CAGExhibition.stage.viewholder

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils

/*
 * Small helpers the stage item holders use without import.
 */

/** dp to px, e.g. 20f.dp is 60 at density 3. */
val Float.dp: Int get() = SizeUtils.dp2px(this)

fun resolveDimen(id: Int): Float = Utils.getApp().resources.getDimension(id)

fun dimen(id: Int): Float = resolveDimen(id)

fun resolveColor(id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

fun drawable(id: Int): Drawable? = ContextCompat.getDrawable(Utils.getApp(), id)

/** Start (left in LTR) margin in px. */
fun View.setStartMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = px
    layoutParams = params
}

fun View.setStartMargin(px: Float) = setStartMargin(px.toInt())

/** True when the laid-out text was cut with an ellipsis. */
fun TextView.hasEllipsis(): Boolean {
    val textLayout = layout ?: return false
    return (0 until textLayout.lineCount).any { textLayout.getEllipsisCount(it) > 0 }
}

/** Click listener that ignores a second click within 500 ms. */
fun View.debouncedClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}

/** Tablet side padding of the item content, in dp (as the spacing adjusters take it). */
fun contentPadding(): Int = 112

/** Tablet end padding of a text item, in dp. */
fun computeEndPadding(): Int = 112

/** URL of an image of the stage: its image path (a URL ending in '/') followed by the name. */
fun sImageUrl(name: String, imagePath: String): String = imagePath + name

/** URL of an image as shown in the list. */
fun sDisplayImageUrl(name: String, imagePath: String): String = sImageUrl(name, imagePath)

/** URL of a painting image (same file on phones and tablets). */
fun sPaintImageUrl(name: String, imagePath: String, isPhone: Boolean): String = sImageUrl(name, imagePath)

/**
 * Tag an image name carries after its last '_' ("hall_paint.png" is "paint", "x_fullScreen.jpg" is
 * "fullScreen"); "" when there is none.
 */
fun imageTag(name: String): String {
    val base = name.substringBeforeLast('.')
    return if (base.contains('_')) base.substringAfterLast('_') else ""
}
