package lib.common.ui.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/*
 * View helpers of the stage item holders.
 */

/** True while the view is VISIBLE. */
fun View.isDisplayed(): Boolean = visibility == View.VISIBLE

/** Space above the item: its top margin (or top padding when it has no margins), in px. */
fun View.setTopOffset(px: Int) {
    val params = layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.topMargin = px
        layoutParams = params
    } else {
        setPadding(paddingLeft, px, paddingRight, paddingBottom)
    }
}

/** Shows the text, or hides the view (GONE) when the text is empty. */
fun TextView.bindText(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
