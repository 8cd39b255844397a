/*
 * ExpandTextView that renders HTML through HtmlSpanner and, while a line limit is in force, fades
 * the bottom of the text with a vertical gradient shader on the text paint. Setting htmlText
 * converts the HTML, applying the css rules when css is non-empty. It then trims newline, null,
 * ideographic space, carriage return and BOM characters from both ends before assigning the text.
 * The fade is computed again only in onSizeChanged.
 */
package org.ElvaNor.CAGExhibition.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import html.spanner.HtmlSpanner

class FadeTextView : ExpandTextView {
    var htmlSpanner = HtmlSpanner()

    /**
     * By default, each paragraph's first line is indented by LocaleUtil.getFontType() em.
     */
    var css: String? = "p{text-indent: " + LocaleUtil.getFontType() + "em;}"
        set(value) {
            field = value
        }

    /**
     * The getter always returns null, so the HTML is not kept after it has been set.
     */
    var htmlText: String?
        get() {
            return null
        }
        set(value) {
            // A null value is treated as empty text.
            if (css.isNullOrEmpty()) {
                val spanned = htmlSpanner.toSpannable(value ?: "")
                text = spanned.trim('\n', '\u0000', '\u3000', '\r', '\uFEFF')
            } else {
                val htmlSpannedWithCss = htmlSpanner.toSpannableWithRules(value ?: "", css as String)
                text = htmlSpannedWithCss.trim('\n', '\u0000', '\u3000', '\r', '\uFEFF')
            }
        }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is set only when the layout has lines and maxLines is a positive limit
        // other than Int.MAX_VALUE; in every other case the shader is cleared and the text draws
        // in a solid color.
        if (layout != null && layout.lineCount > 0 && maxLines > 0) {
            if (maxLines != Int.MAX_VALUE) {
                val lastLine = layout.lineCount - 1
                val bottom: Double = measuredHeight.toDouble()
                val lineHeight: Double = (layout.getLineBottom(lastLine) - layout.getLineTop(lastLine)).toDouble()
                // The fade runs from the current text color to transparent, starting 1.8 line
                // heights above the bottom: with a height of 300 and a 40 px line it starts at y =
                // 228, and CLAMP keeps the text above that point solid.
                val gradient: LinearGradient = LinearGradient(
                        0f,
                        ((bottom - lineHeight * 1.8)).toFloat(),
                        0f,
                        measuredHeight.toFloat(),
                        intArrayOf(currentTextColor, Color.TRANSPARENT),
                        null,
                        Shader.TileMode.CLAMP)
                paint.shader = gradient
            } else {
                paint.shader = null
            }
        } else {
            paint.shader = null
        }
    }

}
