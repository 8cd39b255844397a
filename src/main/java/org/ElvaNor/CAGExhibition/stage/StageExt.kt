package org.ElvaNor.CAGExhibition.stage

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils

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

/** The view of the first visible row, null before layout. */
fun LinearLayoutManager.firstVisibleView(): View? = findViewByPosition(findFirstVisibleItemPosition())

/** The view of row 0 (the stage header) while it is laid out. */
fun LinearLayoutManager.headerView(): View? = findViewByPosition(0)

/** Opens the system share sheet with a plain text (e.g. a stage's share link). */
fun shareText(text: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    val chooser = Intent.createChooser(send, null)
    val activity = ActivityUtils.getTopActivity()
    if (activity != null) {
        activity.startActivity(chooser)
    } else {
        Utils.getApp().startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
