package org.ElvaNor.CAGExhibition.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.customSystemViews.CustomMyanmarTextView
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import html.spanner.HtmlSpanner

open class HtmlTextView : CustomMyanmarTextView {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val htmlSpanner = HtmlSpanner()

    /**
     * Indent is LocaleUtil.fontType ems; an empty or null css makes the setter parse without any
     * stylesheet.
     */
    var css: String? = "p{text-indent: ${LocaleUtil.fontType}em;}"
    /**
     * Write-only in effect: the getter always returns null, so read the rendered result from text
     * instead.
     */
    var htmlText: String?
        get() = null
        set(value) {
            // Null or empty input returns early and leaves the previous text in place.
            if (value.isNullOrEmpty()) {
                return
            }

            if (css.isNullOrEmpty()) {
                val text = htmlSpanner.toSpannable(value)
                // Leading and trailing newlines, carriage returns and NUL characters left by the
                // spanner are trimmed.
                this.text = text.trim('\n', '\u0000', '\r')
            } else {

                val text = htmlSpanner.toSpannableWithRules(
                    value,
                    css as String
                )
                this.text = text.trim('\n', '\u0000', '\r')
            }
        }

    /**
     * Applies the reader's chosen text size (FontScalePopup.fontSize, in dp) and the line spacing
     * that goes with it; the spans keep their relative sizes.
     */
    fun applyFontScale() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontScalePopup.fontSize.toFloat())
        updateLineSpacing()
    }

    /**
     * Lays the text out again after a font size change.
     */
    fun refresh() {
        applyFontScale()
    }
}
