package org.ElvaNor.CAGExhibition.stage

import android.os.SystemClock
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/*
 * Small helpers of the stage screens.
 */

/** Host of the exhibition's images; a stage's imagePath and an item's image name follow it. */
const val IMAGE_HOST = "https://gallery.example"

/** dp to px, e.g. 40f.dp() is 120 at density 3. */
fun Float.dp(): Int = SizeUtils.dp2px(this)

/** Full URL of the image named by this string under the stage's image path. */
fun String.ipath(prefix: String): String = IMAGE_HOST + prefix + this

/** VISIBLE when show, else GONE. */
fun View.visibility(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Click listener that ignores clicks coming within intervalMs of the last one handled. */
fun View.clickT(intervalMs: Long, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= intervalMs) {
            last = now
            action(it)
        }
    }
}
