package org.ElvaNor.CAGExhibition.stage

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.PreferencesDelegate
import com.blankj.utilcode.util.Utils
import android.graphics.drawable.Drawable
import org.ElvaNor.CAGExhibition.api.AppClient

/*
 * Small helpers of the stage screens.
 */

/** dp to px, e.g. 40f.dp() is 120 at density 3. */
fun Float.dp(): Int = SizeUtils.dp2px(this)

/**
 * Full URL of the image named by this string under a stage's image path (the path is a full URL,
 * e.g. ".../img/"), in its low-resolution folder like the home banners (m.g.f.a.b1).
 */
fun String.ipath(prefix: String?): String = m.g.f.a.a1(this, prefix, false)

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

/** The corner radius of the shared-element bound (callers set it as setRadius). */
fun StageAnimLayout.setRadius(value: Float) {
    radius = value
}

/** The page background drawn under the items (callers set it as setDrawable). */
fun StageRecyclerView.setDrawable(value: Drawable?) {
    drawable = value
}

/**
 * The version of the stage last answered by the server (pref "<id>_version" that CacheInterceptor
 * saves and AuthInterceptor sends), -1 when the stage was never loaded.
 */
fun AppClient.Companion.getLastUpdateId(stageId: String): Int {
    val version: Int by PreferencesDelegate("${stageId}_version", -1, "version")
    return version
}
