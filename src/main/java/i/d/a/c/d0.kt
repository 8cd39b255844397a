package i.d.a.c

import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import app.util.hide
import app.util.inflate3
import app.util.isScrolledOffTop
import app.util.isVisible
import app.util.setBottomMargin
import app.util.setEnabledAlpha
import app.util.setHorizontalMargin
import app.util.setHorizontalPadding
import app.util.setTopMargin
import app.util.show

/**
 * The view helpers of app/util/ViewUtils.kt under the name their callers use (i.d.a.c.d0.X);
 * the "$default" forms take the default-argument mask the callers pass.
 */
object d0 {
    @JvmStatic fun a(v: View, gone: Boolean): View = v.hide(gone)
    @JvmStatic fun b(v: View, gone: Boolean, mask: Int): View = v.hide(if (mask and 1 != 0) true else gone)
    @JvmStatic fun c(parent: ViewGroup, layout: Int, attach: Boolean): View = parent.inflate3(layout, attach)
    @JvmStatic fun d(parent: ViewGroup, layout: Int, attach: Boolean, mask: Int): View =
        parent.inflate3(layout, if (mask and 2 != 0) false else attach)
    /** Whether the text is cut short with an ellipsis on its last line. */
    @JvmStatic fun e(tv: TextView): Boolean {
        val layout: Layout = tv.layout ?: return false
        return layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
    }
    @JvmStatic fun f(v: View): Boolean = v.isScrolledOffTop()
    @JvmStatic fun g(v: View): Boolean = v.isVisible()
    @JvmStatic fun h(v: View, enabled: Boolean) = v.setEnabledAlpha(enabled)
    @JvmStatic fun j(v: View, margin: Int) = v.setHorizontalMargin(margin)
    /** Sets the start margin. */
    @JvmStatic fun k(v: View, margin: Int) {
        (v.layoutParams as MarginLayoutParams).marginStart = margin
        v.requestLayout()
    }
    @JvmStatic fun l(v: View, margin: Int) = v.setTopMargin(margin)
    @JvmStatic fun m(v: View, margin: Int) = v.setBottomMargin(margin)
    @JvmStatic fun n(v: View, padding: Int) = v.setHorizontalPadding(padding)
    @JvmStatic fun o(v: View, margin: Int) = v.setTopMargin(margin)
    @JvmStatic fun p(v: View): View = v.show()
}
