package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar

/*
 * Small screen, view and resource helpers of the stage screens (StageActivity).
 */

/** VISIBLE when show, else GONE. */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** The text without spans. */
fun CharSequence.toPlainString(): String = toString()

fun Context.string(@StringRes id: Int): String = getString(id)

fun Context.dimen(@DimenRes id: Int): Float = resources.getDimension(id)

/** A short message at the bottom of the screen. */
fun Activity.snackError(message: String) {
    Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
}

fun isPortrait(): Boolean = ScreenUtils.isPortrait()

fun imageLoader(context: Context): RequestManager = Glide.with(context)

fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()

/** Full screen height including the system bars. */
fun getRealScreenHeight(): Int = ScreenUtils.getScreenHeight()

fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)
