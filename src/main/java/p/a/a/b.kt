package p.a.a

import android.text.Spannable
import html.spanner.HtmlSpanner

/**
 * The app's shared HtmlSpanner (html/spanner/HtmlSpanner) under the name its callers use:
 * p.a.a.b().c(html, css) renders [html] with the CSS rules [css].
 */
class b {
    fun c(html: String?, css: String): Spannable = spanner.toSpannableWithRules(html, css)

    companion object {
        private val spanner by lazy { HtmlSpanner() }
    }
}
