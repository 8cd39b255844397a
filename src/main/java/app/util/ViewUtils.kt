/*
 * View extension helpers for visibility, enabled alpha, margins, padding and inflation, exposed to
 * Java as ViewUtils. Each setter changes one property and leaves the rest as they are. The margin
 * helpers then call requestLayout so the new params take effect.
 */
@file:JvmName("ViewUtils")

package app.util

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils.getStatusBarHeight
import androidx.annotation.LayoutRes

/**
 * When gone is true the view becomes GONE, and when false it becomes INVISIBLE; the view is
 * returned for chaining.
 */
fun View.hide(gone: Boolean = true): View {
    visibility = if (gone) View.GONE else View.INVISIBLE
    return this
}

fun ViewGroup.inflate3(@LayoutRes layout: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layout, this, attachToRoot)
}

/**
 * True for both GONE and INVISIBLE, since anything other than VISIBLE counts.
 */
fun View.isGone(): Boolean {
    return visibility != View.VISIBLE
}

fun View.isScrolledOffTop(): Boolean {
    val pos = IntArray(2)
    getLocationOnScreen(pos)
    // The view is off the top once the part above the screen plus the status bar covers its
    // height. With height 100 and status bar 24, y -80 gives 104 >= 100, so true; y -70 gives 94,
    // so false.
    if (pos[1] < 0 && kotlin.math.abs(pos[1]) + getStatusBarHeight() >= height) {
        return true
    }
    return false
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.setEnabledAlpha(enabled: Boolean, alpha: Float = 0.4f) {
    isEnabled = enabled
    this.alpha = if (enabled) 1f else alpha
}

/**
 * The cast throws when layoutParams is null or not a MarginLayoutParams; the same holds for the
 * other margin helpers.
 */
fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as MarginLayoutParams).bottomMargin = bottomMargin
    requestLayout()
}

fun View.setHorizontalMargin(margin: Int) {
    (layoutParams as MarginLayoutParams).apply {
        // Relative margins are set on API 17 and up, and the two lines below then set the absolute
        // left and right margins on every version too.
        if (SDK_INT >= JELLY_BEAN_MR1) marginStart = margin else leftMargin = margin
        if (SDK_INT >= JELLY_BEAN_MR1) marginEnd = margin else rightMargin = margin
        leftMargin = margin
        rightMargin = margin
    }
    requestLayout()
}

fun View.setEndMargin(margin: Int) {
    (layoutParams as MarginLayoutParams).apply {
        if (SDK_INT >= JELLY_BEAN_MR1) marginEnd = margin else rightMargin = margin
        rightMargin = margin
    }
    requestLayout()
}

fun View.setTopMargin(topMargin: Int) {
    (layoutParams as MarginLayoutParams).topMargin = topMargin
    requestLayout()
}

fun View.setPaddingBottom(newVal: Int) {
    // Keeps left, top and right as they are and replaces only the bottom.
    val paddingValues = arrayOf(paddingLeft, paddingTop, paddingRight, newVal)
    val (left, top, right, bottom) = paddingValues
    setPadding(left, top, right, bottom)
}

fun View.setHorizontalPadding(newVal: Int) {
    val paddingValues = arrayOf(newVal, paddingTop, newVal, paddingBottom)
    val (left, top, right, bottom) = paddingValues
    setPadding(left, top, right, bottom)
}

fun View.setPaddingTop(newVal: Int) {
    val paddingValues = arrayOf(paddingLeft, newVal, paddingRight, paddingBottom)
    val (left, top, right, bottom) = paddingValues
    setPadding(left, top, right, bottom)
}

fun View.show(): View {
    visibility = View.VISIBLE
    return this
}

fun TextView.setTextOrHide(text: CharSequence?) {
    // Null or empty text hides the view with GONE and leaves the old text in place.
    if (text.isNullOrEmpty()) {
        hide()
    } else {
        show()
        this.text = text
    }
}
